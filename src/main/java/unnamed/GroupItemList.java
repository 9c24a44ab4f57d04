/*
 * Message type holding a repeated list of GroupItem, plus a header, a count and a bit field. A
 * single default instance is built and registered when the class loads. dynamicMethod maps an
 * operation code through StringUtils.getMethodKind and uses that instance to answer with the init
 * flag, message info, a new instance or a builder.
 */
package unnamed;

public final class GroupItemList extends GeneratedMessageLite {
  private static final GroupItemList DEFAULT_INSTANCE;

  static {
    GroupItemList groupItemList = new GroupItemList();
    DEFAULT_INSTANCE = groupItemList;
    GeneratedMessageLite.registerDefaultInstance(GroupItemList.class, groupItemList);
  }

  public static GroupItemListBuilder newBuilder() {
    return (GroupItemListBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public final void addItem(GroupItem value) {
    ProtoList protoList = this.items_;
    // The list starts as the shared ProtoLists.EMPTY. The first add on an immutable list swaps in
    // a mutable copy with twice its size as capacity, so 3 items give capacity 6.
    if (!((ProtoListBase) protoList).isMutable) {
      int size = protoList.size();
      this.items_ = protoList.mutableCopyWithCapacity(size + size);
    }
    this.items_.add(value);
  }

  @Override
  public final Object dynamicMethod(int i, GeneratedMessageLite generatedMessageLite) {
    int methodKind = StringUtils.getMethodKind(i);
    if (methodKind == 0) {
      return this.memoizedIsInitialized;
    }
    if (methodKind == 1) {
      // A null argument stores 0 and any other argument stores 1.
      this.memoizedIsInitialized = generatedMessageLite == null ? (byte) 0 : (byte) 1;
      return null;
    }
    if (methodKind == 2) {
      Object[] objArr = {"", "", "", GroupItem.class, "", "", ""};
      return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArr);
    }
    if (methodKind == 3) {
      return new GroupItemList();
    }
    if (methodKind == 4) {
      return new GroupItemListBuilder(DEFAULT_INSTANCE);
    }
    // Operation kinds other than 0 to 4 return null.
    return null;
  }

  private int bitField0_;

  private int count_;

  private GroupHeader header_;

  private ProtoList items_ = ProtoLists.EMPTY;

  private ByteString5 memoizedBytes;
  private byte memoizedIsInitialized;

  private ByteString5 unknownFields;

  {
    // Starts at 2, a value distinct from the 0 and 1 that operation kind 1 stores.
    this.memoizedIsInitialized = (byte) 2;
    ByteString5 byteString5 = ByteString5.EMPTY;
    this.unknownFields = byteString5;
    this.memoizedBytes = this.unknownFields;
  }
}

/*
 * A protobuf-lite style message with a repeated bytes list, a bytes value and two int fields. Each
 * singular setter sets its presence bit in bitField: 1 for value, 2 for mode, 4 for version. v
 * answers the runtime with message info, a new instance or a builder, and the static block
 * registers defaultInstance for the class.
 */
package unnamed;

import java.util.Objects;

public final class SettingsMessage4 extends i69 {
   private static final SettingsMessage4 defaultInstance = new SettingsMessage4();
   private int bitField;
   private RepeatedField items = ArrayRepeatedField.EMPTY;
   private ByteString5 value = ByteString5.EMPTY;
   private int mode = 1;
   private int version = 1;

   public static RequestBuilder newBuilder() {
      return (RequestBuilder)defaultInstance.p();
   }

   public final void addItem(ByteString5 item) {
      Objects.requireNonNull(item);
      // an immutable list is replaced by a mutable copy before adding
      if (!((AbstractRepeatedField)this.items).isMutable) {
         RepeatedField list = this.items;
         int size = list.size();
         // Capacity doubles; for example, 3 items are copied into room for 6. An empty list asks
         // for capacity 0.
         int newCapacity = size + size;
         this.items = list.copyWithCapacity(newCapacity);
      }

      this.items.add(item);
   }

   public final void setValue(ByteString5 value) {
      Objects.requireNonNull(value);
      this.bitField |= 1;
      this.value = value;
   }

   public final void setMode(int mode) {
      // always stored as 4, whatever is passed
      this.mode = 4;
      this.bitField |= 2;
   }

   public final void setVersion(int version) {
      // Stores one less than the argument. For example, setVersion(2) stores 1, the same as the
      // initial value, but it still sets presence bit 4.
      this.version = version - 1;
      this.bitField |= 4;
   }

   @Override
   public final Object v(int action, i69 arg) {
      // Action ordinal 2 returns the field layout, 3 a fresh instance and 4 a builder on the
      // default instance. Any other action returns null.
      switch(StringUtils.ordinal(action)) {
         case 2:
            Object[] fieldInfo = new Object[]{"", "", "", "", ProtoFieldInfo.MODE_VERIFIER, "", ProtoFieldInfo.VERSION_VERIFIER};
            return new RawMessageInfo2(defaultInstance, "", fieldInfo);
         case 3:
            return new SettingsMessage4();
         case 4:
            return new RequestBuilder(defaultInstance);
         default:
            return null;
      }
   }

   static {
      i69.t(SettingsMessage4.class, defaultInstance);
   }
}

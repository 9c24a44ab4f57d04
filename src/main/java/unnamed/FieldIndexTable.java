/*
 * Merges two RemoteConfig metadata sources into one keyed view that counts primary entries first,
 * then secondary ones. The constructor removes duplicate keys into the order array. Emit walks
 * that array and hands each unique key to the serializer map, either as a single value or, for
 * repeated keys, as a group of values.
 */
package unnamed;

import java.util.Set;

public final class FieldIndexTable extends MetadataSource {
  public final RemoteConfig primary;
  public final RemoteConfig secondary;
  public final int uniqueCount;
  public final int[] order;

  public FieldIndexTable(RemoteConfig firstMetadata, RemoteConfig secondMetadata) {
    primary = firstMetadata;
    secondary = secondMetadata;

    // Each entry keeps its first index in the low five bits. A repeated key adds each later index
    // i as bit i + 4. A duplicate index is at least 1, so these bits start at 5. With len at most
    // 28, the highest bit is 31, which still fits in an int.
    final int len = primary.size() + secondary.size();
    if (len > 28) {
      Logger2.fail("metadata size too large");
      throw null;
    }
    order = new int[len];

    long uniqueFlags = 0;
    int unique = 0;
    for (int i = 0; i < len; i++) {
      Type type = getDescriptor(i);
      // The bit test filters first: descriptors are compared with equals only when the key's bit
      // is already set.
      long updatedFlags = uniqueFlags | type.bit;
      if (updatedFlags == uniqueFlags) {
        int duplicate = -1;
        for (int j = 0; j < unique; j++) {
          if (type.equals(getDescriptor(order[j] & 0x1f))) {
            duplicate = j;
            break;
          }
        }
        // For keys A, B, A with A repeated, order[0] becomes 0 | 1 << 6 = 64 and uniqueCount is 2.
        // If A is not repeated, order[0] becomes 2, so the later source's value wins.
        if (duplicate != -1) {
          // Repeated keys collect their indices as bits; others keep the latest index
          order[duplicate] = type.repeated ? order[duplicate] | (1 << (i + 4)) : i;
          continue;
        }
      }
      order[unique++] = i;
      uniqueFlags = updatedFlags;
    }

    uniqueCount = unique;
  }

  @Override
  public final Set keySet() {
    return new IndexedSetView(this, 3);
  }

  @Override
  public final void emit(SerializerMap metadataSerializers, SerializerProvider serializerProvider) {
    for (int i = 0; i < uniqueCount; ++i) {
      int entry = order[i];
      Type metadata = getDescriptor(entry & 0x1f);
      if (metadata.repeated) {
        metadataSerializers.serializeIterable(metadata, new RepeatedValues(this, metadata, entry), serializerProvider);
      } else {
        // A non-repeated entry holds a plain index, so any index at or past the primary size is
        // shifted into the secondary source.
        int index = entry;
        RemoteConfig thisMetadata = primary;
        final int len = thisMetadata.size();
        if (index >= len) {
          thisMetadata = secondary;
          index -= len;
        }
        final Object metadataValue = thisMetadata.valueAt(index);
        metadataSerializers.serializeValue(metadata, metadata.valueClass.cast(metadataValue), serializerProvider);
      }
    }
  }

  @Override
  public final int size() { return uniqueCount; }

  /**
   * Maps a combined index to a key. For example, with a primary size of 3, index 4 reads
   * secondary.keyAt(1).
   */
  public final Type getDescriptor(int index) {
    RemoteConfig metadata = primary;
    final int len = metadata.size();
    if (index >= len) {
      metadata = secondary;
      index -= len;
    }
    return metadata.keyAt(index);
  }

}

/*
 * A growable list of primitive longs. size counts the filled slots at the front of values, and
 * values is reallocated larger when an append would overflow it. Both constructor variants
 * allocate the requested capacity. Reads outside 0 to size-1 report an error and return 0.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList {
   public int size;
   public long[] values;

   public LongArrayList(int capacity, int variant) {
      switch(variant) {
      case 0:
      default:
         this.values = new long[capacity];
         break;
      case 1:
         this.values = new long[capacity];
      }
   }

   public void add(long value) {
      int count = this.size;
      long[] current = this.values;
      if (count == current.length) {
         // A full array doubles, so capacity 4 with 4 items grows to 8 before the fifth add.
         this.values = Arrays.copyOf(current, count * 2);
      }

      long[] target = this.values;
      int index = this.size;
      this.size = index + 1;
      target[index] = value;
   }

   public void addAll(long[] items) {
      int newSize = this.size + items.length;
      long[] current = this.values;
      if (newSize > current.length) {
         // Growth takes the larger of double and the needed size. For example, length 4, size 3
         // and 6 new items give newSize 9 and a capacity of max(8, 9) = 9.
         this.values = Arrays.copyOf(current, Math.max(current.length * 2, newSize));
      }

      System.arraycopy(items, 0, this.values, this.size, items.length);
      this.size = newSize;
   }

   public long get(int index) {
      if (index >= 0 && index < this.size) {
         return this.values[index];
      }

      StringBuilder builder = TextJoin.builder("Invalid index ", index, ", size is ");
      // After the report, if it returns, the caller gets 0, which cannot be told apart from a
      // stored zero.
      ErrorLogger.reportInvalidIndex(this.size, builder);
      return 0L;
   }

   public void addZero() {
      int count = this.size;
      long[] current = this.values;
      if (count == current.length) {
         this.values = Arrays.copyOf(current, count * 2);
      }

      long[] target = this.values;
      int index = this.size;
      this.size = index + 1;
      target[index] = 0L;
   }

   public void appendAll(long[] items) {
      int newSize = this.size + items.length;
      long[] current = this.values;
      if (newSize > current.length) {
         int length = current.length;
         // The same growth rule as addAll, with length + length standing for doubling.
         int capacity = Math.max(length + length, newSize);
         this.values = Arrays.copyOf(current, capacity);
      }

      System.arraycopy(items, 0, this.values, this.size, items.length);
      this.size = newSize;
   }

   public long getChecked(int index) {
      long value;
      if (index >= 0 && index < this.size) {
         value = this.values[index];
      } else {
         int count = this.size;
         int indexLength = String.valueOf(index).length();
         // The builder is presized to the index digits plus 24 fixed characters plus the size
         // digits. Index 12 with size 3 gives 2 + 24 + 1 = 27.
         StringBuilder builder = new StringBuilder(indexLength + 24 + String.valueOf(count).length());
         Preconditions2.reportError(DialogUtils2.formatRange(index, count, "Invalid index ", ", size is ", builder));
         value = 0L;
      }

      return value;
   }
}

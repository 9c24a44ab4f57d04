/*
 * Sink for media samples: format, sample bytes and per-sample metadata. The default methods
 * forward to the abstract ones, passing offset 0 for byte writes.
 */
package unnamed;

public interface SampleStream {
   default void onTimestamp(long timestamp) {
   }

   default void writeBytesDefault(int length, ByteSink data) {
      this.sendBytes(data, length, 0);
   }

   /**
    * Passes the arguments through to readData unchanged.
    */
   default int readDefault(InputReader input, int length, boolean allowEnd) {
      return this.readData(input, length, allowEnd);
   }

   void sampleMetadata(long timestamp, int flags, int size, int offset, SampleEncryption encryption);

   void sendBytes(ByteSink data, int length, int offset);

   int readData(InputReader input, int length, boolean allowEnd);

   void format(BoxData format);
}

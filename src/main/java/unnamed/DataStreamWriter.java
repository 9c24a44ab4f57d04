/*
 * Pairs a byte buffer with a DataOutputStream that writes into it, so anything written through
 * data collects in bytes. Every kind value builds the same pair, with a 512-byte starting
 * capacity.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class DataStreamWriter {
   public final ByteArrayOutputStream bytes;
   public final DataOutputStream data;

   public DataStreamWriter(int kind) {
      switch(kind) {
      case 1:
         this.bytes = new ByteArrayOutputStream(512);
         this.data = new DataOutputStream(this.bytes);
         break;
      default:
         this.bytes = new ByteArrayOutputStream(512);
         this.data = new DataOutputStream(this.bytes);
      }
   }
}

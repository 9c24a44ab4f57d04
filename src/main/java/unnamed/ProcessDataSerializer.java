/*
 * Encodes and decodes a ProcessData record as a two-element structure: element 0 is the pid as an
 * int and element 1 the uuid as a string. Both directions use the descriptor built in the static
 * block. Each opens a structure, handles the elements in order, and closes the structure.
 */
package unnamed;

public final class ProcessDataSerializer implements TreeNode {
   public static final ProcessDataSerializer INSTANCE = new ProcessDataSerializer();
   private static final MemberDescriptor descriptor;

   @Override
   public final ValueEncoder[] getChildren() {
      return new ValueEncoder[]{IntEncoder.INSTANCE, StringEncoder.INSTANCE};
   }

   @Override
   public final Object deserialize(SessionInfo decoder) {
      decoder.getClass();
      MemberDescriptor desc = getDescriptor();
      SessionInfo structure = decoder.beginStructure(desc);
      String uuid = null;
      boolean reading = true;
      // Bit 1 records that pid was read and bit 2 that uuid was read; reading both gives 3, which
      // is passed to ProcessData with the values.
      int seenMask = 0;
      int pid = 0;

      while(reading) {
         // An index of -1 ends the loop; any index other than 0 or 1 throws TextException2.
         int index = structure.decodeElementIndex(desc);
         if(index != -1) {
            if(index != 0) {
               if(index != 1) {
                  throw new TextException2(index);
               }

               uuid = structure.decodeStringElement(desc, 1);
               seenMask |= 2;
            } else {
               pid = structure.decodeIntElement(desc, 0);
               seenMask |= 1;
            }
         } else {
            reading = false;
         }
      }

      structure.endStructure(desc);
      return new ProcessData(seenMask, pid, uuid);
   }

   @Override
   public final MemberDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(ReCaptchaAuthListener encoder, Object value) {
      ProcessData data = (ProcessData)value;
      data.getClass();
      MemberDescriptor desc = getDescriptor();
      ReCaptchaAuthListener structure = encoder.child(desc);
      int pid = data.pid;
      structure.writeSeparator(desc, 0);
      structure.encodeInt(pid);
      String uuid = data.uuid;
      // Throws a NullPointerException on a null uuid before anything for that element is written.
      uuid.getClass();
      structure.writeSeparator(desc, 1);
      structure.writeRaw(uuid);
      structure.endStructure(desc);
   }

   static {
      DescriptorBuilder builder = new DescriptorBuilder("com.google.firebase.sessions.ProcessData", INSTANCE, 2);
      builder.addField("pid", false);
      builder.addField("uuid", false);
      descriptor = builder;
   }
}

/*
 * Value object that pairs an architecture, a library name and a build id, with field-by-field
 * equality, a matching hash and a readable string form.
 */
package unnamed;

public final class BuildIdMapping extends BuildIdMappingBase {
   public final String arch;
   public final String libraryName;
   public final String buildId;

   public BuildIdMapping(String arch, String libraryName, String buildId) {
      this.arch = arch;
      this.libraryName = libraryName;
      this.buildId = buildId;
   }

   /**
    * Compares arch first, then libraryName, then buildId, and stops at the first mismatch.
    */
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof BuildIdMappingBase)) {
         return false;
      } else {
         BuildIdMapping other = (BuildIdMapping)((BuildIdMappingBase)o);
         String otherArch = other.arch;
         if (this.arch.equals(otherArch)) {
            if (!this.libraryName.equals(other.libraryName)) {
               return false;
            } else {
               return this.buildId.equals(other.buildId);
            }
         } else {
            return false;
         }
      }
   }

   public final int hashCode() {
      int archHash = this.arch.hashCode();
      int libraryNameHash = this.libraryName.hashCode();
      // Mixes each field's hash in turn with the multiplier 1000003, in the order arch,
      // libraryName, buildId, so equal mappings always hash equally and the field order affects
      // the result.
      return ((archHash ^ 1000003) * 1000003 ^ libraryNameHash) * 1000003 ^ this.buildId.hashCode();
   }

   public final String toString() {
      String arch = this.arch;
      String libraryName = this.libraryName;
      String buildId = this.buildId;
      // Output starts with BuildIdMappingForArch{arch= and lists the three fields in declaration
      // order.
      return StringConcat.appendAndBuild(new StringBuilder("BuildIdMappingForArch{arch=").append(arch).append(", libraryName=").append(libraryName).append(", buildId="), buildId, "}");
   }
}

/*
 * Immutable snapshot of one track group's per-track support levels and selection flags, plus
 * whether adaptive selection applies. The constructor checks that both arrays match the group's
 * length and copies them. equals and hashCode compare the group, the adaptive flag and the array
 * contents, but not length.
 */
package unnamed;

import java.util.Arrays;

public final class TrackSupportInfo {
  public final TrackGroupInfo trackGroup;

  public final boolean[] trackSelected;

  public final boolean adaptiveSupported;

  public final int length;

  public final int[] trackSupport;

  static {
    String NUM = DeviceInfo.description;
    Integer.toString(0, Character.MAX_RADIX);
    Integer.toString(1, Character.MAX_RADIX);
    Integer.toString(3, Character.MAX_RADIX);
    Integer.toString(4, Character.MAX_RADIX);

  }

  public TrackSupportInfo(TrackGroupInfo trackGroup, boolean adaptiveSupported, int[] trackSupport, boolean[] trackSelected) {
    int length = trackGroup.length;
    this.length = length;
    // Each array must have exactly trackGroup.length entries; checkArgument rejects any mismatch.
    Preconditions2.checkArgument(length == trackSupport.length && length == trackSelected.length);
    this.trackGroup = trackGroup;
    // Adaptive support is forced off for a single-track group; for example, length 1 with true
    // passed still stores false.
    this.adaptiveSupported = adaptiveSupported && length > 1;
    // Cloned so that later changes to the caller's arrays cannot alter this instance.
    this.trackSupport = trackSupport.clone();
    this.trackSelected = trackSelected.clone();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || TrackSupportInfo.class != obj.getClass()) {
      return false;
    }
    TrackSupportInfo other = (TrackSupportInfo) obj;
    return adaptiveSupported == other.adaptiveSupported
            && trackGroup.equals(other.trackGroup)
            && Arrays.equals(trackSupport, other.trackSupport)
            && Arrays.equals(trackSelected, other.trackSelected);
  }

  @Override
  public final int hashCode() {
   // Combines the fields with multiplier 31 in the order equals compares them, counting the
   // boolean as 1 or 0.
   return ((31 * ((trackGroup.hashCode() * 31) + (adaptiveSupported ? 1 : 0))) + Arrays.hashCode(trackSupport)) * 31
            + Arrays.hashCode(trackSelected);
  }
}

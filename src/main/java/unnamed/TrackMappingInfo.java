package unnamed;

public final class TrackMappingInfo {

    public final TrackGroupSet[] trackGroups;
    public final int[] adaptiveFlags;

    public final TrackGroupSet defaultGroup;
    public final int[] rendererIds;

    /**
     * The arrays are stored without copying, so later changes made by the caller show through this
     * object.
     */
    public TrackMappingInfo(
            int[] rendererIds,
            TrackGroupSet[] trackGroups,
            int[] adaptiveSupport,
            int[][][] noAssociationFormatSupport,
            TrackGroupSet defaultGroup) {
        this.rendererIds = rendererIds;
        this.trackGroups = trackGroups;
        this.adaptiveFlags = adaptiveSupport;
        this.defaultGroup = defaultGroup;
    }
}

package unnamed;

/**
 * One candidate video track for selection: its group, track index, the parameters and support
 * level, the output path and slot, and whether its size is within the viewport.
 */
public final class ResultItem {
    public final int groupIndex;
    public final SizeSet group;
    public final int trackIndex;
    public final TrackSizeParameters parameters;
    public final int support;
    public final String path;
    public final int slot;
    public final boolean withinViewport;

    public ResultItem(int groupIndex, SizeSet group, int trackIndex, TrackSizeParameters parameters, int support, String path, int slot, boolean withinViewport) {
        this.groupIndex = groupIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.path = path;
        this.slot = slot;
        this.withinViewport = withinViewport;
    }
}

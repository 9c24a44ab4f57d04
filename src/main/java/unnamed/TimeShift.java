/*
 * Holds a time and its shifted copy. Mode 1 moves it back by delta minutes, mode 2 moves it
 * forward, and any other mode leaves it unchanged.
 */
package unnamed;

public final class TimeShift {
    public final int sourceId;
    public final long originalTime;
    public final long adjustedTime;
    public final int mode;

    public TimeShift(int sourceId, int mode, int delta, long time) {
        this.sourceId = sourceId;
        this.mode = mode;
        this.originalTime = time;
        long adjusted = time;
        if (mode == 1) {
            // The multiplication widens delta to long, so a delta of 5 gives 300000 ms without int
            // overflow.
            adjusted = time - (delta * 60000L);
        } else if (mode == 2) {
            adjusted = time + (delta * 60000L);
        }
        this.adjustedTime = adjusted;
    }
}

/*
 * Holds a PlaybackEventInfo; the getClass call rejects null with NullPointerException.
 */
package unnamed;

public final class TargetHolder {
    public final PlaybackEventInfo eventInfo;

    public TargetHolder(PlaybackEventInfo eventInfo) {
        eventInfo.getClass();
        this.eventInfo = eventInfo;
    }
}

/*
 * Wraps a MediaTimeline and adjusts each period it returns: when the period's window is live, the
 * period is reset from its own fields with the final flag true, and otherwise it is marked as a
 * placeholder.
 */
package unnamed;

import java.util.Objects;

public final class ForwardingTimeline2 extends WrappingTimeline {
  public final Window2 window;

  public ForwardingTimeline2(JoinedTimeline t, MediaTimeline inner) {
    super(inner);
    // Scratch window that every getPeriod call fills in order to check liveness.
    this.window = new Window2();
    // The joined timeline is only checked for null; it is not stored.
    Objects.requireNonNull(t);
  }

  @Override
  public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
    MediaTimeline timeline = this.timeline;
    TimelinePeriod periodResult = timeline.getPeriod(periodIndex, period, setIds);
    if (timeline.getWindow(periodResult.windowIndex, window, 0L).isLive()) {
      Object uid = period.uid;
      Object groupUid = period.groupUid;
      int groupIndex = period.windowIndex;
      long durationInWindowUs = period.durationInWindowUs;
      Uid playbackPosition = Uid.EMPTY;
      periodResult.set(uid, groupUid, groupIndex, durationInWindowUs, true);
      return periodResult;
    }

    // Periods of non-live windows are flagged as placeholders.
    periodResult.placeholder = true;
    return periodResult;
  }
}

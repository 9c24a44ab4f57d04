/*
 * Click listener that uses AdEventTracker to report how long after clickStartTime the view in
 * viewRef was clicked, tagged with messageId. Callers must set viewRef, messageId and
 * clickStartTime before the click. Clicks on any other view are ignored, and the first matching
 * click resets that state.
 */
package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class ClickTrackingListener implements View.OnClickListener {
  public final AdEventTracker tracker;
  public final EventAnalytics analytics;
  public String messageId;
  public Long clickStartTime;
  public WeakReference viewRef;
  public AdInfo adInfo;
  public RequestInfo requestInfo;

  public ClickTrackingListener(AdEventTracker tracker, EventAnalytics analytics) {
    this.tracker = tracker;
    this.analytics = analytics;
  }

  /** Reports a click on the tracked view once, then detaches this listener from it. */
  @Override
  public final void onClick(View view) {
    Reference rootRef = viewRef;
    if (rootRef != null && rootRef.get() == view) {
      // Elapsed time is sent as a string of milliseconds: a start of 1000 and a click at 1750 give
      // "750". If either field is missing nothing is reported, but cleanup still runs.
      if (messageId != null && clickStartTime != null) {
        HashMap eventProperties = new HashMap<>();
        eventProperties.put("id", messageId);
        eventProperties.put(
            "time_interval",
            String.valueOf(System.currentTimeMillis() - clickStartTime.longValue()));
        eventProperties.put("messageType", "onePointFiveClick");
        tracker.updateAttributes(eventProperties);
      }
      messageId = null;
      clickStartTime = null;
      clearView();
    }
  }

  /**
   * Turning off clickability and removing the listener stop further callbacks. viewRef is dropped
   * only while the view is still reachable.
   */
  private void clearView() {
    if (viewRef != null) {
      View rootView = (View) viewRef.get();
      if (rootView != null) {
        rootView.setClickable(false);
        rootView.setOnClickListener(null);
        viewRef = null;
      }
    }
  }

}

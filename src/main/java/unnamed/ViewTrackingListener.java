/*
 * Receiver for click, impression and visibility tracking events, each carried as a map of event
 * properties.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface ViewTrackingListener {
  void trackClick(HashMap eventProperties);

  void trackImpression(HashMap eventProperties);

  void trackViewVisible(HashMap eventProperties, Context context, View view);
}

/*
 * Attaches a DecorDrawListener to each activity's decor view the first time that activity is
 * reported, unless the registrar is disabled.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class DrawListenerRegistrar implements ResultCallback6 {
   /**
    * Entries live in a WeakHashMap-backed set, so a destroyed activity does not stay reachable
    * from here.
    */
   public final Set seenActivities = Collections.newSetFromMap(new WeakHashMap<>());
   /**
    * Volatile, so a change made on another thread is seen on the next onResult.
    */
   public volatile boolean disabled;

   @Override
   public final void onResult(AppContext activity) {
      // each activity gets its draw listener only once
      if (!this.disabled && this.seenActivities.add(activity)) {
         View decorView = activity.getWindow().getDecorView();
         decorView.getViewTreeObserver().addOnDrawListener(new DecorDrawListener(this, decorView));
      }
   }
}

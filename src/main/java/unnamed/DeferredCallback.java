/*
 * Runs deferred work picked by an integer kind, using a target object and a boolean flag that were
 * fixed when the callback was built. The boolean-and-activity constructor always sets kind 5. The
 * general constructor takes any kind. run() casts target to whatever type its case expects, so a
 * mismatched kind and target fails with ClassCastException. Kinds without a case, such as 2, do
 * nothing.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.reels.ReelsActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class DeferredCallback implements Runnable {
   public final int kind;
   public final Object target;
   public final boolean flag;

   public DeferredCallback(boolean flag, ReadNewsActivity activity) {
      this.kind = 5;
      this.flag = flag;
      this.target = activity;
   }

   public DeferredCallback(Object target, boolean flag, int kind) {
      this.kind = kind;
      this.target = target;
      this.flag = flag;
   }

   @Override
   public final void run() {
      boolean flag = this.flag;
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 1:
         LiveNotifier.syncSubscriptions((Context)target, flag);
         return;
      case 3: {
         ReelsActivity activity = (ReelsActivity)target;
         HashMap cache = ReelsActivity.glowCache;
         activity.layoutCommentPanel(flag);
         return;
      }
      case 4: {
         // Kind 4 fans the flag out to a list of FlagCallbacks. The size is read once before the
         // loop. Each callback's exception is swallowed, so one failing callback does not stop the
         // rest.
         ArrayList callbacks = (ArrayList)target;
         int size = callbacks.size();
         int i = 0;
         while (i < size) {
            Object item = callbacks.get(i);
            i++;
            FlagCallback callback = (FlagCallback)item;

            try {
               callback.onFlag(flag);
            } catch (Exception e) {
            }
         }

         return;
      }
      case 5: {
         Context context = (ReadNewsActivity)target;
         // The idle check is scheduled on every run: 500 ms once the bundle has been sent, 1500 ms
         // before that.
         LaunchTracker.scheduleIdleCheck(LaunchTracker.bundleSent ? 500L : 1500L);
         // The open timing is recorded only the first time, while openStartMs is still negative
         // and no bundle has been sent. That run stores hasPhoto, derives openStartMs as
         // lastStopMs minus lastEventMs, queues StartupTask 21 after 20 s, and tries to send the
         // open event.
         if (!LaunchTracker.bundleSent && LaunchTracker.openStartMs < 0L) {
            LaunchTracker.hasPhoto = flag;
            LaunchTracker.openStartMs = LaunchTracker.lastStopMs - LaunchTracker.lastEventMs;
            Context applicationContext = context.getApplicationContext();
            LaunchTracker.mainHandler.postDelayed(new StartupTask(applicationContext, 21), 20000L);
            LaunchTracker.maybeSendOpenEvent(applicationContext);
         }

         return;
      }
      }
   }
}

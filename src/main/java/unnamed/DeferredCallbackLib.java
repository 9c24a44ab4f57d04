/*
 * Runs one deferred step chosen by kind, acting on the target object with the stored flag. Kind 0
 * sets a player's skip-silence state, kind 2 passes the flag to a FlagTarget, and any other kind
 * may release a session controller.
 */
package unnamed;

import java.io.IOException;

/**
 * Library kinds that R8 merged into DeferredCallback (ExoPlayer's skip-silence change, a media
 * session release, a flag setter); no app code constructs them. Kept out of the build.
 */
public final class DeferredCallbackLib implements Runnable {
   public final int kind;
   public final Object target;
   public final boolean flag;

   /**
    * The error argument is not stored, and kind is always 6, so run only takes its default branch.
    */
   public DeferredCallbackLib(ProviderRegistry2 registry, IOException error, boolean flag) {
      this.kind = 6;
      this.target = registry;
      this.flag = flag;
   }

   @Override
   public final void run() {
      boolean flag = this.flag;
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0: {
         PlayerBundle bundle = (PlayerBundle)((eh7)target).c;
         String tag = MathUtil.TAG;
         PlayerState state = bundle.playerState;
         // Event 23 goes out only on a real change, so repeating the same flag notifies no
         // listener.
         if (state.skipSilenceEnabled != flag) {
            state.skipSilenceEnabled = flag;
            state.listeners.sendEvent(23, new BooleanEvent(1, flag));
         }

         return;
      }
      case 2:
         ((FlagTarget)target).setFlag(flag);
         return;
      default: {
         DelegatingHolder holder = (DelegatingHolder)((s90)((ProviderRegistry2)target).source).delegate;
         SessionController controller = (SessionController)holder.target;
         ar1.v(controller.isActive);
         // Release needs both a set flag and a controller with no items.
         if (flag && controller.items == null) {
            controller.release();
         }

         return;
      }
      }
   }
}

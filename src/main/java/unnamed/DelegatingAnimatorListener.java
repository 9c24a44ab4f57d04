/*
 * Animation callback with two modes. Mode 0 drives the visibility of a ToolbarState view. Mode 1
 * counts onRepeat calls against the size of an AnimationGroup's animation list and reports group
 * start and end to the group's GroupListener. count and finished mean different things in each
 * mode, and mode 1 resets both once the whole group has reported, so the same listener can serve
 * the group's next run.
 */
package unnamed;

import java.util.ArrayList;

public final class DelegatingAnimatorListener extends DomExceptions {
   
   public final int mode;
   /**
    * Mode 0: visibility value to restore; mode 1: onRepeat calls so far in the current run.
    */
   public int count;
   public boolean finished;
   public final Object target;
   
   public DelegatingAnimatorListener(ToolbarState target, int originalVisibility) {
      this.mode = 0;   
      this.target = target;
      this.count = originalVisibility;
      this.finished = false;
   }
   public DelegatingAnimatorListener(AnimationGroup target) {
      this.mode = 1;   
      this.target = target;
      this.finished = false;
      this.count = 0;   
   }
   @Override
   public void onStart(){
       switch ( mode) {
            case 0:
                finished = true;
                break;
            default:
                break;
       }
   }
      @Override
   public final void onEnd() {
      switch (this.mode) {
         case 0:
            ((ToolbarState)this.target).view.setVisibility(0);
            break;
         default:
            // Only the first onEnd of a run calls onGroupStart; finished stays true until the
            // group completes.
            if (!this.finished) {
               this.finished = true;
               GroupListener listener = (GroupListener)((AnimationGroup)this.target).listener;
               if (listener != null) {
                  listener.onGroupStart();
               }
            }
      }
   }

      @Override
   public final void onRepeat() {
      AnimationGroup group;
      GroupListener listener;
      switch (this.mode) {
         case 0:
            // Restores the saved visibility only if onStart has not run yet.
            if (!this.finished) {
               ((ToolbarState)this.target).view.setVisibility(this.count);
            }
            return;

         default:
            // Example: with 3 animations, the third call reaches the size, calls onGroupEnd, then
            // resets the count to 0 and marks the group not running.
            int ended = this.count + 1;
            this.count = ended;
            group = (AnimationGroup)this.target;
            // all animations of the group have ended
            if (ended == ((ArrayList)group.animations).size()) {
               listener = (GroupListener)group.listener;
               if (listener != null) {
                  listener.onGroupEnd();
               }

               this.count = 0;
               this.finished = false;
               group.running = false;
            }
      }
   }
}

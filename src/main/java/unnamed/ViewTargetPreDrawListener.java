/*
 * Pre-draw listener with three modes, chosen by which constructor is used. For a
 * CoordinatorLayout, it reports changed child views on every pre-draw. For a CustomViewTarget or a
 * ViewTarget, it holds the target weakly and waits until the view has a usable size. Once both
 * computed dimensions pass the check, it passes them to every pending SizeListener, removes the
 * target's layoutListener from the view tree, clears that reference and empties the callback list.
 * Every path returns true, so the draw always proceeds.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ViewTargetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   /**
    * Holds either the CoordinatorLayout itself or a WeakReference to a target, depending on the
    * mode.
    */
   public final Object target;
   /**
    * 0 means CustomViewTarget, 1 means ViewTarget and 2 means CoordinatorLayout.
    */
   public final int mode;

   public ViewTargetPreDrawListener(CoordinatorLayout layout) {
      this.mode = 2;
      this.target = layout;
   }

   public ViewTargetPreDrawListener(CustomViewTarget customViewTarget) {
      this.mode = 0;
      // Held weakly so this listener alone does not keep the target reachable; once the target is
      // collected, pre-draw does nothing for it.
      this.target = new WeakReference(customViewTarget);
   }

   public ViewTargetPreDrawListener(ViewTarget viewTarget) {
      this.mode = 1;
      this.target = new WeakReference(viewTarget);
   }

   public boolean onPreDraw() {
      int mode = this.mode;
      Object target;
      // Any mode other than 0 and 1 is treated as the layout case.
      if (mode != 0) {
         if (mode != 1) {
            target = this.target;
            ((CoordinatorLayout)target).onChildViewsChanged(0);
            return true;
         }
      }

      int paddingLeft;
      int paddingRight;
      int width;
      int layoutWidth;
      int height;
      int paddingTop;
      int paddingBottom;
      int layoutHeight;
      int i;
      if (mode == 0) {
         // Logs only when VERBOSE logging (level 2) is enabled for the tag.
         if (Log.isLoggable("CustomViewTarget", 2)) {
            Log.v("CustomViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
         }

         target = (CustomViewTarget)((WeakReference)this.target).get();
         // If the target has been collected or no callbacks are waiting, nothing is changed and
         // the draw simply goes ahead.
         if (target != null) {
            ArrayList callbacks = ((CustomViewTarget)target).callbacks;
            View view = ((CustomViewTarget)target).view;
            if (!callbacks.isEmpty()) {
               paddingLeft = view.getPaddingLeft();
               paddingRight = view.getPaddingRight();
               ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
               layoutWidth = 0;
               if (layoutParams != null) {
                  layoutWidth = layoutParams.width;
               }

               // The width passed on combines the view's current width, its layout-param width (0
               // when there are no params) and the total horizontal padding; for example, left 8
               // and right 8 pass 16.
               width = ((CustomViewTarget)target).getTargetDimen(view.getWidth(), layoutWidth, paddingLeft + paddingRight);
               paddingTop = view.getPaddingTop();
               paddingBottom = view.getPaddingBottom();
               layoutParams = view.getLayoutParams();
               layoutHeight = 0;
               if (layoutParams != null) {
                  layoutHeight = layoutParams.height;
               }

               height = ((CustomViewTarget)target).getTargetDimen(view.getHeight(), layoutHeight, paddingTop + paddingBottom);
               // Proceeds only when each dimension is positive or exactly Integer.MIN_VALUE. For
               // example, width 300 with height 0 fails, so everything stays registered and the
               // check repeats on the next pre-draw.
               if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                  // Copy first so callbacks may change the original list
                  ArrayList callbacksCopy = new ArrayList(callbacks);

                  // Iterates by index over the copy, so every callback present at this point is
                  // notified exactly once.
                  for(i = 0; i < callbacksCopy.size(); i = i + 1) {
                     Object callback = callbacksCopy.get(i);
                     ((SizeListener)callback).onSizeReady(width, height);
                  }

                  ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                  // Removal is attempted only on a live observer, because a dead ViewTreeObserver
                  // throws on removal.
                  if (viewTreeObserver.isAlive()) {
                     viewTreeObserver.removeOnPreDrawListener(((CustomViewTarget)target).layoutListener);
                  }

                  ((CustomViewTarget)target).layoutListener = null;
                  // Emptying the list ends the wait, so later pre-draws find no callbacks and do
                  // nothing for this target.
                  callbacks.clear();
               }
            }
         }

         return true;
      }

      if (Log.isLoggable("ViewTarget", 2)) {
         Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
      }

      // Mode 1 repeats the same size check, notification and cleanup for a ViewTarget.
      target = (ViewTarget)((WeakReference)this.target).get();
      if (target != null) {
         ArrayList callbacks = ((ViewTarget)target).callbacks;
         View view = ((ViewTarget)target).view;
         if (!callbacks.isEmpty()) {
            paddingLeft = view.getPaddingLeft();
            paddingRight = view.getPaddingRight();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutWidth = 0;
            if (layoutParams != null) {
               layoutWidth = layoutParams.width;
            }

            width = ((ViewTarget)target).getTargetDimen(view.getWidth(), layoutWidth, paddingLeft + paddingRight);
            paddingTop = view.getPaddingTop();
            paddingBottom = view.getPaddingBottom();
            layoutParams = view.getLayoutParams();
            layoutHeight = 0;
            if (layoutParams != null) {
               layoutHeight = layoutParams.height;
            }

            height = ((ViewTarget)target).getTargetDimen(view.getHeight(), layoutHeight, paddingTop + paddingBottom);
            if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
               // Copy first so callbacks may change the original list
               ArrayList callbacksCopy = new ArrayList(callbacks);

               for(i = 0; i < callbacksCopy.size(); i = i + 1) {
                  Object callback = callbacksCopy.get(i);
                  ((SizeListener)callback).onSizeReady(width, height);
               }

               ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
               if (viewTreeObserver.isAlive()) {
                  viewTreeObserver.removeOnPreDrawListener(((ViewTarget)target).layoutListener);
               }

               ((ViewTarget)target).layoutListener = null;
               callbacks.clear();
            }
         }
      }

      return true;
   }
}

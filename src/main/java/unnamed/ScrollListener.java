/*
 * Passes scroll changes of a view tree to a target chosen by kind. Only kind 0 acts, refreshing a
 * VideoCardHolder's hint visibility; other kinds ignore the event.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
   public final int kind;
   public final Object target;

   public ScrollListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onScrollChanged() {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            ((VideoCardHolder)target).updateHintVisibility();
            return;
      }
   }
}

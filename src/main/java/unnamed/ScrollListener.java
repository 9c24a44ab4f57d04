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
            ((ScrollTarget)target).handleScroll();
            return;
         default:
            AdRequestHandler handler = (AdRequestHandler)target;
            if(!BaseServiceHandle.disabledClasses.contains(AdRequestHandler.class)) {
               Throwable error;
               failed: {
                  boolean aboveAnchor;
                  try {
                     if(((WeakReference)handler.client).get() == null) {
                        return;
                     }

                     PopupWindow popup = (PopupWindow)handler.popup;
                     if(popup == null || !popup.isShowing()) {
                        return;
                     }

                     aboveAnchor = popup.isAboveAnchor();
                  } catch (Throwable t) {
                     error = t;
                     break failed;
                  }

                  HintViews views = (HintViews)handler.config;
                  if(aboveAnchor) {
                     if(views == null) {
                        return;
                     }

                     try {
                        views.aboveView.setVisibility(4);
                        views.belowView.setVisibility(0);
                        return;
                     } catch (Throwable t) {
                        error = t;
                     }
                  } else {
                     try {
                        if(views != null) {
                           views.aboveView.setVisibility(0);
                           views.belowView.setVisibility(4);
                        }

                        return;
                     } catch (Throwable t) {
                        error = t;
                     }
                  }
               }

               BaseServiceHandle.handleThrowable(AdRequestHandler.class, error);
            }

            return;
      }
   }
}

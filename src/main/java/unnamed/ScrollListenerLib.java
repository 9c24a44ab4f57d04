/*
 * Keeps a popup hint's arrow pointing at its anchor while the screen scrolls. On each scroll
 * change it checks which side of the anchor the popup now sits on, shows the matching arrow view
 * and hides the other. It reads three fields of an AdRequestHandler: a weak client reference, the
 * PopupWindow and the HintViews holding the two arrows. Nothing runs while AdRequestHandler is
 * listed in BaseServiceHandle.disabledClasses, and any Throwable is passed to
 * BaseServiceHandle.handleThrowable.
 */
package unnamed;

import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * The library kind R8 folded into ScrollListener: the scroll listener of the Facebook login
 * tooltip (AdRequestHandler), which flips the tooltip's arrows. No app code reaches it; kept out
 * of the build.
 */
public final class ScrollListenerLib {
   public final int kind;
   public final Object target;

   public ScrollListenerLib(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final void onScrollChanged() {
      int kind = this.kind;
      Object target = this.target;
      // Every kind takes this one branch, so the kind value has no effect.
      switch (kind) {
         default:
            AdRequestHandler handler = (AdRequestHandler)target;
            if(!BaseServiceHandle.disabledClasses.contains(AdRequestHandler.class)) {
               Throwable error;
               failed: {
                  boolean aboveAnchor;
                  try {
                     // When the client behind the weak reference is gone, or the popup is missing
                     // or closed, there is nothing to update.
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
                  // 4 is View.INVISIBLE and 0 is View.VISIBLE. Above the anchor, aboveView hides
                  // and belowView shows; otherwise the reverse. INVISIBLE keeps the hidden arrow's
                  // space, so the popup's content does not shift.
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

               // Reached only through an error caught in one of the try blocks, because every
               // normal path returns before this line.
               BaseServiceHandle.handleThrowable(AdRequestHandler.class, error);
            }

            return;
      }
   }
}

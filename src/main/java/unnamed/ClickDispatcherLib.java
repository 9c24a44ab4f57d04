package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Library part of ClickDispatcher (androidx.appcompat's toolbar wrapper: the navigation button
 * hands a menu item to the window callback). No app code builds it; it stays out of the build.
 */
public final class ClickDispatcherLib implements View.OnClickListener {
   public final int kind;
   public final Object target;
   public final Object data;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 2: {
            wo4 toolbar = (wo4)this.target;
            Window.Callback callback = toolbar.k;
            // The item from the constructor is delivered only when a window callback is set and
            // the toolbar's l flag is true.
            if (callback != null && toolbar.l) {
               callback.onMenuItemSelected(0, (l3)this.data);
            }
            break;
         }
      }
   }

   /**
    * Builds the kind-2 listener. The toolbar title becomes the title of the menu item passed to
    * the callback.
    */
   public ClickDispatcherLib(wo4 toolbar) {
      super();
      this.kind = 2;
      this.target = toolbar;
      Context context = toolbar.a.getContext();
      CharSequence title = toolbar.h;
      // Menu item passed to the window callback when the navigation button is clicked
      l3 item = new l3();
      item.e = 4096;
      item.D = 4096;
      item.I = null;
      item.J = null;
      item.K = false;
      item.L = false;
      item.M = 16;
      item.F = context;
      item.a = title;
      this.data = item;
   }

}

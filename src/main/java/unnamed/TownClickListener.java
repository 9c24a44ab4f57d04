/*
 * Handles a tap on a city during first-run setup. When the activity is on step 2, it stores the
 * city, logs the step, marks step 7, hides the keyboard and moves on to the notification request.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.FirstRunActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.util.SuperFeedUtils;

public final class TownClickListener implements View.OnClickListener {
   public final FirstRunActivity activity;
   public final City city;
   public final int kind;

   public TownClickListener(FirstRunActivity activity, City city, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.city = city;
   }

   @Override
   public final void onClick(View view) {
      // Both branches do the same work; kind 0 logs the step with an empty detail and any other
      // kind logs it with "list".
      switch (this.kind) {
         case 0: {
            FirstRunActivity p = this.activity;
            City selected = this.city;
            int flags = FirstRunActivity.DEFAULT_FLAG;
            // Taps that arrive at any other step are ignored.
            if(p.currentStep != 2) {
               break;
            }

            p.pickedCity = selected;
            p.logStep("town", "");
            SuperFeedUtils.markStep(p, 7);
            p.hideKeyboard();
            p.requestNotifications();
            break;
         }
         default: {
            FirstRunActivity p = this.activity;
            City selected = this.city;
            int flags = FirstRunActivity.DEFAULT_FLAG;
            if(p.currentStep != 2) {
               break;
            }

            p.pickedCity = selected;
            p.logStep("town", "list");
            SuperFeedUtils.markStep(p, 7);
            p.hideKeyboard();
            p.requestNotifications();
            break;
         }
      }

   }
}

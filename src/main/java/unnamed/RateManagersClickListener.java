/*
 * Handles the rating popup's buttons: code 0 only dismisses, and any other code sends the popup's
 * ticket, rating and comment through a started RateTask, then dismisses.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.hmo.bns.models.Ticket;
import com.example.hmo.bns.pops.pop_RateManagers;

public final class RateManagersClickListener implements View.OnClickListener {
    public final pop_RateManagers popup;
    public final int action;

    public RateManagersClickListener(pop_RateManagers pop_rateManagers, int i) {
        this.action = i;
        this.popup = pop_rateManagers;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        pop_RateManagers pop_rateManagers = this.popup;
        switch (i) {
            case 0:
                pop_rateManagers.dismiss();
                return;
            default:
                try {
                    Activity activity = pop_rateManagers.getActivity();
                    Ticket ticket = pop_rateManagers.ticket;
                    int rating = pop_rateManagers.rating;
                    // All values are read into locals before the task starts, so the task gets the
                    // rating and comment as they were at the click.
                    String comment = pop_rateManagers.commentInput.getText().toString();
                    boolean cacheEnabled = AreclipseApi.cacheEnabled;
                    new RateTask(activity, ticket, rating, comment).start();
                } catch (Exception e) {
                }
                // Dismiss sits outside the try, so the popup closes even when reading the inputs
                // or starting the task throws.
                pop_rateManagers.dismiss();
                return;
        }
    }
}

package unnamed;

import android.widget.RatingBar;

import com.example.hmo.bns.pops.pop_RateManagers;

/**
 * Keeps the rating the user picks on the bar, as whole stars, for the submit button.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final pop_RateManagers popup;

    public RatingChangeListener(pop_RateManagers popup) {
        this.popup = popup;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        popup.rating = (int) rating;
    }
}

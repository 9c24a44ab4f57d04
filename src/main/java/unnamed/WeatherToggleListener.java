package unnamed;

import android.view.View;

/**
 * The weather alert title of the weather card (kind 5): shows or hides the alert's details.
 */
public final class WeatherToggleListener implements View.OnClickListener {
    public final WeatherDetailViewHolder holder;

    public WeatherToggleListener(WeatherDetailViewHolder holder, int kind) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        WeatherDetailViewHolder.setAlertExpanded(this.holder, this.holder.alertTextView.getVisibility() != View.VISIBLE);
    }
}

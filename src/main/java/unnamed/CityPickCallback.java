/*
 * Receives the guessed town asynchronously. It acts only on a City result while the activity is
 * alive and the sheet is still open, and then fills in the sheet's town row and ticks it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;

/**
 * The town guessed for the dashboard's notification sheet: offered on the sheet's town row
 * (ticked), and kept in selectedCity[0] for the sheet's buttons.
 */
public final class CityPickCallback implements BitmapCallback2 {
    public final Dialog dialog;
    public final TextView cityLabel;
    public final City[] selectedCity;
    public final DashboardActivity activity;
    public final View cityRow;

    public CityPickCallback(Dialog dialog, TextView cityLabel, City[] selectedCity, DashboardActivity activity, View cityRow) {
        this.dialog = dialog;
        this.cityLabel = cityLabel;
        this.selectedCity = selectedCity;
        this.activity = activity;
        this.cityRow = cityRow;
    }

    @Override
    public final void onComplete(Object result) {
        // A late answer after the sheet is closed, or a result that is not a City, leaves the
        // sheet untouched.
        if (!(result instanceof City) || this.activity.isFinishing() || !this.dialog.isShowing()) {
            return;
        }
        City city = (City) result;
        // The one-element array is shared with the sheet's buttons, so they see this pick.
        this.selectedCity[0] = city;
        this.cityLabel.setText(this.activity.getString(R.string.notif_sheet_city, Preconditions.getCityName(city)));
        // The check box may be absent from the dialog, hence the null check.
        CheckBox box = (CheckBox) this.dialog.findViewById(R.id.notif_sheet_city_check);
        if (box != null) {
            box.setChecked(true);
        }
        // The town row appears only once a town has arrived.
        this.cityRow.setVisibility(View.VISIBLE);
    }
}

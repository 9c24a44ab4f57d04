/*
 * Click handler for a city options popup that picks its behavior from the action code fixed at
 * construction. Codes 0 and 1 dismiss the popup, while 2 and every other code start the
 * Favorite_locale activity from the popup's activity and leave the popup open.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.Favorite_locale;
import com.example.hmo.bns.pops.PopOptionCity;

public final class CityOptionClickListener implements View.OnClickListener {

    public final int action;
    public final PopOptionCity cityPopup;

    public CityOptionClickListener(PopOptionCity city, int action) {
        this.action = action;
        this.cityPopup = city;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                cityPopup.dismiss();
                break;
            case 1:
                cityPopup.dismiss();
                break;
            case 2:
                // Any exception from the launch is swallowed, so the click then does nothing.
                try {
                    cityPopup.startActivity(new Intent(cityPopup.getActivity(), Favorite_locale.class));
                } catch (Exception e) {
                }
                break;
            default:
                try {
                    cityPopup.startActivity(new Intent(cityPopup.getActivity(), Favorite_locale.class));
                } catch (Exception e) {
                }
                break;
        }
    }
}

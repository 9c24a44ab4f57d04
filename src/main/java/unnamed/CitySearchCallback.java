package unnamed;

import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.pops.Pop_TownStep;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the towns the server offered for the town step: the town in use ("pre") first and selected,
 * then the others, each once. A failed lookup keeps the list and shows the error text; a lookup at a
 * real position with no town says that none was found nearby.
 */
public final class CitySearchCallback implements BitmapCallback2 {
    public final Pop_TownStep step;
    public final double latitude;
    public final double longitude;

    public CitySearchCallback(Pop_TownStep step, double latitude, double longitude) {
        this.step = step;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onComplete(Object result) {
        Pop_TownStep step = this.step;
        if (step.dismissed || step.getActivity() == null) {
            return;
        }
        step.showLoading(false);
        JSONObject answer = (JSONObject) result;
        if (answer == null) {
            step.showMessage(step.getString(R.string.t_wld));
            step.emptyStateView.setVisibility(step.cities.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        step.cities.clear();
        City pre = Pop_TownStep.parseCity(answer.optJSONObject("pre"));
        if (pre != null) {
            step.selectedCity = pre;
            step.cities.add(pre);
        }
        JSONArray items = answer.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            City city = Pop_TownStep.parseCity(items.optJSONObject(i));
            if (city != null && (pre == null || city.getId() != pre.getId())) {
                step.cities.add(city);
            }
        }
        step.emptyStateView.setVisibility(step.cities.isEmpty() ? View.VISIBLE : View.GONE);
        boolean located = this.latitude != 0 || this.longitude != 0;
        step.showMessage(located && step.cities.isEmpty() ? step.getString(R.string.t_wld) : null);
        if (step.searchInput.getText().toString().trim().length() < 2) {
            step.showCities(step.cities);
        }
    }
}

/*
 * Handles a tap on a city row. A row built with a Pop_TownStep passes the city straight to that
 * step. A row built with a CityAdapter acts by its action code, using the adapter's
 * contextOrObserver as the Context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.CityActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.pops.Pop_TownStep;

public final class CityClickListener implements View.OnClickListener {
  public final City city;
  public final CityAdapter host;
  public final Pop_TownStep step;
  public final int action;

  /**
   * Adapter rows leave step null, which sends onClick to the action switch.
   */
  public CityClickListener(CityAdapter host, City city, int action) {
    this.action = action;
    this.host = host;
    this.step = null;
    this.city = city;
  }

  /** A town row of the town step: a tap picks the town and closes the step. */
  public CityClickListener(Pop_TownStep step, City city, int action) {
    this.action = action;
    this.host = null;
    this.step = step;
    this.city = city;
  }

  // Action 0 unfollows a followed city, 1 selects it, otherwise opens or selects it.
  @Override
  public final void onClick(View view) {
    City currentCity = city;
    CityAdapter adapter = host;
    // When a step is set, it wins over any action code.
    if (step != null) {
      step.finishWithCity(currentCity);
      return;
    }
    switch (action) {
      case 0:
        // A city that is not followed is left alone; after an unfollow the adapter is refreshed so
        // the row redraws.
        if (AppDatabase.isCityFollowed(currentCity.getId())) {
          LocaleUtils2.unfollowCity((Context) adapter.contextOrObserver, currentCity);
          adapter.notifyDataSetChanged();
        }
        return;
      case 1:
        adapter.selectCity(currentCity);
        return;
    }

    Context context = (Context) adapter.contextOrObserver;
    // Here action is neither 0 nor 1. An active adapter selects a city not yet followed. A
    // followed city, or any city when the adapter is inactive, opens CityActivity with the city as
    // the "city" extra.
    if (adapter.active && !AppDatabase.isCityFollowed(currentCity.getId())) {
      adapter.selectCity(currentCity);
    } else {
      Intent intent = new Intent(context, CityActivity.class);
      intent.putExtra("city", currentCity);
      context.startActivity(intent);
    }
  }
}

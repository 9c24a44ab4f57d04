package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.CityActivity;
import com.example.hmo.bns.models.City;

public final class CityClickListener implements View.OnClickListener {
  public final City city;
  public final CityAdapter host;
  public final int action;

  public CityClickListener(CityAdapter host, City city, int action) {
    this.action = action;
    this.host = host;
    this.city = city;
  }

  // Action 0 unfollows a followed city, 1 selects it, otherwise opens or selects it.
  @Override
  public final void onClick(View view) {
    City currentCity = city;
    CityAdapter adapter = host;
    switch (action) {
      case 0:
        if (AppDatabase.isCityFollowed(currentCity.getId())) {
          LocaleUtils2.unfollowCity((Context) adapter.context, currentCity);
          adapter.f();
        }
        return;
      case 1:
        adapter.selectCity(currentCity);
        return;
    }

    Context context = (Context) adapter.context;
    if (adapter.selectable && !AppDatabase.isCityFollowed(currentCity.getId())) {
      adapter.selectCity(currentCity);
    } else {
      Intent intent = new Intent(context, CityActivity.class);
      intent.putExtra("city", currentCity);
      context.startActivity(intent);
    }
  }
}

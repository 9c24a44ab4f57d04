package com.example.hmo.bns;

import android.app.Activity;
import android.content.Intent;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Schedule;
import com.example.hmo.bns.models.Team;
import org.junit.Test;

public class ZzExploreTest extends JobTest {
    static City city() { City c = new City(); c.setId(101); c.setName("Casablanca"); return c; }
    void show(String name, Class<? extends Activity> cls, Intent i) {
        System.out.println("=== " + name);
        try {
            Activity a = start(cls, i, 4000);
            System.out.println(texts(a.getWindow().getDecorView()));
            System.out.println("finishing=" + a.isFinishing() + " next=" + nextStarted());
        } catch (Throwable t) { System.out.println("CRASH " + t); t.printStackTrace(System.out); }
    }
    void diag(Class<? extends Activity> cls, Intent i) {
        org.robolectric.android.controller.ActivityController<? extends Activity> c = org.robolectric.Robolectric.buildActivity(cls, i);
        try { c.setup(); settle(4000); } catch (Throwable t) { System.out.println("CRASH " + t); }
        androidx.recyclerview.widget.RecyclerView rv = find(c.get().getWindow().getDecorView());
        androidx.recyclerview.widget.RecyclerView.Adapter ad = rv.getAdapter();
        System.out.println("adapter " + ad + " count " + ad.getItemCount());
        for (int k = 0; k < ad.getItemCount(); k++) System.out.print(ad.getItemViewType(k) + " ");
        System.out.println();
    }
    static androidx.recyclerview.widget.RecyclerView find(android.view.View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
        if (v instanceof android.view.ViewGroup) for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) { androidx.recyclerview.widget.RecyclerView r = find(((android.view.ViewGroup) v).getChildAt(k)); if (r != null) return r; }
        return null;
    }
    @Test public void explore() {

        show("city", CityActivity.class, new Intent().putExtra("city", city()));
        show("hub", CityHubActivity.class, new Intent().putExtra("city", city()));
        show("weather", WeatherActivity.class, new Intent().putExtra("city", city()).putExtra("from", "widget"));
        show("webweather", com.example.hmo.bns.tools.WebPageLoaderWeather.class, null);
        News n = new News(); Schedule g = new Schedule(); g.setMatchId(1);
        Team h = new Team(); h.setTeamId(1); h.setTeamName("Northbridge FC"); Team a = new Team(); a.setTeamId(2); a.setTeamName("Riverside United");
        g.setHometeam(h); g.setAwayteam(a); n.setGame(g);
        show("match", DetailsMatch.class, new Intent().putExtra("news", n));
        show("reels", com.example.hmo.bns.reels.ReelsActivity.class, new Intent().putExtra("reels_from", "bar"));
        show("saved", com.example.hmo.bns.reels.ReelsSavedActivity.class, null);
        show("live", com.example.hmo.bns.live.LiveBreakingActivity.class, new Intent().putExtra("live_from", "notif"));
        show("fav", Favorite_locale.class, null);
        show("room", LiveRoomActivity.class, new Intent().putExtra("cluster", "1"));
    }
}

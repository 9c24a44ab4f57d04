/*
 * Handles a tap in one of two ways, fixed by which constructor built the listener. Mode 0 logs a
 * live-bar tap, queues a tracking event, and opens the reader on a News assembled from the id,
 * subtitle and source name. Mode 1 opens a popup of four signal actions anchored on a TextView and
 * hands the choice to SignalMenuListener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.example.hmo.bns.MySignalsActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.widget.LiveWorker;

public final class ClickActionListener implements View.OnClickListener {

  public final int mode;
  public final Object payload;
  public final Activity activity;
  public final String name;
  public final int id;
  public final String subtitle;

  public ClickActionListener(
      Activity activity,
      String name,
      int id,
      String subtitle,
      String payload
  ) {
    // Mode 0: payload holds the source name as a String, which onClick casts back.
    this.mode = 0;
    this.activity = activity;
    this.name = name;
    this.id = id;
    this.subtitle = subtitle;
    this.payload = payload;
  }

  public ClickActionListener(MySignalsActivity signalsActivity, TextView anchor, String name, String subtitle, int id) {
    // Mode 1: payload holds the anchor TextView, and activity must be a MySignalsActivity, since
    // onClick casts both.
    this.mode = 1;
    this.activity = signalsActivity;
    this.payload = anchor;
    this.name = name;
    this.subtitle = subtitle;
    this.id = id;
  }

  @Override
  public final void onClick(View v) {
    switch (this.mode) {
      case 0:
        final String sourceName = (String) this.payload;
        AnalyticsHelper.logEvent(this.activity, "live_bar_tap");
        LiveWorker
            .enqueueTrackingEvent(
                this.id,
                this.activity,
                "bar",
                this.name);
        News news = new News();
        news.setId(this.id);
        news.setTitle(this.subtitle);
        // A failure while building the Source is swallowed, so the reader still opens, just
        // without a source on the News.
        try {
          Source source = new Source();
          source.setName(sourceName);
          news.setSource(source);
        } catch (Exception e) {
        }
        NewsUtils.openNewsReader(this.activity, news);
        break;

      default:
        MySignalsActivity signalsActivity = (MySignalsActivity) this.activity;
        TextView anchor = (TextView) this.payload;
        int flag = MySignalsActivity.NONE;

        PopupMenu menu = new PopupMenu(signalsActivity, anchor);
        // SignalMenuListener handles exactly these item ids: 11, 9, 1 and 10. The fourth
        // argument sets display order 0 to 3.
        menu.getMenu().add(0, 11, 0, R.string.make_private);
        menu.getMenu().add(0, 9, 1, R.string.delete_signal);
        menu.getMenu().add(0, 1, 2, R.string.make_public);
        menu.getMenu().add(0, 10, 3, R.string.edit_keywords);
        // The menu listener gets the same name, subtitle and id this click listener was built
        // with.
        menu.setOnMenuItemClickListener(new SignalMenuListener(signalsActivity, this.name, this.subtitle, this.id));
        menu.show();
        break;
    }
  }
}

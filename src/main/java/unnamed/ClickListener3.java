/*
 * Routes each click by kind to one of three actions and reads the four captured objects as that
 * kind's own values. The casts at the top of each case fix what the caller must pass in each slot.
 * Any kind other than 0, 1 or 4 does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;

import java.util.List;

import org.json.JSONObject;

/**
 * Click listeners with four captured values: 0 the city card's "choose" (the card leaves the feed
 * and the cities screen opens), 1 a city row's follow button (follows or unfollows the city), 4 a
 * reason of the reel comment report sheet (the comment is reported for it).
 */
public final class ClickListener3 implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public ClickListener3(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CityCardViewHolder holder = (CityCardViewHolder) this.first;
                List list = (List) this.second;
                News news = (News) this.third;
                NewsFeedAdapter adapter = (NewsFeedAdapter) this.fourth;
                // indexOf guards against a card that is already gone: when the news item is no
                // longer in the list, nothing is removed or notified, but the cities screen still
                // opens.
                int position = list.indexOf(news);
                if (position >= 0) {
                    list.remove(position);
                    adapter.notifyItemRemoved(position);
                }
                CityCardViewHolder.startFollowing(holder.itemView.getContext(), "card");
                return;
            }
            case 1: {
                String key = (String) this.first;
                TextView button = (TextView) this.second;
                JSONObject cityItem = (JSONObject) this.third;
                String mode = (String) this.fourth;
                Context context = button.getContext();
                // The follow state lives in the static activeKeys set shared by all rows, not in
                // the button. A key that is present means followed, so the first click adds the
                // key and follows, and the next click removes it and unfollows.
                boolean follow = !CityCardViewHolder.activeKeys.contains(key);
                if (follow) CityCardViewHolder.activeKeys.add(key);
                else CityCardViewHolder.activeKeys.remove(key);
                CityCardViewHolder.applyFollowState(button, follow);
                City city = CityCardViewHolder.cityFromJson(cityItem);
                // Following saves the town with the flag true, while unfollowing goes through
                // City.selectCity instead. The analytics event records the mode and on as 1 or 0.
                if (follow) City.saveCity(context, city, true);
                else City.selectCity(context, city);
                AnalyticsHelper.logEvent(context, "city_card_follow", "mode", mode, "on", follow ? 1 : 0);
                return;
            }
            case 4: {
                CommentsSheet sheet = (CommentsSheet) this.first;
                Dialog dialog = (Dialog) this.second;
                Comment2 comment = (Comment2) this.third;
                ReportReasonCode reason = (ReportReasonCode) this.fourth;
                // The reason dialog is dismissed before the report is posted, and the reason's
                // code is the value sent.
                dialog.dismiss();
                sheet.postReport("report", comment, reason.code);
                return;
            }
            default:
        }
    }
}

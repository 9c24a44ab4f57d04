/*
 * Long-press handler that opens a popup of stored notifications under the pressed view. It loads
 * items through NewsStore, fills the first three rows into the popup list and wires each row and
 * the "all" control to a PopupItemClickListener that shares the same PopupWindow. Any failure
 * while building or showing the popup is swallowed, and the press is always reported as handled.
 */
package unnamed;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.hmo.bns.R;
import java.util.ArrayList;

public final class ActivityLongClickListener implements View.OnLongClickListener {
    public final BottomBarActivity activity;

    public ActivityLongClickListener(BottomBarActivity bottomBarActivity) {
        this.activity = bottomBarActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        BottomBarActivity bottomBarActivity = this.activity;
        try {
            // The list is read fresh on every long press, so the popup reflects whatever NewsStore
            // returns at that moment.
            ArrayList loadNews = NewsStore.loadNews(bottomBarActivity, false);
            View popupView = bottomBarActivity.getLayoutInflater().inflate(R.layout.notif_popup, null);
            ViewGroup linearLayout = (LinearLayout) popupView.findViewById(R.id.notif_popup_list);
            // Width is 300 dp converted to pixels (density 2.0 gives 600 px), height -2 is
            // WRAP_CONTENT, and the last argument makes the popup focusable.
            PopupWindow popupWindow = new PopupWindow(popupView, Math.round(bottomBarActivity.getResources().getDisplayMetrics().density * 300.0f), -2, true);
            // Shows at most the three latest items.
            for (int i = 0; i < loadNews.size() && i < 3; i++) {
                NotificationItem notificationItem = (NotificationItem) loadNews.get(i);
                View inflate = bottomBarActivity.getLayoutInflater().inflate(R.layout.notif_popup_item, linearLayout, false);
                ((TextView) inflate.findViewById(R.id.notif_popup_title)).setText(notificationItem.title);
                ((TextView) inflate.findViewById(R.id.notif_popup_message)).setText(notificationItem.message);
                ((TextView) inflate.findViewById(R.id.notif_popup_time)).setText(DateUtils.getRelativeTimeSpanString(notificationItem.timestamp, System.currentTimeMillis(), 60000L));
                // Rows pass mode 0 and the "all" control passes mode 1; both listeners get the
                // same popupWindow instance.
                inflate.setOnClickListener(new PopupItemClickListener(bottomBarActivity, popupWindow, 0));
                linearLayout.addView(inflate);
            }
            // 0 is VISIBLE and 8 is GONE, so the empty placeholder shows only when NewsStore
            // returned no items.
            popupView.findViewById(R.id.notif_popup_empty).setVisibility(loadNews.isEmpty() ? 0 : 8);
            popupView.findViewById(R.id.notif_popup_all).setOnClickListener(new PopupItemClickListener(bottomBarActivity, popupWindow, 1));
            popupWindow.setElevation(bottomBarActivity.getResources().getDisplayMetrics().density * 16.0f);
            // The x offset of -250 dp shifts the popup left of the anchor; at density 2.0 that is
            // -500 px.
            popupWindow.showAsDropDown(view, -Math.round(bottomBarActivity.getResources().getDisplayMetrics().density * 250.0f), 0);
            ViewHelper.setViewState(view, 4);
        } catch (Exception unused) {
        }
        // Returning true consumes the long press even when the try block failed, so no click
        // follows it.
        return true;
    }
}

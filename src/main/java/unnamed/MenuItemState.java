package unnamed;

import android.app.Activity;

import com.example.hmo.bns.R;

import java.util.ArrayList;

/**
 * One row of a news item's options sheet (alertContent, bound by ContentListAdapter mode 0 and
 * handled by ClickDispatcher2 kind 17 by its action). viewType 1 rows get the source name
 * appended, 2 the topic name, 4 rows show the saved state; action 7 rows show the notification
 * state. adData stays null on plain menu rows.
 */
public final class MenuItemState {
    public int action;
    public int iconRes;
    public String title;
    public String subtitle;
    public int viewType;
    public Object adData;

    public MenuItemState(int action, int viewType, int iconRes, String title, String subtitle) {
        this.action = action;
        this.viewType = viewType;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
    }

    /** The options of a news item, in the order the sheet shows them. */
    public static ArrayList<MenuItemState> loadItems(Activity activity) {
        ArrayList<MenuItemState> items = new ArrayList<>();
        items.add(new MenuItemState(4, 4, R.drawable.ic_news_menu_save, activity.getString(R.string.news_menu_save), activity.getString(R.string.news_menu_save_sub)));
        items.add(new MenuItemState(10, 0, R.drawable.ic_news_menu_action10, activity.getString(R.string.menu_less_like_this), activity.getString(R.string.menu_less_like_this_sub)));
        items.add(new MenuItemState(1, 1, R.drawable.ic_menu_hide_source, activity.getString(R.string.menu_hide_source), activity.getString(R.string.menu_hide_source_sub)));
        items.add(new MenuItemState(2, 2, R.drawable.ic_menu_hide_topic, activity.getString(R.string.menu_unfollow_topic), activity.getString(R.string.menu_unfollow_topic_sub)));
        items.add(new MenuItemState(7, 0, R.drawable.ic_notify_on, activity.getString(R.string.notify_story_updates), activity.getString(R.string.news_menu_notify_sub)));
        items.add(new MenuItemState(5, 0, R.drawable.ic_menu_font_size, activity.getString(R.string.menu_font_size), activity.getString(R.string.menu_font_size_sub)));
        items.add(new MenuItemState(6, 0, R.drawable.ic_menu_report, activity.getString(R.string.menu_report), activity.getString(R.string.menu_report_sub)));
        items.add(new MenuItemState(8, 0, R.drawable.ic_news_menu_action8, activity.getString(R.string.menu_remove_content), activity.getString(R.string.menu_remove_content_sub)));
        return items;
    }
}

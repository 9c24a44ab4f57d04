package com.example.hmo.bns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Topic;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionTask2;
import unnamed.ActivityCallbackTask;
import unnamed.LocaleUtils2;
import unnamed.BackgroundTask2;
import unnamed.BackgroundTask4;
import unnamed.ClickListener2;
import unnamed.NewsFeedAdapter;
import unnamed.ThemedActivity;

/**
 * A topic's page (extra "topic"): its news, paged, and a button to follow the topic. The first
 * page comes from BackgroundTask2 kind 7 (by topicKey and lastNewsId), the next ones from
 * BackgroundTask3 kind 22 (by page) when the list scrolls near its end; ActionTask2 kind 8
 * refreshes the topic itself.
 */
public class NewsTopicActivity extends ThemedActivity {
    public static final int REQUEST_CODE = 1207;

    public Topic topic;
    /** The key the first page is fetched by: the topic id, or its title for title-only topics. */
    public String topicKey = "";
    public int lastNewsId = 0;
    public int page = 1;
    public City city;
    /** The page fetched last. */
    public ArrayList<News> newsList = new ArrayList<>();
    /** What the list shows. */
    public final ArrayList<News> items = new ArrayList<>();
    public Boolean isLoading = Boolean.FALSE;
    public BackgroundTask4 loadTask;

    public NewsFeedAdapter newsAdapter;
    public RecyclerView newsRecycler;
    public StaggeredGridLayoutManager layoutManager;
    public ProgressBar progressBar;
    public View messageView;
    public TextView messageTitle;
    public TextView messageText;
    public ImageView messageIcon;
    public Button messageAction;
    public LinearLayout suggestionsView;
    public TextView titleView;
    public Button followButton;

    /** Shows the first page. */
    public static void displayNews(NewsTopicActivity activity, ArrayList<News> list) {
        activity.items.clear();
        if (list != null) {
            activity.items.addAll(list);
        }
        activity.page = 1;
        activity.lastNewsId = lastId(activity.items, activity.lastNewsId);
    }

    /** Adds the next page under what is shown. */
    public static void appendNews(NewsTopicActivity activity, ArrayList<News> list) {
        if (list.isEmpty()) {
            return;
        }
        activity.items.addAll(list);
        activity.page++;
        activity.lastNewsId = lastId(activity.items, activity.lastNewsId);
    }

    private static int lastId(ArrayList<News> list, int fallback) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) != null && list.get(i).getId() > 0) {
                return list.get(i).getId();
            }
        }
        return fallback;
    }

    /**
     * A local topic whose news depend on the reader's town while no town is set: asks the reader
     * to choose one.
     */
    public static void showSetupRequest(NewsTopicActivity activity) {
        activity.showMessage(activity.getString(R.string.topic_setup_title), R.drawable.core_ic_no_results,
                activity.getString(R.string.topic_setup_message));
        activity.messageAction.setText(R.string.topic_setup_action);
        activity.messageAction.setVisibility(View.VISIBLE);
        activity.messageAction.setOnClickListener(v -> {
            activity.startActivityForResult(new Intent(activity, Favorite_locale.class), REQUEST_CODE);
        });
    }

    /**
     * No local news: offers the topics the server suggests instead ("suggestions": names, or
     * objects with a name), each opening a topic page of its own.
     */
    public static void showLocalSuggestions(NewsTopicActivity activity, JSONObject config) {
        activity.showMessage(activity.getString(R.string.nothing_found_title), R.drawable.core_ic_no_results, activity.getString(R.string.nothing_found_body));
        LinearLayout box = activity.suggestionsView;
        box.removeAllViews();
        JSONArray suggestions = config.optJSONArray("suggestions");
        for (int i = 0; suggestions != null && i < suggestions.length(); i++) {
            JSONObject object = suggestions.optJSONObject(i);
            String name = object != null ? object.optString("name") : suggestions.optString(i);
            if (name == null || name.trim().isEmpty()) {
                continue;
            }
            TextView chip = (TextView) activity.getLayoutInflater().inflate(R.layout.topic_suggestion_chip, box, false);
            chip.setText(name);
            chip.setOnClickListener(new ClickListener2(17, activity, name));
            box.addView(chip);
        }
        box.setVisibility(box.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /** The server's settings for this topic: a display title and whether it can be followed. */
    public static void applyTopicConfig(NewsTopicActivity activity, JSONObject config) {
        if (config == null) {
            return;
        }
        String title = config.optString("title", "").trim();
        if (!title.isEmpty()) {
            activity.titleView.setText(title);
        }
        activity.followButton.setVisibility(config.optInt("follow", 1) == 1 ? View.VISIBLE : View.GONE);
    }

    public final void showMessage(String title, int iconRes, String message) {
        messageView.setVisibility(View.VISIBLE);
        newsRecycler.setVisibility(View.GONE);
        messageTitle.setText(title);
        messageText.setText(message);
        try {
            messageIcon.setImageResource(iconRes);
        } catch (Exception ignored) {
        }
        messageAction.setVisibility(View.GONE);
        suggestionsView.setVisibility(View.GONE);
    }

    /** Title and follow state of the topic as last loaded. */
    public final void showTopic() {
        if (topic == null) {
            return;
        }
        titleView.setText(topic.getTitle());
        boolean followed = Topic.isTopicFollowed(topic.getId(), this, Boolean.TRUE);
        followButton.setText(followed ? R.string.topic_following : R.string.topic_follow);
        followButton.setSelected(followed);
    }

    public final void toggleFollow() {
        if (topic == null) {
            return;
        }
        boolean followed = Topic.isTopicFollowed(topic.getId(), this, Boolean.TRUE);
        Topic.updateTopicFollow(this, topic, !followed);
        showTopic();
    }

    public final void reload() {
        if (isLoading) {
            return;
        }
        lastNewsId = 0;
        page = 1;
        loadTask = new BackgroundTask2(this);
        loadTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_topic);
        topic = (Topic) getIntent().getSerializableExtra("topic");
        if (topic == null) {
            finish();
            return;
        }
        topicKey = topic.getId() > 0 && topic.getId() != 14 ? String.valueOf(topic.getId()) : topic.getTitle();
        city = new City();
        city.setCountryShortName(LocaleUtils2.getCountry(this));

        titleView = findViewById(R.id.topic_title);
        followButton = findViewById(R.id.topic_follow);
        progressBar = findViewById(R.id.topic_progress);
        newsRecycler = findViewById(R.id.topic_news);
        messageView = findViewById(R.id.topic_message);
        messageTitle = findViewById(R.id.topic_message_title);
        messageText = findViewById(R.id.topic_message_text);
        messageIcon = findViewById(R.id.topic_message_icon);
        messageAction = findViewById(R.id.topic_message_action);
        suggestionsView = findViewById(R.id.topic_suggestions);
        findViewById(R.id.topic_back).setOnClickListener(v -> onBackPressed());
        followButton.setOnClickListener(v -> toggleFollow());
        messageAction.setVisibility(View.GONE);
        showTopic();

        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        newsRecycler.setLayoutManager(layoutManager);
        newsAdapter = new NewsFeedAdapter(this, items, 0, null);
        newsRecycler.setAdapter(newsAdapter);

        BackgroundTask2 first = new BackgroundTask2(this);
        loadTask = first;
        // Pages after the first are asked for near the end of the list.
        newsRecycler.addOnScrollListener(new ActivityCallbackTask(first, layoutManager, 6));
        first.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
        new ActionTask2(this, 8).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from choosing a town: the local topic can load now.
        if (requestCode == REQUEST_CODE) {
            reload();
        }
    }
}

/*
 * Shows one topic's title, round cover image and list of rooms, with a join button,
 * pull-to-refresh and incremental scrolling. onCreate needs both a logged-in user and a Topic
 * passed as the "Topic ID" serializable extra, and finishes otherwise. It then binds the views and
 * wires the listeners with this activity. Each onResume starts a TopicRoomsLoadTask for the topic
 * on BackgroundTask4.EXECUTOR, so the rooms load on first display and again on every return to the
 * screen.
 */
package com.example.hmo.bns.rooms.presentation.section;

import com.bumptech.glide.RequestBuilder;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.model.Topic;

import unnamed.BackgroundTask4;
import unnamed.IncrementalScrollListener;
import unnamed.GroupInviteAdapter;
import unnamed.ThemedActivity;
import unnamed.ActionDispatcher2;
import unnamed.TopicClickListener;
import unnamed.TopicRoomsLoadTask;

public class TopicRoomsActivity extends ThemedActivity {

    public static final int DEFAULT_VALUE = 0;
    public GroupInviteAdapter adapter;
    public String userName;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public Topic topic;
    public ImageView coverImage;
    public TextView titleView, emptyView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public Button joinButton;

    public StringBuilder textBuffer = new StringBuilder();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any failure reading or casting the extra becomes null, for example a
            // ClassCastException when the value is not a Topic. The check below then handles that
            // null.
            topic = (Topic) getIntent().getSerializableExtra("Topic ID");
        } catch (Exception e) {
            topic = null;
        }
        // Finishing here makes Android skip onResume, so onResume can rely on topic and the
        // current user being non-null.
        if (User.loadCurrentUser(this) == null || topic == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_topic_rooms);

        // The current user's id is kept as a string and parsed to an int in onResume.
        userName = User.loadCurrentUser(this).getId();

        toolbar = findViewById(R.id.toolbar_topic);
        recyclerView = findViewById(R.id.topic_rooms_recycler_view);
        coverImage = findViewById(R.id.topic_cover_image);
        titleView = findViewById(R.id.topic_title_view);
        joinButton = findViewById(R.id.join_topic_button);
        progressBar = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.status_text);
        swipeRefresh = findViewById(R.id.swipe_refresh);

        joinButton.setOnClickListener(new TopicClickListener(this, 0));
        toolbar.setNavigationOnClickListener(new TopicClickListener(this, 1));
        swipeRefresh.setOnRefreshListener(new ActionDispatcher2(this, 13));

        adapter = new GroupInviteAdapter(0, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new IncrementalScrollListener(this, 13));

        titleView.setText(topic.getTopicName());

        try {
            // Glide loads the image cropped to a circle and shows default_topic_cover until it is
            // ready. Any exception from building the request is swallowed, so the rest of the
            // screen still appears.
            RequestBuilder request = (RequestBuilder) Glide.with(this).load(topic.getTopicImg()).circleCrop();
            RequestBuilder withPlaceholder = (RequestBuilder) request.placeholder(R.drawable.default_topic_cover);
            withPlaceholder.into(coverImage);
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        int topicId = topic.getTopicId();
        // The stored user id must be a decimal integer, otherwise Integer.parseInt throws
        // NumberFormatException here.
        int userId = Integer.parseInt(userName);
        TopicRoomsLoadTask topicRoomsLoadTask = new TopicRoomsLoadTask(this, topicId, 0);
        topicRoomsLoadTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
    }
}

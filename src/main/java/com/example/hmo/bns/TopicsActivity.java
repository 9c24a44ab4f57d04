/*
 * Shows Topic rows in a single-column StaggeredGridLayoutManager through a RowHolder adapter built
 * on the topics list. onCreate starts ActionTask2 kind 27 on the shared BackgroundTask4 executor
 * and keeps it in loadTask. The back button uses ActionClickListener kind 25, and StartGoToTopics
 * opens DashboardActivity and finishes.
 */
package com.example.hmo.bns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.Topic;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.ActionTask2;
import unnamed.BackgroundTask4;
import unnamed.BottomBarActivity;
import unnamed.RowHolder;

public class TopicsActivity extends BottomBarActivity {

    /**
     * 变量初始化
     */
    public AppCompatImageButton backButton;
    public RecyclerView topicsList;
    public StaggeredGridLayoutManager layoutManager;
    public final ArrayList<Topic> topics = new ArrayList<>();
    /**
     * Set to this in onCreate and passed to RowHolder as its activity.
     */
    public TopicsActivity activity;
    public ActionTask2 loadTask;
    public View progressView, contentView;
    public int selectedPosition = 0;
    /** Topics appended by the running load; ActionTask2 kind 27 spaces the ad rows by it. */
    public int loadedCount = 0;

    public Boolean hasChanges = false;

    @Override

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topics);

        selectedPosition = 0;

        //初始化UI组件
        progressView = findViewById(R.id.progressLayout);
        topicsList = findViewById(R.id.topicList);
        ScrollView scrollView = findViewById(R.id.topicsScrollView);
        ImageButton btn = findViewById(R.id.homeButton);
        TextView titleTopic = findViewById(R.id.pageTitle);
        backButton = findViewById(R.id.backButton);
        activity = this;
        contentView = findViewById(R.id.mainContent);

        // Create the layout manager for the list
        layoutManager = new StaggeredGridLayoutManager(1, 1);

        // Set the layout manager for the RecyclerView list
        topicsList.setLayoutManager(layoutManager);

        // Set the adapter 用 自定义 行 类型
        RowHolder rowAdapter = new RowHolder(activity, topics);
        // The adapter is given the same topics list instance that this activity holds.
        topicsList.setAdapter(rowAdapter);

        // back button
        backButton.setOnClickListener(new ActionClickListener(this, 25));

        // this next task 初始化 单元 的 列表
        (loadTask = new ActionTask2(this, 27)).executeOn(BackgroundTask4.EXECUTOR, new String[0]);

    }

    /**
     * Takes a View only so it fits the click-handler signature; the view is never read. It opens
     * the dashboard and finishes this activity.
     */
    public void StartGoToTopics(View view) {

        Intent intent = new Intent(this, DashboardActivity.class);

        startActivity(intent);finish();
    }
}

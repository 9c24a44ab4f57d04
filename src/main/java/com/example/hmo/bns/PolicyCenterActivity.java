/*
 * Shows a list of items loaded in the background in a one-column grid, with an empty-state panel
 * that can take the list's place. onCreate binds the views and reads whether a notification opened
 * the screen. It then attaches a MultiTypeAdapter that holds the same items list as this activity
 * and calls reloadItems. reloadItems empties that shared list, redraws the adapter and replaces
 * any running BackgroundTask3 with a new one that is given this activity. When the notification
 * flag is set, Back opens DashboardActivity instead of popping.
 */
package com.example.hmo.bns;

import unnamed.BackgroundTask4;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import unnamed.BackgroundTask3;
import unnamed.BottomBarActivity;
import unnamed.MultiTypeAdapter;
import unnamed.PolicyClickListener;
import unnamed.PolicyRefreshListener;

public class PolicyCenterActivity extends BottomBarActivity {

    public static final int DEFAULT_STATE = 0;

    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public StaggeredGridLayoutManager layoutManager;
    public View emptyView;
    public TextView emptyMessage, emptyHeading;
    public AppCompatImageView emptyIcon;
    public Button retryButton;
    public ImageButton infoButton;
    public SwipeRefreshLayout swipeRefresh;
    public ImageButton menuButton, clearButton;
    public TextView headerTitle;
    public MultiTypeAdapter adapter;
    /**
     * Shared by reference with the adapter (assigned in onCreate), so clearing or filling it here
     * changes what the list shows once the adapter is refreshed.
     */
    public final ArrayList items = new ArrayList();
    public BackgroundTask3 pageLoader;
    public Boolean lastNotified = false;

    public boolean isActive = true;
    public boolean fromNotification = false;

    /**
     * Hides the list and fills the empty panel with the given heading, icon resource and message;
     * this method does not make the list visible again.
     */
    public final void showEmptyState(String title, int icon, String message) {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyMessage.setText(message);
        emptyHeading.setText(title);
        emptyIcon.setImageResource(icon);
    }

    public final void reloadItems() {
        // Cleared before the adapter refresh so old rows vanish at once, before the new task has
        // produced anything.
        items.clear();
        try {
            adapter.refresh();
        } catch (Exception e) {
        }
        // On the first call pageLoader is still null, so cancel throws and the catch lets the
        // method go on to start the first task. Each step has its own try, so a failed refresh
        // cannot block the new load.
        try {
            pageLoader.cancel(true);
            pageLoader = null;
        } catch (Exception e) {
        }
        pageLoader = new BackgroundTask3(this);
        pageLoader.execute(BackgroundTask4.executor, new String[0]);
    }

    @Override
    public final void onBackPressed() {
        if (fromNotification) {
            // The notification path opens the dashboard with an upward enter animation instead of
            // returning to the screen below; this activity is not finished here.
            startActivity(new Intent(this, DashboardActivity.class));

            overridePendingTransition(com.example.hmo.bns.R.anim.enter_up, com.example.hmo.bns.R.anim.no_anim);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_center);
        try {
            // An absent extra gives null, so equals throws into the catch and fromNotification
            // stays false; only the exact value ok sets it.
            Intent intent = getIntent();
            String value = intent.getStringExtra("notification");
            if (value.equals("ok")) {
                fromNotification = true;
            }
        } catch (Exception e) {
        }
        progressBar = (ProgressBar) findViewById(R.id.pb);
        recyclerView = (RecyclerView) findViewById(R.id.all_notf_rv);
        emptyView = findViewById(R.id.empty_view);
        emptyMessage = (TextView) findViewById(R.id.mesg);
        emptyHeading = (TextView) findViewById(R.id.empty_hdr);
        emptyIcon = (AppCompatImageView) findViewById(R.id.img);
        retryButton = (Button) findViewById(R.id.btn);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        infoButton = (ImageButton) findViewById(R.id.info);
        menuButton = (ImageButton) findViewById(R.id.menu);
        clearButton = (ImageButton) findViewById(R.id.clean);
        headerTitle = (TextView) findViewById(R.id.hdr_txt);
        clearButton.setColorFilter(getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        headerTitle.setTextColor(getResources().getColor(R.color.white));
        try {
            // One span with orientation 1 (vertical), so the staggered grid behaves as a plain
            // vertical list.
            layoutManager = new StaggeredGridLayoutManager(1, 1);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new MultiTypeAdapter(18);
            adapter.items = items;
            adapter.context = this;
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
        }
        menuButton.setOnClickListener(new PolicyClickListener(this, 0));
        infoButton.setOnClickListener(new PolicyClickListener(this, 1));
        swipeRefresh.setOnRefreshListener(new PolicyRefreshListener(this, 18));
        // The first load starts only after the adapter and swipe listener are attached.
        reloadItems();
        retryButton.setOnClickListener(new PolicyClickListener(this, 2));
    }
}

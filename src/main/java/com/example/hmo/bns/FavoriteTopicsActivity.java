/*
 * Lists the user's favourite topics in a single-column RecyclerView and shows an empty-state view
 * when there are none. onCreate runs PollRunnable, then chooses between the list and the empty
 * view from the size of topics, then attaches a RowHolder adapter over that same list.
 */
package com.example.hmo.bns;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import unnamed.ActionClickListener;
import unnamed.BottomBarActivity;
import unnamed.LocaleUtils2;
import unnamed.PollRunnable;
import unnamed.RowHolder;

public class FavoriteTopicsActivity extends BottomBarActivity {

    public ImageButton backButton;
    public RecyclerView topicList;
    public TextView titleView3;
    public ImageButton clearButton;
    public LinearLayout emptyView;
    public ArrayList topics = new ArrayList();
    public Button searchButton;

    /**
     * Starts the multi-search screen and finishes this one, so pressing back there does not return
     * here.
     */
    public void gotomultisearch(View view) {
        startActivity(new Intent(this, MultiSearchACtivity.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_topics);
        backButton = findViewById(R.id.back_btn);
        topicList = findViewById(R.id.modal_container);
        searchButton = findViewById(R.id.detail_tag_modal_btn);
        emptyView = findViewById(R.id.detail_tag_modal_empty_container);

        try {
            clearButton = findViewById(R.id.clear_btn);
            titleView3 = findViewById(R.id.title_ctv2);
            clearButton.setColorFilter(getColor(R.color.theme_icon_tint), PorterDuff.Mode.SRC_IN);
            titleView3.setTextColor(getResources().getColor(R.color.theme_icon_tint));
        } catch (Exception ignored) {
        }

        OkHttpClient httpClient = LocaleUtils2.httpClient;
        // The back button uses the shared ActionClickListener with action code 5.
        backButton.setOnClickListener(new ActionClickListener(this, 5));

        try {
            searchButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_forward, 0);
        } catch (Exception ignored) {
        }

        // onCreate runs on the UI thread, so runOnUiThread executes the runnable at once, before
        // the empty-state check below reads topics.
        runOnUiThread(new PollRunnable(this, 11));

        try {
            // The list or the empty view is chosen once here, from the size of topics at this
            // moment.
            if (topics.size() > 0) {
                emptyView.setVisibility(View.GONE);
                topicList.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                topicList.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

        try {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
            topicList.setLayoutManager(layoutManager);
            // The adapter gets the same topics list object that the empty-state check read.
            RowHolder adapter = new RowHolder(this, topics);
            topicList.setAdapter(adapter);
        } catch (Exception ignored) {
        }
    }
}

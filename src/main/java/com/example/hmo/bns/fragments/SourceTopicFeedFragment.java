/*
 * Loads a news feed for one topic and source. onCreate reads both ids from the arguments.
 * onViewCreated binds a single-column list to items through NewsFeedAdapter and calls reload.
 * reload clears the list and starts an AddCommentPopHolder on the shared BackgroundTask4.executor.
 * appendNews adds news to items with placeholder entries at set positions, and showEmptyState
 * swaps the list for a message panel.
 */
package com.example.hmo.bns.fragments;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.BackgroundTask4;
import unnamed.AddCommentPopHolder;
import unnamed.NewsFeedAdapter;

public class SourceTopicFeedFragment extends Fragment {

    public RecyclerView recyclerView;
    public NewsFeedAdapter adapter;
    public View emptyView;
    public ProgressBar progressBar;
    public StaggeredGridLayoutManager layoutManager;

    public Boolean isLoading = false;
    public int topicId;
    public int sourceId;
    /**
     * reload cancels and clears both tasks before starting a new loadTask.
     */
    public AddCommentPopHolder loadTask;
    public AddCommentPopHolder pagingTask;

    public ArrayList newsList = new ArrayList();
    /**
     * The adapter reads this list by reference. reload clears it and appendNews grows it.
     */
    public final ArrayList items = new ArrayList();
    public TextView emptyTitleText;
    public ImageView emptyImage;
    public TextView emptyMessageText;
    public Button retryButton;

    public SourceTopicFeedFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys must match the writer exactly, space and case included. A missing key or a null arguments bundle
        // leaves the id at 0.
        if (this.getArguments() != null) {
            this.topicId = this.getArguments().getInt("Topic Id");
            this.sourceId = this.getArguments().getInt("Source Id");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.source_topic_feed_fr_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.recyclerView = (RecyclerView)view.findViewById(R.id.all_posts_list);
        this.progressBar = (ProgressBar)view.findViewById(R.id.loading_progress);

        this.emptyView = view.findViewById(R.id.list_empty_view);
        this.emptyTitleText = (TextView)view.findViewById(R.id.list_empty_message);
        this.emptyMessageText = (TextView)view.findViewById(R.id.list_empty_title);
        this.emptyImage = (ImageView)view.findViewById(R.id.list_empty_icon);
        this.retryButton = (Button)view.findViewById(R.id.empty_action_button);

        try {
            this.layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

            this.recyclerView.setLayoutManager(this.layoutManager);

            this.adapter = new NewsFeedAdapter(this.getActivity(), this.items, 0, null);
            this.recyclerView.setAdapter(this.adapter);
        } catch (Exception e) {
        }

        // reload must run only after the adapter is set, because its first step calls
        // notifyDataSetChanged on it.
        this.reload();

        this.retryButton.setOnClickListener(new ActionClickListener(this, 21));
    }

    /**
     * Swaps the list for the empty panel. str is the title, str2 the message and i a drawable
     * resource id. Callable only after onViewCreated has assigned these views.
     */
    public static void showEmptyState(SourceTopicFeedFragment sourceTopicFeedFragment, String str, String str2, int i) {
        sourceTopicFeedFragment.emptyView.setVisibility(View.VISIBLE);
        sourceTopicFeedFragment.recyclerView.setVisibility(View.GONE);
        sourceTopicFeedFragment.emptyMessageText.setText(str2);
        sourceTopicFeedFragment.emptyTitleText.setText(str);
        sourceTopicFeedFragment.emptyImage.setImageResource(i);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    // Clears the feed, cancels running tasks and starts a new load
    public final void reload() {
        // Clearing and notifying first empties the screen before the new load starts.
        this.items.clear();
        this.adapter.notifyDataSetChanged();
        try {
            // On the first call loadTask is null, and the resulting exception is swallowed, so no
            // null check is needed. If cancel throws, the field is not cleared here but is
            // overwritten below.
            this.loadTask.cancel();
            this.loadTask = null;
        } catch (Exception e) {
        }
        try {
            // This follows the same pattern for pagingTask, but nothing replaces it below, so it
            // becomes null only when cancel succeeds.
            this.pagingTask.cancel();
            this.pagingTask = null;
        } catch (Exception e) {
        }
        this.loadTask = new AddCommentPopHolder(this);
        this.loadTask.executeOnExecutor(BackgroundTask4.executor, new String[0]);
    }

    // Appends news, inserting a placeholder item of type 102 at fixed positions
    public static void appendNews(SourceTopicFeedFragment sourceTopicFeedFragment, ArrayList arrayList) {
        // size tracks the list length as entries are added. A type-102 placeholder goes before a
        // news item whenever size is 1, 5, or above 9 and a multiple of 7. Starting from an empty
        // list, A lands at 0, a placeholder at 1, B at 2, C at 3 and D at 4. A second placeholder
        // goes at 5 with E at 6, and later ones fall at 14, 21 and so on.
        ArrayList arrayList2 = sourceTopicFeedFragment.items;
        int size = arrayList2.size();

        // Nothing in this method notifies the adapter, so new rows appear only after a later
        // notify call.
        int count = arrayList.size();
        int index = 0;
        while (index < count) {
            News news = (News) arrayList.get(index);
            index++;
            try {
                if (size != 1 && size != 5 && (size <= 9 || size % 7 != 0)) {
                    arrayList2.add(news);
                    size++;
                } else {
                    News news2 = new News();
                    news2.setViewType(102);
                    arrayList2.add(news2);
                    arrayList2.add(news);
                    size += 2;
                }
            } catch (Exception e) {
            }
        }
    }


}

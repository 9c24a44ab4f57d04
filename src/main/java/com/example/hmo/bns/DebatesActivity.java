/*
 * Lists daily debates in pages and keeps a static cache that lasts across instances, so a reopened
 * screen can show the last list at once. The cache is reused only when its region and language key
 * matches the current one, and a fresh first page is still requested afterwards. Paging uses a
 * cursor string and a hasMore flag, and the loading flag allows one request at a time.
 * setVoteSummary is a static helper that DebateActivity also uses to label a result option.
 */
package com.example.hmo.bns;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.util.BackgroundTasks;

import java.util.ArrayList;

import unnamed.DataLoadTask;
import unnamed.NewsRecyclerListener;
import unnamed.MultiTypeAdapter2;
import unnamed.ThemedActivity;
import unnamed.DebatesLoadCallback;
import unnamed.DebateResultCallback;
import unnamed.ListClickListener;
import unnamed.LocaleUtils2;
import unnamed.TownLookupTask;

public class DebatesActivity extends ThemedActivity {
    public RecyclerView debateList;
    public MultiTypeAdapter2 debateAdapter;
    public boolean loading;
    /**
     * Paging cursor from the previous load; an empty string asks for the first page.
     */
    public String cursor = "";
    public static boolean cachedHasMore;
    public boolean hasMore;
    public boolean needsRefresh;
    public View progressView;
    public TextView emptyText;
    /**
     * The static fields mirror the last loaded list, its cursor, its hasMore flag and the region
     * and language key it was loaded under.
     */
    public static final ArrayList<DailyDebate> cachedDebates = new ArrayList<>();
    public final ArrayList<DailyDebate> debates = new ArrayList<>();
    public static String cachedCursor = "";
    public static String cachedKey = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debates);
        findViewById(R.id.debates_back).setOnClickListener(new ListClickListener(this, 0));
        this.debateList = findViewById(R.id.debates_list);
        this.progressView = findViewById(R.id.debates_progress);
        this.emptyText = findViewById(R.id.debates_empty);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.debateList.setLayoutManager(layoutManager);
        this.debateAdapter = new MultiTypeAdapter2(this, 1);
        this.debateList.setAdapter(this.debateAdapter);
        this.debateList.addOnScrollListener(new NewsRecyclerListener(1, this, layoutManager));
        this.emptyText.setOnClickListener(new ListClickListener(this, 1));
        // Cached debates are only reused for the same locale settings
        String currentKey = LocaleUtils2.regionCode(this) + ":" + LocaleUtils2.languageCode(this);
        // Cached entries only appear if they were loaded under the same region:language key, for
        // example after a language change the cache is skipped.
        if (currentKey.equals(cachedKey) && !cachedDebates.isEmpty()) {
            this.debates.addAll(cachedDebates);
            this.cursor = cachedCursor;
            this.hasMore = cachedHasMore;
            this.progressView.setVisibility(View.GONE);
            this.debateAdapter.notifyDataSetChanged();
        }
        // Runs even when the cache was used, so the shown list is refreshed from the first page.
        this.loadDebates(true);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Only open debates are reloaded, one request per debate, since closed debates no longer
        // change.
        if (this.needsRefresh) {
            this.needsRefresh = false;
            int i = 0;
            while (i < this.debates.size()) {
                DailyDebate debate = this.debates.get(i);
                if (!debate.closed) {
                    int debateId = debate.id;
                    BackgroundTasks.runInSerial(new DataLoadTask(this.getApplicationContext(), debateId, 4), new DebateResultCallback(this, debateId, 0));
                }
                i++;
            }
        }
    }

    public final void loadDebates(boolean removeOld) {
        // A load already in progress makes this call return, so scroll events cannot start
        // overlapping requests.
        if (this.loading) {
            return;
        }
        this.loading = true;
        if (this.debates.isEmpty()) {
            this.progressView.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.GONE);
        }
        Context appContext = this.getApplicationContext();
        // A refresh sends an empty cursor; paging on sends the stored one.
        String paging = removeOld ? "" : this.cursor;
        String currentKey = LocaleUtils2.regionCode(this) + ":" + LocaleUtils2.languageCode(this);
        // The locale key is taken now and given to the callback, so results can be tied to the
        // settings they were requested under.
        BackgroundTasks.runInSerial(new TownLookupTask(appContext, paging, 0), new DebatesLoadCallback(this, removeOld, currentKey, 1));
    }

    public static void setVoteSummary(View view, int percent, int total) {
        try {
            View vView = view;
            TextView percentView = vView.findViewById(R.id.debate_result_title);
            // Produces the percent, a middle dot and the formatted vote count; if the view has no
            // result title, the exception is caught and nothing changes.
            String summary = percent + "% \u00b7 " + LocaleUtils2.formatNumber(total);
            percentView.setText(summary);
        } catch (Exception ignored) {
        }
    }
}

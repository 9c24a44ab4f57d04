/*
 * Plays a news video and manages its comment panel, building on the inherited state of
 * NewsVideoActivity. onCreate reads the intent, starts a NewsVideoTask in mode 1, registers a
 * YouTube player view with the lifecycle if the layout has one, and sets up an optional web view.
 * It also fills a horizontal list with share items. hidecomment toggles the comment panel and
 * stores the choice in the "hidecomment" preference. Both comment-loading buttons go through
 * loadCommentPage. configurePlayer initializes the YouTube player, and it is static so callers
 * pass the activity in.
 */
package com.example.hmo.bns;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.AppDatabase;
import unnamed.Api28Compat;
import unnamed.BackgroundTask4;
import unnamed.ActionDispatcher2;
import unnamed.AppDispatchRunnable;
import unnamed.LocaleUtils2;
import unnamed.MultiTypeAdapter;
import unnamed.NewsVideoTask;
import unnamed.NewsWebViewClient;
import unnamed.PlayerEventListener;
import unnamed.RemoteConfig;
import unnamed.gn2;

public class VideoActivity extends NewsVideoActivity {
    public static final int DEFAULT_VALUE = 0;

    public YouTubePlayerView youTubePlayerView;
    public final String currentUrl = "";

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_video);

        initFromIntent();
        new NewsVideoTask(this, 1)
                .executeOnExecutor(BackgroundTask4.executor, new String[0]);
        PlayerView playerView = findViewById(R.id.video_view);

        View novaYouTubeView = findViewById(R.id.youtube_player_view);
        // The instanceof check also rejects null, so youTubePlayerView stays null when the layout
        // lacks that view, and the lifecycle observer is then skipped.
        if (novaYouTubeView instanceof YouTubePlayerView) {
            this.youTubePlayerView = (YouTubePlayerView) novaYouTubeView;
        }
        if (this.youTubePlayerView != null) {
            this.youTubeLifecycle.addObserver(this.youTubePlayerView);
        }

        Button proceedBtn = findViewById(R.id.btn_proceed_continue);

        View legacyWebView = findViewById(R.id.educationWebView);
        if (legacyWebView instanceof WebView) {
            WebView webView = (WebView) legacyWebView;
            this.webView = webView;
            if (webView != null) {
                webView.setWebViewClient(new NewsWebViewClient(this, 0));
                this.webView.getSettings().setJavaScriptEnabled(true);
                // The compatibility setup runs only on API 28 and above, and its failures are
                // ignored.
                if (Build.VERSION.SDK_INT >= 28) {
                    try {
                        Api28Compat.configure();
                    } catch (Exception e) {
                    }
                }
                this.webView.getSettings().setLoadWithOverviewMode(true);
                this.webView.getSettings().setDomStorageEnabled(true);
            }
        }

        // Editions below 10 read one remote key and the rest read the other. Only the exact value
        // "yes" makes showOnlyBottom true, so the default "" gives false.
        String bottomConfigKey = LocaleUtils2.getEdition(this) < 10 ? "bnglobal_read_news_show_only_bottom" : "uni_read_news_show_only_bottom";
        String bottomOnly = RemoteConfig.getString(this, bottomConfigKey, "");
        boolean showOnlyBottom = bottomOnly.equals("yes");

        ImageButton backButton = findViewById(R.id.btnback_topbar);

        try {
            commentRecycler = findViewById(R.id.comments_recyclerview);
            this.relatedAdapter = new MultiTypeAdapter(new ActionDispatcher2( this, 18));
            // Orientation 0 lays the list out horizontally.
            commentRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
            commentRecycler.setAdapter(this.relatedAdapter);
            MultiTypeAdapter multiTypeAdapter = this.relatedAdapter;
            ArrayList shareItems = AppDatabase.getShareItems();
            ArrayList arrayList = multiTypeAdapter.items;
            // Clearing and notifying before adding means the adapter shows exactly the share
            // items, inserted from position 0 for their full count. An exception anywhere in this
            // block leaves the list as far as it got.
            arrayList.clear();
            multiTypeAdapter.notifyDataSetChanged();
            arrayList.addAll(shareItems);
            multiTypeAdapter.notifyItemRangeInserted(0, arrayList.size());
        } catch (Exception e3) {
        }
    }

    @Override
    public void hidecomment(View v) {
        if (!LocaleUtils2.isCommentHidden(this)) {
            this.commentContainer.setVisibility(View.GONE);
            try {
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
                edit.putBoolean("hidecomment", true);
                edit.commit();
            } catch (Exception e) {
            }
            this.commentToggleButton.setImageResource(R.drawable.ic_nova_chevron_down);
            LocaleUtils2.collapseView(this, this.commentToggleButton);
            LocaleUtils2.collapseView(this, this.commentContainer);
            return;
        }
        try {
            SharedPreferences.Editor edit2 = PreferenceManager.getDefaultSharedPreferences(this).edit();
            edit2.putBoolean("hidecomment", false);
            edit2.commit();
        } catch (Exception e3) {
        }
        // Only the first time comments are opened does it set commentsVisible and reload the
        // article; clearing isFirstOpen stops later toggles from reloading again.
        if (this.isFirstOpen) {
            this.commentsVisible = Boolean.TRUE;
            reloadArticle();
            this.isFirstOpen = false;
        }
        this.commentContainer.setVisibility(View.VISIBLE);
        this.commentToggleButton.setImageResource(R.drawable.ic_nova_chevron_up);
        LocaleUtils2.expandView(this, this.commentToggleButton);
        LocaleUtils2.expandView(this, this.commentContainer);
    }

    @Override
    public void loadAllComments(View v) {
        // Passes 0 where loadMoreComments passes 7; both use the same loading path.
        loadCommentPage(0);
    }

    @Override
    public void loadMoreComments(View v) {
        loadCommentPage(7);
    }

    /**
     * Shows the loading bar, hides the footer and posts an AppDispatchRunnable with code 4
     * carrying the limit. A null commentAdapter makes getClass throw, so the catch hides
     * retryLayout and nothing is posted.
     */
    public final void loadCommentPage(int limit) {
        try {
            this.commentAdapter.getClass();
            this.commentAdapter.getClass();
            this.loadingBar.setVisibility(View.VISIBLE);
            this.footerLayout.setVisibility(View.GONE);
            runOnUiThread(new AppDispatchRunnable(this, limit,4));
        } catch (Exception e) {
            this.retryLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        try {
            throw null;
        } catch (Exception e) {
        }
    }

    @Override
    public final View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        View customView = LocaleUtils2.createCustomView(str, context, attributeSet);
        return customView != null ? customView : super.onCreateView(view, str, context, attributeSet);
    }

    /**
     * The player is initialized only when the view exists, with controls set to 1 and a fixed
     * origin. The news URL is parsed and passed to gn2.a in both cases.
     */
    public static void configurePlayer( VideoActivity videoActivity) {
        YouTubePlayerView youTubePlayerView = videoActivity.youTubePlayerView;
        if (youTubePlayerView != null) {
            PlayerEventListener player = new PlayerEventListener(videoActivity, 1);
            IFramePlayerOptions.Builder builder = new IFramePlayerOptions.Builder();
            builder.controls(1);
            builder.origin("https://www.news-site.example");
            IFramePlayerOptions playerOptions = builder.build();
            youTubePlayerView.initialize(player, playerOptions);
        }
        gn2.a(Uri.parse(videoActivity.news.getUrl()));
    }

}

/*
 * Runs one of many unrelated UI and background jobs chosen by kind, each reading its three untyped
 * arguments by casting them to the types that job expects. A caller builds the runnable with
 * matching arguments and posts it to a thread or executor; a wrong type for the kind fails with a
 * ClassCastException when run. Several jobs pass their results on by posting further runnables
 * (DispatchTask2, CommentsTask, PlusRunnable) or by running a lookup and a callback in serial. Any
 * kind without its own case falls to the default, which loads saved reels.
 */
package unnamed;

import com.example.hmo.bns.R;
import unnamed.ClickListener2;
import com.google.common.collect.ImmutableList;
import androidx.work.WorkManager;
import com.bumptech.glide.request.RequestOptions;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.AttachedSurfaceControl;
import android.view.GestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.window.SurfaceSyncGroup;

import androidx.core.widget.NestedScrollView;
import androidx.work.impl.WorkDatabase;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.FirstRunActivity;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.plus.PlusActivity;
import com.example.hmo.bns.reels.ReelsSavedActivity;
import com.example.hmo.bns.util.BackgroundTasks;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
  /**
   * The three arguments have no fixed meaning; their types and roles depend on kind and are set by
   * the matching case in run.
   */
  public final Object first;

  public final Object second;

  public final Object third;

  /**
   * Selects the case in run; any value without its own case takes the default branch.
   */
  public final int kind;

  public TaskRunnable(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }


  @Override
  public final void run() {
    switch (kind) {
      // Runs the "saved" request with the given cursor on the current thread, then posts the
      // resulting JSON to the activity's UI thread through DispatchTask2 kind 6.
      default: {
        ReelsSavedActivity activity = (ReelsSavedActivity)first;
        Context context = (Context)second;
        String cursor = (String)third;
        JSONObject response = NativeAdHelper.request(context, "saved", "", cursor, 30, null, 0, false);
        activity.runOnUiThread(new DispatchTask2(6, activity, response));
        return;
      }
      // Logs the follow event, builds a User carrying only the sharer's id, and hands it with the
      // activity to DispatchTask2 kind 5 on the shared thread pool.
      case 28: {
        Context context = (Context)first;
        String userId = (String)second;
        Activity activity = (Activity)third;
        AnalyticsHelper.logEvent(context, "reels_follow_sharer");
        User user = new User();
        user.setId(userId);
        BackgroundTask4.THREAD_POOL_EXECUTOR.execute(new DispatchTask2(5, user, activity));
        return;
      }
      // Loads one page of comments for the sheet's reel; result stays null when the post throws or
      // the reply is null, blank or starts with "null", and CommentsTask kind 29 is posted to the
      // list either way.
      case 27: {
        CommentsSheet sheet = (CommentsSheet)first;
        Context context = (Context)second;
        String cursor = (String)third;
        int reelId = sheet.model.id;
        Object result = null;
        try {
          JSONObject request = NativeAdHelper.baseParams(context);
          request.put("action", "list");
          request.put("reel", reelId);
          // A null cursor is sent as an empty string so the key is kept; putting null into a
          // JSONObject would remove it.
          request.put("cursor", cursor == null ? "" : cursor);
          boolean initialized = ApiClient.initialized;
          String response = ApiClient.postJson("https://read.newsreader.example/data/gen03/v16/reels_comments.php",
              request, Boolean.TRUE, 10);
          if (response != null && !response.trim().isEmpty() && !response.startsWith("null")) {
            result = new JSONObject(response);
          }
        } catch (Exception ignored) {
        }
        sheet.recyclerView.post(new CommentsTask(29, sheet, result));
        return;
      }
      // Builds a preview card for the first news item and puts it in the preview frame, replacing
      // whatever was there; it does nothing when the activity is finishing or the list is empty,
      // and exceptions are swallowed.
      case 26: {
        ReadNewsActivity activity = (ReadNewsActivity)first;
        ArrayList news = (ArrayList)second;
        String category = (String)third;
        int pageSize = ReadNewsActivity.PAGE_SIZE;
        try {
          String timeAgo = "";
          if (!activity.isFinishing() && !news.isEmpty()) {
            // The list is stored on the activity before any view work, so it is set even if a
            // later step throws.
            activity.displayedNews = news;

            News item = (News)news.get(0);

            FrameLayout frame = (FrameLayout)activity.findViewById(R.id.preview_frame);
            frame.removeAllViews();

            View view = activity.getLayoutInflater().inflate(R.layout.read_news_preview_card, frame, false);
            TextView badge = (TextView)view.findViewById(R.id.preview_badge);
            // Items whose super kind is "story" get the next-story badge; every other kind gets
            // the related badge.
            badge.setText("story".equals(item.getSuperKind()) ? R.string.preview_next_story : R.string.preview_related);

            TextView headline = (TextView)view.findViewById(R.id.preview_headline);
            headline.setText(item.getTitle());

            String sourceName;
            if (item.getSource() != null && item.getSource().getName() != null) {
              sourceName = item.getSource().getName().toUpperCase();
            } else {
              sourceName = "";
            }

            // A null or non-numeric timestamp makes parseLong throw, leaving timeAgo empty.
            try {
              timeAgo = InterstitialAdManager.formatTimeAgo(Long.parseLong(item.getTemps()), activity, Boolean.TRUE);
            } catch (Exception ignored) {
            }

            TextView info = (TextView)view.findViewById(R.id.preview_info);
            // With source name "abc" the line reads "ABC · " followed by the time text; with no
            // source name only the time text is shown.
            info.setText(!sourceName.isEmpty() ? sourceName + " \u00b7 " + timeAgo : timeAgo);

            ImageView img = (ImageView)view.findViewById(R.id.preview_image);
            img.setClipToOutline(true);

            // The image loads only when a URL is present and the locale setting allows images;
            // otherwise the view is hidden so it takes no space.
            if (item.getImage() != null && !item.getImage().isEmpty() && LocaleUtils2.shouldLoadImages(activity)) {
              com.bumptech.glide.Glide.with(activity).load(item.getImage())
                  .apply(new RequestOptions()).into(img);
            } else {
              img.setVisibility(View.GONE);
            }

            view.setOnClickListener(new ClickListener2(25, activity, category));
            frame.addView(view);

            frame.setVisibility(View.VISIBLE);
            // The swipe threshold is 120 dp in pixels: at density 2.0 it is 240 px.
            float threshold = activity.getResources().getDisplayMetrics().density * 120.0F;

            activity.gestureDetector = new GestureDetector(activity, new PreviewSwipeListener(activity, threshold, category));
          }
        }
        catch (Exception ignored) {
        }
        return;
      }
      // Shrinks the label from 14 sp in 0.5 sp steps until text plus horizontal padding fits the
      // frame width less 20 dp; if even 10 sp does not fit, the label is left at 10 sp.
      case 22: {
        PlusActivity activity = (PlusActivity)first;
        TextView label = (TextView)second;
        FrameLayout frame = (FrameLayout)third;
        int initialState = PlusActivity.STATE_INITIAL;
        int available = frame.getWidth() - activity.dpToPx(20);
        // A frame not yet laid out, or narrower than 20 dp, leaves the text size untouched.
        if (available <= 0) {
          return;
        }

        float size = 14.0F;

        while (size >= 10.0F) {
          // Unit 2 is scaled pixels (sp).
          label.setTextSize(2, size);

          float textWidth = label.getPaint().measureText(label.getText().toString());
          float neededWidth = textWidth + (float) label.getPaddingLeft() + (float) label.getPaddingRight();

          // Example: with 300 px available, 320 px needed at 14 sp and 295 px at 13.5 sp, the loop
          // stops at 13.5 sp.
          if (neededWidth <= (float) available) {
            return;
          }

          size -= 0.5F;
        }

        return;
      }
      // Smoothly scrolls so the target's top sits 16 dp below the viewport top and resets
      // horizontal scroll; smoothScrollBy takes deltas, hence the current scroll is subtracted.
      case 21: {
        PlusActivity activity = (PlusActivity)first;
        NestedScrollView scrollView = (NestedScrollView)second;
        View target = (View)third;
        int initialState = PlusActivity.STATE_INITIAL;
        // Example: target top 500 px, 16 dp = 32 px at density 2, gives 468; with scrollY 100 the
        // scroll delta is 368.
        int top = Math.max(0, target.getTop() - activity.dpToPx(16));
        scrollView.smoothScrollBy(0 - scrollView.getScrollX(), top - scrollView.getScrollY());
        return;
      }
      // Caps the scroll view height to fit the layout's first four children, then posts
      // PlusRunnable kind 2 on the content root even if sizing failed or was skipped.
      case 20: {
        PlusActivity activity = (PlusActivity)first;
        LinearLayout layout = (LinearLayout)second;
        View view = (NestedScrollView)third;
        int initialState = PlusActivity.STATE_INITIAL;

        try {
          // With fewer than four children the height is left as it was.
          if (layout.getChildCount() >= 4) {
            // Height is top padding plus the span from child 0's top to child 3's bottom plus 8
            // dp, capped at 250 dp. Example at density 2: 10 + (400 - 10) + 100 + 16 = 516, capped
            // to 500 px.
            int height = activity.fixedScrollHeight = Math.min(
                layout.getPaddingTop() +
                    layout.getChildAt(3).getTop() -
                    layout.getChildAt(0).getTop() +
                    layout.getChildAt(3).getHeight() +
                    activity.dpToPx(8),
                activity.dpToPx(250));

            ViewGroup.LayoutParams params = view.getLayoutParams();

            params.height = height;

            view.setLayoutParams(params);
          }
        }
        catch (Exception ignored) {
        }

        activity.findViewById(R.id.plus_content_root)
            .post(new PlusRunnable(activity, 2));
        return;
      }
      // Applies fetched social stats to the listed notification news items, then refreshes the
      // inbox list.
      case 18: {
        NotificationActivity act = (NotificationActivity)first;
        ArrayList data = (ArrayList)second;
        HashMap stats = (HashMap)third;

        // The in-progress flag is cleared before the finishing check, so it is reset even when
        // nothing else runs.
        act.socialFetchInProgress = false;
        if (act.isFinishing()) return;

        ArrayList list = act.rawItems;

        int limit = list.size();
        int i = 0;
        while (i < limit) {
          Object entry = list.get(i);
          i++;
          NotificationItem item = (NotificationItem)entry;
          // An item whose id is in data but missing from stats is still marked attached, with its
          // counts unchanged.
          if (NotificationActivity.isNewsItem(item) && data.contains(item.id)) {
            News m = act.toNews(item);
            int[] counts = (int[])stats.get(item.id);
            // A counts array needs at least four entries, read in order as likes, dislikes,
            // comments and the value for setTtPartages.
            if (counts != null) {
              m.setLikes(counts[0]);
              m.setDislikes(counts[1]);
              m.setTtComments(counts[2]);
              m.setTtPartages(counts[3]);
            }

            m.setAttached(Boolean.TRUE);
          }
        }
        try {
          // Exceptions from the refresh, including those from a null adapter, are swallowed.
          act.inboxList.getAdapter().notifyDataSetChanged();
        }
        catch (Exception ignored) {
        }

        return;
      }
      // Fetches the related ad for the category and refreshes the ad controller only when the
      // video has a current object; any failure is swallowed.
      case 17: {
        NewsVideoActivity activity = (NewsVideoActivity)first;
        String cat = (String)second;
        News video = (News)third;

        int initialState = NewsVideoActivity.INITIAL_STATE;
        try {
          activity.relatedAdConfig.fetchAd(cat, activity.sharePlacement, video, activity.getActivityContext(), activity.adController);
          if (video.currentObject != null) {
            activity.adController.refresh();
          }
        } catch (Exception ignore) {
        }
        return;
      }
      case 16: {
        NewsVideoActivity activity = (NewsVideoActivity)first;
        LinearLayout bar = (LinearLayout)second;
        String tag = (String)third;
        int initialState = NewsVideoActivity.INITIAL_STATE;
        // Skipped once the activity is finishing, so no ad is put into a closing screen.
        if (activity.isFinishing()) return;
        AdLoader2.showNativeAdOnUiThread(activity.getActivityContext(), bar, tag, null, "article_top", false);
        return;
      }
      case 15: {
        NewsVideoActivity activity = (NewsVideoActivity)first;
        String src = (String)second;
        Boolean enable = (Boolean)third;
        int initialState = NewsVideoActivity.INITIAL_STATE;
        // Skipped when the activity is finishing or destroyed, so applyValue never runs on a
        // torn-down activity.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        activity.applyValue(src, enable);
        return;
      }
      // Runs the search request with the trimmed query and appends the parsed reels to out only
      // when the response has enabled set to true; out is filled in place and a failure adds
      // nothing.
      case 14: {
        SearchTask search = (SearchTask)first;
        Context context = (Context)second;
        ArrayList out = (ArrayList)third;

        try {
          JSONObject resp =
              NativeAdHelper.request(context, "search", search.query.trim(), "", 10, null, 0, false);
          if (resp != null && resp.optBoolean("enabled", false)) {
            out.addAll(ReelItem.parseList(resp.optJSONArray("reels")));
          }
        } catch (Exception ignore) {
        }
        return;
      }
      // Requests a pinned widget, then records the preference; if the request throws, the
      // preference is not written.
      case 12: {
        AppWidgetManager manager = (AppWidgetManager)first;
        ComponentName provider = (ComponentName)second;
        DashboardActivity activity = (DashboardActivity)third;
        try {
          NotificationChannels.requestPinWidget(manager, provider);
          LocaleUtils2.setPref(activity, "LocalPulse", "widget_pin");
        } catch (Exception ignored) {
        }

        return;
      }
      // Shows the progress view, then runs the town lookup and the follow-offer callback in
      // serial, giving the lookup the application context rather than the activity.
      case 8: {
        FirstRunActivity activity = (FirstRunActivity)first;
        View progress = (View)second;
        String town = (String)third;
        int flags = FirstRunActivity.DEFAULT_FLAG;
        Context appContext = activity.getApplicationContext();
        progress.setVisibility(View.VISIBLE);
        TownLookupTask lookup = new TownLookupTask(town, appContext, 1);
        FollowOfferCallback onDone = new FollowOfferCallback(activity, town, progress, 7);
        BackgroundTasks.runInSerial(lookup, onDone);
        return;
      }
      // The task is completed with null in finally, so anything waiting on it is released even if
      // handleIntent throws; that exception still leaves run.
      case 7: {
        FirebaseMessagingService service = (FirebaseMessagingService)first;
        Intent intent = (Intent)second;
        TaskCompletionSource completion = (TaskCompletionSource)third;
        try {
          service.handleIntent(intent);
        }
        finally {
          completion.setResult(null);
        }

        return;
      }
      // Copies like and dislike counts from the JSON, with missing keys read as 0 and negatives
      // clamped to 0 (for example -3 becomes 0), then runs the callback, swallowing its
      // exceptions.
      case 4: {
        Comment comment = (Comment)first;
        JSONObject json = (JSONObject)second;
        Runnable callback = (Runnable)third;
        int likes = json.optInt("likes");
        comment.setLikecomment(Math.max(0, likes));
        int dislikes = json.optInt("dislikes");
        comment.setDislikecomment(
            Math.max(0, dislikes));
        try {
          callback.run();
        }
        catch (Exception ignored) {
        }
        return;
      }
      case 1: {
        Context context = (Context)first;
        CountryModel country = (CountryModel)second;
        CountryCallback callback = (CountryCallback)third;
        // The saved-country check runs after this save; compareAndSet lets only one caller flip
        // the flag from false to true, even across threads.
        AppSettings.saveCountry(context, country);
        // the automatic country choice is reported only once per process
        if (LocaleUtils2.getSavedCountry(context) == null
            && CountrySelection.autoCountryLogged.compareAndSet(false, true)) {
          try {
            LocaleUtils2.setPref(context, "bn_auto_country", "picker");
          } catch (Exception ignored) {
          }
        }
        // The callback runs whether or not the preference was written, including when setPref
        // throws.
        callback.onApplied();
        return;
      }
    }
  }
}

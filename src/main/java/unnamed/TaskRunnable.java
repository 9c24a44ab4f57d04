package unnamed;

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

/**
 * One Runnable for many jobs. The three slots are cast according to kind, so they must hold the
 * types that kind expects or run throws ClassCastException. Any kind not listed, including values
 * above 28, takes the default branch.
 */
public final class TaskRunnable implements Runnable {
  public final Object first;

  public final Object second;

  public final Object third;

  public final int kind;

  public TaskRunnable(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * If the future fails or is interrupted, reschedule stays true.
   */
  private final void finishWork() {
    ListenerRegistry registry = (ListenerRegistry)first;
    ExperimentFuture ticket = (ExperimentFuture)second;
    WorkSpec workSpec = (WorkSpec)third;
    boolean reschedule = true;
    try {
      reschedule = (Boolean)ticket.future.get();
    } catch (InterruptedException | ExecutionException ignored) {
    }

    PlaybackEventInfo info;
    ArrayList listeners;
    synchronized(registry.lock) {
      info = LocaleUtils.toInfo(workSpec.spec);

      String id = info.id;
      // Identity comparison: a newer spec registered under the same id is left in place.
      if (registry.lookup(id) == workSpec) {
        registry.remove(id);
      }

      TaskLog.get().log(ListenerRegistry.TAG,
          ListenerRegistry.class.getSimpleName() + " " + id + " executed; reschedule = " + reschedule);

      // Listeners are copied under the lock and notified outside it, so callbacks never run while
      // the lock is held, and a listener may change the registry without disturbing this loop.
      listeners = new ArrayList<>(registry.listeners);
    }

    int size = listeners.size();
    int i = 0;
    while (i < size) {
      Object listener = listeners.get(i);
      i++;
      ((EventListener2)listener).onEvent(info, reschedule);
    }
  }

  @Override
  public final void run() {
    switch (kind) {
      default: {
        ReelsSavedActivity activity = (ReelsSavedActivity)first;
        Context context = (Context)second;
        String cursor = (String)third;
        int initialState = ReelsSavedActivity.initialState;
        // Fetches up to 30 saved items after the cursor on this thread, then posts the response,
        // which may be null, to the activity handler.
        JSONObject response = NativeAdHelper.request(context, "saved", "", cursor, 30, null, 0, false);
        activity.handler.post(new ReelsTask(6, activity, response));
        return;
      }
      case 28: {
        Context context = (Context)first;
        String userId = (String)second;
        Activity activity = (Activity)third;
        // Only the user id is set before the follow job is handed to the background executor.
        EventTracker.track(context, "reels_follow_sharer");
        User user = new User();
        user.setId(userId);
        BackgroundTask4.THREAD_POOL_EXECUTOR.execute(new ReelsTask(5, user, activity));
        return;
      }
      case 27: {
        ReelCommentsSheet sheet = (ReelCommentsSheet)first;
        Context context = (Context)second;
        String cursor = (String)third;
        int reelId = sheet.reel.id;
        Object result = null;
        try {
          JSONObject request = NativeAdHelper.baseParams(context);
          request.put("action", "list");
          request.put("reel", reelId);
          // A null cursor is sent as an empty string.
          request.put("cursor", cursor == null ? "" : cursor);
          boolean initialized = ApiClient.initialized;
          String response = ApiClient.postJson("https://read.newsreader.example/data/gen03/v16/reels_comments.php",
              request, Boolean.TRUE, 10);
          // A failure, a blank body or a body starting with "null" leaves result null. It is still
          // posted, so the sheet gets a callback on every path.
          if (response != null && !response.trim().isEmpty() && !response.startsWith("null")) {
            result = new JSONObject(response);
          }
        } catch (Exception ignored) {
        }
        sheet.handler.post(new CommentsTask(29, sheet, result));
        return;
      }
      case 26: {
        ReadNewsActivity activity = (ReadNewsActivity)first;
        ArrayList news = (ArrayList)second;
        String category = (String)third;
        int pageSize = ReadNewsActivity.PAGE_SIZE;
        try {
          String timeAgo = "";
          // Nothing is shown when the activity is finishing or the list is empty. Any exception in
          // building the preview is swallowed.
          if (!activity.isFinishing() && !news.isEmpty()) {
            activity.displayedNews = news;

            // Only the first item of the list is previewed.
            News item = (News)news.get(0);

            FrameLayout frame = (FrameLayout)activity.findViewById(2131364426);
            frame.removeAllViews();

            View view = activity.getLayoutInflater().inflate(2131559207, frame, false);
            TextView badge = (TextView)view.findViewById(2131364424);
            badge.setText("story".equals(item.getType()) ? 2131953601 : 2131953600);

            TextView headline = (TextView)view.findViewById(2131364427);
            headline.setText(item.getTitle());

            String sourceName;
            if (item.getSource() != null && item.getSource().getName() != null) {
              sourceName = item.getSource().getName().toUpperCase();
            } else {
              sourceName = "";
            }

            // A missing or non-numeric timestamp leaves timeAgo empty.
            try {
              timeAgo = InterstitialAdManager.formatTimeAgo(Long.parseLong(item.getTimestamp()), activity, Boolean.TRUE);
            } catch (Exception ignored) {
            }

            TextView info = (TextView)view.findViewById(2131364425);
            // With no source name only the time is shown. With a name, the separator stays even
            // when the time is empty.
            info.setText(!sourceName.isEmpty() ? sourceName + " \u00b7 " + timeAgo : timeAgo);

            ImageView img = (ImageView)view.findViewById(2131364423);
            img.setClipToOutline(true);

            // The image is hidden (GONE) when there is no URL or image loading is turned off.
            if (item.getImageUrl() != null && !item.getImageUrl().isEmpty() && LocaleUtils2.shouldLoadImages(activity)) {
              com.bumptech.glide.a.c(activity).c(activity).m(item.getImageUrl())
                  .a(new RequestOptions().defaults()).J(img);
            } else {
              img.setVisibility(8);
            }

            view.setOnClickListener(new ClickListener2(25, activity, category));
            frame.addView(view);

            frame.setVisibility(0);
            // Swipe threshold of 120dp in pixels, e.g. density 2.0 gives 240px.
            float threshold = activity.getResources().getDisplayMetrics().density * 120.0F;

            // A new detector replaces the previous one each time a preview is shown.
            activity.gestureDetector = new GestureDetector(activity, new SwipeListener(activity, threshold, category));
          }
        }
        catch (Exception ignored) {
        }
        return;
      }
      case 25:
        finishWork();
        return;
      case 24: {
        BillingManager manager = (BillingManager)first;
        boolean[] done = (boolean[])second;
        ResultCallback14 callback = (ResultCallback14)third;
        ComponentHolder params = new ComponentHolder(17);
        List list = Collections.singletonList(new ProductItem());
        if (list != null && !list.isEmpty()) {
          HashSet<String> types = new HashSet<>();
          for (Object product : list) {
            types.add("subs");
          }

          // Each failed check only logs, so the callback is never called on those paths.
          if (types.size() <= 1) {
            if ((params.delegate = ListUtils.toImmutable(list)) != null) {
              DelegatingHolder query = new DelegatingHolder(params);
              ((BillingConnection)manager.client).queryProductDetails(query,
                  new FollowOfferCallback(manager, done, callback, 11));
            } else {
              Logger2.error("Product list must be set to a non empty list.");
            }
          } else {
            Logger2.error("All products should be of the same product type.");
          }
        } else {
          Logger2.error("Product list cannot be empty.");
        }
        return;
      }
      case 23: {
        boolean[] bStates = (boolean[])first;
        ResultCallback14 callback = (ResultCallback14)second;
        ProductResult details = (ProductResult)third;
        // A one-shot guard: the first run with a given array delivers details, and later runs with
        // the same array do nothing.
        if (!bStates[0]) {
          bStates[0] = true;
          callback.onResult(details);
        }
        return;
      }
      case 22: {
        PlusActivity activity = (PlusActivity)first;
        TextView label = (TextView)second;
        FrameLayout frame = (FrameLayout)third;
        int initialState = PlusActivity.initialState;
        // Width minus 20dp. Zero or less, as before layout, returns without touching the text
        // size.
        int available = frame.getWidth() - activity.dpToPx(20);
        if (available <= 0) {
          return;
        }

        float size = 14.0F;

        // Tries 14sp, 13.5sp, and so on down to 10sp (9 sizes) and stops at the first size where
        // text plus padding fits. If none fits, the text stays at 10sp.
        while (size >= 10.0F) {
          label.setTextSize(2, size);

          float textWidth = label.getPaint().measureText(label.getText().toString());
          float neededWidth = textWidth + (float) label.getPaddingLeft() + (float) label.getPaddingRight();

          if (neededWidth <= (float) available) {
            return;
          }

          size -= 0.5F;
        }

        return;
      }
      case 21: {
        PlusActivity activity = (PlusActivity)first;
        NestedScrollView scrollView = (NestedScrollView)second;
        View target = (View)third;
        int initialState = PlusActivity.initialState;
        // Target sits 16dp below the top edge, clamped at 0 when the target is near the start.
        int top = Math.max(0, target.getTop() - activity.dpToPx(16));
        // Passes the distances from the current scroll position to x 0 and y top.
        scrollView.u(0 - scrollView.getScrollX(), top - scrollView.getScrollY(), false);
        return;
      }
      case 20: {
        PlusActivity activity = (PlusActivity)first;
        LinearLayout layout = (LinearLayout)second;
        View view = (NestedScrollView)third;
        int initialState = PlusActivity.initialState;

        try {
          // Needs at least four children. With fewer, the height is left unchanged.
          if (layout.getChildCount() >= 4) {
            // Height covers child 0 through the bottom of child 3, plus top padding and 8dp,
            // capped at 250dp.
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

        // Posted even when measuring failed.
        activity.findViewById(2131363826)
            .post(new LayoutRunnable(activity, 2));
        return;
      }
      case 19: {
        ComponentHolder h = (ComponentHolder)first;
        SurfaceView sv = (SurfaceView)second;
        ActionRunnable action = (ActionRunnable)third;

        AttachedSurfaceControl control = sv.getRootSurfaceControl();
        // Without a root surface control nothing runs, including action.
        if (control != null) {

          SurfaceSyncGroup group = AndroidApiCompat.newExoSyncGroup();
          // The group is stored before action runs.
          h.delegate = group;

          boolean added = group.add(control, new InitTask(18));
          StateChecks.verify(added);

          action.run();

          SurfaceUtils.apply(control, TransactionFactory.create());
        }

        return;
      }
      case 18: {
        NotificationActivity act = (NotificationActivity)first;
        ArrayList data = (ArrayList)second;
        HashMap stats = (HashMap)third;

        // The flag is cleared before the finishing check, so it never stays set when the activity
        // is finishing.
        act.socialFetchInProgress = false;
        if (act.isFinishing()) return;

        ArrayList list = act.rawItems;

        int limit = list.size();
        int i = 0;
        while (i < limit) {
          Object entry = list.get(i);
          i++;
          NotificationItem item = (NotificationItem)entry;
          // Only news items whose id appears in data are updated.
          if (NotificationActivity.isNewsItem(item) && data.contains(item.id)) {
            News m = act.toNews(item);
            int[] counts = (int[])stats.get(item.id);
            // The counts are read in order as likes, dislikes, comments and partages. Items
            // without stats are still marked attached.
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
          act.inboxList.getAdapter().f();
        }
        catch (Exception ignored) {
        }

        return;
      }
      case 17: {
        NewsVideoActivity activity = (NewsVideoActivity)first;
        String cat = (String)second;
        News video = (News)third;

        int initialState = NewsVideoActivity.INITIAL_STATE;
        try {
          activity.relatedAdConfig.fetchAd(cat, activity.sharePlacement, video, activity.getActivityContext(), activity.adController);
          // The ad controller is refreshed only when the video has a current object.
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
        if (activity.isFinishing()) return;
        AdLoader2.showNativeAdOnUiThread(activity.getActivityContext(), bar, tag, null, "article_top", false);
        return;
      }
      case 15: {
        NewsVideoActivity activity = (NewsVideoActivity)first;
        String src = (String)second;
        Boolean enable = (Boolean)third;
        int initialState = NewsVideoActivity.INITIAL_STATE;
        // Checks both finishing and destroyed before applying the value.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        activity.applyValue(src, enable);
        return;
      }
      case 14: {
        SearchTask search = (SearchTask)first;
        Context context = (Context)second;
        ArrayList out = (ArrayList)third;

        try {
          JSONObject resp =
              NativeAdHelper.request(context, "search", search.query.trim(), "", 10, null, 0, false);
          // Appends only when the response has "enabled" set to true. Any failure is swallowed.
          if (resp != null && resp.optBoolean("enabled", false)) {
            out.addAll(ReelItem.parseList(resp.optJSONArray("reels")));
          }
        } catch (Exception ignore) {
        }
        return;
      }
      case 13: {
        ReelSession session = (ReelSession)first;
        TaskBuilder builder = (TaskBuilder)second;
        SequenceKey seq = (SequenceKey)third;
        DispatchHandler dispatcher = (DispatchHandler)session.dispatcher;
        ImmutableList list = builder.build();
        StateHolder holder = dispatcher.state;
        Scheduler sched = dispatcher.scheduler;

        // The list is always replaced. first and last change only when the new list is non-empty,
        // so an empty build keeps the previous ones.
        holder.list = Tasks2.copyOf(list);

        if (!list.isEmpty()) {
          holder.first = (SequenceKey)list.get(0);
          holder.last = seq;
        }

        // current is created only once and reused afterwards.
        if ((SequenceKey)holder.current == null) {
          holder.current = StateHolder.create(sched, (Tasks2)holder.list,
              (SequenceKey)holder.first, (Options)holder.options);
        }

        holder.update(((PlayerScheduler)sched).current());
        return;
      }
      case 12: {
        AppWidgetManager manager = (AppWidgetManager)first;
        ComponentName provider = (ComponentName)second;
        DashboardActivity activity = (DashboardActivity)third;
        try {
          NotificationChannels.requestPinWidget(manager, provider);
          // The preference is written only if the pin request did not throw.
          LocaleUtils2.setPref(activity, "LocalPulse", "widget_pin");
        } catch (Exception ignored) {
        }

        return;
      }
      case 11: {
        QueryPurchasesCall queryCall = (QueryPurchasesCall)first;
        SkuType product = (SkuType)second;
        ResultListener callback = (ResultListener)third;
        // After any Throwable this class is added to the disabled set, and later runs return at
        // once.
        if (DisabledClasses.disabled.contains(QueryPurchasesCall.class)) return;

        try {
          Class<?> cls = queryCall.productClass;
          Object params = queryCall.buildParams(product);

          // When parameters cannot be built, the callback still gets a result marked false with
          // default statuses.
          if (params == null) {
            Log.w("a22",
                "Failed to build GPBL 8 query purchases parameters");
            BillingStatus neutral = BillingStatus.DEFAULT;

            QueryResult result =
                new QueryResult(product, false, neutral, neutral);
            callback.onResult(result);
          } else {
            // The proxy implements productClass and forwards its calls to ResponseHandler together
            // with the product and callback.
            Object proxy =
                Proxy.newProxyInstance(cls.getClassLoader(),
                    new Class[]{cls}, new ResponseHandler(queryCall, new Object[]{product, callback}, 3));

            Object[] args = new Object[]{params, proxy};
            ReflectionUtil.invoke(queryCall.targetClass, queryCall.queryMethod, queryCall.createClient(), args);
          }
        }
        catch (Throwable t) {
          DisabledClasses.disable(QueryPurchasesCall.class, t);
        }

        return;
      }
      case 10: {
        ReflectiveCall call = (ReflectiveCall)first;
        SkuType type = (SkuType)second;
        Runnable task = (Runnable)third;

        // Uses the same disable-on-first-failure rule as case 11.
        if (DisabledClasses.disabled.contains(ReflectiveCall.class))
          return;

        try {
          Class<?> cls = call.interfaceClass;
          Class<?>[] interfaces = new Class[]{cls};

          ClassLoader loader = interfaces[0].getClassLoader();
          Object proxy = Proxy.newProxyInstance(loader,
              interfaces, new ProxyHandler(call, type, task));

          Class<?> owner = call.targetClass;
          Method m = call.method;
          Object target = call.createTarget();

          Object[] args = new Object[]{type.value, proxy};
          ReflectionUtil.invoke(owner, m, target, args);
        } catch (Throwable t) {
          DisabledClasses.disable(ReflectiveCall.class, t);
        }

        return;
      }
      case 9: {
        Context context = (Context)first;
        ActionRunnable action = (ActionRunnable)second;
        SearchLoader loader = (SearchLoader)third;

        Object result = null;
        System.nanoTime();
        try {
          // The static state is updated only on success. On failure result stays null and is still
          // posted.
          State state = SearchLoader.search(context, action);
          result = state;
          SearchLoader.state = state;
        }
        catch (Exception ignored) {
        }

        SearchLoader.handler.post(new ResultTask(24, loader, result));
        return;
      }
      case 8: {
        FirstRunActivity activity = (FirstRunActivity)first;
        View progress = (View)second;
        String town = (String)third;
        int flags = FirstRunActivity.DEFAULT_FLAG;
        Context appContext = activity.getApplicationContext();
        // Progress is shown before the lookup starts, and the lookup and onDone run in serial.
        progress.setVisibility(View.VISIBLE);
        TownLookupTask lookup = new TownLookupTask(town, appContext, 1);
        FollowOfferCallback onDone = new FollowOfferCallback(activity, town, progress, 7);
        BackgroundTasks.runInSerial(lookup, onDone);
        return;
      }
      case 7: {
        FirebaseMessagingService service = (FirebaseMessagingService)first;
        Intent intent = (Intent)second;
        TaskCompletionSource completion = (TaskCompletionSource)third;
        try {
          service.handleIntent(intent);
        }
        finally {
          // The completion is set even if handleIntent throws. That exception still propagates
          // afterwards.
          completion.setResult(null);
        }

        return;
      }
      case 6: {
        EmojiHolder holder = (EmojiHolder)first;
        EmojiDownloader callback = (EmojiDownloader)second;
        ThreadPoolExecutor executor = (ThreadPoolExecutor)third;
        try {
          EmojiConfig config = PermissionPrompts.createEmojiConfig(holder.context);
          // A null config is thrown into the catch, so the callback gets the error and the
          // executor is shut down.
          if (config == null) {
            throw new RuntimeException("EmojiCompat font provider not available on this device.");
          }
          FontMetadataLoader loader = (FontMetadataLoader)config.loader;
          synchronized (loader.lock) {
            // The executor is set under the loader lock before load starts.
            loader.executor = executor;
          }
          ((FontLoader)config.loader).load(new EmojiFontInit(callback, executor));
        }
        catch (Throwable t) {
          callback.onError(t);
          executor.shutdown();
        }
        return;
      }
      case 5: {
        TransitionHolder holder = (TransitionHolder)first;
        View v = (View)second;
        FragmentOperation op = (FragmentOperation)third;

        ViewGroup parent = holder.container;
        // The view transition ends before the operation is completed.
        parent.endViewTransition(v);
        op.complete();
        return;
      }
      case 4: {
        Comment comment = (Comment)first;
        JSONObject json = (JSONObject)second;
        Runnable callback = (Runnable)third;
        // Missing keys read as 0, and negative counts are clamped to 0.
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
      case 3: {
        ExperimentHost host = (ExperimentHost)first;
        String armKey = (String)second;
        ArmPayload payload = (ArmPayload)third;
        CardHolder holder = host.holder;
        AnalyticsBridge analytics =
            (AnalyticsBridge)((LazyProvider)holder.provider).get();
        // Returns silently when analytics is absent, either JSON object is empty, the arm is
        // missing or choiceId is empty.
        if (analytics == null)
          return;

        JSONObject choices = payload.choices;
        if (choices.length() < 1)
          return;

        JSONObject values = payload.values;
        if (values.length() < 1)
          return;

        JSONObject choice = choices.optJSONObject(armKey);
        if (choice == null)
          return;

        String choiceId = choice.optString("choiceId");
        if (choiceId.isEmpty())
          return;

        Map assigned = (Map)holder.assigned;
        // Check and put share one lock, so an unchanged choice for the arm is never logged twice.
        synchronized (assigned) {
          if (choiceId.equals(((Map)holder.assigned).get(armKey)))
            return;

          ((Map)holder.assigned).put(armKey, choiceId);
        }

        Bundle bundle = BundleFactory.bundleOf("arm_key", armKey);
        bundle.putString("arm_value", values.optString(armKey));
        bundle.putString("personalization_id", choice.optString("personalizationId"));
        // arm_index is -1 when the choice has none.
        bundle.putInt("arm_index", choice.optInt("armIndex", -1));
        bundle.putString("group", choice.optString("group"));

        AnalyticsLogger logger = (AnalyticsLogger)analytics;
        logger.logEvent("fp", "personalization_assignment", bundle);

        Bundle fpcBundle = new Bundle();
        fpcBundle.putString("_fpid", choiceId);
        logger.logEvent("fp", "_fpc", fpcBundle);
        return;
      }
      case 2: {
        WorkDatabase database = (WorkDatabase)first;
        String name = (String)second;
        WorkManager workManager = (WorkManager)third;
        WorkSpecDao dao = database.w();
        List<String> ids = (List<String>)CursorUtil.query(dao.db, true, false, new StringQuery(name, 13));
        // Cancels every id returned for the name. An empty result cancels nothing.
        for (String id : ids) {
          HttpConnector.cancel(workManager, id);
        }
        return;
      }
      case 1: {
        Context context = (Context)first;
        CountryModel country = (CountryModel)second;
        CountryCallback callback = (CountryCallback)third;
        CountrySelection.save(context, country);
        // the automatic country choice is reported only once per process
        if (LocaleUtils2.getSavedCountry(context) == null
            && CountrySelection.autoCountryLogged.compareAndSet(false, true)) {
          try {
            LocaleUtils2.setPref(context, "bn_auto_country", "picker");
          } catch (Exception ignored) {
          }
        }
        // Called on every path, even when the preference write fails.
        callback.onApplied();
        return;
      }
      case 0: {
        AudioTrack track = (AudioTrack)first;
        Handler handler = (Handler)second;
        AudioReleaseListener listener = (AudioReleaseListener)third;
        try {
          track.flush();
          track.release();
        } finally {
          // Runs even if flush or release throws. The listener is posted only while the handler's
          // thread is alive.
          if (handler.getLooper().getThread().isAlive()) {
            handler.post(new ListenerTask(listener, 6));
          }
          synchronized (AudioTrackSink.releaseLock) {
            // the shared release executor is shut down once no release is pending
            if (--AudioTrackSink.pendingReleaseCount == 0) {
              ExecutorService executor = AudioTrackSink.releaseExecutor;
              executor.shutdown();
              // Cleared so the shut-down executor is not handed out through this field.
              AudioTrackSink.releaseExecutor = null;
            }
          }
        }
        return;
      }
    }
  }
}

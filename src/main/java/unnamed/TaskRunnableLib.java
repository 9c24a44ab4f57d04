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
 * The library jobs that R8 merged into TaskRunnable: WorkManager's scheduler listeners (kind 25),
 * a billing wrapper's product query and one-shot result (24, 23),
 * ExoPlayer's surface sync (19), media period queue (13) and audio track release (0), the billing
 * library's reflective queries (10, 11), the font search (9), EmojiCompat's font loading (6), a
 * fragment transition end (5), Firebase personalization logging (3) and WorkManager's cancel by
 * name (2). Only the libraries build them; the real libraries serve them, so this file stays out
 * of the build (.ci/left-out.txt).
 */
public final class TaskRunnableLib implements Runnable {
  public final Object first;

  public final Object second;

  public final Object third;

  public final int kind;

  public TaskRunnableLib(Object first, Object second, Object third, int kind) {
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

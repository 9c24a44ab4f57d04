/*
 * Wraps one target object and an integer id; run() dispatches on the id to a task acting on that
 * target. The tasks include UI adjustments, service disconnection, wake-lock release,
 * background-state notification, a blocking event-report loop, one-time lazy initialization and
 * reflective method lookup. The (Object, int) constructor accepts any id, while the other two fix
 * it at 7 for a ServiceController and 15 for a billing client. Ids without a case, such as 0, 1,
 * 4, 18 and 25, reach the default and treat the target as a PendingAction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.hmo.bns.VideoActivity;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.tools.WebPageLoader;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Runs one of many unrelated tasks selected by taskId. target is cast to the type that task
 * expects, so an id paired with the wrong target fails with ClassCastException in run().
 */
// Library tasks merged by R8; the app's kinds 0, 1 and 4 live on in UiTaskRunnable. Left out of the build (.ci/left-out.txt).
public final class TaskRunnable4 implements Runnable {
  public final int taskId;
  public final Object target;

  public TaskRunnable4(ServiceController serviceController) {
    this.taskId = 7;
    // A null controller fails here at construction rather than later inside run().
    Objects.requireNonNull(serviceController);
    this.target = serviceController;
  }

  private final void notifyBackground() {
    AppStateTracker appStateTracker = (AppStateTracker) target;
    synchronized (appStateTracker.lock) {
      boolean bool1 = appStateTracker.foreground.get();
      // Case 23 reports going to the background only if the app was both foreground and started.
      // foreground is cleared before listeners run, so a second run logs "App is still foreground"
      // instead.
      if (bool1 && (bool1 = appStateTracker.started)) {
        appStateTracker.foreground.set(false);
        int j = AdLogger2.level;
        String str = "App went background";
        AdLogger2.debug(str);
        ArrayList<AppStateListener> arrayList = appStateTracker.listeners;
        int k = arrayList.size();
        int i = 0;
        while (i < k) {
          AppStateListener appStateListener = arrayList.get(i);
          i++;
          // A listener that throws is logged and skipped, so the remaining listeners still get the
          // callback.
          try {
            appStateListener.onForegroundChanged(false);
          } catch (Exception exception) {
            AdLogger2.warning("", exception);
          } 
        } 
      } else {
        int j = AdLogger2.level;
        AdLogger2.debug("App is still foreground");
      } 
      return;
    } 
  }

  private final void runReporterLoop() {
    CsiReporter csiReporter = (CsiReporter) target;
    csiReporter.getClass();
    // Case 26 loops until interrupted. It blocks on the queue, drops events whose record name is
    // empty, and reports the rest with the reporter's base parameters merged with the event's own.
    while (true) {
      CsiEvent csiEvent1;
      CsiRecord csiRecord;
      try {
        csiEvent1 = (CsiEvent) ((ArrayBlockingQueue) csiReporter.queue).take();
        csiRecord = csiEvent1.toRecord();
      } catch (InterruptedException interruptedException) {
        int i = AdLogger2.level;
        AdLogger2.info("CsiReporter:reporter interrupted", interruptedException);
        return;
      } 
      String str = csiRecord.name;
      boolean bool1 = TextUtils.isEmpty(str);
      if (!bool1) {
        LinkedHashMap baseParams = (LinkedHashMap) csiReporter.baseParams;
        LinkedHashMap eventParams;
        synchronized (csiEvent1.lock) {
          com.google.android.gms.common.util.DefaultClock.getInstance().currentTimeMillis();
          eventParams = csiEvent1.params;
        }
        csiReporter.report(csiReporter.merge(baseParams, eventParams), csiRecord);
      }
    } 
  }

  @Override
  public final void run() {
    int taskId = this.taskId;
    // Only case 19 sets this; it starts false, so failed client creation leaves the feature
    // disabled.
    boolean shieldEnabled = false;
    switch (taskId) {
      case 2:
        ((PollTask) this.target).poll(0);
        return;
      case 3: {
        ViewPager viewPager = (ViewPager) target;
        // Sets the pager to its current page with smoothScroll false, applying the same position
        // again without animation.
        viewPager.setCurrentItem(viewPager.getCurrentItem(), false);
        return;
      }
      case 5:
        ((ApiConnection) target).process();
        return;
      case 6: {
        ApiConnection apiConnection = (ApiConnection) ((ConnectionHolder) target).connection;
        String name = apiConnection.client.getClass().getName();
        com.google.android.gms.common.api.Api.Client apiClient = apiConnection.client;
        // For example, a client of class X yields "X disconnecting because it was signed out.",
        // which is passed to disconnect.
        String message = name.concat(" disconnecting because it was signed out.");
        ((BaseApiClient) apiClient).disconnect(message);
        return;
      }
      case 7: {
        // Delivers an ErrorResult with code 4 and no other data to the controller's listener.
        ErrorResult errorResult1 = new ErrorResult(4, null, null);
        ((ServiceController) target).listener.deliver(errorResult1);
        return;
      }
      case 8: {
        WorkerTask workerTask = (WorkerTask) target;
        Thread.currentThread();
        workerTask.getClass();
        workerTask.runTask();
        return;
      }
      case 9: {
        WakeLockWrapper wakeLock = (WakeLockWrapper) target;
        // Holding the wrapper's lock keeps the held checks and releases from interleaving with
        // other code that locks it.
        synchronized (wakeLock.lock) {
          if (wakeLock.isHeld()) {
            Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
            wakeLock.forceRelease();
            if (wakeLock.isHeld()) {
              wakeLock.refCount = 1;
              wakeLock.release();
            }
          }
        }
        return;
      }
      case 10: {
        CapabilityChecker checker = (CapabilityChecker) target;
        // Message 10 is sent only on API 32 or later, with the feature enabled and available; a
        // null listener skips it.
        if (checker.parameters.enabled && Build.VERSION.SDK_INT >= 32) {
          FeatureState state = checker.state;
          if (state != null && state.available) {
            PlaybackHandler playbackHandler = checker.listener;
            if (playbackHandler != null) {
              playbackHandler.handler.obtainMessage(10, null).sendToTarget();
            }
          }
        }
        return;
      }
      case 11: {
        ActivityCloser closer = (ActivityCloser) target;
        if (closer.finishRequested) {
          closer.activity.finish();
        }
        return;
      }
      case 12:
        ((CallbackOwner) target).callback.invoke();
        return;
      case 13:
        ((Counter) this.target).count--;
        return;
      case 14: {
        VsyncListener vsyncListener = (VsyncListener) target;
        vsyncListener.choreographer.postVsyncCallback(vsyncListener);
        return;
      }
      case 15:
        ((ms) target).s(24, 3, BillingResults.RESULT);
        return;
      case 16: {
        LoadingPanel panel = (LoadingPanel) target;
        Activity activity = (Activity) panel.activity;
        View loadingView = (View) panel.loadingView;
        if (loadingView != null) {
          // In picture-in-picture mode the loading view is removed instead of resized.
          if (activity.isInPictureInPictureMode()) {
            panel.removeLoadingView();
          } else {
            try {
              WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) loadingView.getLayoutParams();
              if (layoutParams != null) {
                // Height is the smaller of a dimension resource and 60% of screen height; for
                // example, a 2000 px screen caps it at 1200 px. Width is 640 dp on screens wider
                // than 640 dp, else -1, which is MATCH_PARENT.
                layoutParams.height = Math.min(activity.getResources().getDimensionPixelSize(2131166377),
                        (int) (DisplayUtils.getScreenHeight(activity) * 0.6F));
                if (activity.getResources().getConfiguration().screenWidthDp > 640) {
                  layoutParams.width = DisplayUtils.dpToPx(activity, 640);
                } else {
                  layoutParams.width = -1;
                }
                ((WindowManager) panel.windowManager).updateViewLayout(loadingView, layoutParams);
                Log.i("HsdpLoadingPanel", "updateLoadingView: updated window size.");
              }
            } catch (RuntimeException exception) {
              // A RuntimeException from the layout update is logged and the view is left as it
              // was.
              Log.e("HsdpLoadingPanel", "updateLoadingView: error updating window size.", exception);
            }
          }
        }
        return;
      }
      case 17: {
        WebViewCallback webViewCallback = (WebViewCallback) target;
        WebError webError = new WebError(4, "Web view timed out.");
        webViewCallback.onError(webError);
        return;
      }
      case 19: {
        ShieldInitializer initializer = (ShieldInitializer) target;
        // Double-checked: the unlocked test skips the lock once initialized, and the second test
        // under READY stops two threads from both creating the client.
        if (initializer.enabled == null) {
          ConditionVariable ready = ShieldInitializer.READY;
          synchronized (ready) {
            if (initializer.enabled == null) {
              boolean flagEnabled;
              try {
                flagEnabled = (Boolean) Flags.SHIELD_ENABLED.get();
              } catch (IllegalStateException exception) {
                // A flag read that throws IllegalStateException counts as disabled.
                flagEnabled = false;
              }
              if (flagEnabled) {
                try {
                  ShieldInitializer.client = ShieldClientFactory.create(initializer.config.context, "ADSHIELD");
                  // shieldEnabled becomes true only after the client is created; a throw during
                  // creation leaves it false, so enabled is stored as false.
                  shieldEnabled = flagEnabled;
                } catch (Throwable throwable) {
                }
              } else {
                shieldEnabled = flagEnabled;
              }
              initializer.enabled = shieldEnabled;
              // Opened only after enabled is set, so any thread released from READY.block() sees
              // the result.
              ShieldInitializer.READY.open();
            }
          }
        }
        return;
      }
      case 20:
        ((ScheduledTask) target).execute();
        return;
      case 21: {
        MethodResolver resolver = (MethodResolver) target;
        resolver.getClass();
        try {
          // The class name and the method name are both decoded with the loader's key and read
          // with the decoder's charset. The class is then loaded through the loader's class
          // loader, and the method is looked up by name and parameter types.
          DexLoader loader = resolver.loader;
          ClassLoader classLoader = loader.classLoader;
          byte[] key = loader.key;
          String encodedClassName = resolver.encodedClassName;
          loader.decoder.getClass();
          byte[] classNameBytes = Decoder.decode(encodedClassName, key);
          Charset charset;
          Class loadedClass = classLoader.loadClass(new String(classNameBytes, charset = Decoder.CHARSET));
          if (loadedClass != null) {
            byte[] methodKey = loader.key;
            String encodedMethodName = resolver.encodedMethodName;
            resolver.loader.decoder.getClass();
            byte[] methodNameBytes = Decoder.decode(encodedMethodName, methodKey);
            resolver.method = loadedClass.getMethod(new String(methodNameBytes, charset), resolver.parameterTypes);
          }
        } catch (DecodeException | ClassNotFoundException | NoSuchMethodException | NullPointerException exception) {
        } finally {
          // Lookup failures leave method unset; the finally block counts the latch down on every
          // exit, so threads waiting on it are released.
          resolver.latch.countDown();
        }
        return;
      }
      case 22:
        ((StatusHolder) target).update(3);
        return;
      case 23:
        notifyBackground();
        return;
      case 24: {
        Refresher refresher = (Refresher) this.target;
        refresher.refresh();
        return;
      }
      case 26:
        runReporterLoop();
        return;
      case 27: {
        ServiceConnectionManager manager = (ServiceConnectionManager) ((ConnectionCallback) target).manager;
        // Only a bound service is unlinked and reported as disconnected; connected is cleared
        // either way.
        if ((IInterface) manager.service != null) {
          if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "unlinkToDeath");
          }
          IInterface service = (IInterface) manager.service;
          service.getClass();
          service.asBinder().unlinkToDeath((DeathWatcher) manager.deathRecipient, 0);
          manager.service = null;
          Log.i("ServiceConnMgrImpl", "notifyOnDisconnected in onServiceDisconnected()");
          manager.notifyDisconnected();
        }
        manager.connected = false;
        return;
      }
      case 28: {
        BrowserConnection browserConnection = (BrowserConnection) target;
        Context context = browserConnection.context;
        // Binds only when no client exists yet, a context is set, and a provider package other
        // than this app's own is found.
        if (browserConnection.client == null && context != null) {
          String packageName = BrowserServiceHelper.findPackage(context);
          if (packageName != null && !packageName.equals(context.getPackageName())) {
            BrowserServiceHelper.bindService(context, packageName, browserConnection);
          }
        }
        return;
      }
      default:
        ((PendingAction) target).perform();
        return;
    } 
  }

  public TaskRunnable4(Object paramObject, int paramInt) {
    this.taskId = paramInt;
    this.target = paramObject;
  }

  public TaskRunnable4(ms billingClient, NullCheckHelper helper) {
    this.taskId = 15;
    this.target = billingClient;
  }
}

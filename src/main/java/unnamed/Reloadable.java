/*
 * Runnable whose action id picks one of the dashboard's deferred jobs. These jobs include the
 * update popup, guarded content refreshes, recording the screen height, settings updates, the
 * reels promo, scrolling the active tab into view, enqueueing the periodic notification worker,
 * finishing activities, a widget offer, a notification soft prompt, an in-app review flow and a
 * launch-time report. Many cases first check that the activity is not finishing, and often that it
 * has window focus. Most cases swallow exceptions, so a failed job does not crash the thread that
 * posted it. Cases 9 and 14 post a task again on the decor view after a delay when they cannot run
 * yet.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.CollectionWidget;
import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.models.TabsNavigation;
import com.example.hmo.bns.pops.pop_update_app;
import com.example.hmo.bns.tools.NotificationWorker;
import com.example.hmo.bns.widget.LocalNewsWidget;

public final class Reloadable implements Runnable {
    /**
     * Selects the branch in run; ids 0 to 15 have their own cases, and any other value reports
     * launch timing.
     */
    public final int actionId;
    public final DashboardActivity activity;

    public Reloadable(DashboardActivity dashboardActivity, int i) {
        this.actionId = i;
        this.activity = dashboardActivity;
    }

    @Override
    public final void run() {
        int i = this.actionId;
        DashboardActivity dashboardActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    // The popup is shown only to a live activity that holds focus; any failure is
                    // ignored.
                    if (!dashboardActivity.isFinishing() && dashboardActivity.hasWindowFocus()) {
                        LocaleUtils2.prepareDialog(dashboardActivity);
                        new pop_update_app().show(dashboardActivity.getFragmentManager(), "update");
                    }
                } catch (Exception e) {
                }
                return;
            case 1:
                // Refreshes only when section 7 is selected, no overlay is visible and the
                // activity is still alive.
                if (!dashboardActivity.isFinishing() && dashboardActivity.selectedSection == 7 && !dashboardActivity.overlayVisible) {
                    dashboardActivity.refreshContent();
                }
                return;
            case 2:
                // Takes the height from the system resources' display metrics, not from the
                // activity's own resources.
                dashboardActivity.screenMetrics.screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                return;
            case 3:
                // Each step has its own try, so a failure in one does not skip the steps after it.
                try {
                    dashboardActivity.refreshContent();
                } catch (Exception e) {
                }
                try {
                    dashboardActivity.applySelection(dashboardActivity.pendingSelection);
                } catch (Exception e) {
                }
                try {
                    Preconditions.runStartupChecks(dashboardActivity);
                } catch (Exception e) {
                }
                return;
            case 4:
                if (!dashboardActivity.isFinishing() && !dashboardActivity.isDestroyed()) {
                    try {
                        SettingsRequest settingsRequest = new SettingsRequest(8);
                        // settings is reassigned before the update is requested on it.
                        dashboardActivity.settings = ActivityUtils.getSettings(dashboardActivity);
                        dashboardActivity.settings.requestUpdate(dashboardActivity, settingsRequest, new CacheOwner(dashboardActivity), new FeatureFlags(9));
                    } catch (Exception e) {
                    }
                }
                return;
            case 5:
                dashboardActivity.refreshContent();
                return;
            case 6:
                dashboardActivity.runDeferredSetup();
                return;
            case 7:
                // Skips the refresh while a load is already marked as running.
                if (!dashboardActivity.isFinishing() && !dashboardActivity.loading) {
                    dashboardActivity.refreshContent();
                }
                return;
            case 8:
                dashboardActivity.updateTabs();
                return;
            case 9: {
                Reloadable reelsPromoTask = dashboardActivity.reelsPromoTask;
                try {
                    View decorView = dashboardActivity.getWindow().getDecorView();
                    // Removing the pending callback first leaves at most one delayed copy of the
                    // promo task posted.
                    decorView.removeCallbacks(reelsPromoTask);
                    if (!dashboardActivity.isFinishing() && dashboardActivity.reelsPromoEnabled && dashboardActivity.selectedSection == 1 && !dashboardActivity.overlayVisible) {
                        long delay;
                        // Picks the delay. -1 skips the promo. An active ad cooldown is waited out
                        // plus 500 ms, so a 2000 ms cooldown gives 2500. Without focus the wait is
                        // 1500 ms. Otherwise the delay is 0 and the promo runs now.
                        if (!ReelsPromo.shouldShow(dashboardActivity)) {
                            delay = -1L;
                        } else {
                            long adCooldownMs = PermissionPrompts.getAdCooldownMs(dashboardActivity);
                            if (adCooldownMs > 0L) {
                                delay = adCooldownMs + 500L;
                            } else if (!dashboardActivity.hasWindowFocus()) {
                                delay = 1500L;
                            } else {
                                delay = 0L;
                            }
                        }
                        // A negative delay means the promo is skipped altogether
                        if (delay >= 0L) {
                            if (delay == 0L) {
                                RecyclerView newsRecycler = dashboardActivity.newsRecycler;
                                // A zero delay becomes 1500 ms while the news list is not in the
                                // idle scroll state.
                                if (newsRecycler != null && newsRecycler.getScrollState() != 0) {
                                    delay = 1500L;
                                }
                            }
                            if (delay > 0L) {
                                decorView.postDelayed(reelsPromoTask, delay);
                            } else if (!ReelsPromo.showing) {
                                ReelsPromo.showing = true;
                                try {
                                    PromoLoader.getInstance(dashboardActivity).load(new PromoResultCallback(dashboardActivity, 3));
                                } catch (Exception e) {
                                    ReelsPromo.showing = false;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                return;
            }
            case 10:
                // Finds the first active tab; if none is active, activeIndex stays -1 and the tab
                // strip is left alone.
                int activeIndex = -1;
                try {
                    int index = 0;
                    while (true) {
                        if (index >= dashboardActivity.tabs.size()) {
                            break;
                        }
                        if (((TabsNavigation) dashboardActivity.tabs.get(index)).isActive()) {
                            activeIndex = index;
                            break;
                        }
                        index++;
                    }
                    if (activeIndex >= 0 && ((RecyclerView) dashboardActivity.tabRecycler).getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ((RecyclerView) dashboardActivity.tabRecycler).getLayoutManager();
                        View tabView = linearLayoutManager.B(activeIndex);
                        // The visible area runs from the left padding to the width minus the right
                        // padding.
                        int paddingLeft = ((RecyclerView) dashboardActivity.tabRecycler).getPaddingLeft();
                        int width = ((RecyclerView) dashboardActivity.tabRecycler).getWidth() - ((RecyclerView) dashboardActivity.tabRecycler).getPaddingRight();
                        // The branches cover four cases: no view for the active tab, the first tab
                        // overflowing either edge, a tab sticking out on the left, and a tab
                        // sticking out on the right. For example, with left padding 16 and a tab
                        // left edge of 4, h0 gets -12.
                        if (tabView == null) {
                            linearLayoutManager.r1(activeIndex, 0);
                        } else if (activeIndex == 0) {
                            if (tabView.getLeft() < paddingLeft || tabView.getRight() > width) {
                                linearLayoutManager.r1(0, 0);
                            }
                        } else if (tabView.getLeft() < paddingLeft) {
                            ((RecyclerView) dashboardActivity.tabRecycler).h0(tabView.getLeft() - paddingLeft, 0, false);
                        } else if (tabView.getRight() > width) {
                            ((RecyclerView) dashboardActivity.tabRecycler).h0(tabView.getRight() - width, 0, false);
                        }
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 11:
                try {
                    // Does nothing when the worker is already scheduled; otherwise it updates the
                    // badge with 0 and enqueues the periodic worker.
                    if (DashboardActivity.isWorkerScheduled()) {
                        return;
                    }
                    LocaleUtils2.updateBadge(dashboardActivity.getApplicationContext(), 0);
                } catch (Exception e) {
                    return;
                }
                try {
                    // The request is built with interval 30 and enqueued under the unique name
                    // my_worker.
                    PeriodicRequest periodicRequest = (PeriodicRequest) new PeriodicRequestBuilder(NotificationWorker.class, 30L).build();
                    WorkScheduler workScheduler = WorkScheduler.getInstance();
                    if (workScheduler == null) {
                        throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                    }
                    workScheduler.enqueueUnique("my_worker", periodicRequest);
                } catch (Throwable e) {
                }
                return;
            case 12:
                // Acts only when this activity is the one currently recorded and it is not already
                // finishing.
                if (!dashboardActivity.isFinishing() && ActivityFinisher.currentActivity.get() == dashboardActivity) {
                    ActivityFinisher.finishAllNow(dashboardActivity);
                    return;
                }
                return;
            case 13: {
                // Any failed gate cancels the offer: the activity is finishing, it lacks focus,
                // the offer is not allowed, an ad cooldown is active, or markOwnerVisit with 2
                // returns false.
                if (dashboardActivity.isFinishing() || !dashboardActivity.hasWindowFocus() || !Preconditions.isWidgetOfferAllowed(dashboardActivity) || PermissionPrompts.getAdCooldownMs(dashboardActivity) > 0L || !PermissionPrompts.markOwnerVisit(dashboardActivity, 2)) {
                    return;
                }
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(dashboardActivity);
                String townName = Preconditions.getDisplayName(Preconditions.getSavedTown(dashboardActivity));
                AppWidgetManager appWidgetManager = (AppWidgetManager) dashboardActivity.getSystemService(AppWidgetManager.class);
                // An empty town name selects the collection widget and generic texts; a saved town
                // selects the local news widget and texts formatted with its name.
                ComponentName componentName = new ComponentName(dashboardActivity, townName.isEmpty() ? CollectionWidget.class : LocalNewsWidget.class);
                // The offered flag is written before the dialog is built, so a failure while
                // showing it still counts as offered.
                defaultSharedPreferences.edit().putBoolean("bn_pulse_widget_offered", true).apply();
                try {
                    LocaleUtils2.trackEvent(dashboardActivity, "LocalPulse", PermissionPrompts.hasRefusedPermission(dashboardActivity) ? "widget_offer_refuser" : "widget_offer");
                    AlertDialogs.showDialog(dashboardActivity, 2131232223, townName.isEmpty() ? dashboardActivity.getString(2131951898) : dashboardActivity.getString(2131952714, townName), townName.isEmpty() ? dashboardActivity.getString(2131951897) : dashboardActivity.getString(2131952713, townName), dashboardActivity.getString(2131952709), new WidgetPinAction(appWidgetManager, componentName, dashboardActivity, 12), dashboardActivity.getString(2131953527), null);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 14: {
                // Runs only while both the permission-requested and soft-prompt flags are set and
                // the activity is alive.
                if (AppUtils.permissionRequested && AppUtils.softPromptShown && !dashboardActivity.isFinishing()) {
                    // If the soft prompt is no longer due, the flag is cleared and nothing is
                    // shown.
                    if (!AppUtils.shouldShowSoftPrompt(dashboardActivity)) {
                        AppUtils.softPromptShown = false;
                        return;
                    }
                    long adCooldownMs = PermissionPrompts.getAdCooldownMs(dashboardActivity);
                    if (adCooldownMs <= 0L && dashboardActivity.hasWindowFocus()) {
                        // Clearing the flag here makes any later run of this case return at the
                        // first check.
                        AppUtils.softPromptShown = false;
                        if (!PermissionPrompts.markOwnerVisit(dashboardActivity, 1)) {
                            return;
                        }
                        try {
                            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(dashboardActivity);
                            // The counter goes up by one, so a stored 2 becomes 3; it is saved
                            // with the current time before the dialog is built.
                            int softCount = defaultSharedPreferences.getInt("bn_soft_count", 0) + 1;
                            defaultSharedPreferences.edit().putLong("bn_soft_last", System.currentTimeMillis()).putInt("bn_soft_count", softCount).apply();
                            Dialog dialog = new Dialog(dashboardActivity);
                            Window window = dialog.getWindow();
                            // The dialog has no title and a transparent background. It is full
                            // width with content height, anchored at the bottom centre (80 | 1),
                            // and dims what is behind it at 0.5.
                            window.requestFeature(1);
                            dialog.setContentView(2131559151);
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            window.setLayout(-1, -2);
                            window.setGravity(81);
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            attributes.windowAnimations = 2132017509;
                            attributes.dimAmount = 0.5f;
                            window.setAttributes(attributes);
                            window.addFlags(2);
                            String townName = Preconditions.getDisplayName(Preconditions.getSavedTown(dashboardActivity));
                            ((TextView) dialog.findViewById(2131364311)).setText(townName.isEmpty() ? dashboardActivity.getString(2131951893) : dashboardActivity.getString(2131953028, townName));
                            ((TextView) dialog.findViewById(2131364310)).setText(townName.isEmpty() ? dashboardActivity.getString(2131951891) : dashboardActivity.getString(2131951892, townName));
                            // A one-element array gives both buttons and the cancel listener one
                            // shared mutable flag.
                            boolean[] handled = {false};
                            dialog.findViewById(2131364308).setOnClickListener(new SoftPromptClickListener(handled, dashboardActivity, softCount, dialog, 0));
                            dialog.findViewById(2131364309).setOnClickListener(new SoftPromptClickListener(handled, dashboardActivity, softCount, dialog, 1));
                            dialog.setOnCancelListener(new SoftPromptCancelListener(handled, dashboardActivity, softCount));
                            dialog.show();
                            PermissionPrompts.recordNotifAsk(dashboardActivity, "soft_sheet");
                            // Key-value pairs for the analytics event: the show count, whether a
                            // town is saved, and whether a system prompt is available.
                            Object[] params = new Object[8];
                            params[0] = "act";
                            params[1] = "shown";
                            params[2] = "n";
                            params[3] = Integer.valueOf(softCount);
                            params[4] = "town";
                            params[5] = Boolean.valueOf(!townName.isEmpty());
                            params[6] = "sys";
                            boolean sysPromptAvailable = false;
                            // sys is true on API 33 and above when a rationale should be shown or
                            // the system prompt was never asked. Below 33, or on error, it stays
                            // false.
                            if (Build.VERSION.SDK_INT >= 33) {
                                try {
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(dashboardActivity, "android.permission.POST_NOTIFICATIONS") || !PreferenceManager.getDefaultSharedPreferences(dashboardActivity).getBoolean("bn_notif_sys_asked", false)) {
                                        sysPromptAvailable = true;
                                    }
                                } catch (Exception e) {
                                    sysPromptAvailable = false;
                                }
                            }
                            params[7] = Boolean.valueOf(sysPromptAvailable);
                            AnalyticsHelper.logEvent(dashboardActivity, "notif_soft", params);
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    } else {
                        try {
                            // The retry delay caps the cooldown at 30000 ms and adds 500, so 45000
                            // gives 30500. With no cooldown, meaning focus was missing, it waits
                            // 1500 ms.
                            dashboardActivity.getWindow().getDecorView().postDelayed(new Reloadable(dashboardActivity, 14), adCooldownMs > 0L ? Math.min(adCooldownMs, 30000L) + 500L : 1500L);
                        } catch (Exception e) {
                        }
                        return;
                    }
                }
                return;
            }
            case 15:
                try {
                    // requestInProgress is set before the flow starts, so repeated posts do not
                    // start parallel review requests.
                    if (!ReviewPrompter.requestInProgress && !dashboardActivity.isFinishing() && !dashboardActivity.isDestroyed() && dashboardActivity.hasWindowFocus()) {
                        long lastShown = PreferenceManager.getDefaultSharedPreferences(dashboardActivity).getLong("interstitial", 0L);
                        // The stored time is in seconds
                        if (System.currentTimeMillis() / 1000L - lastShown >= 120L) {
                            ReviewPrompter.requestInProgress = true;
                            ReviewDetails reviewInfo = ReviewPrompter.reviewInfo;
                            // A cached review info is launched directly; otherwise a client is
                            // created once and a flow is requested, with its result going to
                            // DashboardTaskListener.
                            if (reviewInfo != null) {
                                ReviewPrompter.launchReview(dashboardActivity, reviewInfo);
                            } else {
                                if (ReviewPrompter.reviewClient == null) {
                                    Context applicationContext = dashboardActivity.getApplicationContext();
                                    // Prefers the application context's own application context,
                                    // and falls back to it when that is null.
                                    Context appContext = applicationContext.getApplicationContext();
                                    Context context = appContext != null ? appContext : applicationContext;
                                    ReviewPrompter.reviewClient = new ReviewClient(new ReviewServiceConnection(context));
                                }
                                ReviewPrompter.reviewClient.requestFlow().addOnCompleteListener(new DashboardTaskListener(dashboardActivity, 3));
                            }
                        }
                    }
                } catch (Exception e) {
                }
                return;
            default: {
                long startTime = LaunchTracker.startTime;
                // Reports once, only if a start time was recorded; for example, start 5000 and
                // ready 6200 give 1200.
                if (startTime > 0L && !LaunchTracker.reported) {
                    LaunchTracker.reported = true;
                    long elapsed = LaunchTracker.readyTime - startTime;
                    Bundle bundle = new Bundle();
                    bundle.putLong("ms", elapsed);
                    bundle.putString("start", LaunchTracker.startSource);
                    bundle.putLong("first_run", LaunchTracker.firstRun ? 1L : 0L);
                    LaunchTracker.logEvent(dashboardActivity, "bn_splash", bundle);
                }
                // The check is scheduled on every run of this branch, whether or not anything was
                // reported.
                LaunchTracker.scheduleCheck(500L);
                return;
            }
        }
    }
}

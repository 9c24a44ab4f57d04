/*
 * Runs one step of the dashboard, chosen by kind, against a single DashboardActivity. Most kinds
 * read or change that screen's views, adapters and flags, or open a sheet on its fragment manager.
 * The default branch marks startup as ready for kind 16 and for any kind without its own case.
 */
package unnamed;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.pops.Pop_NotificationRequest;
import com.example.hmo.bns.pops.Pop_TownStep;

/**
 * The dashboard's posted and queued tasks, one per kind:
 * 1 reload the feed; 2 keep more bound rows around the list (idle warm-up);
 * 3 offer the town step; 4 after startup: consent and the notification worker;
 * 5 the notification sheet is done; 6 Plus status changed; 8 notification prompt;
 * 9 Plus promotion; 10 redraw the tab strip; 11 (background) read the followed towns;
 * 13 prompt a returning reader; 14 show the notifications hint; 15 Play review;
 * 16 end of startup.
 */
public final class DashboardRunnable implements Runnable {
    public final DashboardActivity activity;
    public final int kind;

    public DashboardRunnable(DashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final DashboardActivity activity = this.activity;
        // Kinds 11 and 16 still run after the screen starts finishing, so the followed-town flag
        // and the startup mark are still set. Every other kind touches views or dialogs and is
        // dropped then.
        if (this.kind != 11 && this.kind != 16 && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        switch (this.kind) {
            case 1:
                activity.reloadFeed();
                return;
            case 2:
                if (activity.recyclerView != null) {
                    // Keeps up to eight off-screen rows bound, more than RecyclerView's default of
                    // two, so scrolling back rebinds fewer rows.
                    activity.recyclerView.setItemViewCacheSize(8);
                }
                return;
            case 3:
                if (!android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("bn_town_step_shown", false)) {
                    // The flag is written before the sheet opens, so the town step is offered at
                    // most once, even if the sheet is closed without an answer.
                    android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putBoolean("bn_town_step_shown", true).apply();
                    TownStepPrompt.pendingAction = null;
                    // Clears any older pending action and registers a DashboardTask2 of kind 7
                    // before the sheet is shown.
                    ThemeColors.pendingCallback = new DashboardTask2(activity, 7);
                    new Pop_TownStep().show(activity.getFragmentManager(), "");
                }
                return;
            case 4:
                activity.requestConsentForm();
                // A worker is started only when none is running, so a repeated startup does not
                // start a second one.
                if (!DashboardActivity.isWorkRunning()) {
                    activity.startWorker(null);
                }
                return;
            case 5:
                activity.refreshWeatherCard();
                if (activity.consentPending) {
                    // Cleared before the form is requested, so a deferred consent request is made
                    // once.
                    activity.consentPending = false;
                    activity.requestConsentForm();
                }
                return;
            case 6:
                activity.bindInviteBanner();
                if (activity.dynamicGridAdapter != null) {
                    activity.dynamicGridAdapter.notifyDataSetChanged();
                }
                return;
            case 8:
                activity.maybeShowPermissionPrompt();
                return;
            case 9:
                if (activity.resumeVisible && NewsPreferenceManager.canShowPlusPromo(activity)) {
                    // Marked before the dialog opens, so the promo counts as shown even if the
                    // dialog is dismissed at once.
                    NewsPreferenceManager.markPromoShown(activity);
                    AdViewBinder.showLockDialog(activity, "feed_promo");
                }
                return;
            case 10:
                if (activity.tabAdapter != null) {
                    activity.tabAdapter.notifyDataSetChanged();
                }
                if (activity.selectedTab != null && activity.tabRe != null) {
                    int position = activity.tabs.indexOf(activity.selectedTab);
                    // indexOf gives -1 when the selected tab is no longer in the list; no scroll
                    // is done then.
                    if (position >= 0) {
                        activity.tabRe.smoothScrollToPosition(position);
                    }
                }
                return;
            case 11:
                try {
                    boolean hasCity = !City.loadFollowedCities(activity, 0).isEmpty();
                    // On any failure the flag keeps its earlier value.
                    activity.localCitySet = hasCity;
                } catch (Exception ignored) {
                }
                return;
            case 13:
                // The visit is recorded first; with short-circuit evaluation, the permission check
                // and prompt follow only when markOwnerVisit returns true.
                if (NotificationPrompts.markOwnerVisit(activity, 2) && !NotificationPermissions.areEnabled(activity)) {
                    Pop_NotificationRequest request = new Pop_NotificationRequest();
                    request.source = "returning";
                    request.show(activity.getFragmentManager(), "");
                    NotificationPrompts.recordNotifAsk(activity, "returning");
                }
                return;
            case 14:
                FeedHintController.update(activity, activity.isAlertsTab());
                return;
            case 15:
                InAppReview.maybeRequestReview(activity);
                return;
            default:
                StartupGate.markReady();
        }
    }
}

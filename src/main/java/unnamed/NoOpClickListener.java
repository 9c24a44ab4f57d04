/*
 * Shared click handler whose kind picks the action: completing an app update, refreshing the
 * dashboard, resetting the ring filter, following cities, opening screens or showing a Plus
 * membership dialog. Kind 5 does nothing, and any kind outside 0 to 8 opens Favorite_locale.
 * Several branches swallow exceptions, so their failures are silent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.Favorite_locale;
import com.example.hmo.bns.R;

public final class NoOpClickListener implements View.OnClickListener {
    public final int kind;

    public NoOpClickListener(int i) {
        this.kind = i;
    }

    private final void dispatchClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                try {
                    com.google.android.play.core.appupdate.AppUpdateManager cancelable = UpdateHelper.updateManager;
                    // If there is no update manager yet, the click is ignored.
                    if (cancelable != null) {
                        cancelable.completeUpdate();
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                Context context = view.getContext();
                // Only a DashboardActivity that is not finishing gets refreshed; other contexts
                // ignore the click.
                if ((context instanceof DashboardActivity) && !((Activity) context).isFinishing()) {
                    try {
                        ((DashboardActivity) context).refreshOnReselect("header");
                        return;
                    } catch (Exception unused2) {
                        return;
                    }
                }
                return;
            case 2:
                // With an empty selectedKind the click does nothing.
                if (!FollowRingViewHolder.selectedKind.isEmpty()) {
                    FollowRingViewHolder.onRingFilterSelected(0, view, FollowRingViewHolder.selectedKind, "all", "");
                    return;
                }
                return;
            case 3:
                // Cases 3 and 8 differ only in the source tag they pass.
                CityCardViewHolder.startFollowing(view.getContext(), "ring");
                return;
            case 4:
                ContextLauncher.launch(view.getContext());
                return;
            case 5:
                return;
            case 6:
                Context context2 = view.getContext();
                try {
                    String plusTitle = PlusStatusManager.getPlusTitle(context2);
                    // The title and message format the Plus title into string resources. OK has a
                    // null listener, so it only closes the dialog.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context2).setTitle(context2.getString(R.string.plus_member_title, plusTitle)).setMessage(context2.getString(R.string.plus_included, plusTitle)).setPositiveButton(R.string.plus_dialog_ok, null);
                    // The join button appears only when Plus is not active.
                    if (!PlusStatusManager.isPlusActive(context2)) {
                        builder.setNeutralButton(context2.getString(R.string.plus_join, plusTitle), new DialogClickHandler(context2, 3));
                    }
                    builder.create().show();
                    return;
                } catch (Exception unused3) {
                    return;
                }
            case 7:
                AnalyticsHelper.logEvent(view.getContext(), "prayer_open", "from", "feed_card");
                // The event is logged before AbstractNewsBase starts with a "from" extra of
                // "feed".
                view.getContext().startActivity(new Intent(view.getContext(), (Class<?>) AbstractNewsBase.class).putExtra("from", "feed"));
                return;
            case 8:
                CityCardViewHolder.startFollowing(view.getContext(), "head");
                return;
            default:
                // The default covers every kind not listed, including negative ones. An Activity
                // context uses startActivityForResult with request code 1991 so its result comes
                // back; other contexts only start the screen.
                Context context3 = view.getContext();
                try {
                    Intent intent = new Intent(context3, (Class<?>) Favorite_locale.class);
                    if (context3 instanceof Activity) {
                        ((Activity) context3).startActivityForResult(intent, 1991);
                    } else {
                        context3.startActivity(intent);
                    }
                    return;
                } catch (Exception unused4) {
                    return;
                }
        }
    }
}

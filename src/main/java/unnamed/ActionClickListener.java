/*
 * Routes a click to one of many screen actions, chosen by the integer kind fixed at construction,
 * and casts the stored target to the type that kind expects. Most kinds close the current screen
 * via onBackPressed; others reload a list, rerun a search, open another activity or dismiss a
 * popup. Any kind without its own case, such as 1, 3 or a value above 28, falls to the default
 * branch. The caller must pair each kind with a target of the matching type, or the cast in
 * onClick throws ClassCastException.
 */
package unnamed;

import com.example.hmo.bns.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;

import com.example.hmo.bns.Bannedapp;
import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.Disclaimer;
import com.example.hmo.bns.FavoriteTopicsActivity;
import com.example.hmo.bns.Favorite_locale;
import com.example.hmo.bns.FollowingActivity;
import com.example.hmo.bns.MultiSearchACtivity;
import com.example.hmo.bns.MyPostsActivity;
import com.example.hmo.bns.SavedNewsActivity;
import com.example.hmo.bns.SearchActivity;
import com.example.hmo.bns.SelectCountryActivity;
import com.example.hmo.bns.SelectEditionActivity;
import com.example.hmo.bns.SelectLangue;
import com.example.hmo.bns.SelectLocalActivity;
import com.example.hmo.bns.SettingsActivity;
import com.example.hmo.bns.TabPreferencesActvity;
import com.example.hmo.bns.TopicsActivity;
import com.example.hmo.bns.fragments.SourceTopicFeedFragment;
import com.example.hmo.bns.pops.PostcommentSubComsPop;
import com.example.hmo.bns.pops.pop_confirm_delete_account;
import com.example.hmo.bns.pops.pop_contact_source_info;
import com.example.hmo.bns.pops.pop_history_comment;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActionClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick; it never changes, so one listener instance always performs
     * the same action.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts this single untyped reference to its own expected type.
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((androidx.appcompat.view.ActionMode) target).finish();
                return;
            case 2:
                ((Bannedapp) target).onBanned();
                return;
            case 4: {
                // The next screen is chosen by launch count: more than 10 opens
                // SelectLocalActivity, otherwise SelectLangue, so a count of 11 goes to
                // SelectLocalActivity and a count of 10 to SelectLangue.
                Disclaimer disclaimer = (Disclaimer) target;
                LocaleUtils2.applyLocale(disclaimer);
                if (LocaleUtils2.getLaunchCount(disclaimer) > 10) {
                    disclaimer.launchIntent = new Intent(disclaimer, SelectLocalActivity.class);
                } else {
                    disclaimer.launchIntent = new Intent(disclaimer, SelectLangue.class);
                }
                // The intent is kept on the activity's launchIntent field before starting it, and
                // finish removes the disclaimer from the back stack.
                disclaimer.startActivity(disclaimer.launchIntent);
                disclaimer.finish();
                return;
            }
            case 5:
                ((FavoriteTopicsActivity) target).onBackPressed();
                return;
            case 6:
                ((Favorite_locale) target).onBackPressed();
                return;
            case 7:
                ((FollowingActivity) target).onBackPressed();
                return;
            case 9:
                ((MultiSearchACtivity) target).onBackPressed();
                return;
            case 10:
                ((MyPostsActivity) target).onBackPressed();
                return;
            case 11: {
                // Here the target is a BackgroundTask3 whose own target field must hold the
                // MyPostsActivity to reload.
                MyPostsActivity activity = (MyPostsActivity) ((BackgroundTask3) target).target;
                activity.reload();
                return;
            }
            case 13: {
                PostcommentSubComsPop pop = (PostcommentSubComsPop) target;
                // prepare runs before the adapter is notified, so the adapter redraws from the
                // refreshed data.
                pop.prepare();
                pop.adapter.notifyDataSetChanged();
                return;
            }
            case 14:
                ((SavedNewsActivity) target).onBackPressed();
                return;
            case 15: {
                SearchActivity activity = (SearchActivity) target;
                activity.runSearch(activity.searchInput);
                return;
            }
            case 16: {
                // The search activity is reached through the adapter's context, so this kind only
                // works when that adapter is hosted in a SearchActivity.
                SearchActivity activity = (SearchActivity) ((MultiTypeAdapter) target).context;
                activity.runSearch(activity.searchInput);
                return;
            }
            case 17:
                ((SelectCountryActivity) target).onBackPressed();
                return;
            case 18:
                ((SelectEditionActivity) target).onBackPressed();
                return;
            case 19: {
                SelectLocalActivity activity = (SelectLocalActivity) target;
                // If starting the dashboard throws, finish is skipped and the failure is
                // swallowed, leaving the current screen open.
                try {
                    activity.startActivity(new Intent(activity, DashboardActivity.class));
                    activity.finish();
                } catch (Exception exception) {}
                return;
            }
            case 20:
                try {
                    ((SettingsActivity) target).onBackPressed();
                } catch (Exception exception) {}
                return;
            case 21:
                ((SourceTopicFeedFragment) target).reload();
                return;
            case 22:
                ((TabPreferencesActvity) target).onBackPressed();
                return;
            case 23: {
                // The adapter's context is cast to DashboardActivity, so the adapter must be
                // hosted there; a failure to open the preferences screen is ignored.
                Context context = (DashboardActivity) ((MultiTypeAdapter) target).context;
                try {
                    context.startActivity(new Intent(context, TabPreferencesActvity.class));
                } catch (Exception exception) {}
                return;
            }
            case 24: {
                ((Toolbar) target).collapseActionView();
                return;
            }
            case 25:
                ((TopicsActivity) target).onBackPressed();
                return;
            case 27: {
                pop_confirm_delete_account popup = (pop_confirm_delete_account) target;
                // Starts background task kind 6, shows the deleting message and calls
                // deleteAccount; any exception is only printed, and the popup is dismissed
                // afterwards either way.
                try {
                    Activity activity = popup.getActivity();
                    new BackgroundTaskThread(activity, 6).start();
                    Activity toastActivity = popup.getActivity();
                    String text = popup.getActivity().getString(R.string.account_deleting);
                    Toaster.show(toastActivity, text, false, null, null);
                    pop_confirm_delete_account.deleteAccount(popup);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                popup.dismiss();
                return;
            }
            case 28:
                ((pop_contact_source_info) target).dismiss();
                return;
            // Catches every kind not matched above, so an unexpected kind reaches this cast and
            // fails unless the target is a pop_history_comment.
            default:
                ((pop_history_comment) target).dismiss();
                return;
        }
    }
}

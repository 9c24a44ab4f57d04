package unnamed;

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

/**
 * One listener serves many screens: kind selects the action and target is the object it acts on,
 * so each branch casts target to its own type. If kind and target don't match, the click fails
 * with a ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    /**
     * Target comes first and kind second. Any kind not listed below falls to the default branch,
     * which expects a pop_history_comment.
     */
    public ActionClickListener(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((ToolbarHelper) target).refresh();
                return;
            case 1: {
                DialogController controller = (DialogController) target;
                Message message = null;
                Message positiveMessage;
                Message negativeMessage;
                // Only the clicked button's message is sent. Message.obtain sends a copy, so the
                // stored message stays available for later clicks.
                if (view == controller.positiveButton && (positiveMessage = controller.positiveMessage) != null) {
                    message = Message.obtain(positiveMessage);
                } else if (view == controller.negativeButton && (negativeMessage = controller.negativeMessage) != null) {
                    message = Message.obtain(negativeMessage);
                } else if (view == controller.neutralButton) {
                    Message neutralMessage = controller.neutralMessage;
                    if (neutralMessage != null) {
                        message = Message.obtain(neutralMessage);
                    }
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // This what-code 1 message is sent on every click, even when the view matched no
                // button or its button had no message.
                controller.handler.obtainMessage(1, controller.requestCode).sendToTarget();
                return;
            }
            case 2:
                ((Bannedapp) target).onBanned();
                return;
            case 3: {
                Dialog3 dialog = (Dialog3) target;
                // The dialog cancels only when canceledOnTouchOutside is set and it is showing.
                // The theme attribute is read once and cached, and defaults to true when the theme
                // leaves it unset.
                if (dialog.canceledOnTouchOutside && dialog.isShowing()) {
                    if (!dialog.attributesLoaded) {
                        TypedArray array = dialog.getContext()
                                .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.closeOnTouchOutside = array.getBoolean(0, true);
                        // A TypedArray must be recycled once its values have been read.
                        array.recycle();
                        dialog.attributesLoaded = true;
                    }
                    if (dialog.closeOnTouchOutside) {
                        dialog.cancel();
                    }
                }
                return;
            }
            case 4: {
                Disclaimer disclaimer = (Disclaimer) target;
                LocaleUtils2.applyLocale(disclaimer);
                // More than 10 launches goes to SelectLocalActivity; 10 or fewer goes to
                // SelectLangue.
                if (LocaleUtils2.getLaunchCount(disclaimer) > 10) {
                    disclaimer.nextIntent = new Intent(disclaimer, SelectLocalActivity.class);
                } else {
                    disclaimer.nextIntent = new Intent(disclaimer, SelectLangue.class);
                }
                disclaimer.startActivity(disclaimer.nextIntent);
                // Finishing after the start removes the disclaimer from the back stack.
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
            case 8: {
                MaterialCalendar calendar = (MaterialCalendar) target;
                int x0 = calendar.x0;
                // Swaps x0 between 1 and 2; any other value is left alone, but a0 still runs.
                if (x0 == 2) {
                    calendar.Z(1);
                } else if (x0 == 1) {
                    calendar.Z(2);
                }
                calendar.a0(calendar.d0);
                return;
            }
            case 9:
                ((MultiSearchACtivity) target).onBackPressed();
                return;
            case 10:
                ((MyPostsActivity) target).onBackPressed();
                return;
            case 11: {
                MyPostsActivity activity = (MyPostsActivity) ((BackgroundTask3) target).target;
                activity.reload();
                return;
            }
            case 12: {
                // The clicked view must be a NavigationMenuItemView, or the cast fails.
                NavigationMenuItemView itemView = (NavigationMenuItemView) view;
                NavMenuPresenter presenter = (NavMenuPresenter) target;
                SelectionListener listener = presenter.selectionListener;
                // suppressNotify stays set only while the item action runs. The listener is read
                // again before the flag is cleared.
                if (listener != null) {
                    listener.suppressNotify = true;
                }
                MenuItemData itemData = itemView.getItemData();
                boolean performed = presenter.menu.performItemAction(itemData, presenter, 0);
                boolean updateMenu = true;
                // Only a checkable item whose action was performed reaches onItemSelected and
                // refreshes the menu view.
                if (itemData != null && itemData.isCheckable() && performed) {
                    presenter.selectionListener.onItemSelected(itemData);
                } else {
                    updateMenu = false;
                }
                SelectionListener currentListener = presenter.selectionListener;
                if (currentListener != null) {
                    currentListener.suppressNotify = false;
                }
                if (updateMenu) {
                    presenter.updateMenuView();
                }
                return;
            }
            case 13: {
                PostcommentSubComsPop pop = (PostcommentSubComsPop) target;
                // prepare runs before the adapter refresh.
                pop.prepare();
                pop.adapter.refresh();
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
                MultiSearchACtivity activity = (MultiSearchACtivity) (Object) (SearchActivity) ((MultiTypeAdapter) target).adapter;
                // Always fails with a NullPointerException.
                throw null;
            }
            case 17:
                ((SelectCountryActivity) target).onBackPressed();
                return;
            case 18:
                ((SelectEditionActivity) target).onBackPressed();
                return;
            case 19: {
                SelectLocalActivity activity = (SelectLocalActivity) target;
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
                // Here the adapter field must hold a DashboardActivity.
                Context context = (DashboardActivity) ((MultiTypeAdapter) target).adapter;
                try {
                    context.startActivity(new Intent(context, TabPreferencesActvity.class));
                } catch (Exception exception) {}
                return;
            }
            case 24: {
                // Collapses the expanded action view. Nothing happens when there is no state or no
                // expanded item.
                ToolbarState state = ((Toolbar) target).m0;
                MenuItemData expanded = null;
                if (state != null) {
                    expanded = state.expanded;
                }
                if (expanded != null) {
                    expanded.collapseActionView();
                }
                return;
            }
            case 25:
                ((TopicsActivity) target).onBackPressed();
                return;
            case 26: {
                TrackSelectionView selectionView = (TrackSelectionView) target;
                HashMap overrides = selectionView.D;
                if (view == selectionView.c) {
                    selectionView.I = true;
                    overrides.clear();
                } else if (view == selectionView.d) {
                    selectionView.I = false;
                    overrides.clear();
                } else {
                    selectionView.I = false;
                    TrackTag tag = (TrackTag) view.getTag();
                    TrackGroupInfo group = tag.group;
                    MediaTrackGroup trackGroup = group.trackGroup;
                    int index = tag.index;
                    TrackOverride override = (TrackOverride) overrides.get(trackGroup);
                    // First pick in a group: unless F is set, overrides of other groups are
                    // dropped, so only one group holds an override at a time.
                    if (override == null) {
                        if (!selectionView.F && !overrides.isEmpty()) {
                            overrides.clear();
                        }
                        overrides.put(trackGroup, new TrackOverride(trackGroup, Tasks2.singletonOf(index)));
                    } else {
                        ArrayList tracks = new ArrayList<>(override.tracks);
                        boolean checked = ((CheckedTextView) view).isChecked();
                        // A checked track can be deselected when the group allows multiple
                        // selection, or when F is set and f holds more than one entry. Otherwise
                        // clicking a checked track changes nothing.
                        boolean allowsMultiple = selectionView.E && group.allowsMultiple;
                        boolean canDeselect = allowsMultiple || selectionView.F && selectionView.f.size() > 1;
                        if (checked && canDeselect) {
                            tracks.remove(Integer.valueOf(index));
                            // Removing the last track removes the group's override entirely rather
                            // than storing an empty list.
                            if (tracks.isEmpty()) {
                                overrides.remove(trackGroup);
                            } else {
                                overrides.put(trackGroup, new TrackOverride(trackGroup, tracks));
                            }
                        } else if (!checked) {
                            if (allowsMultiple) {
                                tracks.add(Integer.valueOf(index));
                                overrides.put(trackGroup, new TrackOverride(trackGroup, tracks));
                            } else {
                                overrides.put(trackGroup, new TrackOverride(trackGroup, Tasks2.singletonOf(index)));
                            }
                        }
                    }
                }
                // a() runs after every branch, including the no-change case.
                selectionView.a();
                return;
            }
            case 27: {
                // Starts task 6, shows the toast, then deletes. Any exception is printed, and the
                // popup is dismissed either way.
                pop_confirm_delete_account popup = (pop_confirm_delete_account) target;
                try {
                    Activity activity = popup.getActivity();
                    new BackgroundTaskThread(activity, 6).start();
                    Activity toastActivity = popup.getActivity();
                    String text = popup.getActivity().getString(2131954173);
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
            default:
                ((pop_history_comment) target).dismiss();
                return;
        }
    }
}

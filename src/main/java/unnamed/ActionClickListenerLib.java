package unnamed;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.media3.ui.TrackSelectionView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The library clicks that R8 merged into ActionClickListener: a bottom sheet's touch outside
 * (kind 3), Material's calendar mode toggle (kind 8), a navigation menu item (kind 12) and a media
 * track selection row (kind 26). Only the libraries build them; the real libraries serve them, so
 * this file stays out of the build (.ci/left-out.txt).
 */
public final class ActionClickListenerLib implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public ActionClickListenerLib(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            // AppCompat AlertController's button handler, also merged into ActionClickListener.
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
            case 3: {
                BottomSheetDialog dialog = (BottomSheetDialog) target;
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
        }
    }
}

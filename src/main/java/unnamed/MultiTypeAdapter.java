/*
 * Drives one RecyclerView list whose kind is fixed per instance by viewType: modes 0 to 17 each
 * render a different model class, and any other value renders support tickets. onCreateViewHolder
 * picks a layout and holder from the mode and, where a mode has several row kinds, from
 * getItemViewType. onBindViewHolder casts the item at the position and the shared context object
 * to the classes that mode expects, then wires listener objects tagged with numeric action codes.
 * The public static helpers take the adapter explicitly and act through its context on
 * notification, settings and follow rows. The items list must exist before the list is laid out.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegate;
import com.example.hmo.bns.R;
import unnamed.ClickListener2;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.DetailsTicketActivity;
import com.example.hmo.bns.MessagesACtivity;
import com.example.hmo.bns.MessagingActivity;
import com.example.hmo.bns.MoreActivity;
import com.example.hmo.bns.NewPostActivity;
import com.example.hmo.bns.NotifconfigureActivity;
import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.PolicyCenterActivity;
import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.models.Edition;
import com.example.hmo.bns.models.MessageAttachment;
import com.example.hmo.bns.models.Messaging;
import com.example.hmo.bns.models.MoreOptions;
import com.example.hmo.bns.models.NotifMessage;
import com.example.hmo.bns.models.Notification;
import com.example.hmo.bns.models.ShareItem;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.TabsNavigation;
import com.example.hmo.bns.models.Ticket;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.model.BnEmoji;
import com.example.hmo.bns.rooms.model.GroupPendingJoinRequest;
import com.example.hmo.bns.rooms.presentation.manager.requests.RoomRequestsActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * A raw adapter, so every holder, item and context is cast per mode, and the viewType, the element
 * class of items and the class of context must all match. A mismatch raises ClassCastException.
 * Some casts sit inside try blocks that swallow it and leave the row as inflated. Others throw out
 * of onBindViewHolder.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter {
    public static boolean enabled;
    // selects which list this adapter renders
    public final int viewType;
    /**
     * Rows for the current mode. The constructors that take a list keep that very object without
     * copying, so outside changes to it show after refresh(). getItemCount calls size() in every
     * branch, so this must be non-null before the RecyclerView asks for the count, and the
     * mode-only constructor leaves it null.
     */
    public ArrayList items;
    /**
     * Host screen, stored untyped and cast where used. For example, mode 7 and onSettingClicked
     * need a NotifconfigureActivity, mode 9 and the profile and unfollow helpers need a
     * NotificationActivity, and mode 17 needs a DashboardActivity.
     */
    public Object context;

    /**
     * Join-request mode 12, starting with an empty list that is filled later through setItems. The
     * bind for this mode reaches the activity through the holder's adapter reference rather than
     * through a local cast.
     */
    public MultiTypeAdapter(RoomRequestsActivity activity) {
        super();
        this.viewType = 12;
        this.items = new ArrayList<>();
        this.context = activity;
        User.loadCurrentUser(activity).getId();
    }

    /**
     * Marks a notification as opened. The update thread (action 1) and the local flag change run
     * in separate try blocks, so a failure starting the thread still marks the row. The redraw
     * matters because mode 9 bind reads isClicked to choose the row background, the extra space
     * and, for types 11 and 12, whether the moderation actions show.
     */
    public static void markNotificationClicked(MultiTypeAdapter adapter, Notification notification, NotificationActivity activity) {
        try {
            boolean cacheEnabled = AreclipseApi.cacheEnabled;
            new NotificationUpdateThread(notification, activity, 1).start();
        } catch (Exception ignored) {
        }
        try {
            notification.setClicked(true);
            adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    /**
     * Spacer row of mode 13. The item at the position must be null. Any element throws
     * ClassCastException into the outer catch, and so does an index past the end; either way the
     * container is left without a listener. With a null item the container gets action 16.
     */
    private final void bindEmptyView(RecyclerView.ViewHolder baseViewHolder, int i) {
        try {
            if (this.items.get(i) != null) {
                throw new ClassCastException();
            }
            View view = ((SpacerViewHolder) baseViewHolder).container;
            try {
                // always lands in the catch below
                throw null;
            } catch (Exception e) {
                view.setOnClickListener(new ActionClickListener(this, 16));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Share target row of mode 14. The click listener (code 10, with holder and item) is attached
     * before the icon load, so a failing Glide request only leaves the icon empty. The Integer
     * from getIcon is loaded as a resource into a Drawable and fitted inside the view.
     */
    private final void bindShareItem(RecyclerView.ViewHolder baseViewHolder, int i) {
        ShareViewHolder shareViewHolder = (ShareViewHolder) baseViewHolder;
        ShareItem shareItem = (ShareItem) this.items.get(i);
        shareViewHolder.itemView.setOnClickListener(new ItemClickListener(10, shareViewHolder, shareItem));
        try {
            RequestManager requestManager = Glide.with(shareViewHolder.context);
            Integer icon = shareItem.getIcon();
            requestManager.as(Drawable.class).load(icon).fitCenter().into(shareViewHolder.iconImage);
        } catch (Exception ignored) {
        }
    }

    /**
     * Header of the share sheet in mode 15. Title, subtitle and icon resource come straight from
     * the ShareHeader, and the row click gets code 11 with the holder and header.
     */
    private final void bindShareHeader(RecyclerView.ViewHolder baseViewHolder, int i) {
        HeaderViewHolder3 headerViewHolder3 = (HeaderViewHolder3) baseViewHolder;
        ShareHeader shareHeader = (ShareHeader) this.items.get(i);
        TextView subtitleText = headerViewHolder3.subtitleText;
        // VISIBLE is 0 and GONE is 8. An empty subtitle has length 0, so the line is removed from
        // the layout instead of leaving a blank gap; a subtitle such as "Tap" (length 3) is shown.
        subtitleText.setVisibility(shareHeader.subtitle.length() > 0 ? 0 : 8);
        headerViewHolder3.itemView.setOnClickListener(new ItemClickListener(11, headerViewHolder3, shareHeader));
        headerViewHolder3.titleText.setText(shareHeader.title);
        subtitleText.setText(shareHeader.subtitle);
        headerViewHolder3.iconImage.setImageResource(shareHeader.iconRes);
    }

    /**
     * Toggle row of mode 16 listing tabs with switches. The switch reflects the stored hidden
     * state. The row click (code 20) goes through the holder, and the drag handle's touch listener
     * receives both this adapter and the holder. Any exception leaves the row partly bound.
     */
    private final void bindTabToggle(RecyclerView.ViewHolder baseViewHolder, int i) {
        try {
            TabsNavigation tabsNavigation = (TabsNavigation) this.items.get(i);
            ToggleViewHolder toggleViewHolder = (ToggleViewHolder) baseViewHolder;
            SwitchCompat switchCompat = toggleViewHolder.toggleSwitch;
            toggleViewHolder.titleText.setText(tabsNavigation.getTitle());
            // The old listener is removed first. On a recycled row, setChecked would otherwise
            // fire the previous tab's TabCheckedListener with this tab's state and change the
            // wrong tab.
            switchCompat.setOnCheckedChangeListener(null);
            // Checked means shown, so a tab that AppDatabase reports as hidden is drawn switched
            // off.
            switchCompat.setChecked(!AppDatabase.isTabHidden(tabsNavigation));
            switchCompat.setContentDescription(tabsNavigation.getTitle());
            switchCompat.setOnCheckedChangeListener(new TabCheckedListener(tabsNavigation, 1));
            toggleViewHolder.root.setOnClickListener(new ToggleClickListener(toggleViewHolder, 20));
            toggleViewHolder.dragHandle.setOnTouchListener(new ItemDragTouchListener(this, baseViewHolder));
        } catch (Exception ignored) {
        }
    }

    /**
     * Tab bar of mode 17 on the dashboard. The TabsNavigation type picks the row: 0 and 3 draw a
     * section chip, 1 a hidden-tab control, and anything else a tab with move buttons. These
     * branches must match the layouts onCreateViewHolder inflates for the same type, or the holder
     * casts fail and the catch leaves the row as inflated.
     */
    private final void bindTabNavigation(RecyclerView.ViewHolder baseViewHolder, int i) {
        // This cast sits outside the try, so a context of another class throws out of binding. A
        // null context passes the cast. It skips the tabs_more check, and the chip color lookups
        // then fail inside the try.
        DashboardActivity activity = (DashboardActivity) this.context;
        try {
            TabsNavigation tabsNavigation = (TabsNavigation) this.items.get(i);
            if (tabsNavigation.getType() != 0 && tabsNavigation.getType() != 3) {
                if (tabsNavigation.getType() == 1) {
                    HiddenTabViewHolder hiddenTabViewHolder = (HiddenTabViewHolder) baseViewHolder;
                    View itemView = hiddenTabViewHolder.itemView;
                    // When the screen has a tabs_more view, the hidden-tab row is collapsed to
                    // zero width with zero start and end margins and set to GONE, so it takes no
                    // space in the list. Otherwise it stays, and its collapse button gets action
                    // 23.
                    if (activity != null && activity.findViewById(R.id.tabs_more) != null) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                        marginLayoutParams.width = 0;
                        marginLayoutParams.setMarginStart(0);
                        marginLayoutParams.setMarginEnd(0);
                        itemView.setLayoutParams(marginLayoutParams);
                        itemView.setVisibility(View.GONE);
                        return;
                    }
                    hiddenTabViewHolder.toggleCollapse.setOnClickListener(new ActionClickListener(this, 23));
                    return;
                }
                TabViewHolder tabViewHolder = (TabViewHolder) baseViewHolder;
                View moveUp = tabViewHolder.moveUp;
                View moveDown = tabViewHolder.moveDown;
                tabViewHolder.titleText.setText(tabsNavigation.getTitle());
                // Move buttons follow the tab state: a pinned tab (1) shows neither, a hidden tab
                // shows only moveDown, and a visible tab shows only moveUp. Both buttons still get
                // listeners (codes 0 and 1), so visibility alone decides which action the user can
                // reach.
                if (tabsNavigation.getPinned() == 1) {
                    moveUp.setVisibility(View.GONE);
                    moveDown.setVisibility(View.GONE);
                } else if (AppDatabase.isTabHidden(tabsNavigation)) {
                    moveUp.setVisibility(View.GONE);
                    moveDown.setVisibility(View.VISIBLE);
                } else {
                    moveUp.setVisibility(View.VISIBLE);
                    moveDown.setVisibility(View.GONE);
                }
                moveUp.setOnClickListener(new TabClickListener(this, tabViewHolder, tabsNavigation, 0));
                moveDown.setOnClickListener(new TabClickListener(this, tabViewHolder, tabsNavigation, 1));
                return;
            }
            // Section chip for types 0 and 3. The container and text are forced visible on every
            // bind, which undoes any hiding left on a recycled holder.
            SectionViewHolder sectionViewHolder = (SectionViewHolder) baseViewHolder;
            TextView textTab = sectionViewHolder.tabText;
            textTab.setText(tabsNavigation.getTitle());
            sectionViewHolder.container.setVisibility(View.VISIBLE);
            textTab.setVisibility(View.VISIBLE);
            boolean isSelected = tabsNavigation.isActive();
            View divider = sectionViewHolder.divider;
            // An active chip gets the accent text color and a background drawable. An inactive one
            // clears its background with resource 0 and uses the regular chip color. The divider
            // is hidden either way.
            if (isSelected) {
                divider.setVisibility(View.GONE);
                textTab.setBackgroundResource(R.drawable.multi_type_text_tab_2);
                textTab.setTextColor(activity.getResources().getColor(R.color.brand_accent));
            } else {
                divider.setVisibility(View.GONE);
                textTab.setBackgroundResource(0);
                textTab.setTextColor(activity.getResources().getColor(R.color.multi_type_text_tab));
            }
            textTab.setOnClickListener(new ClickDispatcher(1, this, tabsNavigation));
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the profile screen for a user from a notification row. The User goes under the extra
     * key "user", and the new screen slides in from the right. Requires context to be a
     * NotificationActivity.
     */
    public static void openUserProfile(MultiTypeAdapter adapter, User user) {
        NotificationActivity activity = (NotificationActivity) adapter.context;
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra("user", user);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Handles a settings row tap by itemType: 0 flips a stored boolean, 1 shows the row's dialog,
     * and 2 dismisses that dialog and opens targetActivity; any other type does nothing. In
     * AppCompatDelegate, night mode 1 is MODE_NIGHT_NO, 2 is MODE_NIGHT_YES and -1 is
     * MODE_NIGHT_FOLLOW_SYSTEM.
     */
    public static void onSettingClicked(MultiTypeAdapter adapter, SettingItem settingItem, ImageButton imageButton, ImageView imageView) {
        int itemType = settingItem.itemType;
        if (itemType == 0) {
            // The event is logged before the value is saved, so "on" carries the new value. A
            // setting that is currently enabled is logged with on=false.
            AnalyticsHelper.logEvent((NotifconfigureActivity) adapter.context, "setting_change", "setting_id", settingItem.settingId, "on",
                    !settingItem.isEnabled((NotifconfigureActivity) adapter.context), "screen", AnalyticsHelper.currentScreen);
            boolean enabled = settingItem.isEnabled((NotifconfigureActivity) adapter.context);
            NotifconfigureActivity notifconfigureActivity = (NotifconfigureActivity) adapter.context;
            // Disabling saves false, then shows the off button image, the ic_notify_off icon and
            // the row's disabledMessage. The else branch mirrors this with true, the on images and
            // enabledMessage.
            if (enabled) {
                settingItem.saveEnabled(notifconfigureActivity, false);
                imageButton.setImageResource(R.drawable.multi_type_image_button_2);
                imageView.setImageResource(R.drawable.ic_notify_off);
                NotifconfigureActivity notifconfigureActivity2 = (NotifconfigureActivity) adapter.context;
                String disabledMessage = settingItem.disabledMessage;
                OkHttpClient httpClient = LocaleUtils2.httpClient;
                Toaster.show(notifconfigureActivity2, disabledMessage, false, null, null);
                // AppCompatDelegate follows settings 1 and 11. Disabling 1 sets state 1. Disabling 11
                // sets 2 if setting 1 still reads true, else 1. Enabling 1 sets 2, and enabling 11
                // sets -1.
                if (settingItem.settingId == 1) {
                    AppCompatDelegate.setDefaultNightMode(1);
                }
                if (settingItem.settingId == 11) {
                    // Setting 1 is read with a FALSE default, so if it was never stored, disabling
                    // setting 11 falls back to mode 1.
                    if (SettingItem.readSetting(1, (NotifconfigureActivity) adapter.context, Boolean.FALSE)) {
                        AppCompatDelegate.setDefaultNightMode(2);
                    } else {
                        AppCompatDelegate.setDefaultNightMode(1);
                    }
                }
            } else {
                settingItem.saveEnabled(notifconfigureActivity, true);
                imageButton.setImageResource(R.drawable.multi_type_image_button);
                imageView.setImageResource(R.drawable.multi_type_image_view);
                NotifconfigureActivity notifconfigureActivity3 = (NotifconfigureActivity) adapter.context;
                String enabledMessage = settingItem.enabledMessage;
                OkHttpClient httpClient = LocaleUtils2.httpClient;
                Toaster.show(notifconfigureActivity3, enabledMessage, false, null, null);
                if (settingItem.settingId == 1) {
                    AppCompatDelegate.setDefaultNightMode(2);
                }
                if (settingItem.settingId == 11) {
                    AppCompatDelegate.setDefaultNightMode(-1);
                }
            }
            // Only toggles reach this call, because the dialog and screen branches end before it.
            // It runs after the theme change in both directions.
            AreclipseApi.startBackgroundThread((NotifconfigureActivity) adapter.context);
            return;
        }
        // A failure while showing the dialog is reported with the generic action_failed toast
        // instead of propagating.
        if (itemType == 1) {
            try {
                DialogFragment dialog = settingItem.dialog;
                LocaleUtils2.showDialog((NotifconfigureActivity) adapter.context, dialog);
                return;
            } catch (Exception e) {
                Context context = (NotifconfigureActivity) adapter.context;
                String message = context.getString(R.string.action_failed);
                OkHttpClient httpClient = LocaleUtils2.httpClient;
                Toaster.show(context, message, false, null, null);
                return;
            }
        }
        if (itemType == 2) {
            try {
                // Dismissal is best effort. A null dialog throws NullPointerException, which is
                // ignored, so the target screen still opens.
                settingItem.dialog.dismiss();
            } catch (Exception ignored) {
            }
            Intent intent = new Intent((NotifconfigureActivity) adapter.context, settingItem.targetActivity);
            ((NotifconfigureActivity) adapter.context).startActivity(intent);
        }
    }

    /**
     * Unfollows in the local database first, then sends the change through AreclipseApi with 0 as
     * the first argument. Finally it toasts the user's name, a space and the unfollowed_suffix
     * string. The context must be a NotificationActivity.
     */
    public static void unfollowUser(MultiTypeAdapter adapter, User user) {
        AppDatabase.unfollowUser(user);
        Context context = (NotificationActivity) adapter.context;
        AreclipseApi.followUser(0, context, user);
        String message = user.getName() + " " + context.getString(R.string.unfollowed_suffix);
        OkHttpClient httpClient = LocaleUtils2.httpClient;
        Toaster.show(context, message, false, null, null);
    }

    /**
     * True when position i holds a clickable option in mode 6. Indexes outside the list count as
     * not selectable, as do the special types 9001, 9002 and 9003, which onCreateViewHolder maps
     * to the title, profile and plus header holders. For example, the first row asks about i = -1,
     * which returns false, so that row is treated as the top of a group.
     */
    public boolean isSelectableOption(int i) {
        ArrayList items = this.items;
        if (i >= 0 && i < items.size()) {
            int type = ((MoreOptions) items.get(i)).getType();
            if (type != 9001 && type != 9002 && type != 9003) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the contents in place. The list object is kept, so anything sharing it sees the new
     * rows. The first notification shows the list empty, and the second announces every new row as
     * inserted from position 0. Passing this adapter's own list empties it before addAll, leaving
     * no rows.
     */
    public void setItems(List list) {
        ArrayList items = this.items;
        items.clear();
        notifyDataSetChanged();
        items.addAll(list);
        notifyItemRangeInserted(0, items.size());
    }

    /** Redraws every row (the items list changed). */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Every branch returns the list size, so the count does not depend on the mode.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            case 4:
                return this.items.size();
            case 5:
                return this.items.size();
            case 6:
                return this.items.size();
            case 7:
                return this.items.size();
            case 8:
                return this.items.size();
            case 9:
                return this.items.size();
            case 10:
                return this.items.size();
            case 11:
                return this.items.size();
            case 12:
                return this.items.size();
            case 13:
                return this.items.size();
            case 14:
                return this.items.size();
            case 15:
                return this.items.size();
            case 16:
                return this.items.size();
            case 17:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Row kind within a mode, passed by RecyclerView to onCreateViewHolder as its second argument.
     * Modes 1 and 3 return 0, and the other unlisted modes use super, which also returns 0.
     */
    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 1:
                return 0;
            // Source type 0 inflates item_source_2 and type 1 inflates item_source.
            // onCreateViewHolder returns no holder for any other type.
            case 2:
                return ((Source) this.items.get(position)).getType();
            case 3:
                return 0;
            // Edition view type 1 inflates item_edition, and anything else inflates
            // item_edition_2.
            case 4:
                return ((Edition) this.items.get(position)).getViewType();
            // Rows with id -1 report -1, which onCreateViewHolder treats like any ordinary option
            // row. Types 9001 to 9003 select the title, profile and plus header holders.
            case 6: {
                MoreOptions moreOption = (MoreOptions) this.items.get(position);
                return moreOption.getId() != -1 ? moreOption.getType() : -1;
            }
            // A settingId of -1 marks a section header and is reported as -1 so it gets the header
            // layout. Other rows report their itemType, which here only selects the ordinary
            // setting row layout.
            case 7: {
                SettingItem setting = (SettingItem) this.items.get(position);
                return setting.settingId != -1 ? setting.itemType : -1;
            }
            // Both tab modes report the TabsNavigation type, and an index or cast failure falls
            // back to 0. Mode 16 inflates the same toggle layout for every type, so there the
            // value only separates pools of recycled holders. In mode 17 it picks the layout.
            case 16:
                try {
                    return ((TabsNavigation) this.items.get(position)).getType();
                } catch (Exception ignored) {
                    return 0;
                }
            case 17:
                try {
                    return ((TabsNavigation) this.items.get(position)).getType();
                } catch (Exception ignored) {
                    return 0;
                }
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Fills a row for the current mode. Modes 13 to 17 delegate to the private bind methods, and
     * the rest are inline. Listeners are created fresh on every bind and carry the row's item, so
     * a recycled holder does not keep the previous item's action wherever a listener is set.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        // Caches both original and resized images on disk. Used for attachment and chat image
        // loads.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
        switch (this.viewType) {
            case 0: {
                ImageView imageView = ((ImageViewHolder) baseViewHolder).image;
                MessageAttachment messageAttachment = (MessageAttachment) this.items.get(i);
                try {
                    // An empty attachment hides the image. Visibility is set in both branches, so
                    // a recycled row never stays visible from an earlier item.
                    if (messageAttachment.getAttachmentcontent().isEmpty()) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        Glide.with((DetailsTicketActivity) this.context).load(messageAttachment.getAttachmentcontent()).apply(RequestOptions.diskCacheStrategyOf(cacheStrategy)).into(imageView);
                    }
                } catch (Exception ignored) {
                }
                // Set even when the image is hidden, with action 0 and the attachment.
                imageView.setOnClickListener(new ClickDispatcher2(this, messageAttachment, 0));
                return;
            }
            case 1: {
                androidx.fragment.app.FragmentActivity appContext = (androidx.fragment.app.FragmentActivity) this.context;
                MatchEvent matchEvent = (MatchEvent) this.items.get(i);
                MatchEventViewHolder matchEventViewHolder = (MatchEventViewHolder) baseViewHolder;
                View awayContainer = matchEventViewHolder.awayContainer;
                View homeContainer = matchEventViewHolder.homeContainer;
                // The home flag picks the side, and the other side's container is hidden on every
                // bind. Each field is set in its own try, so a failing name or logo still leaves
                // the minute, shown with an apostrophe: 45 becomes 45'.
                if (matchEvent.home) {
                    homeContainer.setVisibility(View.VISIBLE);
                    awayContainer.setVisibility(View.GONE);
                    try {
                        matchEventViewHolder.homeMinute.setText(matchEvent.minute + "'");
                    } catch (Exception ignored) {
                    }
                    try {
                        matchEventViewHolder.homeName.setText(matchEvent.name);
                    } catch (Exception ignored) {
                    }
                    try {
                        RequestManager requestManager = Glide.with(appContext);
                        OkHttpClient httpClient = LocaleUtils2.httpClient;
                        // The logo is requested at 50 by 50 pixels, as is the away logo below.
                        requestManager.load(matchEvent.logoUrl).apply(new RequestOptions().override(50, 50)).into(matchEventViewHolder.homeLogo);
                    } catch (Exception ignored) {
                    }
                } else {
                    homeContainer.setVisibility(View.GONE);
                    awayContainer.setVisibility(View.VISIBLE);
                    try {
                        matchEventViewHolder.awayMinute.setText(matchEvent.minute + "'");
                    } catch (Exception ignored) {
                    }
                    try {
                        matchEventViewHolder.awayName.setText(matchEvent.name);
                    } catch (Exception ignored) {
                    }
                    try {
                        RequestManager requestManager = Glide.with(appContext);
                        OkHttpClient httpClient = LocaleUtils2.httpClient;
                        requestManager.load(matchEvent.logoUrl).apply(new RequestOptions().override(50, 50)).into(matchEventViewHolder.awayLogo);
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            case 2:
                try {
                    Source source = (Source) this.items.get(i);
                    SourceViewHolder sourceViewHolder = (SourceViewHolder) baseViewHolder;
                    View container = sourceViewHolder.container;
                    TextView textView = sourceViewHolder.nameText;
                    try {
                        textView.setText(source.getName());
                    } catch (Exception ignored) {
                    }
                    // A row tap uses action 4 with the source. The follow image gets its own
                    // listener, code 0, which also receives the holder.
                    container.setOnClickListener(new ClickDispatcher2(this, source, 4));
                    sourceViewHolder.followImage.setOnClickListener(new ClickListener(this, source, sourceViewHolder, 0));
                } catch (Exception ignored) {
                }
                return;
            case 3:
                try {
                    // Photo tile for the new post screen. CenterCrop runs before
                    // RoundedCorners(10), so the corners are rounded on the cropped image and stay
                    // visible at the view's edges. The radius is in pixels, and a tap uses action
                    // 7.
                    PhotoItem photoItem = (PhotoItem) this.items.get(i);
                    ImageView imageView2 = ((ImageViewHolder3) baseViewHolder).imageView;
                    try {
                        BaseRequestOptions baseOptions = new RequestOptions();
                        Transformation[] transformations = {new CenterCrop(), new RoundedCorners(10)};
                        RequestOptions options = (RequestOptions) baseOptions.transform(new MultiTransformation(transformations));
                        Glide.with((NewPostActivity) this.context).load(photoItem.url).apply(options).into(imageView2);
                    } catch (Exception ignored) {
                    }
                    imageView2.setOnClickListener(new ClickDispatcher2(this, photoItem, 7));
                } catch (Exception ignored) {
                }
                return;
            case 4: {
                ThemedActivity themedActivity = (ThemedActivity) this.context;
                try {
                    Edition edition = (Edition) this.items.get(i);
                    // Editions of view type 1 jump to the catch through a thrown
                    // ClassCastException. Their rows keep the inflated item_edition content and
                    // get no listener.
                    if (edition.getViewType() == 1) {
                        throw new ClassCastException();
                    }
                    EditionViewHolder editionViewHolder = (EditionViewHolder) baseViewHolder;
                    ImageView imageView3 = editionViewHolder.image;
                    View container2 = editionViewHolder.container;
                    TextView textView2 = editionViewHolder.nameText;
                    TextView textView$2 = editionViewHolder.descText;
                    textView2.setText(edition.getName());
                    textView$2.setText(edition.getDescription());
                    try {
                        // For UI code 93, a fixed drawable replaces the remotely loaded icon.
                        if (LocaleUtils2.getUiCode(themedActivity) == 93) {
                            imageView3.setImageResource(R.drawable.multi_type_image_view3);
                        } else {
                            Glide.with(themedActivity).load(edition.getIcon()).into(imageView3);
                        }
                    } catch (Exception ignored) {
                    }
                    // A tap uses action 8 with the edition.
                    container2.setOnClickListener(new ClickDispatcher2(this, edition, 8));
                } catch (Exception ignored) {
                }
                return;
            }
            // Chat bubble. getIsme chooses the own or the other layout, and the other one is
            // hidden. The ago value is parsed as a long for formatTimeAgo; a non-numeric value
            // prints a stack trace and leaves the time text unchanged.
            case 5: {
                Context messagingContext = (MessagingActivity) this.context;
                try {
                    Messaging messaging = (Messaging) this.items.get(i);
                    MessagingViewHolder messagingViewHolder = (MessagingViewHolder) baseViewHolder;
                    ImageView otherImage = messagingViewHolder.otherImage;
                    ImageView typingImg = messagingViewHolder.typingImg;
                    View ownMessageLayout = messagingViewHolder.ownMessageLayout;
                    View background = messagingViewHolder.background;
                    ImageView ownImage = messagingViewHolder.ownImage;
                    TextView otherMessage = messagingViewHolder.otherMessage;
                    ImageView otherAvatar = messagingViewHolder.otherAvatar;
                    TextView otherTime = messagingViewHolder.otherTime;
                    View otherMessageLayout = messagingViewHolder.otherMessageLayout;
                    TextView ownMessage = messagingViewHolder.ownMessage;
                    User.loadCurrentUser(messagingContext);
                    if (messaging.getIsme()) {
                        otherMessageLayout.setVisibility(View.GONE);
                        ownMessageLayout.setVisibility(View.VISIBLE);
                        try {
                            ownMessage.setText(messaging.getMessage());
                        } catch (Exception ignored) {
                        }
                        try {
                            messagingViewHolder.ownTime.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(messaging.getAgo()), messagingContext, Boolean.FALSE));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A long press on your own messages opens row options with code 0.
                        // Messages from others get no long-press listener here.
                        ownMessageLayout.setOnLongClickListener(new RowOptionsLongClickListener(this, messaging, 0));
                        // An image message makes the bubble fully transparent so only the picture
                        // shows, and a text message gets the bubble drawable. Own and other
                        // messages use different bubble drawables.
                        if (messaging.getImageChat().isEmpty()) {
                            ownImage.setVisibility(View.GONE);
                            background.setBackground(messagingContext.getDrawable(R.drawable.multi_type_background_2));
                        } else {
                            background.setBackgroundColor(Color.parseColor("#00000000"));
                            ownImage.setVisibility(View.VISIBLE);
                            Glide.with(messagingContext).load(messaging.getImageChat()).apply(RequestOptions.diskCacheStrategyOf(cacheStrategy)).into(ownImage);
                        }
                    } else {
                        // While the other side is typing, an indicator image is loaded from a
                        // fixed remote URL with full disk caching. Otherwise the indicator is
                        // hidden.
                        if (messaging.isTypin()) {
                            typingImg.setVisibility(View.VISIBLE);
                            Glide.with(messagingContext)
                                    .load("https://lh3.googleusercontent.com/-1TyL9wMjdDk/YTnP_HhmGVI/AAAAAAAAWOw/V5BKtB45-mIXd_bk8B-NuEx2mpdtBK-kQCLcBGAsYHQ/s16000/loading.gif")
                                    .apply(RequestOptions.diskCacheStrategyOf(cacheStrategy)).into(typingImg);
                        } else {
                            typingImg.setVisibility(View.GONE);
                        }
                        try {
                            ownMessageLayout.setVisibility(View.GONE);
                            try {
                                otherMessageLayout.setVisibility(View.VISIBLE);
                            } catch (Exception ignored) {
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            // The sender's photo is loaded by the User itself, and a failure there
                            // is ignored.
                            messaging.getUser().loadProfilePhoto(messagingContext, otherAvatar, false);
                        } catch (Exception ignored) {
                        }
                        try {
                            otherTime.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(messaging.getAgo()), messagingContext, Boolean.FALSE));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            otherMessage.setText(messaging.getMessage());
                        } catch (Exception ignored) {
                        }
                        if (messaging.getImageChat().isEmpty()) {
                            otherImage.setVisibility(View.GONE);
                            background.setBackground(messagingContext.getDrawable(R.drawable.multi_type_background));
                        } else {
                            background.setBackgroundColor(Color.parseColor("#00000000"));
                            otherImage.setVisibility(View.VISIBLE);
                            Glide.with(messagingContext).load(messaging.getImageChat()).apply(RequestOptions.diskCacheStrategyOf(cacheStrategy)).into(otherImage);
                        }
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            case 6: {
                Context moreContext = (MoreActivity) this.context;
                ArrayList items = this.items;
                // The holder class, not the item, decides the branch. This matches the holders
                // that onCreateViewHolder built from types 9001 to 9003.
                if (baseViewHolder instanceof TitleViewHolder) {
                    ((TitleViewHolder) baseViewHolder).titleText.setText(((MoreOptions) items.get(i)).getTitle());
                } else if (baseViewHolder instanceof ProfileViewHolder) {
                    ProfileViewHolder profileViewHolder = (ProfileViewHolder) baseViewHolder;
                    ImageView imageView4 = profileViewHolder.accountCircle;
                    TextView subtitleText = profileViewHolder.subtitleText;
                    User loadCurrentUser = User.loadCurrentUser(moreContext);
                    TextView textView = profileViewHolder.nameText;
                    // A null current user means a guest, shown with a placeholder name, subtitle
                    // and avatar. The click listener (code 16) receives the user even when it is
                    // null.
                    if (loadCurrentUser != null) {
                        textView.setText(loadCurrentUser.getName());
                        subtitleText.setText(R.string.more_profile_view_profile);
                        try {
                            loadCurrentUser.loadProfilePhoto(moreContext, imageView4, false);
                        } catch (Exception ignored) {
                        }
                    } else {
                        textView.setText(R.string.more_profile_guest_name);
                        subtitleText.setText(R.string.more_profile_guest_subtitle);
                        imageView4.setImageResource(R.drawable.ic_avatar_placeholder);
                    }
                    profileViewHolder.root.setOnClickListener(new ClickListener2(16, this, loadCurrentUser));
                } else if (baseViewHolder instanceof PlusHeaderHolder) {
                    PlusHeaderHolder plusViewHolder = (PlusHeaderHolder) baseViewHolder;
                    // When subscribed, the title is formatted with the plan name, the active
                    // description shows, the manage button is shown and the upgrade view is
                    // hidden. When not subscribed, both visibilities are reversed and the plan
                    // name shows alone. The card and the manage button use codes 0 and 1.
                    boolean subscribed = PlusStatusManager.isPlusActive(moreContext);
                    String planName = PlusStatusManager.getPlusTitle(moreContext);
                    TextView subtitleText2 = plusViewHolder.titleView;
                    TextView upgradeText = plusViewHolder.manageButton;
                    subtitleText2.setText(subscribed ? moreContext.getString(R.string.plus_member_title, planName) : planName);
                    plusViewHolder.subtitleView.setText(moreContext.getString(subscribed ? R.string.plus_desc_active : R.string.plus_desc_inactive));
                    upgradeText.setText(R.string.plus_manage);
                    upgradeText.setVisibility(subscribed ? 0 : 8);
                    plusViewHolder.upgradeView.setVisibility(subscribed ? 8 : 0);
                    plusViewHolder.card.setOnClickListener(new PlusRowClickListener(this, 0));
                    upgradeText.setOnClickListener(new PlusRowClickListener(this, 1));
                } else {
                    try {
                        MoreOptions moreOptions = (MoreOptions) items.get(i);
                        OptionViewHolder optionViewHolder = (OptionViewHolder) baseViewHolder;
                        View root = optionViewHolder.root;
                        // The neighbors decide the rounded background: no selectable neighbor
                        // gives single, only the next gives top, only the previous gives bottom,
                        // and both give middle. For rows [title 9001, A, B, title 9001], A is top
                        // and B is bottom.
                        boolean previousSelectable = isSelectableOption(i - 1);
                        boolean nextSelectable = isSelectableOption(i + 1);
                        root.setBackgroundResource(!previousSelectable && !nextSelectable ? R.drawable.menu_row_bg_single
                                : !previousSelectable ? R.drawable.menu_row_bg_top : !nextSelectable ? R.drawable.menu_row_bg_bottom : R.drawable.menu_row_bg_middle);
                        View divider = optionViewHolder.divider;
                        // The divider shows only when another option follows. The null check
                        // allows layouts without a divider.
                        if (divider != null) {
                            divider.setVisibility(nextSelectable ? 0 : 8);
                        }
                        TextView titleText = optionViewHolder.titleText;
                        TextView summaryText = optionViewHolder.summaryText;
                        View toggle = optionViewHolder.toggle;
                        ImageView icon = optionViewHolder.icon;
                        titleText.setText(moreOptions.getTitle());
                        summaryText.setText(moreOptions.getDescription());
                        // Only option id 9100 shows its description, at size 14 in unit 2, which
                        // TypedValue defines as sp.
                        boolean showSummary = moreOptions.getId() == 9100;
                        summaryText.setVisibility(showSummary ? 0 : 8);
                        if (showSummary) {
                            summaryText.setTextSize(2, 14.0F);
                        }
                        // One listener, action 11, serves both the row and its arrow, so either
                        // tap does the same thing.
                        ClickDispatcher2 clickListener = new ClickDispatcher2(this, moreOptions, 11);
                        try {
                            root.setOnClickListener(clickListener);
                        } catch (Exception ignored) {
                        }
                        try {
                            toggle.setOnClickListener(clickListener);
                        } catch (Exception ignored) {
                        }
                        // An icon of 0 leaves the image view untouched.
                        if (moreOptions.getIcon() != 0) {
                            LocaleUtils2.setIconResource(icon, moreOptions.getIcon());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 7: {
                NotifconfigureActivity notifconfigureActivity = (NotifconfigureActivity) this.context;
                try {
                    SettingItem setting = (SettingItem) this.items.get(i);
                    // Rows with settingId -1 are section headers with only a title and an icon,
                    // matching the -1 view type.
                    if (setting.settingId == -1) {
                        SettingHeaderViewHolder settingHeaderViewHolder = (SettingHeaderViewHolder) baseViewHolder;
                        settingHeaderViewHolder.titleText.setText(setting.title);
                        settingHeaderViewHolder.image.setImageResource(setting.iconRes);
                    } else {
                        SettingViewHolder settingViewHolder = (SettingViewHolder) baseViewHolder;
                        View root = settingViewHolder.root;
                        TextView textView3 = settingViewHolder.labelText;
                        TextView textView4 = settingViewHolder.descriptionText;
                        ImageButton toggle = settingViewHolder.toggle;
                        ImageView leadingImage = settingViewHolder.icon;
                        textView3.setTypeface(LocaleUtils2.getTypeface(notifconfigureActivity));
                        textView4.setTypeface(LocaleUtils2.getTypeface(notifconfigureActivity));
                        textView3.setText(setting.title);
                        textView4.setText(setting.summary);
                        // Each setting gets its disabled or enabled image. For itemType 1 and
                        // 2 it is replaced just below, because those rows open a dialog or a
                        // screen instead of toggling.
                        if (!setting.isEnabled(notifconfigureActivity)) {
                            toggle.setImageResource(R.drawable.multi_type_toggle);
                        } else {
                            toggle.setImageResource(R.drawable.multi_type_image_button);
                        }
                        int iconRes = setting.iconRes;
                        if (iconRes != 0) {
                            LocaleUtils2.setIconResource(leadingImage, iconRes);
                        }
                        int itemType = setting.itemType;
                        if (itemType == 1 || itemType == 2) {
                            toggle.setImageResource(R.drawable.multi_type_toggle_2);
                        }
                        // Both listeners receive the toggle and icon views so that
                        // onSettingClicked can swap their images together. Code 0 is for the
                        // button and code 1 for the whole row.
                        toggle.setOnClickListener(new SettingClickListener(this, setting, toggle, leadingImage, 0));
                        root.setOnClickListener(new SettingClickListener(this, setting, toggle, leadingImage, 1));
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            case 8: {
                // Conversation row. The sender's photo and name are set outside any try, so the
                // message must carry a user. A trust level of 1 shows the verified icon.
                Context messagesContext = (MessagesACtivity) this.context;
                NotifMessage notifMessage = (NotifMessage) this.items.get(i);
                MessageViewHolder messageViewHolder = (MessageViewHolder) baseViewHolder;
                TextView timeText = messageViewHolder.timeText;
                TextView messageText = messageViewHolder.messageText;
                View container = messageViewHolder.container;
                notifMessage.getMessaging().getUser().loadProfilePhoto(messagesContext, messageViewHolder.profileImageView, false);
                messageViewHolder.titleText.setText(notifMessage.getMessaging().getUser().getName());
                try {
                    messageText.setText(notifMessage.getMessaging().getMessage());
                } catch (Exception ignored) {
                }
                try {
                    if (notifMessage.getMessaging().getUser().getTrustLevel() == 1) {
                        messageViewHolder.verifiedIcon.setVisibility(View.VISIBLE);
                    } else {
                        messageViewHolder.verifiedIcon.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }
                // An online sender shows the recent dot. The time text is set the same way in both
                // branches.
                boolean online = notifMessage.getMessaging().getUser().isOnline();
                View recentDot = messageViewHolder.recentDot;
                if (online) {
                    recentDot.setVisibility(View.VISIBLE);
                    try {
                        timeText.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(notifMessage.getMessaging().getAgo()), messagesContext, Boolean.FALSE));
                    } catch (Exception ignored) {
                    }
                } else {
                    recentDot.setVisibility(View.GONE);
                    try {
                        timeText.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(notifMessage.getMessaging().getAgo()), messagesContext, Boolean.FALSE));
                    } catch (Exception ignored) {
                    }
                }
                // Seen and unseen rows differ in background and message color. The color lookup is
                // inside a try, but the background is not.
                if (notifMessage.getMessaging().getSeen()) {
                    container.setBackgroundColor(messagesContext.getResources().getColor(R.color.surface_background));
                } else {
                    container.setBackgroundColor(messagesContext.getResources().getColor(R.color.multi_type_container));
                }
                try {
                    if (notifMessage.getMessaging().getSeen()) {
                        messageText.setTextColor(messagesContext.getColor(R.color.multi_type_message_text));
                    } else {
                        messageText.setTextColor(messagesContext.getColor(R.color.text_secondary_grey));
                    }
                } catch (Exception ignored) {
                }
                // A container tap uses code 0 and the menu button code 1. A long press opens row
                // options with code 1.
                container.setOnClickListener(new MessageClickListener(this, notifMessage, 0));
                messageViewHolder.menuButton.setOnClickListener(new MessageClickListener(this, notifMessage, 1));
                container.setOnLongClickListener(new RowOptionsLongClickListener(this, notifMessage, 1));
                return;
            }
            // Notification row. The type picks the dot images, the action buttons shown and the
            // root click code: 2 follow or unfollow; 8 accept and decline (9 and 10) with root 11;
            // 3 and 9 root 0; 4, 5, 11 and 12 root 1; 1 root 2; 6, 7 and 10 root 3.
            case 9: {
                NotificationActivity notificationActivity = (NotificationActivity) this.context;
                Notification notification = (Notification) this.items.get(i);
                NotificationRowHolder headerViewHolder = (NotificationRowHolder) baseViewHolder;
                View extraSpace = headerViewHolder.extraSpace;
                View progressContainer = headerViewHolder.progressContainer;
                View followButton = headerViewHolder.followButton;
                View unfollowButton = headerViewHolder.unfollowButton;
                View root = headerViewHolder.root;
                View typeText = headerViewHolder.typeText;
                ImageButton typeDot = headerViewHolder.typeDot;
                headerViewHolder.favoriteButton.setOnClickListener(new NotificationClickListener(this, notification, 7));
                root.setOnLongClickListener(new NotificationOptionsLongClickListener(this, notification, 1));
                if (notification.getType() == 2) {
                    typeText.setVisibility(View.VISIBLE);
                    typeDot.setVisibility(View.VISIBLE);
                    typeDot.setImageDrawable(notificationActivity.getResources().getDrawable(R.drawable.multi_type_type_dot_5));
                    typeDot.setBackgroundDrawable(notificationActivity.getDrawable(R.drawable.multi_type_type_dot_2));
                    // Type 2 shows whichever of follow and unfollow fits the current local follow
                    // state.
                    if (AppDatabase.isUserFollowed(notification.getUser())) {
                        followButton.setVisibility(View.GONE);
                        unfollowButton.setVisibility(View.VISIBLE);
                    } else {
                        followButton.setVisibility(View.VISIBLE);
                        unfollowButton.setVisibility(View.GONE);
                    }
                    followButton.setOnClickListener(new NotificationActionListener(this, notification, headerViewHolder, 0));
                    unfollowButton.setOnClickListener(new NotificationActionListener(this, notification, headerViewHolder, 1));
                    unfollowButton.setOnClickListener(new NotificationActionListener(this, notification, headerViewHolder, 2));
                    root.setOnClickListener(new NotificationClickListener(this, notification, 8));
                }
                if (notification.getType() == 8) {
                    headerViewHolder.typeRow.setVisibility(View.GONE);
                    typeDot.setVisibility(View.VISIBLE);
                    typeDot.setImageDrawable(notificationActivity.getResources().getDrawable(R.drawable.multi_type_type_dot_5));
                    typeDot.setBackgroundDrawable(notificationActivity.getDrawable(R.drawable.multi_type_type_dot_2));
                    headerViewHolder.acceptButton.setOnClickListener(new NotificationClickListener(this, notification, 9));
                    headerViewHolder.declineButton.setOnClickListener(new NotificationClickListener(this, notification, 10));
                    root.setOnClickListener(new NotificationClickListener(this, notification, 11));
                } else if (notification.getType() == 3 || notification.getType() == 9) {
                    typeText.setVisibility(View.GONE);
                    typeDot.setVisibility(View.VISIBLE);
                    typeDot.setImageDrawable(notificationActivity.getResources().getDrawable(R.drawable.multi_type_type_dot_4));
                    typeDot.setBackgroundDrawable(notificationActivity.getDrawable(R.drawable.multi_type_type_dot));
                    root.setOnClickListener(new NotificationClickListener(this, notification, 0));
                } else if (notification.getType() == 4 || notification.getType() == 5 || notification.getType() == 11 || notification.getType() == 12) {
                    typeText.setVisibility(View.GONE);
                    typeDot.setVisibility(View.VISIBLE);
                    typeDot.setImageDrawable(notificationActivity.getResources().getDrawable(R.drawable.multi_type_type_dot_4));
                    typeDot.setBackgroundDrawable(notificationActivity.getDrawable(R.drawable.multi_type_type_dot));
                    root.setOnClickListener(new NotificationClickListener(this, notification, 1));
                } else if (notification.getType() == 1) {
                    typeText.setVisibility(View.GONE);
                    typeDot.setVisibility(View.VISIBLE);
                    typeDot.setImageDrawable(notificationActivity.getResources().getDrawable(R.drawable.multi_type_type_dot_6));
                    typeDot.setBackgroundDrawable(notificationActivity.getDrawable(R.drawable.multi_type_type_dot_3));
                    root.setOnClickListener(new NotificationClickListener(this, notification, 2));
                } else if (notification.getType() == 6 || notification.getType() == 7 || notification.getType() == 10) {
                    typeText.setVisibility(View.GONE);
                    typeDot.setVisibility(View.VISIBLE);
                    if (notification.getType() == 10) {
                        typeDot.setImageDrawable(notificationActivity.getResources().getDrawable(R.drawable.multi_type_type_dot_4));
                    } else {
                        typeDot.setImageDrawable(notificationActivity.getResources().getDrawable(R.drawable.multi_type_type_dot_6));
                    }
                    typeDot.setBackgroundDrawable(notificationActivity.getDrawable(R.drawable.multi_type_type_dot_3));
                    root.setOnClickListener(new NotificationClickListener(this, notification, 3));
                } else if (notification.getType() != 2) {
                    typeText.setVisibility(View.GONE);
                    typeDot.setVisibility(View.GONE);
                }
                root.setOnLongClickListener(new NotificationOptionsLongClickListener(this, notification, 0));
                // Types 11 and 12 replace the code 1 root click with code 4, since a view holds
                // only one click listener. They show the moderation actions (codes 5 and 6) until
                // the notification is marked clicked.
                if (notification.getType() == 11 || notification.getType() == 12) {
                    root.setOnClickListener(new NotificationClickListener(this, notification, 4));
                    if (notification.isClicked()) {
                        progressContainer.setVisibility(View.GONE);
                    } else {
                        progressContainer.setVisibility(View.VISIBLE);
                    }
                    try {
                        headerViewHolder.timeText.setOnClickListener(new NotificationClickListener(this, notification, 5));
                    } catch (Exception ignored) {
                    }
                    try {
                        headerViewHolder.ratingText.setOnClickListener(new NotificationClickListener(this, notification, 6));
                    } catch (Exception ignored) {
                    }
                } else {
                    progressContainer.setVisibility(View.GONE);
                }
                try {
                    // Title and date share one try, so a time that is not a number leaves the date
                    // as it was, after the title has been set.
                    headerViewHolder.titleText.setText(notification.localizeText(notificationActivity));
                    headerViewHolder.dateText.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(notification.getTime()), notificationActivity, Boolean.FALSE));
                } catch (Exception ignored) {
                }
                notification.getUser().loadProfilePhoto(notificationActivity, headerViewHolder.iconView, false);
                // Unread rows get the highlight background and the extra space, and read rows get
                // the surface color. extraSpace is null-checked because findViewById returns null
                // when the layout lacks it.
                if (!notification.isClicked()) {
                    root.setBackgroundColor(notificationActivity.getResources().getColor(R.color.multi_type_root));
                    if (extraSpace != null) {
                        extraSpace.setVisibility(View.VISIBLE);
                    }
                } else {
                    root.setBackgroundColor(notificationActivity.getResources().getColor(R.color.surface_background));
                    if (extraSpace != null) {
                        extraSpace.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 10: {
                // Reel tile. It reads no adapter context, and Glide is bound to the image view, so
                // the no-argument constructor's null context is enough.
                RailSlot railSlot = (RailSlot) baseViewHolder;
                ReelItem reelItem = (ReelItem) this.items.get(i);
                TextView textView5 = railSlot.titleText;
                ImageView imageView5 = railSlot.image;
                textView5.setText(reelItem.title);
                TextView textView6 = railSlot.subtitleText;
                textView6.setText(reelItem.getFormattedDuration());
                // The subtitle (the reel's length) shows only when the duration is above 0.
                textView6.setVisibility(reelItem.durationSeconds > 0 ? 0 : 8);
                try {
                    float dp = imageView5.getResources().getDisplayMetrics().density;
                    // An empty thumbnail URL is passed as null so that Glide requests nothing. The
                    // size is 136 by 242 dp converted to pixels: at density 2.0 that is 272 by
                    // 484.
                    Glide.with(imageView5).load(reelItem.thumbnailUrl.isEmpty() ? null : reelItem.thumbnailUrl).thumbnail()
                            .override((int) (136.0F * dp), (int) (dp * 242.0F)).into(imageView5);
                } catch (Exception ignored) {
                }
                // A tap passes the holder and the reel with code 7.
                railSlot.itemView.setOnClickListener(new ReelClickListener(this, railSlot, reelItem, 7));
                return;
            }
            case 11: {
                EmojiViewHolder emojiViewHolder = (EmojiViewHolder) baseViewHolder;
                BnEmoji bnEmoji = (BnEmoji) this.items.get(i);
                // A tap uses code 27 with the holder and emoji. The image loads through the
                // holder's own context.
                emojiViewHolder.itemView.setOnClickListener(new ClickListener2(27, emojiViewHolder, bnEmoji));
                try {
                    Glide.with(emojiViewHolder.context).load(bnEmoji.getUrl()).into(emojiViewHolder.emojiImage);
                } catch (Exception ignored) {
                }
                return;
            }
            case 12: {
                JoinRequestViewHolder joinRequestViewHolder = (JoinRequestViewHolder) baseViewHolder;
                GroupPendingJoinRequest groupPendingJoinRequest = (GroupPendingJoinRequest) this.items.get(i);
                joinRequestViewHolder.nameText.setText(groupPendingJoinRequest.getUser().getName());
                // The request time is passed as a number directly, with TRUE as the last argument
                // unlike the other rows. The context comes through the holder's adapter, which
                // must hold a RoomRequestsActivity.
                joinRequestViewHolder.timeText.setText(InterstitialAdManager.formatTimeAgo(groupPendingJoinRequest.getRequest().getTimeReq(),
                        (RoomRequestsActivity) joinRequestViewHolder.adapter.context, Boolean.TRUE));
                try {
                    Glide.with(joinRequestViewHolder.context).load(groupPendingJoinRequest.getUser().getPhoto()).placeholder(R.drawable.core_avatar_placeholder).fitCenter().into(joinRequestViewHolder.avatarImageView);
                } catch (Exception ignored) {
                }
                // Accept and decline are codes 0 and 1 on the same holder and request.
                joinRequestViewHolder.acceptButton.setOnClickListener(new JoinRequestClickListener(joinRequestViewHolder, groupPendingJoinRequest, 0));
                joinRequestViewHolder.declineButton.setOnClickListener(new JoinRequestClickListener(joinRequestViewHolder, groupPendingJoinRequest, 1));
                return;
            }
            case 13:
                bindEmptyView(baseViewHolder, i);
                return;
            case 14:
                bindShareItem(baseViewHolder, i);
                return;
            case 15:
                bindShareHeader(baseViewHolder, i);
                return;
            case 16:
                bindTabToggle(baseViewHolder, i);
                return;
            case 17:
                bindTabNavigation(baseViewHolder, i);
                return;
            // Ticket row for any mode outside 0 to 17. The type picks one of two avatar images,
            // and clicked tickets get the surface background. State 2 reads closed, 1 reads
            // answered and anything else reads open, each with its own status color.
            default: {
                Context policyContext = (PolicyCenterActivity) this.context;
                Ticket m = (Ticket) this.items.get(i);
                TicketViewHolder ticketViewHolder = (TicketViewHolder) baseViewHolder;
                View view2 = ticketViewHolder.root;
                TextView textView8 = ticketViewHolder.statusText;
                try {
                    ticketViewHolder.titleText.setText(m.getTextticket());
                } catch (Exception ignored) {
                }
                try {
                    ticketViewHolder.timeText.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(m.getTemps()), policyContext, Boolean.FALSE));
                } catch (Exception ignored) {
                }
                int type = m.getType();
                ImageView avatarImage = ticketViewHolder.avatarImage;
                if (type == 1) {
                    avatarImage.setImageResource(R.drawable.multi_type_avatar_image_2);
                } else {
                    avatarImage.setImageResource(R.drawable.multi_type_avatar_image);
                }
                if (m.isClicked()) {
                    view2.setBackgroundColor(policyContext.getResources().getColor(R.color.surface_background));
                } else {
                    view2.setBackgroundColor(policyContext.getResources().getColor(R.color.multi_type_view2));
                }
                if (m.getState() == 2) {
                    textView8.setBackgroundResource(R.color.multi_type_text_view8);
                    textView8.setText(policyContext.getResources().getString(R.string.ticket_status_closed));
                } else if (m.getState() == 1) {
                    textView8.setBackgroundResource(R.color.multi_type_text_view8_3);
                    textView8.setText(policyContext.getResources().getString(R.string.ticket_status_answered));
                } else {
                    textView8.setBackgroundResource(R.color.multi_type_text_view8_2);
                    textView8.setText(policyContext.getResources().getString(R.string.ticket_status_open));
                }
                // A row tap uses code 0, the reply button code 1, and a long press opens row
                // options with code 3.
                view2.setOnClickListener(new TicketRowClickListener(this, m, 0));
                ticketViewHolder.replyButton.setOnClickListener(new TicketRowClickListener(this, m, 1));
                view2.setOnLongClickListener(new RowOptionsLongClickListener(this, m, 3));
                return;
            }
        }
    }

    /**
     * Builds the holder for the mode and, where a mode has several kinds, for the row type from
     * getItemViewType. Most branches fill the holder's view fields by id right here. The emoji,
     * join request, share and share header holders are instead given this adapter along with the
     * view.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0: {
                View inflate = UrlBuilder.inflate(viewGroup, R.layout.item_image, viewGroup, false);
                ImageViewHolder imageViewHolder = new ImageViewHolder(inflate);
                imageViewHolder.image = (ImageView) inflate.findViewById(R.id.image_image_2);
                return imageViewHolder;
            }
            case 1: {
                View inflate2 = UrlBuilder.inflate(viewGroup, R.layout.item_match_event, viewGroup, false);
                MatchEventViewHolder matchEventViewHolder = new MatchEventViewHolder(inflate2);
                matchEventViewHolder.homeContainer = inflate2.findViewById(R.id.match_event_home_container);
                matchEventViewHolder.awayContainer = inflate2.findViewById(R.id.match_event_away_container);
                matchEventViewHolder.homeLogo = (ImageButton) inflate2.findViewById(R.id.match_event_home_logo);
                matchEventViewHolder.awayLogo = (ImageButton) inflate2.findViewById(R.id.match_event_away_logo);
                matchEventViewHolder.homeName = (TextView) inflate2.findViewById(R.id.match_event_home_name);
                matchEventViewHolder.awayName = (TextView) inflate2.findViewById(R.id.match_event_away_name);
                matchEventViewHolder.homeMinute = (TextView) inflate2.findViewById(R.id.match_event_home_minute);
                matchEventViewHolder.awayMinute = (TextView) inflate2.findViewById(R.id.match_event_away_minute);
                return matchEventViewHolder;
            }
            case 2: {
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                SourceViewHolder sourceViewHolder;
                // Type 0 uses item_source_2 and type 1 uses item_source. Any other type returns
                // null.
                if (i != 0) {
                    if (i != 1) {
                        sourceViewHolder = null;
                    } else {
                        View inflate4 = from.inflate(R.layout.item_source, viewGroup, false);
                        sourceViewHolder = new SourceViewHolder(inflate4);
                    }
                } else {
                    View inflate3 = from.inflate(R.layout.item_source_2, viewGroup, false);
                    sourceViewHolder = new SourceViewHolder(inflate3);
                }
                return sourceViewHolder;
            }
            case 3: {
                View inflate5 = UrlBuilder.inflate(viewGroup, R.layout.item_image_view_holder3, viewGroup, false);
                ImageViewHolder3 imageViewHolder3 = new ImageViewHolder3(inflate5);
                imageViewHolder3.imageView = (ImageView) inflate5.findViewById(R.id.image_image);
                return imageViewHolder3;
            }
            case 4: {
                LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
                EditionViewHolder editionViewHolder;
                if (i == 1) {
                    View inflate6 = from2.inflate(R.layout.item_edition, viewGroup, false);
                    editionViewHolder = new EditionViewHolder(inflate6);
                } else {
                    View inflate7 = from2.inflate(R.layout.item_edition_2, viewGroup, false);
                    editionViewHolder = new EditionViewHolder(inflate7);
                }
                return editionViewHolder;
            }
            case 5: {
                View inflate8 = UrlBuilder.inflate(viewGroup, R.layout.item_messaging, viewGroup, false);
                MessagingViewHolder messagingViewHolder = new MessagingViewHolder(inflate8);
                messagingViewHolder.otherAvatar = (ImageView) inflate8.findViewById(R.id.messaging_other_avatar);
                messagingViewHolder.otherMessage = (TextView) inflate8.findViewById(R.id.messaging_other_message);
                messagingViewHolder.otherTime = (TextView) inflate8.findViewById(R.id.messaging_other_time);
                messagingViewHolder.otherMessageLayout = (LinearLayout) inflate8.findViewById(R.id.messaging_other_message_layout);
                messagingViewHolder.ownMessageLayout = (LinearLayout) inflate8.findViewById(R.id.messaging_own_message_layout);
                ImageView imageView = (ImageView) inflate8.findViewById(R.id.multi_type_image_view_2);
                messagingViewHolder.ownMessage = (TextView) inflate8.findViewById(R.id.messaging_own_message);
                messagingViewHolder.ownTime = (TextView) inflate8.findViewById(R.id.messaging_own_time);
                messagingViewHolder.typingImg = (ImageView) inflate8.findViewById(R.id.messaging_typing_img);
                messagingViewHolder.ownImage = (ImageView) inflate8.findViewById(R.id.messaging_own_image);
                messagingViewHolder.otherImage = (ImageView) inflate8.findViewById(R.id.messaging_other_image);
                messagingViewHolder.background = inflate8.findViewById(R.id.messaging_background);
                return messagingViewHolder;
            }
            case 6: {
                LayoutInflater from3 = LayoutInflater.from(viewGroup.getContext());
                RecyclerView.ViewHolder holder;
                // The three special option types get their own layouts. Every other type,
                // including -1, gets the standard option row.
                if (i == 9001) {
                    holder = new TitleViewHolder(from3.inflate(R.layout.item_title, viewGroup, false));
                } else if (i == 9002) {
                    holder = new ProfileViewHolder(from3.inflate(R.layout.item_profile, viewGroup, false));
                } else if (i == 9003) {
                    holder = new PlusHeaderHolder(from3.inflate(R.layout.item_settings_plus_header, viewGroup, false));
                } else {
                    View inflate9 = from3.inflate(R.layout.item_option, viewGroup, false);
                    OptionViewHolder optionViewHolder = new OptionViewHolder(inflate9);
                    holder = optionViewHolder;
                    optionViewHolder.divider = inflate9.findViewById(R.id.menu_item_divider);
                    optionViewHolder.root = inflate9.findViewById(R.id.settings_row);
                    optionViewHolder.toggle = (ImageButton) inflate9.findViewById(R.id.settings_row_arrow);
                    optionViewHolder.icon = (ImageView) inflate9.findViewById(R.id.settings_row_icon);
                    optionViewHolder.titleText = (TextView) inflate9.findViewById(R.id.settings_row_title);
                    optionViewHolder.summaryText = (TextView) inflate9.findViewById(R.id.settings_row_summary);
                    SwitchCompat switchCompat = (SwitchCompat) inflate9.findViewById(R.id.settings_row_switch);
                }
                return holder;
            }
            case 7: {
                LayoutInflater from4 = LayoutInflater.from(viewGroup.getContext());
                RecyclerView.ViewHolder holder;
                // -1 is the section header, and every other setting type shares the row layout.
                if (i == -1) {
                    View inflate10 = from4.inflate(R.layout.item_settings_section, viewGroup, false);
                    SettingHeaderViewHolder settingHeaderViewHolder = new SettingHeaderViewHolder(inflate10);
                    holder = settingHeaderViewHolder;
                    settingHeaderViewHolder.titleText = (TextView) inflate10.findViewById(R.id.settings_section_title);
                    settingHeaderViewHolder.image = (ImageButton) inflate10.findViewById(R.id.settings_section_icon);
                } else {
                    View inflate11 = from4.inflate(R.layout.item_setting, viewGroup, false);
                    SettingViewHolder settingViewHolder = new SettingViewHolder(inflate11);
                    holder = settingViewHolder;
                    settingViewHolder.root = inflate11.findViewById(R.id.settings_row);
                    settingViewHolder.toggle = (ImageButton) inflate11.findViewById(R.id.settings_row_arrow);
                    settingViewHolder.icon = (ImageView) inflate11.findViewById(R.id.settings_row_icon);
                    settingViewHolder.labelText = (TextView) inflate11.findViewById(R.id.settings_row_title);
                    settingViewHolder.descriptionText = (TextView) inflate11.findViewById(R.id.settings_row_summary);
                }
                return holder;
            }
            case 8: {
                View inflate12 = UrlBuilder.inflate(viewGroup, R.layout.item_message, viewGroup, false);
                MessageViewHolder messageViewHolder = new MessageViewHolder(inflate12);
                messageViewHolder.container = inflate12.findViewById(R.id.message_container);
                messageViewHolder.profileImageView = (ImageView) inflate12.findViewById(R.id.friendship_avatar);
                messageViewHolder.titleText = (TextView) inflate12.findViewById(R.id.user_name);
                messageViewHolder.titleText = (TextView) inflate12.findViewById(R.id.user_name);
                messageViewHolder.timeText = (TextView) inflate12.findViewById(R.id.ticket_date);
                messageViewHolder.recentDot = (ImageButton) inflate12.findViewById(R.id.user_online_badge);
                messageViewHolder.menuButton = (ImageButton) inflate12.findViewById(R.id.delete_button_2);
                messageViewHolder.messageText = (TextView) inflate12.findViewById(R.id.message_message_text);
                messageViewHolder.verifiedIcon = (ImageView) inflate12.findViewById(R.id.verified_icon);
                return messageViewHolder;
            }
            case 9: {
                View inflate13 = UrlBuilder.inflate(viewGroup, R.layout.item_notification_row, viewGroup, false);
                NotificationRowHolder headerViewHolder = new NotificationRowHolder(inflate13);
                headerViewHolder.extraSpace = inflate13.findViewById(R.id.header_extra_space);
                headerViewHolder.root = inflate13.findViewById(R.id.message_container);
                headerViewHolder.iconView = (ImageView) inflate13.findViewById(R.id.friendship_avatar);
                headerViewHolder.titleText = (TextView) inflate13.findViewById(R.id.friendship_name);
                headerViewHolder.dateText = (TextView) inflate13.findViewById(R.id.header_date_text);
                headerViewHolder.typeText = (LinearLayout) inflate13.findViewById(R.id.header_type_text);
                headerViewHolder.typeDot = (ImageButton) inflate13.findViewById(R.id.header_type_dot);
                headerViewHolder.followButton = (LinearLayout) inflate13.findViewById(R.id.user_row_follow_button);
                headerViewHolder.unfollowButton = (LinearLayout) inflate13.findViewById(R.id.header_unfollow_button);
                headerViewHolder.typeRow = (LinearLayout) inflate13.findViewById(R.id.header_type_row);
                headerViewHolder.acceptButton = (LinearLayout) inflate13.findViewById(R.id.friendship_accept);
                headerViewHolder.declineButton = (LinearLayout) inflate13.findViewById(R.id.friendship_decline);
                headerViewHolder.favoriteButton = (ImageButton) inflate13.findViewById(R.id.delete_button_2);
                headerViewHolder.progressContainer = (LinearLayout) inflate13.findViewById(R.id.post_comment_moderation_layout);
                headerViewHolder.timeText = (TextView) inflate13.findViewById(R.id.post_comment_pin_action);
                headerViewHolder.ratingText = (TextView) inflate13.findViewById(R.id.post_comment_remove_action);
                return headerViewHolder;
            }
            case 10:
                return new RailSlot(UrlBuilder.inflate(viewGroup, R.layout.item_rail_slot, viewGroup, false));
            case 11: {
                View inflate14 = UrlBuilder.inflate(viewGroup, R.layout.item_emoji, viewGroup, false);
                return new EmojiViewHolder(this, inflate14);
            }
            case 12:
                // The holder receives this adapter, which the mode 12 bind uses to reach the
                // RoomRequestsActivity.
                return new JoinRequestViewHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_join_request));
            case 13: {
                View inflate15 = UrlBuilder.inflate(viewGroup, R.layout.item_spacer, viewGroup, false);
                SpacerViewHolder spacerViewHolder = new SpacerViewHolder(inflate15);
                spacerViewHolder.container = inflate15.findViewById(R.id.root_view_2);
                TextView textView = (TextView) inflate15.findViewById(R.id.ticket_message_text);
                return spacerViewHolder;
            }
            case 14:
                return new ShareViewHolder(this, UrlBuilder.inflate(viewGroup, R.layout.item_share, viewGroup, false));
            case 15:
                return new HeaderViewHolder3(this, AppUtils2.inflateView(viewGroup, R.layout.sheet_menu_item));
            case 16: {
                View inflate16 = UrlBuilder.inflate(viewGroup, R.layout.item_toggle, viewGroup, false);
                ToggleViewHolder toggleViewHolder = new ToggleViewHolder(inflate16);
                toggleViewHolder.titleText = (TextView) inflate16.findViewById(R.id.toggle_title_text);
                toggleViewHolder.toggleSwitch = (SwitchCompat) inflate16.findViewById(R.id.toggle_toggle_switch);
                toggleViewHolder.dragHandle = inflate16.findViewById(R.id.toggle_drag_handle);
                toggleViewHolder.root = inflate16.findViewById(R.id.root_view_2);
                return toggleViewHolder;
            }
            case 17: {
                LayoutInflater from5 = LayoutInflater.from(viewGroup.getContext());
                RecyclerView.ViewHolder holder;
                // Must agree with bindTabNavigation: 0 and 3 share the section layout, 1 is the
                // hidden-tab control, and all other types use the tab row with move buttons.
                if (i == 0) {
                    View inflate17 = from5.inflate(R.layout.item_section, viewGroup, false);
                    holder = new SectionViewHolder(inflate17);
                } else if (i == 1) {
                    View inflate18 = from5.inflate(R.layout.item_hidden_tab, viewGroup, false);
                    HiddenTabViewHolder hiddenTabViewHolder = new HiddenTabViewHolder(inflate18);
                    holder = hiddenTabViewHolder;
                    hiddenTabViewHolder.toggleCollapse = (ImageButton) inflate18.findViewById(R.id.hidden_tab_toggle_collapse);
                } else if (i == 3) {
                    View inflate19 = from5.inflate(R.layout.item_section, viewGroup, false);
                    holder = new SectionViewHolder(inflate19);
                } else {
                    View inflate20 = from5.inflate(R.layout.item_tab, viewGroup, false);
                    TabViewHolder tabViewHolder = new TabViewHolder(inflate20);
                    holder = tabViewHolder;
                    tabViewHolder.titleText = (TextView) inflate20.findViewById(R.id.toggle_title_text);
                    tabViewHolder.moveUp = (ImageButton) inflate20.findViewById(R.id.tab_move_up);
                    tabViewHolder.moveDown = (ImageButton) inflate20.findViewById(R.id.tab_move_down);
                }
                return holder;
            }
            default: {
                // Ticket layout used for every mode outside 0 to 17.
                View inflate21 = UrlBuilder.inflate(viewGroup, R.layout.item_ticket, viewGroup, false);
                TicketViewHolder ticketViewHolder = new TicketViewHolder(inflate21);
                ticketViewHolder.root = inflate21.findViewById(R.id.root_view_2);
                ticketViewHolder.titleText = (TextView) inflate21.findViewById(R.id.ticket_title_text);
                ticketViewHolder.timeText = (TextView) inflate21.findViewById(R.id.ticket_date);
                ticketViewHolder.replyButton = (ImageButton) inflate21.findViewById(R.id.delete_button_2);
                ticketViewHolder.avatarImage = (ImageButton) inflate21.findViewById(R.id.ticket_avatar_image);
                ticketViewHolder.statusText = (TextView) inflate21.findViewById(R.id.ticket_status_text);
                return ticketViewHolder;
            }
        }
    }

    /**
     * General constructor for any mode. Keeps the given list and context exactly as passed,
     * without copying.
     */
    public MultiTypeAdapter(ArrayList items, Object context, int viewType) {
        super();
        this.viewType = viewType;
        this.items = items;
        this.context = context;
    }

    /**
     * Emoji picker, mode 11, starting with an empty list.
     */
    public MultiTypeAdapter(EmojiListener emojiActivity) {
        super();
        this.viewType = 11;
        this.items = new ArrayList<>();
        this.context = emojiActivity;
    }

    /**
     * Share sheet items, mode 14, starting with an empty list.
     */
    public MultiTypeAdapter(ShareActivity shareActivity) {
        super();
        this.viewType = 14;
        this.items = new ArrayList<>();
        this.context = shareActivity;
    }

    /**
     * Leaves items and context null. Both fields are public, so they must be assigned before the
     * list is shown.
     */
    public MultiTypeAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    /**
     * Reel rail, mode 10, with an empty list and no context, which that mode's bind never reads.
     */
    public MultiTypeAdapter() {
        super();
        this.viewType = 10;
        this.items = new ArrayList<>();
    }
}

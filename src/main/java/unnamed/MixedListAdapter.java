/*
 * A single RecyclerView adapter that serves several unrelated lists, picked by viewType: 0 a chat
 * feed mixed with live updates, 1 ticket messages, 2 notification-frequency choices, 3 report
 * reasons, 4 settings rows, and any other value a topic list. The untyped host and extra fields
 * change meaning with the mode, and each bind casts them without checking. getItemViewType maps
 * each item to a row type, onCreateViewHolder inflates the matching layout and wires its holder,
 * and onBindViewHolder fills the holder and attaches listeners that carry this adapter and the
 * item. Static helpers handle setting taps and relative-time text for the bound rows.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegate;
import com.example.hmo.bns.R;
import unnamed.ClickListener2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.DetailsTicketActivity;
import com.example.hmo.bns.models.MessageTicket;
import com.example.hmo.bns.models.NotifBnFreq;
import com.example.hmo.bns.models.Ticket;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.pop_confirm_delete_account;
import com.example.hmo.bns.pops.pop_manage_sleeping;
import com.example.hmo.bns.rooms.model.Topic;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.OkHttpClient;

public final class MixedListAdapter extends ViewAdapter {
    // Selects which kind of list this adapter shows (0 to 4; anything else is the topic list).
    public final int viewType;
    /**
     * Row data. The element class depends on the mode (ChatMessage2 or LiveUpdate, MessageTicket,
     * NotifBnFreq, ReportReasonCode, SettingItem, Topic), and binding casts each element to the
     * class its mode expects.
     */
    public ArrayList items;
    /**
     * Mode-dependent: the current user's id String in mode 0, a DetailsTicketActivity in mode 1, a
     * Context/Activity in mode 4, and a TopicListHost in the topic mode.
     */
    public Object host;
    /**
     * Mode-dependent: the Ticket whose owner may delete messages in mode 1, an AdDisableInterface
     * that locks settings rows when non-null in mode 4, and the TopicListHost that receives
     * placeholder clicks in the topic mode.
     */
    public Object extra;

    /**
     * Topic-list constructor, mode 5, which falls into the topic branch of onCreateViewHolder and
     * onBindViewHolder.
     */
    public MixedListAdapter(TopicListHost host, TopicListHost extra) {
        this.viewType = 5;
        this.items = new ArrayList();
        this.host = host;
        this.extra = extra;
        // A null item holds position 0, which getItemViewType reports as type 1, the placeholder
        // row, so real topics must be added after it.
        this.items.add(null);
    }

    /**
     * Chat mode: messages whose author id equals currentUserId are drawn as the user's own.
     */
    public MixedListAdapter(ArrayList items, String currentUserId, CryptoProviders cryptoProviders) {
        this.viewType = 0;
        this.items = items;
        this.host = currentUserId;
        this.extra = cryptoProviders;
    }

    /**
     * Settings mode. extra stays null, so rows bind unlocked unless extra is later set to an
     * AdDisableInterface.
     */
    public MixedListAdapter(ArrayList items, Activity activity) {
        this.viewType = 4;
        this.items = items;
        this.host = activity;
    }

    /**
     * items, host and extra are left unset, and the caller must assign them before the adapter is
     * used, because getItemCount reads items directly.
     */
    public MixedListAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Fills the premium header row from PlusStatusManager. When active, the title is
     * plus_member_title formatted with the plan title and the manage button is shown (0 is
     * VISIBLE) while the upgrade view is hidden (8 is GONE). When inactive, the title is the plan
     * title alone and the visibilities are reversed. The card gets HeaderClickListener kind 0 and
     * the manage button kind 1. host must be a Context.
     */
    public void bindHeader(PlusHeaderHolder holder) {
        Context context = (Context) this.host;
        boolean isPlusActive = PlusStatusManager.isPlusActive(context);
        String plusTitle = PlusStatusManager.getPlusTitle(context);
        TextView titleView = holder.titleView;
        TextView manageButton = holder.manageButton;
        StringBuilder sb = new StringBuilder();
        sb.append(isPlusActive ? context.getString(R.string.plus_member_title, plusTitle) : plusTitle);
        titleView.setText(sb.toString());
        holder.subtitleView.setText(context.getString(isPlusActive ? R.string.plus_desc_active : R.string.plus_desc_inactive));
        manageButton.setText(R.string.plus_manage);
        manageButton.setVisibility(isPlusActive ? 0 : 8);
        holder.upgradeView.setVisibility(isPlusActive ? 8 : 0);
        holder.card.setOnClickListener(new HeaderClickListener(this, 0));
        manageButton.setOnClickListener(new HeaderClickListener(this, 1));
    }

    /**
     * True only for an index inside the list whose SettingItem is an ordinary row: not a section
     * header (settingId -1), not the account row (-2) and not the footer (-3). Indices -1 and
     * size() return false, so the first and last rows count as the edges of a group. Valid only in
     * settings mode, because it casts items to SettingItem.
     */
    public boolean isRowSelectable(int i) {
        SettingItem settingItem;
        return i >= 0 && i < this.items.size() && (settingItem = (SettingItem) this.items.get(i)).settingId != -1 && settingItem.itemType != -2 && settingItem.itemType != -3;
    }

    /**
     * Acts on a tapped setting by its itemType: 0 flips a stored boolean, 1 opens a dialog, and 2
     * opens another activity. Other types do nothing.
     */
    public static void onSettingClicked(MixedListAdapter adapter, SettingItem settingItem, ImageButton imageButton, SwitchCompat switchCompat) {
        if (settingItem.itemType == 0) {
            // The logged "on" value is the new state, computed as the opposite of the state stored
            // before the flip.
            AnalyticsHelper.logEvent((Context) adapter.host, "setting_change", "setting_id", settingItem.settingId, "on", !settingItem.isEnabled((Context) adapter.host), "screen", AnalyticsHelper.currentScreen);
            if (settingItem.isEnabled((Context) adapter.host)) {
                settingItem.saveEnabled((Context) adapter.host, false);
                imageButton.setVisibility(View.GONE);
                switchCompat.setChecked(false);
                OkHttpClient client = LocaleUtils2.httpClient;
                Toaster.show((Context) adapter.host, settingItem.disabledMessage, false, null, null);
                // Setting 1 switched off forces day mode (AppCompat mode 1).
                if (settingItem.settingId == 1) {
                    AppCompatDelegate.setDefaultNightMode(1);
                }
                // Setting 11 switched off falls back to setting 1's stored value, default false:
                // night (mode 2) if it is on, otherwise day. For example, with setting 1 on,
                // turning 11 off gives night.
                if (settingItem.settingId == 11) {
                    if (SettingItem.readSetting(1, (Context) adapter.host, Boolean.FALSE)) {
                        AppCompatDelegate.setDefaultNightMode(2);
                    } else {
                        AppCompatDelegate.setDefaultNightMode(1);
                    }
                }
            } else {
                settingItem.saveEnabled((Context) adapter.host, true);
                imageButton.setVisibility(View.GONE);
                switchCompat.setChecked(true);
                OkHttpClient client = LocaleUtils2.httpClient;
                Toaster.show((Context) adapter.host, settingItem.enabledMessage, false, null, null);
                // Setting 1 switched on forces night mode (2), and setting 11 switched on makes
                // the app follow the system (-1).
                if (settingItem.settingId == 1) {
                    AppCompatDelegate.setDefaultNightMode(2);
                }
                if (settingItem.settingId == 11) {
                    AppCompatDelegate.setDefaultNightMode(-1);
                }
            }
            // For setting 6, in either direction, AreclipseApi's background thread is started
            // after the new value has been saved.
            if (settingItem.settingId == 6) {
                AreclipseApi.startBackgroundThread((Context) adapter.host);
                return;
            }
            return;
        }
        if (settingItem.itemType == 1) {
            int settingId = settingItem.settingId;
            // Setting 20 shows the delete-account confirmation in place of the item's own dialog,
            // and a failure to show it is ignored.
            if (settingId == 20) {
                try {
                    new pop_confirm_delete_account().show(((Activity) ((Context) adapter.host)).getFragmentManager(), "");
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            try {
                DialogFragment dialogFragment = settingItem.dialog;
                // A sleeping-time dialog is first given a DispatchTask2 built from code 10, this
                // adapter and the item as its timeSelector.
                if (dialogFragment instanceof pop_manage_sleeping) {
                    ((pop_manage_sleeping) dialogFragment).timeSelector = new DispatchTask2(10, adapter, settingItem);
                }
                LocaleUtils2.showDialog((Activity) (Context) adapter.host, dialogFragment);
                return;
            } catch (Exception ignored) {
                Context context = (Context) adapter.host;
                String message = context.getString(R.string.action_failed);
                OkHttpClient client = LocaleUtils2.httpClient;
                Toaster.show(context, message, false, null, null);
                return;
            }
        }
        // Type 2 dismisses the item's dialog, ignoring failures including a null dialog, then
        // starts targetActivity with the extra sourceActivity=Setting and a right-to-left slide.
        // host must be an Activity because of the transition call.
        if (settingItem.itemType == 2) {
            int settingId = settingItem.settingId;
            DialogFragment dialogFragment = settingItem.dialog;
            if (settingId == 22) {
                try {
                    dialogFragment.dismiss();
                } catch (Exception ignored) {
                }
                Intent intent = new Intent((Context) adapter.host, settingItem.targetActivity);
                intent.putExtra("sourceActivity", "Setting");
                ((Context) adapter.host).startActivity(intent);
                ((Activity) (Context) adapter.host).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                try {
                    dialogFragment.dismiss();
                } catch (Exception ignored) {
                }
                Intent intent = new Intent((Context) adapter.host, settingItem.targetActivity);
                intent.putExtra("sourceActivity", "Setting");
                ((Context) adapter.host).startActivity(intent);
                ((Activity) (Context) adapter.host).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    /**
     * Shows the content_removed string from the host's resources through LocaleUtils2.showMessage.
     * host must be an Activity.
     */
    public static void showErrorToast(MixedListAdapter adapter, String errorMessage) {
        Context context = (Activity) adapter.host;
        LocaleUtils2.showMessage(context, context.getResources().getString(R.string.content_removed));
    }

    // The timestamp is given in seconds.
    public static CharSequence formatRelativeTime(Context context, long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        // The time is converted to milliseconds and clamped to now, so a time in the future reads
        // as just now and never as a time ahead.
        long min = Math.min(1000 * timestamp, currentTimeMillis);
        // Gaps under a minute give time_just_now. Otherwise DateUtils formats the gap with
        // one-minute resolution; for example, a timestamp 90 seconds old gives a gap of 90000 ms,
        // which passes this check and is reported in minutes.
        if (currentTimeMillis - min < 60000) {
            return context.getString(R.string.time_just_now);
        }
        return DateUtils.getRelativeTimeSpanString(min, currentTimeMillis, 60000L, 262144);
    }

    @Override
    public final int getItemCount() {
        // Throws if items was never assigned, as with the int-only constructor.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Mode 0: 1 for a LiveUpdate, otherwise 0. Mode 3: the reason's own type. Mode 4: -1 for
        // section headers, otherwise itemType (for example -2 account, -3 footer, -4 premium
        // header). Mode 5: 1 only for the placeholder at position 0. Modes 1 and 2 use the
        // inherited value.
        switch (this.viewType) {
            case 0:
                return this.items.get(i) instanceof LiveUpdate ? 1 : 0;
            case 3:
                return ((ReportReasonCode) this.items.get(i)).type;
            case 4:
                SettingItem settingItem = (SettingItem) this.items.get(i);
                return settingItem.settingId != -1 ? settingItem.itemType : -1;
            case 5:
                return i == 0 ? 1 : 0;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        int mode = this.viewType;
        // Used only by settings rows, where it ends up true exactly when extra holds an
        // AdDisableInterface.
        boolean locked = true;
        User user = null;
        // Any mode outside 0 to 4 binds the topic list.
        if (mode >= 0 && mode <= 4) {
            // The nested checks put mode 0 innermost, followed outward by 1, 2 and 3. Mode 4 is
            // bound after the nested blocks.
            if (mode != 4) {
                if (mode != 3) {
                    if (mode != 2) {
                        if (mode != 1) {
                            View view = baseViewHolder.itemView;
                            Context context = view.getContext();
                            Object item = this.items.get(i);
                            // The header reads label · source · relative time, and the source part
                            // is left out when the source is null or empty.
                            if (item instanceof LiveUpdate) {
                                LiveUpdate liveUpdate = (LiveUpdate) item;
                                String source = liveUpdate.source;
                                ((TextView) view.findViewById(R.id.live_update_header)).setText(context.getString(R.string.live_update_label) + ((source == null || source.isEmpty()) ? "" : " · " + liveUpdate.source) + " · " + formatRelativeTime(view.getContext(), liveUpdate.timestamp));
                                ((TextView) view.findViewById(R.id.live_update_text)).setText(liveUpdate.text);
                                view.setOnClickListener(new ClickListener2(14, this, liveUpdate));
                            } else {
                                ChatMessage2 message = (ChatMessage2) item;
                                // A null or blank author name is shown as unknown_user.
                                String name = (message.author.getName() == null || message.author.getName().trim().isEmpty()) ? context.getString(R.string.unknown_user) : message.author.getName();
                                ((TextView) view.findViewById(R.id.chat_name)).setText(name);
                                ((TextView) view.findViewById(R.id.chat_time)).setText(formatRelativeTime(view.getContext(), message.timestamp));
                                ((TextView) view.findViewById(R.id.chat_text)).setText(message.text);
                                Object currentUserId = this.host;
                                // A null host means no message counts as the user's own.
                                boolean isOwn = currentUserId != null && ((String) currentUserId).equals(message.author.getId());
                                view.findViewById(R.id.chat_bubble).setBackgroundResource(isOwn ? R.drawable.bg_chat_bubble_own : R.drawable.core_ic_source_placeholder);
                                ImageView avatar = (ImageView) view.findViewById(R.id.chat_avatar);
                                // The tag combines author id and photo URL, so a recycled avatar
                                // is reloaded only when it last showed a different author or
                                // photo, and a repeat bind of the same one skips the load.
                                String photoTag = message.author.getId() + "|" + message.author.getPhoto();
                                if (!photoTag.equals(avatar.getTag())) {
                                    avatar.setTag(photoTag);
                                    message.author.loadProfilePhoto(context, avatar, false);
                                }
                                // Long-press is offered only on other people's messages. Own rows
                                // clear the listener because a recycled view may still carry one
                                // from an earlier row.
                                if (!isOwn) {
                                    view.setOnLongClickListener(new LongClickDispatcher(0, this, message));
                                    return;
                                } else {
                                    view.setOnLongClickListener(null);
                                    return;
                                }
                            }
                            return;
                        }
                        // Ticket-message mode. Each field is filled in its own try block, so a
                        // missing user, bad HTML or a non-numeric time only skips that one field.
                        DetailsTicketActivity activity = (DetailsTicketActivity) this.host;
                        MessageTicket ticket = (MessageTicket) this.items.get(i);
                        TicketMessageHolder holder = (TicketMessageHolder) baseViewHolder;
                        ImageView deleteButton = holder.deleteButton;
                        RecyclerView attachments = holder.attachments;
                        try {
                            // Trust level 1 shows the badge, and any other level hides it.
                            if (ticket.getUser().getTrustLevel() == 1) {
                                holder.badge.setVisibility(View.VISIBLE);
                            } else {
                                holder.badge.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            holder.messageText.setText(Html.fromHtml(ticket.getTextmessage()));
                        } catch (Exception ignored) {
                        }
                        try {
                            // getTemps must hold a numeric time for the date to show.
                            holder.dateText.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(ticket.getTemps()), activity, Boolean.FALSE));
                        } catch (Exception ignored) {
                        }
                        try {
                            ticket.getUser().loadProfilePhoto(activity, holder.avatar, false);
                        } catch (Exception ignored) {
                        }
                        try {
                            if (ticket.getUser().isOnline()) {
                                holder.onlineIndicator.setVisibility(View.VISIBLE);
                            } else {
                                holder.onlineIndicator.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            holder.nameText.setText(ticket.getUser().getName());
                        } catch (Exception ignored) {
                        }
                        try {
                            // Attachments are laid out in a 5-column vertical grid, and a new
                            // MultiTypeAdapter over the message's list is built on every bind.
                            if (ticket.getAttachmentsmessage().size() > 0) {
                                attachments.setVisibility(View.VISIBLE);
                                attachments.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                                ArrayList attachmentsmessage = ticket.getAttachmentsmessage();
                                MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(0);
                                multiTypeAdapter.context = activity;
                                multiTypeAdapter.items = attachmentsmessage;
                                attachments.setAdapter(multiTypeAdapter);
                            } else {
                                attachments.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }
                        // The delete listener is always attached, but the button is shown only
                        // when the message author's id equals the owner id of the Ticket held in
                        // extra.
                        deleteButton.setOnClickListener(new ClickDispatcher2(this, ticket, 10));
                        if (ticket.getUser().getId().equals(((Ticket) this.extra).getUser().getId())) {
                            deleteButton.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            deleteButton.setVisibility(View.GONE);
                            return;
                        }
                    }
                    // Frequency-choice mode. The whole row is bound in one try block, so a failure
                    // leaves the rest of that row unbound.
                    try {
                        NotifBnFreq notifBnFreq = (NotifBnFreq) this.items.get(i);
                        FrequencyHolder holder = (FrequencyHolder) baseViewHolder;
                        TextView titleText = holder.titleText;
                        TextView descriptionText = holder.descriptionText;
                        View iconBackground = holder.iconBackground;
                        ImageView icon = holder.icon;
                        View root = holder.root;
                        View labelText = holder.labelText;
                        ImageView firstCheck = holder.firstCheck;
                        ImageView secondCheck = holder.secondCheck;
                        titleText.setText(notifBnFreq.getTitle());
                        descriptionText.setText(notifBnFreq.getDescription());
                        icon.setImageResource(notifBnFreq.getIcon());
                        iconBackground.setBackgroundResource(notifBnFreq.getBackground());
                        // Id 1 hides the label and shows the first check. Ids 2 and 3 hide the
                        // first check and show the second. For any other id these views keep their
                        // current visibility.
                        if (notifBnFreq.getId() == 1) {
                            labelText.setVisibility(View.GONE);
                            firstCheck.setVisibility(View.VISIBLE);
                        } else if (notifBnFreq.getId() == 2) {
                            firstCheck.setVisibility(View.GONE);
                            secondCheck.setVisibility(View.VISIBLE);
                        } else if (notifBnFreq.getId() == 3) {
                            firstCheck.setVisibility(View.GONE);
                            secondCheck.setVisibility(View.VISIBLE);
                        }
                        root.setOnClickListener(new ClickDispatcher2(this, notifBnFreq, 13));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Report-reason mode: an icon and a label, with a ClickDispatcher carrying the
                // reason. Failures leave the row as it is.
                try {
                    ReportReasonCode reportReasonCode = (ReportReasonCode) this.items.get(i);
                    ReasonHolder holder = (ReasonHolder) baseViewHolder;
                    View root = holder.root;
                    holder.icon.setImageResource(reportReasonCode.iconRes);
                    holder.label.setText(reportReasonCode.label);
                    root.setOnClickListener(new ClickDispatcher(0, this, reportReasonCode));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // Settings mode. host must be a Context, and any failure in the try block leaves the
            // row partly bound.
            Context context = (Context) this.host;
            try {
                SettingItem settingItem = (SettingItem) this.items.get(i);
                // The premium header is recognised by its holder class, before settingId is
                // checked.
                if (baseViewHolder instanceof PlusHeaderHolder) {
                    bindHeader((PlusHeaderHolder) baseViewHolder);
                    return;
                }
                if (settingItem.settingId == -1) {
                    SectionHolder sectionHolder = (SectionHolder) baseViewHolder;
                    sectionHolder.titleText.setText(settingItem.title);
                    sectionHolder.icon.setImageResource(settingItem.iconRes);
                    return;
                }
                // Account row. If loading the current user fails, user stays null and the guest
                // prompt is shown in place of the profile.
                if (settingItem.itemType == -2) {
                    AccountHolder accountHolder = (AccountHolder) baseViewHolder;
                    View loginPrompt = accountHolder.loginPrompt;
                    View loginText = accountHolder.loginText;
                    OkHttpClient client = LocaleUtils2.httpClient;
                    accountHolder.accountLayout.setVisibility(View.VISIBLE);
                    try {
                        user = User.loadCurrentUser(context);
                        accountHolder.nameText.setText(user.getName());
                    } catch (Exception ignored) {
                    }
                    View profileLayout = accountHolder.profileLayout;
                    if (user != null) {
                        try {
                            profileLayout.setVisibility(View.VISIBLE);
                            loginText.setVisibility(View.GONE);
                            loginPrompt.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        }
                        try {
                            // The avatar is loaded at 96x96, circle-cropped with a cross-fade,
                            // skips Glide's disk cache, and shows a placeholder on error.
                            com.bumptech.glide.Glide.with(context).load(user.getPhoto()).apply(((RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().error(R.drawable.ic_avatar_placeholder)).override(96, 96)).circleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(accountHolder.avatar);
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception ignored) {
                                return;
                            }
                        }
                    } else {
                        try {
                            profileLayout.setVisibility(View.GONE);
                            loginPrompt.setVisibility(View.VISIBLE);
                            loginText.setVisibility(View.VISIBLE);
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    // The account row's button gets SettingsActionListener kind 0, and the footer
                    // button gets kind 1.
                    accountHolder.actionButton.setOnClickListener(new SettingsActionListener(this, 0));
                    return;
                }
                if (settingItem.itemType == -3) {
                    ((FooterHolder) baseViewHolder).button.setOnClickListener(new SettingsActionListener(this, 1));
                    return;
                }
                ItemViewHolder itemViewHolder = (ItemViewHolder) baseViewHolder;
                View row = itemViewHolder.container;
                // The background depends on the neighbours: neither selectable gives single,
                // previous only gives bottom, next only gives top, and both give middle. For
                // example, with rows [section, A, B, C, section], A gets top, B middle and C
                // bottom.
                boolean previousSelectable = isRowSelectable(i - 1);
                boolean nextSelectable = isRowSelectable(i + 1);
                row.setBackgroundResource((previousSelectable || nextSelectable) ? previousSelectable ? nextSelectable ? R.drawable.menu_row_bg_middle : R.drawable.menu_row_bg_bottom : R.drawable.menu_row_bg_top : R.drawable.menu_row_bg_single);
                View divider = itemViewHolder.divider;
                // A divider shows only when the next row is selectable, so the last row of a group
                // has none.
                if (divider != null) {
                    divider.setVisibility(nextSelectable ? 0 : 8);
                }
                TextView titleText = itemViewHolder.titleView;
                TextView summaryText = itemViewHolder.subtitleView;
                SwitchCompat switchCompat = itemViewHolder.toggle;
                ImageButton imageButton = itemViewHolder.menuButton;
                ImageView icon = itemViewHolder.icon;
                titleText.setText(settingItem.title);
                summaryText.setText(settingItem.summary);
                // The summary is shown only for setting 23.
                summaryText.setVisibility(settingItem.settingId == 23 ? 0 : 8);
                // A disabled setting turns the switch off and hides the arrow. An enabled one only
                // checks the switch and leaves the arrow's visibility as it was.
                if (!settingItem.isEnabled(context)) {
                    switchCompat.setChecked(false);
                    imageButton.setVisibility(View.GONE);
                } else {
                    switchCompat.setChecked(true);
                }
                // An iconRes of 0 leaves the icon view untouched.
                if (settingItem.iconRes != 0) {
                    LocaleUtils2.setIcon(icon, settingItem.iconRes);
                }
                // Dialog rows (1) and activity rows (2) show the arrow in place of the switch.
                if (settingItem.itemType == 1 || settingItem.itemType == 2) {
                    switchCompat.setVisibility(View.GONE);
                    imageButton.setVisibility(View.VISIBLE);
                }
                // Switch, row and arrow each get a SettingRowClickListener carrying the item, with
                // codes 0, 1 and 2.
                switchCompat.setOnClickListener(new SettingRowClickListener(this, settingItem, imageButton, switchCompat, 0));
                row.setOnClickListener(new SettingRowClickListener(this, settingItem, imageButton, switchCompat, 1));
                imageButton.setOnClickListener(new SettingRowClickListener(this, settingItem, imageButton, switchCompat, 2));
                // A non-null AdDisableInterface in extra locks the row: the row is faded to 45%
                // alpha, the switch is disabled, and the row and arrow listeners just set are
                // replaced by a LockedClickListener.
                AdDisableInterface adDisableInterface = (AdDisableInterface) this.extra;
                row.setAlpha(adDisableInterface != null ? 0.45f : 1.0f);
                if (adDisableInterface == null) {
                    locked = false;
                }
                switchCompat.setEnabled(!locked);
                if (adDisableInterface != null) {
                    LockedClickListener lockedListener = new LockedClickListener(3, adDisableInterface);
                    row.setOnClickListener(lockedListener);
                    imageButton.setOnClickListener(lockedListener);
                    return;
                }
                return;
            } catch (Exception ignored) {
                return;
            }
        }
        // Topic mode. Only TopicHolder rows are bound, so the placeholder at position 0 is skipped
        // here because its click was wired when it was created. The topic image is loaded
        // circle-cropped with Glide.
        if (baseViewHolder instanceof TopicHolder) {
            TopicHolder topicHolder = (TopicHolder) baseViewHolder;
            final Topic topic = (Topic) this.items.get(i);
            topicHolder.itemView.setOnClickListener(new HolderClickListener(13, topicHolder, topic));
            topicHolder.nameText.setText(topic.getTopicName());
            ((RequestBuilder) com.bumptech.glide.Glide.with(topicHolder.container).load(topic.getTopicImg()).circleCrop()).into(topicHolder.imageView);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int mode = this.viewType;
        // Any mode outside 0 to 4 builds the topic list.
        if (mode >= 0 && mode <= 4) {
            if (mode != 4) {
                if (mode != 3) {
                    if (mode != 2) {
                        if (mode != 1) {
                            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                            // Chat mode. Type 1 inflates the live-update layout and anything else
                            // the chat-message layout. Both are wrapped in a plain
                            // ProgressViewHolder, and bind finds their views through itemView.
                            return i == 1 ? new ProgressViewHolder(inflater.inflate(R.layout.item_live_update, viewGroup, false)) : new ProgressViewHolder(inflater.inflate(R.layout.item_live_chat_message, viewGroup, false));
                        }
                        // Ticket mode: the holder's views are looked up once here and reused on
                        // every bind.
                        View view = UrlBuilder.inflate(viewGroup, R.layout.item_ticket_message, viewGroup, false);
                        TicketMessageHolder holder = new TicketMessageHolder(view);
                        holder.rootView = view.findViewById(R.id.root_view_2);
                        holder.messageText = (TextView) view.findViewById(R.id.ticket_message_text);
                        holder.onlineIndicator = (ImageButton) view.findViewById(R.id.user_online_badge);
                        holder.avatar = (ImageView) view.findViewById(R.id.user_avatar);
                        holder.dateText = (TextView) view.findViewById(R.id.ticket_date);
                        holder.nameText = (TextView) view.findViewById(R.id.user_name);
                        holder.attachments = (RecyclerView) view.findViewById(R.id.ticket_attachments);
                        holder.deleteButton = (ImageView) view.findViewById(R.id.delete_button_2);
                        holder.badge = (ImageView) view.findViewById(R.id.verified_icon);
                        return holder;
                    }
                    View view = UrlBuilder.inflate(viewGroup, R.layout.item_notif_frequency, viewGroup, false);
                    FrequencyHolder holder = new FrequencyHolder(view);
                    holder.root = (RelativeLayout) view.findViewById(R.id.root_view_2);
                    holder.iconBackground = (LinearLayout) view.findViewById(R.id.frequency_icon_background);
                    holder.icon = (ImageView) view.findViewById(R.id.frequency_icon);
                    holder.titleText = (TextView) view.findViewById(R.id.frequency_title);
                    holder.descriptionText = (TextView) view.findViewById(R.id.frequency_description);
                    holder.labelText = (TextView) view.findViewById(R.id.frequency_label);
                    holder.firstCheck = (ImageView) view.findViewById(R.id.frequency_first_check);
                    holder.secondCheck = (ImageView) view.findViewById(R.id.frequency_second_check);
                    return holder;
                }
                // Report-reason mode uses one row layout whatever the view type.
                View view = UrlBuilder.inflate(viewGroup, R.layout.action_menu_row, viewGroup, false);
                ReasonHolder holder = new ReasonHolder(view);
                holder.root = view.findViewById(R.id.action_row_root);
                holder.icon = (ImageButton) view.findViewById(R.id.action_row_icon);
                holder.label = (TextView) view.findViewById(R.id.action_row_title);
                return holder;
            }
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // Settings mode: -1 section, -2 account, -4 premium header, -3 footer, and every other
            // type, such as 0, 1 or 2, an ordinary row.
            if (i == -1) {
                View view = inflater.inflate(R.layout.item_settings_section, viewGroup, false);
                SectionHolder sectionHolder = new SectionHolder(view);
                sectionHolder.titleText = (TextView) view.findViewById(R.id.settings_section_title);
                sectionHolder.icon = (ImageButton) view.findViewById(R.id.settings_section_icon);
                return sectionHolder;
            }
            if (i == -2) {
                View view = inflater.inflate(R.layout.item_settings_account, viewGroup, false);
                AccountHolder accountHolder = new AccountHolder(view);
                accountHolder.loginPrompt = view.findViewById(R.id.guest_layout);
                accountHolder.loginText = (TextView) view.findViewById(R.id.settings_login_text);
                accountHolder.avatar = (ImageView) view.findViewById(R.id.user_avatar);
                accountHolder.profileLayout = (LinearLayout) view.findViewById(R.id.account_layout);
                accountHolder.accountLayout = (LinearLayout) view.findViewById(R.id.settings_account_layout);
                accountHolder.actionButton = (TextView) view.findViewById(R.id.btn_login);
                accountHolder.nameText = (TextView) view.findViewById(R.id.user_name);
                return accountHolder;
            }
            if (i == -4) {
                return new PlusHeaderHolder(inflater.inflate(R.layout.item_settings_plus_header, viewGroup, false));
            }
            if (i != -3) {
                View view = inflater.inflate(R.layout.item_settings_row, viewGroup, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(view);
                itemViewHolder.divider = view.findViewById(R.id.menu_item_divider);
                itemViewHolder.container = view.findViewById(R.id.settings_row);
                itemViewHolder.menuButton = (ImageButton) view.findViewById(R.id.settings_row_arrow);
                itemViewHolder.icon = (ImageView) view.findViewById(R.id.settings_row_icon);
                itemViewHolder.titleView = (TextView) view.findViewById(R.id.settings_row_title);
                itemViewHolder.subtitleView = (TextView) view.findViewById(R.id.settings_row_summary);
                itemViewHolder.toggle = (SwitchCompat) view.findViewById(R.id.settings_row_switch);
                return itemViewHolder;
            }
            View view = inflater.inflate(R.layout.item_settings_footer, viewGroup, false);
            FooterHolder footerHolder = new FooterHolder(view);
            footerHolder.button = (RelativeLayout) view.findViewById(R.id.settings_footer_button);
            return footerHolder;
        }
        // Topic-mode placeholder. Its click is forwarded with code 22 to the TopicListHost in
        // extra, and requireNonNull fails at creation if extra is null.
        if (i == 1) {
            View view = AppUtils2.inflateView(viewGroup, R.layout.room_topics_placeholder);
            ProgressViewHolder progressViewHolder = new ProgressViewHolder(view);
            TopicListHost topicListener = (TopicListHost) this.extra;
            Objects.requireNonNull(topicListener);
            view.setOnClickListener(new ForwardingClickListener(topicListener, 22));
            return progressViewHolder;
        }
        return new TopicHolder(this, AppUtils2.inflateView(viewGroup, R.layout.room_topic_item));
    }
}

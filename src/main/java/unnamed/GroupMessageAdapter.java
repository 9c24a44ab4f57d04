/*
 * Drives a RecyclerView for a group chat room that shows a header row, the room's messages
 * oldest-first, and an optional trailing typing-indicator row, all kept in the single messages
 * list. Loading methods (setMessages, prependMessages, appendMessages, sendMessage) change that
 * list and send the matching RecyclerView notifications; showTypers, updateTypers and
 * removeTypingIndicator manage the trailing indicator. getItemViewType picks a layout from each
 * message's type ordinal, whether the current user sent it, and whether its neighbours share its
 * sender. onCreateViewHolder turns that number into a holder and layout, and onBindViewHolder
 * fills each holder and wires its menus and click handlers. getLastContentIndex is used throughout
 * to find the last real message past the indicator.
 */
package unnamed;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.model.GroupChatTyper;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.model.MessageRequestBody;
import com.example.hmo.bns.rooms.model.MessageType;
import com.example.hmo.bns.rooms.presentation.chat.DialogueMemberMediaMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.DialogueMemberTextMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.DialogueUserMediaMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.DialogueUserTextMessageMenuFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The adapter is raw, so every read from messages is cast to GroupMessage and every read from
 * typers is cast to User.
 */
public final class GroupMessageAdapter extends RecyclerView.Adapter {

    public final ThemedActivity activity;
    /**
     * Index 0 holds the header item from GroupMessage.createHeader, then the real messages
     * oldest-first, and last, at most, the ISTYPING item; getLastContentIndex and
     * hasTypingIndicator depend on this layout.
     */
    public final ArrayList messages;
    /**
     * Users shown by the typing row, rebuilt on each showTypers or updateTypers call and read by
     * the HorizontalListViewHolder branch of onBindViewHolder.
     */
    public final ArrayList typers;
    public final RecyclerView recyclerView;
    /**
     * Compared with each message's getIdUser in getItemViewType to choose between the current
     * user's layouts and other members' layouts.
     */
    public final int currentUserId;
    public final int roomId;
    /**
     * Passed to setTextSize with unit 2, which is TypedValue.COMPLEX_UNIT_SP, so link-message text
     * is sized in scaled pixels.
     */
    public final int textSize;
    /**
     * Passed to every member menu fragment, and also decides whether a member media message with
     * an avatar gets a long-press menu at all.
     */
    public final boolean isMember;
    /**
     * Must be set before appendMessages or sendMessage runs: both call beginUpdate on it first, so
     * a null listener throws there and the catch skips the entire update.
     */
    public AdapterListener adapterListener;
    /**
     * Kept pointing at the last real message (never the typing row) by setMessages,
     * appendMessages, removeMessageById and removeTypingIndicator.
     */
    public GroupMessage lastMessage;

    public GroupMessageAdapter(ThemedActivity themedActivity, RecyclerView recyclerView, int roomId, int textSize, boolean isMember) {
        this.messages = new ArrayList();
        this.typers = new ArrayList();
        this.activity = themedActivity;
        this.recyclerView = recyclerView;
        this.roomId = roomId;
        this.textSize = textSize;
        // The stored user id is parsed as an int, so a non-numeric id throws NumberFormatException
        // and the adapter is never built.
        this.currentUserId = Integer.parseInt(User.loadCurrentUser(themedActivity).getId());
        this.isMember = isMember;
    }

    /**
     * Link styling for text on the current user's link bubbles with member colours: red link text,
     * with taps sent to MessageMenuHandler mode 0 and long presses to LinkLongClickAction(21).
     * Used by the member link holders.
     */
    public static void styleRedLinks(GroupMessageAdapter groupMessageAdapter, TextView textView) {
        textView.setLinkTextColor(Color.parseColor("#FFE81C1C"));
        LinkStyler attach = LinkStyler.attach(textView);
        attach.clickListener = new MessageMenuHandler(groupMessageAdapter, 0);
        attach.longClickListener = new LinkLongClickAction(21);
    }

    /**
     * Same as styleRedLinks but with near-white link text and MessageMenuHandler mode 1; used for
     * the current user's own text, quote and link bubbles.
     */
    public static void styleWhiteLinks(GroupMessageAdapter groupMessageAdapter, TextView textView) {
        textView.setLinkTextColor(Color.parseColor("#F0FFFF"));
        LinkStyler attach = LinkStyler.attach(textView);
        attach.clickListener = new MessageMenuHandler(groupMessageAdapter, 1);
        attach.longClickListener = new LinkLongClickAction(21);
    }

    /**
     * Fills a reply preview (the quoted message) inside view: sender name, text, and either a
     * media image or a link image chosen by the quoted message's type ordinal. Called only from
     * onBindViewHolder for messages whose getReplay is not null.
     */
    public static void bindMessageHeader(GroupMessageAdapter groupMessageAdapter, GroupMessage groupMessage, View view) {
        ThemedActivity themedActivity = groupMessageAdapter.activity;
        View replyView = view.findViewById(R.id.group_message_reply_view);
        // The container is shown before anything else, so a reply preview appears even when the
        // quoted message's type matches none of the branches below.
        ViewUtils.show(view);
        TextView nameView = (TextView) view.findViewById(R.id.group_message_name_view);
        TextView textView = (TextView) view.findViewById(R.id.group_message_text_view);
        ImageView linkImageView = (ImageView) view.findViewById(R.id.group_message_link_image_view);
        ImageView mediaView = (ImageView) view.findViewById(R.id.group_message_media_view);
        nameView.setText(groupMessage.getUser().getName());
        textView.setText(groupMessage.getTextMessage());
        // Start from the text-only state; the branches below change it only for ordinals that
        // carry an image, and a null type keeps this default.
        ViewUtils.hide(new View[]{linkImageView, mediaView});
        ViewUtils.show(new View[]{textView});
        if (groupMessage.getMessageType() != null) {
            int ordinal = groupMessage.getMessageType().ordinal();
            // Ordinals 2 and 7 swap the text for the media image loaded from getMediaMessage; a
            // Glide failure is swallowed and leaves the image view empty but visible.
            if (ordinal == 2) {
                ViewUtils.hide(new View[]{textView, linkImageView});
                ViewUtils.show(new View[]{mediaView});
                try {
                    Glide.with(themedActivity).load(groupMessage.getMediaMessage()).into(mediaView);
                } catch (Exception e) {
                }
            } else if (ordinal == 5) {
                // Ordinals 5 and 8 keep the text visible and show the link image only when it
                // exists and the link domain is exactly "newsportal.example"; every other domain
                // hides it.
                try {
                    if (groupMessage.getLinkImage() == null) {
                        ViewUtils.hide(linkImageView);
                    } else if (groupMessage.getLinkImage() != null && Objects.equals(groupMessage.getLinkDomain(), "newsportal.example")) {
                        ViewUtils.show(linkImageView);
                        Glide.with(themedActivity).load(groupMessage.getLinkImage()).centerCrop().placeholder(R.drawable.group_message_drawable).into(linkImageView);
                    } else {
                        ViewUtils.hide(linkImageView);
                    }
                } catch (Exception e) {
                }
            } else if (ordinal != 7) {
                if (ordinal == 8) {
                    try {
                        if (groupMessage.getLinkImage() == null) {
                            ViewUtils.hide(linkImageView);
                        } else if (groupMessage.getLinkImage() != null && Objects.equals(groupMessage.getLinkDomain(), "newsportal.example")) {
                            ViewUtils.show(linkImageView);
                            Glide.with(themedActivity).load(groupMessage.getLinkImage()).centerCrop().placeholder(R.drawable.group_message_drawable).into(linkImageView);
                        } else {
                            ViewUtils.hide(linkImageView);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Any other ordinal explicitly restores the text-only state, matching the
                    // defaults set above.
                    ViewUtils.hide(new View[]{linkImageView, mediaView});
                    ViewUtils.show(new View[]{textView});
                }
            } else {
                ViewUtils.hide(new View[]{textView, linkImageView});
                ViewUtils.show(new View[]{mediaView});
                try {
                    Glide.with(themedActivity).load(groupMessage.getMediaMessage()).into(mediaView);
                } catch (Exception e) {
                }
            }
        }
        // The listener is attached to the reply view after the branches, so it is set whatever the
        // quoted message's type is.
        replyView.setOnClickListener(new ClickDispatcher(29, groupMessageAdapter, groupMessage));
    }

    /**
     * Inserts an older page of messages after the header. The header is removed and a new one
     * added back at index 0, so it stays first; messages must be non-empty, or remove(0) throws
     * IndexOutOfBoundsException.
     */
    public final void prependMessages(List olderMessages) {
        this.messages.remove(0);
        // Reverses the caller's own list in place, because pages arrive in the opposite order to
        // the display. Example: messages [H, m5, m6] and olderMessages [m4, m3] become [H, m3, m4,
        // m5, m6].
        Collections.reverse(olderMessages);
        this.messages.add(0, GroupMessage.createHeader());
        this.messages.addAll(1, olderMessages);
        // Only the inserted range is announced, starting at position 1; the header was removed and
        // re-added at the same position, so no notification is sent for it. In the example above
        // this is (1, 2).
        notifyItemRangeInserted(1, olderMessages.size());
    }

    /**
     * Replaces the whole list with a new page. The incoming list is reversed in place and placed
     * after a new header, then lastMessage is recomputed.
     */
    public final void setMessages(List list) {
        try {
            this.messages.clear();
            Collections.reverse(list);
            this.messages.add(GroupMessage.createHeader());
            this.messages.addAll(list);
            // With an empty list, only the header is present and getLastContentIndex returns 0, so
            // lastMessage becomes the header item.
            this.lastMessage = (GroupMessage) this.messages.get(getLastContentIndex());
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds newly received messages to the end. Steps run in this order: open the listener's
     * update, drop the typing row, turn off item animations, remove items whose id is 0, append
     * the new messages one by one, then restore the animator and close the update.
     */
    public final void appendMessages(List newMessages) {
        try {
            this.adapterListener.beginUpdate();
            // The typing row goes first so that the appended messages land after the last real
            // message, not after the indicator.
            removeTypingIndicator();
            // Animations are off during the removals and inserts and come back as a new
            // DefaultItemAnimator at the end; any item animator set earlier is replaced by that
            // default one.
            this.recyclerView.setItemAnimator(null);
            // Messages still pending (id 0) are dropped before the confirmed ones are appended.
            for (int index = 0; index < this.messages.size(); index++) {
                if (((GroupMessage) this.messages.get(index)).getId() == 0) {
                    this.messages.remove(index);
                    notifyItemRemoved(index);
                }
            }
            // An empty newMessages makes get(-1) throw here; the catch prints it and skips every
            // later step, including endUpdate and restoring the animator.
            this.lastMessage = (GroupMessage) newMessages.get(newMessages.size() - 1);
            for (int index = 0; index < newMessages.size(); index++) {
                for (int pendingIndex = 0; pendingIndex < this.messages.size(); pendingIndex++) {
                    if (((GroupMessage) this.messages.get(pendingIndex)).getId() == 0) {
                        this.messages.remove(pendingIndex);
                        notifyItemRemoved(pendingIndex);
                    }
                }
                // Each item is added at the end and notified at getLastContentIndex, which equals
                // its new index because the typing row was removed before.
                this.messages.add((GroupMessage) newMessages.get(index));
                notifyItemInserted(getLastContentIndex());
            }
            this.lastMessage = (GroupMessage) newMessages.get(newMessages.size() - 1);
            this.recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            this.adapterListener.endUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a message the current user just wrote and shows it at once. The request and the list
     * change both run between beginUpdate and endUpdate, and every exception is swallowed.
     */
    public final void sendMessage(GroupMessage groupMessage) {
        try {
            this.adapterListener.beginUpdate();
            // ActionTask2 mode 17 receives a MessageRequestBody made from the room id, the current
            // user's private key and the message; the row is inserted below whatever the task
            // later does.
            new ActionTask2(this, 17).execute(new MessageRequestBody[]{new MessageRequestBody(this.roomId, User.loadCurrentUser(this.activity).getPrivatekey(), groupMessage)});
            // Inserting at getLastContentIndex() + 1 puts the message after the last real message
            // and so ahead of a trailing typing row. Example: [H, m1, typing] gives index 2,
            // producing [H, m1, new, typing].
            this.messages.add(getLastContentIndex() + 1, groupMessage);
            // getLastContentIndex is read again after the insert, so it points at the new message
            // (2 in the example above), not at the typing row.
            notifyItemInserted(getLastContentIndex());
            this.recyclerView.scrollToPosition(getLastContentIndex());
            this.adapterListener.endUpdate();
        } catch (Exception e) {
        }
    }

    /**
     * Builds and shows a delete confirmation dialog; i is only passed on to ConfirmDeleteListener,
     * which handles the confirmed choice.
     */
    public final void showDeleteDialog(int i) {
        ThemedActivity themedActivity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(themedActivity).setTitle(themedActivity.getString(R.string.room_message_delete_title));
        builder.setMessage(themedActivity.getString(R.string.room_message_delete_confirm));
        // The positive button carries the cancel label and DialogClickAction(3); the delete action
        // is on the negative button below.
        builder.setPositiveButton(themedActivity.getString(R.string.room_message_cancel), new DialogClickAction(3));
        String confirmText = themedActivity.getString(R.string.room_message_delete);
        ConfirmDeleteListener confirmListener = new ConfirmDeleteListener(this, i);
        builder.setNegativeButton(confirmText, confirmListener);
        builder.create().show();
    }

    /**
     * Rebuilds the typers list and adds a new typing row at the end, or removes the row when
     * nobody qualifies. It does not remove an indicator that is already present before adding.
     */
    public final void showTypers(List list) {
        this.typers.clear();
        for (GroupChatTyper groupChatTyper : (List<GroupChatTyper>) list) {
            // Only users who typed within the last 30 seconds are shown.
            if ((new Date().getTime() - (groupChatTyper.getTiming() * 1000L)) / 1000L <= 30L && groupChatTyper.getUser() != null) {
                this.typers.add(groupChatTyper.getUser());
            }
        }
        // When no one qualifies, removeTypingIndicator clears typers again and drops the trailing
        // row, if there is one.
        if (this.typers.isEmpty()) {
            removeTypingIndicator();
            return;
        }
        GroupMessage typingIndicator = GroupMessage.createTypingIndicator();
        this.messages.add(typingIndicator);
        notifyItemInserted(this.messages.size() - 1);
        // Scrolls to the indicator only when the list cannot scroll further down, so a user
        // reading older messages is not moved.
        if (!this.recyclerView.canScrollVertically(1)) {
            this.recyclerView.scrollToPosition(this.messages.size() - 1);
        }
    }

    /**
     * Like showTypers, but it replaces the last item instead of adding one. It keeps the same
     * 30-second filter, for example getTiming 1,000,015 s against a clock of 1,000,040,000 ms
     * gives 25 s, which is shown.
     */
    public final void updateTypers(List list) {
        this.typers.clear();
        for (GroupChatTyper groupChatTyper : (List<GroupChatTyper>) list) {
            if ((new Date().getTime() - (groupChatTyper.getTiming() * 1000L)) / 1000L <= 30L && groupChatTyper.getUser() != null) {
                this.typers.add(groupChatTyper.getUser());
            }
        }
        // With no recent typers, the row is removed instead of being refreshed.
        if (this.typers.isEmpty()) {
            removeTypingIndicator();
            return;
        }
        ArrayList list2 = this.messages;
        // Overwrites whatever is last, so the caller must already have a typing row at the end (as
        // hasTypingIndicator reports); notifyItemChanged then rebinds it with the new typers.
        list2.set(list2.size() - 1, GroupMessage.createTypingIndicator());
        notifyItemChanged(this.messages.size() - 1);
    }

    @Override
    public final int getItemCount() {
        // Counts the header and the typing row as well, because both are real items in messages.
        return this.messages.size();
    }

    // The view type depends on the message kind, its sender and whether the neighbouring messages share that sender.
    @Override
    public final int getItemViewType(int position) {
        // Neighbours decide grouping: a message is compared with the one before and after it, and
        // null stands for no neighbour at either end of the list.
        GroupMessage message = (GroupMessage) this.messages.get(position);
        GroupMessage previous = position > 0 ? (GroupMessage) this.messages.get(position - 1) : null;
        GroupMessage next = position + 1 < this.messages.size() ? (GroupMessage) this.messages.get(position + 1) : null;
        // A message whose getMessageType is null throws here, because ordinal() is called on it
        // with no null check.
        switch (message.getMessageType().ordinal()) {
            // Ordinal 0 maps to view type 0, which onCreateViewHolder builds as a
            // ProgressViewHolder.
            case 0:
                return 0;
            // Ordinal 1 is plain text. For the current user: 2 when both neighbours exist and
            // share the sender, 1 when it starts a run or the next message shares the sender, and
            // 3 for the end of a run. Example: me, me, other gives 3 for the second message.
            case 1:
                if (message.getIdUser() == this.currentUserId) {
                    if (next != null && previous != null && next.getIdUser() == previous.getIdUser() && next.getIdUser() == message.getIdUser()) {
                        return 2;
                    }
                    if (previous == null || message.getIdUser() != previous.getIdUser() || (next != null && next.getIdUser() == message.getIdUser())) {
                        return 1;
                    }
                    return 3;
                } else if (next == null || next.getIdUser() == message.getIdUser()) {
                    if (previous == null || previous.getIdUser() != message.getIdUser()) {
                        return 20;
                    }
                    return 22;
                } else if (previous == null || previous.getIdUser() != message.getIdUser()) {
                    return 21;
                } else {
                    return 23;
                }
            // Ordinal 2 is media, since those holders load getMediaMessage. The current user gets
            // 9, or 10 when the next message is from someone else; other senders get 40–43
            // following the same avatar and run rules as text.
            case 2:
                if (message.getIdUser() == this.currentUserId) {
                    if (next == null || next.getIdUser() == message.getIdUser()) {
                        return 9;
                    }
                    return 10;
                } else if (next == null || next.getIdUser() == message.getIdUser()) {
                    if (previous == null || previous.getIdUser() != message.getIdUser()) {
                        return 40;
                    }
                    return 42;
                } else if (previous == null || previous.getIdUser() != message.getIdUser()) {
                    return 41;
                } else {
                    return 43;
                }
            // Ordinal 4 maps to 1000, the typing row; onCreateViewHolder checks for 1000 before
            // its switch.
            case 4:
                return 1000;
            case 5:
                boolean multiWord = message.getTextMessage().split(" ").length >= 2;
                if (message.getIdUser() == this.currentUserId) {
                    // A link with neither an image nor a favicon is laid out exactly like ordinal
                    // 1 text (1, 2 or 3); otherwise the current user gets 8 for multi-word and 7
                    // for a bare link.
                    if ((message.getLinkImage() == null || message.getLinkImage().isEmpty()) && (message.getLinkFavicon() == null || message.getLinkFavicon().isEmpty())) {
                        if (next != null && previous != null && next.getIdUser() == previous.getIdUser() && next.getIdUser() == message.getIdUser()) {
                            return 2;
                        }
                        if (previous == null || message.getIdUser() != previous.getIdUser() || (next != null && next.getIdUser() == message.getIdUser())) {
                            return 1;
                        }
                        return 3;
                    }
                    if (multiWord) {
                        return 8;
                    }
                    return 7;
                } else if ((message.getLinkImage() == null || message.getLinkImage().isEmpty()) && (message.getLinkFavicon() == null || message.getLinkFavicon().isEmpty())) {
                    // Other senders' links without image or favicon fall back to the text layouts
                    // 20–23.
                    if (next == null || next.getIdUser() == message.getIdUser()) {
                        if (previous == null || previous.getIdUser() != message.getIdUser()) {
                            return 20;
                        }
                        return 22;
                    } else if (previous == null || previous.getIdUser() != message.getIdUser()) {
                        return 21;
                    } else {
                        return 23;
                    }
                } else if (previous == null || previous.getIdUser() != message.getIdUser()) {
                    // With a preview and a different previous sender, the avatar layouts are used:
                    // 61 or 51 when the next message is from someone else, and 60 or 50 otherwise
                    // (the 6x values mean multi-word).
                    if (next != null && next.getIdUser() != message.getIdUser()) {
                        return multiWord ? 61 : 51;
                    }
                    return multiWord ? 60 : 50;
                } else if (multiWord) {
                    // A continuing run uses 62 or 52 whatever the next message is, so member link
                    // rows have no separate end-of-run layout.
                    return 62;
                } else {
                    return 52;
                }
            // Ordinals 6 and 8 share one mapping: 4–6 for the current user and 30–33 for others.
            // These build the quote holders that also render getReplay.
            case 6:
                if (message.getIdUser() == this.currentUserId) {
                    if (next != null && previous != null && next.getIdUser() == previous.getIdUser() && next.getIdUser() == message.getIdUser()) {
                        return 5;
                    }
                    if (previous == null || message.getIdUser() != previous.getIdUser() || (next != null && next.getIdUser() == message.getIdUser())) {
                        return 4;
                    }
                    return 6;
                } else if (next == null || next.getIdUser() == message.getIdUser()) {
                    if (previous == null || previous.getIdUser() != message.getIdUser()) {
                        return 30;
                    }
                    return 32;
                } else if (previous == null || previous.getIdUser() != message.getIdUser()) {
                    return 31;
                } else {
                    return 33;
                }
            case 7:
                // Ordinal 7 from the current user gives 12, or 11 when the next message is from
                // someone else; onCreateViewHolder builds both as SystemMessageHolder.
                if (message.getIdUser() == this.currentUserId) {
                    if (next == null || next.getIdUser() == message.getIdUser()) {
                        return 12;
                    }
                    return 11;
                } else if (next == null || next.getIdUser() == message.getIdUser()) {
                    if (previous == null || previous.getIdUser() != message.getIdUser()) {
                        // Other senders' ordinal 7 uses 401–404: 401 and 402 build ItemViewHolder4
                        // with the avatar, and 403 and 404 build UserMediaQuoteHolder.
                        return 401;
                    }
                    return 403;
                } else if (previous == null || previous.getIdUser() != message.getIdUser()) {
                    return 402;
                } else {
                    return 404;
                }
            case 8:
                if (message.getIdUser() == this.currentUserId) {
                    if (next != null && previous != null && next.getIdUser() == previous.getIdUser() && next.getIdUser() == message.getIdUser()) {
                        return 5;
                    }
                    if (previous == null || message.getIdUser() != previous.getIdUser() || (next != null && next.getIdUser() == message.getIdUser())) {
                        return 4;
                    }
                    return 6;
                } else if (next == null || next.getIdUser() == message.getIdUser()) {
                    if (previous == null || previous.getIdUser() != message.getIdUser()) {
                        return 30;
                    }
                    return 32;
                } else if (previous == null || previous.getIdUser() != message.getIdUser()) {
                    return 31;
                } else {
                    return 33;
                }
            // Unlisted ordinals such as 3 return -1, which onCreateViewHolder sends to its default
            // ProgressViewHolder.
            default:
                return -1;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        // The branches are tested by holder class, from the holder onCreateViewHolder built for
        // the view type. Holders reach the adapter through their own adapter field, which
        // onCreateViewHolder sets to this adapter.
        if (baseViewHolder instanceof DialogueMenuOwner) {
            DialogueMenuOwner holder = (DialogueMenuOwner) baseViewHolder;
            GroupMessage message = (GroupMessage) this.messages.get(position);
            TextView textView = holder.textView;
            // The current user's plain text: the text and white link styling, a relative time from
            // formatTimeAgo, and a user text menu fragment opened by a long press on either the
            // text or the bubble.
            textView.setText(message.getTextMessage());
            GroupMessageAdapter adapter = holder.adapter;
            styleWhiteLinks(adapter, textView);
            holder.timeView.setText(InterstitialAdManager.formatTimeAgo(message.getCreatedAt(), adapter.activity, Boolean.TRUE));
            // A new menu fragment is made on every bind, so listeners from an earlier bind of a
            // reused holder point to the earlier message's fragment until replaced here.
            DialogueUserTextMessageMenuFragment fragment = DialogueUserTextMessageMenuFragment.newInstance(message);
            fragment.menuListener = new MessageMenuHandler(adapter, 4);
            textView.setOnLongClickListener(new DialogueMenuLongClickListener(holder, fragment, 0));
            textView.setOnClickListener(new UserTextClickListener(holder, 0));
            View bubbleView = holder.bubbleView;
            bubbleView.setOnLongClickListener(new DialogueMenuLongClickListener(holder, fragment, 1));
            bubbleView.setOnClickListener(new UserTextClickListener(holder, 1));
        } else if (baseViewHolder instanceof MemberTextWithAvatarHolder) {
            // LinkStyler.attach is given an array, so a one-element array wraps the single text
            // view.
            TextView[] textViews = new TextView[1];
            MemberTextWithAvatarHolder holder = (MemberTextWithAvatarHolder) baseViewHolder;
            GroupMessage message = (GroupMessage) this.messages.get(position);
            ImageView avatarView = holder.avatarView;
            User user = message.getUser();
            TextView textView = holder.messageTextView;
            textViews[0] = textView;
            textView.setText(message.getTextMessage());
            // Other members' text uses a fixed red link colour set here, and not styleRedLinks, so
            // link taps go to the holder's own ActionDispatcher2 instead of MessageMenuHandler.
            textView.setLinkTextColor(Color.parseColor("#E74C3C"));
            LinkStyler attach = LinkStyler.attach(textViews);
            attach.clickListener = new ActionDispatcher2(holder, 0);
            attach.longClickListener = new LinkLongClickAction(25);
            GroupMessageAdapter adapter = holder.adapter;
            // The member text menu gets isMember, MessageMenuHandler mode 2 for menu choices, and
            // MultiTask2 mode 6 for actions tied to this holder and message.
            DialogueMemberTextMessageMenuFragment fragment = DialogueMemberTextMessageMenuFragment.newInstance(message, adapter.isMember);
            fragment.menuListener = new MessageMenuHandler(adapter, 2);
            fragment.actionListener = new MultiTask2(6, holder, message);
            holder.timeView.setText(InterstitialAdManager.formatTimeAgo(message.getCreatedAt(), adapter.activity, Boolean.TRUE));
            textView.setOnClickListener(new HolderClickListener(holder, 9));
            textView.setOnLongClickListener(new MenuLongClickListener(holder, fragment, 0));
            holder.headerView.setOnLongClickListener(new MenuLongClickListener(holder, fragment, 1));
            // Name, avatar and avatar click are set only when the message has a user. If a reused
            // holder gets a message with no user, it keeps the previous name and picture.
            if (user != null) {
                holder.nameView.setText(user.getName());
                try {
                    Glide.with(holder.context).load(user.getPhoto()).placeholder(R.drawable.core_avatar_placeholder).circleCrop().into(avatarView);
                } catch (Exception e) {
                    // If Glide throws while the avatar load is being set up, the placeholder
                    // drawable is set directly.
                    avatarView.setImageResource(R.drawable.core_avatar_placeholder);
                }
                avatarView.setOnClickListener(new UserClickListener(4, holder, user));
            }
        } else if (baseViewHolder instanceof MemberTextHolder) {
            // Continuation rows from other members (22, 23) have no avatar or name; only the text,
            // time and menu wiring are bound.
            TextView[] textViews = new TextView[1];
            MemberTextHolder holder = (MemberTextHolder) baseViewHolder;
            GroupMessage message = (GroupMessage) this.messages.get(position);
            TextView textView = holder.messageTextView;
            textViews[0] = textView;
            textView.setText(message.getTextMessage());
            textView.setLinkTextColor(Color.parseColor("#E74C3C"));
            LinkStyler attach = LinkStyler.attach(textViews);
            attach.clickListener = new LinkClickHandler(holder, 27);
            attach.longClickListener = new LinkLongClickAction(22);
            GroupMessageAdapter adapter = holder.adapter;
            DialogueMemberTextMessageMenuFragment fragment = DialogueMemberTextMessageMenuFragment.newInstance(message, adapter.isMember);
            fragment.menuListener = new MessageMenuHandler(adapter, 2);
            fragment.actionListener = new MultiTask2(3, holder, message);
            holder.timeView.setText(InterstitialAdManager.formatTimeAgo(message.getCreatedAt(), adapter.activity, Boolean.TRUE));
            textView.setOnClickListener(new HolderClickListener(holder, 6));
            textView.setOnLongClickListener(new MessageMenuLongClickListener(holder, fragment, 0));
            holder.actionView.setOnLongClickListener(new MessageMenuLongClickListener(holder, fragment, 1));
        } else if (baseViewHolder instanceof UserMediaHolder) {
            // The current user's media: the menu fragment gets the message through a Bundle under
            // "message" instead of a newInstance factory, so GroupMessage must be Serializable.
            UserMediaHolder holder = (UserMediaHolder) baseViewHolder;
            GroupMessage message = (GroupMessage) this.messages.get(position);
            DialogueUserMediaMessageMenuFragment fragment = new DialogueUserMediaMessageMenuFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("message", message);
            fragment.setArguments(bundle);
            GroupMessageAdapter adapter = holder.adapter;
            fragment.menuListener = new MessageMenuHandler(adapter, 5);
            ImageView mediaView = holder.mediaView;
            mediaView.setOnLongClickListener(new MediaLongClickListener(holder, fragment, 0));
            holder.bubbleView.setOnLongClickListener(new MediaLongClickListener(holder, fragment, 1));
            holder.timeView.setText(InterstitialAdManager.formatTimeAgo(message.getCreatedAt(), adapter.activity, Boolean.TRUE));
            mediaView.setOnClickListener(new HolderClickListener(holder, 11));
            try {
                // Load failures are only printed; the click and long-press listeners above are
                // already attached.
                Glide.with(holder.context).load(message.getMediaMessage()).into(mediaView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (baseViewHolder instanceof MemberMediaWithAvatarHolder) {
            // First media row from another member: name and avatar when a user is present, then
            // the image, the time and a bubble click.
            MemberMediaWithAvatarHolder holder = (MemberMediaWithAvatarHolder) baseViewHolder;
            GroupMessage message = (GroupMessage) this.messages.get(position);
            ImageView mediaView = holder.mediaView;
            ImageView avatarView = holder.avatarView;
            Context context = holder.context;
            GroupMessageAdapter adapter = holder.adapter;
            if (message != null) {
                User user = message.getUser();
                if (user != null) {
                    holder.nameView.setText(user.getName());
                    try {
                        Glide.with(context).load(user.getPhoto()).placeholder(R.drawable.core_avatar_placeholder).circleCrop().into(avatarView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    avatarView.setOnClickListener(new UserClickListener(3, holder, user));
                }
                try {
                    Glide.with(context).load(message.getMediaMessage()).into(mediaView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Without membership, no long-press listener is set here, so a reused holder keeps
                // the one set by an earlier bind.
                boolean isMember = adapter.isMember;
                if (isMember) {
                    DialogueMemberMediaMessageMenuFragment fragment = DialogueMemberMediaMessageMenuFragment.newInstance(message, isMember);
                    fragment.menuListener = new MessageMenuHandler(adapter, 3);
                    fragment.actionListener = new MultiTask2(2, holder, message);
                    mediaView.setOnLongClickListener(new LongClickDispatcher(5, holder, fragment));
                }
                holder.timeView.setText(InterstitialAdManager.formatTimeAgo(message.getCreatedAt(), adapter.activity, Boolean.TRUE));
                holder.bubbleView.setOnClickListener(new HolderClickListener(holder, 5));
            }
        } else if (baseViewHolder instanceof MemberMediaHolder) {
            // Continuation media row from another member: no avatar; its menu uses ConfigSnapshot
            // mode 29 as the action listener instead of MultiTask2.
            MemberMediaHolder holder = (MemberMediaHolder) baseViewHolder;
            GroupMessage message = (GroupMessage) this.messages.get(position);
            ImageView mediaView = holder.mediaView;
            GroupMessageAdapter adapter = holder.adapter;
            if (message != null) {
                try {
                    Glide.with(holder.context).load(message.getMediaMessage()).into(mediaView);
                } catch (Exception e) {
                }
                DialogueMemberMediaMessageMenuFragment fragment = DialogueMemberMediaMessageMenuFragment.newInstance(message, adapter.isMember);
                fragment.menuListener = new MessageMenuHandler(adapter, 3);
                fragment.actionListener = new ConfigSnapshot(29, holder, message);
                mediaView.setOnLongClickListener(new LongClickDispatcher(2, holder, fragment));
                holder.timeView.setText(InterstitialAdManager.formatTimeAgo(message.getCreatedAt(), adapter.activity, Boolean.TRUE));
                holder.bubbleView.setOnClickListener(new HolderClickListener(holder, 2));
            }
        } else if (baseViewHolder instanceof HorizontalListViewHolder) {
            // The typing row. Each typer is shown by the first word of their name, for example
            // "Ana Lopez" becomes "Ana". With three typers, the many-typers string receives the
            // first name and the count 2.
            HorizontalListViewHolder holder = (HorizontalListViewHolder) baseViewHolder;
            TextView textView = holder.titleView;
            GroupMessageAdapter owner = holder.owner;
            ArrayList typerList = owner.typers;
            Context context = owner.activity;
            // With an empty typers list nothing is rebound, so the row keeps its earlier title and
            // avatars.
            if (!typerList.isEmpty()) {
                if (typerList.size() == 1) {
                    textView.setText(context.getString(R.string.room_typing_one, ((User) typerList.get(0)).getName().split(" ")[0]));
                } else if (typerList.size() == 2) {
                    textView.setText(context.getString(R.string.room_typing_two, ((User) typerList.get(0)).getName().split(" ")[0], ((User) typerList.get(1)).getName().split(" ")[0]));
                } else {
                    textView.setText(context.getString(R.string.room_typing_many, ((User) typerList.get(0)).getName().split(" ")[0], Integer.valueOf(typerList.size() - 1)));
                }
                MultiTypeAdapter4 innerAdapter = holder.innerAdapter;
                ArrayList items = innerAdapter.items;
                // The inner adapter is cleared and notified before being refilled, so the range
                // insert that follows starts from an empty list at position 0.
                items.clear();
                innerAdapter.notifyDataSetChanged();
                items.addAll(typerList);
                innerAdapter.notifyItemRangeInserted(0, items.size());
            }
        } else if (baseViewHolder instanceof UserLinkHolder) {
            // The current user's link bubble. The message text is set only for multi-word
            // messages; a bare link shows just the preview or the plain container.
            UserLinkHolder holder = (UserLinkHolder) baseViewHolder;
            GroupMessage message = (GroupMessage) this.messages.get(position);
            View bubbleView = holder.bubbleView;
            ImageView faviconView = holder.faviconView;
            ImageView linkImageView = holder.linkImageView;
            TextView linkTitleView = holder.linkTitleView;
            View linkContainer = holder.linkContainer;
            View plainTextContainer = holder.plainTextContainer;
            TextView messageTextView = holder.messageTextView;
            GroupMessageAdapter adapter = holder.adapter;
            ThemedActivity themedActivity = adapter.activity;
            if (message != null) {
                try {
                    // setTextSize with unit 2 and textSize applies only in this multi-word branch;
                    // a recycled single-word row keeps whatever size and text it had before.
                    if (message.getTextMessage().split(" ").length >= 2) {
                        messageTextView.setTextSize(2, adapter.textSize);
                        messageTextView.setText(message.getTextMessage());
                        styleWhiteLinks(adapter, messageTextView);
                    }
                    // The preview needs both an image URL and a title; if either is null, the
                    // preview container is hidden and the plain-text container is shown.
                    if (message.getLinkImage() == null || message.getLinkTitle() == null) {
                        ViewUtils.hide(linkContainer);
                        ViewUtils.show(plainTextContainer);
                    } else {
                        ViewUtils.hide(plainTextContainer);
                        ViewUtils.show(linkContainer);
                        String linkTitle = message.getLinkTitle();
                        // An empty title hides only the title line; the domain, image and favicon
                        // are still filled.
                        if (linkTitle.isEmpty()) {
                            ViewUtils.hide(linkTitleView);
                        } else {
                            ViewUtils.show(linkTitleView);
                            linkTitleView.setText(linkTitle);
                        }
                        holder.linkDomainView.setText(message.getLinkDomain());
                        // The link image appears only when the domain equals "newsportal.example"
                        // exactly; any other domain hides it even though getLinkImage is set.
                        if (Objects.equals(message.getLinkDomain(), "newsportal.example")) {
                            ViewUtils.show(linkImageView);
                            Glide.with(themedActivity).load(message.getLinkImage()).centerCrop().placeholder(R.drawable.group_message_drawable).into(linkImageView);
                        } else {
                            ViewUtils.hide(linkImageView);
                        }
                        // A null or empty favicon URL gets the fixed favicon drawable; otherwise
                        // Glide loads it with that drawable as the placeholder.
                        if (message.getLinkFavicon() == null || message.getLinkFavicon().isEmpty()) {
                            faviconView.setImageResource(R.drawable.group_message_favicon_view);
                        } else {
                            try {
                                Glide.with(themedActivity).load(message.getLinkFavicon()).circleCrop().placeholder(R.drawable.group_message_favicon_view).into(faviconView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The long-press menu and the bubble click are wired last, inside the same
                    // try, so an exception while filling the preview leaves them unset, and the
                    // catch swallows it without printing.
                    DialogueUserTextMessageMenuFragment fragment = DialogueUserTextMessageMenuFragment.newInstance(message);
                    fragment.menuListener = new MessageMenuHandler(adapter, 4);
                    bubbleView.setOnClickListener(new UserClickListener(5, holder, message));
                    bubbleView.setOnLongClickListener(new LongClickDispatcher(6, holder, fragment));
                } catch (Exception e) {
                }
            }
        } else if (baseViewHolder instanceof MemberLinkWithAvatarHolder) {
            // First link row from another member: like the user link branch, but with red links,
            // the second favicon drawable, an avatar and name, and ConfigSnapshot mode 28 for menu
            // actions.
            MemberLinkWithAvatarHolder holder = (MemberLinkWithAvatarHolder) baseViewHolder;
            GroupMessage message = (GroupMessage) this.messages.get(position);
            ImageView avatarView = holder.avatarView;
            ImageView faviconView = holder.faviconView;
            ImageView linkImageView = holder.linkImageView;
            TextView linkTitleView = holder.linkTitleView;
            View linkContainer = holder.linkContainer;
            ImageView plainTextContainer = holder.plainTextContainer;
            View bubbleView = holder.bubbleView;
            TextView messageTextView = holder.messageTextView;
            GroupMessageAdapter adapter = holder.adapter;
            if (message != null) {
                try {
                    boolean isMember = adapter.isMember;
                    ThemedActivity themedActivity = adapter.activity;
                    // The fragment is built before the text, because the multi-word branch
                    // attaches it to the message text's long-press listener.
                    DialogueMemberTextMessageMenuFragment fragment = DialogueMemberTextMessageMenuFragment.newInstance(message, isMember);
                    fragment.menuListener = new MessageMenuHandler(adapter, 2);
                    fragment.actionListener = new ConfigSnapshot(28, holder, message);
                    if (message.getTextMessage().split(" ").length >= 2) {
                        messageTextView.setTextSize(2, adapter.textSize);
                        messageTextView.setText(message.getTextMessage());
                        styleRedLinks(adapter, messageTextView);
                        messageTextView.setOnLongClickListener(new TextLongClickListener(holder, fragment, 0));
                    }
                    if (message.getLinkImage() == null || message.getLinkTitle() == null) {
                        ViewUtils.hide(linkContainer);
                        ViewUtils.show(plainTextContainer);
                    } else {
                        ViewUtils.hide(plainTextContainer);
                        ViewUtils.show(linkContainer);
                        String linkTitle = message.getLinkTitle();
                        if (linkTitle.isEmpty()) {
                            ViewUtils.hide(linkTitleView);
                        } else {
                            ViewUtils.show(linkTitleView);
                            linkTitleView.setText(linkTitle);
                        }
                        holder.linkDomainView.setText(message.getLinkDomain());
                        if (Objects.equals(message.getLinkDomain(), "newsportal.example")) {
                            ViewUtils.show(linkImageView);
                            Glide.with(themedActivity).load(message.getLinkImage()).centerCrop().placeholder(R.drawable.group_message_drawable).into(linkImageView);
                        } else {
                            ViewUtils.hide(linkImageView);
                        }
                        if (message.getLinkFavicon() == null || message.getLinkFavicon().isEmpty()) {
                            faviconView.setImageResource(R.drawable.group_message_favicon_view_2);
                        } else {
                            try {
                                Glide.with(themedActivity).load(message.getLinkFavicon()).circleCrop().placeholder(R.drawable.group_message_favicon_view_2).into(faviconView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The avatar uses the bubble view's context and a separate drawable as both
                    // placeholder and error image.
                    User user = message.getUser();
                    if (user != null) {
                        holder.nameView.setText(user.getName());
                        try {
                            Glide.with(bubbleView.getContext()).load(user.getPhoto()).placeholder(R.drawable.group_message_drawable_2).error(R.drawable.group_message_drawable_2).circleCrop().into(avatarView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        avatarView.setOnClickListener(new UserClickListener(1, holder, user));
                    }
                    bubbleView.setOnClickListener(new UserClickListener(2, holder, message));
                    bubbleView.setOnLongClickListener(new TextLongClickListener(holder, fragment, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (baseViewHolder instanceof MemberLinkHolder) {
            // Continuation link row from another member: it has no plain-text container to swap
            // with, so a missing preview only hides the link container.
            MemberLinkHolder holder = (MemberLinkHolder) baseViewHolder;
            GroupMessage message = (GroupMessage) this.messages.get(position);
            ImageView faviconView = holder.faviconView;
            ImageView linkImageView = holder.linkImageView;
            TextView linkTitleView = holder.linkTitleView;
            View linkContainer = holder.linkContainer;
            View bubbleView = holder.bubbleView;
            TextView messageTextView = holder.messageTextView;
            GroupMessageAdapter adapter = holder.adapter;
            if (message != null) {
                try {
                    DialogueMemberTextMessageMenuFragment fragment = DialogueMemberTextMessageMenuFragment.newInstance(message, adapter.isMember);
                    fragment.menuListener = new MessageMenuHandler(adapter, 2);
                    if (message.getTextMessage().split(" ").length >= 2) {
                        messageTextView.setTextSize(2, adapter.textSize);
                        messageTextView.setText(message.getTextMessage());
                        styleRedLinks(adapter, messageTextView);
                        messageTextView.setOnLongClickListener(new HighlightLongClickListener(holder, fragment, 0));
                    }
                    if (message.getLinkImage() == null || message.getLinkTitle() == null) {
                        ViewUtils.hide(linkContainer);
                    } else {
                        ViewUtils.show(linkContainer);
                        String linkTitle = message.getLinkTitle();
                        if (linkTitle.isEmpty()) {
                            ViewUtils.hide(linkTitleView);
                        } else {
                            ViewUtils.show(linkTitleView);
                            linkTitleView.setText(linkTitle);
                        }
                        holder.linkDomainView.setText(message.getLinkDomain());
                        if (Objects.equals(message.getLinkDomain(), "newsportal.example")) {
                            ViewUtils.show(linkImageView);
                            Glide.with(adapter.activity).load(message.getLinkImage()).centerCrop().placeholder(R.drawable.group_message_drawable).into(linkImageView);
                        } else {
                            ViewUtils.hide(linkImageView);
                        }
                        if (message.getLinkFavicon() == null || message.getLinkFavicon().isEmpty()) {
                            faviconView.setImageResource(R.drawable.group_message_favicon_view_2);
                        } else {
                            try {
                                Glide.with(bubbleView.getContext()).load(message.getLinkFavicon()).circleCrop().placeholder(R.drawable.group_message_favicon_view_2).into(faviconView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    bubbleView.setOnClickListener(new UserClickListener(0, holder, message));
                    bubbleView.setOnLongClickListener(new HighlightLongClickListener(holder, fragment, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (baseViewHolder instanceof MemberTextQuoteAvatarHolder) {
            // First quoted-text row from another member: it is bound like the member text row plus
            // a reply preview, and its avatar load has no try around it.
            TextView[] textViews = new TextView[1];
            MemberTextQuoteAvatarHolder holder = (MemberTextQuoteAvatarHolder) baseViewHolder;
            GroupMessage message = (GroupMessage) this.messages.get(position);
            User user = message.getUser();
            TextView textView = holder.messageTextView;
            textViews[0] = textView;
            textView.setText(message.getTextMessage());
            textView.setLinkTextColor(Color.parseColor("#E74C3C"));
            LinkStyler attach = LinkStyler.attach(textViews);
            attach.clickListener = new LinkClickHandler(holder, 29);
            attach.longClickListener = new LinkLongClickAction(24);
            GroupMessageAdapter adapter = holder.adapter;
            DialogueMemberTextMessageMenuFragment fragment = DialogueMemberTextMessageMenuFragment.newInstance(message, adapter.isMember);
            fragment.menuListener = new MessageMenuHandler(adapter, 2);
            fragment.actionListener = new MultiTask2(5, holder, message);
            holder.timeView.setText(InterstitialAdManager.formatTimeAgo(message.getCreatedAt(), adapter.activity, Boolean.TRUE));
            textView.setOnClickListener(new HolderClickListener(holder, 8));
            textView.setOnLongClickListener(new WallLongClickListener(holder, fragment, 0));
            holder.headerView.setOnLongClickListener(new WallLongClickListener(holder, fragment, 1));
            if (user != null) {
                holder.nameView.setText(user.getName());
                Glide.with(holder.context).load(user.getPhoto()).placeholder(R.drawable.core_avatar_placeholder).circleCrop().into(holder.avatarView);
            }
            // The reply preview is filled by bindMessageHeader, which also sets the reply view's
            // click listener; without a getReplay, the container keeps whatever an earlier bind
            // left in it.
            if (message.getReplay() != null) {
                bindMessageHeader(adapter, message.getReplay(), holder.replyContainer);
            }
        } else if (baseViewHolder instanceof MemberTextQuoteHolder) {
            // Continuation quoted-text row from another member: no avatar or name, and its own
            // link and menu handler modes.
            TextView[] textViews = new TextView[1];
            MemberTextQuoteHolder holder = (MemberTextQuoteHolder) baseViewHolder;
            GroupMessage message = (GroupMessage) this.messages.get(position);
            TextView textView = holder.messageTextView;
            textViews[0] = textView;
            textView.setText(message.getTextMessage());
            textView.setLinkTextColor(Color.parseColor("#E74C3C"));
            LinkStyler attach = LinkStyler.attach(textViews);
            attach.clickListener = new LinkClickHandler(holder, 28);
            attach.longClickListener = new LinkLongClickAction(23);
            GroupMessageAdapter adapter = holder.adapter;
            DialogueMemberTextMessageMenuFragment fragment = DialogueMemberTextMessageMenuFragment.newInstance(message, adapter.isMember);
            fragment.menuListener = new MessageMenuHandler(adapter, 2);
            fragment.actionListener = new MultiTask2(4, holder, message);
            holder.timeView.setText(InterstitialAdManager.formatTimeAgo(message.getCreatedAt(), adapter.activity, Boolean.TRUE));
            textView.setOnClickListener(new HolderClickListener(holder, 7));
            textView.setOnLongClickListener(new QuoteLongClickListener(holder, fragment, 0));
            holder.actionView.setOnLongClickListener(new QuoteLongClickListener(holder, fragment, 1));
            if (message.getReplay() != null) {
                bindMessageHeader(adapter, message.getReplay(), holder.replyContainer);
            }
        } else if (baseViewHolder instanceof UserTextQuoteHolder) {
            // The current user's quoted-text row: the same wiring as DialogueMenuOwner but with
            // quote listeners, plus the reply preview.
            UserTextQuoteHolder holder = (UserTextQuoteHolder) baseViewHolder;
            GroupMessage message = (GroupMessage) this.messages.get(position);
            TextView textView = holder.messageTextView;
            textView.setText(message.getTextMessage());
            GroupMessageAdapter adapter = holder.adapter;
            styleWhiteLinks(adapter, textView);
            holder.timeView.setText(InterstitialAdManager.formatTimeAgo(message.getCreatedAt(), adapter.activity, Boolean.TRUE));
            DialogueUserTextMessageMenuFragment fragment = DialogueUserTextMessageMenuFragment.newInstance(message);
            fragment.menuListener = new MessageMenuHandler(adapter, 4);
            textView.setOnLongClickListener(new DialogueLongClickListener(holder, fragment, 0));
            textView.setOnClickListener(new QuoteTextClickListener(holder, 0));
            View bubbleView = holder.bubbleView;
            bubbleView.setOnLongClickListener(new DialogueLongClickListener(holder, fragment, 1));
            bubbleView.setOnClickListener(new QuoteTextClickListener(holder, 1));
            if (message.getReplay() != null) {
                bindMessageHeader(adapter, message.getReplay(), holder.replyContainer);
            }
        } else if (baseViewHolder instanceof ItemViewHolder4) {
            // View types 401 and 402 build ItemViewHolder4: subtitleView takes the sender name,
            // badgeView the avatar, imageView the media and titleView the relative time.
            ItemViewHolder4 holder = (ItemViewHolder4) baseViewHolder;
            GroupMessage message = (GroupMessage) this.messages.get(position);
            View replyContainer = holder.replyContainer;
            ImageView imageView = holder.imageView;
            Context context = holder.context;
            GroupMessageAdapter adapter = holder.adapter;
            if (message != null) {
                User user = message.getUser();
                if (user != null) {
                    holder.subtitleView.setText(user.getName());
                    try {
                        Glide.with(context).load(user.getPhoto()).placeholder(R.drawable.core_avatar_placeholder).circleCrop().into(holder.badgeView);
                    } catch (Exception e) {
                    }
                }
                try {
                    Glide.with(context).load(message.getMediaMessage()).into(imageView);
                } catch (Exception e) {
                }
                DialogueMemberMediaMessageMenuFragment fragment = DialogueMemberMediaMessageMenuFragment.newInstance(message, adapter.isMember);
                fragment.menuListener = new MessageMenuHandler(adapter, 3);
                fragment.actionListener = new MultiTask2(1, holder, message);
                // The long-press menu is attached to the image, while the plain click goes to
                // replyContainer, which bindMessageHeader may later give a new click listener.
                imageView.setOnLongClickListener(new LongClickDispatcher(4, holder, fragment));
                holder.titleView.setText(InterstitialAdManager.formatTimeAgo(message.getCreatedAt(), adapter.activity, Boolean.TRUE));
                replyContainer.setOnClickListener(new HolderClickListener(holder, 4));
                if (message.getReplay() != null) {
                    bindMessageHeader(adapter, message.getReplay(), replyContainer);
                }
            }
        } else if (baseViewHolder instanceof UserMediaQuoteHolder) {
            // View types 403 and 404 build UserMediaQuoteHolder: media with a member media menu
            // and a reply preview, and no avatar or name.
            UserMediaQuoteHolder holder = (UserMediaQuoteHolder) baseViewHolder;
            GroupMessage message = (GroupMessage) this.messages.get(position);
            View replyContainer = holder.replyContainer;
            ImageView mediaView = holder.mediaView;
            GroupMessageAdapter adapter = holder.adapter;
            if (message != null) {
                try {
                    Glide.with(holder.context).load(message.getMediaMessage()).into(mediaView);
                } catch (Exception e) {
                }
                DialogueMemberMediaMessageMenuFragment fragment = DialogueMemberMediaMessageMenuFragment.newInstance(message, adapter.isMember);
                fragment.menuListener = new MessageMenuHandler(adapter, 3);
                fragment.actionListener = new MultiTask2(0, holder, message);
                mediaView.setOnLongClickListener(new LongClickDispatcher(3, holder, fragment));
                holder.timeView.setText(InterstitialAdManager.formatTimeAgo(message.getCreatedAt(), adapter.activity, Boolean.TRUE));
                replyContainer.setOnClickListener(new HolderClickListener(holder, 3));
                if (message.getReplay() != null) {
                    bindMessageHeader(adapter, message.getReplay(), replyContainer);
                }
            }
        } else if (baseViewHolder instanceof SystemMessageHolder) {
            // SystemMessageHolder binds itself from the message; it is built for view types 11 and
            // 12.
            SystemMessageHolder systemMessageHolder = (SystemMessageHolder) baseViewHolder;
            systemMessageHolder.bind((GroupMessage) this.messages.get(position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 1000 is checked before the switch; every other value goes through nested switches
        // grouped by tens (0–12, 20s, 30s, 40s, 50s, 60s, 401–404).
        if (i == 1000) {
            return new HorizontalListViewHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_horizontal_list));
        }
        // Pairs of view types share a holder class but use different layouts, for example 20 and
        // 21 both build MemberTextWithAvatarHolder, so the grouping chosen in getItemViewType
        // appears only through the layout.
        switch (i) {
            case 0:
                return new ProgressViewHolder(AppUtils2.inflateView(viewGroup, R.layout.item_progress));
            case 1:
                return new DialogueMenuOwner(this, AppUtils2.inflateView(viewGroup, R.layout.item_dialogue_menu_owner));
            case 2:
                return new DialogueMenuOwner(this, AppUtils2.inflateView(viewGroup, R.layout.item_dialogue_menu_owner_3));
            case 3:
                return new DialogueMenuOwner(this, AppUtils2.inflateView(viewGroup, R.layout.item_dialogue_menu_owner_2));
            case 4:
                return new UserTextQuoteHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_user_text_quote));
            case 5:
                return new UserTextQuoteHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_user_text_quote_3));
            case 6:
                return new UserTextQuoteHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_user_text_quote_2));
            case 7:
                return new UserLinkHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_user_link));
            case 8:
                return new UserLinkHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_user_link_2));
            case 9:
                return new UserMediaHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_user_media));
            case 10:
                return new UserMediaHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_user_media_2));
            case 11:
                return new SystemMessageHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_system_message));
            case 12:
                return new SystemMessageHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_system_message_2));
            default:
                switch (i) {
                    case 20:
                        return new MemberTextWithAvatarHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_text_with_avatar));
                    case 21:
                        return new MemberTextWithAvatarHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_text_with_avatar_2));
                    case 22:
                        return new MemberTextHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_text));
                    case 23:
                        return new MemberTextHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_text_2));
                    default:
                        switch (i) {
                            case 30:
                                return new MemberTextQuoteAvatarHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_text_quote_avatar));
                            case 31:
                                return new MemberTextQuoteAvatarHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_text_quote_avatar_2));
                            case 32:
                                return new MemberTextQuoteHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_text_quote));
                            case 33:
                                return new MemberTextQuoteHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_text_quote_2));
                            default:
                                switch (i) {
                                    case 40:
                                        return new MemberMediaWithAvatarHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_media_with_avatar));
                                    case 41:
                                        return new MemberMediaWithAvatarHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_media_with_avatar_2));
                                    case 42:
                                        return new MemberMediaHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_media));
                                    case 43:
                                        return new MemberMediaHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_media_2));
                                    default:
                                        switch (i) {
                                            case 50:
                                                return new MemberLinkWithAvatarHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_link_with_avatar));
                                            case 51:
                                                return new MemberLinkWithAvatarHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_link_with_avatar_2));
                                            case 52:
                                                return new MemberLinkHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_link));
                                            default:
                                                switch (i) {
                                                    case 60:
                                                        return new MemberLinkWithAvatarHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_link_with_avatar_3));
                                                    case 61:
                                                        return new MemberLinkWithAvatarHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_link_with_avatar_4));
                                                    case 62:
                                                        return new MemberLinkHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_member_link_2));
                                                    default:
                                                        switch (i) {
                                                            case 401:
                                                                return new ItemViewHolder4(this, AppUtils2.inflateView(viewGroup, R.layout.item_item_view_holder4));
                                                            case 402:
                                                                return new ItemViewHolder4(this, AppUtils2.inflateView(viewGroup, R.layout.item_item_view_holder4_2));
                                                            case 403:
                                                                return new UserMediaQuoteHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_user_media_quote));
                                                            case 404:
                                                                return new UserMediaQuoteHolder(this, AppUtils2.inflateView(viewGroup, R.layout.item_user_media_quote_2));
                                                            default:
                                                                // Any unmatched value, including -1 from
                                                                // getItemViewType, gets a progress layout instead of
                                                                // throwing.
                                                                return new ProgressViewHolder(AppUtils2.inflateView(viewGroup, R.layout.item_progress));
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }
    }

    /**
     * Removes the first item with the given id. An id not in the list is ignored; otherwise
     * lastMessage is recomputed past any typing row.
     */
    public final void removeMessageById(int id) {
        int index = indexOfMessageId(id);
        if (index != -1) {
            this.messages.remove(index);
            notifyItemRemoved(index);
            // If the only real message is removed, getLastContentIndex points at the header, and
            // lastMessage becomes the header item.
            this.lastMessage = (GroupMessage) this.messages.get(getLastContentIndex());
        }
    }

    /**
     * Opens a URL only when its host is exactly "newsportal.example"; other hosts do nothing.
     */
    public final void openLink(String url) {
        if (AppSettings.extractHost(url).equals("newsportal.example")) {
            LocaleUtils2.launchUrl(this.activity, 0, url);
        }
    }

    /**
     * Drops the trailing typing row and clears typers; when the last item is not ISTYPING, nothing
     * changes.
     */
    public final void removeTypingIndicator() {
        if (this.messages.size() > 0 && ((GroupMessage) StringUtils.getFromEnd(1, this.messages)).getMessageType().equals(MessageType.ISTYPING)) {
            // lastMessage is set before the removal; getLastContentIndex already skips the typing
            // row, so the result is the same as after it.
            this.lastMessage = (GroupMessage) this.messages.get(getLastContentIndex());
            this.typers.clear();
            ArrayList list = this.messages;
            list.remove(list.size() - 1);
            // After removal, size equals the removed row's old index. Example: [H, m1, typing]
            // leaves size 2, which was the typing row's position.
            notifyItemRemoved(this.messages.size());
        }
    }

    /**
     * Linear search from the header forward; it returns the first match, and -1 when none matches.
     */
    public final int indexOfMessageId(int id) {
        for (int index = 0; index < this.messages.size(); index++) {
            if (((GroupMessage) this.messages.get(index)).getId() == id) {
                return index;
            }
        }
        return -1;
    }

    // Index of the last real message, skipping a trailing typing indicator.
    public final int getLastContentIndex() {
        // Example: [H, m1, typing] gives 1, and [H, m1] gives 1 as well. An empty list gives -1,
        // and a list holding only a typing row gives -1 too.
        if (this.messages.size() >= 1 && ((GroupMessage) StringUtils.getFromEnd(1, this.messages)).getMessageType().equals(MessageType.ISTYPING)) {
            return this.messages.size() - 2;
        }
        return this.messages.size() - 1;
    }

    public final boolean hasTypingIndicator() {
        // Requires at least two items, so a list whose only item is a typing row reports false,
        // unlike removeTypingIndicator and getLastContentIndex, which accept one item.
        return this.messages.size() - 1 > 0 && ((GroupMessage) StringUtils.getFromEnd(1, this.messages)).getMessageType().equals(MessageType.ISTYPING);
    }
}

/*
 * Runs a room chat screen. Signed-out users are sent to PleaseSignupActivity; otherwise onCreate
 * records the room as last visited, clears its notification, binds views, attaches click, text,
 * scroll and swipe listeners, and then starts a full message load through RoomChatMemberTask.
 * Messages live in memberAdapter, and collectMemberIds folds their ids into the comma-separated
 * selectedIds buffer, which reloadMembers resets. From onResume until onStop, a Timer runs an
 * IndexingTask every 3 seconds, and the isPaused and isActive flags track that cycle. bindMessage
 * fills the overlay panel with a preview of one message, and clearInput hides it again.
 */
package com.example.hmo.bns.rooms.presentation.chat.member;

import com.bumptech.glide.Glide;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.MyFirebaseMessagingService;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.PleaseSignupActivity;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;

import unnamed.ActionTask2;
import unnamed.BackgroundTask4;
import unnamed.ChatClickListener;
import unnamed.EditorFocusListener;
import unnamed.IncrementalScrollListener;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.GlobalLayoutListener;
import unnamed.GroupMessageAdapter;
import unnamed.IndexingTask;
import unnamed.InputTextWatcher;
import unnamed.LocaleUtils2;
import unnamed.MultiTypeAdapter;
import unnamed.MultiTypeAdapter4;
import unnamed.GroupMessageListener;
import unnamed.RoomChatMemberTask;
import unnamed.StateListEntry;
import unnamed.SwipeActionListener;
import unnamed.SwipeRevealCallback;
import unnamed.ThemedActivity;
import unnamed.ViewUtils;

public class RoomChatMemberActivity extends ThemedActivity {

    public static final int INITIAL_VALUE = 0;
    public View hintView;
    public View chipView;
    public View dividerView;
    public View tipView;
    public RecyclerView quickReplyList;
    public RecyclerView memberList;
    public ImageView attachButton;
    public ImageView menuButton;
    public EditText messageInput;
    public ImageView photoButton;
    public ImageView cameraButton;
    public ImageView voiceButton;
    public ImageView searchButton;
    public RecyclerView topList;
    public RecyclerView secondList;
    public RecyclerView thirdList;
    public View drawerView;
    /**
     * Comma-separated id buffers; reloadMembers replaces both with empty builders, and
     * collectMemberIds appends to selectedIds.
     */
    public StringBuilder pendingIds = new StringBuilder();
    public StringBuilder selectedIds = new StringBuilder();
    /**
     * Stays 0 when no user is loaded or the id is not numeric, since onCreate ignores that parse
     * failure.
     */
    public int userId = 0;
    /**
     * Taken from the "Room ID" intent extra, or -1 when the extra is missing.
     */
    public int roomId;
    public MultiTypeAdapter4 quickReplyAdapter;
    public GroupMessageAdapter memberAdapter;
    public MultiTypeAdapter optionsAdapter;
    public ActionTask2 asyncTask;
    /**
     * The Timer and its task are replaced together by startPolling; a cancelled Timer cannot take
     * new tasks, so it is never reused.
     */
    public Timer pollTimer;
    public IndexingTask pollTask;
    public ProgressBar loadingBar;
    public ProgressBar pagingBar;
    public ProgressBar refreshBar;
    public ProgressBar syncBar;
    /**
     * Set true by onStop and stopPolling, and false by startPolling and onResume.
     */
    public boolean isPaused = false;
    public boolean isActive = true;
    public ImageView pinButton;
    public ImageView moreButton;
    public ImageView muteButton;
    public ImageView shareButton;
    public View searchPanel;
    public View scrimView;
    public ViewGroup rootLayout;
    public TextView subtitleView;
    public ImageView closeButton;
    public View overlayView;
    public View panelView;
    public View overlayPanel;
    public View closeOverlay;
    public TextView countView;
    public View backdropView;
    public View bottomPanel;
    /**
     * Created once per activity, so the same instance can be removed from the tree observer in
     * onDestroy.
     */
    public final GlobalLayoutListener layoutListener =
            new GlobalLayoutListener(this, 1);
    /**
     * Ensures the layout listener is added only once, and that onDestroy removes it only if it was
     * added.
     */
    public boolean layoutListenerAdded = false;
    public View footerView, headerView;
    public View emptyView;
    public ImageView infoButton;
    public ImageView avatarView;
    public TextView titleView;
    /**
     * Message currently previewed in the overlay; bindMessage sets it and clearInput resets it to
     * null.
     */
    public GroupMessage selectedMessage = null;
    public TextInputEditText inputField;
    public TextView nameView;


    /**
     * Joins the ids of all adapter messages with commas and appends them to selectedIds. For
     * example, if selectedIds is "3,4" and the messages have ids 7 and 9, the result is "3,4,7,9";
     * if selectedIds starts empty, it becomes "7,9".
     */
    public static void collectMemberIds(
            RoomChatMemberActivity activity) {
        ArrayList messages = activity.memberAdapter.messages;
        StringBuilder idBuffer = new StringBuilder();
        for (int i = 0; i < messages.size(); i++) {
            idBuffer.append(((GroupMessage) messages.get(i)).getId());
            if (i < messages.size() - 1) {
                idBuffer.append(",");
            }
        }
        // Adds a separator only when both sides are non-empty, so the buffer never gets a leading
        // comma; with no messages, nothing at all is appended.
        if (!activity.selectedIds.toString().isEmpty() && !messages.isEmpty()) {
            activity.selectedIds.append(",");
        }
        activity.selectedIds.append(idBuffer);
    }

    /**
     * Stores the message and shows the overlay, then picks a preview from the ordinal of its
     * message type. Ordinals 2 and 7 load the media into panel_image and hide the text, while 5
     * and 8 show the link image in panel_image1 only under the domain condition. Every other
     * ordinal falls back to the text preview. Because these are ordinal comparisons, reordering
     * the enum's constants changes which preview each type gets.
     */
    public final void bindMessage(GroupMessage message) {
        selectedMessage = message;
        ViewUtils.show(overlayPanel);
        TextView titleView = overlayPanel.findViewById(R.id.panel_title);
        TextView subtitleView = overlayPanel.findViewById(R.id.panel_subtitle);
        ImageView imageView1 = overlayPanel.findViewById(R.id.panel_image1);
        ImageView imageView = overlayPanel.findViewById(R.id.panel_image);
        // The message's user must be non-null, or this line throws before any view is updated.
        titleView.setText(message.getUser().getName());
        subtitleView.setText(message.getTextMessage());

        // With a null type no visibility is changed, so the image and text views keep their state
        // from the previous bind.
        if (message.getMessageType() != null) {
            int type = message.getMessageType().ordinal();
            if (type != 2) {
                if (type != 5) {
                    if (type != 7) {
                        if (type != 8) {
                            ViewUtils.hide(imageView1, imageView);
                            ViewUtils.show(subtitleView);
                        } else {
                            //Link preview
                            try {
                                // The link image is shown only when it is non-null and the link
                                // domain equals that exact host; any other domain, or a missing
                                // image, falls back to the text preview.
                                if (message.getLinkImage() != null && Objects.equals(message.getLinkDomain(), "newsdesk.example")) {
                                    ViewUtils.show(imageView1);
                                    Glide.with(this).load(message.getLinkImage()).centerCrop().placeholder(R.drawable.no_image).into(imageView1);
                                } else {
                                    ViewUtils.hide(imageView1, imageView);
                                    ViewUtils.show(subtitleView);
                                }
                            } catch (Exception e) {
                                ViewUtils.hide(imageView1, imageView);
                                ViewUtils.show(subtitleView);
                            }
                        }
                    } else {
                        ViewUtils.hide(subtitleView, imageView1);
                        ViewUtils.show(imageView);
                        try {
                            // Loaded without placeholder or crop, unlike the link image; a failed
                            // setup lands in the catch below, which restores the text view.
                            Glide.with(this).load(message.getMediaMessage()).into(imageView);
                        } catch (Exception e) {
                            ViewUtils.hide(imageView1, imageView);
                            ViewUtils.show(subtitleView);
                        }
                    }
                } else {
                    //Link preview
                    try {
                        if (message.getLinkImage() != null && Objects.equals(message.getLinkDomain(), "newsdesk.example")) {
                            ViewUtils.show(imageView1);
                            (Glide.with(this).load(message.getLinkImage())
                                    .centerCrop().placeholder(R.drawable.no_image)).into(imageView1);
                        } else {
                            // Here both images are hidden and the subtitle is shown.
                            ViewUtils.hide(imageView1, imageView);
                            ViewUtils.show(subtitleView);
                        }
                    } catch (Exception e) {
                        ViewUtils.hide(imageView1, imageView);
                        ViewUtils.show(subtitleView);
                    }
                }
            } else {
                ViewUtils.hide(subtitleView, imageView1);
                ViewUtils.show(imageView);
                try {
                    Glide.with(this)
                            .load(message.getMediaMessage())
                            .into(imageView);
                } catch (Exception e) {
                    ViewUtils.hide(imageView1, imageView);
                    ViewUtils.show(subtitleView);
                }
            }
        }
    }

    public final void reloadMembers() {
        // Both buffers are emptied before the full load, so ids from an earlier load are not kept
        // alongside the new ones.
        pendingIds = new StringBuilder();
        selectedIds = new StringBuilder();
        new RoomChatMemberTask(this, roomId, 0).executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
    }

    public final void refreshMembers() {
        // Started unconditionally from onStop, while loadExtras starts its task only under a
        // condition.
        RoomChatMemberTask groupTask = new RoomChatMemberTask(this, roomId, 5);
        groupTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
    }

    public final void loadExtras() {
        // The mode-6 task is started only when the adapter already holds a last message; with an
        // empty adapter, nothing is queued.
        if (memberAdapter.lastMessage != null) {
            RoomChatMemberTask task = new RoomChatMemberTask(this, roomId, 6);
            task.executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
        }
    }

    /**
     * The hint is shown and hidden together with the drawer. Opening hides the search panel, and
     * closing here restores it, as back press does.
     */
    public final void toggleDrawer() {
        if (drawerView.getVisibility() == View.VISIBLE) {
            ViewUtils.hide(hintView);
            ViewUtils.hide(drawerView);
            ViewUtils.show(searchPanel);
        } else {
            ViewUtils.hide(searchPanel);
            ViewUtils.show(drawerView);
            ViewUtils.show(hintView);
        }
    }

    public final void startPolling() {
        // Cancels any running ActionTask2 and the previous Timer before creating a new one, so
        // only one poll schedule runs at a time. With a 0 delay and a 3000 ms period, the first
        // poll runs at once and then every 3 seconds on the Timer's own thread.
        isPaused = false;
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        pollTimer = new Timer();
        pollTask = new IndexingTask(this, 2);
        pollTimer.schedule(pollTask, 0, 3000);
    }

    public final void stopPolling() {
        isActive = true;
        isPaused = true;
        // The Timer and its task are cancelled only when both exist; the async task is cancelled
        // on its own whenever it is set.
        if (pollTimer != null && pollTask != null) {
            pollTimer.cancel();
            pollTask.cancel();
        }
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        isActive = true;
    }

    @Override
    public final void onBackPressed() {
        // While the drawer is open, back closes it and restores the search panel instead of
        // leaving the screen.
        if (drawerView.getVisibility() == View.VISIBLE) {
            ViewUtils.hide(drawerView);
            ViewUtils.show(searchPanel);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Signed-out users get the signup screen with this intent's extras copied over. finish
        // runs in finally even if startActivity throws, and the return skips all view setup,
        // because setContentView is never called on this path.
        if (!User.hasLoggedInUser(this)) {
            try {
                final Intent i = new Intent(this, PleaseSignupActivity.class);
                if (getIntent() != null && getIntent().getExtras() != null)
                    i.putExtras(getIntent().getExtras());
                startActivity(i);
            } catch (Exception ignored) {
            } finally {
                finish();
            }
            return;
        }
        setContentView(R.layout.module_chat_info_activity);
        try {
            // A null current user or a non-numeric id throws here and is ignored, so userId stays
            // 0.
            userId = Integer.parseInt(User.loadCurrentUser(this).getId());
        } catch (Exception e) {
        }

        StateListEntry preferenceStore = StateListEntry.getInstance(this);
        roomId = getIntent().getIntExtra("Room ID", -1);
        // commit writes synchronously before the rest of setup; a missing room extra stores -1.
        SharedPreferences.Editor editor = ((SharedPreferences) preferenceStore.preferences).edit();
        editor.putInt("com.safe.bn.KEY_ROOM_LAST_VISITED_ROOM", roomId);
        editor.commit();

        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(roomId);
        // Boxing with Integer.valueOf selects the remove-by-object overload; if the collection is
        // a list, a plain int would remove by index instead.
        MyFirebaseMessagingService.groupNotifications.remove(Integer.valueOf(roomId));

        nameView = findViewById(R.id.form_title);
        countView = findViewById(R.id.form_description);
        avatarView = findViewById(R.id.form_image);
        rootLayout = findViewById(R.id.form_container);
        attachButton = findViewById(R.id.attach_button);
        menuButton = findViewById(R.id.thumb_favorite);
        hintView = findViewById(R.id.quick_reply_hint);
        chipView = findViewById(R.id.quick_reply_hint_group);
        dividerView = (View) findViewById(R.id.grass_day);
        quickReplyList = (RecyclerView) findViewById(R.id.option_list);
        memberList = (RecyclerView) findViewById(R.id.info_list);
        photoButton = (ImageView) findViewById(R.id.favorite_button);
        cameraButton = (ImageView) findViewById(R.id.camera_button);
        voiceButton = (ImageView) findViewById(R.id.voice_button);
        searchButton = (ImageView) findViewById(R.id.search_button);
        // The layout must wrap an EditText; otherwise getEditText yields null, and the listener
        // calls below throw.
        messageInput = ((TextInputLayout) findViewById(R.id.layout_manager)).getEditText();
        drawerView = (View) findViewById(R.id.slice_action_container);
        topList = (RecyclerView) findViewById(R.id.first_list);
        secondList = (RecyclerView) findViewById(R.id.second_list);
        thirdList = (RecyclerView) findViewById(R.id.third_list);
        loadingBar = (ProgressBar) findViewById(R.id.loading_progress);
        pagingBar = (ProgressBar) findViewById(R.id.pagination_loading_indicator);
        refreshBar = (ProgressBar) findViewById(R.id.swipe_refresh_progress);
        syncBar = (ProgressBar) findViewById(R.id.caughtup_progress);
        pinButton = (ImageView) findViewById(R.id.close_button);
        tipView = (View) findViewById(R.id.grass_night);
        infoButton = (ImageView) findViewById(R.id.discard_button);
        moreButton = (ImageView) findViewById(R.id.toolbar_play_pause_container);
        muteButton = (ImageView) findViewById(R.id.bookmark_button);
        shareButton = (ImageView) findViewById(R.id.facebook_button);
        searchPanel = (View) findViewById(R.id.emoji_keyboard_bubble_container);
        scrimView = (View) findViewById(R.id.toolbar_spinner);
        subtitleView = (TextView) findViewById(R.id.toolbar_layout);
        closeButton = (ImageView) findViewById(R.id.toolbar);
        backdropView = (View) findViewById(R.id.option_layout);
        searchPanel = (View) findViewById(R.id.emoji_keyboard_bubble_container);
        inputField = (TextInputEditText) findViewById(R.id.menu_search);
        titleView = (TextView) findViewById(R.id.song_name);
        headerView = (View) findViewById(R.id.tracklist_container);
        footerView = (View) findViewById(R.id.option_scroll_view);
        emptyView = (View) findViewById(R.id.navigation_host_fragment);
        overlayView = (View) findViewById(R.id.option_container);
        panelView = (View) findViewById(R.id.toolbar_album_picker);
        overlayPanel = (View) findViewById(R.id.toolbar_container);
        closeOverlay = (View) findViewById(R.id.tracklist);
        bottomPanel = (View) findViewById(R.id.toolbar_dark_mode);

        // The flag prevents adding the same listener twice and tells onDestroy whether there is
        // anything to remove.
        if (!layoutListenerAdded) {
            rootLayout
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(layoutListener);
            layoutListenerAdded = true;
        }

        // Each ChatClickListener gets this activity and a distinct integer that distinguishes its
        // handler.
        searchButton.setOnClickListener(new ChatClickListener(this, 9));
        attachButton.setOnClickListener(new ChatClickListener(this, 2));
        menuButton.setOnClickListener(new ChatClickListener(this, 3));
        scrimView.setOnClickListener(new ChatClickListener(this, 4));
        closeOverlay.setOnClickListener(new ChatClickListener(this, 5));
        panelView.setOnClickListener(new ChatClickListener(this, 6));
        closeOverlay.setOnClickListener(new ChatClickListener(this, 7));

        messageInput.addTextChangedListener(new InputTextWatcher(this, 0));
        messageInput.setOnClickListener(new ChatClickListener(this, 8));
        messageInput.setOnFocusChangeListener(
                new EditorFocusListener(this, 5));
        voiceButton.setOnClickListener(new ChatClickListener(this, 10));
        photoButton.setOnClickListener(new ChatClickListener(this, 11));
        cameraButton.setOnClickListener(new ChatClickListener(this, 12));
        infoButton.setOnClickListener(new ChatClickListener(this, 13));
        moreButton.setOnClickListener(new ChatClickListener(this, 14));
        pinButton.setOnClickListener(new ChatClickListener(this, 15));
        shareButton.setOnClickListener(new ChatClickListener(this, 16));
        muteButton.setOnClickListener(new ChatClickListener(this, 17));
        backdropView.setOnClickListener(new ChatClickListener(this, 0));
        bottomPanel.setOnClickListener(new ChatClickListener(this, 1));

        quickReplyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .HORIZONTAL, false));
        // Quick replies scroll horizontally and have their own IncrementalScrollListener.
        quickReplyAdapter = new MultiTypeAdapter4(3);
        quickReplyList.setAdapter(quickReplyAdapter);
        quickReplyList.addOnScrollListener(new IncrementalScrollListener(this, 3));

        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end pins the message content to the bottom of the list.
        lm.setStackFromEnd(true);
        int iconSize = 14;
        int boxWidth = iconSize;
        memberAdapter =
                new GroupMessageAdapter(this, memberList, roomId, boxWidth, false);
        memberList.setLayoutManager(lm);
        memberList.setAdapter(memberAdapter);
        // The adapter reports item events back to this activity through the listener set here.
        memberAdapter.adapterListener = new GroupMessageListener(this, 18);

        // Two separate scroll listeners with different integers are attached, and both receive
        // every scroll event on the message list.
        memberList.addOnScrollListener(new IncrementalScrollListener(this, 5));
        memberList.addOnScrollListener(new IncrementalScrollListener(this, 6));

        // The ItemTouchHelper drives swipe gestures on message rows, and the callback forwards
        // completed swipes to the SwipeActionListener.
        SwipeRevealCallback swipeCallback = new SwipeRevealCallback(this);
        swipeCallback.swipeListener =
                new SwipeActionListener(this, 0);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(memberList);

        // Runs last, because the load fills memberAdapter, which must already be attached to its
        // RecyclerView.
        reloadMembers();

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removal uses the same listener instance, and only when the guard shows it was added.
        if (layoutListenerAdded) {
            rootLayout
                    .getViewTreeObserver()
                    .removeGlobalOnLayoutListener(layoutListener);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(roomId);
        // startPolling also clears isPaused, and it replaces any Timer left from an earlier cycle.
        isPaused = false;
        isActive = true;
        startPolling();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // isPaused is set before the loads are queued. The mode-6 task runs only when the adapter
        // has a last message, the mode-5 task always runs, and polling is stopped last.
        isPaused = true;
        loadExtras();
        refreshMembers();
        stopPolling();
    }

    public final void clearInput() {
        // Undoes bindMessage: it drops the previewed message, hides the overlay and empties the
        // input.
        selectedMessage = null;
        ViewUtils.hide(overlayPanel);
        messageInput.setText("");
    }

}

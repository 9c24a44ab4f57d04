/*
 * Runs a room chat screen: it turns away users who are not signed in, records the room as last
 * visited and clears its notifications, then binds the views, their listeners and the message
 * list. Messages load through RoomChatAsyncTask on BackgroundTask4.EXECUTOR, and the mode number
 * passed to it picks a full load (0), mode 5 or mode 6. onResume starts a Timer that runs an
 * IndexingTask every three seconds, and onStop stops it. The pauseTask and stopPolling flags, the
 * selected message and the comma-joined id list in msgOldId are shared with the listener and task
 * objects that receive this activity.
 */
package com.example.hmo.bns.rooms.presentation.chat.admin;

import com.bumptech.glide.RequestBuilder;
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

import com.bumptech.glide.Glide;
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
import unnamed.EditorFocusListener;
import unnamed.GroupMessageAdapter;
import unnamed.GroupMessageListener;
import unnamed.IndexingTask;
import unnamed.LayoutListener;
import unnamed.LocaleUtils2;
import unnamed.MessageTextWatcher;
import unnamed.MultiTypeAdapter;
import unnamed.MultiTypeAdapter4;
import unnamed.RoomChatAsyncTask;
import unnamed.RoomChatClickListener;
import unnamed.RoomChatListener;
import unnamed.IncrementalScrollListener;
import unnamed.StateListEntry;
import unnamed.SwipeRevealCallback;
import unnamed.ThemedActivity;
import unnamed.ViewUtils;
import androidx.recyclerview.widget.ItemTouchHelper;

public class RoomChatActivity extends ThemedActivity {
    public static final int initialMode = 0;
    public TextView subtitleText;
    public TextView titleText;
    public ImageView attachButton;
    public ImageView infoButton;
    public ImageView backButton;
    public ImageView closeButton;
    public ImageView galleryButton;
    public ImageView emojiButton;
    public ImageView stickerButton;
    public ImageView cameraButton;
    public ImageView micButton;
    public ImageView locationButton;
    public ImageView moreOptionsButton;
    public ImageView voiceButton;
    public ImageView deleteButton;
    public RecyclerView headerRecycler;
    public RecyclerView messageRecycler;
    public RecyclerView memberRecycler;
    public RecyclerView pinnedRecycler;
    public RecyclerView mediaRecycler;
    public ProgressBar topProgress;
    public ProgressBar midProgress;
    public ProgressBar bottomProgress;
    public ProgressBar loadingProgress;
    public View menuContentView;
    public View cardSectionView;
    public View messageSectionView;
    public int currentUserId;
    public View replySectionView;
    public int roomId;
    public Timer pollTimer;
    public View previewCloseButton;
    public TextInputEditText messageEditText;
    public IndexingTask pollTask;
    public MultiTypeAdapter4 headerAdapter;
    public ActionTask2 loadTask;
    public GroupMessageAdapter messageAdapter;
    public MultiTypeAdapter menuAdapter;
    public View selectionPanel;
    public View moreButtonPanel;
    public View replyButton;
    public ViewGroup rootView;
    public View containerLayout;
    public View dismissButton;
    public View actionPanel;
    public View emptyStatePanel;
    public View bottomPanel;
    public View emptyPanel;
    public View sendButton;
    public View menuPanel;
    public View editTextPanel;
    public EditText inputField;
    public TextView counterText;
    public TextView replyText;
    public TextView timeText;
    /**
     * Both builders are replaced by loadMessages before a full load, so text and ids from an
     * earlier load are not carried over.
     */
    public StringBuilder oldMessages = new StringBuilder();
    /**
     * Comma-separated message ids, grown by appendLoadedMessageIds.
     */
    public StringBuilder msgOldId = new StringBuilder();
    /**
     * False while polling runs; startPolling and onResume clear it, while stopPolling and onStop
     * set it.
     */
    public boolean pauseTask = false;
    /**
     * Shares its name with the method stopPolling(); the field is set to true both there and in
     * onResume.
     */
    public boolean stopPolling = true;
    /** Set once the real-time poll has answered; the member screen has the same flag. */
    public boolean isActive = false;
    /**
     * Final, so the same instance added in onCreate can be removed in onDestroy.
     */
    public final LayoutListener layoutListener = new LayoutListener(this, 0);
    /**
     * Pairs the add in onCreate with the remove in onDestroy. It stays false when onCreate returns
     * early for a signed-out user, so onDestroy then leaves the null rootView alone.
     */
    public boolean isKeyboardListenerAdded = false;
    /**
     * Set by bindMessageDetails and cleared to null by clearInput.
     */
    public GroupMessage selectedMessage = null;

    /**
     * A full load (mode 0). It starts from empty builders, unlike the mode 5 and 6 loads below.
     */
    public void loadMessages() {
        this.oldMessages = new StringBuilder();
        this.msgOldId = new StringBuilder();
        new RoomChatAsyncTask(this, this.roomId, 0).executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
    }

    public void loadOlderMessages() {
        new RoomChatAsyncTask(this, this.roomId, 5).executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
    }

    /**
     * Runs only once the adapter holds a lastMessage, so nothing is asked for before the first
     * load has filled the list.
     */
    public void loadMoreIfAvailable() {
        if (this.messageAdapter.lastMessage != null) {
            new RoomChatAsyncTask(this, this.roomId, 6).executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
        }
    }

    /**
     * Marks the message as selected, shows the selection panel with the sender's name and text,
     * then chooses between text, media preview and link image by message type. When the type is
     * null only the two texts are set, and both image views keep whatever visibility they had
     * before.
     */
    public void bindMessageDetails(GroupMessage groupMessage) {
        this.selectedMessage = groupMessage;
        ViewUtils.show(this.selectionPanel);
        TextView textView = (TextView) this.selectionPanel.findViewById(R.id.tv_name);
        TextView textView2 = (TextView) this.selectionPanel.findViewById(R.id.tv_message);
        ImageView imageView = (ImageView) this.selectionPanel.findViewById(R.id.img_preview);
        ImageView imageView2 = (ImageView) this.selectionPanel.findViewById(R.id.img_preview_2);
        textView.setText(groupMessage.getUser().getName());
        textView2.setText(groupMessage.getTextMessage());
        if (groupMessage.getMessageType() != null) {
            // Types 2 and 7 show the media preview, 5 and 8 a link preview image
            switch (groupMessage.getMessageType().ordinal()) {
                case 2:
                case 7:
                    ViewUtils.hide(textView2, imageView);
                    ViewUtils.show(imageView2);
                    // If Glide throws while the request is built, the panel falls back to showing
                    // the text alone.
                    try {
                        Glide.with(this).load(groupMessage.getMediaMessage()).into(imageView2);
                        break;
                    } catch (Exception e) {
                        ViewUtils.hide(imageView, imageView2);
                        ViewUtils.show(textView2);
                        break;
                    }
                case 5:
                    try {
                        // The link image is shown only for this one domain. Otherwise type 5 hides
                        // both previews and shows the text.
                        if (groupMessage.getLinkImage() != null && Objects.equals(groupMessage.getLinkDomain(), "newsportal.example")) {
                            // Only the link image view is made visible here; the text view and the
                            // media preview keep their current visibility.
                            ViewUtils.show(imageView);
                            ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(groupMessage.getLinkImage()).centerCrop()).placeholder(R.drawable.follow_placeholder)).into(imageView);
                            break;
                        } else {
                            ViewUtils.hide(imageView, imageView2);
                            ViewUtils.show(textView2);
                            break;
                        }
                    } catch (Exception e) {
                        ViewUtils.hide(imageView, imageView2);
                        ViewUtils.show(textView2);
                        break;
                    }
                // Same handling as type 5.
                case 8:
                    try {
                        if (groupMessage.getLinkImage() != null && Objects.equals(groupMessage.getLinkDomain(), "newsportal.example")) {
                            ViewUtils.show(imageView);
                            ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(groupMessage.getLinkImage()).centerCrop()).placeholder(R.drawable.follow_placeholder)).into(imageView);
                            break;
                        } else {
                            ViewUtils.hide(imageView, imageView2);
                            ViewUtils.show(textView2);
                            break;
                        }
                    } catch (Exception e) {
                        ViewUtils.hide(imageView, imageView2);
                        ViewUtils.show(textView2);
                        break;
                    }
                // Any other type shows only the text.
                default:
                    ViewUtils.hide(imageView, imageView2);
                    ViewUtils.show(textView2);
                    break;
            }
        }
    }

    /**
     * Clears the pause flag, cancels the running loadTask, and replaces any earlier Timer so that
     * repeated calls from onResume never leave two timers polling. A cancelled java.util.Timer
     * cannot take new tasks, so a fresh one is created each time.
     */
    public void startPolling() {
        this.pauseTask = false;
        BackgroundTask4 backgroundTask4 = this.loadTask;
        if (backgroundTask4 != null) {
            backgroundTask4.cancel(true);
        }
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
        }
        Timer timer = new Timer();
        this.pollTimer = timer;
        IndexingTask indexingTask = new IndexingTask(this, 1);
        this.pollTask = indexingTask;
        // Delay 0 and period 3000 ms: the IndexingTask runs at once on the Timer's own thread,
        // then every 3 s until it is cancelled.
        timer.schedule(indexingTask, 0L, 3000L);
    }

    /**
     * Drops the selected message, hides its panel and empties the input field.
     */
    public void clearInput() {
        this.selectedMessage = null;
        ViewUtils.hide(this.selectionPanel);
        this.inputField.setText("");
    }

    /**
     * Raises both flags, then cancels the timer and its task. The timer is cancelled only when
     * both references are non-null, and loadTask is cancelled with interruption allowed.
     */
    public void stopPolling() {
        this.stopPolling = true;
        this.pauseTask = true;
        if (this.pollTimer != null && this.pollTask != null) {
            this.pollTimer.cancel();
            this.pollTask.cancel();
        }
        BackgroundTask4 backgroundTask4 = this.loadTask;
        if (backgroundTask4 != null) {
            backgroundTask4.cancel(true);
        }
        this.stopPolling = true;
    }

    /**
     * Joins the ids of every message in the adapter, in list order, and appends them to msgOldId.
     * A joining comma is added only when msgOldId already has content and the list is not empty.
     * Example: msgOldId "4,5" with messages 7 and 8 gives "4,5,7,8"; an empty msgOldId with one
     * message 7 gives "7"; an empty list leaves msgOldId unchanged. Ids that are already present
     * are appended again.
     */
    public static void appendLoadedMessageIds(RoomChatActivity roomChatActivity) {
        ArrayList messages = roomChatActivity.messageAdapter.messages;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < messages.size(); i++) {
            sb.append(((GroupMessage) messages.get(i)).getId());
            if (i < messages.size() - 1) {
                sb.append(",");
            }
        }
        if (!roomChatActivity.msgOldId.toString().isEmpty() && !messages.isEmpty()) {
            roomChatActivity.msgOldId.append(",");
        }
        roomChatActivity.msgOldId.append((CharSequence) sb);
    }

    public void toggleMenu() {
        // 0 is View.VISIBLE. Opening the menu hides the message layout, and this branch shows it
        // again.
        if (this.menuPanel.getVisibility() == 0) {
            ViewUtils.hide(this.actionPanel);
            ViewUtils.hide(this.menuPanel);
            ViewUtils.show(this.containerLayout);
        } else {
            // Opening the menu also shows the action panel.
            ViewUtils.hide(this.containerLayout);
            ViewUtils.show(this.menuPanel);
            ViewUtils.show(this.actionPanel);
        }
    }

    /**
     * While the menu is open, Back closes it and shows the message layout again instead of
     * leaving. Unlike toggleMenu, it leaves actionPanel visible.
     */
    @Override
    public void onBackPressed() {
        if (this.menuPanel.getVisibility() == 0) {
            ViewUtils.hide(this.menuPanel);
            ViewUtils.show(this.containerLayout);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A signed-out user is sent to the signup screen with this intent's extras, and the
        // activity finishes before setContentView, so none of the view setup below runs. An
        // exception from startActivity is swallowed, and finish still runs.
        if (!User.hasLoggedInUser(this)) {
            try {
                Intent intent = new Intent(this, (Class<?>) PleaseSignupActivity.class);
                if (getIntent() != null && getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
            } catch (Exception e) {
            }
            finish();
            return;
        }
        setContentView(R.layout.activity_room_chat);
        // Throws NumberFormatException if the stored user id is not an integer string.
        this.currentUserId = Integer.parseInt(User.loadCurrentUser(this).getId());
        StateListEntry stateListEntry = StateListEntry.getInstance(this);
        // Falls back to -1 when the extra is missing, and -1 is then saved and used like any other
        // room id.
        this.roomId = getIntent().getIntExtra("Room ID", -1);
        // Remember this room as the last one visited
        SharedPreferences.Editor editor = ((SharedPreferences) stateListEntry.preferences).edit();
        editor.putInt("com.safe.bn.KEY_ROOM_LAST_VISITED_ROOM", this.roomId);
        // commit() writes synchronously on this thread and returns once the write finishes.
        editor.commit();
        ((NotificationManager) getSystemService("notification")).cancel(this.roomId);
        MyFirebaseMessagingService.groupNotifications.remove(Integer.valueOf(this.roomId));
        this.titleText = (TextView) findViewById(R.id.title);
        this.subtitleText = (TextView) findViewById(R.id.subTitle);
        this.infoButton = (ImageView) findViewById(R.id.optionMenu);
        this.rootView = (ViewGroup) findViewById(R.id.backArea);
        this.attachButton = (ImageView) findViewById(R.id.addButton);
        this.backButton = (ImageView) findViewById(R.id.optionMenuSub);
        this.actionPanel = findViewById(R.id.actionCardView);
        this.emptyStatePanel = findViewById(R.id.replyCardView);
        this.bottomPanel = findViewById(R.id.additionBtn);
        this.headerRecycler = (RecyclerView) findViewById(R.id.roomchat_horizontal_recyclerView);
        this.messageRecycler = (RecyclerView) findViewById(R.id.roomchat_recyclerView);
        this.sendButton = findViewById(R.id.sendButton);
        this.galleryButton = (ImageView) findViewById(R.id.photoButton);
        this.cameraButton = (ImageView) findViewById(R.id.cameraButton);
        this.emojiButton = (ImageView) findViewById(R.id.emojiButton);
        this.stickerButton = (ImageView) findViewById(R.id.stickerButton);
        this.inputField = ((TextInputLayout) findViewById(R.id.mainTextField)).getEditText();
        this.menuPanel = findViewById(R.id.menu_panel);
        this.memberRecycler = (RecyclerView) findViewById(R.id.members_rv);
        this.pinnedRecycler = (RecyclerView) findViewById(R.id.files_rv);
        this.mediaRecycler = (RecyclerView) findViewById(R.id.media_rv);
        this.topProgress = (ProgressBar) findViewById(R.id.files_prg);
        this.midProgress = (ProgressBar) findViewById(R.id.members_prg);
        this.bottomProgress = (ProgressBar) findViewById(R.id.media_prg);
        this.loadingProgress = (ProgressBar) findViewById(R.id.loading_prg);
        this.moreOptionsButton = (ImageView) findViewById(R.id.addMediaButton);
        this.emptyPanel = findViewById(R.id.contentLayout);
        this.micButton = (ImageView) findViewById(R.id.micButton);
        this.locationButton = (ImageView) findViewById(R.id.locationButton);
        this.voiceButton = (ImageView) findViewById(R.id.voiceNoteButton);
        this.deleteButton = (ImageView) findViewById(R.id.deleteButton);
        this.containerLayout = findViewById(R.id.message_layout);
        this.editTextPanel = findViewById(R.id.lnr_edit_text);
        this.replyText = (TextView) findViewById(R.id.room_chat_reply_text);
        this.closeButton = (ImageView) findViewById(R.id.message_reply_close);
        this.dismissButton = findViewById(R.id.room_chat_dismiss_button);
        this.timeText = (TextView) findViewById(R.id.tv_time);
        this.containerLayout = findViewById(R.id.message_layout);
        this.messageEditText = (TextInputEditText) findViewById(R.id.editMessage);
        this.counterText = (TextView) findViewById(R.id.tv_seen_by_count);
        this.menuContentView = findViewById(R.id.room_chat_menu_content_view);
        this.cardSectionView = findViewById(R.id.room_chat_card_section_view);
        this.messageSectionView = findViewById(R.id.room_chat_message_section_view);
        this.replySectionView = findViewById(R.id.room_chat_reply_section_view);
        this.previewCloseButton = findViewById(R.id.room_chat_preview_close_button);
        this.selectionPanel = findViewById(R.id.room_chat_selection_panel);
        this.moreButtonPanel = findViewById(R.id.room_chat_more_button_panel);
        this.replyButton = findViewById(R.id.room_chat_reply_button);
        // The guard keeps the layout listener from being registered twice on the same root view.
        if (!this.isKeyboardListenerAdded) {
            this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
            this.isKeyboardListenerAdded = true;
        }
        this.stickerButton.setOnClickListener(new RoomChatClickListener(this, 0));
        this.attachButton.setOnClickListener(new RoomChatClickListener(this, 2));
        this.backButton.setOnClickListener(new RoomChatClickListener(this, 4));
        this.sendButton.setOnClickListener(new RoomChatClickListener(this, 5));
        this.editTextPanel.setOnClickListener(new RoomChatClickListener(this, 6));
        this.moreButtonPanel.setOnClickListener(new RoomChatClickListener(this, 7));
        this.previewCloseButton.setOnClickListener(new RoomChatClickListener(this, 8));
        this.moreButtonPanel.setOnClickListener(new RoomChatClickListener(this, 9));
        this.inputField.addTextChangedListener(new MessageTextWatcher(this, 0));
        this.inputField.setOnClickListener(new RoomChatClickListener(this, 10));
        this.inputField.setOnFocusChangeListener(new EditorFocusListener(this, 4));
        this.emojiButton.setOnClickListener(new RoomChatClickListener(this, 11));
        this.galleryButton.setOnClickListener(new RoomChatClickListener(this, 12));
        // The content and action panels start visible.
        ViewUtils.show(this.emptyPanel, this.actionPanel);
        this.cameraButton.setOnClickListener(new RoomChatClickListener(this, 13));
        this.micButton.setOnClickListener(new RoomChatClickListener(this, 14));
        this.locationButton.setOnClickListener(new RoomChatClickListener(this, 15));
        this.moreOptionsButton.setOnClickListener(new RoomChatClickListener(this, 16));
        this.deleteButton.setOnClickListener(new RoomChatClickListener(this, 17));
        this.voiceButton.setOnClickListener(new RoomChatClickListener(this, 18));
        this.dismissButton.setOnClickListener(new RoomChatClickListener(this, 1));
        this.replyButton.setOnClickListener(new RoomChatClickListener(this, 3));
        // Orientation 0 makes the header list horizontal.
        this.headerRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        MultiTypeAdapter4 multiTypeAdapter4 = new MultiTypeAdapter4(3);
        this.headerAdapter = multiTypeAdapter4;
        this.headerRecycler.setAdapter(multiTypeAdapter4);
        this.headerRecycler.addOnScrollListener(new IncrementalScrollListener(this, 0));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        // Stacking from the end fills the list from the bottom, so after a load the view sits at
        // the last message.
        linearLayoutManager.setStackFromEnd(true);
        this.messageAdapter = new GroupMessageAdapter(this, this.messageRecycler, this.roomId, LocaleUtils2.getValue(this, LocaleUtils2.getValue(this, 14)), true);
        this.messageRecycler.setLayoutManager(linearLayoutManager);
        this.messageRecycler.setAdapter(this.messageAdapter);
        this.messageAdapter.adapterListener = new GroupMessageListener(this, 17);
        this.messageRecycler.addOnScrollListener(new IncrementalScrollListener(this, 1));
        this.messageRecycler.addOnScrollListener(new IncrementalScrollListener(this, 2));
        // ItemTouchHelper drives swipe gestures on message rows through the callback, which
        // reports to a RoomChatListener.
        SwipeRevealCallback swipeRevealCallback = new SwipeRevealCallback(this);
        swipeRevealCallback.swipeListener = new RoomChatListener(this, 0);
        new ItemTouchHelper(swipeRevealCallback).attachToRecyclerView(this.messageRecycler);
        // Runs last, once the message adapter and recycler exist for the loaded messages.
        loadMessages();
    }

    /**
     * Removes the same listener instance that onCreate added, and only if it was added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.isKeyboardListenerAdded) {
            this.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
        }
    }

    /**
     * Runs on every return to the foreground. It clears the room's notification again, since one
     * may have arrived in the background, and restarts polling; startPolling cancels any earlier
     * timer first.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((NotificationManager) getSystemService("notification")).cancel(this.roomId);
        this.pauseTask = false;
        this.stopPolling = true;
        startPolling();
    }

    /**
     * Raises the pause flag, starts the mode 6 load (only when a last message exists) and the mode
     * 5 load, then stops polling. stopPolling cancels only the timer, its task and loadTask, so
     * the two loads started here keep running.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.pauseTask = true;
        loadMoreIfAvailable();
        loadOlderMessages();
        stopPolling();
    }
}

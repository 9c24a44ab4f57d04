package com.example.hmo.bns;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.models.User;
import com.example.hmo.bns.util.BackgroundTasks;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BackgroundTask7;
import unnamed.BackgroundTask9;
import unnamed.BnAdUtils;
import unnamed.ChatMessage2;
import unnamed.CryptoProviders;
import unnamed.MixedListAdapter;
import unnamed.MultiTextWatcher;
import unnamed.ThemedActivity;
import unnamed.TypingStatusCallback;
import unnamed.TypingStatusRequest;

/**
 * The chat of a live room ("cluster" extra, with an optional "title"): the room's messages polled
 * from the server, the number of people watching, a box to write in (with a typing notice to the
 * room) and a long press on someone else's message to report it.
 */
public class LiveRoomActivity extends ThemedActivity {
    /** Request code of the screens this room opens (the reader of a live update). */
    public static final int REQUEST_CODE = 4101;
    /** Window flags of the room: the screen stays on while the chat is open. */
    public static final int defaultFlags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    public static final int initFlag = defaultFlags;

    public String cluster = "";
    public final ArrayList feedItems = new ArrayList();
    public final HashSet<Integer> seenMessageIds = new HashSet<>();
    public MixedListAdapter adapter;
    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView viewerCountView;
    public TextView emptyView;
    public View loadingView;
    public EditText messageInput;
    public View sendButton;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable pollRunnable = this::poll;

    public boolean polling = false;
    public boolean sending = false;
    public boolean ended = false;
    public boolean isSendingTyping = false;
    /** Whether the last typing notice said "typing", so that a stop is sent once (AppActionRunnable kind 20). */
    public boolean typingActive = false;
    public long lastTypedAt = 0L;
    public long retryDelay = 0L;
    public int lastMessageId = 0;

    /** A viewer without a name is not shown among the people watching. */
    public static boolean isHiddenViewer(User viewer) {
        return viewer == null || viewer.getName() == null || viewer.getName().trim().isEmpty();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        getWindow().addFlags(defaultFlags);
        String extra = getIntent().getStringExtra("cluster");
        cluster = extra == null ? "" : extra;
        titleView = findViewById(R.id.liveRoomTitle);
        viewerCountView = findViewById(R.id.liveRoomViewers);
        recyclerView = findViewById(R.id.liveRoomList);
        emptyView = findViewById(R.id.liveRoomEmpty);
        loadingView = findViewById(R.id.liveRoomLoading);
        messageInput = findViewById(R.id.liveRoomInput);
        sendButton = findViewById(R.id.liveRoomSend);
        String title = getIntent().getStringExtra("title");
        if (title != null) titleView.setText(title);
        findViewById(R.id.liveRoomClose).setOnClickListener(v -> finish());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        User me = User.loadCurrentUser(this);
        adapter = new MixedListAdapter(feedItems, me == null ? null : me.getId(), new CryptoProviders(this, 30));
        recyclerView.setAdapter(adapter);

        messageInput.addTextChangedListener(new MultiTextWatcher(this, 1));
        sendButton.setOnClickListener(v -> send());
        updateTypingState();
        // Without a room there is nothing to show.
        if (cluster.isEmpty()) {
            finish();
            return;
        }
        poll();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void schedulePoll(long delayMs) {
        handler.removeCallbacks(pollRunnable);
        if (!ended && !isFinishing()) handler.postDelayed(pollRunnable, delayMs);
    }

    public final void poll() {
        if (polling || isFinishing()) return;
        polling = true;
        BackgroundTasks.runInBackground(new BackgroundTask7(6, this, cluster), this::onPolled);
    }

    /** A poll's answer: {title, here, ended, poll (seconds), messages:[...]}, or null when it failed. */
    public final void onPolled(Object result) {
        polling = false;
        if (isFinishing() || isDestroyed()) return;
        loadingView.setVisibility(View.GONE);
        if (!(result instanceof JSONObject)) {
            // Failed polls back off from 5 up to 60 seconds.
            retryDelay = Math.min(60000L, Math.max(5000L, retryDelay * 2L));
            schedulePoll(retryDelay);
            return;
        }
        retryDelay = 0L;
        JSONObject answer = (JSONObject) result;
        String title = answer.optString("title", "").trim();
        if (!title.isEmpty()) titleView.setText(title);
        int here = Math.max(1, answer.optInt("here", 1));
        viewerCountView.setText(getResources().getQuantityString(R.plurals.live_room_viewers, here, here));
        boolean atEnd = !recyclerView.canScrollVertically(1);
        int before = feedItems.size();
        JSONArray messages = answer.optJSONArray("messages");
        for (int i = 0; messages != null && i < messages.length(); i++) {
            addMessage(parseMessage(messages.optJSONObject(i)));
        }
        if (feedItems.size() != before) {
            adapter.notifyDataSetChanged();
            if (atEnd) recyclerView.scrollToPosition(feedItems.size() - 1);
        }
        emptyView.setVisibility(feedItems.isEmpty() ? View.VISIBLE : View.GONE);
        ended = answer.optBoolean("ended", false);
        updateTypingState();
        if (!ended) schedulePoll(Math.max(2, answer.optInt("poll", 5)) * 1000L);
    }

    /** Adds a message once; false when it was already shown or is not a message. */
    public final boolean addMessage(ChatMessage2 message) {
        if (message == null || message.id <= 0 || !seenMessageIds.add(message.id)) return false;
        lastMessageId = Math.max(lastMessageId, message.id);
        feedItems.add(message);
        return true;
    }

    public static ChatMessage2 parseMessage(JSONObject json) {
        if (json == null) return null;
        ChatMessage2 message = new ChatMessage2();
        message.id = json.optInt("id", -1);
        message.text = json.optString("text", json.optString("message", ""));
        message.message = json.optString("message", message.text);
        message.status = json.optString("status", "");
        message.timestamp = json.optLong("at", 0L);
        JSONObject user = json.optJSONObject("user");
        message.author = user != null ? BnAdUtils.parseUser(user) : new User();
        if (message.author.getName() == null || message.author.getName().isEmpty()) {
            message.author.setName(json.optString("name", ""));
        }
        return message;
    }

    public final void send() {
        String text = messageInput.getText().toString().trim();
        if (text.isEmpty() || sending || ended) return;
        sending = true;
        updateTypingState();
        BackgroundTasks.runInBackground(new BackgroundTask9(this, cluster, text, 3), this::onSent);
    }

    public final void onSent(Object result) {
        sending = false;
        if (isFinishing()) return;
        ChatMessage2 message = result instanceof ChatMessage2 ? (ChatMessage2) result
                : parseMessage(result instanceof JSONObject ? (JSONObject) result : null);
        if (message != null && message.id > 0) {
            messageInput.setText("");
            lastTypedAt = 0L;
            if (addMessage(message)) {
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(feedItems.size() - 1);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, R.string.live_room_send_failed, Toast.LENGTH_SHORT).show();
        }
        updateTypingState();
    }

    /** Send is enabled while there is text, nothing is being sent and the room is open. */
    public final void updateTypingState() {
        sendButton.setEnabled(!sending && !ended && messageInput.getText().toString().trim().length() > 0);
    }

    /** Tells the room that the user is typing, after delayMs; one notice at a time. */
    public final void sendTypingEvent(long delayMs) {
        if (isSendingTyping || ended) return;
        isSendingTyping = true;
        // The notice names the latest message seen, so the room can place it in the chat.
        final long seenUpTo = lastMessageId;
        handler.postDelayed(() -> BackgroundTasks.runInBackground(
                new TypingStatusRequest(this, 0, seenUpTo, 1), new TypingStatusCallback(this, 0)), delayMs);
    }
}

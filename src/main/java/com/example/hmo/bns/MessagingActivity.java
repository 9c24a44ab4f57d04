/*
 * Shows a one-to-one chat with the user passed in the "user" intent extra. onCreate blocks
 * screenshots, clears pending notification messages, and leaves the screen if there is no peer.
 * Otherwise it binds the header, the input field and a bottom-anchored list that MultiTypeAdapter
 * in mode 5 fills from messages. While the activity is resumed, a Timer runs IndexingTask every 5
 * seconds. onPause and onBackPressed cancel both and set paused, and onResume always creates new
 * ones. sendMessage adds a local message to the list, plays a send sound and scrolls to it.
 */
package com.example.hmo.bns;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.models.Messaging;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.tools.MyEditText;

import java.util.ArrayList;
import java.util.Timer;

import okhttp3.OkHttpClient;

import unnamed.ActionClickListener;
import unnamed.ActivityLaunchTracker;
import unnamed.KeyboardInputListener;
import unnamed.IndexingTask;
import unnamed.InterstitialAdManager;
import unnamed.LocaleUtils2;
import unnamed.MessagingClickListener;
import unnamed.MultiTypeAdapter;
import unnamed.ThemedActivity;

public class MessagingActivity extends ThemedActivity {

    /**
     * Shared by reference with adapter.items, so the adapter shows whatever is added here after it
     * refreshes.
     */
    public final ArrayList messages = new ArrayList<>();
    public User peer;
    /**
     * True only when the "notification" extra equals "ok"; it makes Back open the home screen
     * instead.
     */
    public Boolean fromNotification = false;
    public ImageView peerAvatar, ownAvatar,badgeView;
    public RecyclerView messageList;
    public ImageButton sendButton;
    public MyEditText inputField;
    public TextView statusView;
    public MultiTypeAdapter adapter;
    public Boolean ready = true;
    public ImageButton onlineIndicator,closeButton;
    public TextView nameView;

    public LinearLayoutManager layoutManager;
    public Boolean typing = false;
    public IndexingTask pollingTask;
    public Timer timer;


    public String imageUrl = "";
    /**
     * Holds the low 32 bits of the send time in milliseconds, because the long value is cast to
     * int.
     */
    public int microTime = 0;
    /**
     * Volatile so that a change made on the main thread in the lifecycle methods is seen by other
     * threads, such as the timer thread.
     */
    public volatile boolean paused;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messaging);
       try{
           // FLAG_SECURE stops screenshots and hides the window content in the recent apps view.
           getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                   WindowManager.LayoutParams.FLAG_SECURE);
       } catch (Exception e){

       }
        try {
            MyFirebaseMessagingService.pendingMessages.clear();
        } catch (Exception e) {

        }
        this.peer = (User) getIntent().getSerializableExtra("user");
        // Without a peer the chat cannot be shown. If this is the only activity in its task, the
        // dashboard is opened first so the app does not simply close. Returning here skips all
        // view setup.
        if(this.peer == null) {
            if(isTaskRoot()) {
                try{
                    Intent intent = new Intent(this,DashboardActivity.class);
                    startActivity(intent);
                }catch (Exception e){

                }
            }
            finish();
            return;
        }

        Intent mIntent = getIntent();
        try {
            // getStringExtra returns null when the extra is missing, so equals throws and the
            // catch leaves fromNotification false.
            if (mIntent.getStringExtra("notification").equals("ok")) {
                this.fromNotification = true;
            }
        } catch (Exception e) {

        }

        statusView = findViewById(R.id.txt_online_status);
        onlineIndicator = findViewById(R.id.indicator_online);
        ownAvatar = findViewById(R.id.user_avatar);
        peerAvatar = findViewById(R.id.peer_avatar);
        nameView = findViewById(R.id.txt_peer_name);
        closeButton = findViewById(R.id.btn_call);
        badgeView = findViewById(R.id.trusted_badge);

        findViewById(R.id.btn_close).setOnClickListener(new MessagingClickListener(this,0));

        updateOnlineStatus();
        try {
            int trustedLevel = this.peer.getTrustLevel();

            // The badge shows only for trust level 1; any other level hides it.
            if (trustedLevel == 1) {
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }


        ProgressBar progressView = findViewById(R.id.progress_indicator);

        sendButton = findViewById(R.id.btn_send);
        inputField = findViewById(R.id.message_input);

        inputField.setKeyBoardInputCallbackListener(new KeyboardInputListener(this, 14));

        peerAvatar.setOnClickListener(new MessagingClickListener(this,1));
        nameView.setOnClickListener(new MessagingClickListener(this,2));

        try {
            nameView.setText(peer.getName());
        } catch (Exception e) {

        }

        if (peer != null) {
            peer.loadProfilePhoto(this, peerAvatar, false);
        }

        messageList = findViewById(R.id.message_list);

        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the newest messages at the bottom, as in a chat view.
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter(5);

        adapter.items = messages;
        adapter.context = this;
        messageList.setAdapter(adapter);

        sendButton.setOnClickListener(new MessagingClickListener(this,3));

        closeButton.setOnClickListener(new MessagingClickListener(this,4));

        User currentUser = User.loadCurrentUser(this);

        if (currentUser != null) {
            currentUser.loadProfilePhoto(this, ownAvatar, true);
        }

        inputField.requestFocus();

        LocaleUtils2.trackEvent(this,"Messaging","Activity page");



    }

    /**
     * Used as the only case label; both branches just break, so every item goes to the superclass
     * handler.
     */
    public static final int defaultValue = 0;
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_messaging, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case defaultValue: {
                break;
            }
            default: {
                break;
            }

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {

        // Coming from a notification, Back opens the home screen with a slide animation instead of
        // returning to the previous activity.
        if(fromNotification) {
            ActivityLaunchTracker.openHome(this);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            super.onBackPressed();
        }
        // Polling stops here as well as in onPause. The timer and task were created in onResume,
        // so they exist at this point.
        paused = true;
        this.timer.cancel();
        this.pollingTask.cancel();

    }

    /**
     * An online peer shows the indicator and the online text; otherwise the last-connect time is
     * formatted as elapsed time. Any exception leaves both views unchanged.
     */
    public final void updateOnlineStatus(){

        try {
            Boolean isOnline = this.peer.isOnline();
            if(isOnline){

                onlineIndicator.setVisibility(View.VISIBLE);
                statusView.setText(getString(R.string.online));
            } else {
                onlineIndicator.setVisibility(View.GONE);
                statusView.setText(InterstitialAdManager.formatTimeAgo(this.peer.getLastconnect(),this,false));
            }
        } catch (Exception e){

        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The flag is set and the timer and polling task are cancelled. onResume starts new ones.
        paused = true;
        this.timer.cancel();
        this.pollingTask.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A cancelled Timer or TimerTask cannot be scheduled again, so each resume creates new
        // ones. The first run is immediate and later runs follow every 5000 ms.
        this.timer = new Timer();
        this.pollingTask = new IndexingTask(this,0);
        timer.schedule(this.pollingTask,0,5000);
        paused = false;
    }

    public static void sendMessage(MessagingActivity activity) {


        // The current time in milliseconds, as text, is stored as the message's ago value.
        String key = System.currentTimeMillis() + "" ;

        activity.microTime =  (int) System.currentTimeMillis();

        Messaging message = new Messaging();
        // The input is trimmed, so leading and trailing spaces are not sent.
        message.setMessage(activity.inputField.getText().toString().trim());
        message.setIsme(true);
        message.setAgo(key);
        message.markLocal();
        message.setImageChat(activity.imageUrl);
        message.setMicroTime(activity.microTime);

        final ArrayList messages = activity.messages;
        messages.add(message);

        try {
            OkHttpClient httpClient = LocaleUtils2.httpClient;
            MediaPlayer sPlayer;
            // MediaPlayer.create returns null when it fails, and the catch then skips the sound.
            // The player releases itself when playback ends.
            sPlayer = MediaPlayer.create(activity,R.raw.send);
            sPlayer.setOnCompletionListener(MediaPlayer::release);
            sPlayer.start();
        } catch (Exception e){

        }
        try {
            activity.adapter.refresh();
            // The list has just grown, so size minus one is always a valid index of the new
            // message.
            activity.messageList.smoothScrollToPosition(messages.size() - 1);
        } catch (Exception e){

        }
    }

}

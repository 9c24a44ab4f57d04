/*
 * Runs one of several unrelated UI actions, chosen by kind, on the object held in target. run
 * switches on kind and casts target to the class that kind expects, so the two must match or the
 * cast throws ClassCastException. A kind with no case does nothing. The actions stop a refresh
 * spinner, scale a button back, run a search, send a typing status in a live room, refresh a live
 * page, start an account migration, create notification channels, retry a location connection, or
 * dismiss a dialog fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.media3.ui.PlayerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.Favorite_locale;
import com.example.hmo.bns.Globals;
import com.example.hmo.bns.LiveRoomActivity;
import com.example.hmo.bns.MultiSearchACtivity;
import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.bnsingup.GoogleMigrateActivity;
import com.example.hmo.bns.live.LiveBreakingActivity;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.presentation.chat.DialogueMemberTextMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.DialogueUserMediaMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.DialogueUserTextMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.form.DialoguePictureBrowserFragment;
import com.example.hmo.bns.rooms.presentation.groups.DialogueSharedRoomFragment;
import com.example.hmo.bns.util.BackgroundTasks;
import com.google.android.material.button.MaterialButton;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Locale;

public final class AppActionRunnable implements Runnable
{
    public final int kind;
    /**
     * Stored without a check. Its real class must be the one that kind's case casts to.
     */
    public final Object target;

    @Override
    public final void run() {
        final int kind = this.kind;
        switch (kind) {
            case 26: {
                final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this.target;
                final int initialFlag = NotificationActivity.INITIAL_FLAG;
                // Kind 26 only stops the pull-to-refresh indicator.
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            case 25: {
                ((ImageButton)this.target).animate().scaleX(1.0f).scaleY(1.0f).setDuration(140L).start();
                return;
            }
            case 22: {
                final MultiSearchACtivity multiSearchACtivity = (MultiSearchACtivity)this.target;
                final int defaultFlag = MultiSearchACtivity.DEFAULT_STATE;
                multiSearchACtivity.performSearch();
                return;
            }
            case 20: {
                final LiveRoomActivity liveRoomActivity = (LiveRoomActivity)this.target;
                // Nothing is sent once the room has ended or while an earlier typing send is in
                // flight. The flag is set before the request starts and is not cleared in this
                // method.
                if (!liveRoomActivity.ended) {
                    if (!liveRoomActivity.isSendingTyping) {
                        liveRoomActivity.isSendingTyping = true;
                        // As LiveRoomActivity.sendTypingEvent: the notice names the latest message seen, no mothership.
                        final int mothershipid = 0;
                        final long liveID = liveRoomActivity.lastMessageId;
                        int typingResponse;
                        // 1: typing started within the last five seconds, 0: typing stopped, -1: unchanged.
                        if (liveRoomActivity.lastTypedAt > 0L && SystemClock.elapsedRealtime() - liveRoomActivity.lastTypedAt < 5000L && !liveRoomActivity.messageInput.getText().toString().trim().isEmpty()) {
                            liveRoomActivity.typingActive = true;
                            typingResponse = 1;
                        }
                        else if (liveRoomActivity.typingActive) {
                            liveRoomActivity.typingActive = false;
                            typingResponse = 0;
                        }
                        else {
                            typingResponse = -1;
                        }
                        // The request is started even when the status is -1, and it carries the
                        // latest message id.
                        BackgroundTasks.runInBackground(new TypingStatusRequest(liveRoomActivity, mothershipid, liveID, typingResponse), new TypingStatusCallback(liveRoomActivity, 1));
                    }
                }
                return;
            }
            case 19: {
                final LiveBreakingActivity liveBreakingActivity = (LiveBreakingActivity)this.target;
                final int default_STATE = LiveBreakingActivity.STATE_DEFAULT;
                liveBreakingActivity.refresh(false);
                return;
            }
            case 15: {
                final GoogleMigrateActivity googleMigrateActivity = (GoogleMigrateActivity)this.target;
                // Refused while busy, without a pending email, or while the activity is finishing.
                // setBusy(true) comes before the background work, so a second run is refused until
                // busy is cleared.
                if (!googleMigrateActivity.busy && googleMigrateActivity.pendingEmail != null && !googleMigrateActivity.isFinishing()) {
                    AnalyticsHelper.logEvent(googleMigrateActivity, "phone_migrate_move");
                    googleMigrateActivity.setBusy(true);
                    final String pendingEmail = googleMigrateActivity.pendingEmail;
                    final User currentUser = User.loadCurrentUser(googleMigrateActivity);
                    String privatekey;
                    // With no saved user, an empty private key is sent.
                    if (currentUser == null) {
                        privatekey = "";
                    }
                    else {
                        privatekey = currentUser.getPrivatekey();
                    }
                    final Context applicationContext = googleMigrateActivity.getApplicationContext();
                    // The result handler receives both the activity and its application context.
                    BackgroundTasks.runInBackground(new MigrationRequest(pendingEmail, privatekey, 1), new MigrationResultHandler(googleMigrateActivity, applicationContext, 1));
                }
                return;
            }
            case 14: {
                final Globals globals = (Globals)this.target;
                final int mode = Globals.mode;
                // All channels are created first. The channels from a saved config are created
                // after that only when loadConfig returns a config, and a null config skips this
                // step.
                CompatHelper.createAllChannels(globals);
                final ChannelConfig loadConfig = NotificationChannelConfig.loadConfig(globals);
                if (loadConfig != null) {
                    NotificationChannelConfig.createChannels(globals, loadConfig);
                }
                return;
            }
            case 9: {
                final Favorite_locale favoriteLocale = (Favorite_locale)this.target;
                // Clears the permission-requested flag, then calls onConnected again. Any
                // exception it throws is swallowed.
                favoriteLocale.permissionRequested = Boolean.FALSE;
                try {
                    favoriteLocale.onConnected(null);
                }
                catch (Exception ex) {}
                return;
            }
            case 4: {
                ((DialogueUserTextMessageMenuFragment)this.target).dismiss();
                return;
            }
            case 3: {
                ((DialogueUserMediaMessageMenuFragment)this.target).dismiss();
                return;
            }
            case 2: {
                ((DialogueSharedRoomFragment)this.target).dismiss();
                return;
            }
            case 1: {
                ((DialoguePictureBrowserFragment)this.target).dismiss();
                return;
            }
            case 0: {
                ((DialogueMemberTextMessageMenuFragment)this.target).dismiss();
                return;
            }
        }
    }

    /**
     * The arguments come in the order target, then kind, which is the reverse of the field order
     * above.
     */
    public AppActionRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

}

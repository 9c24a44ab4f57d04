/*
 * Adapts one target object to many callback interfaces. Each callback casts target to the one type
 * it serves, so an instance must be built with a target of that type, or the cast throws
 * ClassCastException. onComplete and onRefresh also switch on kind to choose between targets,
 * while the other callbacks ignore kind. Reloads and signup work start on
 * BackgroundTask4.THREAD_POOL_EXECUTOR, and then() releases a CountDownLatch so a waiting thread
 * can go on once a Task ends.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.VideoActivity;
import com.example.hmo.bns.bnsingup.SignupPhoneVerificationFragment;
import com.example.hmo.bns.models.ShareItem;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.commentSubComsPop;
import com.example.hmo.bns.rooms.presentation.form.create.RoomCreateActivity;
import com.example.hmo.bns.rooms.presentation.groups.ManageGroupsActivity;
import com.example.hmo.bns.rooms.presentation.invites.UserJoinInviteActivity;
import com.example.hmo.bns.rooms.presentation.manager.requests.RoomRequestsActivity;
import com.example.hmo.bns.rooms.presentation.section.SheetMenuTopicsFragment;
import com.example.hmo.bns.rooms.presentation.section.TopicRoomsActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.CheckableImageButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

public final class ActionDispatcher2 implements CommentLoader.Listener, SwipeRefreshLayout.OnRefreshListener, MenuActionHandler, OnCompleteListener, ShareActivity, Continuation, LinkStyler.ClickListener, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Chooses the branch in onComplete and onRefresh: kind 4 in onComplete, and kinds 1 and 13 in
     * onRefresh, have their own handling.
     */
    public final int kind;
    /**
     * The object that every callback casts to its expected type.
     */
    public final Object target;

    public ActionDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Passes the index and the same list reference on to the popup's header holder.
     */
    @Override
    public void updateComments(int i, ArrayList newComments) {
        ((commentSubComsPop) this.target).headerHolder.setComments(i, newComments);
    }

    @Override
    public void handleMenuAction(ShareHeader result) {
        Fragment fragment = (SheetMenuTopicsFragment) this.target;
        int type = result.type;
        // Menu type 1 opens room creation and type 2 opens group management, and any other type is
        // ignored. requireContext throws IllegalStateException if the fragment is detached.
        if (type == 1) {
            Intent intent = new Intent(fragment.requireContext(), RoomCreateActivity.class);
            fragment.startActivity(intent);
        } else if (type == 2) {
            Intent intent2 = new Intent(fragment.requireContext(), ManageGroupsActivity.class);
            fragment.startActivity(intent2);
        }
    }

    @Override
    public void incrementShareCount(ShareItem message) {
        NewsVideoActivity activity = (VideoActivity) this.target;
        int i = VideoActivity.DEFAULT_VALUE;
        int id = message.getId();
        // Adds one to the stored share count of the row whose id matches the item, and this
        // happens before the share starts. Because id is an int, the concatenated SQL holds a
        // plain number, and an id with no row leaves the table unchanged.
        AppDatabase.database.execSQL("UPDATE TrackShareButtons SET number_of_shares = number_of_shares+1 WHERE id = " + id + ";");
        activity.shareToTarget(message.getId(), activity.news.getUrl());
    }

    @Override
    public void onComplete(Task task) {
        // Only kind 4 is handled, so for any other kind the task result is dropped.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 4:
                SignupPhoneVerificationFragment fragment = (SignupPhoneVerificationFragment) target;
                User user = fragment.newUser;
                // On success, the verified phone number is stored as the user's email before
                // BackgroundTask2 is started with that user, and the loading dialog closes without
                // waiting for the task.
                if (task.isSuccessful()) {
                    AuthResult authResult = (AuthResult) task.getResult();
                    user.setEmail(authResult.getUser().getPhoneNumber());
                    new BackgroundTask2(fragment, user).executeOn(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
                    DialogUtils.dismiss(fragment.loadingDialog);
                    return;
                }
                DialogUtils.dismiss(fragment.loadingDialog);
                Exception exception = task.getException();
                // The exception types are checked in order and the first match wins: invalid code,
                // unknown user, existing account, too many requests. Any other failure, a null
                // exception included, gets the generic sign-in failure text.
                String str = exception instanceof FirebaseAuthInvalidCredentialsException ? fragment.getString(R.string.phone_code_invalid) : exception instanceof FirebaseAuthInvalidUserException ? fragment.getString(R.string.phone_user_not_found) : exception instanceof FirebaseAuthUserCollisionException ? fragment.getString(R.string.phone_account_exists) : exception instanceof FirebaseTooManyRequestsException ? fragment.getString(R.string.phone_too_many_requests) : fragment.getString(R.string.phone_sign_in_failed);
                // The error dialog is stored in the loadingDialog field, so a later dismiss of
                // that field closes this message.
                fragment.loadingDialog = DialogUtils.create(fragment.getActivity(), str, new DialogCallback(fragment, 0));
                DialogUtils.show(fragment.loadingDialog);
                return;
        }
    }

    @Override
    public boolean onClick(TextView view, String url) {
        ((MemberTextWithAvatarHolder) this.target).adapter.openLink(url);
        // Returns true for every URL once the holder's adapter has been asked to open it.
        return true;
    }

    /** Kind 5: a tab of SourceProfileActivity's strip is named after its page. */
    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        tab.setText(((com.example.hmo.bns.SourceProfileActivity) this.target).tabs.get(position).getTitle());
    }

    @Override
    public void onRefresh() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                RoomRequestsActivity requestsActivity = (RoomRequestsActivity) target;
                int i = RoomRequestsActivity.DEFAULT_VALUE;
                // Reloads with ActionTask2 code 20 and hides the spinner at once, not when the
                // task ends.
                new ActionTask2(requestsActivity, 20).executeOn(BackgroundTask4.THREAD_POOL_EXECUTOR, new Void[0]);
                requestsActivity.swipeRefresh.setRefreshing(false);
                break;
            case 13:
                TopicRoomsActivity topicActivity = (TopicRoomsActivity) target;
                int i2 = TopicRoomsActivity.DEFAULT_VALUE;
                topicActivity.textBuffer = new StringBuilder();
                int topicId = topicActivity.topic.getTopicId();
                // The parsed value is dropped, but a userName that is null or not an integer
                // throws NumberFormatException here, so the reload never starts and the spinner
                // stays.
                Integer.parseInt(topicActivity.userName);
                new TopicRoomsLoadTask(topicActivity, topicId, 0).executeOn(BackgroundTask4.THREAD_POOL_EXECUTOR, new Void[0]);
                topicActivity.swipeRefresh.setRefreshing(false);
                break;
            default:
                // Any kind other than 1 and 13 is treated as an invite-screen refresh, using
                // ActionTask2 code 28.
                UserJoinInviteActivity inviteActivity = (UserJoinInviteActivity) target;
                int i3 = UserJoinInviteActivity.DEFAULT_VALUE;
                new ActionTask2(inviteActivity, 28).executeOn(BackgroundTask4.THREAD_POOL_EXECUTOR, new Void[0]);
                inviteActivity.swipeRefresh.setRefreshing(false);
                break;
        }
    }

    @Override
    public Object then(Task task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

}

package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.ExploreActivity;
import com.bumptech.glide.Glide;
import com.example.hmo.bns.FirstRunActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.bnsingup.RegisterFragment;
import com.example.hmo.bns.live.LiveBreakingActivity;
import com.example.hmo.bns.rooms.presentation.explore.ExploreRoomsActivity;
import com.example.hmo.bns.rooms.presentation.manager.invites.InviteFriendsActivity;

import org.json.JSONObject;

/**
 * The small callbacks of several screens, one kind each: pull-to-refresh of explore (4), explore
 * rooms (5), invite friends (16) and live (17); the towns answer of the first run (7); the scroll
 * hint that fades out at the bottom of a scroll view (22); the picture picked for the sign-up
 * avatar (25); and a holder of its screen for the city picker (6) and the phone code list (21).
 */
public final class CallbackDispatcher2 implements SwipeRefreshLayout.OnRefreshListener, BitmapCallback2,
        NestedScrollView.OnScrollChangeListener {

    public final Object target;
    /** The screen this callback belongs to (same object as target). */
    public final Object fragment;
    public final int kind;

    public CallbackDispatcher2(Object target, int kind) {
        this.target = target;
        this.fragment = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 4:
                ((ExploreActivity) target).loadFeed(true);
                return;
            case 5: {
                ExploreRoomsActivity activity = (ExploreRoomsActivity) target;
                activity.builder = new StringBuilder();
                new RoomsLoadTask(activity, 0).executeOn(BackgroundTask4.THREAD_POOL_EXECUTOR, new Void[0]);
                activity.srlGroups.setRefreshing(false);
                return;
            }
            case 16: {
                InviteFriendsActivity activity = (InviteFriendsActivity) target;
                new ActionTask2(activity, 3).execute(new Integer[]{activity.roomId});
                activity.swipeRefresh.setRefreshing(false);
                return;
            }
            case 17:
                ((LiveBreakingActivity) target).refresh(true);
                return;
            default:
                return;
        }
    }

    /** Kind 7: the towns of the first run have loaded (null counts as none). */
    @Override
    public void onComplete(Object result) {
        if (kind != 7) return;
        FirstRunActivity activity = (FirstRunActivity) target;
        activity.townData = result instanceof JSONObject ? (JSONObject) result : new JSONObject();
        activity.townsLoaded = true;
        if (activity.townShown) {
            activity.loadTownList();
        }
        Runnable timeout = activity.pendingTimeout;
        activity.pendingTimeout = null;
        if (timeout != null) {
            timeout.run();
        }
    }

    /** Kind 25: the picture picked for the sign-up form becomes its avatar (null changes nothing). */
    public void loadBitmapInto(Bitmap bitmap) {
        if (kind != 25 || bitmap == null) return;
        RegisterFragment fragment = (RegisterFragment) target;
        try {
            fragment.avatarBitmap = bitmap;
            Context activity = fragment.getActivity();
            DelayedRunner.checkNotNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null.");
            Glide.with(activity.getApplicationContext()).load(bitmap).error(R.drawable.core_avatar_placeholder).circleCrop().into(fragment.avatarView);
        } catch (Exception ignored) {
        }
    }

    /** Kind 22: the hint shows while there is more to scroll down to. */
    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (kind != 22) return;
        boolean more = view.canScrollVertically(1);
        ((View) target).animate().alpha(more ? 1.0f : 0.0f).setDuration(150L).start();
    }
}

/*
 * Relays a media3 PlayerView's player and click events to refresh calls on that view. The state
 * callbacks h and k refresh and then either call g on the controller or call f(false); position
 * changes only call g. Timeline changes in p decide whether the current period moved and call
 * o(false) unless it did not. The only state kept is the last period uid and a reused period
 * holder.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

public final class PlayerViewListener implements ca3, View.OnClickListener, ra3, la3 {
    public final PlayerView playerView;
    /**
     * Passed to every timeline.f call in p and read back through the returned value's b and c
     * fields.
     */
    public final sk4 periodHolder;
    /**
     * p clears this uid when the timeline is empty or the saved period can no longer be matched.
     */
    public Object lastPeriodUid;

    public PlayerViewListener(PlayerView playerView) {
        this.playerView = playerView;
        this.periodHolder = new sk4();
    }

    @Override
    public final void E(int l, int surface) {
        PlayerView playerView = this.playerView;
        View view = playerView.d;
        // Only on API level 34, with a SurfaceView as the video view and f0 set, is work posted to
        // the view's handler; otherwise nothing happens.
        if (Build.VERSION.SDK_INT == 34 && (view instanceof SurfaceView) && playerView.f0) {
            be6 holder = playerView.f;
            if (holder == null) {
                // throw null raises a NullPointerException when f is missing under these
                // conditions.
                throw null;
            }
            Handler handler = playerView.L;
            SurfaceView videoSurfaceView = (SurfaceView) view;
            ActionRunnable actionRunnable = new ActionRunnable(playerView, 29);
            handler.post(new TaskRunnable(holder, videoSurfaceView, actionRunnable, 19));
        }
    }

    @Override
    public final void a(nz4 videoSize) {
        PlayerView playerView = this.playerView;
        ea3 player = playerView.P;
        // A size equal to nz4.d is ignored, as is any size with no player or with r() equal to 1;
        // otherwise k() runs.
        if (videoSize.equals(nz4.d)) {
            return;
        }
        if (player == null || ((d91) player).r() == 1) {
            return;
        }
        playerView.k();
    }

    @Override
    public final void h(int isPlaying, boolean i) {
        int tag = PlayerView.g0;
        PlayerView playerView = this.playerView;
        playerView.l();
        // l() runs first; then, if e() holds and d0 is set, g is called on a non-null controller,
        // otherwise f(false) runs.
        if (playerView.e() && playerView.d0) {
            sa3 c = playerView.I;
            if (c != null) c.g();
        } else {
            playerView.f(false);
        }
    }

    @Override
    public final void k(int i) {
        int tag = PlayerView.g0;
        PlayerView playerView = this.playerView;
        playerView.l();
        // Unlike h, this path also calls n() after l().
        playerView.n();
        if (playerView.e() && playerView.d0) {
            sa3 c = playerView.I;
            if (c != null) c.g();
        } else {
            playerView.f(false);
        }
    }

    @Override
    public final void o(sk0 cueGroup) {
        SubtitleView subtitleView = playerView.F;
        if (subtitleView != null) {
            subtitleView.setCues(cueGroup.a);
        }
    }

    @Override
    public final void onClick(View v) {
        int tag = PlayerView.g0;
        playerView.j();
    }

    @Override
    public final void p(sq4 eventFlags) {
        PlayerView playerView = this.playerView;
        ea3 player = playerView.P;

        if (player == null) {
            throw null;
        }

        d91 basePlayer = (d91) player;
        // Without capability 17 the empty uk4.a is used, which clears lastPeriodUid.
        uk4 timeline = basePlayer.w(17) ? basePlayer.m() : uk4.a;
        if (timeline.p()) {
            this.lastPeriodUid = null;
        } else {
            // A current item counts only with capability 30 and a non-empty a list; its uid is
            // then taken from the period at j(), requesting the uid with true.
            boolean isCurrentItemAvailable = basePlayer.w(30) && !((d91) player).n().a.isEmpty();
            sk4 holder = this.periodHolder;
            if (isCurrentItemAvailable) {
                int currentWindowIndex = ((d91) player).j();
                this.lastPeriodUid = timeline.f(currentWindowIndex, holder, true).b;
            } else if (this.lastPeriodUid != null) {
                // If the saved uid is still found and its period's c equals i(), the method
                // returns before o(false); a -1 lookup or a different c clears the uid.
                int index = timeline.b(this.lastPeriodUid);
                if (index != -1) {
                    int i = timeline.f(index, holder, false).c;
                    if (((d91) player).i() == i) {
                        return;
                    }
                }

                this.lastPeriodUid = null;
            }
        }

        // Reached for empty timelines, newly taken uids and cleared ones; only the
        // unchanged-period return above skips it.
        playerView.o(false);
    }

    @Override
    public final void q(int i, da3 oldPosition, da3 newPosition) {
        int i1 = PlayerView.g0;
        PlayerView playerView = this.playerView;
        // Position changes never call f(false); they only call g when e() and d0 both hold.
        if (playerView.e() && playerView.d0) {
            sa3 c = playerView.I;
            if (c != null) {
                c.g();
            }
        }
    }

    @Override
    public final void w() {
        PlayerView playerView = this.playerView;
        View view = playerView.c;
        if (view != null) {
            // Value 4 is View.INVISIBLE; after hiding c, the artwork view D is hidden too if b()
            // holds, otherwise d() runs. A null c does nothing.
            view.setVisibility(4);
            if (playerView.b()) {
                ImageView artworkView = playerView.D;
                if (artworkView != null) {
                    artworkView.setVisibility(4);
                    return;
                }
            } else {
                playerView.d();
            }
        }
    }
}

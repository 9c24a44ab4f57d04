/*
 * Click handler for one playback-speed option in a bottom sheet: it stores the speed on
 * ReelsActivity, applies it to the activity's player and then closes the dialog.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.ExoPlayer;

import com.example.hmo.bns.reels.ReelsActivity;

public final class SpeedClickListener implements View.OnClickListener {
    public final ReelsActivity activity;
    public final float speed;
    public final BottomSheetDialog dialog;

    public SpeedClickListener(ReelsActivity reelsActivity, float f, BottomSheetDialog dialog) {
        this.activity = reelsActivity;
        this.speed = f;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReelsActivity reelsActivity = this.activity;
        float f = this.speed;
        // Stored before touching the player, so the activity keeps the chosen speed even if the
        // player call fails.
        reelsActivity.playbackSpeed = f;
        try {
            ExoPlayer playerState = reelsActivity.player;
            playerState.getClass();
            PlaybackParameters current = playerState.getPlaybackParameters();
            // Keeps the current pitch and changes only the speed; a null player or any player
            // error is swallowed, so the dialog still dismisses.
            playerState.setPlaybackParameters(new PlaybackParameters(f, current.pitch));
        } catch (Exception unused) {
        }
        this.dialog.dismiss();
    }
}

package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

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
        reelsActivity.playbackSpeed = f;
        try {
            PlayerState playerState = reelsActivity.player;
            playerState.getClass();
            playerState.syncState();
            PlaybackParams current = playerState.currentInfo.playbackParams;
            playerState.setPlaybackParams(new PlaybackParams(f, current.pitch));
        } catch (Exception unused) {
        }
        this.dialog.dismiss();
    }
}

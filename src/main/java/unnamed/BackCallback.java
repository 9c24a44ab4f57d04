package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.example.hmo.bns.reels.ReelsActivity;

/**
 * Back handling that is enabled only while something is open. Kind 3: back closes the reels
 * comment panel.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final Object target;
    public final int kind;

    public BackCallback(Object target, int kind, boolean enabled) {
        super(enabled);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            default:
                ((ReelsActivity) this.target).hideCommentPanel();
                return;
        }
    }
}

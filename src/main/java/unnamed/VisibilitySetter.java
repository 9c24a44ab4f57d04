/*
 * Runnable that sets the loading view of the ReadNewsActivity, held as the listener's owner, to
 * gone for mode 0 and to visible for any other mode.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.ReadNewsActivity;

public final class VisibilitySetter implements Runnable {
    public final int visibilityMode;
    public final ThumbnailLoadListener host;

    public VisibilitySetter(ThumbnailLoadListener loader, int mode) {
        this.visibilityMode = mode;
        this.host = loader;
    }

    @Override
    public final void run() {
        int visibility = View.VISIBLE;

        switch (visibilityMode) {
            case 0:
                // Case 0 falls through into the default branch, which is where GONE is applied.
                visibility = View.GONE;

            default:
                ((ReadNewsActivity) host.owner).loadingView.setVisibility(visibility);
        }
    }
}

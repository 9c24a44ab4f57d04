package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.hmo.bns.pops.newPostPublishingPop;

/**
 * The buttons of the publishing popup of a new post: 0 the main button and 2 the right button
 * close the popup, stopping a publishing still under way; 1 the left button and 3 the close button
 * only close it. Once the post went out (flagged), closing also leaves the writing screen.
 */
public final class PublishClickListener implements View.OnClickListener {
    public final newPostPublishingPop popup;
    public final int kind;

    public PublishClickListener(newPostPublishingPop popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        newPostPublishingPop popup = this.popup;
        Activity activity = popup.getActivity();
        if ((this.kind == 0 || this.kind == 2) && !popup.flagged && popup.publishingCallback != null) {
            popup.publishingCallback.cancel(true);
        }
        try {
            popup.dismiss();
        } catch (Exception ignored) {
        }
        if (popup.flagged && activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}

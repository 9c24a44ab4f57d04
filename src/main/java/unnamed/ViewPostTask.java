package unnamed;

import android.view.View;

import com.example.hmo.bns.R;

/**
 * Posted to a view after its image failed to load (kind 15): the view is hidden only while it is
 * still tagged with the address that failed, so a view rebound to another item keeps its image.
 */
public final class ViewPostTask implements Runnable {
    public final int kind;
    public final String url;
    public final View view;

    public ViewPostTask(int kind, String url, View view) {
        this.kind = kind;
        this.url = url;
        this.view = view;
    }

    @Override
    public final void run() {
        if (this.url != null && this.url.equals(this.view.getTag(R.id.image_request_url))) {
            this.view.setVisibility(View.GONE);
        }
    }
}

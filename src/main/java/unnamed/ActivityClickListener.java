package unnamed;

import android.view.View;

import com.example.hmo.bns.MyCommentsActivity;

/**
 * The two buttons of the "my comments" screen: 0 goes back, any other kind loads the comments
 * again (the retry button of the empty view).
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final MyCommentsActivity activity;
    public final int kind;

    public ActivityClickListener(MyCommentsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            this.activity.onBackPressed();
            return;
        }
        this.activity.emptyView.setVisibility(View.GONE);
        this.activity.commentsList.setVisibility(View.VISIBLE);
        this.activity.reload();
    }
}

/*
 * Click handler that opens the new-post screen of the held PostsActivity. The kind passed in is
 * stored, but every branch, including the default for unlisted kinds, makes the same openNewPost
 * call, so all kinds behave alike.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.PostsActivity;

public final class PostsClickListener implements View.OnClickListener {
    public final int kind;
    public final PostsActivity activity;

    public PostsClickListener(PostsActivity postsActivity, int i) {
        this.kind = i;
        this.activity = postsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = PostsActivity.DEFAULT_STATE;
                // openNewPost runs on the activity given at construction, which this listener
                // keeps a reference to.
                this.activity.openNewPost();
                return;
            case 1:
                int i2 = PostsActivity.DEFAULT_STATE;
                this.activity.openNewPost();
                return;
            case 2:
                int i3 = PostsActivity.DEFAULT_STATE;
                this.activity.openNewPost();
                return;
            default:
                int i4 = PostsActivity.DEFAULT_STATE;
                this.activity.openNewPost();
                return;
        }
    }
}

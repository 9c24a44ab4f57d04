package unnamed;

import com.example.hmo.bns.ReadPostActivity;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.UserContent;

import java.util.ArrayList;

/**
 * What the post screen shows beside the post itself, loaded once the post is there (ActionTask2
 * kind 14 starts both kinds) from the fetchPost route that ActionTask2 reads the post from: kind 0
 * the post's comments (the list, its count and the pinged comment are drawn again), kind 1 its
 * like count (the like button and count are drawn again). A post opened from a list keeps the
 * text it came with, so these are not otherwise fetched.
 */
public final class ReadPostTask extends BackgroundTask4 {
    public final int kind;
    public final ReadPostActivity activity;
    public UserContent loaded;

    public ReadPostTask(ReadPostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            this.loaded = NewsApi.fetchPost(this.activity, this.activity.post.getId()).getContent();
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        ReadPostActivity activity = this.activity;
        UserContent loaded = this.loaded;
        if (loaded == null || activity.isFinishing()) {
            return;
        }
        try {
            switch (this.kind) {
                case 0: {
                    ArrayList<PostComment> comments = activity.post.getComments();
                    if (loaded.getComments() != null && comments != loaded.getComments()) {
                        comments.clear();
                        comments.addAll(loaded.getComments());
                    }
                    ReadPostActivity.refreshPostViews(activity);
                    return;
                }
                default:
                    activity.post.setLikes(loaded.getLikes());
                    activity.bindLikes();
                    return;
            }
        } catch (Exception ignored) {
        }
    }
}

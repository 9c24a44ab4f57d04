package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.hmo.bns.models.News;
import com.example.hmo.bns.pops.pop_edit_post;

/**
 * The two buttons of the post editor (pop_edit_post): 0 cancels, any other mode saves the new text
 * on the post, sends the edit (PostReportThread 2, with the old text) and refreshes the feed.
 */
public final class PostClickListener implements View.OnClickListener {
    public final pop_edit_post dialog;
    public final int mode;

    public PostClickListener(pop_edit_post dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        pop_edit_post dialog = this.dialog;
        if (this.mode == 0) {
            dialog.dismiss();
            return;
        }
        try {
            News post = dialog.post;
            String oldText = post.getContent().getText();
            post.getContent().setText(dialog.editText.getText().toString());
            dialog.edited = true;
            Activity activity = dialog.getActivity();
            new PostReportThread(activity, post, oldText, 2).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dialog.contentBinder.notifyDataSetChanged();
        } catch (Exception unused) {
        }
        dialog.dismiss();
    }
}

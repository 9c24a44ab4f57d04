/*
 * Handles a tap on the top comment line. It closes the dialog and then starts the reader screen
 * for the story, with the comment id passed as the extra pingComment.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.models.News;

/**
 * Top comment line of the story-cluster dialog: closes the dialog and opens the story pointed at
 * that comment.
 */
public final class TopCommentListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;
    public final News news;
    public final int commentId;

    public TopCommentListener(Dialog dialog, Context context, News news, int commentId) {
        this.dialog = dialog;
        this.context = context;
        this.news = news;
        this.commentId = commentId;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Closing the dialog is best effort, and any exception is swallowed so the story still
            // opens.
            this.dialog.dismiss();
        } catch (Exception ignored) {
        }
        // AppSettings.getReaderClass picks the reader activity class for each story.
        Intent intent = new Intent(this.context, AppSettings.getReaderClass(this.news));
        intent.putExtra("news", this.news);
        // The id is sent as a string, so 42 travels as "42".
        intent.putExtra("pingComment", String.valueOf(this.commentId));
        this.context.startActivity(intent);
    }
}

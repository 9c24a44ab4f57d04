/*
 * On submit the form is marked busy and the comment, note text and application context are read on
 * the main thread. The request is built and the reply parsed on a serial background task, and the
 * result or null goes to ActionResultCallback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.pops.pop_add_note;
import com.example.hmo.bns.util.BackgroundTasks;

import org.json.JSONObject;

/**
 * The two buttons of the community note form (pop_add_note): 0 closes it, any other mode sends the
 * note on the comment (notes.php, action "add"). ActionResultCallback shows the outcome.
 */
public final class AddNoteClickListener implements View.OnClickListener {
    public final pop_add_note dialog;
    public final int mode;

    public AddNoteClickListener(pop_add_note dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        pop_add_note dialog = this.dialog;
        if (this.mode == 0) {
            dialog.dismiss();
            return;
        }
        // While the flag is set a second tap does nothing, so one tap sends one request.
        if (dialog.isSubmitting) {
            return;
        }
        dialog.isSubmitting = true;
        dialog.clearButton.setVisibility(View.VISIBLE);
        dialog.updateSubmitState();
        Context context = dialog.getActivity().getApplicationContext();
        Comment comment = dialog.comment;
        String text = dialog.getNoteText();
        BackgroundTasks.runInSerial(() -> {
            JSONObject request = new JSONObject()
                    .put("action", "add")
                    .put("comment", comment.getId())
                    .put("text", text);
            JSONObject response = ApiClient.requestApi(context, "notes.php", request, true);
            // With no reply the callback receives null.
            if (response == null) {
                return null;
            }
            // When the reply reads 1 the returned note is parsed. Otherwise the Review carries
            // only the server's error text, or "" when none is sent.
            if (response.optInt("") == 1) {
                return ApiClient.parseReview(response.getJSONObject("note"));
            }
            Review review = new Review();
            review.error = response.optString("error", "");
            return review;
        }, new ActionResultCallback(dialog, context, comment.getNewsId(), comment.getId(), 1));
    }
}

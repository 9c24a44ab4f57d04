package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.example.hmo.bns.R;
import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.bnsingup.CommentSignInActivity;
import com.example.hmo.bns.models.Comment;

import java.io.IOException;
import java.io.Serializable;
import java.util.Random;

import org.json.JSONObject;

/**
 * Bundles four untyped values, a flag and a kind code, and reuses them as captured arguments for
 * three callbacks: onResult updates a comment's lock state, accept forwards a load error to a
 * media source listener, and onComplete handles either a sign-in name check (kind 0) or a
 * reverting toggle (any other kind). Each callback casts the slots to the types its matching
 * constructor stored, so a task must only be used through the callback that fits how it was built.
 */
public final class CallbackTask implements BitmapCallback2, androidx.media3.common.util.Consumer {
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final Object fourth;

    /**
     * Set to 2 and 3 by the typed constructors; onComplete treats 0 specially and sends every
     * other value to its default branch.
     */
    public final int kind;

    public CallbackTask(Object first, Object second, Object third, Serializable fourth, boolean flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
    }

    public CallbackTask(Comment first, boolean flag, CommentAdapter second, CommentAdapter third, Activity fourth) {
        this.kind = 2;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public CallbackTask(TextView first, String second, boolean flag, JSONObject third, Context fourth) {
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
    }

    public void onResult(String msg, boolean success) {
        Comment comment = (Comment) first;
        CommentAdapter adapter = (CommentAdapter) second;
        CommentAdapter adapter2 = (CommentAdapter) third;
        Context ctx = (Context) fourth;
            if (success) {
                boolean locked = flag;
                comment.setLock(locked);
                if (adapter != null) {
                    try { adapter.notifyDataSetChanged(); } catch (Exception ignore) {}
                }
                // The second adapter is refreshed only when it is a different instance, so a
                // shared adapter is not notified twice; notification failures are swallowed.
                if (adapter2 != null && adapter2 != adapter) {
                    try { adapter2.notifyDataSetChanged(); } catch (Exception ignore) {}
                }
                int resId = locked ? R.string.comment_comment_locked : R.string.comment_comment_unlocked;
                LocaleUtils2.showMessage(ctx, ctx.getString(resId));
            } else {
                // A not_plus failure opens the PlusPrompt for the lock action instead of the
                // generic error message.
                if ("not_plus".equals(msg)) {
                    PlusPrompt.show(ctx, "lock");
                } else {
                    LocaleUtils2.showMessage(ctx, ctx.getString(R.string.comment_comment_lock_err));
                }
            }
    }

    @Override
    public void accept(Object sink) {
        MediaSourceEventListener.EventDispatcher taskId = (MediaSourceEventListener.EventDispatcher) first;
        LoadEventInfo track = (LoadEventInfo) second;
        MediaLoadData upstreamDataSpec = (MediaLoadData) third;
        IOException exception = (IOException) fourth;
        ((MediaSourceEventListener) sink).onLoadError(taskId.windowIndex, taskId.mediaPeriodId, track, upstreamDataSpec, exception,  flag);
    }

    @Override
    public void onComplete(Object result) {
        switch (this.kind) {
            case 0:
                // The CallbackTask fields store the method's parameters
                CommentSignInActivity act = (CommentSignInActivity) first;
                String suggestedName = (String) second;
                String firstName = (String) third;
                String lastInitial = (String) fourth;
                boolean autoSubmit = flag;
                JSONObject body = (JSONObject) result;

                act.setLoading(false);
                if (act.isFinishing()) return;

                // A null body yields an empty status, which matches neither taken nor invalid.
                String status  = body != null ? body.optString("status")  : "";
                String suggest = body != null ? act.sanitizeName(body.optString("suggest")) : "";

                boolean taken   = "taken".equals(status);
                boolean invalid = "invalid".equals(status);

                boolean suggestValid = suggest != null &&
                        suggest.chars().filter(Character::isLetterOrDigit).count() >= 3;

                // A server suggestion is shown only if it keeps at least three letters or digits
                // after sanitizing, so Al fails and Ann2 passes.
                if ((taken || invalid) && suggestValid) {
                    act.showNameSuggestion(
                            taken ? R.string.comment_name_taken : R.string.comment_name_invalid,
                            suggest
                    );
                    return;
                }

                if (suggestedName == null || suggestedName.chars().filter(Character::isLetterOrDigit).count() < 3) {
                    String f = act.sanitizeName(firstName).isEmpty()
                            ? "Reader" : act.sanitizeName(firstName);
                    // Builds a fallback from the sanitized first name or Reader: Jo with initial
                    // K. gives Jo K., while an empty initial or a result over 30 characters gives
                    // Jo plus a random number from 100 to 999.
                    String gen = lastInitial.isEmpty() || (f + " " + lastInitial).length() > 30
                            ? f + " " + (new Random().nextInt(900) + 100)
                            : f + " " + lastInitial;
                    act.showNameSuggestion(R.string.comment_name_invalid, gen);
                    return;
                }

                // Reached only when the proposed name has at least three letters or digits and the
                // server gave no usable taken or invalid suggestion.
                act.lastSuggestedName = suggestedName;
                if (autoSubmit) act.completeSignUp(suggestedName);
                return;

            default:
                // Reverts the view and the stored value when the result is not true
                TextView tv = (TextView) first;
                String Targets = (String) second;
                JSONObject userData = (JSONObject) third;
                Context ctx = (Context) fourth;
                Boolean exists = (Boolean) result;
                // Null and false both count as failure: the flag is inverted, the view and
                // userData are set back to it, and an error toast shows only for an Activity that
                // is not finishing.
                if (!Boolean.TRUE.equals(exists)) {
                    boolean a = !flag;
                    AdIdProvider.updateView(tv, Targets, a);
                    try { userData.put("", a ? 1 : 0); } catch (Exception ignore) {}
                    if (ctx instanceof Activity && !((Activity) ctx).isFinishing()) {
                        Toaster.show(ctx, R.string.status_error, false);
                    }
                }
        }
    }
}

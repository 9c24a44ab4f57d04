package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.example.hmo.bns.NewPostActivity;
import com.example.hmo.bns.pops.pop_select_location_newpost;

/**
 * Buttons of the new post screen: 0 publish, 1 pick a city, 2 paste a link from the clipboard,
 * 3 back, 4 remove the link preview.
 */
public final class NewPostClickListener implements View.OnClickListener {
    public final NewPostActivity activity;
    public final int kind;

    public NewPostClickListener(NewPostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        NewPostActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                NewPostActivity.submitPost(activity);
                break;
            case 1:
                if (!activity.isFinishing()) {
                    new pop_select_location_newpost().show(activity.getFragmentManager(), "");
                }
                break;
            case 2: {
                // The clipboard text is added at the cursor; its first link then gets a preview
                // through the editor's text watcher.
                try {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = clipboard.getPrimaryClip();
                    if (clip != null && clip.getItemCount() > 0) {
                        CharSequence text = clip.getItemAt(0).coerceToText(activity);
                        int at = Math.max(activity.contentEditText.getSelectionStart(), 0);
                        activity.contentEditText.getText().insert(at, text + " ");
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            case 3:
                activity.hideKeyboard(view);
                activity.onBackPressed();
                break;
            case 4:
            default:
                activity.clearDraft();
                activity.updatePostButton();
        }
    }
}

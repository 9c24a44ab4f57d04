/*
 * Routes each composer button to its action on the shared pop_addComment. Dropping the attachment
 * resets the popup's picture and caption and the draft comment's photo and emoji, then calls
 * updatePostButton. Pasting and symbol insertion edit the comment field and move the cursor to its
 * end. Picking or shooting a picture hands off to the popup's activity-result or permission
 * callbacks. The emoji panel fetches its grid in the background only when it has no items yet.
 */
package unnamed;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.example.hmo.bns.pops.pop_addComment;

/**
 * The buttons of the news comment composer (pop_addComment), by kind: 0 drops the attached
 * picture, 1 pastes a copied link, 2 starts a hashtag, 3 and 8 pick a picture from the gallery,
 * 4 and 9 post, 5 takes a photo, 6 opens the emoji and sticker panel, 7 starts a mention.
 */
public final class AddCommentClickListener implements View.OnClickListener {
    public final pop_addComment popup;
    public final int kind;

    public AddCommentClickListener(pop_addComment popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        pop_addComment popup = this.popup;
        switch (this.kind) {
            case 0:
                popup.imagePreviewLayout.setVisibility(View.GONE);
                // Both the bitmap and the draft's photo and emoji fields are reset, so no field
                // still holds the dropped picture.
                popup.selectedBitmap = null;
                popup.captionText = "";
                popup.attachedComment.setPhotoComment("");
                popup.attachedComment.setEmoji("");
                popup.updatePostButton();
                return;
            case 1:
                try {
                    ClipboardManager clipboard = (ClipboardManager) popup.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = clipboard.getPrimaryClip();
                    // Only the first clip item is used, and only when it carries text; a clip
                    // without text leaves the field unchanged. The trailing space separates the
                    // paste from what is typed next.
                    if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                        popup.commentEditText.append(clip.getItemAt(0).getText().toString() + " ");
                        popup.commentEditText.setSelection(popup.commentEditText.getText().length());
                    }
                } catch (Exception ignored) {
                }
                return;
            case 2:
                appendSymbol(popup, "#");
                return;
            case 3:
            case 8:
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    popup.startActivityForResult(intent, 7311);
                } catch (Exception ignored) {
                }
                return;
            case 4:
            case 9:
                popup.validateAndPost();
                return;
            case 5:
                // The camera opens in onRequestPermissionsResult (7313) once the permission is given.
                if (popup.getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    popup.openCamera();
                } else {
                    popup.requestPermissions(new String[]{Manifest.permission.CAMERA}, 7313);
                }
                return;
            case 6:
                pop_addComment.hideKeyboard(popup.commentEditText);
                popup.listContainer.setVisibility(View.VISIBLE);
                popup.gridList.setVisibility(View.VISIBLE);
                // The grid is fetched only while imageItems is empty; reloadComments still runs on
                // every opening.
                if (popup.imageItems.isEmpty()) {
                    popup.tagLoader = new AddCommentTask(popup, 0);
                    popup.tagLoader.executeOn(BackgroundTask4.executor, new String[0]);
                }
                pop_addComment.reloadComments(popup);
                return;
            default:
                appendSymbol(popup, "@");
        }
    }

    /** Adds the symbol after a space, so the text watcher offers the matching suggestions. */
    public static void appendSymbol(pop_addComment popup, String symbol) {
        String text = popup.commentEditText.getText().toString();
        // For "nice" the result is "nice #"; for "" or "nice " the symbol is added directly,
        // giving "#" or "nice #".
        popup.commentEditText.append(text.isEmpty() || text.endsWith(" ") ? symbol : " " + symbol);
        popup.commentEditText.setSelection(popup.commentEditText.getText().length());
    }
}

/*
 * Routes the composer's button taps, chosen by kind, to the popup's views and helpers. Most kinds
 * only show or hide panels. The camera and gallery kinds start other flows with request codes 7313
 * (camera permission) and 7311 (picture). Kind 5 loads the topics in the background only while
 * topicItems is empty, and shows the list directly after that.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.pop_share_content_addComment;

/**
 * The buttons of the post comment composer (pop_share_content_addComment), by kind: 0 closes the
 * emoji panel, 1 takes a photo, 2 and 8 pick a picture from the gallery, 3 opens the emoji search,
 * 4 posts, 5 opens the emoji panel, 6 closes the user suggestions, 7 starts a hashtag, 9 opens the
 * writer's profile.
 */
public final class PopupClickListener implements View.OnClickListener {
    public final pop_share_content_addComment popup;
    public final int kind;

    public PopupClickListener(pop_share_content_addComment popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        pop_share_content_addComment popup = this.popup;
        switch (this.kind) {
            case 0:
                // Closing the emoji panel also hides the mention list and the emoji search.
                popup.hideMentionList();
                popup.topicList.setVisibility(View.GONE);
                popup.searchContainer.setVisibility(View.GONE);
                return;
            case 1:
                // The camera opens in onRequestPermissionsResult (7313) once the permission is given.
                if (popup.getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    popup.openCamera();
                } else {
                    popup.requestPermissions(new String[]{Manifest.permission.CAMERA}, 7313);
                }
                return;
            case 2:
            case 8:
                // If no app can pick a picture, starting the picker throws; the error is swallowed
                // and the tap does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    popup.startActivityForResult(intent, 7311);
                } catch (Exception ignored) {
                }
                return;
            case 3:
                popup.searchContainer.setVisibility(View.VISIBLE);
                popup.searchView.setVisibility(View.VISIBLE);
                popup.searchView.requestFocus();
                return;
            case 4:
                popup.sendComment();
                return;
            case 5:
                // The keyboard is hidden before the panel is shown.
                pop_share_content_addComment.hideKeyboard(popup.comeTextEt);
                popup.mentionListContainer.setVisibility(View.VISIBLE);
                // The first open fetches topics with ShareCommentTask kind 0. Later opens show the
                // list already loaded.
                if (popup.topicItems.isEmpty()) {
                    new ShareCommentTask(popup, 0).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
                } else {
                    popup.topicList.setVisibility(View.VISIBLE);
                }
                pop_share_content_addComment.reloadComments(popup);
                return;
            case 6:
                popup.hideSuggestions();
                return;
            case 7: {
                String text = popup.comeTextEt.getText().toString();
                // Prefixes a space unless the text is empty or already ends with one. "hi" becomes
                // "hi #", "hi " becomes "hi #" and empty text becomes "#". The cursor then moves
                // to the end so typing continues the tag.
                popup.comeTextEt.append(text.isEmpty() || text.endsWith(" ") ? "#" : " #");
                popup.comeTextEt.setSelection(popup.comeTextEt.getText().length());
                return;
            }
            // Kind 9 lands here, as does any kind not listed above.
            default:
                try {
                    // Nothing opens when no user is saved, and errors while loading the user are
                    // dropped.
                    User user = User.loadCurrentUser(popup.getActivity());
                    if (user != null) {
                        Intent intent = new Intent(popup.getActivity(), ProfileActivity.class);
                        intent.putExtra("user", user);
                        popup.startActivity(intent);
                    }
                } catch (Exception ignored) {
                }
        }
    }
}

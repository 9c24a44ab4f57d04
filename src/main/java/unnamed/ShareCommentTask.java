/*
 * Runs one of three background jobs for a comment-sharing dialog, writing results into the
 * dialog's fields; the task's own return value is always null. Each mode shows its loading or busy
 * state in onPrepare, fills topicItems, searchResults or lastText in runInBackground, then in
 * onResult sets visibility from those fields and clears the indicator. The upload mode also
 * decides whether to post the comment or warn that it is empty.
 */
package unnamed;

import com.example.hmo.bns.R;
import com.example.hmo.bns.tools.MyEditText;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.pops.pop_share_content_addComment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * mode 0 loads the emoji groups, mode 1 searches users to tag, and any other mode uploads the selected
 * image. onPrepare runs before the background step and onResult after it.
 */
public final class ShareCommentTask extends BackgroundTask4 {

    public final pop_share_content_addComment owner;
    public final int mode;

    public ShareCommentTask(pop_share_content_addComment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object runInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                try {
                    // Failures are only logged. topicItems (the emoji groups) then stays empty, as onPrepare cleared
                    // it.
                    this.owner.topicItems.addAll(ApiClient.loadGroupeEmojis(this.owner.getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            case 1:
                ArrayList results = this.owner.searchResults;
                try {
                    // The list is cleared here, not in onPrepare, so a failed search leaves it
                    // empty and onResult then hides the suggestions list.
                    results.clear();
                    results.addAll(NewsApi.searchTagUsers(this.owner.getActivity(), this.owner.pendingQuery));
                } catch (Exception ignored) {
                }
                return null;
            default:
                try {
                    // Upload the selected image once; the returned value replaces lastText.
                    if (this.owner.lastText.isEmpty()) {
                        Bitmap bitmap = this.owner.selectedImage;
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Compressed at full JPEG quality; the bytes are sent as Base64 text with
                        // the default flags.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        this.owner.lastText = NewsApi.uploadCommentImage(Base64.encodeToString(stream.toByteArray(), 0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
        }
    }

    @Override // unnamed.BackgroundTask4
    public void onResult(Object obj) {
        switch (this.mode) {
            case 0:
                // An empty group list hides both the topic list and its container.
                if (this.owner.topicItems.size() > 0) {
                    View tagView = this.owner.topicList;
                    tagView.setVisibility(View.VISIBLE);
                    this.owner.mentionListContainer.setVisibility(View.VISIBLE);
                } else {
                    View tagView2 = this.owner.topicList;
                    tagView2.setVisibility(View.GONE);
                    this.owner.mentionListContainer.setVisibility(View.GONE);
                }
                try {
                    this.owner.topicAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                this.owner.quotesLoadingBar.setVisibility(View.GONE);
                return;
            case 1:
                MyEditText input = this.owner.comeTextEt;
                ArrayList arrayList = this.owner.searchResults;
                // Suggestions are hidden once the input is empty or lacks "@". The close button
                // and list visibility below still follow the result count.
                if (input.getText().toString().isEmpty() || !this.owner.comeTextEt.getText().toString().contains("@")) {
                    this.owner.hideSuggestions();
                }
                if (arrayList.size() > 0) {
                    View imageView = this.owner.closeSuggestionsButton;
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    View imageView2 = this.owner.closeSuggestionsButton;
                    imageView2.setVisibility(View.GONE);
                }
                try {
                    this.owner.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                // The list is shown only when the search found users.
                if (arrayList.size() == 0) {
                    View listView = this.owner.userSuggestionsListview;
                    listView.setVisibility(View.GONE);
                } else {
                    View listView2 = this.owner.userSuggestionsListview;
                    listView2.setVisibility(View.VISIBLE);
                }
                this.owner.suggestionLoadingBar.setVisibility(View.GONE);
                return;
            default:
                PostComment postComment = this.owner.quotedComment;
                try {
                    // Only a value starting with "http:" or "https:" is taken as the uploaded photo URL. Empty
                    // text or any other value leaves the comment without a photo.
                    if (this.owner.lastText.startsWith("http:") || this.owner.lastText.startsWith("https:")) {
                        postComment.setPhotoComment(this.owner.lastText);
                        postComment.setTypeMedia(0);
                    }
                } catch (Exception ignored) {
                }
                try {
                    // Restores the post button's label and makes it clickable again, undoing the
                    // busy state set in onPrepare.
                    this.owner.postText.setText(this.owner.getResources().getString(R.string.post));
                    this.owner.postText.setClickable(true);
                } catch (Exception ignored) {
                }
                try {
                    // Posting needs a photo URL or non-empty text. With neither, a toast reports
                    // the missing content, and only while the dialog has an activity.
                    if (!postComment.getPhotoComment().isEmpty()) {
                        this.owner.loadPostDetails();
                    } else if (!this.owner.comeTextEt.getText().toString().isEmpty()) {
                        this.owner.loadPostDetails();
                    } else if (this.owner.getActivity() != null) {
                        Activity activity = this.owner.getActivity();
                        String string = this.owner.getActivity().getString(R.string.post_no_content);
                        Toaster.show(activity, string, false, null, null);
                    }
                } catch (Exception ignored) {
                }
                return;
        }
    }

    @Override // unnamed.BackgroundTask4
    public final void onPrepare() {
        switch (this.mode) {
            case 0:
                // Hides mention suggestions and empties topicItems before loading, so only freshly
                // loaded groups end up in the list.
                this.owner.quotesLoadingBar.setVisibility(View.VISIBLE);
                this.owner.hideSuggestions();
                this.owner.topicItems.clear();
                if (this.owner.getActivity() != null) {
                    this.owner.getActivity().getWindow().setSoftInputMode(3);
                    return;
                }
                return;
            case 1:
                this.owner.suggestionLoadingBar.setVisibility(View.VISIBLE);
                // The list stays hidden during the search; onResult shows it again if users come
                // back.
                this.owner.userSuggestionsListview.setVisibility(View.GONE);
                return;
            default:
                // Marks the post button busy and unclickable until onResult restores it.
                this.owner.postText.setText(this.owner.getResources().getString(R.string.loading));
                try {
                    // A failure to set the colour is ignored, so the button is still made
                    // unclickable below.
                    this.owner.postText.setTextColor(this.owner.getResources().getColor(R.color.thin));
                } catch (Exception ignored) {
                }
                this.owner.postText.setClickable(false);
                return;
        }
    }
}

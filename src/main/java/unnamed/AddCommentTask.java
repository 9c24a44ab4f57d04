/*
 * A background task for the comment popup whose work depends on kind: 0 loads emoji groups into
 * the popup's image list, 1 fetches user-tag suggestions for the draft text, and any other value
 * uploads the picked bitmap and then posts the comment. Each kind runs in three steps:
 * onPreExecute changes the UI first, doInBackground fills fields of the shared fragment, and
 * onPostExecute reads those same fields to update views. The fragment holds all the state, and
 * doInBackground always returns null.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;

import android.view.View;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.pops.pop_addComment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

public final class AddCommentTask extends BackgroundTask4 {
   /**
    * Picks the branch in all three callbacks: 0 for emojis, 1 for mention suggestions, and
    * anything else for image upload and posting.
    */
   public final int kind;
   public final pop_addComment fragment;

   public AddCommentTask(pop_addComment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      switch(this.kind) {
         case 0:
            try {
               // Results go into the list that onPreExecute cleared, so earlier runs don't pile
               // up. A failed load leaves the list empty, and onPostExecute then hides the grid.
               this.fragment.imageItems.addAll(ApiClient.loadGroupeEmojis(this.fragment.getActivity()));
            } catch (Exception e) {
               e.printStackTrace();
            }

            return null;
         case 1:
            // The list is cleared before the request. A failed search therefore leaves no
            // suggestions, and the exception is swallowed.
            ArrayList suggestions = this.fragment.tagSuggestions;
            try {
               suggestions.clear();
               suggestions.addAll(ApiClient.searchTagUsers(this.fragment.getActivity(), this.fragment.draftText));
            } catch (Exception e) {}

            return null;
         default:
            try {
               // the picked image is uploaded only once
               if (this.fragment.captionText.isEmpty()) {
                  // If selectedBitmap is null, compress throws. The exception is only printed, so
                  // captionText stays empty and no URL is attached.
                  Bitmap bitmap = this.fragment.selectedBitmap;
                  ByteArrayOutputStream stream = new ByteArrayOutputStream();
                  bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                  byte[] imageData = stream.toByteArray();
                  // Flag 0 is Base64.DEFAULT, which wraps the output into lines.
                  String encoded = Base64.encodeToString(imageData, 0);
                  // The server's reply is kept in captionText. onPostExecute uses it as the photo
                  // only when it starts with http: or https:.
                  this.fragment.captionText = ApiClient.uploadCommentImage(encoded);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            return null;
      }
   }

   @Override
   public final void onPostExecute(Object resultObj) {
      switch(this.kind) {
         case 0:
            // The grid and its container are shown together only when at least one emoji was
            // loaded.
            if (this.fragment.imageItems.size() > 0) {
               this.fragment.gridList.setVisibility(View.VISIBLE);
               this.fragment.listContainer.setVisibility(View.VISIBLE);
            } else {
               this.fragment.gridList.setVisibility(View.GONE);
               this.fragment.listContainer.setVisibility(View.GONE);
            }

            try {
               this.fragment.gridAdapter.notifyDataSetChanged();
            } catch (Exception e) {}

            this.fragment.loadingBar.setVisibility(View.GONE);
            break;
         case 1:
            String text = this.fragment.commentEditText.getText().toString();
            // The mention panel is closed when the box has no '@'. The suggestion list below is
            // still refreshed either way.
            if (text.isEmpty() || !this.fragment.commentEditText.getText().toString().contains("@")) {
               this.fragment.hideMentionPanel();
            }

            // gifButton's visibility follows the suggestion count, the same as mentionList further
            // down.
            if (this.fragment.tagSuggestions.size() > 0) {
               this.fragment.gifButton.setVisibility(View.VISIBLE);
            } else {
               this.fragment.gifButton.setVisibility(View.GONE);
            }

            try {
               this.fragment.mentionAdapter.notifyDataSetChanged();
            } catch (Exception e) {}

            if (this.fragment.tagSuggestions.size() == 0) {
               this.fragment.mentionList.setVisibility(View.GONE);
            } else {
               this.fragment.mentionList.setVisibility(View.VISIBLE);
            }

            this.fragment.mentionProgress.setVisibility(View.GONE);
            break;
         default:
            // The comment picks up the uploaded image here and is then sent by startCommentLoad.
            Comment comment = this.fragment.attachedComment;

            try {
               // A failed or skipped upload leaves captionText without an http prefix, so the
               // comment keeps its earlier photo and media type. A null captionText is swallowed
               // by the catch.
               if (this.fragment.captionText.startsWith("http:") || this.fragment.captionText.startsWith("https:")) {
                  comment.setPhotoComment(this.fragment.captionText);
                  comment.setTypeMedia(0);
               }
            } catch (Exception e) {}

            try {
               // The button is re-enabled before the post-or-toast choice, so the user can act
               // again in either case.
               this.fragment.postButton.setText(this.fragment.getResources().getString(R.string.comment_post));
               this.fragment.postButton.setClickable(true);
            } catch (Exception e) {}

            // The comment is posted when it has a photo or the text box is non-empty; otherwise a
            // toast asks for text. If getPhotoComment returns null, the whole block is skipped
            // silently.
            try {
               if (!comment.getPhotoComment().isEmpty()) {
                  this.fragment.startCommentLoad();
               } else if (!this.fragment.commentEditText.getText().toString().isEmpty()) {
                  this.fragment.startCommentLoad();
               } else if (this.fragment.getActivity() != null) {
                  Activity activity = this.fragment.getActivity();
                  String message = this.fragment.getActivity().getString(R.string.write_something_first);
                  OkHttpClient client = LocaleUtils2.httpClient;
                  Toaster.show(activity, message, false, null, null);
               }
            } catch (Exception e) {}
      }
   }

   @Override
   public final void onPreExecute() {
      switch(this.kind) {
         case 0:
            this.fragment.loadingBar.setVisibility(View.VISIBLE);
            this.fragment.hideMentionPanel();
            // Cleared here so doInBackground appends to an empty list.
            this.fragment.imageItems.clear();
            if (this.fragment.getActivity() != null) {
               // Soft input mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, which hides the keyboard
               // while the emoji grid is shown.
               this.fragment.getActivity().getWindow().setSoftInputMode(3);
            }
            break;
         case 1:
            this.fragment.mentionProgress.setVisibility(View.VISIBLE);
            this.fragment.mentionList.setVisibility(View.GONE);
            break;
         default:
            // Disabling clicks stops a second upload and post from starting while this one runs.
            // onPostExecute turns them back on.
            this.fragment.postButton.setText(this.fragment.getResources().getString(R.string.comment_posting));
            this.fragment.postButton.setClickable(false);
      }
   }
}

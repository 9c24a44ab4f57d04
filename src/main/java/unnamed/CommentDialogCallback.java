/*
 * Loads emoji and sticker suggestions into one of two comment dialogs and updates that dialog's
 * views around the load. variant 0 targets pop_addComment and any other value targets
 * pop_share_content_addComment; every method casts dialog to match. The steps must run in pre,
 * background, post order. onPreExecute shows the spinner and clears userSuggestions,
 * doInBackground appends the fetched page, and onPostExecute shows the list or the empty-state
 * label depending on the list's size.
 */
package unnamed;

import android.app.DialogFragment;
import android.view.View;

import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.pops.pop_share_content_addComment;

public final class CommentDialogCallback extends BackgroundTask4 {

  public final int variant;

  public final DialogFragment dialog;
  public final int endIndex;
  public final int startIndex;

  /**
   * The first int becomes startIndex and the second endIndex; both are passed unchanged to
   * CommentApi.fetchEmojisAndStickers.
   */
  public CommentDialogCallback(
      DialogFragment AlPopups,
      int i,
      int i2,
      int variant) {
    super();
    this.variant = variant;
    this.dialog = AlPopups;
    this.startIndex = i;
    this.endIndex = i2;
  }

  @Override
  public final Object doInBackground(Object[] strArr) {
    switch (variant) {
      case 0:
        String[] strArr2 = (String[]) strArr;
        try {
          pop_addComment addComment = (pop_addComment) dialog;
          // Results are appended rather than replacing the list, so this step relies on
          // onPreExecute having cleared it. The query used is lastQuery as it stands when this
          // step runs.
          addComment.userSuggestions.addAll(CommentApi.fetchEmojisAndStickers(startIndex, endIndex, addComment.lastQuery));
        } catch (Exception e2) {
          e2.printStackTrace();
        }
        // Returns null whether the fetch succeeded or threw; a failed fetch adds nothing and is
        // only printed.
        return null;

      default:
      String[] strArr3 = (String[]) strArr;
      try {
        pop_share_content_addComment dialogFragment2 = (pop_share_content_addComment) dialog;
        dialogFragment2.userSuggestions.addAll(CommentApi.fetchEmojisAndStickers(startIndex, endIndex, dialogFragment2.pendingQuery));
      } catch (Exception e3) {
        e3.printStackTrace();
      }
      return null;
    }
  }

  @Override
  public final void onPostExecute(Object obj) {
    switch (variant) {
      case 0:
        String str = (String) obj;
        pop_addComment AlPopups2 = (pop_addComment) dialog;
        // A non-empty result shows the list and hides counterText. An empty result hides the list,
        // shows counterText and leaves listContainer as it was.
        if (AlPopups2.userSuggestions.size() > 0) {
          AlPopups2.listContainer.setVisibility(View.VISIBLE);
          AlPopups2.horizontalList.setVisibility(View.VISIBLE);
          AlPopups2.counterText.setVisibility(View.GONE);
        } else {
          AlPopups2.horizontalList.setVisibility(View.GONE);
          AlPopups2.counterText.setVisibility(View.VISIBLE);
        }
        // Adapter errors are ignored so that the loading bar below is still hidden.
        try {
          AlPopups2.mainAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        AlPopups2.loadingBar.setVisibility(View.GONE);
        return;
      default:
        String str2 = (String) obj;
        pop_share_content_addComment dialogFragment3 = (pop_share_content_addComment) dialog;
        if (dialogFragment3.userSuggestions.size() > 0) {
          dialogFragment3.mentionListContainer.setVisibility(View.VISIBLE);
          dialogFragment3.quotesListview.setVisibility(View.VISIBLE);
          dialogFragment3.infoLabel.setVisibility(View.GONE);
        } else {
          dialogFragment3.quotesListview.setVisibility(View.GONE);
          dialogFragment3.infoLabel.setVisibility(View.VISIBLE);
        }
        try {
          dialogFragment3.mentionAdapter.notifyDataSetChanged();
        } catch (Exception e5) {
        }
        dialogFragment3.quotesLoadingBar.setVisibility(View.GONE);
        return;
    }
  }

  @Override
  public final void onPreExecute() {
    switch (variant) {
      case 0:
        pop_addComment AlPopups = (pop_addComment) dialog;
        AlPopups.loadingBar.setVisibility(View.VISIBLE);
        final int i = View.GONE;
        AlPopups.horizontalList.setVisibility(i);
        final int i3 = AlPopups.pageIndex;
        // The search view stays visible only on page 2 or 3 and is hidden on every other page.
        // Both paths then hide the mention panel and clear the previous suggestions.
        if (i3 != 2) {
          if (i3 != 3) {
            AlPopups.searchView.setVisibility(i);
            AlPopups.hideMentionPanel();
            AlPopups.userSuggestions.clear();
            return;
          }
        }
        AlPopups.searchView.setVisibility(View.VISIBLE);
        AlPopups.hideMentionPanel();
        AlPopups.userSuggestions.clear();
        return;
      default:
      pop_share_content_addComment dialogFragment5 = (pop_share_content_addComment) dialog;
      dialogFragment5.quotesLoadingBar.setVisibility(View.VISIBLE);
      dialogFragment5.quotesListview.setVisibility(View.GONE);
      final int i5 = dialogFragment5.commentPage;
      // The share dialog follows the same rule: commentPage 2 or 3 keeps the search view visible.
      if (i5 != 2) {
        if (i5 != 3) {
          dialogFragment5.searchView.setVisibility(View.GONE);
          dialogFragment5.hideSuggestions();
          dialogFragment5.userSuggestions.clear();
          return;
        }
      }
      dialogFragment5.searchView.setVisibility(View.VISIBLE);
      dialogFragment5.hideSuggestions();
      dialogFragment5.userSuggestions.clear();
      return;
    }
  }
}

/*
 * Callback that receives the pop_addComment instance once a comment is added.
 */
package unnamed;

import com.example.hmo.bns.pops.pop_addComment;

public interface CommentListener {
    void onCommentAdded(pop_addComment createReview);

}

/*
 * Binder interface that reports either a comment result code or a dismissal.
 */
package unnamed;

import android.os.IInterface;

public interface CommentCallback extends IInterface {

    void onCommentResult(int code);

    void onDismissed();
}

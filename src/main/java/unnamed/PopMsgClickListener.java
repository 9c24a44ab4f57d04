/*
 * Click handler for the after-comment message popup. Every kind except 1 only dismisses it; kind 1
 * acts on the popup's type. Type 0 dismisses only the popup, type 5 also resumes posting through
 * the add-comment popup or a retry action, type 6 closes the add-comment popup too, and any other
 * type closes the edit-comment popup. Exceptions are swallowed, so a failed dismiss or cast ends
 * the click silently.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.ReadPostActivity;
import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.pops.pop_msg_after_comment;

public final class PopMsgClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogFragmentTask task;

    public PopMsgClickListener(DialogFragmentTask dialogFragmentTask, int i) {
        this.kind = i;
        this.task = dialogFragmentTask;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                try {
                    ((pop_msg_after_comment) this.task.fragment).dismiss();
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                pop_msg_after_comment popup = (pop_msg_after_comment) this.task.fragment;
                try {
                    int mode = popup.type;
                    if (mode == 0) {
                        popup.dismiss();
                    } else if (mode == 5) {
                        popup.dismiss();
                        pop_addComment addComment = popup.addCommentPop;
                        // With no add-comment popup, a non-null retryAction runs instead and the
                        // click ends.
                        if (addComment == null) {
                            DispatchTask3 dispatchTask3 = popup.retryAction;
                            if (dispatchTask3 != null) {
                                dispatchTask3.run();
                                return;
                            }
                        }
                        // Marks one pending post, then starts AddCommentTask kind 2 on
                        // BackgroundTask4.executor with no arguments.
                        addComment.pendingCount = 1;
                        new AddCommentTask(addComment, 2).executeOn(BackgroundTask4.executor, new String[0]);
                    } else if (mode == 6) {
                        popup.dismiss();
                        popup.addCommentPop.dismiss();
                    } else {
                        popup.dismiss();
                        popup.editCommentPop.dismiss();
                    }
                    // Checked after the branches above, so for type 3 the edit-comment popup is
                    // already closed.
                    if (popup.type == 3) {
                        // First restarts the scroller with the host activity cast to
                        // ReadNewsActivity, ignoring any failure, then does the same as
                        // ReadPostActivity; a failure there is absorbed by the outer catch.
                        try {
                            NewsVideoActivity activity = (ReadNewsActivity) popup.getActivity();
                            NestedScrollView nestedScrollView = activity.scrollView;
                            activity.startScrollerTask(activity.contentLayout, nestedScrollView);
                        } catch (Exception unused2) {
                        }
                        ReadPostActivity activity2 = (ReadPostActivity) popup.getActivity();
                        NestedScrollView nestedScrollView2 = activity2.scrollView;
                        activity2.startScrollerTask(activity2.contentLayout, nestedScrollView2);
                    }
                } catch (Exception unused3) {
                }
                return;
            default:
                try {
                    ((pop_msg_after_comment) this.task.fragment).dismiss();
                    return;
                } catch (Exception unused4) {
                    return;
                }
        }
    }
}

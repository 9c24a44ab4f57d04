package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.VideoActivity;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.tools.WebPageLoader;

import java.util.ArrayList;

/**
 * The app's kinds of TaskRunnable4 (whose other kinds are library code, left out of the build):
 * 0 fades in BackgroundTask6's view, 1 shows VideoActivity's next page of comments
 * (AppDispatchRunnable kind 4), 4 shows WebPageLoader's parsed title and content.
 */
public final class UiTaskRunnable implements Runnable {
  public final int taskId;
  public final Object target;

  public UiTaskRunnable(Object paramObject, int paramInt) {
    this.taskId = paramInt;
    this.target = paramObject;
  }

  @Override
  public final void run() {
    switch (this.taskId) {
      case 0:
        try {
          // Fades the content in once over 500 ms, starting 20 ms late. Any failure leaves the
          // view as it was.
          Animation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
          alphaAnimation.setDuration(500L);
          alphaAnimation.setStartOffset(20L);
          alphaAnimation.setRepeatMode(2);
          alphaAnimation.setRepeatCount(0);
          ((View) ((BackgroundTask6) target).payload).startAnimation(alphaAnimation);
        } catch (Exception exception) {
        }
        return;
      case 1: {
        AppDispatchRunnable pageTask = (AppDispatchRunnable) target;
        VideoActivity activity = (VideoActivity) pageTask.target;
        int pageSize = pageTask.argument;
        int limit;
        try {
          // The target count is what is shown plus one page, e.g. 10 shown with a page size of 5
          // gives 15. It is then capped at the total number of comments.
          limit = activity.shownComments.size() + pageSize;
        } catch (Exception exception) {
          limit = pageSize;
        }
        try {
          if (limit > activity.commentStore.getComments().size()) {
            limit = activity.commentStore.getComments().size();
          }
        } catch (Exception exception) {
        }
        try {
          // The shown list is rebuilt from the start rather than appended to.
          activity.shownComments.clear();
        } catch (Exception exception) {
        }
        try {
          ArrayList comments = activity.commentStore.getComments();
          int size = comments.size();
          int index = 0;
          // With a pageSize of zero or less the loop never breaks early, so every comment is
          // shown.
          while (index < size) {
            Comment comment = (Comment) comments.get(index);
            index++;
            activity.shownComments.add(comment);
            // Stop once the page is full.
            if (activity.shownComments.size() == limit && pageSize > 0) {
              break;
            }
          }
        } catch (Exception exception) {
        }
        activity.commentsAdapter.notifyDataSetChanged();
        try {
          int counter = VideoActivity.counter;
          int remaining;
          try {
            remaining = activity.commentStore.getComments().size() - activity.shownComments.size();
          } catch (Exception exception) {
            remaining = 0;
          }
          // The button appears only when comments remain and the activity is not limited. 0 and 8
          // are View.VISIBLE and View.GONE.
          if (remaining > 0) {
            TextView moreText = activity.moreCommentsText;
            StringBuilder builder = new StringBuilder().append(activity.getResources().getString(R.string.comments_show_more))
                    .append(" (");
            int hidden;
            try {
              hidden = activity.commentStore.getComments().size() - activity.shownComments.size();
            } catch (Exception exception) {
              hidden = 0;
            }
            moreText.setText(builder.append(hidden).append(")").toString());
            if (!AppSettings.isCommentsHidden(activity)) {
              activity.moreCommentsButton.setVisibility(View.VISIBLE);
            }
          } else {
            activity.moreCommentsButton.setVisibility(View.GONE);
          }
        } catch (Exception exception) {
        }
        // Earlier failures are swallowed so they do not keep the progress view from being hidden.
        activity.progressView.setVisibility(View.GONE);
        activity.commentsView.setVisibility(View.VISIBLE);
        return;
      }
      case 4: {
        WebPageLoader webPageLoader = (WebPageLoader) target;
        try {
          webPageLoader.titleView.setText(PageParser.parse(webPageLoader).title);
          webPageLoader.contentLayout.setVisibility(View.VISIBLE);
          webPageLoader.headerLayout.setVisibility(View.VISIBLE);
          webPageLoader.contentLayout.startAnimation(webPageLoader.fadeInAnimation);
        } catch (Exception exception) {
          return;
        }
        return;
      }
    }
  }
}

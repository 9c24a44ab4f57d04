package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.example.hmo.bns.NewsTopicActivity;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.SourceProfileActivity;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.pops.NewsCommentsSheet;
import com.example.hmo.bns.pops.commentSubComsPop;
import com.example.hmo.bns.reels.ReelsActivity;

/**
 * Layout and tap listeners of several screens.
 * Taps on the video article's controls (target NewsVideoTask), by kind: 0 the first title (to the
 * related news), 1 the channel (topic screen), 2 and 3 follow the source, 4 and 5 unfollow it, 6
 * share, 7 the owner/source views (source profile).
 * Layout changes, by kind: 1 the comments sheet's list (scrolls back to the saved comment), 4 the
 * reels root (re-sizes the comment panel), 6 the replies list (a list shrunk by the keyboard
 * scrolls to its last reply).
 * Global layout of the local picker's scroll view (kind 1): the keyboard opening scrolls the form
 * to its end so the input and the button stay in sight.
 */
public final class LayoutChangeListener implements View.OnClickListener, View.OnLayoutChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final View view;
    public final int kind;
    public boolean keyboardShown;

    public LayoutChangeListener(Object target, int kind) {
        this(target, null, kind);
    }

    public LayoutChangeListener(Object target, View view, int kind) {
        this.target = target;
        this.view = view;
        this.kind = kind;
    }

    /** Follows or unfollows the article's source and swaps the follow and following views. */
    public static void setFollowing(NewsVideoActivity activity, boolean follow) {
        try {
            Source.updateSource(activity, activity.news.getSource(), follow);
            activity.findViewById(R.id.unfollow_button).setVisibility(follow ? View.GONE : View.VISIBLE);
            activity.findViewById(R.id.read_news_follow_bottom).setVisibility(follow ? View.GONE : View.VISIBLE);
            activity.findViewById(R.id.read_news_following_mark).setVisibility(follow ? View.VISIBLE : View.GONE);
            activity.findViewById(R.id.read_news_unfollow_bottom).setVisibility(follow ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onClick(View v) {
        NewsVideoActivity activity = ((NewsVideoTask) this.target).activity;
        Intent intent;
        switch (this.kind) {
            case 0:
                try {
                    if (activity.news.getRelated().size() > 0) {
                        activity.scrollTo(activity.contentLayout, activity.scrollView);
                    }
                } catch (Exception ignored) {
                }
                return;
            case 1:
                intent = new Intent(activity, NewsTopicActivity.class);
                intent.putExtra("topic", activity.news.getTopic());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            case 2:
            case 3:
                setFollowing(activity, true);
                return;
            case 4:
            case 5:
                setFollowing(activity, false);
                return;
            case 6:
                activity.shareToTarget(0, activity.news.getShareUrl(activity));
                return;
            default:
                intent = new Intent(activity, SourceProfileActivity.class);
                intent.putExtra("source", activity.news.getSource());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
        }
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 1:
                NewsCommentsSheet.restoreScroll((NewsCommentsSheet) this.target);
                return;
            case 4:
                if (bottom - top != oldBottom - oldTop) {
                    ((ReelsActivity) this.target).layoutCommentPanel(false);
                }
                return;
            default:
                if (bottom < oldBottom) {
                    ((commentSubComsPop) this.target).scrollToPosition(false);
                }
                return;
        }
    }

    @Override
    public final void onGlobalLayout() {
        boolean shown = LayoutListener.isKeyboardShown(this.view);
        if (shown && !this.keyboardShown) {
            ((ScrollView) this.view).fullScroll(View.FOCUS_DOWN);
        }
        this.keyboardShown = shown;
    }
}

/*
 * Click handler for the article screen whose behavior is chosen by a fixed action code. It opens
 * the source profile or topic screen, scrolls to the content area, shares the article, or follows
 * or unfollows the article's source. Follow and unfollow save the new state through
 * Source.updateSource, swap which of the four follow controls is visible and move the follower
 * count shown in the header by one. Most branches swallow any exception and simply return.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.example.hmo.bns.NewsTopicActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.SourceProfileActivity;
import com.example.hmo.bns.models.Source;

public final class NewsClickListener2 implements View.OnClickListener {
    /**
     * Fixed at construction; codes 0 to 6 have their own branches, and any other code opens the
     * topic screen.
     */
    public final int action;
    public final NewsVideoTask task;

    public NewsClickListener2(NewsVideoTask newsVideoTask, int i) {
        this.task = newsVideoTask;
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        ReadNewsActivity readNewsActivity;
        Intent intent;
        // Every branch casts the task's activity before any try, so an activity that is not a
        // ReadNewsActivity throws ClassCastException to the caller.
        switch (this.action) {
            case 6:
                readNewsActivity = (ReadNewsActivity) this.task.activity;
                try {
                    // Passes the activity as context plus the article's title and share URL; any
                    // failure is ignored.
                    readNewsActivity.sharePostToFacebook(readNewsActivity, readNewsActivity.news.getTitle(), readNewsActivity.news.getShareUrl(readNewsActivity));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 2:
                readNewsActivity = (ReadNewsActivity) this.task.activity;
                try {
                    // Codes 2 and 3 perform the same follow: save first, then hide both follow
                    // controls and show both following controls, in slightly different order.
                    Source.updateSource(readNewsActivity, readNewsActivity.news.getSource(), Boolean.TRUE);
                    readNewsActivity.findViewById(R.id.unfollow_button).setVisibility(View.GONE);
                    readNewsActivity.findViewById(R.id.read_news_following_mark).setVisibility(View.VISIBLE);
                    readNewsActivity.findViewById(R.id.read_news_follow_bottom).setVisibility(View.GONE);
                    readNewsActivity.findViewById(R.id.read_news_unfollow_bottom).setVisibility(View.VISIBLE);
                    // The header holds a plain count, so "12" becomes "13". Non-numeric text makes
                    // parseInt throw after the views have already changed, leaving the count as it
                    // was.
                    readNewsActivity.headerView.setText(String.valueOf(Integer.parseInt(readNewsActivity.headerView.getText().toString()) + 1));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 3:
                readNewsActivity = (ReadNewsActivity) this.task.activity;
                try {
                    Source.updateSource(readNewsActivity, readNewsActivity.news.getSource(), Boolean.TRUE);
                    readNewsActivity.findViewById(R.id.read_news_follow_bottom).setVisibility(View.GONE);
                    readNewsActivity.findViewById(R.id.read_news_unfollow_bottom).setVisibility(View.VISIBLE);
                    readNewsActivity.findViewById(R.id.unfollow_button).setVisibility(View.GONE);
                    readNewsActivity.findViewById(R.id.read_news_following_mark).setVisibility(View.VISIBLE);
                    readNewsActivity.headerView.setText(String.valueOf(Integer.parseInt(readNewsActivity.headerView.getText().toString()) + 1));
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 4:
                ReadNewsActivity readNewsActivity2 = (ReadNewsActivity) this.task.activity;
                try {
                    // Codes 4 and 5 both unfollow, restoring the follow controls and animating
                    // them in while the following controls animate out.
                    Source.updateSource(readNewsActivity2, readNewsActivity2.news.getSource(), Boolean.FALSE);
                    readNewsActivity2.findViewById(R.id.read_news_following_mark).setVisibility(View.GONE);
                    readNewsActivity2.findViewById(R.id.unfollow_button).setVisibility(View.VISIBLE);
                    readNewsActivity2.findViewById(R.id.read_news_unfollow_bottom).setVisibility(View.GONE);
                    readNewsActivity2.findViewById(R.id.read_news_follow_bottom).setVisibility(View.VISIBLE);
                    AppSettings.animateIn(readNewsActivity2, readNewsActivity2.findViewById(R.id.unfollow_button));
                    AppSettings.animateIn(readNewsActivity2, readNewsActivity2.findViewById(R.id.read_news_follow_bottom));
                    AppSettings.animateOut(readNewsActivity2, readNewsActivity2.findViewById(R.id.read_news_following_mark));
                    AppSettings.animateOut(readNewsActivity2, readNewsActivity2.findViewById(R.id.read_news_unfollow_bottom));
                    // The reverse of follow: "13" becomes "12".
                    readNewsActivity2.headerView.setText(String.valueOf(Integer.parseInt(readNewsActivity2.headerView.getText().toString()) - 1));
                    return;
                } catch (Exception e3) {
                    return;
                }
            case 5:
                ReadNewsActivity readNewsActivity3 = (ReadNewsActivity) this.task.activity;
                try {
                    Source.updateSource(readNewsActivity3, readNewsActivity3.news.getSource(), Boolean.FALSE);
                    readNewsActivity3.findViewById(R.id.read_news_unfollow_bottom).setVisibility(View.GONE);
                    readNewsActivity3.findViewById(R.id.read_news_follow_bottom).setVisibility(View.VISIBLE);
                    readNewsActivity3.findViewById(R.id.read_news_following_mark).setVisibility(View.GONE);
                    readNewsActivity3.findViewById(R.id.unfollow_button).setVisibility(View.VISIBLE);
                    AppSettings.animateIn(readNewsActivity3, readNewsActivity3.findViewById(R.id.unfollow_button));
                    AppSettings.animateIn(readNewsActivity3, readNewsActivity3.findViewById(R.id.read_news_follow_bottom));
                    AppSettings.animateOut(readNewsActivity3, readNewsActivity3.findViewById(R.id.read_news_following_mark));
                    AppSettings.animateOut(readNewsActivity3, readNewsActivity3.findViewById(R.id.read_news_unfollow_bottom));
                    readNewsActivity3.headerView.setText(String.valueOf(Integer.parseInt(readNewsActivity3.headerView.getText().toString()) - 1));
                    return;
                } catch (Exception e4) {
                    return;
                }
            case 1:
                readNewsActivity2 = (ReadNewsActivity) this.task.activity;
                try {
                    // Scrolls only when the article has related items; an empty list leaves the
                    // view where it is.
                    if (readNewsActivity2.news.getRelated().size() > 0) {
                        NestedScrollView scrollView = readNewsActivity2.scrollView;
                        readNewsActivity2.scrollToView(readNewsActivity2.contentLayout, scrollView);
                    }
                    return;
                } catch (Exception e5) {
                    return;
                }
            case 0:
                // Code 0 and the default branch have no try, so a failure here reaches the caller.
                readNewsActivity = (ReadNewsActivity) this.task.activity;
                intent = new Intent(readNewsActivity, SourceProfileActivity.class);
                // The source travels under the "source" extra for the profile screen to read.
                intent.putExtra("source", readNewsActivity.news.getSource());
                readNewsActivity.startActivity(intent);
                // Slide animations replace the default transition.
                readNewsActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            default:
                readNewsActivity = (ReadNewsActivity) this.task.activity;
                intent = new Intent(readNewsActivity, NewsTopicActivity.class);
                // Any code not listed lands here and passes the article's topic under the "topic"
                // extra.
                intent.putExtra("topic", readNewsActivity.news.getTopic());
                readNewsActivity.startActivity(intent);
                readNewsActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
        }
    }
}

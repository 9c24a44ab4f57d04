package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.example.hmo.bns.DebateActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.News;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Debate card and share helpers: the vote-state and change-vote bindings of debate cards, the
 * debate link, and the plain parts of sharing (text shares, the card image file and the thread
 * that renders cards).
 */
public final class VoteAnimator {
    /** Renders share cards one at a time, off the main thread. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows the change-vote link when allowed; tapping it brings back the yes/no choice so the
     * user can vote again.
     */
    public static void bindChangeVote(View changeVoteView, DebateActivity activity, DailyDebate debate, boolean show) {
        if (changeVoteView == null) {
            return;
        }
        changeVoteView.setVisibility(show ? View.VISIBLE : View.GONE);
        changeVoteView.setOnClickListener(show ? v -> {
            activity.choicePanel.setVisibility(View.VISIBLE);
            activity.resultPanel.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
        } : null);
    }

    /** Link to the debate in the form the deep links read: /debate/&lt;id&gt;/&lt;language&gt;. */
    public static String getShareLink(Context context, DailyDebate debate) {
        return "https://www.newsportal.example/debate/" + debate.id + "/" + LocaleUtils2.getLanguageCode(context);
    }

    /** A voted, open debate card breathes slowly; any other state stands still. */
    public static void bindVoteState(View container, Context context, DailyDebate debate, boolean show) {
        if (container == null) {
            return;
        }
        container.clearAnimation();
        if (show) {
            Animation pulse = new AlphaAnimation(1.0F, 0.85F);
            pulse.setDuration(900L);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            container.startAnimation(pulse);
        }
    }

    /** Grows each result bar from its start edge to its share. */
    public static void animateBars(View optionA, View optionB) {
        for (View option : new View[]{optionA, optionB}) {
            View bar = option.findViewById(R.id.spacer_news_reaction_stack);
            if (bar != null) {
                bar.setPivotX(0.0F);
                bar.setScaleX(0.0F);
                bar.animate().scaleX(1.0F).setDuration(600L).start();
            }
        }
    }

    public static void shareText(Context context, String chooserTitle, String subject, String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            Intent chooser = Intent.createChooser(intent, chooserTitle);
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } catch (Exception ignored) {
        }
    }

    /** Writes the card as a JPEG in the cache folder that the share-card provider serves. */
    public static File saveImage(Context context, Bitmap bitmap, String name) throws Exception {
        File folder = new File(context.getCacheDir(), "sharecards");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IllegalStateException("no share card folder");
        }
        File file = new File(folder, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Shares a comment as text: the author, the comment and the link of its news. */
    public static void show(Activity activity, Comment comment, News news) {
        String author = "";
        try {
            author = comment.getUser().getName();
        } catch (Exception ignored) {
        }
        String body = Html.fromHtml(comment.getComment()).toString().trim();
        String link = news != null ? news.getShareUrl(activity) : "";
        String text = (author.isEmpty() ? "" : author + ": ") + "\u201c" + body + "\u201d " + link;
        shareText(activity, activity.getString(R.string.debate_share_title), news != null ? news.getTitle() : "", text.trim());
    }

    /** Shares a news item as its title and link; label names the sharing place for tracking. */
    public static void launch(Context context, News news, String label) {
        try {
            AnalyticsHelper.logEvent(context.getApplicationContext(), "share_card", "kind", label);
        } catch (Exception ignored) {
        }
        shareText(context, context.getString(R.string.debate_share_title), news.getTitle(), news.getTitle() + " " + news.getShareUrl(context));
    }
}

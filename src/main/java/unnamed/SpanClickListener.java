package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.example.hmo.bns.DeepActivity;
import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.adapters.PostCommentAdapter;
import com.example.hmo.bns.models.User;

/**
 * Tap handler that replaces a link of a comment's text: kind 0 in news comments (CommentAdapter),
 * kind 1 in post comments (PostCommentAdapter). A mention's link holds the mentioned user's public
 * key and opens that user's profile; a web link of the app's own sites goes to DeepActivity, any
 * other web link opens in the browser the user chose.
 */
public final class SpanClickListener extends ClickableSpan {
    public final Object adapter;
    public final URLSpan span;
    public final int kind;

    public SpanClickListener(Object adapter, URLSpan span, int kind) {
        this.adapter = adapter;
        this.span = span;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        switch (this.kind) {
            case 0:
                context = ((CommentAdapter) this.adapter).context;
                break;
            case 1:
            default:
                context = ((PostCommentAdapter) this.adapter).context;
        }
        String url = this.span.getURL();
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        url = url.trim();
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                User user = new User();
                user.setPublickey(url);
                Intent intent = new Intent(context, ProfileActivity.class);
                intent.putExtra("user", user);
                context.startActivity(intent);
            } else if (url.contains(".example/")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url), context, DeepActivity.class);
                context.startActivity(intent);
            } else {
                AppSettings.openUrlWithBrowser(context, 0, url);
            }
        } catch (Exception ignored) {
        }
    }
}

package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.example.hmo.bns.DeepActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The dynamic link lookup of the link screen (kind 7): the deep link behind a dynamic link, else the
 * link the screen was opened with, is routed; no link at all opens the splash screen.
 */
public final class TaskSuccessListener implements OnSuccessListener {
    public final DeepActivity activity;
    public final int kind;

    public TaskSuccessListener(DeepActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        Uri link = result == null ? null : ((PendingLink) result).getLink();
        if (link == null) {
            Intent intent = activity.getIntent();
            link = intent == null ? null : intent.getData();
        }
        activity.handleDeepLink(link == null ? null : link.toString(), "dynamic_link");
    }
}

package unnamed;

import android.content.Intent;

import com.example.hmo.bns.DeepActivity;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * A failed dynamic link lookup of the link screen (kind 7): the link the screen was opened with is
 * routed as it is (none opens the splash screen).
 */
public final class TaskFailureListener implements OnFailureListener {
    public final DeepActivity activity;
    public final int kind;

    public TaskFailureListener(DeepActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        Intent intent = activity.getIntent();
        activity.handleDeepLink(intent == null ? null : intent.getDataString(), "link");
    }
}

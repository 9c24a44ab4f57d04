package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.Topic;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Follows the topics picked in the onboarding topic step (kind 1), locally and on the server, and
 * answers how many were followed.
 */
public final class ContextListTask implements Callable {
    public final int kind;
    public final Context context;
    public final ArrayList list;

    public ContextListTask(int kind, Context context, ArrayList list) {
        this.kind = kind;
        this.context = context;
        this.list = list;
    }

    @Override
    public final Object call() {
        int followed = 0;
        for (Object item : this.list) {
            try {
                Topic.updateTopicFollow(this.context, (Topic) item, true);
                followed++;
            } catch (Exception ignored) {
            }
        }
        return Integer.valueOf(followed);
    }
}

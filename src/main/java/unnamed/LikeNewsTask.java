package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Confirms the device's news topic subscription when a "topicsender" push arrives while
 * "confirmedTopic" is still 0: the topic id the push came with is stored, so the preference upload
 * and the confirm call stop asking (they run only while the value is 0, and onNewToken resets it).
 */
public final class LikeNewsTask extends Thread {
    public final Context context;
    public final int confirmed;
    public final int topic;
    public final int kind;

    public LikeNewsTask(Context context, int confirmed, int topic, int kind) {
        this.context = context;
        this.confirmed = confirmed;
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                try {
                    if (confirmed == 0 && topic > 0) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("confirmedTopic", topic).apply();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.LinkedHashSet;

/**
 * Topic (un)subscription success callback. Clears a left topic from the
 * pending "leave" set, or records the subscription time of the current
 * topic; on a "net" or "login" event the topic is stored as pending.
 */
public final class TopicSubscriptionHandler implements OnSuccessListener,
        SessionListener {

    public final int mode;
    public final String topic;
    public final Context context;

    public TopicSubscriptionHandler(final Context context,
            final String topic) {
        this.mode = 1;
        this.topic = topic;
        this.context = context;
    }

    @Override
    public void onSessionChanged(final String eventType,
            final boolean backgroundRetry) {
        if (!backgroundRetry && ("net".equals(eventType) //$NON-NLS-1$
                || "login".equals(eventType))) { //$NON-NLS-1$
            context.getApplicationContext()
                    .getSharedPreferences("bn_plus", Context.MODE_PRIVATE) //$NON-NLS-1$
                    .edit().putString("deco_pending", topic).apply(); //$NON-NLS-1$
        }
    }

    @Override
    public void onSuccess(final Object o) {
        switch (mode) {
            case 0:
                try {
                    SharedPreferences prefs = context.getApplicationContext()
                            .getSharedPreferences("bn_live", Context.MODE_PRIVATE); //$NON-NLS-1$
                    LinkedHashSet<String> leave = LiveNotifier.parseIdSet(
                            prefs.getString("leave", "")); //$NON-NLS-1$ //$NON-NLS-2$
                    if (leave.remove(topic)) {
                        // desabonnement acquitte : retirer le topic de l'ensemble "leave"
                        context.getApplicationContext()
                                .getSharedPreferences("bn_live", Context.MODE_PRIVATE) //$NON-NLS-1$
                                .edit().putString("leave", LiveNotifier.joinIds(leave)) //$NON-NLS-1$
                                .apply();
                    }
                } catch (final Throwable ignored) {
                }
                return;
            default:
                try {
                    // abonnement acquitte : memoriser l'heure si c'est le topic courant
                    if (topic.equals(context.getApplicationContext()
                            .getSharedPreferences("bn_live", Context.MODE_PRIVATE) //$NON-NLS-1$
                            .getString("topic", ""))) { //$NON-NLS-1$ //$NON-NLS-2$
                        context.getApplicationContext()
                                .getSharedPreferences("bn_live", Context.MODE_PRIVATE) //$NON-NLS-1$
                                .edit().putLong("sub_at", System.currentTimeMillis()) //$NON-NLS-1$
                                .apply();
                    }
                } catch (final Throwable ignored) {
                }
                return;
        }
    }

    public TopicSubscriptionHandler(final Context context,
            final String topic, final int mode) {
        this.mode = mode;
        this.context = context;
        this.topic = topic;
    }

}

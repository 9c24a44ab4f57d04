/*
 * Reacts to audio routing changes by queueing work on a shared executor, but only while the owning
 * builder still has a routing listener set.
 */
package unnamed;

import android.media.AudioRouting;

public final class AudioRoutingListener implements AudioRouting.OnRoutingChangedListener {

    public final ClientBuilder owner;

    public AudioRoutingListener(ClientBuilder owner) {

        this.owner = owner;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {

        ClientBuilder builder = this.owner;
        AudioRoutingListener routingListener = (AudioRoutingListener) builder.routingListener;

        // When the builder has no listener, the change is dropped and nothing is scheduled.
        if (routingListener == null) {
            return;
        }

        // The work runs on the executor, not on the callback's thread. The runnable carries the
        // builder and the routing object.
        ExecutorHolder.get().execute(new DispatchRunnable2(12, builder, audioRouting));
    }

}

/*
 * Listens for app events and hands each one to the subscribers, wrapped in a SuccessCallback built
 * with 4.
 */
package unnamed;

import java.util.Set;

public final class SetSubscriber extends AdResult implements AdEventListener {
    public SetSubscriber(Set set) {
        super(set);
    }

    @Override
    public final void onEvent(AppEvent appEvent) {
        notifySubscribers(new SuccessCallback(appEvent, 4));
    }
}

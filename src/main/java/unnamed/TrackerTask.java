/*
 * Runnable that performs one step, chosen by kind, against the holder reached through w95.a. Kind
 * 0 passes c to the listener d. Kind 5 calls c with the current instance on each registered
 * listener. The other kinds walk the listeners, calling getClass on each listener and on the
 * instance, so their only effect is a NullPointerException when either is null.
 */
package unnamed;

import java.util.Iterator;

public final class TrackerTask implements Runnable {
    public final int kind;
    public final w95 bridge;

    public TrackerTask(w95 bridge, int i) {
        this.kind = i;
        this.bridge = bridge;
    }

    public TrackerTask(w95 bridge, Enum state, int i) {
        this.kind = i;
        this.bridge = bridge;
    }

    public TrackerTask(w95 bridge, float f, int i) {
        this.kind = i;
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        int i = this.kind;
        w95 trackerHolder = this.bridge;
        switch (i) {
            case 0:
                // d must already be set. When it is null, e52.n is called with
                // youTubePlayerInitListener, and if that call returns, throw null raises a
                // NullPointerException.
                n45 listenerHolder = trackerHolder.a;
                w initListener = listenerHolder.d;
                if (initListener != null) {
                    initListener.invoke(listenerHolder.c);
                    return;
                } else {
                    e52.n("youTubePlayerInitListener");
                    throw null;
                }
            case 1:
                for (s1 eventListener : trackerHolder.a.getListeners()) {
                    t95 instance = trackerHolder.a.getInstance();
                    eventListener.getClass();
                    instance.getClass();
                }
                return;
            case 2:
                for (s1 eventListener2 : trackerHolder.a.getListeners()) {
                    t95 instance2 = trackerHolder.a.getInstance();
                    eventListener2.getClass();
                    instance2.getClass();
                }
                return;
            case 3:
                for (s1 eventListener3 : trackerHolder.a.getListeners()) {
                    t95 instance3 = trackerHolder.a.getInstance();
                    eventListener3.getClass();
                    instance3.getClass();
                }
                return;
            case 4:
                for (s1 eventListener4 : trackerHolder.a.getListeners()) {
                    t95 instance4 = trackerHolder.a.getInstance();
                    eventListener4.getClass();
                    instance4.getClass();
                }
                return;
            case 5:
                // getInstance is read again for each listener, so every listener receives whatever
                // instance the holder has at that moment.
                Iterator<s1> it = trackerHolder.a.getListeners().iterator();
                while (it.hasNext()) {
                    it.next().c(trackerHolder.a.getInstance());
                }
                return;
            default:
                for (s1 eventListener5 : trackerHolder.a.getListeners()) {
                    t95 instance5 = trackerHolder.a.getInstance();
                    eventListener5.getClass();
                    instance5.getClass();
                }
                return;
        }
    }
}

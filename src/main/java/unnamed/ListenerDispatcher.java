/*
 * Base for byte sources that pass transfer events on to registered TransferObserver listeners.
 * notifyOpen records the current spec, notifyBytesTransferred and notifyClose reuse it, and
 * notifyClose then clears it, so calls are expected in open, transfer, close order.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ListenerDispatcher implements ByteSource {

    public final boolean isUpstream;
    public final ArrayList listeners;

    /**
     * Kept equal to listeners.size(). Only addListener changes it, and every notify loop runs up
     * to it.
     */
    public int listenerCount;
    public SourceSpec currentSpec;

    public ListenerDispatcher(boolean isUpstream) {
        this.isUpstream = isUpstream;
        listeners = new ArrayList<>(1);
    }

    public final void prepareListeners(SourceSpec dataSpec) {
        for (int i = 0; i < listenerCount; i++) {
            ((TransferObserver) listeners.get(i)).getClass();
        }
    }

    public final void notifyOpen(SourceSpec dataSpec) {
        currentSpec = dataSpec;
        for (int i = 0; i < listenerCount; i++) {
            ((TransferObserver) listeners.get(i)).onTransferStart(
                    this, dataSpec, isUpstream);
        }
    }

    public final void notifyBytesTransferred(int bytesTransferred) {
        SourceSpec dataSpec = currentSpec;
        String unused = MediaUtil.LABEL;
        for (int i = 0; i < listenerCount; i++) {
            ((TransferObserver) listeners.get(i)).onBytesTransferred(
                    dataSpec, isUpstream, bytesTransferred);
        }
    }

    public final void notifyClose() {
        SourceSpec dataSpec = currentSpec;
        String unused = MediaUtil.LABEL;
        for (int i = 0; i < listenerCount; i++) {
            ((TransferObserver) listeners.get(i)).onTransferEnd(
                    dataSpec, isUpstream);
        }
        // Cleared after the listeners run, so byte reports sent before the next notifyOpen pass a
        // null spec.
        currentSpec = null;
    }

    @Override
    public final void addListener(TransferObserver listener) {
        listener.getClass();
        // Duplicates are skipped, so a listener that is added twice still gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listenerCount++;
        }
    }
}

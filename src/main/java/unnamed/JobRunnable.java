/*
 * Runnable whose actionType picks one step for a MediaPeriodHost: tearing down sample queues and
 * the extractor, asking the callback to continue loading, marking loading finished, or running the
 * host's update. All state lives in the host; this object only carries the choice.
 */
package unnamed;

import java.util.Iterator;

public final class JobRunnable implements Runnable {
    public final MediaPeriodHost owner;
    public final int actionType;

    public JobRunnable(MediaPeriodHost host, int i2) {
        this.actionType = i2;
        this.owner = host;
    }

    @Override
    public final void run() {
        int i2 = this.actionType;
        MediaPeriodHost host = this.owner;
        switch (i2) {
            case 0:
                Iterator it = host.sampleQueues.iterator();
                while (it.hasNext()) {
                    SampleQueue sampleQueue = (SampleQueue) it.next();
                    // Every queue is reset before the extractor is released. A queue holding a DRM
                    // session also loses that session and its format, so later use starts without
                    // them.
                    sampleQueue.reset(true);
                    if (sampleQueue.drmSession != null) {
                        sampleQueue.drmSession = null;
                        sampleQueue.format = null;
                    }
                }
                ExtractorHolder extractorHolder = host.extractorHolder;
                Extractor2 extractor2 = (Extractor2) extractorHolder.extractor;
                // Releases the extractor only when one exists, then clears extractor and input, so
                // a second teardown finds nothing to release.
                if (extractor2 != null) {
                    extractor2.release();
                    extractorHolder.extractor = null;
                }
                extractorHolder.input = null;
                return;
            case 1:
                // A released host is not asked to continue.
                if (host.released) {
                    return;
                }
                host.callback.onContinueRequested(host);
                return;
            case 2:
                host.finishedLoading = true;
                return;
            default:
                host.update();
                return;
        }
    }
}

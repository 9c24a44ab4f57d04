/*
 * Turns ad lifecycle callbacks into numeric event codes on a shared AdEventLogger. Construction
 * logs 2, and also 1101 when a config is given; after that, each callback logs its own code. The
 * three update callbacks first merge their LogUpdate into the logger's builder. Each merge runs
 * under a lock on the logger and only while it is enabled, and a NullPointerException from the
 * merge goes to the runtime error reporter instead of propagating. onDisplayed uses the stopLogged
 * flag to tell the first display apart from later ones.
 */
package unnamed;

public final class ClearcutEventLogger implements ItemListener, AdLifecycleListener, AdLoadListener, RefreshListener, AdRequestListener, AdStatusListener {
    public final AdEventLogger logger;
    /**
     * onDisplayed sets this once and never clears it, so it separates the first display from every
     * repeat for the lifetime of this listener.
     */
    public boolean stopLogged = false;

    public ClearcutEventLogger(AdEventLogger logger, AdConfig config) {
        this.logger = logger;
        logger.logEvent(2);

        if (config != null) {
            logger.logEvent(1101);
        }
    }

    @Override
    public final void onSecondaryUpdate(LogUpdate update) {
        // Holding the logger's monitor keeps the enabled check and the merge together against
        // other code that locks the same logger.
        synchronized (logger) {
            if (logger.enabled) {
                try {
                    logger.builder.merge(update);
                } catch (NullPointerException e) {
                    AdsRuntime.instance.errorReporter.report("AdMobClearcutLogger.modify", e);
                }
            }
        }
        // Logged after the lock is released, whether the merge ran, was skipped because the logger
        // is disabled, or failed.
        logger.logEvent(1103);
    }

    @Override
    public final synchronized void onRefresh() {
        logger.logEvent(6);
    }

    @Override
    public final void onPrimaryUpdate(LogUpdate update) {
        synchronized (logger) {
            if (logger.enabled) {
                try {
                    logger.builder.merge(update);
                } catch (NullPointerException e) {
                    AdsRuntime.instance.errorReporter.report("AdMobClearcutLogger.modify", e);
                }
            }
        }
        logger.logEvent(1102);
    }

    @Override
    public final void onError(ResponseInfoParcel info) {
        // Response codes 1 to 7 map to fixed events; for example, code 3 logs 5 and code 4 logs
        // 103. Any other code, including 0 or a negative one, falls through to 4.
        switch (info.code) {
            case 1:
                logger.logEvent(101);
                return;
            case 2:
                logger.logEvent(102);
                return;
            case 3:
                logger.logEvent(5);
                return;
            case 4:
                logger.logEvent(103);
                return;
            case 5:
                logger.logEvent(104);
                return;
            case 6:
                logger.logEvent(105);
                return;
            case 7:
                logger.logEvent(106);
                return;
            default:
                logger.logEvent(4);
        }
    }

    @Override
    public final void onItemAdded(AdItem item) {
    }

    @Override
    public final void onFinalUpdate(LogUpdate update) {
        synchronized (logger) {
            if (logger.enabled) {
                try {
                    logger.builder.merge(update);
                } catch (NullPointerException e) {
                    AdsRuntime.instance.errorReporter.report("AdMobClearcutLogger.modify", e);
                }
            }
        }
        logger.logEvent(1104);
    }

    @Override
    public final void onDisplayed() {
        synchronized (this) {
            // the first call logs 7, every later call logs 8
            if (!stopLogged) {
                logger.logEvent(7);
                stopLogged = true;
            } else {
                logger.logEvent(8);
            }
        }
    }

    @Override
    public final void onCleared() {
        logger.logEvent(1109);
    }

    @Override
    public final void onItemRemoved(RequestContext hit) {
        // Instead of a plain event code, a removal goes through logger.modify with an
        // EventModifier built from the request context and 9.
        EventModifier v = new EventModifier(hit, 9);
        logger.modify(v);
    }

    @Override
    public final void onPrimaryToggle(boolean update) {
        // true logs 1105 and false logs 1106; the secondary toggle below pairs 1107 and 1108 the
        // same way.
        int lId = update ? 1105 : 1106;
        logger.logEvent(lId);
    }

    @Override
    public final void onSecondaryToggle(boolean install) {
        int lId = install ? 1107 : 1108;
        logger.logEvent(lId);
    }

    @Override
    public final void onStarted() {
        logger.logEvent(3);
    }
}

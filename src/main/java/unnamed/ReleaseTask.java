/*
 * Performs one of two release actions on a ServiceBinder, chosen by mode. Mode 0 treats owner as
 * the binder itself, drops one reference and unbinds when none remain. Any other mode treats owner
 * as a ServiceConnectionHandler and detaches the binder's death recipient.
 */
package unnamed;

public final class ReleaseTask extends ReleaseBase {
    public final int mode;
    public final Object owner;

    public ReleaseTask(Object owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void release() {
        Object obj = this.owner;
        switch (this.mode) {
            case 0:
                ServiceBinder serviceBinder = (ServiceBinder) obj;
                // The count check, the unbind and finishUnbind all run under the binder's lock, so
                // two releases cannot both see a positive count and race the unbind.
                synchronized (serviceBinder.lock) {
                    // Example: refCount 2 decrements to 1 and the connection stays open; refCount
                    // 1 decrements to 0 and unbinds; a count already at 0 or below unbinds without
                    // decrementing. finishUnbind runs even when service is already null.
                    if (serviceBinder.refCount.get() <= 0 || serviceBinder.refCount.decrementAndGet() <= 0) {
                        if (serviceBinder.service != null) {
                            serviceBinder.logger.debug("Unbind from service.");
                            serviceBinder.context.unbindService(serviceBinder.serviceConnection);
                            serviceBinder.bound = false;
                            serviceBinder.service = null;
                            serviceBinder.serviceConnection = null;
                        }
                        serviceBinder.finishUnbind();
                    } else {
                        serviceBinder.logger.debug("Leaving the connection open for other ongoing calls.");
                    }
                }
                return;
            default:
                ServiceBinder binder = (ServiceBinder) ((ServiceConnectionHandler) obj).owner;
                binder.logger.debug("unlinkToDeath");
                // service must be non-null here, because its binder is dereferenced before the
                // field is cleared.
                binder.service.asBinder().unlinkToDeath(binder.deathRecipient, 0);
                binder.service = null;
                binder.bound = false;
                return;
        }
    }
}

/*
 * Releases a bound service connection in one of two ways, chosen by mode. Mode 0 treats target as
 * a ServiceConnectionManager and, under its lock, drops one active call. Only when no calls remain
 * does it unbind, clear the service and connection, and call onConnectionReleased. Any other mode
 * treats target as a ServiceConnectionHandler: it detaches the owner's death recipient from the
 * service binder, clears the service and marks it unbound.
 */
package unnamed;

public final class ConnectionReleaser extends ServiceTask {
    public final int mode;
    public final Object target;

    public ConnectionReleaser(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void release() {
        switch (this.mode) {
            case 0:
                // Unbinds only when no other call still uses the connection
                synchronized (((ServiceConnectionManager) this.target).lock) {
                    // The first test short-circuits, so a count already at zero or below is not
                    // decremented again. A count of 2 drops to 1 and keeps the connection open; a
                    // count of 1 drops to 0 and releases it.
                    if (((ServiceConnectionManager) this.target).activeCallCount.get() <= 0 || ((ServiceConnectionManager) this.target).activeCallCount.decrementAndGet() <= 0) {
                        ServiceConnectionManager manager = (ServiceConnectionManager) this.target;
                        // onConnectionReleased still runs when no service was ever connected.
                        if (manager.service != null) {
                            manager.logger.d("Unbind from service.");
                            ServiceConnectionManager unbindingManager = (ServiceConnectionManager) this.target;
                            unbindingManager.context.unbindService(unbindingManager.serviceConnection);
                            ((ServiceConnectionManager) this.target).bound = false;
                            ServiceConnectionManager clearedManager = (ServiceConnectionManager) this.target;
                            clearedManager.service = null;
                            clearedManager.serviceConnection = null;
                        }
                        ((ServiceConnectionManager) this.target).onConnectionReleased();
                    } else {
                        ((ServiceConnectionManager) this.target).logger.d("Leaving the connection open for other ongoing calls.");
                    }
                }
                return;
            default:
                ServiceConnectionManager owner = (ServiceConnectionManager) ((ServiceConnectionHandler) this.target).owner;
                owner.logger.d("unlinkToDeath");
                // The binder is read before service is cleared, so service must still be set when
                // this runs.
                owner.service.asBinder().unlinkToDeath(owner.deathRecipient, 0);
                owner.service = null;
                owner.bound = false;
                return;
        }
    }
}

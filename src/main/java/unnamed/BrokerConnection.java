/*
 * Bridges Android service-binding callbacks to a ServiceClient. Each callback touches the client's
 * shared state under one of its locks, with connectState read under stateLock and serviceBroker
 * written under brokerLock, and then posts a message to the client's handler. A null binder on
 * connect is posted as message 4 or 5 and installs nothing, a real binder installs a broker and
 * posts message 7, and a disconnect clears the broker and posts message 6.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class BrokerConnection implements android.content.ServiceConnection {
    public final int clientId;
    public final ServiceClient client;

    public BrokerConnection(ServiceClient client, int clientId) {
        super();
        this.client = client;
        this.clientId = clientId;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // A null binder installs no broker; the message code depends on whether connectState was
        // 3, and in that case bindingLost is set before the message is sent.
        if (service == null) {
            ServiceClient client = this.client;
            int state;
            synchronized (client.stateLock) {
                state = client.connectState;
            }
            int i;
            if (state == 3) {
                client.bindingLost = true;
                i = 5;
            }
            else {
                i = 4;
            }
            Handler handler1 = client.handler;
            // arg1 carries the client's current connectionId rather than this connection's
            // clientId, and arg2 is 16.
            handler1.sendMessage(handler1.obtainMessage(i, client.connectionId.get(), 16));
        }
        else {
            ServiceClient client2 = this.client;
            synchronized (client2.brokerLock) {
                // Reuse the local broker when the binder lives in this process, else wrap it in a proxy.
                IInterface localInterface = service.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
                client2.serviceBroker = localInterface != null && localInterface instanceof ServiceBrokerProxy
                        ? (ServiceBrokerProxy) localInterface
                        : new ServiceBrokerProxy(service);
            }
            int i4 = this.clientId;
            ServiceClient client3 = this.client;
            Handler handler2 = client3.handler;
            // Sent only after serviceBroker has been assigned under brokerLock, so the broker is
            // already in place when message 7 is posted.
            handler2.sendMessage(handler2.obtainMessage(7, i4, -1, new ConnectionMessage(client3, 0, null)));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ServiceClient client = this.client;
        synchronized (client.brokerLock) {
            // Cleared under the same lock used to assign it on connect.
            client.serviceBroker = null;
        }
        int i3 = this.clientId;
        Handler handler2 = this.client.handler;
        handler2.sendMessage(handler2.obtainMessage(6, i3, 1));
    }
}

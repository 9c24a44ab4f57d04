/*
 * Declares a remote service interface with setters for event parameters and a listener, plus a
 * reset operation. Its getters return configuration, identifiers, status, logs and data. Extending
 * IInterface ties implementations to Android's Binder mechanism through asBinder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface RemoteMeasurementService extends IInterface {
     void setEventParams(Bundle params);

     void setListener(MeasurementListener listener);

     void reset();

     ServiceConfig getConfig();

     String getAppId();

     EventLog getEventLog();

     ServiceStatus getStatus();

     ServiceState getState();

     double getValue();

     String getUserId();

     SessionInfo getSessionInfo();

     String getInstanceId();

     String getName();

     List getEntries();

     List getItems();

     String getOrigin();

     String getRegion();

     DataWrapper getSecondaryData();

     DataWrapper getPrimaryData();
}

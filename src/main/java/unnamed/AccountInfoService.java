/*
 * Binder interface exposing the installation id and app id as strings.
 */
package unnamed;

import android.os.IInterface;

public interface AccountInfoService extends IInterface {

   String getInstallationId();

   String getAppId();
}

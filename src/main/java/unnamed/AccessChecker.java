/*
 * IInterface contract: two boolean access checks on a RemoteObject plus a call that releases it.
 */
package unnamed;

import android.os.IInterface;

public interface AccessChecker extends IInterface {
    boolean checkAccess(RemoteObject object, String str, String str2);

    void release(RemoteObject object);

    boolean checkRequest(RemoteObject object, AccountInfo accountInfo);
}

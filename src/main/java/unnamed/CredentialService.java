/*
 * Binder interface offering notifyResult, which takes a callback, and getReviewInfo.
 */
package unnamed;

import android.os.IInterface;

public interface CredentialService extends IInterface {
    void notifyResult(WrappedObject credentialResponse, ServiceCallback callback);

    ServiceResult getReviewInfo();
}

/*
 * Binder proxy for CommentCallback: onCommentResult sends transaction code 2 carrying its int, and
 * onDismissed sends code 1 with nothing added.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy4 extends BaseProxy implements CommentCallback {
    public ServiceProxy4(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final void onCommentResult(int i) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(i);
        sendTransaction(parcel, 2);
    }

    @Override
    public final void onDismissed() {
        sendTransaction(obtainParcel(), 1);
    }
}

/*
 * Abstract binder base that also implements IInterface and RemoteInterface.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteStub extends Binder implements RemoteInterface, IInterface
{
    public static final int VERSION = 0;
}

/*
 * Binder interface with one callback that receives two strings.
 */
package unnamed;

import android.os.IInterface;

public interface ExtraDataCallback extends IInterface {
    void onExtraData(String string, String string2);
}

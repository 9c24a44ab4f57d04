package unnamed;

import android.os.IInterface;

/**
 * Binder callback: onCancel reports cancellation and onStatus delivers a ResponseInfoParcel.
 */
public interface StatusCallback extends IInterface {
	public void onCancel();

	void onStatus(ResponseInfoParcel x);
}

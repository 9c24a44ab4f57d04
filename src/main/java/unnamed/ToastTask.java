/*
 * Runs one BillingManager follow-up: kind 0 shows a long purchase-failed toast, and any other kind
 * calls PlusStatusManager.refreshStatus with true.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;
import com.example.hmo.bns.R;

public final class ToastTask implements Runnable {
	public final int kind;
	public final BillingManager owner;

	public ToastTask(BillingManager owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void run() {
		BillingManager owner = this.owner;
		switch (this.kind) {
			case 0:
				try {
					// Duration 1 is Toast.LENGTH_LONG; a failure to show the toast is ignored.
					Toast.makeText((Context) owner.context, R.string.plus_purchase_failed, 1).show();
				} catch (Exception e) {
				}
				break;
			default:
				PlusStatusManager.refreshStatus((Context) owner.context, true);
		}
	}
}

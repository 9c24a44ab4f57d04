/*
 * Runs one deferred action chosen by kind: 0 asks FeedRefresher for a realtime refresh of code, 1
 * sends a "delete" request carrying code through GuestCommentHelper, and any other kind does
 * nothing.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class DelayedAction implements Runnable {
	public final int kind;
	public final int code;
	public final Context context;

	public DelayedAction(int code, Context context, int kind) {
		this.kind = kind;
		this.code = code;
		this.context = context;
	}

	@Override
	public final void run() {
		int code = this.code;
		Context context = this.context;
		switch (this.kind) {
			case 0:
				FeedRefresher.requestRealtimeRefresh(context, code, "action");
				break;
			case 1:
				try {
					JSONObject payload = GuestCommentHelper.newRequest(context, "delete");
					payload.put("", code);
					GuestCommentHelper.post(payload, 10);
				} catch (Exception e) {
				}
				break;
		}
	}

	/**
	 * Sets the same fields as the other constructor; only the parameter order differs.
	 */
	public DelayedAction(Context context, int code, int kind) {
		this.kind = kind;
		this.context = context;
		this.code = code;
	}
}

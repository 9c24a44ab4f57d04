package unnamed;

import android.content.Context;

/**
 * Kinds 2 and up of DelayedAction: the Facebook SDK's package event report that R8 merged into it.
 * No app code builds these kinds; the SDK serves them, so this file stays out of the build
 * (.ci/left-out.txt).
 */
public final class DelayedActionLib implements Runnable {
	public final int kind;
	public final int code;
	public final Context context;

	public DelayedActionLib(Context context, int code, int kind) {
		this.kind = kind;
		this.context = context;
		this.code = code;
	}

	@Override
	public final void run() {
		int code = this.code;
		Context context = this.context;
		switch (this.kind) {
			case 2:
				if (!DisabledClasses.classes.contains(PackageEventReporter.class)) {
					try {
						PackageEventReporter.report(code, context.getPackageName());
					} catch (Throwable e) {
						DisabledClasses.report(PackageEventReporter.class, e);
					}
				}
				break;
			default:
				if (!DisabledClasses.classes.contains(PackageEventReporter.class)) {
					try {
						PackageEventReporter.report(code, context.getPackageName());
					} catch (Throwable e) {
						DisabledClasses.report(PackageEventReporter.class, e);
					}
				}
		}
	}
}

/*
 * Coroutine body that takes a boolean and enables or disables the app's WorkManager
 * RescheduleReceiver component through PackageManagerHelper.setComponentState. invoke builds a
 * fresh instance through create, with the boolean copied into enabled, and runs invokeSuspend on
 * it directly.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

public final class RescheduleEnabler extends SuspendLambdaBase implements BinaryInvoker {
    public boolean enabled;
    public final Context context;

    public RescheduleEnabler(Context context, Continuation2 completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        RescheduleEnabler rescheduleEnabler = new RescheduleEnabler(this.context, completion);
        rescheduleEnabler.enabled = ((Boolean) value).booleanValue();
        return rescheduleEnabler;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Boolean) p1).booleanValue();
        // The returned Unit does not depend on invokeSuspend's result; the work happens in the new
        // copy, not in this instance.
        RescheduleEnabler rescheduleEnabler = (RescheduleEnabler) create((Boolean) p1, (Continuation2) p2);
        Unit unit = Unit.INSTANCE;
        rescheduleEnabler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        // The resume value goes to throwOnFailure before any package change is made.
        ViewHelper.throwOnFailure(data);
        boolean enabled = this.enabled;
        String str = PackageManagerHelper.TAG;
        Context context = this.context;
        PackageManager packageManager = context.getPackageManager();
        packageManager.getClass();
        PackageManagerHelper.setComponentState(packageManager, new ComponentName(context, (Class<?>) RescheduleReceiver.class), enabled, ReceiverEnabledFunction.INSTANCE);
        return Unit.INSTANCE;
    }
}

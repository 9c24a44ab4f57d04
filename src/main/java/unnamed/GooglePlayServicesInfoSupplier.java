/*
 * Supplies one of two values chosen by kind. Kind 0 looks up the application info of the
 * com.google.android.gms package through the handler's Context and wraps it as present or empty.
 * Any other kind wraps the handler's second field, cast to Supplier2, in a WrappingSupplier.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Objects;

public final class GooglePlayServicesInfoSupplier implements Supplier2 {
    public final int kind;
    public final ErrorRecoveryHandler source;

    public GooglePlayServicesInfoSupplier(ErrorRecoveryHandler alarmManager, int type) {
        this.kind = type;
        this.source = alarmManager;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                {
                    Context context = (Context) source.first;
                    Object unused = PlayServicesInfo.instance;
                    Maybe result;
                    try {
                        ApplicationInfo applicationInfo = context.getPackageManager()
                                .getApplicationInfo("com.google.android.gms", 0);
                        result = new PresentValue(Objects.requireNonNull(applicationInfo));
                    } catch (PackageManager.NameNotFoundException e) {
                        result = EmptyValue.INSTANCE;
                    }
                    return result;
                }
            default:
                return new PresentValue(new WrappingSupplier((Supplier2) source.second));
        }
    }
}

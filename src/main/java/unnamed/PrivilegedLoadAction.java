/*
 * Privileged action whose run picks a loader by kind: kind 0 calls ReflectionLoader.load, and any
 * other kind calls SecondaryReflectionLoader.load.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

public final class PrivilegedLoadAction implements PrivilegedExceptionAction {

    public static final PrivilegedLoadAction SYSTEM_ACTION = new PrivilegedLoadAction(1);

    public final int kind;

    public PrivilegedLoadAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        switch (kind) {
            case 0:
                return ReflectionLoader.load();
            // Every kind other than 0 lands here, including SYSTEM_ACTION with kind 1.
            default:
                return SecondaryReflectionLoader.load();
        }
    }
}

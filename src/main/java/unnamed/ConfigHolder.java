/*
 * Holds two AtomicReference slots in static fields, shared by every caller in the process; the
 * abstract class declares no methods.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ConfigHolder {

    public static final AtomicReference instanceRef = new AtomicReference<>();
    public static final AtomicReference listenerRef = new AtomicReference<>();

    static {
        new AtomicBoolean();
    }
}

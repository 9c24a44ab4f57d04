/*
 * Holds one DeviceStackUtils instance, created at class load and shared program-wide.
 */
package unnamed;

public abstract class SharedLogHolder {
    public static final DeviceStackUtils sharedInstance = new DeviceStackUtils();
}

/*
 * Holds two static flag definitions: a boolean that defaults to false and a long that defaults to
 * 2000.
 */
package unnamed;

public abstract class AppSetIdFlags {
   public static final BufferPool enabledFlag = BufferPool.booleanFlag("gads:timeout_for_app_set_id_info_gmscore:enabled", false);
   public static final BufferPool timeoutMillisFlag = BufferPool.longFlag("gads:timeout_for_app_set_id_info_gmscore:millis", 2000L);
}

/*
 * Two event kinds; declaration order gives MOBILE_INSTALL_EVENT ordinal 0 and CUSTOM_APP_EVENTS
 * ordinal 1.
 */
package unnamed;

public enum AppEventType {
    MOBILE_INSTALL_EVENT,
    CUSTOM_APP_EVENTS;

    AppEventType() {
    }
}

/*
 * Declares an empty marker annotation; with no @Retention it keeps the default class retention.
 */
package unnamed;

public @interface ChatTaskMarker {}

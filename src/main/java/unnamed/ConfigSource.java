/*
 * Marker interface adding no members beyond those inherited from UnobtainableValue.
 */
package unnamed;

public interface ConfigSource extends UnobtainableValue {}

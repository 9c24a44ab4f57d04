/*
 * Declares a raw map getter and a constant MapInstance, built once from MapHolder.MAP when the
 * interface initializes.
 */
package unnamed;

import java.util.Map;

public interface DefaultMapProvider {
	public static final MapInstance DEFAULT_INSTANCE = DefaultMapProvider.createDefault();

	static MapInstance createDefault() {
		Object m = MapHolder.MAP;
		return new MapInstance(MapHolder.MAP);
	}

	public abstract Map getMap();
}

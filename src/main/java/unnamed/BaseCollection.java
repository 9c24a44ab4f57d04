package unnamed;

import java.util.Collection;

/**
 * Combines Collection with KotlinMarker and declares no members of its own.
 */
public abstract class BaseCollection implements Collection, KotlinMarker {
}

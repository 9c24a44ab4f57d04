package unnamed;

import java.util.Collection;

/**
 * Combines Collection with KMappedMarker and declares no members of its own.
 */
public abstract class BaseCollection implements Collection, kotlin.jvm.internal.markers.KMappedMarker {
}

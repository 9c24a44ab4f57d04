/*
 * Empty abstract raw Collection base tagged with Kotlin's collection-mapping marker interface.
 */
package unnamed;

import java.util.Collection;

public abstract class BaseCollection2 implements Collection, kotlin.jvm.internal.markers.KMappedMarker {

}

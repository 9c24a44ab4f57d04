/*
 * Declares a sink that reports whether it is enabled, accepts track entries in bulk and takes a
 * source string.
 */
package unnamed;

public interface TrackSink {
    boolean isEnabled();

    void addTracks(a85... entries);

    void setSource(String str);
}

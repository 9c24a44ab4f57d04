/*
 * Adds nothing to SampleBuilder; it only passes the source to the parent constructor.
 */
package unnamed;

public final class ListenerAdapter extends SampleBuilder {
    public ListenerAdapter(BuilderSource source) {
        super(source);
    }
}

/*
 * Passes the context and active flag straight to CoroutineBase and adds only the CoroutineMarker
 * type.
 */
package unnamed;

public class ExtendedBase extends CoroutineBase implements CoroutineMarker {
    public ExtendedBase(CoroutineContext2 context, boolean active) {
        super(context, active);
    }
}

/*
 * IOException subtype that carries only a message and adds no fields or behavior.
 */
package unnamed;

import java.io.IOException;

public final class StreamException2 extends IOException {
    private static final long serialVersionUID = -4338378848813561757L;

    public StreamException2(String string) {
        super(string);
    }
}

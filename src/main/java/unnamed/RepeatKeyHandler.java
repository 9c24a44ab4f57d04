/*
 * Writes the values of an iterator for a Type marked repeated; mode 0 does nothing at all.
 * Normally all values go through the type's writeAll. When the type allows splitting and the
 * thread's current encoding depth exceeds 20, each value is written separately under the type's
 * key. A type that is not repeated is reported through Logger2.fail.
 */
package unnamed;

import java.util.Iterator;

public final class RepeatKeyHandler {
    public final int mode;

    public RepeatKeyHandler(int i) {
        this.mode = i;
    }

    private final void unusedHandle(final Type type, final Iterator iterator, final SerializerProvider serializerProvider) {
    }

    public final void dispatch(Type type, final Iterator iterator, final SerializerProvider serializerProvider) {
        switch (this.mode) {
            case 0:
                break;
            default: {
                if (type.repeated) {
                    // e.g. with splitting on, a depth of 20 still uses writeAll, and 21 takes the
                    // loop below.
                    if (!type.splitLargeValues || ((EncodingDepth) EncodingDepth.current.get()).level <= 20) {
                        type.writeAll(iterator, serializerProvider);
                        return;
                    }
                    // Deeply nested values are written one by one.
                    while (iterator.hasNext()) {
                        String key = type.key;
                        serializerProvider.write(iterator.next(), key);
                    }
                    return;
                }
                Logger2.fail("non repeating key");
            }
        }
    }
}

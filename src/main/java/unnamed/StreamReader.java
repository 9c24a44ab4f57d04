/*
 * Single-method interface that fills part of a byte array and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface StreamReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}

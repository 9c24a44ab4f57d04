/*
 * Contract for reading a value from a file stream, writing one to a file stream, and supplying a
 * default value.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public interface Serializer {
    Object readFrom(FileInputStream input);

    Object createDefault();

    void writeTo(Object value, FileOutputStream output) throws IOException;
}

/*
 * Reads serialized metadata from a stream with an ObjectInputStream into a MetadataCollection and
 * returns the blocks it collected, or an empty list for a null stream. IO errors and empty results
 * are raised as IllegalStateException. The stream is closed on both the success and failure paths,
 * and errors from closing are only logged.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MetadataReader {
    public static final Logger logger = Logger.getLogger(MetadataReader.class.getName());

    public static List parseMetadata(InputStream metadataStream) {
        ArrayList inlineBlocks;
        if (metadataStream == null) {
            return Collections.emptyList();
        }
        ObjectInputStream objectInputStream = null;
        try {
            try {
                objectInputStream = new ObjectInputStream(metadataStream);
                MetadataCollection version = new MetadataCollection();
                inlineBlocks = new ArrayList<>();
                // readExternal fills this list, so the list returned is the same object the
                // collection read into.
                version.metadata = inlineBlocks;
                version.readExternal(objectInputStream);
                // A stream that parses but yields no blocks is rejected, and the outer handler
                // closes the stream.
                if (inlineBlocks.isEmpty()) {
                    throw new IllegalStateException("Empty metadata");
                }
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    logger.log(Level.WARNING, "Error closing input stream (ignored)", e);
                }
                return inlineBlocks;
            } catch (IOException e2) {
                throw new IllegalStateException("Unable to parse metadata file", e2);
            }
        } catch (Throwable th) {
            // If the wrapper exists, closing it is enough. Otherwise the ObjectInputStream
            // constructor failed, so the raw stream is closed directly before rethrowing.
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e3) {
                    logger.log(Level.WARNING, "Error closing input stream (ignored)", e3);
                }
            } else {
                try {
                    metadataStream.close();
                } catch (IOException e4) {
                    logger.log(Level.WARNING, "Error closing input stream (ignored)", e4);
                }
            }
            throw th;
        }
    }
}

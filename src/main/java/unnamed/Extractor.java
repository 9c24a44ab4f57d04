/*
 * Defines the contract for a reader of media input. init is handed an ExtractorOutput, sniff
 * checks an ExtractorInput, read consumes input with a DurationProbe and returns an int, seek
 * takes a byte position and a time, and release ends use. unwrap defaults to the object itself,
 * and getTracks defaults to an empty immutable list.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import java.io.EOFException;
import java.io.IOException;
import java.util.List;

public interface Extractor {
    default Extractor unwrap() {
        return this;
    }

    default List getTracks() {
        // reading the shared empty iterator makes sure its class is initialized
        ListIter emptyIterator = Tasks2.EMPTY_ITERATOR;
        return ImmutableList.of();
    }

    void release();

    int read(ExtractorInput input, DurationProbe probe) throws IOException;

    boolean sniff(ExtractorInput input) throws EOFException;

    void seek(long position, long timeUs);

    void init(ExtractorOutput output);
}

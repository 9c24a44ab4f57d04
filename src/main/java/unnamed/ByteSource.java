/*
 * Abstracts a byte stream with bulk, byte and short reads, plus skipping.
 */
package unnamed;

public interface ByteSource {

    int read(byte[] buffer, int i) throws EndOfSourceException;

    int readByte() throws EndOfSourceException;

    short readShort() throws EndOfSourceException;

    long skip(long l);

    
}

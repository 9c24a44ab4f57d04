/*
 * Holder of a ByteHolder and a Request2 that can be set, read back or cleared.
 */
package unnamed;

public interface ResultSink {
    void setHolder(ByteHolder holder);

    void setRequest(Request2 request);

    ByteHolder getHolder();

    void clear();
}

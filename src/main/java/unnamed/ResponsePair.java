/*
 * Immutable pair of a request record and its response record.
 */
package unnamed;

public final class ResponsePair {
    public final RequestRecord request;
    public final ResponseRecord response;

    public ResponsePair(RequestRecord request, ResponseRecord response) {
        this.request = request;
        this.response = response;
    }
}

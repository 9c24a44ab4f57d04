/*
 * Immutable holder for a response's session, headers, trailers, payload and status code, stored as
 * given. Only session, status code and payload have getters here; getSession returns the
 * SessionInfo typed as KeyInfoBase.
 */
package unnamed;

public final class ResponseWrapper extends ResponseBase {
    public final NewsActionHandler headers;
    public final ByteString2 payload;
    public final SessionInfo session;
    /**
     * Boxed, so it may be null, and it is returned as is.
     */
    public final Integer statusCode;
    public final NewsActionHandler trailers;

    public ResponseWrapper(SessionInfo session, NewsActionHandler headers, NewsActionHandler trailers, ByteString2 payload, Integer statusCode) {
        this.session = session;
        this.headers = headers;
        this.trailers = trailers;
        this.payload = payload;
        this.statusCode = statusCode;
    }

    @Override
    public final KeyInfoBase getSession() {
        return this.session;
    }

    @Override
    public final Integer getStatusCode() {
        return this.statusCode;
    }

    @Override
    public final ByteString2 getPayload() {
        return this.payload;
    }
}

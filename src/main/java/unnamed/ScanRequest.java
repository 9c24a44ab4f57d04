/*
 * Immutable holder pairing a contact with a message and an integer code, all fixed at
 * construction.
 */
package unnamed;

public final class ScanRequest {
    public final Contact request;
    public final Message2 payload;
    public final int code;

    public ScanRequest(Contact contact, Message2 errorMessage, int code) {
        this.request = contact;
        this.payload = errorMessage;
        this.code = code;
    }
}

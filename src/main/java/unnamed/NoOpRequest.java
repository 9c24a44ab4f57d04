/*
 * Request whose result and failure handlers ignore their arguments; it only passes context, id and
 * attributes on to AbstractRequest.
 */
package unnamed;

public final class NoOpRequest extends AbstractRequest {

    @Override
    public final void handleResult(MiscUtils utils, DocumentSettings doc) {}

    @Override
    public final void handleFailure(MiscUtils utils, DocumentSettings doc) {}

    public NoOpRequest(RequestContext3 ctx, String id, Attributes attr) {
        super(ctx, id, attr);
    }
}

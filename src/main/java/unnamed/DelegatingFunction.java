/*
 * A Function adapter: apply casts its input to HtmlNode and hands it, with the stored request, to
 * the owner's converter, then returns whatever the converter produces.
 */
package unnamed;

import java.util.function.Function;

public final class DelegatingFunction implements Function {
    public final ConverterHolder owner;
    public final AbstractRequest request;

    public DelegatingFunction(ConverterHolder owner, AbstractRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object apply(Object p0) {
        HtmlNode node = (HtmlNode) p0;
        return owner.converter.convert(request, node);
    }
}

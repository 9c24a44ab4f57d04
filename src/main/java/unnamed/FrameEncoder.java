/*
 * Encodes a FrameData, cast to FrameDataImpl, by writing its id, symbol, file, offset and
 * importance to a q23 encoder under named field descriptors. A single shared INSTANCE serves all
 * calls.
 */
package unnamed;

import java.io.IOException;

public final class FrameEncoder implements p23 {
    public static final FrameEncoder INSTANCE = new FrameEncoder();
    public static final cc1 idDescriptor = cc1.a("");
    public static final cc1 symbolDescriptor = cc1.a("symbol");
    public static final cc1 fileDescriptor = cc1.a("file");
    public static final cc1 offsetDescriptor = cc1.a("offset");
    public static final cc1 importanceDescriptor = cc1.a("importance");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        FrameData frame = (FrameData) obj;
        q23 encoder = (q23) obj2;
        long id = ((FrameDataImpl) frame).id;
        encoder.g(idDescriptor, id);
        FrameDataImpl impl = (FrameDataImpl) frame;
        encoder.a(symbolDescriptor, impl.symbol);
        encoder.a(fileDescriptor, impl.file);
        encoder.g(offsetDescriptor, impl.offset);
        encoder.e(importanceDescriptor, impl.importance);
    }
}

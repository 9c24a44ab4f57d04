/*
 * Encodes a time window as two fields, startMs with protobuf tag 1 and endMs with tag 2, through a
 * shared singleton encoder. The field descriptors are built once when the class loads.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class TimeWindowEncoder implements ObjectEncoder {
    public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();
    public static final FieldDescriptor endMsDescriptor;
    public static final FieldDescriptor startMsDescriptor;

    static {
        HashMap hashMap = StringUtils.mapOf(Protobuf.class, new ProtobufTag(1));
        startMsDescriptor = new FieldDescriptor(StringUtils.unmodifiable(hashMap), "startMs");
        hashMap = StringUtils.mapOf(Protobuf.class, new ProtobufTag(2));
        endMsDescriptor = new FieldDescriptor(StringUtils.unmodifiable(hashMap), "endMs");
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast unchecked, so a wrong type throws ClassCastException before
        // anything is written.
        TimeWindow timeWindow = (TimeWindow) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // Start is written before end, matching tag order.
        context.add(startMsDescriptor, timeWindow.startMs);
        context.add(endMsDescriptor, timeWindow.endMs);
    }
}

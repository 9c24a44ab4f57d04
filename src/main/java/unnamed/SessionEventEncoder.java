package unnamed;

import java.io.IOException;

/**
 * Singleton encoder that writes a DataCollectionState as three named fields: performance and
 * crashlytics as plain values, and sessionSamplingRate as a double. The descriptors are shared
 * statics, so the field names are fixed for every encode call.
 */
public final class SessionEventEncoder implements ObjectEncoder {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final FieldDescriptor performanceKey = FieldDescriptor.of("performance");
    public static final FieldDescriptor crashlyticsKey = FieldDescriptor.of("crashlytics");
    public static final FieldDescriptor sessionSamplingRateKey = FieldDescriptor.of("sessionSamplingRate");

    @Override
    public final void encode(Object o, Object s) throws IOException {
        // Both casts throw ClassCastException if the encoder is handed other types.
        DataCollectionState sessionEvent = (DataCollectionState) o;
        DataEncoder dataEncoder = (DataEncoder) s;
        dataEncoder.add(performanceKey, sessionEvent.performance);
        dataEncoder.add(crashlyticsKey, sessionEvent.crashlytics);
        dataEncoder.addDouble(sessionSamplingRateKey, sessionEvent.sessionSamplingRate);
    }
}

/*
 * A callable that produces a URL-safe Base64 string, with the path chosen by mode. Mode 0
 * serializes the owner's version data through the encoder's request builder inside a trace span.
 * Every other mode encodes a small builder-made payload directly. Both paths read the name and the
 * encoder from the shared owner.
 */
package unnamed;

import android.util.Base64;

import java.util.concurrent.Callable;

public final class EncodeTask implements Callable {
    public final int mode;
    public final EncoderOwner owner;

    public EncodeTask(EncoderOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                return callStatic(owner);
            default:
                return callDataCollection(owner);
        }
    }

    private static Object callDataCollection(EncoderOwner owner) {
        String deviceId = owner.name;
        SecureMessageEncoder encoder = owner.encoder;
        // Throws NullPointerException here if the owner has no encoder.
        encoder.getClass();
        VersionResultBuilder builder = VersionResult.newBuilder();
        builder.setLimit(16384L);
        VersionResult deviceData = (VersionResult) builder.build();
        // Flag 11 is NO_PADDING (1) plus NO_WRAP (2) plus URL_SAFE (8), giving unpadded,
        // single-line, URL-safe output.
        return Base64.encodeToString(encoder.encodePayload(deviceId, true, ((VersionResult)deviceData).toByteArray()), 11);
    }

    private static Object callStatic(EncoderOwner owner) {
        TraceSpan span = owner.tracer.startSpan(101);
        Object result;
        try {
            span.begin();
            VersionBase version = (VersionResult)owner.versionSource.getVersion();
            String name = owner.name;
            SecureMessageEncoder encoderRef = owner.encoder;
            try {
                result = Base64.encodeToString(((EncodedMessage) encoderRef.buildRequest(name, version.toByteArray()).build()).serialize(), 11);
            } catch (IllegalArgumentException e) {
                VersionResultBuilder builder = VersionResult.newBuilder();
                builder.setLimit(4096L);
                VersionResult bundle = (VersionResult) builder.build();
                result = Base64.encodeToString(encoderRef.encodePayload(name, true, bundle.toByteArray()), 11);
            }
        } catch(Throwable e) {
            try {
                span.recordError(e);
                throw e;
            } finally {
                span.end();
            }
        }
        span.end();
        return result;
    }
}

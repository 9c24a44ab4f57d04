/*
 * Writes a crash-report thread record into an encoder context as three named fields: name,
 * importance and frames. One shared INSTANCE and the field descriptors are built once when the
 * class loads. The encode method expects the value to be a CrashThreadRecord and the context to be
 * an ObjectEncoderContext; otherwise a cast fails.
 */
package unnamed;

import java.io.IOException;

public final class ThreadEncoder implements ObjectEncoder {
    public static final ThreadEncoder INSTANCE;
    public static final FieldDescriptor NAME;
    public static final FieldDescriptor IMPORTANCE;
    public static final FieldDescriptor FRAMES;

    static {
        INSTANCE = new ThreadEncoder();
        NAME = FieldDescriptor.of("name");
        IMPORTANCE = FieldDescriptor.of("importance");
        FRAMES = FieldDescriptor.of("frames");
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        CrashThread thread = (CrashThread) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        String name = ((CrashThreadRecord) thread).name;
        encoderContext.add(ThreadEncoder.NAME, name);
        CrashThreadRecord record = (CrashThreadRecord) thread;
        int importance = record.importance;
        encoderContext.add(IMPORTANCE, importance);
        encoderContext.add(FRAMES, record.frames);
    }
}

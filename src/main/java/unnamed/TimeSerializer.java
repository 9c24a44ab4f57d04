package unnamed;

/**
 * Describes and converts a three-long time value (ms, us, seconds) to and from a structured
 * format. The descriptor marks us and seconds as optional. serialize always writes ms and skips
 * each optional field when it equals the value derived from ms, unless the encoder asks for
 * defaults. deserialize accepts elements in any order and records in a bit mask which ones
 * appeared, then passes that mask to SessionTime.
 */
public final class TimeSerializer implements TreeNode {
    public static final TimeSerializer INSTANCE = new TimeSerializer();
    private static final MemberDescriptor descriptor;

    static {
        // Built once in the static block; the count 3 matches the three elements added below.
        GeneratedDescriptor pluginGeneratedDescriptor = new GeneratedDescriptor("com.google.firebase.sessions.Time", INSTANCE, 3);
        pluginGeneratedDescriptor.addElement("ms", false);
        // True marks the element as optional, i.e. it may be absent from the encoded form.
        pluginGeneratedDescriptor.addElement("us", true);
        pluginGeneratedDescriptor.addElement("seconds", true);
        descriptor = pluginGeneratedDescriptor;
    }

    @Override
    public final ValueEncoder[] getChildren() {
        LongValueSerializer longSerializer = LongValueSerializer.INSTANCE;
        // One long serializer per element, in descriptor order.
        return new ValueEncoder[] { longSerializer, longSerializer, longSerializer };
    }

    @Override
    public final MemberDescriptor getDescriptor() {
        return TimeSerializer.descriptor;
    }

    @Override
    public final void serialize(final ReCaptchaAuthListener encoder, final Object o) {
        final SessionTime time = (SessionTime) o;
        final MemberDescriptor d = TimeSerializer.descriptor;
        final ReCaptchaAuthListener composite = encoder.beginStructure(d);
        final long ms = time.ms;
        final long seconds = time.seconds;
        final long us = time.us;
        composite.encodeLongElement(d, 0, ms);
        // e.g. ms 1500: us is written only when it differs from 1500000.
        if (composite.shouldEncodeDefaults(d) || us != ms * 1000L) {
            composite.encodeLongElement(d, 1, us);
        }
        // The derived default truncates: ms 1500 gives 1, so a seconds value of 1 is omitted and 2
        // is written.
        if (composite.shouldEncodeDefaults(d) || seconds != ms / 1000L) {
            composite.encodeLongElement(d, 2, seconds);
        }
        composite.endStructure(d);
    }

    @Override
    public final Object deserialize(final SessionInfo decoder) {
        final MemberDescriptor d = TimeSerializer.descriptor;
        final SessionInfo composite = decoder.beginStructure(d);
        int seen = 0;
        long ms = 0L;
        long us = 0L;
        long seconds = 0L;
        boolean reading = true;
        while (reading) {
            final int index = composite.decodeElementIndex(d);
            // -1 marks the end of the structure.
            if (index == -1) {
                reading = false;
            }
            else if (index == 0) {
                ms = composite.decodeLongElement(d, 0);
                // Bits 1, 2 and 4 mark ms, us and seconds; e.g. reading only ms leaves seen at 1.
                seen |= 0x1;
            }
            else if (index == 1) {
                us = composite.decodeLongElement(d, 1);
                seen |= 0x2;
            }
            else {
                if (index != 2) {
                    // Any index other than 0, 1, 2 or -1 aborts decoding with that index.
                    throw new TextException2(index);
                }
                seconds = composite.decodeLongElement(d, 2);
                seen |= 0x4;
            }
        }
        composite.endStructure(d);
        // Fields that never appeared stay 0 here; seen tells SessionTime which ones were actually
        // read.
        return new SessionTime(seen, ms, us, seconds);
    }
}

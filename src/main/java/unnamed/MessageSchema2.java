/*
 * Implements nv9 through a message's zzc field alone: equality, the stored size and g's result all
 * come from zzc. zzc() builds from the default instance, while a, b and f end by throwing whatever
 * ue0.h returns.
 */
package unnamed;

public final class MessageSchema2 implements nv9 {
    public final at7 unknownSchema;
    public final fq9 defaultInstance;

    public MessageSchema2(at7 unknownFieldSchema, fq9 defaultInstance) {
        kp7 extensionSchema = zr9.a;
        this.unknownSchema = unknownFieldSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void a(Object message, b76 extensionRegistry) {
        throw ue0.h(message);
    }

    @Override
    public final void b(Object message) {
        this.unknownSchema.getClass();
        nw9 unknownFieldSetLite = ((ns9) message).zzc;
        // Clears the d flag on zzc before the throw below, so the change stays even though b never
        // returns normally.
        if (unknownFieldSetLite.d) {
            unknownFieldSetLite.d = false;
        }
        kp7 extensionSchema = zr9.a;
        throw ue0.h(message);
    }

    @Override
    public final boolean c(ns9 message, ns9 other) {
        // Two messages count as equal here when their zzc objects are equal, and no other field is
        // compared.
        nw9 unknownFieldData = message.zzc;
        nw9 unknownFieldData2 = other.zzc;
        return unknownFieldData.equals(unknownFieldData2);
    }

    @Override
    public final int d(fq9 instance) {
        ns9 message = (ns9) instance;
        nw9 unknownFieldSetLite = message.zzc;
        int serialisdSize = unknownFieldSetLite.c;

        // A stored -1 is replaced by 0 and 0 is returned. For example, c = -1 gives 0 and leaves c
        // at 0, while c = 12 returns 12 with nothing changed.
        if (serialisdSize == -1) {
            serialisdSize = 0;
            unknownFieldSetLite.c = 0;
            return 0;
        }
        return serialisdSize;
    }

    @Override
    public final void e(Object message1, Object message2) {
        pv9.o(message1, message2);
    }

    @Override
    public final boolean f(Object message) {
        throw ue0.h(message);
    }

    @Override
    public final int g(ns9 message) {
        // Every message yields 506991, but a null zzc throws NullPointerException first.
        message.zzc.getClass();
        return 506991;
    }

    @Override
    public final ns9 zzc() {
        fq9 generatedMessageLite = this.defaultInstance;
        if (generatedMessageLite instanceof ns9) {
            return (ns9) ((ns9) generatedMessageLite).f(4);
        }
        gs9 builder = (gs9) ((ns9) generatedMessageLite).f(5);
        boolean mutable = builder.b.e();
        ns9 msg = builder.b;
        if (!mutable) {
            return msg;
        }
        msg.j();
        return builder.b;
    }
}

/*
 * Holds a FieldMap of message fields that can be frozen in place, and writes single field values
 * to a CodedOutput in protocol buffer wire format. makeImmutable freezes any nested ProtoMessage2
 * values in the map's array part, then swaps the map's b and e maps for read-only ones and sets
 * both the map's c flag and this object's immutable flag. equals and hashCode defer to the
 * FieldMap, so two messages match when their maps do. writeField is static and needs no instance.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class LiteMessage {

    public static final int DEFAULT_TAG = 0;
    public boolean immutable;
    public final FieldMap fields;

    static {
        new LiteMessage(DEFAULT_TAG);
    }

    /**
     * The int argument is ignored; the new instance is frozen at once, and the second
     * makeImmutable call does nothing once the first has set immutable.
     */
    public LiteMessage(int i) {
        this.fields = FieldMap.g();
        makeImmutable();
        makeImmutable();
    }

    public LiteMessage() {
        this.fields = FieldMap.g();
    }

    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        FieldMap fieldMap = this.fields;
        int size = fieldMap.a.size();
        // Only the array part a is scanned; each nested message is frozen through the schema that
        // SchemaRegistry.c returns for its class, and then h() is called on it.
        for (int i = 0; i < size; i++) {
            Map.Entry entry = fieldMap.d(i);
            if (entry.getValue() instanceof ProtoMessage2) {
                ProtoMessage2 protoMessage2 = (ProtoMessage2) entry.getValue();
                protoMessage2.getClass();
                SchemaRegistry schemaRegistry = SchemaRegistry.c;
                // getClass() on the registry throws NullPointerException if SchemaRegistry.c is
                // null.
                schemaRegistry.getClass();
                schemaRegistry.a(protoMessage2.getClass()).b(protoMessage2);
                protoMessage2.h();
            }
        }
        // While the map is not yet frozen, any entry in either part makes this call
        // ErrorLogger.h() and return without setting immutable, so the freezing step is reached
        // only with an empty map or an already frozen one.
        if (!fieldMap.c) {
            if (fieldMap.a.size() > 0) {
                Map.Entry first = fieldMap.d(0);
                first.getKey().getClass();
                ErrorLogger.h();
                return;
            }
            Iterator iterator = fieldMap.e().iterator();
            if (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                entry.getKey().getClass();
                ErrorLogger.h();
                return;
            }
        }
        if (!fieldMap.c) {
            Map map = fieldMap.b;
            // Empty maps are replaced by the shared Collections.EMPTY_MAP and others are wrapped
            // read-only, so later writes through b or e throw UnsupportedOperationException.
            fieldMap.b = map.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map);
            Map map2 = fieldMap.e;
            fieldMap.e = map2.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map2);
            // With c set, later calls skip both the entry check and the rewrapping.
            fieldMap.c = true;
        }
        this.immutable = true;
    }

    /**
     * Writes a tag built from fieldNumber and fieldType.b, then the value encoded by the type's
     * ordinal; value must be the boxed type that its case casts to, or a ClassCastException
     * follows.
     */
    public static void writeField(CodedOutput codedOutput, FieldType fieldType, int fieldNumber, Object value) throws IOException {
        // Groups have no prefix; the body sits between a tag with wire type 3 and a closing tag
        // with wire type 4, both for the same fieldNumber.
        if (fieldType == FieldType.GROUP) {
            y0 message = (y0) value;
            codedOutput.B(fieldNumber, 3);
            message.b(codedOutput);
            codedOutput.B(fieldNumber, 4);
            return;
        }
        codedOutput.B(fieldNumber, fieldType.b);
        switch (fieldType.ordinal()) {
            case 0:
                // Floating values go out as their raw IEEE bit patterns, so NaN payloads and -0.0
                // come through unchanged.
                codedOutput.u(Double.doubleToRawLongBits(((Double) value).doubleValue()));
                return;
            case 1:
                codedOutput.s(Float.floatToRawIntBits(((Float) value).floatValue()));
                return;
            case 2:
                codedOutput.F(((Long) value).longValue());
                return;
            case 3:
                codedOutput.F(((Long) value).longValue());
                return;
            case 4:
                codedOutput.w(((Integer) value).intValue());
                return;
            case 5:
                codedOutput.u(((Long) value).longValue());
                return;
            case 6:
                codedOutput.s(((Integer) value).intValue());
                return;
            case 7:
                // A boolean takes a single byte, 1 for true and 0 for false.
                codedOutput.m(((Boolean) value).booleanValue() ? (byte) 1 : (byte) 0);
                return;
            case 8:
                // Text that is already a ByteString3 is written as is; anything else is cast to
                // String.
                if (value instanceof ByteString3) {
                    codedOutput.q((ByteString3) value);
                    return;
                } else {
                    codedOutput.A((String) value);
                    return;
                }
            case 9:
                ((y0) value).b(codedOutput);
                return;
            case 10:
                y0 message2 = (y0) value;
                // The number that ProtoMessage2.a(null) returns is written with D ahead of the
                // message body.
                codedOutput.D(((ProtoMessage2) message2).a(null));
                message2.b(codedOutput);
                return;
            case 11:
                if (value instanceof ByteString3) {
                    codedOutput.q((ByteString3) value);
                    return;
                }
                // A raw array is written as its length followed by all of its bytes from offset 0;
                // for example, a 3-byte array writes 3 and then the 3 bytes.
                byte[] bytes = (byte[]) value;
                int length = bytes.length;
                codedOutput.D(length);
                codedOutput.n(bytes, 0, length);
                return;
            case 12:
                codedOutput.D(((Integer) value).intValue());
                return;
            case 13:
                codedOutput.w(((Integer) value).intValue());
                return;
            case 14:
                codedOutput.s(((Integer) value).intValue());
                return;
            case 15:
                codedOutput.u(((Long) value).longValue());
                return;
            case 16:
                int intValue = ((Integer) value).intValue();
                // ZigZag mapping keeps small negatives small: -1 becomes (-1)^(-2) = 1, 1 becomes
                // 0^2 = 2, and -2 becomes (-1)^(-4) = 3.
                codedOutput.D((intValue >> 31) ^ (intValue << 1));
                return;
            case 17:
                long longValue = ((Long) value).longValue();
                // Same mapping for 64-bit values; the shift of 63 spreads the sign across every
                // bit of the mask.
                codedOutput.F((longValue >> 63) ^ (longValue << 1));
                return;
            default:
                return;
        }
    }

    @Override // java.lang.Object
    public final Object clone() {
        // The copy gets its own FieldMap from FieldMap.g() and is returned only when both parts of
        // this message's map are empty.
        LiteMessage liteMessage = new LiteMessage();
        FieldMap fieldMap = this.fields;
        if (fieldMap.a.size() <= 0) {
            Iterator iterator = fieldMap.e().iterator();
            if (!iterator.hasNext()) {
                return liteMessage;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() == null) {
                entry.getValue();
                throw null;
            }
            ErrorLogger.h();
            return null;
        }
        Map.Entry first = fieldMap.d(0);
        if (first.getKey() == null) {
            first.getValue();
            throw null;
        }
        ErrorLogger.h();
        return null;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiteMessage)) {
            return false;
        }
        // The immutable flag plays no part; only the field maps are compared.
        return this.fields.equals(((LiteMessage) obj).fields);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.fields.hashCode();
    }
}

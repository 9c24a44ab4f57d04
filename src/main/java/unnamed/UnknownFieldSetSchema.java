/*
 * MessageCodec for the unknown-field part of a message, read from GeneratedMessage.unknownFields,
 * with messageSource serving as the prototype for new instances. Merging is handed to
 * SchemaHelpers.mergeUnknownFields. Size, hash and equality all read only the unknown-field set.
 * makeImmutable clears that set's mutable flag.
 */
package unnamed;

public final class UnknownFieldSetSchema implements MessageCodec {
    public final BrandedRpcHelper messageDefaults;
    public final MessageBase messageSource;

    public UnknownFieldSetSchema(BrandedRpcHelper brandedRpcHelper, MessageBase messageBase) {
        this.messageDefaults = brandedRpcHelper;
        this.messageSource = messageBase;
    }

    @Override
    public final void mergeFrom(Object target, Object source) {
        SchemaHelpers.mergeUnknownFields(this.messageDefaults, target, source);
    }

    @Override
    public final void makeImmutable(Object message) {
        // getClass throws NullPointerException when messageDefaults is null, so later steps never
        // run without it.
        this.messageDefaults.getClass();
        UnknownFieldSet unknownFields = ((GeneratedMessage) message).unknownFields;
        if (unknownFields.isMutable) {
            unknownFields.isMutable = false;
        }
        DialogUtils2.fail(message);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object message) {
        DialogUtils2.fail(message);
        throw null;
    }

    @Override
    public final GeneratedMessage newInstance() {
        MessageBase source = this.messageSource;
        // When the prototype is a GeneratedMessage, it supplies a fresh mutable instance directly.
        return source instanceof GeneratedMessage ? ((GeneratedMessage) source).newMutableInstance() : ((GeneratedBuilder) ((GeneratedMessage) source).dynamicMethod(5)).buildPartial();
    }

    @Override
    public final void writeTo(Object message, StateListEntry writer) {
        DialogUtils2.fail(message);
        throw null;
    }

    @Override
    public final int getSerializedSize(GeneratedMessage generatedMessage) {
        this.messageDefaults.getClass();
        UnknownFieldSet unknownFieldSet = generatedMessage.unknownFields;
        int size = 0;
        int i = unknownFieldSet.memoizedSerializedSize;
        // A memoized size of -1 means not yet computed; any other value is returned as is, and a
        // newly computed total is cached below.
        if (i != -1) {
            return i;
        }
        for (int index = 0; index < unknownFieldSet.count; index++) {
            // Each tag keeps its wire type in the low three bits, so >>> 3 recovers the field
            // number; for example, tag 82 gives field 10.
            int fieldNumber = unknownFieldSet.tags[index] >>> 3;
            // Each entry is sized in the layout of a message-set item: two field-1 tags, a field-2
            // tag followed by the field number as a varint, and the entry's bytes as field 3.
            size += RoomInfo.computeBytesSize(3, (ByteSequence) unknownFieldSet.objects[index]) + RoomInfo.computeTagSize(2) + (RoomInfo.computeTagSize(1) * 2) + RoomInfo.computeUInt32SizeNoTag(fieldNumber);
        }
        unknownFieldSet.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final int hashCode(GeneratedMessage generatedMessage) {
        this.messageDefaults.getClass();
        // Hashing and equality consider only the unknown fields, using UnknownFieldSet's own
        // hashCode and equals.
        return generatedMessage.unknownFields.hashCode();
    }

    @Override
    public final boolean equals(GeneratedMessage generatedMessage, GeneratedMessage generatedMessage2) {
        this.messageDefaults.getClass();
        if (!generatedMessage.unknownFields.equals(generatedMessage2.unknownFields)) {
            return false;
        }
        return true;
    }
}

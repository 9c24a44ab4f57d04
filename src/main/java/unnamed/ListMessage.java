/*
 * A message class holding one list of entries, with a default instance that is created and
 * registered when the class loads and used to create builders. addAllEntries copies the list when
 * it is not mutable, reserves room for the new values and then appends them. dispatchMethod
 * answers numbered requests from the message runtime.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListMessage extends ProtoLite {
    private static final ListMessage DEFAULT_INSTANCE;

    private ProtoList entries;

    public static ListMessageBuilder newBuilder() {
        return (ListMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        ListMessage defaultInstance = new ListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoLite.registerDefaultInstance(ListMessage.class, defaultInstance);
    }

    public ListMessage() {
        entries = ArrayProtoList.EMPTY;
    }

    /** Appends all values to the list; a null value undoes this call's additions. */
    public static void addAllEntries(
            ListMessage instance, ArrayList values) {
        ProtoList list = instance.entries;
        // A list that is not mutable is replaced by a copy with doubled capacity, so 4 entries
        // give a capacity of 8.
        if (!((AbstractProtoList) list).isMutable) {
            int size = list.size();
            instance.entries = list.copyWithCapacity(size + size);
        }
        List target = instance.entries;
        int addCount = values.size();
        if (target instanceof ArrayList) {
            ((ArrayList) target).ensureCapacity(target.size() + addCount);
        } else if (target instanceof ArrayProtoList) {
            ArrayProtoList intArray = (ArrayProtoList) target;
            int required = intArray.count + addCount;
            int oldLength = intArray.elements.length;
            // When the backing array is too small, a non-empty array is grown step by step through
            // MathHelper.grow until it fits, and an empty array gets at least 10 slots, so needing
            // 3 gives 10.
            if (required > oldLength) {
                if (oldLength != 0) {
                    int grown = oldLength;
                    while (grown < required) {
                        grown = MathHelper.grow(grown, 3, 2, 1, 10);
                    }
                    intArray.elements = Arrays.copyOf(intArray.elements, grown);
                } else {
                    intArray.elements = new Object[Math.max(required, 10)];
                }
            }
        }

        int originalSize = target.size();
        int valCount = values.size();
        for (int j = 0; j < valCount; j++) {
            Object value = values.get(j);
            // A null stops the loop. The values this call already added are removed from the end
            // backwards, and the message gives the null's position among the new values, so [a,
            // null] reports index 1 and removes a.
            if (value == null) {
                String msg = "Element at index " + (target.size() - originalSize) + " is null.";
                int end = target.size();
                for (int j2 = end - 1; j2 >= originalSize; j2--) {
                    target.remove(j2);
                }
                BillingResultCallback.fail(msg);
                return;
            } else {
                target.add(value);
            }
        }
    }

    @Override
    public final Object dispatchMethod(int opCode) {
        // Subtracting 1 maps opcode 1 to the byte 1, opcode 3 to the raw message info naming
        // ListEntry, opcode 4 to a new message, opcode 5 to a builder and opcode 6 to the default
        // instance. Any other opcode, including 2, throws.
        switch (opCode - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] info = {"", ListEntry.class};
                return new ProtoRawMessage(
                        DEFAULT_INSTANCE,
                        "", info);
            case 3:
                return new ListMessage();
            case 4:
                return new ListMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

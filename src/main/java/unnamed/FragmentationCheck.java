/*
 * One class serves several roles, and kind selects the behavior. Kinds 0 and 1 give toString
 * labels, kind 7 makes invoke call onStateChanged, and any other kind calls onValueChanged. Two
 * constructors parse a frame unit to set expected: they copy at most four bytes from the unit's
 * buffer and walk its leading bits. Flags on the given stream header decide which fields are
 * present, and the constructors throw the matching unsupported-header exception when those flags
 * describe a layout they do not handle. The four static instances cover kinds 0 and 1 with each
 * value of expected.
 */
package unnamed;

import android.os.Looper;

import java.nio.ByteBuffer;

public final class FragmentationCheck implements Expectation, Component, ListenerCall {

    public static final FragmentationCheck FRAG_TYPE0_TRUE = new FragmentationCheck(0, true);
    public static final FragmentationCheck FRAG_TYPE0_FALSE = new FragmentationCheck(0, false);
    public static final FragmentationCheck FRAG_TYPE1_TRUE = new FragmentationCheck(1, true);
    public static final FragmentationCheck FRAG_TYPE1_FALSE = new FragmentationCheck(1, false);
    /**
     * Chooses the branch taken in toString and invoke; it is fixed at construction.
     */
    public final int kind;
    /**
     * Stays false when the constructor used does not assign it.
     */
    public boolean expected;

    public void setExpected(boolean z) {
        if (this.expected == z) {
            return;
        }
        this.expected = z;
    }

    @Override
    public final String toString() {
        // Kinds 0 and 1 yield the same text; every other kind falls back to Object.toString.
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("IncorrectFragmentation{expected=");
                sb.append(!this.expected);
                sb.append("}");
                return sb.toString();
            case 1:
                return "IncorrectFragmentation{expected=" + (!this.expected) + "}";
            default:
                return super.toString();
        }
    }

    public FragmentationCheck(StreamHeader2 streamHeader2, ElementEntry elementEntry) throws UnsupportedHeaderException2 {
        boolean z;
        this.kind = 11;
        int type = elementEntry.type;
        ByteBuffer byteBuffer = elementEntry.data;
        // Only unit types 6 and 3 are accepted.
        ViewHelper.checkArgument(type == 6 || type == 3);
        byte[] bArr = new byte[Math.min(4, byteBuffer.remaining())];
        // Copying through a read-only view leaves the unit's own buffer position unchanged; a unit
        // shorter than four bytes gives a shorter array.
        byteBuffer.asReadOnlyBuffer().get(bArr);
        BitReader2 bitReader2 = new BitReader2(bArr, bArr.length);
        if (streamHeader2.reducedHeader) {
            throw new UnsupportedHeaderException2();
        }
        // A set first bit ends parsing with expected false.
        if (bitReader2.readBit()) {
            this.expected = false;
            return;
        }
        // A 2-bit value and a flag follow; a clear flag gives expected true.
        int readBits = bitReader2.readBits(2);
        boolean readBit = bitReader2.readBit();
        if (!streamHeader2.timingInfoPresent) {
            if (readBit) {
                boolean z2 = false;
                // z is true without reading a bit when the 2-bit value is 3 or 0; otherwise it
                // comes from the next bit.
                if (readBits == 3) {
                    z = true;
                } else {
                    z = readBits == 0 ? true : bitReader2.readBit();
                }
                bitReader2.skipBit();
                if (!streamHeader2.screenToolsAllowed) {
                    throw new UnsupportedHeaderException2();
                } else if (bitReader2.readBit()) {
                    if (streamHeader2.integerMvAllowed) {
                        bitReader2.skipBit();
                    } else {
                        throw new UnsupportedHeaderException2();
                    }
                }
                // Present frame ids make the constructor throw; otherwise it skips one bit unless
                // the value is 3, then orderHintBits bits, then three more unless the value is 2
                // or 0 or z is set.
                if (!streamHeader2.frameIdsPresent) {
                    if (readBits != 3) {
                        bitReader2.skipBit();
                    }
                    bitReader2.skipBits(streamHeader2.orderHintBits);
                    if (!(readBits == 2 || readBits == 0 || z)) {
                        bitReader2.skipBits(3);
                    }
                    // Values 3 and 0 give expected true; others read 8 bits and set expected when
                    // any is nonzero, e.g. value 1 followed by 0x00 gives false and by 0x04 gives
                    // true.
                    if (readBits != 3) {
                        if (readBits != 0) {
                            z2 = bitReader2.readBits(8) != 0;
                            this.expected = z2;
                            return;
                        }
                    }
                    z2 = true;
                    this.expected = z2;
                    return;
                }
                throw new UnsupportedHeaderException2();
            }
            this.expected = true;
            return;
        }
        throw new UnsupportedHeaderException2();
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            // Kind 7 reports through onStateChanged; every other kind uses onValueChanged.
            case 7:
                ((StateListener) obj).onStateChanged(this.expected);
                return;
            default:
                ((StateListener) obj).onValueChanged(this.expected);
                return;
        }
    }

    public FragmentationCheck(int i, boolean z) {
        this.kind = i;
        this.expected = z;
    }

    public FragmentationCheck(int i) {
        this.kind = i;
    }

    /**
     * Same parse as the constructor above, but on StreamHeader and FrameUnit with kind 3.
     */
    public FragmentationCheck(StreamHeader streamHeader, FrameUnit frameUnit) throws UnsupportedHeaderException {
        boolean z;
        this.kind = 3;
        int i = frameUnit.type;
        ByteBuffer byteBuffer = frameUnit.data;
        Preconditions.checkArgument(i == 6 || i == 3);
        byte[] bArr = new byte[Math.min(4, byteBuffer.remaining())];
        byteBuffer.asReadOnlyBuffer().get(bArr);
        BitReader bitReader = new BitReader(bArr, bArr.length);
        if (streamHeader.reducedHeader) {
            throw new UnsupportedHeaderException();
        } else if (bitReader.readBit()) {
            this.expected = false;
        } else {
            int readBits = bitReader.readBits(2);
            boolean readBit = bitReader.readBit();
            if (streamHeader.timingInfoPresent) {
                throw new UnsupportedHeaderException();
            } else if (!readBit) {
                this.expected = true;
            } else {
                boolean z2 = false;
                if (readBits == 3) {
                    z = true;
                } else {
                    z = readBits == 0 ? true : bitReader.readBit();
                }
                bitReader.skipBit();
                if (!streamHeader.screenToolsAllowed) {
                    throw new UnsupportedHeaderException();
                } else if (bitReader.readBit()) {
                    if (streamHeader.integerMvAllowed) {
                        bitReader.skipBit();
                    } else {
                        throw new UnsupportedHeaderException();
                    }
                }
                if (!streamHeader.frameIdsPresent) {
                    if (readBits != 3) {
                        bitReader.skipBit();
                    }
                    bitReader.skipBits(streamHeader.orderHintBits);
                    if (!(readBits == 2 || readBits == 0 || z)) {
                        bitReader.skipBits(3);
                    }
                    if (readBits != 3) {
                        if (readBits != 0) {
                            z2 = bitReader.readBits(8) != 0;
                            this.expected = z2;
                            return;
                        }
                    }
                    z2 = true;
                    this.expected = z2;
                    return;
                }
                throw new UnsupportedHeaderException();
            }
        }
    }

    /**
     * Uses kind 6, which both toString and invoke handle in their default cases.
     */
    public FragmentationCheck(ThemedActivity themedActivity, Looper looper, HandlerFactory handlerFactory) {
        this.kind = 6;
        new FeatureFlags(themedActivity.getApplicationContext());
        handlerFactory.createHandler(looper, null);
        handlerFactory.createHandler(Looper.getMainLooper(), null);
    }
}

/*
 * Base64-style encoder over a caller-supplied 64-character alphabet, padded with '='. encodeBlock
 * turns each full 3-byte group into four alphabet characters itself and passes any 1- or 2-byte
 * tail to the inherited encodeChunk.
 */
package unnamed;

import java.io.IOException;

public final class CustomBase64Encoder extends StandardEncoding {
    public CustomBase64Encoder(final String name, final String alphabetChars) {
        super(new EncodingAlphabet(name, alphabetChars.toCharArray()), (Character)'=');
        final char[] chars = alphabetChars.toCharArray();
        // Exactly 64 characters are needed because each output character carries 6 bits.
        if (chars.length != 64) {
            NullCheckHelper.throwIllegalArgument();
            throw null;
        }
    }
    
    @Override
    public final void encodeBlock(final StringBuilder sb, final byte[] array, int length) throws IOException {
        Checks.checkPositionRange(0, length, array.length);
        int offset = 0;
        int remaining = length;
        while (remaining >= 3) {
            // Example: bytes 0x4D 0x61 0x6E pack to 0x4D616E, whose 6-bit slices are 19, 22, 5 and
            // 46, the alphabet indices appended below.
            final int chunk = (array[offset] & 0xFF) << 16 | (array[offset + 1] & 0xFF) << 8 | (array[offset + 2] & 0xFF);
            final EncodingAlphabet alphabet = this.alphabet;
            final char[] chars1 = alphabet.chars;
            final char[] chars2 = alphabet.chars;
            sb.append(chars1[chunk >>> 18]);
            sb.append(chars2[chunk >>> 12 & 0x3F]);
            sb.append(chars2[chunk >>> 6 & 0x3F]);
            sb.append(chars2[chunk & 0x3F]);
            offset += 3;
            remaining -= 3;
        }
        // With length 7 the loop consumes 6 bytes, and encodeChunk gets offset 6 and a count of
        // one byte.
        if (offset < length) {
            this.encodeChunk(offset, length - offset, sb, array);
        }
    }
}

/*
 * Derives a 32-byte subkey from a key and nonce with the HChaCha20 construction. deriveSubkey
 * turns both byte arrays into little-endian words. hChaCha20Block lays them into a 16-word state
 * and runs doubleRounds, which applies quarterRound's add-xor-rotate mixing to four words at a
 * time. Words 0 to 3 and 12 to 15 of the mixed state become the result, which deriveSubkey writes
 * back as little-endian bytes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

public abstract class ChaCha20 {

    public static final int[] CONSTANTS = toIntArray(new byte[]{});

    public static byte[] deriveSubkey(byte[] key, byte[] nonce) {
        int[] subkey = hChaCha20Block(toIntArray(key), toIntArray(nonce));
        // The byte order is set before asIntBuffer because the int view takes the order the buffer
        // has when the view is created; the 8 words give 32 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(subkey.length * 4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.asIntBuffer().put(subkey);
        return buffer.array();
    }

    public static int[] hChaCha20Block(int[] key, int[] nonce) {
        int[] state = new int[16];

        System.arraycopy(CONSTANTS, 0, state, 0, CONSTANTS.length);
        // The key must hold at least 8 words and the nonce at least 4, or arraycopy throws.
        System.arraycopy(key, 0, state, CONSTANTS.length, 8);
        System.arraycopy(nonce, 0, state, 12, 4);

        doubleRounds(state);

        // No input words are added back after the rounds; words 12 to 15 are moved next to words 0
        // to 3 so that the first 8 words form the output.
        state[4] = state[12];
        state[5] = state[13];
        state[6] = state[14];
        state[7] = state[15];

        return Arrays.copyOf(state, 8);
    }

    public static void doubleRounds(int[] state) {
        // Ten passes of four column rounds and four diagonal rounds give 20 rounds.
        for (int i = 0; i < 10; i++) {
            quarterRound(0, 4, 8, 12, state);
            quarterRound(1, 5, 9, 13, state);
            quarterRound(2, 6, 10, 14, state);
            quarterRound(3, 7, 11, 15, state);
            quarterRound(0, 5, 10, 15, state);
            quarterRound(1, 6, 11, 12, state);
            quarterRound(2, 7, 8, 13, state);
            quarterRound(3, 4, 9, 14, state);
        }
    }

    public static void quarterRound(final int a, final int b, final int c, final int d, int[] x) {
        // Additions wrap modulo 2^32 through int overflow.
        x[a] += x[b];
        x[d] = Integer.rotateLeft(x[d] ^ x[a], 16);
        x[c] += x[d];
        x[b] = Integer.rotateLeft(x[b] ^ x[c], 12);
        x[a] += x[b];
        x[d] = Integer.rotateLeft(x[d] ^ x[a], 8);
        x[c] += x[d];
        x[b] = Integer.rotateLeft(x[b] ^ x[c], 7);
    }

    public static int[] toIntArray(byte[] bytes) {
        // The length must be a multiple of 4: 12 bytes give 3 words, while 10 bytes report an
        // error and return null.
        if ((bytes.length & 3) == 0) {
            ByteBuffer input = ByteBuffer.wrap(bytes);
            input.order(ByteOrder.LITTLE_ENDIAN);
            IntBuffer ints = input.asIntBuffer();
            int[] ret = new int[ints.remaining()];
            ints.get(ret);
            return ret;
        } else {
            Logger2.reportError("invalid input length");
            return null;
        }
    }
}

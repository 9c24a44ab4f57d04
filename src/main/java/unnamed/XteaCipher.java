/*
 * Encrypts one 64-bit block with a key of four ints. The block's first half comes from left and
 * the second half is passed to encryptBlock, and the result is written big-endian into eight
 * bytes.
 */
package unnamed;

public final class XteaCipher {
	public static final int[] EMPTY = new int[0];

	public int left;
	public int[] key;

	public XteaCipher(int[] key, int left) {
		// A key of any length other than four ints throws IllegalArgumentException.
		if (key.length != 4) {
			throw new IllegalArgumentException(StringDecoder.decode("") + key.length + StringDecoder.decode(""));
		} else {
			this.left = left;
			this.key = key;
		}
	}

	// XTEA-style rounds with a non-standard delta; the loop ends once the running sum
	// reaches its value after 32 rounds.
	public void encryptBlock(byte[] out, int right) {
		int v0 = this.left;
		int v1 = right;
		int sum = 0;

		while (sum != -64255200) {
			int[] key = this.key;
			v0 += (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ (sum + key[sum & 3]);
			sum += 1340169305;
			v1 += (key[(sum >>> 11) & 3] + sum) ^ (((v0 << 4) ^ (v0 >>> 5)) + v0);
		}

		// out needs at least 8 bytes: v0 fills 0 to 3 and v1 fills 4 to 7, most significant byte
		// first.
		out[0] = (byte) (v0 >> 24);
		out[1] = (byte) (((v0 >> 16) & 255) << 24 >> 24);
		out[2] = (byte) (((v0 >> 8) & 255) << 24 >> 24);
		out[3] = (byte) ((v0 & 255) << 24 >> 24);
		out[4] = (byte) (v1 >> 24);
		out[5] = (byte) (((v1 >> 16) & 255) << 24 >> 24);
		out[6] = (byte) (((v1 >> 8) & 255) << 24 >> 24);
		out[7] = (byte) ((v1 & 255) << 24 >> 24);
	}

	/**
	 * Leaves left at 0 and key null; key must be assigned before encryptBlock is called.
	 */
	public XteaCipher() {
	}
}

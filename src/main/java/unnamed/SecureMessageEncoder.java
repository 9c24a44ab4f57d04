/*
 * Turns byte data into fixed 256-byte encoded blocks. init must succeed first, since it sets the
 * SecureRandom used for padding and the MD5 digest used by hash. buildRequest stores the MD5 of
 * the whole input in a SettingsMessage4 builder, cuts the input into chunks of at most 255 bytes
 * and adds each chunk's encodePayload result as a block. encodePayload writes a length byte, the
 * data and random padding, and can put a hash first. It then applies 12 CipherRound transforms
 * and, when a key is given, XORs an RC4 keystream over the result.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

public final class SecureMessageEncoder {
    public SecureRandom random;
    public MessageDigest digest;
    public boolean initialized = false;
    public final Object lock = new Object();
    public final ErrorLogger provider;

    public SecureMessageEncoder(ErrorLogger provider) {
        this.provider = provider;
    }

    public final void init() {
        boolean done;
        // The flag is read under this object's monitor so that a completed init returns early.
        synchronized (this) {
            done = this.initialized;
        }
        if (done) {
            return;
        }

        SecureRandom secureRandom = new SecureRandom();
        synchronized (this) {
            TraceSpan span = this.provider.startSpan(202);
            try {
                span.begin();
                this.random = secureRandom;
                this.digest = MessageDigest.getInstance("MD5");
                this.initialized = true;
            } catch (NoSuchAlgorithmException e) {
                span.recordError(e);
            } catch (Throwable e) {
                span.recordError(e);
                throw e;
            } finally {
                span.end();
            }
        }
    }

    public final byte[] encodePayload(String key, boolean withHash, byte[] data) {
        int length = data.length;
        int capacity;
        // With the hash, capacity is 239, so 1 length byte plus 239 bytes plus the 16-byte MD5
        // fill exactly 256 bytes; without it, 1 plus 255 is 256.
        if (true == withHash) {
            capacity = 255 - 16;
        } else {
            capacity = 255;
        }

        Preconditions2.checkArgument(length <= capacity);
        // Layout: one length byte, the data, then random padding up to the capacity
        ByteBuffer buffer = ByteBuffer.allocate(capacity + 1).put((byte) length);
        if (length < capacity) {
            byte[] padding = new byte[capacity - length];
            this.random.nextBytes(padding);
            // For example, 10 bytes of data with capacity 255 get 245 random bytes appended,
            // filling the buffer after the length byte.
            byte[] padded = Arrays.copyOf(data, length + padding.length);
            System.arraycopy(padding, 0, padded, length, padding.length);
            data = padded;
        }

        data = buffer.put(data).array();
        if (withHash) {
            data = ByteBuffer.allocate(256).put(this.hash(data)).put(data).array();
        }

        byte[] output = new byte[256];
        // The 12 rounds taken from TaskTable(1) each read data and write into output.
        CipherRound[] rounds = (CipherRound[]) new TaskTable(1).tasks;
        for (int round = 0; round < 12; round++) {
            rounds[round].transform(data, output);
        }

        if (!FontFileUtils.isNullOrEmpty(key)) {
            byte[] seed;
            // Only the first 32 characters of the key are UTF-8 encoded as the seed; an empty or
            // null key leaves output as the rounds produced it.
            if (key.length() > 32) {
                seed = key.substring(0, 32).getBytes(StandardCharsets.UTF_8);
            } else {
                seed = key.getBytes(StandardCharsets.UTF_8);
            }

            // RC4 keystream, keyed with at most 32 characters of the key, xored over the output
            RC4State state = new RC4State(seed, 0);
            int i = 0;
            int j = 0;
            for (int n = 0; n < 256; n++) {
                i = i + 1 & 0xff;
                byte[] box = state.box;
                byte swap = box[i];
                // The masks keep i and j in 0 to 255 even though box bytes are signed.
                j = j + swap & 0xff;
                box[i] = box[j];
                box[j] = swap;
                byte plain = output[n];
                output[n] = (byte) (box[box[i] + swap & 0xff] ^ plain);
            }
        }

        return output;
    }

    public final byte[] hash(byte[] data) {
        // The shared MessageDigest holds state between update and digest, so the calls are
        // serialized on lock.
        synchronized (lock) {
            digest.reset();
            digest.update(data);
            return digest.digest();
        }
    }

    public final RequestBuilder buildRequest(String key, byte[] data) {
        RequestBuilder request = SettingsMessage4.newBuilder();
        byte[] digestBytes = this.hash(data);
        p59 digestString = r59.t(digestBytes, 0, digestBytes.length);
        request.b();
        ((SettingsMessage4) request.b).setDigest(digestString);

        // Split the data into chunks of at most 255 bytes
        ArrayList<byte[]> chunks = new ArrayList<>();
        int index = 0;
        while (true) {
            int end = data.length;
            // The chunk count is (length - 1) / 255 + 1, so 600 bytes give 3 chunks of 255, 255
            // and 90 bytes. Empty data gives one empty chunk, which encodes as pure padding.
            if (index >= (end - 1) / 255 + 1) {
                break;
            }
            int start = index * 255;
            int limit = start + 255;
            if (end > limit) {
                end = limit;
            }
            chunks.add(Arrays.copyOfRange(data, start, end));
            index++;
        }

        for (byte[] chunk : chunks) {
            // Blocks are encoded without the hash prefix; the whole input's digest is already set
            // on the request.
            p59 block = r59.t(this.encodePayload(key, false, chunk), 0, 256);
            request.b();
            ((SettingsMessage4) request.b).addBlock(block);
        }

        return request;
    }
}

/*
 * Decodes GIF images that come as an InputStream. handles accepts a stream only when the DISABLED
 * option is false and the header parsers detect the GIF type. decode reads the whole stream into
 * memory and passes the bytes, wrapped in a ByteBuffer, to the buffer decoder.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class GifStreamDecoder implements ResourceDecoder2 {
    public final BufferGifDecoder decoder;
    public final ByteArrayPool arrayPool;
    public final ArrayList parsers;

    public GifStreamDecoder(ArrayList list, BufferGifDecoder bufferDecoder, ByteArrayPool pool) {
        this.parsers = list;
        this.decoder = bufferDecoder;
        this.arrayPool = pool;
    }

    @Override
    public final boolean handles(Object obj, LoadOptions2 options) {
        InputStream inputStream = (InputStream) obj;
        return !((Boolean) options.get(GifDecodeOptions.DISABLED)).booleanValue() && PermissionPrompts.getImageType(this.parsers, inputStream, this.arrayPool) == ImageHeaderParser$ImageType.GIF;
    }

    @Override
    public final DecodedResource decode(Object obj, int width, int height, LoadOptions2 options) {
        InputStream inputStream = (InputStream) obj;
        // The stream is read in 16384-byte chunks into a buffer that grows as needed, so the whole
        // image sits in memory before decoding.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        byte[] byteArrayA = null;
        try {
            byte[] chunk = new byte[16384];
            while (true) {
                int read = inputStream.read(chunk);
                // read returns -1 only at end of stream. A read of 0 bytes just goes round the
                // loop again.
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(chunk, 0, read);
            }
            byteArrayOutputStream.flush();
            byteArrayA = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // Level 5 is Log.WARN, so the warning is written only when that tag allows warnings.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            byteArrayA = null;
        }
        if (byteArrayA == null) {
            // On a read failure this returns null instead of throwing, and no partial data is
            // decoded.
            return null;
        }
        ByteBuffer byteBufferWrap = ByteBuffer.wrap(byteArrayA);
        return this.decoder.decode(byteBufferWrap, width, height, options);
    }
}

/*
 * Decodes an image from an InputStream by buffering it into a ByteBuffer, then passes an
 * ImageDecoder source to bitmapPool.decode with the two size arguments and the options. a accepts
 * any stream when useParsers is false; otherwise it accepts only when a pool exists and the
 * parsers report a known header type. b copies the stream through pooled 16384-byte arrays when
 * useParsers is set and a pool exists, and otherwise uses ByteBufferPool.fromStream.
 */
package unnamed;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class StreamBitmapDecoder implements xr3 {
    public final hh2 byteArrayPool;
    public final ResourceDecoderImpl bitmapPool = new ResourceDecoderImpl(0);
    public final ArrayList parsers;
    public final boolean useHeap;
    public final boolean useParsers;

    public StreamBitmapDecoder(ArrayList list, boolean z, hh2 arrayPool, boolean z2) {
        this.parsers = list;
        this.useHeap = z;
        this.byteArrayPool = arrayPool;
        this.useParsers = z2;
    }

    @Override
    public final boolean a(Object obj, LoadOptions2 options) {
        if (!this.useParsers) {
            return true;
        }
        hh2 arrayPool = this.byteArrayPool;
        if (arrayPool != null) {
            return PermissionPrompts.getImageType(this.parsers, (InputStream) obj, arrayPool) != ImageHeaderParser$ImageType.UNKNOWN;
        }
        return false;
    }

    @Override
    public final ur3 b(Object obj, int i, int i2, LoadOptions2 options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        ByteBuffer byteBuffer;
        hh2 arrayPool = this.byteArrayPool;
        if (this.useParsers && arrayPool != null) {
            AtomicReference bufferRef = ByteBufferPool.bufferRef;
            ArrayList arrayList = new ArrayList();
            int inMemoryCacheSize = 0;
            byte[] pendingChunk = null;
            boolean copied = false;
            try {
                // Read the whole stream into pooled 16 KiB chunks
                while (true) {
                    byte[] bArr = (byte[]) arrayPool.c(16384, byte[].class);
                    pendingChunk = bArr;
                    int bytesRead = 0;
                    // Fills the array until it is full or read returns -1. For example, a
                    // 40000-byte stream gives chunks of 16384, 16384 and 7232 bytes, and the short
                    // last chunk ends the outer loop.
                    while (bytesRead < 16384) {
                        int read = inputStream.read(bArr, bytesRead, 16384 - bytesRead);
                        if (read == -1) {
                            break;
                        }
                        bytesRead += read;
                    }
                    if (bytesRead != 0) {
                        arrayList.add(bArr);
                        inMemoryCacheSize += bytesRead;
                    } else {
                        arrayPool.g(bArr);
                    }
                    // Cleared once the array is kept or handed back, so the finally block never
                    // returns it a second time.
                    pendingChunk = null;
                    if (bytesRead < 16384) {
                        break;
                    }
                }
                // Sized to the exact byte total, on the heap or as a direct buffer depending on
                // useHeap.
                ByteBuffer byteBufferFromPool = this.useHeap ? ByteBuffer.allocate(inMemoryCacheSize) : ByteBuffer.allocateDirect(inMemoryCacheSize);
                int size2 = arrayList.size();
                int chunkIndex = 0;
                while (chunkIndex < size2) {
                    byte[] bArr2 = (byte[]) arrayList.get(chunkIndex);
                    chunkIndex++;
                    // Every chunk but the last is full, so min copies 16384 each time until the
                    // remainder; in the 40000-byte example the copies are 16384, 16384 and 7232.
                    int iMin = Math.min(inMemoryCacheSize, 16384);
                    byteBufferFromPool.put(bArr2, 0, iMin);
                    inMemoryCacheSize -= iMin;
                    arrayPool.g(bArr2);
                }
                arrayList.clear();
                // Records that every array has already gone back to the pool, so the finally block
                // does not return them again.
                copied = true;
                byteBuffer = ByteBufferPool.rewind(byteBufferFromPool);
            } finally {
                // On failure, hand every chunk still held back to the pool
                if (!copied) {
                    if (pendingChunk != null) {
                        arrayPool.g(pendingChunk);
                    }
                    int size = arrayList.size();
                    int index = 0;
                    while (index < size) {
                        arrayPool.g((byte[]) arrayList.get(index));
                        index++;
                    }
                }
            }
        } else {
            byteBuffer = ByteBufferPool.fromStream(inputStream, this.useHeap);
        }
        return this.bitmapPool.decode(ImageDecoder.createSource(byteBuffer), i, i2, options);
    }
}

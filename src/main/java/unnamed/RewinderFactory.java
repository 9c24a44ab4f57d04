package unnamed;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.nio.ByteBuffer;

/**
 * Picks the rewinder for a data type by kind. Kind 0 wraps a ByteBuffer in BufferRewinder, kind 1
 * wraps any object in ValueHolder2, and every other kind wraps a ParcelFileDescriptor with Glide's
 * ParcelFileDescriptorRewinder.
 */
public final class RewinderFactory implements RewinderSource {
    public final int kind;

    public RewinderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Class getDataClass() {
        int i = this.kind;
        if (i == 0) {
            return ByteBuffer.class;
        }
        if (i == 1) {
            // Kind 1 has no data class to report, so asking for it throws, while build still
            // accepts any object for that kind.
            throw new UnsupportedOperationException("Not implemented");
        }
        return ParcelFileDescriptor.class;
    }

    @Override
    public final Recyclable build(Object obj) {
        int i = this.kind;
        if (i == 0) {
            ByteBuffer byteBuffer = (ByteBuffer) obj;
            return new BufferRewinder(byteBuffer);
        }
        // Every kind other than 0 and 1 casts its input to ParcelFileDescriptor, so other data
        // throws ClassCastException.
        if (i != 1) {
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
            return new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }
        return new ValueHolder2(obj);
    }
}

/*
 * Recognizes one still-image container and hands all real parsing to a RawAudioExtractor built
 * with the matching image MIME type. In sniff, variant 0 checks for an AVIF "ftyp" box and every
 * other variant checks for a WebP RIFF header. Both checks reuse one four-byte scratch buffer and
 * only peek at the input. init, seek and read forward to the delegate unchanged on every branch.
 */
package unnamed;

import java.io.IOException;

public final class AvifWebpExtractor implements Extractor2 {

    public final int variant;

    public final RawAudioExtractor delegate;
    /**
     * Four bytes is enough because every field compared in sniff is four bytes long, and each peek
     * refills the same array.
     */
    public final dx7 scratch;
/**
 * Variant 1 gives the delegate the WebP MIME type, and every other value gives it the AVIF type.
 */
public AvifWebpExtractor(int variant) {
    this.variant = variant;
    switch (variant) {
        case 1:
            delegate = new RawAudioExtractor(-1,-1, "image/webp");
            scratch = new dx7(4);
            break;

        default:
            delegate = new RawAudioExtractor(-1,-1, "image/avif");
            scratch = new dx7(4);
            break;
    }

    }

@Override
    public final boolean sniff(rs5 input) throws IOException {
        int i = variant;
    switch (i) {
        case 0: {
            // box size, then an "ftyp" box with the "avif" brand
            PeekableInput peekable = (PeekableInput) input;
            // The leading box size is skipped without being checked, so a box of any size is
            // accepted as long as the type and brand match.
            peekable.advancePeek(4, false);
            scratch.y(4);
            peekable.peekFully(scratch.a, 0, 4, false);
            // Only when the type matches is a second field peeked, so a mismatch costs a single
            // four-byte peek.
            if (scratch.P() == 1718909296L) {
                scratch.y(4);
                peekable.peekFully(scratch.a, 0, 4, false);
                if (scratch.P() == 1635150182L) {
                    return true;
                }
            }
            return false;
        }
        default: {
            // "RIFF" header, chunk size, then "WEBP"
            scratch.y(4);
            byte[] bArr = scratch.a;
            PeekableInput peekable = (PeekableInput) input;
            peekable.peekFully(bArr, 0, 4, false);
            if (scratch.P() == 1380533830L) {
                // This skips the RIFF chunk size so that the next peek lands on the form type.
                peekable.advancePeek(4, false);
                scratch.y(4);
                peekable.peekFully(scratch.a, 0, 4, false);
                if (scratch.P() == 1464156752L) {
                    return true;
                }
            }
            return false;
        }
    }
    }

@Override
    public final void init(ts5 output) {
        int i = variant;
        switch (i) {
        case 0:
            delegate.init(output);
            break;
        default:
            delegate.init(output);
            break;
    }
    }

    private final void clearStateA() {
    }

    private final void clearStateB() {
    }

@Override
    public final void seek(long offset, long timeUs) {
    int i = variant;
        switch (i) {
        case 0:
            delegate.seek(offset, timeUs);
            break;
        default:
            delegate.seek(offset, timeUs);
            break;
    }
    }

/**
 * The delegate's result code is passed back unchanged for either variant.
 */
@Override
    public final int read(rs5 input, DurationProbe seekPosition) throws IOException {
    int i = variant;
    switch (i) {
    case 0:
        return delegate.read(input, seekPosition);
        default:
        return delegate.read(input, seekPosition);
    }

    }

/**
 * Release leaves the delegate untouched.
 */
@Override
    public final void release() {
    int i = variant;
    }
}

/*
 * Wraps a decoder IllegalStateException with a message naming the codec (the text "null" when
 * codecInfo is null), and records the MediaCodec.CodecException error code, or 0 for any other
 * exception.
 */
package unnamed;

import android.media.MediaCodec;

public class DecoderException extends BaseDecoderException {
    public final int errorCode;
    public DecoderException(IllegalStateException e, DecoderCodecInfo codecInfo) {
        super("Decoder failed: " + (codecInfo == null ? null : codecInfo.name), e);

        if (e instanceof MediaCodec.CodecException) {
            MediaCodec.CodecException codecException = (MediaCodec.CodecException) e;
            codecException.getDiagnosticInfo();
        }
        errorCode =
          e instanceof MediaCodec.CodecException ? ((MediaCodec.CodecException) e).getErrorCode() : 0;
    }
}

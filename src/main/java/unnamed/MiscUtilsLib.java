package unnamed;

/**
 * A library constant that R8 merged into MiscUtils: the pool of a component value factory. No app
 * code reads it, so this file stays out of the build (.ci/left-out.txt).
 */
public final class MiscUtilsLib {
    public static final ComponentValueFactory pool;

    static {
        pool = new ComponentValueFactory(15);
    }

    // kotlinx-coroutines-guava's Deferred.asListenableFuture, also merged into MiscUtils; no app code calls it.
    /**
     * The completer and result reference each other. The class tag is replaced by the string tag
     * only after the handler is registered. If registration throws, the returned future fails with
     * that exception.
     */
    public static SafeFuture deferredToListenableFuture(kotlinx.coroutines.Deferred deferred) {
        FutureCompleter completer = new FutureCompleter();
        androidx.concurrent.futures.ResolvableFuture syntheticFuture = androidx.concurrent.futures.ResolvableFuture.create();
        completer.attachedFuture = syntheticFuture;
        SafeFuture result = new SafeFuture(completer);
        completer.future = result;
        completer.tag = StringUtils.class;
        try {
            deferred.invokeOnCompletion(new DeferredCompletionHandler(0, completer, deferred));
            completer.tag = "Deferred.asListenableFuture";
        } catch (Exception e) {
            result.delegate.setException(e);
        }
        return result;
    }

    /**
     * getClass() makes a null argument throw at once. Combined image-or-video media maps to null,
     * and any other subtype throws EncodingException.
     */
    public static String getMimeType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType) {
        mediaType.getClass();
        if (mediaType instanceof androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly) {
            return "image/*";
        }
        if (mediaType instanceof androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly) {
            return "video/*";
        }
        if (mediaType instanceof androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo) {
            return null;
        }
        throw new EncodingException(5, (byte) 0);
    }

    /**
     * An IOException from the Appendable is wrapped in EncodingException(6). Every mode other than
     * 0 assumes a StringBuilder output.
     */
    public final MiscUtils appendChar(char c) {
        switch (this.mode) {
            case 0:
                try {
                    this.output.append(c);
                    break;
                } catch (IOException e) {
                    throw new EncodingException(6, e);
                }
            default:
                ((StringBuilder) this.output).append(c);
                break;
        }
        return this;
    }

    public final MiscUtils appendString(String str) {
        switch (this.mode) {
            case 0:
                try {
                    this.output.append(str);
                    break;
                } catch (IOException e) {
                    throw new EncodingException(6, e);
                }
            default:
                ((StringBuilder) this.output).append((CharSequence) str);
                break;
        }
        return this;
    }
}

/*
 * Groups unrelated static helpers behind one abstract base. It holds bit-level parsers for an
 * audio stream's headers that read fields in a fixed order from a shared BitReader2, and a
 * byte-array image decoder that downsamples and rotates. It also holds a small JSON file cache in
 * an "instrument" folder with a routine that posts collected entries, a stack check for
 * com.facebook and com.meta frames, per-activity layout listeners kept in a static map, a
 * continuation resume and a MIME type choice. The parsers must be called in stream order because
 * each consumes bits the next expects. Subclasses pick a kind, which only alters toString, and
 * implement five abstract item operations.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.util.SuperFeedUtils;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library members that R8 merged under this name: audio stream header parsing, an image decoder,
 * the Facebook SDK's instrumentation cache and codeless layout listeners, a coroutine resume, a
 * mime type pick and an atomic helper's abstract operations. Only the libraries use them; the
 * real libraries serve them, so this file stays out of the build (.ci/left-out.txt).
 * The app's own part that shared the name is AppHelpers.
 */
public abstract class AppUtils {

    /**
     * Set once in the constructor; toString treats 7 as the one case that returns a logger tag,
     * and every other value falls back to Object.toString.
     */
    public final int kind;

    public AppUtils(int i) {
        this.kind = i;
    }

    /**
     * Consumes a channel configuration block in strict field order, so every skipBits width must
     * match the stream layout or later fields are misread. The only output is
     * audioInfo.channelCount, written as the 6-bit value plus one, so a read of 5 gives 6. With
     * several elements the last one carrying the downmix flag wins, and when none sets it the
     * count is left unchanged.
     */
    public static void parseChannelConfig(BitReader2 reader, AudioInfo audioInfo) throws FontException {
        reader.skipBits(2);
        boolean hasChannelPairElement = reader.readBoolean();
        int numElements = reader.readBits(8);

        for (int i = 0; i < numElements; i++) {
            reader.skipBits(2);
            if (reader.readBoolean()) {
                reader.skipBits(5);
            }
            
            // When the flag read before the loop is set, each element is a fixed 24-bit skip and
            // no channel count is taken from it.
            if (hasChannelPairElement) {
                reader.skipBits(24);
            } else {
                boolean hasDownmix = reader.readBoolean();
                if (hasDownmix) {
                    boolean hasFmt = reader.readBoolean();
                    if (!hasFmt) {
                        reader.skipBits(4);
                    }
                    audioInfo.channelCount = reader.readBits(6) + 1;
                }
                reader.skipBits(4);
            }
        }
        
        // After all elements, an optional trailer may end with a language tag whose length is
        // checked by skipLanguageTagBytes.
        boolean hasSurroundDownmix = reader.readBoolean();
        if (hasSurroundDownmix) {
            reader.skipBits(3);
            boolean hasLfeDownmix = reader.readBoolean();
            if (hasLfeDownmix) {
                skipLanguageTagBytes(reader);
            }
        }
    }

    /**
     * Reads a 6-bit byte count and skips that many bytes, for example 5 skips 40 bits; counts 0, 1
     * and 43 to 63 throw FontException before anything is skipped.
     */
    public static void skipLanguageTagBytes(BitReader2 reader) throws FontException {
        int bytes = reader.readBits(6);
        if (bytes < 2 || bytes > 42) {
            throw FontException.create(String.format("Invalid language tag bytes number: %d. Must be between 2 and 42.", Integer.valueOf(bytes)));
        }
        reader.skipBits(bytes * 8);
    }

    /**
     * Decodes the first length bytes of data, downsampling when maxResolution is not -1, then
     * rotates according to getIntAttribute(1) of an ExifReader opened over the whole array. A null
     * decode throws what p73.a builds.
     */
    public static Bitmap decodeRotatedBitmap(byte[] data, int length, int maxResolution) throws IOException {
        Bitmap bitmap;
        BitmapFactory.Options options = null;
        if (maxResolution != -1) {
            options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so the sample size can be chosen without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, length, options);
            
            int largestDimension = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            
            // Halving until the largest side fits gives a power-of-two sample size. 4000x3000 with
            // a limit of 1000 goes 4000 to 2000 to 1000, so inSampleSize ends at 4 and the decode
            // is about 1000x750. A limit of -1 skips this and decodes at full size.
            while (largestDimension > maxResolution) {
                options.inSampleSize *= 2;
                largestDimension /= 2;
            }
        }
        
        bitmap = BitmapFactory.decodeByteArray(data, 0, length, options);
        if (options != null) {
            options.inSampleSize = 1;
        }
        
        if (bitmap == null) {
            throw p73.a("Could not decode image data", new IllegalStateException());
        }
        
        ExifReader exifReader;
        try (InputStream stream = new ByteArrayInputStream(data)) {
            exifReader = new ExifReader(stream);
        }
        int orientation = exifReader.getIntAttribute(1);
        
        int degrees = 0;
        // Values 3 and 4 turn by 180, 5 and 8 by 270, 6 and 7 by 90; any other value returns the
        // decoded bitmap as is.
        switch (orientation) {
            case 3:
            case 4:
                degrees = 180;
                break;
            case 5:
            case 8:
                degrees = 270;
                break;
            case 6:
            case 7:
                degrees = 90;
                break;
        }
        
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Rotation builds a new bitmap from the full source with the matrix, with filtering
            // off.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        } else {
            return bitmap;
        }
    }

    /**
     * Removes a named file from the instrument folder; does nothing when the name is null or the
     * folder cannot be obtained, and ignores whether the delete succeeded.
     */
    public static final void deleteCacheFile(String str) {
        File cacheDir = getInstrumentCacheDir();
        if (cacheDir == null || str == null) return;
        new File(cacheDir, str).delete();
    }

    /**
     * Returns the instrument subfolder of the cache directory from com.facebook.a0.a(), creating
     * it on demand. It is null when the folder is absent and mkdirs fails, which makes the read,
     * write and delete helpers do nothing.
     */
    public static final File getInstrumentCacheDir() {
        File file = new File(com.facebook.a0.a().getCacheDir(), "instrument");
        if (file.exists() || file.mkdirs()) {
            return file;
        }
        return null;
    }

    /**
     * A frame counts when its class name passes xd4.G against either com.facebook or com.meta.
     */
    public static final boolean isFacebookFrame(StackTraceElement element) {
        return xd4.G(element.getClassName(), "com.facebook", false) || xd4.G(element.getClassName(), "com.meta", false);
    }

    /** True when the stack has an SDK frame that is not a codeless or suggested-events click/touch handler. */
    public static final boolean isInstrumentedThread(Thread thread) {
        // Frames are scanned in stack order and the first qualifying SDK frame ends the scan with
        // true. A frame passes over only if its class passes the codeless or suggestedevents check
        // and its method passes the onClick, onItemClick or onTouch check; failing either returns
        // true.
        StackTraceElement[] stackTrace = thread.getStackTrace();
        if (stackTrace == null) return false;
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (isFacebookFrame(stackTraceElement)) {
                if (!xd4.G(stackTraceElement.getClassName(), "com.facebook.appevents.codeless", false) && !xd4.G(stackTraceElement.getClassName(), "com.facebook.appevents.suggestedevents", false)) {
                    return true;
                }
                if (!xd4.G(stackTraceElement.getMethodName(), "onClick", false) && !xd4.G(stackTraceElement.getMethodName(), "onItemClick", false) && !xd4.G(stackTraceElement.getMethodName(), "onTouch", false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Parses the named cache file as a JSONObject. Any failure, such as a missing file or
     * malformed JSON, deletes the file and returns null. Null also comes back when the folder is
     * unavailable.
     */
    public static final JSONObject readCacheJson(String str) {
        File cacheDir = getInstrumentCacheDir();
        if (cacheDir != null) {
            File file = new File(cacheDir, str);
            try {
                return new JSONObject(com.facebook.internal.l0.N(new FileInputStream(file)));
            } catch (Exception e) {
                deleteCacheFile(str);
                return null;
            }
        }
        return null;
    }

    /** Resumes the continuation with the task's result, restoring the thread context when resuming in place. */
    public static final void resumeWithResult(Outcome outcome, Continuation2 continuation, boolean z) {
        // The outcome's state is read once and used for both the failure and the value lookups. A
        // failure is wrapped in ResultFailure; otherwise the plain value is passed on.
        Object state = outcome.getState();
        Throwable failure = outcome.getFailure(state);
        Object resultFailure = failure != null ? new ResultFailure(failure) : outcome.getValue(state);
        // With z false the continuation is resumed directly. With z true it must be a yy0, whose e
        // and D fields supply the completion to resume and the context object to install.
        if (!z) {
            continuation.resumeWith(resultFailure);
            return;
        }
        yy0 noOpContinuation = (yy0) continuation;
        Continuation2 actualCompletion = noOpContinuation.e;
        Object context = noOpContinuation.D;
        CoroutineContext2 ctx = actualCompletion.getContext();
        Object updateThreadContext = ThreadContexts.updateThreadContext(ctx, context);
        // The thread context is swapped in before resuming; startUndispatched is created only when
        // updateThreadContext returned something other than ThreadContexts.UNDEFINED.
        UndispatchedCoroutines startUndispatched = updateThreadContext != ThreadContexts.UNDEFINED ? CoroutineContexts.startUndispatched(actualCompletion, ctx, updateThreadContext) : null;
        try {
            actualCompletion.resumeWith(resultFailure);
        } catch (Throwable th) {
            // Restoring runs on both the throwing and the normal path, but only when no
            // startUndispatched exists or it still reports isUndispatched.
            if (startUndispatched == null || startUndispatched.isUndispatched()) {
                ThreadContexts.restoreThreadContext(ctx, updateThreadContext);
            }
            throw th;
        }
        if (startUndispatched == null || startUndispatched.isUndispatched()) {
            ThreadContexts.restoreThreadContext(ctx, updateThreadContext);
        }
    }

    /**
     * An empty array sends nothing. Otherwise it builds a body whose key str holds the array as a
     * JSON string and adds every key from com.facebook.internal.l0.o() when that is non-null. It
     * passes the body with e0Var to com.facebook.c.u for the path "<a0.b()>/instruments" and calls
     * d() on the result; for example a0.b() returning 123 gives 123/instruments.
     */
    public static final void postInstrumentData(String str, JSONArray jSONArray, com.facebook.e0 e0Var) {
        if (jSONArray.length() == 0) return;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(str, jSONArray.toString());
            JSONObject sessionIdAndType = com.facebook.internal.l0.o();
            if (sessionIdAndType != null) {
                Iterator<String> keys = sessionIdAndType.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    jSONObject.put(key, sessionIdAndType.get(key));
                }
            }
        } catch (JSONException ignored) {
            return;
        }

        String applicationId = com.facebook.i0.j;
        Object[] objArr = new Object[]{com.facebook.a0.b()};
        String resourcePath = String.format("%s/instruments", Arrays.copyOf(objArr, objArr.length));
        com.facebook.c.u(null, resourcePath, jSONObject, e0Var).d();
    }

    /**
     * Keeps at most one ViewTreeListener per activity in the static map, keyed by
     * activity.hashCode(), and creates it on the first call. The attached flag's getAndSet stops
     * repeat calls from adding it twice. The listener is added to the root view's observer and
     * started only on the change from false to true, and only while that observer is alive.
     */
    public static void attachLayoutListener(Activity activity) {
        int activityId = activity.hashCode();
        HashMap<Integer, ViewTreeListener> map = ViewTreeListener.listeners;
        HashMap<Integer, ViewTreeListener> listener = null;
        if (!DisabledClasses.disabled.contains(ViewTreeListener.class)) {
            try {
                listener = ViewTreeListener.listeners;
            } catch (Throwable th) {
                DisabledClasses.handleError(ViewTreeListener.class, th);
            }
        }
        ViewTreeListener newLayoutChecker = listener.get(Integer.valueOf(activityId));
        if (newLayoutChecker == null) {
            newLayoutChecker = new ViewTreeListener(activity);
            listener.put(Integer.valueOf(activityId), newLayoutChecker);
        }

        // Both disabled sets are checked before any work. Errors from the listener itself go to
        // handleError with that instance; errors outside it go to handleError with the class.
        if (DisabledClasses.disabled.contains(ViewTreeListener.class)) return;
        try {
            if (DisabledClasses.disabled.contains(newLayoutChecker)) return;
            try {
                if (!newLayoutChecker.attached.getAndSet(true)) {
                    View rootView = ViewUtils.getRootView((Activity) newLayoutChecker.activityRef.get());
                    if (rootView != null) {
                        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.addOnGlobalLayoutListener(newLayoutChecker);
                            newLayoutChecker.start();
                        }
                    }
                }
            } catch (Throwable th) {
                DisabledClasses.handleError(newLayoutChecker, th);
            }
        } catch (Throwable th) {
            DisabledClasses.handleError(ViewTreeListener.class, th);
        }
    }

    /**
     * Undoes attachLayoutListener for the same activity. The map entry is removed first, so a
     * later attach builds a fresh listener. The listener leaves the observer only if its attached
     * flag was true, which getAndSet(false) also clears.
     */
    public static void detachLayoutListener(Activity activity) {
        int activityId = activity.hashCode();
        HashMap<Integer, ViewTreeListener> map = ViewTreeListener.listeners;
        HashMap<Integer, ViewTreeListener> listener = null;
        if (!DisabledClasses.disabled.contains(ViewTreeListener.class)) {
            try {
                listener = ViewTreeListener.listeners;
            } catch (Throwable th) {
                DisabledClasses.handleError(ViewTreeListener.class, th);
            }
        }
        
        // No entry for this hashCode means nothing was attached, so the call ends here.
        ViewTreeListener remainingListener = listener.remove(Integer.valueOf(activityId));
        if (remainingListener == null) return;

        if (DisabledClasses.disabled.contains(ViewTreeListener.class)) return;
        try {
            if (DisabledClasses.disabled.contains(remainingListener)) return;
            try {
                if (remainingListener.attached.getAndSet(false)) {
                    View rootView = ViewUtils.getRootView((Activity) remainingListener.activityRef.get());
                    if (rootView != null) {
                        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnGlobalLayoutListener(remainingListener);
                        }
                    }
                }
            } catch (Throwable th) {
                DisabledClasses.handleError(remainingListener, th);
            }
        } catch (Throwable th) {
            DisabledClasses.handleError(ViewTreeListener.class, th);
        }
    }

    /**
     * Writes str2, encoded with m00.a, to the named file in the instrument folder, replacing
     * earlier content because FileOutputStream truncates. A null name, null content or missing
     * folder makes it a no-op. Write failures are swallowed, so callers get no signal.
     */
    public static final void writeCacheFile(String str, String str2) {
        File cacheDir = getInstrumentCacheDir();
        if (cacheDir == null || str == null || str2 == null) return;

        File file = new File(cacheDir, str);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            byte[] bytes = str2.getBytes(m00.a);
            fileOutputStream.write(bytes);
            fileOutputStream.close();
        } catch (Exception ignored) {
        }
    }

    /** Picks the container MIME type from the tracks' sample MIME types. */
    public static String resolveMimeType(ArrayList arrayList) {
        // Each element is cast to k26 and its MIME type read from a.g.o. The first type accepted
        // by t66.b returns video/mp4 at once. Otherwise any type accepted by t66.a makes it
        // audio/mp4, even after image tracks. Among image types, image/heic maps to image/heif and
        // image/avif keeps its name, with the last one seen winning; other image types leave the
        // pick alone. No match, or an empty list, gives application/mp4.
        int i2 = 0;
        int size = arrayList.size();
        boolean hasAudio = false;
        String imageMimeType = null;

        while (i2 < size) {
            Object obj = arrayList.get(i2);
            i2++;
            String str = ((k26) obj).a.g.o;
            if (t66.b(str)) {
                return "video/mp4";
            }
            if (t66.a(str)) {
                hasAudio = true;
            } else if (t66.c(str)) {
                if (Objects.equals(str, "image/heic")) {
                    imageMimeType = "image/heif";
                } else if (Objects.equals(str, "image/avif")) {
                    imageMimeType = "image/avif";
                }
            }
        }

        if (hasAudio) {
            return "audio/mp4";
        }
        if (imageMimeType != null) {
            return imageMimeType;
        }
        return "application/mp4";
    }

    public static AudioHeader parseAudioHeader(BitReader2 reader) {
        int sampleRateHz;
        // Reads the header fields in order. The sampling rate, total frame size and a
        // table-derived rate go into a new AudioHeader whose last argument is always false.
        int syncWord = reader.readBits(16);
        
        int frameLengthWithHeaderOffset = reader.readBits(16);
        int baseOffset = 4;
        // A 16-bit length of 65535 escapes to a 24-bit length and raises the header offset from 4
        // to 7. For example, length 100 gives frameSize 104, and the escape followed by 70000
        // gives 70007. Either gains 2 more when the sync word was 44097.
        if (frameLengthWithHeaderOffset == 65535) {
            frameLengthWithHeaderOffset = reader.readBits(24);
            baseOffset = 7;
        }
        
        int frameSize = frameLengthWithHeaderOffset + baseOffset;
        if (syncWord == 44097) {
            frameSize += 2;
        }
        
        int bitRateType = reader.readBits(2);
        // Type 3 is followed by 2-bit groups, each with a continue flag, read until the flag is
        // false; the values are discarded.
        if (bitRateType == 3) {
            do {
                reader.readBits(2);
            } while (reader.readBoolean());
        }
        
        int nChans = reader.readBits(10);
        boolean idx36 = reader.readBoolean();
        if (idx36) {
            int n36 = reader.readBits(3);
            if (n36 > 0) {
                reader.skipBits(2);
            }
        }
        
        // A clear flag selects 44100 Hz and a set one 48000 Hz.
        boolean sampleRateDiv = reader.readBoolean();
        if (!sampleRateDiv) {
            sampleRateHz = 44100;
        } else {
            sampleRateHz = 48000;
        }
        
        int sampleRateIndex = reader.readBits(4);
        int rawBitRate = 0;
        // At 44100 only index 13 reads SAMPLE_RATE_TABLE; at 48000 indexes 0 to 13 do, and some
        // get one added depending on the 10-bit value read earlier modulo 5. For example, value 7
        // leaves remainder 2, so index 8 or 11 adds 1 while index 3 does not. Any other
        // combination leaves 0.
        if (sampleRateHz == 44100 && sampleRateIndex == 13) {
            rawBitRate = SAMPLE_RATE_TABLE[13];
        } else if (sampleRateHz == 48000 && sampleRateIndex < 14) {
            rawBitRate = SAMPLE_RATE_TABLE[sampleRateIndex];
            int remainder = nChans % 5;
            if (remainder == 1 || remainder == 3) {
                if (sampleRateIndex == 3 || sampleRateIndex == 8) {
                    rawBitRate++;
                }
            } else if (remainder == 2) {
                if (sampleRateIndex == 8 || sampleRateIndex == 11) {
                    rawBitRate += 1;
                }
            } else if (remainder == 4) {
                if (sampleRateIndex == 3 || sampleRateIndex == 8 || sampleRateIndex == 11) {
                    rawBitRate++;
                }
            }
        }
        
        return new AudioHeader(sampleRateHz, frameSize, rawBitRate, false);
    }

    /**
     * Calls output.y(7), then fills the first seven bytes: four fixed bytes, then frameSize
     * big-endian in three bytes, so only its low 24 bits survive. For example, 70000 is written as
     * 1, 17, 112. Bytes 2 and 3 together read as 65535, the value parseAudioHeader takes as the
     * escape to a 24-bit length.
     */
    public static void writeSyncHeader(int frameSize, dx7 output) {
        output.y(7);
        output.a[0] = (byte) -84;
        output.a[1] = (byte) 64;
        output.a[2] = (byte) -1;
        output.a[3] = (byte) -1;
        output.a[4] = (byte) ((frameSize >> 16) & 255);
        output.a[5] = (byte) ((frameSize >> 8) & 255);
        output.a[6] = (byte) (frameSize & 255);
    }

    /**
     * Reads a 5-bit object type and skips fixed fields; types 7 to 10 also call skipPrefix. When
     * the next flag is set, a 3-bit value is read. The type goes into audioInfo.objectType only if
     * that field is still -1, the type lies in 0 to 15 and the value is 0 or 1, so the first
     * qualifying header wins.
     */
    public static void parseSequenceHeader(BitReader2 reader, AudioInfo audioInfo) throws FontException {
        int objectType = reader.readBits(5);
        reader.skipBits(2);
        if (reader.readBoolean()) {
            reader.skipBits(5);
        }
        
        if (objectType >= 7 && objectType <= 10) {
            reader.skipPrefix();
        }
        
        boolean berTag = reader.readBoolean();
        if (berTag) {
            int epConfig = reader.readBits(3);
            if (audioInfo.objectType == -1 && objectType >= 0 && objectType <= 15 && (epConfig == 0 || epConfig == 1)) {
                audioInfo.objectType = objectType;
            }
            
            // A set flag means a language tag follows, which skipLanguageTagBytes validates and
            // skips.
            boolean pceAvailable = reader.readBoolean();
            if (pceAvailable) {
                skipLanguageTagBytes(reader);
            }
        }
    }

    @Override
    public String toString() {
        // Kind 7 returns the tag of a logger made for the runtime subclass; every other kind uses
        // Object's default.
        switch (this.kind) {
            case 7:
                String className = Logger3.forClass(getClass()).getTag();
                return className;
            default:
                return super.toString();
        }
    }

    /**
     * These five operations have no body here; each concrete subclass must supply them.
     */
    public abstract boolean canCombine(ItemSet itemSet, ItemRef itemRef, ItemRef itemRef2);

    public abstract boolean canReplace(ItemSet itemSet, Object obj, Object obj2);

    public abstract boolean canSwap(ItemSet itemSet, ItemPair itemPair, ItemPair itemPair2);

    public abstract void attachThread(ItemRef itemRef, Thread thread);

    public abstract void moveItem(ItemRef itemRef, ItemRef itemRef2);
}

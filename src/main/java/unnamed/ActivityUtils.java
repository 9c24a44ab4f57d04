/*
 * Static helpers that share no state except the key arrays declared below. runWithLaxStrictMode
 * runs a callable with disk access allowed and turns any failure into null. parseUseCaseConfig
 * turns JSON into a UseCaseConfig, which downloadAssetToCache uses to delete older cached files
 * for that use case and then load or download the current one. copyStream and the closeQuietly
 * overloads handle streams. computeAuthTag does Poly1305 arithmetic on 26-bit limbs, using the
 * little-endian read and write helpers at the end. parseXmpMetadata walks an XMP packet and hands
 * container directories to parseContainerDirectory, building a MotionPhotoInfo or returning null.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
/**
 * Library helpers that R8 merged under this name: StrictMode relaxation and on-device model
 * caching (Facebook SDK), stream and list helpers, Poly1305 tagging (Tink) and XMP motion-photo
 * parsing (ExoPlayer). Nothing in the app calls them; the real libraries serve them, so this file
 * stays out of the build (.ci/left-out.txt). The app's own helpers that shared the name are
 * AppActivityUtils.
 */
public abstract class ActivityUtils {
    public static UpdateManagerFactory mediaHelper;
    /**
     * Tried in order on each rdf:Description. The first key present decides the result: its value
     * must be 1, otherwise parsing returns null. If no key is present, parsing also returns null.
     */
    public static final String[] motionPhotoKeys = new String[]{"Camera:MotionPhoto", "GCamera:MotionPhoto",
            "Camera:MicroVideo", "GCamera:MicroVideo"};
    /**
     * Tried in order for the presentation timestamp. If no key is present, or the first value
     * found is -1, the timestamp is left unset.
     */
    public static final String[] motionPhotoTimestampKeys = new String[]{"Camera:MotionPhotoPresentationTimestampUs",
            "GCamera:MotionPhotoPresentationTimestampUs", "Camera:MicroVideoPresentationTimestampUs",
            "GCamera:MicroVideoPresentationTimestampUs"};
    /**
     * When one of these offsets is found, the media list becomes a JPEG item at 0 and an MP4 item
     * at the parsed offset.
     */
    public static final String[] microVideoOffsetKeys = new String[]{"Camera:MicroVideoOffset",
            "GCamera:MicroVideoOffset"};

    /**
     * The previous policy is restored in finally, even when call throws. Any Throwable, including
     * one raised while reading or setting the policy, is logged and reported with the context and
     * yields null. A null result can therefore mean either a failure or a callable that returned
     * null.
     */
    public static Object runWithLaxStrictMode(final Context context, final Callable callable) {
        try {
            StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
            try {
                // Building from the old policy keeps its other checks and penalties, so only disk
                // reads and writes are relaxed.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(oldPolicy).permitDiskReads().permitDiskWrites().build());
                return callable.call();
            } finally {
                StrictMode.setThreadPolicy(oldPolicy);
            }
        } catch (Throwable t2) {
            AdLogger2.logError("Unexpected exception.", t2);
            CrashReporter.getInstance(context).report("StrictModeUtil.runWithLaxStrictMode", t2);
            return null;
        }
    }

    /**
     * Pruning keeps names that start with useCase_version and deletes the other files that start
     * with useCase. For example, with use case "ADDRESS" and version 3, "ADDRESS_3" is kept and
     * "ADDRESS_2" is deleted.
     */
    public static void downloadAssetToCache(UseCaseConfig config, ArrayList loadCallbacks) {
        String useCase = config.useCase;
        int version = config.versionId;
        File modelDir = ModelStorage.getModelDirectory();
        if (modelDir != null) {
            File[] files = modelDir.listFiles();
            if (!(files == null || files.length == 0)) {
                String currentVersionKey = useCase + "_" + version;
                for (File f : files) {
                    String fname = f.getName();
                    if (fname.startsWith(useCase) && !fname.startsWith(currentVersionKey)) {
                        f.delete();
                    }
                }
            }
        }

        String cacheKey = useCase + "_" + version;
        String downloadUrl = config.assetUri;
        CallbackDispatcher2 callbackDispatcher = new CallbackDispatcher2(loadCallbacks, 20);
        File cachedFile = new File(ModelStorage.getModelDirectory(), cacheKey);
        // A file at the exact cache key goes straight to the dispatcher. Otherwise the download
        // task writes to that same path and reports to the same dispatcher.
        if (cachedFile.exists()) {
            callbackDispatcher.loadModelFile(cachedFile);
        } else {
            new com.facebook.appevents.internal.FileDownloadTask(downloadUrl, cachedFile, callbackDispatcher).execute(new String[0]);
        }
    }


    /**
     * A null argument is a no-op. Only IOException from close is swallowed, so runtime exceptions
     * still propagate.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (final IOException ignore) {
            }
        }
    }

    /**
     * Reads until read returns -1 and returns the total number of bytes written. If every read
     * fills the buffer, a 2500-byte input is copied as 1024, 1024 and 452 bytes and returns 2500.
     * When close is true, both streams are closed quietly in finally, even if a read or write
     * fails, and that failure still propagates.
     */
    public static long copyStream(final InputStream input, final OutputStream output, final boolean close)
            throws IOException {
        final byte[] buffer = new byte[1024];
        long size = 0;
        try {
            int n;
            while ((n = input.read(buffer, 0, buffer.length)) != -1) {
                size += n;
                output.write(buffer, 0, n);
            }
        } finally {
            if (close) {
                closeQuietly(input);
                closeQuietly(output);
            }
        }
        return size;
    }

    /**
     * A non-null source gets TransformingList and a null source gets EmptyTransformingList. Both
     * receive the list and the function exactly as passed.
     */
    public static AbstractList transformList(final List fromList, final Function3 function) {
        return (AbstractList)((fromList != null)
                ?  new TransformingList(fromList, function)
                : new EmptyTransformingList(fromList, function));
    }


    /**
     * Returns null for null input. It also returns null when use_case, asset_uri, version_id or
     * thresholds is missing or has the wrong type, because the outer catch then discards the whole
     * config. For example, thresholds ["0.5","0.7"] becomes {0.5f, 0.7f}.
     */
    public static UseCaseConfig parseUseCaseConfig(final JSONObject jsonModel) {
        UseCaseConfig modelInfo = null;
        if (jsonModel == null) {
            return null;
        }
        try {
            String useCase = jsonModel.getString("use_case");
            String uri = jsonModel.getString("asset_uri");
            // rules_uri is optional, and an absent key leaves checksumUri null.
            String checksumUri = jsonModel.optString("rules_uri", null);
            int version = jsonModel.getInt("version_id");
            ModelRegistry registry = ModelRegistry.INSTANCE;
            // This call throws when thresholds is absent, so the entire config is null, even
            // though a present array may later be reduced to null thresholds.
            JSONArray classesEnabledJson = jsonModel.getJSONArray("thresholds");
            Set disabledObjects = CrashShield.disabledObjects;
            float[] classesEnabled;
            // Thresholds are only parsed while the crash shield has not disabled the registry
            if (!disabledObjects.contains(ModelRegistry.class)) {
                try {
                    // Both the registry class (above) and this instance are checked. If either is
                    // disabled, thresholds are null but the config is still built.
                    if (!disabledObjects.contains(registry) && classesEnabledJson != null) {
                        try {
                            classesEnabled = new float[classesEnabledJson.length()];
                            for (int i = 0, len = classesEnabledJson.length(); i < len; i++) {
                                try {
                                    // An entry that getString rejects stays 0f. A string that is
                                    // not a float throws NumberFormatException, which reaches the
                                    // catch below and drops the whole array.
                                    classesEnabled[i] = Float.parseFloat(classesEnabledJson.getString(i));
                                } catch (JSONException e) {
                                }
                            }
                        } catch (Throwable e) {
                            CrashShield.handleThrowable(registry, e);
                            classesEnabled = null;
                        }
                    } else {
                        classesEnabled = null;
                    }
                } catch (Throwable e) {
                    CrashShield.handleThrowable(ModelRegistry.class, e);
                    classesEnabled = null;
                }
            } else {
                classesEnabled = null;
            }
            modelInfo = new UseCaseConfig(Objects.requireNonNull(useCase), Objects.requireNonNull(uri), checksumUri, version, classesEnabled);
        } catch (final Exception e4) {
        }
        return modelInfo;
    }

    /**
     * A null handle is a no-op.
     */
    public static void closeQuietly(final ResourceHandle resourceHandle) {
        if (resourceHandle != null) {
            try {
                resourceHandle.close();
            } catch (final Exception e) {
                // close() declares no checked exception; only an IOException is swallowed
                if (!(e instanceof IOException)) {
                    throw e;
                }
            }
        }
    }


    /**
     * Computes the 16-byte Poly1305 authentication tag of a message with a 32-byte one-time key.
     */
    public static byte[] computeAuthTag(byte[] key, byte[] message) {
        // r is read as five 26-bit limbs from key bytes 0 to 15, each read starting 3 bytes later
        // and shifted 2 bits further. r0 is masked here, while r1 to r4 are clamped inside the
        // loop. The key must be at least 32 bytes. An empty message skips the loop, so the tag is
        // key bytes 16 to 31.
        long r0 = readLittleEndianInt(key, 0) & 0x3ffffffL;
        long r1 = readLittleEndianInt(key, 3) >> 2;
        long r2 = readLittleEndianInt(key, 6) >> 4;
        long r3 = readLittleEndianInt(key, 9) >> 6;
        long r4 = readLittleEndianInt(key, 12) >> 8;
        // Holds up to 16 message bytes plus a trailing 1 byte, which marks the end of the block's
        // data.
        byte[] block = new byte[17];
        long h2 = 0L;
        long h1 = 0L;
        long h3 = 0L;
        long h4 = 0L;
        long h0 = 0L;

        for (int offset = 0; offset < message.length; offset += 16) {
            int blockLength = Math.min(16, message.length - offset);
            System.arraycopy(message, offset, block, 0, blockLength);
            block[blockLength] = 1;
            // A short final block is zero-filled after its 1 byte, so bytes left over from the
            // previous block never enter the sum.
            if (blockLength != 16) {
                Arrays.fill(block, blockLength + 1, 17, (byte) 0);
            }

            long clampedR4 = r4 & 0xfffffL;
            long clampedR3 = r3 & 0x3f03fffL;
            long clampedR2 = r2 & 0x3ffc0ffL;
            long clampedR1 = r1 & 0x3ffff03L;
            // Multiplying by 5 folds products above 2^130 back in, because 2^130 is congruent to 5
            // modulo p = 2^130 - 5.
            long s4 = clampedR4 * 5L;
            long s3 = clampedR3 * 5L;
            long s2 = clampedR2 * 5L;
            long s1 = clampedR1 * 5L;
            // Adds the block to the accumulator as 26-bit limbs. block[16] is shifted to bit 24 of
            // the top limb, which is bit 128 overall.
            long a0 = h0 + (readLittleEndianInt(block, 0) & 0x3ffffffL);
            long a1 = h1 + (readLittleEndianInt(block, 3) >> 2 & 0x3ffffffL);
            long a2 = h2 + (readLittleEndianInt(block, 6) >> 4 & 0x3ffffffL);
            long a3 = h3 + (readLittleEndianInt(block, 9) >> 6);
            long a4 = h4 + (readLittleEndianInt(block, 12) >> 8 | block[16] << 24);
            // Computes (h + m) times r modulo p. Each d_i gathers the products whose limb
            // positions add up to i, and terms that wrap past limb 4 use the 5-times multiples.
            // Each d_i also takes the bits above 26 from the d before it.
            long d0 = s1 * a4 + (a3 * s2 + (a2 * s3 + (a1 * s4 + a0 * r0)));
            long d1 = s2 * a4 + (a3 * s3 + (a2 * s4 + (a0 * clampedR1 + a1 * r0))) + (d0 >> 26);
            long d2 = s3 * a4 + (a3 * s4 + (a1 * clampedR1 + a0 * clampedR2 + a2 * r0)) + (d1 >> 26);
            long d3 = a4 * s4 + (a2 * clampedR1 + (a1 * clampedR2 + a0 * clampedR3) + a3 * r0) + (d2 >> 26);
            long d4 = a3 * clampedR1 + (a2 * clampedR2 + (a1 * clampedR3 + a0 * clampedR4)) + a4 * r0 + (d3 >> 26);
            // The carry above d4 lies beyond 2^130, so it wraps into limb 0 multiplied by 5. h1
            // takes the next carry and may briefly exceed 26 bits until the next block or the
            // final pass.
            long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
            h0 = carry & 0x3ffffffL;
            h1 = (d1 & 0x3ffffffL) + (carry >> 26);
            h3 = d3 & 0x3ffffffL;
            h4 = d4 & 0x3ffffffL;
            h2 = d2 & 0x3ffffffL;
        }

        // A full carry pass brings every limb under 2^26, and the top carry again wraps into h0
        // multiplied by 5.
        long h2Carry = h2 + (h1 >> 26);
        long h2Final = h2Carry & 0x3ffffffL;
        long h3Carry = h3 + (h2Carry >> 26);
        long h3Final = h3Carry & 0x3ffffffL;
        long h4Carry = h4 + (h3Carry >> 26);
        long h4Final = h4Carry & 0x3ffffffL;
        long h0Carry = (h4Carry >> 26) * 5L + h0;
        long h0Final = h0Carry & 0x3ffffffL;
        // Forms g = h + 5 - 2^130 limb by limb; -67108864 is -2^26 on the top limb. g4 becomes
        // negative exactly when h < p.
        long g0 = h0Final + 5L;
        long h1Final = (h1 & 0x3ffffffL) + (h0Carry >> 26);
        long g1 = h1Final + (g0 >> 26);
        long g2 = h2Final + (g1 >> 26);
        long g3 = h3Final + (g2 >> 26);
        long g4 = h4Final + (g3 >> 26) + -67108864L;
        // All ones when h < p, selecting h over h - p
        long selectMask = g4 >> 63;
        long invertedMask = ~selectMask;
        // Chooses h or g with masks rather than a branch.
        long out1 = h1Final & selectMask | g1 & 0x3ffffffL & invertedMask;
        long out2 = h2Final & selectMask | g2 & 0x3ffffffL & invertedMask;
        long out3 = h3Final & selectMask | g3 & 0x3ffffffL & invertedMask;
        // The limbs are repacked into four 32-bit words; word0 holds limb 0 and the low 6 bits of
        // limb 1. Key bytes 16 to 31 are added word by word, carrying into the next word. The
        // carry out of the last word is dropped, so the tag is (h + s) mod 2^128.
        long word0 = readLittleEndianInt(key, 16) + ((g0 & 0x3ffffffL & invertedMask | h0Final & selectMask | out1 << 26) & 0xffffffffL);
        long word1 = readLittleEndianInt(key, 20) + ((out1 >> 6 | out2 << 20) & 0xffffffffL);
        long word2 = readLittleEndianInt(key, 24) + ((out3 << 14 | out2 >> 12) & 0xffffffffL);
        long word3 = readLittleEndianInt(key, 28) + ((out3 >> 18 | (h4Final & selectMask | g4 & invertedMask) << 8) & 0xffffffffL);
        byte[] tag = new byte[16];
        writeLittleEndianInt(tag, word0 & 0xffffffffL, 0);
        long carry1 = word1 + (word0 >> 32);
        writeLittleEndianInt(tag, carry1 & 0xffffffffL, 4);
        long carry2 = word2 + (carry1 >> 32);
        writeLittleEndianInt(tag, carry2 & 0xffffffffL, 8);
        writeLittleEndianInt(tag, word3 + (carry2 >> 32) & 0xffffffffL, 12);
        return tag;
    }

    /**
     * A null iterator throws NullPointerException before anything is added. The iterator is left
     * exhausted.
     */
    public static ArrayList toList(final AbstractIterator abstractIterator) {
        final ArrayList dest = new ArrayList<>();
        final AbstractIterator iterator = Objects.requireNonNull(abstractIterator);
        while (iterator.hasNext()) {
            dest.add(abstractIterator.next());
        }
        return dest;
    }

    /**
     * The first parser event must be the x:xmpmeta start tag, or a ParserException is thrown.
     * Events are then read until the x:xmpmeta end tag. A non-integer motion-photo flag or a
     * non-numeric timestamp or offset throws NumberFormatException out of this method.
     */
    public static MotionPhotoInfo parseXmpMetadata(String str) throws IOException, XmlPullParserException {
        XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
        xmlParser.setInput(new StringReader(str));
        xmlParser.next();
        if (!AdViewBinder.isStartTag(xmlParser, "x:xmpmeta")) {
            throw ParserException.create("Couldn't find xmp metadata", null);
        }
        ListIter listIter = Tasks2.EMPTY_ITERATOR;
        AbstractCollection abstractCollection = ImmutableList.of();
        // Unset presentation timestamp
        long presentationTimestampUs = -9223372036854775807L;
        do {
            xmlParser.next();
            if (AdViewBinder.isStartTag(xmlParser, "rdf:Description")) {
                int offsetKeyIndex = 0;
                int motionPhotoKeyIndex = 0;
                descriptionLoop:
                while (true) {
                    // Running out of motion-photo keys on a Description means the image is not a
                    // motion photo.
                    if (motionPhotoKeyIndex >= motionPhotoKeys.length) {
                        return null;
                    }
                    String motionPhotoFlag = AdViewBinder.findAttribute(xmlParser, motionPhotoKeys[motionPhotoKeyIndex]);
                    if (motionPhotoFlag != null) {
                        if (Integer.parseInt(motionPhotoFlag) == 1) {
                            int timestampKeyIndex = 0;
                            // Keys that are absent are skipped. The first value found ends the
                            // search: -1 falls through to unset, and any other value is kept.
                            while (true) {
                                if (timestampKeyIndex < motionPhotoTimestampKeys.length) {
                                    String timestampValue = AdViewBinder.findAttribute(xmlParser, motionPhotoTimestampKeys[timestampKeyIndex]);
                                    if (timestampValue == null) {
                                        timestampKeyIndex++;
                                        continue;
                                    }
                                    presentationTimestampUs = Long.parseLong(timestampValue);
                                    if (presentationTimestampUs != -1L) {
                                        break;
                                    }
                                }
                                presentationTimestampUs = -9223372036854775807L;
                                break;
                            }
                            // When an offset is found, the labelled break leaves both loops and
                            // scanning goes on, so a later container directory still replaces this
                            // two-item list.
                            for (; offsetKeyIndex < microVideoOffsetKeys.length; offsetKeyIndex++) {
                                String offsetValue = AdViewBinder.findAttribute(xmlParser, microVideoOffsetKeys[offsetKeyIndex]);
                                if (offsetValue != null) {
                                    long videoOffset = Long.parseLong(offsetValue);
                                    abstractCollection = Tasks2.listOf(new ContainerItem(0L, 0L, "image/jpeg"), new ContainerItem(videoOffset, 0L, "video/mp4"));
                                    break descriptionLoop;
                                }
                            }
                            // Without an offset the list is cleared. A container directory later
                            // in the packet can still supply items; otherwise the method returns
                            // null.
                            listIter = Tasks2.EMPTY_ITERATOR;
                            abstractCollection = ImmutableList.of();
                            break;
                        }
                        return null;
                    }
                    motionPhotoKeyIndex++;
                }
            } else if (AdViewBinder.isStartTag(xmlParser, "Container:Directory")) {
                abstractCollection = parseContainerDirectory(xmlParser, "Container", "Item");
            } else if (AdViewBinder.isStartTag(xmlParser, "GContainer:Directory")) {
                abstractCollection = parseContainerDirectory(xmlParser, "GContainer", "GContainerItem");
            }
        } while (!AdViewBinder.isEndTag(xmlParser, "x:xmpmeta"));
        // An empty list yields null. This happens after a Description without an offset and no
        // later directory, or when a directory was rejected.
        if (abstractCollection.isEmpty()) {
            return null;
        }
        return new MotionPhotoInfo(presentationTimestampUs, abstractCollection, 2);
    }


    /**
     * Expects the parser to be at a Directory start tag and reads up to the matching end tag. For
     * example, namespaces "GContainer" and "GContainerItem" match GContainer:Item tags and read
     * GContainerItem:Mime. A missing Length or Padding defaults to 0. A missing Mime or Semantic
     * returns an empty list at once and leaves the parser inside the directory.
     */
    public static ImmutableList parseContainerDirectory(XmlPullParser xmlParser, String containerNamespace, String itemNamespace)
            throws IOException, XmlPullParserException {
        TaskBuilder containerItems = Tasks2.builder();
        String containerItemTag = containerNamespace.concat(":Item");
        String containerDirectoryTag = containerNamespace.concat(":Directory");
        do {
            xmlParser.next();
            if (AdViewBinder.isStartTag(xmlParser, containerItemTag)) {
                String mime = AdViewBinder.findAttribute(xmlParser, itemNamespace.concat(":Mime"));
                String semantic = AdViewBinder.findAttribute(xmlParser, itemNamespace.concat(":Semantic"));
                String lengthStr = AdViewBinder.findAttribute(xmlParser, itemNamespace.concat(":Length"));
                String paddingStr = AdViewBinder.findAttribute(xmlParser, itemNamespace.concat(":Padding"));
                if (mime != null && semantic != null) {
                    containerItems.add(new ContainerItem(lengthStr != null ? Long.parseLong(lengthStr) : 0, paddingStr != null ? Long.parseLong(paddingStr) : 0, mime));
                } else {
                    return ImmutableList.of();
                }
            }
        } while (!AdViewBinder.isEndTag(xmlParser, containerDirectoryTag));
        return containerItems.build();
    }




    /**
     * Masking each byte with 255 undoes sign extension, so the result is unsigned and within 0 to
     * 2^32 - 1. For example, bytes 01 00 00 80 give 0x80000001, which is 2147483649. Index i+3
     * must be within the array.
     */
    public static long readLittleEndianInt(byte[] bArr, int i) {
        byte b = bArr[i];
        byte b2 = bArr[i + 1];
        byte b3 = bArr[i + 2];
        byte b4 = bArr[i + 3];
        return ((((long) b4) & 255) << 24) | ((((long) b) & 255) | ((((long) b2) & 255) << 8) | ((((long) b3) & 255) << 16));
    }

    /**
     * Writes the low 32 bits of j to bArr[i] through bArr[i+3], least significant byte first, and
     * discards higher bits. Unlike the reader, the offset comes after the value.
     */
    public static void writeLittleEndianInt(byte[] bArr, long j, int i) {
        long j2 = j;
        for (int i2 = 0; i2 < 4; i2++) {
            bArr[i + i2] = (byte) ((int) (j2 & 255));
            j2 >>= 8;
        }
    }
}

/*
 * Bundles unrelated static helpers with one pair of instance UTF-8 codecs, and the final mode
 * field set in the constructor picks which codec path runs. The only shared mutable state is the
 * static deviceHash cache, which getDeviceHash fills once under the class lock. parseFields walks
 * a buffer using readVarInt for lengths. The image readers hand one stream or buffer to each
 * parser in turn and rewind it between tries. The credential methods turn sign-in inputs into
 * CredentialInfo or CredentialBuilder values, the database readers turn cursor rows into entry
 * rows or an IndexInfo, and decodeUtf8 and encodeUtf8 are inverses that throw on malformed input
 * or too little room.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import com.bumptech.glide.load.ImageHeaderParser;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.OkHttpClient;

/**
 * The library helpers that R8 merged under this name: the ads SDK's test-device hash, a
 * protocol buffer field reader, auth credential conversions, a tagged future callback, a media
 * bitrate, EmojiCompat's font config, the image loader's header parsing, the database's foreign
 * key and index readers and a UTF-8 codec (selected by mode). Only the libraries use them; the
 * real libraries serve them, so this file stays out of the build (.ci/left-out.txt).
 * The app's own part that shared the name is NotificationPrompts.
 */
public final class PermissionPrompts {
    /**
     * Identifier that gets hashed when the Android ID cannot be read or DeviceChecks.isEmulator()
     * reports an emulator, so every such device yields the same hash.
     */
    private static final String DEFAULT_DEVICE_ID = "emulator";

    /**
     * Cache for getDeviceHash; null means not yet computed, and once set (even to the empty
     * string) it is never recomputed.
     */
    public static String deviceHash;

    /**
     * Selects the codec path in decodeUtf8 and encodeUtf8: 0 runs the hand-written byte loops, and
     * any other value runs the charset or UnsafeAccess paths.
     */
    public final int mode;

    /**
     * The mode is fixed for the object's lifetime, so one instance always uses the same codec
     * path.
     */
    public PermissionPrompts(int mode) {
        this.mode = mode;
    }

    /** MD5 hex of the Android ID, computed once; "" when hashing fails. */
    public static synchronized String getDeviceHash(Context context) {
        // The whole method is synchronized on the class, so concurrent first callers compute the
        // hash once and later callers just read the cached field.
        if (deviceHash == null) {
            ContentResolver resolver = context.getContentResolver();
            String id;
            if (resolver == null) {
                id = null;
            } else {
                // A missing resolver or a null setting both fall through to the default identifier
                // below.
                id = Settings.Secure.getString(resolver, "android_id");
            }
            // The emulator check overrides even a readable ID, so emulators always hash the
            // default identifier.
            if (id == null || DeviceChecks.isEmulator()) {
                id = DEFAULT_DEVICE_ID;
            }
            // Stays empty if every attempt fails, and that empty value is then cached by the
            // assignment below.
            String hash = "";
            // Up to three attempts when the digest is unavailable
            for (int attempt = 0; attempt < 3; attempt++) {
                try {
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    // getBytes() with no argument uses the platform default charset.
                    md5.update(id.getBytes());
                    // BigInteger with signum 1 treats the 16 digest bytes as an unsigned number,
                    // and %032X left-pads with zeros to 32 uppercase hex digits, so a digest with
                    // leading zero bytes keeps its full width.
                    hash = String.format("%032X", new BigInteger(1, md5.digest()));
                    break;
                } catch (NoSuchAlgorithmException e) {
                    // try again
                } catch (ArithmeticException e) {
                    // Ends the retries at once; unlike a missing algorithm, this failure is not
                    // retried, and the hash stays empty.
                    break;
                }
            }
            deviceHash = hash;
        }
        return deviceHash;
    }

    /**
     * Splits a buffer into tagged elements; each header byte gives a field number and flags, an
     * optional extra byte is skipped, and a length comes from a varint or is the rest of the
     * buffer. Example: bytes 1A 02 AA BB give header 26, so the field is 26>>3 = 3, bit 2 is 0 (no
     * skip) and bit 1 is 1, so the varint 02 sets the length to 2 and one Element(3, AA BB)
     * results.
     */
    public static ArrayList<Element> parseFields(ByteBuffer buffer) {
        // A read-only view has its own position, so parsing never moves the caller's buffer
        // position.
        ByteBuffer data = buffer.asReadOnlyBuffer();
        ArrayList<Element> fields = new ArrayList<>();
        while (data.hasRemaining()) {
            ByteBuffer prev = data.duplicate();
            int field;
            int dataLength;
            try {
                // Reading the header, the skipped byte or the varint can underflow on truncated
                // input; that is caught below and the fields parsed so far are returned.
                byte wire = data.get();
                // The byte is signed, so a header with the top bit set gives a negative shift
                // result; only its low four bits are kept when the Element is built.
                field = wire >> 3;
                boolean hasVarint = ((wire >> 2) & 0b1) != 0;
                boolean hasLength = ((wire >> 1) & 0b1) != 0;
                if (hasVarint) {
                    data.get();
                }
                // Without the length flag the field takes every remaining byte, so such a field
                // ends the loop after this pass.
                dataLength = hasLength ? readVarInt(data) : data.remaining();
            } catch (BufferUnderflowException e) {
                return fields; // Bytes for parsing are exhausted; stop
            }
            // A declared length that runs past the limit stops parsing, keeping the earlier fields
            // rather than throwing.
            if (data.position() + dataLength > data.limit()) {
                break;
            }
            ((Buffer) prev).limit(data.position());
            // The duplicate starts at the field's first data byte, and its limit is cut to the
            // field's end, so each Element sees only its own bytes.
            ByteBuffer fieldData = data.duplicate();
            ((Buffer) fieldData).limit(data.position() + dataLength);
            // After this the outer buffer's position is moved past the field data, so the next
            // pass reads the next header.
            fields.add(new Element(field & 0b1111, fieldData));
            ((Buffer) data).position(data.position() + dataLength);
        }
        return fields;
    }

    /** Reads a little-endian base-128 varint of at most 8 bytes. */
    public static int readVarInt(ByteBuffer buffer) {
        // Each byte gives 7 value bits, least significant group first, and a clear top bit ends
        // the number. Example: bytes AC 02 give 0x2C = 44, then 2<<7 = 256, for 300.
        int value = 0;
        for (int shift = 0; shift < 8; shift++) {
            // Throws BufferUnderflowException if the buffer ends inside the number, and
            // parseFields relies on that to stop.
            byte b = buffer.get();
            value |= (b & 0x7f) << shift * 7;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        // Reached only when all eight bytes had the continuation bit set; the value built so far
        // is returned without an error.
        return value;
    }

    /** Converts a provider credential into a {@link CredentialInfo}; null for unsupported types. */
    public static CredentialInfo toCredentialInfo(ProviderCredential credential, String providerId) {
        // Each branch below fixes the provider name for its credential type and passes the
        // caller's providerId through unchanged.
        Checks.checkNotNull(credential);
        // The instanceof tests run in order, so an object matching more than one type takes the
        // first matching branch.
        if (credential instanceof GoogleCredential) {
            GoogleCredential c = (GoogleCredential) credential;
            return new CredentialInfo(
                c.idToken, c.accessToken, "google.com", null /* oauthTokenSecret */, null /* pendingToken */, providerId, null /* secret */, null /* userId */);
        } else if (credential instanceof FacebookCredential) {
            FacebookCredential c = (FacebookCredential) credential;
            return new CredentialInfo(
                null /* idToken */,
                c.accessToken,
                "facebook.com",
                null /* oauthTokenSecret */,
                null /* pendingToken */,
                providerId,
                null /* secret */,
                null /* userId */);
        } else if (credential instanceof TwitterCredential) {
            TwitterCredential c = (TwitterCredential) credential;
            return new CredentialInfo(
                null /* idToken */,
                c.token,
                "twitter.com",
                c.secret,
                null /* pendingToken */,
                providerId,
                null /* secret */,
                null /* userId */);
        } else if (credential instanceof GithubCredential) {
            GithubCredential c = (GithubCredential) credential;
            return new CredentialInfo(
                null /* idToken */,
                c.token,
                "github.com",
                null /* oauthTokenSecret */,
                null /* pendingToken */,
                providerId,
                null /* secret */,
                null /* userId */);
        } else if (credential instanceof PlayGamesCredential) {
            PlayGamesCredential c = (PlayGamesCredential) credential;
            return new CredentialInfo(
                null /* idToken */,
                null /* accessToken */,
                "playgames.google.com",
                null /* oauthTokenSecret */,
                c.serverAuthCode,
                providerId,
                null /* secret */,
                null /* userId */);
        } else if (credential instanceof OAuthProviderCredential) {
            OAuthProviderCredential c = (OAuthProviderCredential) credential;
            // A credential that already carries a CredentialInfo returns that same object,
            // ignoring the providerId argument.
            if (c.credentialInfo != null) {
                // Already converted
                return c.credentialInfo;
            }
            return new CredentialInfo(
                c.idToken,
                c.accessToken,
                c.providerId,
                c.oauthTokenSecret,
                null /* pendingToken */,
                providerId,
                c.secret,
                c.userId);
        } else {
            // We do not support this type of credential.
            Logger2.logWarning("Unsupported credential type.");
        }
        // Unsupported types reach here only after the warning is logged, so callers must handle
        // null.
        return null;
    }

    /*
     * Builds from the temporary proof when present, otherwise from the session info and code.
     */
    public static CredentialBuilder buildCredentialBuilder(SavedCredential c) {
        // A non-empty temporary proof takes priority: the builder then gets the phone number and
        // proof and ignores any session info and code.
        if (!TextUtils.isEmpty(c.temporaryProof)) {
            String phoneNumber = c.phoneNumber;
            String temporaryProof = c.temporaryProof;
            boolean autoCreate = c.autoCreate;
            CredentialBuilder cb = new CredentialBuilder();
            // Each required field is checked before it is copied into the builder, and autoCreate
            // is copied on both paths.
            Checks.checkNotEmpty(phoneNumber);
            cb.phoneNumber = phoneNumber;
            Checks.checkNotEmpty(temporaryProof);
            cb.temporaryProof = temporaryProof;
            cb.autoCreate = autoCreate;
            return cb;
        }
        String sessionInfo = c.sessionInfo;
        String smsCode = c.smsCode;
        boolean autoCreate = c.autoCreate;
        CredentialBuilder cb = new CredentialBuilder();
        // Reached when the temporary proof is null or empty, so the session info and SMS code are
        // the fields that get checked.
        Checks.checkNotEmpty(sessionInfo);
        cb.sessionInfo = sessionInfo;
        Checks.checkNotEmpty(smsCode);
        cb.smsCode = smsCode;
        cb.autoCreate = autoCreate;
        return cb;
    }

    /* Attaches a callback tagged with the given name to the future. */
    public static void addTaggedCallback(ListenableFuture future, String tag, Executor executor) {
        TaggedCallback callback = new TaggedCallback(tag, 6);
        // The listener runs on the given executor once the future completes, whether it succeeds
        // or fails, and the caller gets nothing back to cancel or observe it.
        future.addListener(new CallbackRunnable(0, future, callback), executor);
    }

    /**
     * Size scaled by 8000000 over the duration, rounded half up; -2147483647 when either input is
     * not positive or the result does not fit in an int.
     */
    public static int computeBitrate(long sizeBytes, long durationUs) {
        // Zero or negative size or duration skips the scaling, so there is no division by zero.
        if (sizeBytes > 0L && durationUs > 0L) {
            long bitrate = MediaMath.scaleLargeValue(sizeBytes, 8000000L, durationUs, RoundingMode.HALF_UP);
            // Zero, negative or larger-than-int results share the sentinel with invalid input.
            // Example: 1,000,000 and 2,000,000 scale to 1,000,000 × 8,000,000 / 2,000,000 =
            // 4,000,000, which fits and is returned.
            if (bitrate > 0L && bitrate <= 2147483647L) {
                return (int) bitrate;
            }
        }
        return -2147483647;
    }

    public static EmojiConfig createEmojiConfig(Context context) {
        // API level 28 and above use the API 28 signature reader; older levels use the base
        // reader.
        SignatureReader signatureReader = Build.VERSION.SDK_INT >= 28
                ? new SignatureReaderApi28(9)
                : new SignatureReader(9);
        EmojiFontRequest request = null;
        PackageManager packageManager = context.getPackageManager();
        Preconditions2.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        // Only a provider from a system app is used.
        Intent fontProviderIntent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        // Content providers that answer the emoji font action; several apps may answer, and only
        // the first one found that passes the check below is used.
        List<ResolveInfo> resolveInfos =
                packageManager.queryIntentContentProviders(fontProviderIntent, 0 /* flags */);
        ProviderInfo providerInfo = null;
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo.providerInfo == null) {
                continue;
            }
            ApplicationInfo applicationInfo = resolveInfo.providerInfo.applicationInfo;
            // Bit 0 of the flags is ApplicationInfo.FLAG_SYSTEM, so providers from apps that are
            // not system apps are skipped.
            if (applicationInfo != null && (applicationInfo.flags & (1 << 0)) == 1) {
                providerInfo = resolveInfo.providerInfo;
                break;
            }
        }

        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                Signature[] signatures1 = signatureReader.readSignatures(packageManager, packageName);
                List<byte[]> sha256Hashes = new ArrayList<>();
                // Each signing certificate's raw bytes go into one list, and that list is wrapped
                // as a single certificate set for the font request.
                for (Signature signature : signatures1) {
                    sha256Hashes.add(signature.toByteArray());
                }
                List<List<byte[]>> signatures = Collections.singletonList(sha256Hashes);
                request = new EmojiFontRequest(authority, packageName, "emojicompat-emoji-font", signatures);
            } catch (PackageManager.NameNotFoundException e) {
                // An uninstalled package is logged at wtf level instead of being thrown, so the
                // request stays null.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                // No usable provider; no config is returned
            }
        }
        // Null means either no system provider was found or its package could not be read.
        if (request != null) {
            return new EmojiConfig(new EmojiFontInit(context, request));
        }
        return null;
    }

    public static int getOrientation(List<ImageParser> parsers, InputStream is, ArrayBufferPool byteArrayPool)
            throws IOException {
        // A null stream returns -1, the same "unknown" value as when no parser recognises the
        // data.
        if (is == null) {
            return -1;
        }
        // Streams without mark support are wrapped so the mark and reset below work.
        if (!is.markSupported()) {
            is = new MarkableStream(is, byteArrayPool);
        }
        // Mark once (5 MB) so the stream can be reset before each parser.
        is.mark(5242880);
        // Parsers are tried in list order, and the first result other than -1 wins.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageParser parser = parsers.get(i);
            try {
                int result = parser.readOrientation(is, byteArrayPool);
                if (result != -1) {
                    return result;
                }
            } finally {
                // The finally block rewinds the stream even when returning or throwing, so the
                // next parser and the caller both see it at the mark; by the InputStream contract,
                // reset may fail if a parser read past the 5 MB mark limit.
                is.reset();
            }
        }
        // Also returned for an empty parser list.
        return -1;
    }

    public static ImageHeaderParser.ImageType getImageType(
        List<ImageParser> parsers, InputStream is, ArrayBufferPool byteArrayPool)
        throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Same wrapping and single mark as getOrientation, so each parser's readType starts at the
        // first byte.
        if (!is.markSupported()) {
            is = new MarkableStream(is, byteArrayPool);
        }
        is.mark(5242880);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageParser parser = parsers.get(i);
            try {
                // UNKNOWN means "try the next parser", so only a recognised type ends the loop
                // early.
                ImageHeaderParser.ImageType type = parser.readType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewinds after every parser, including the one whose type is returned.
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(List<ImageParser> parsers, ByteBuffer buffer) {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // No wrapping or marking is needed here; the buffer position is reset by hand instead.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.readTypeFromBuffer(buffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // After every parser, even the one that matched, the position goes back to 0, not
                // to where it was on entry, so a caller's non-zero start position is lost.
                AtomicReference bufferRef = ByteBufferHelper.bufferRef;
                ((Buffer) buffer).position(0);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Reads the id, seq, from and to columns of each row of a foreign key list cursor.
     */
    public static List readForeignKeyColumns(Cursor2 sqLitesqLiteCursor2) {
        // The column indexes are looked up once, before the row loop, and then reused for every
        // row.
        final int columnCursor = CursorColumns.indexOf(sqLitesqLiteCursor2, "id");
        final int seqCursor = CursorColumns.indexOf(sqLitesqLiteCursor2, "seq");
        final int fromCursor = CursorColumns.indexOf(sqLitesqLiteCursor2, "from");
        final int toCursor = CursorColumns.indexOf(sqLitesqLiteCursor2, "to");
        final MutableListsyncMutableList entries = AdViewBinder.createList();
        // Reads forward from the cursor's current position to the end, and the cursor is not
        // closed here.
        while (sqLitesqLiteCursor2.moveNext()) {
            int id = (int) sqLitesqLiteCursor2.getLong(columnCursor);
            int sequence = (int) sqLitesqLiteCursor2.getLong(seqCursor);
            String from = sqLitesqLiteCursor2.getString(fromCursor);
            String to = sqLitesqLiteCursor2.getString(toCursor);
            // EntryRow takes from, id, sequence and to in that order, which differs from the
            // column read order.
            entries.add(new EntryRow(from, id, sequence, to));
        }
        // The mutable list is passed through freeze and then toList before being returned.
        return CollectionsKt.toList(AdViewBinder.freeze(entries));
    }

    /**
     * Reads the index columns and their orders, or returns null if the expected column names are not
     * present.
     */
    public static IndexInfo readIndexInfo(Database database, String tableName, boolean unique) {
        Cursor2 cursor = database.query("PRAGMA index_xinfo(`" + tableName + "`)");
        IndexInfo info = null;
        try {
            int seqnoColumn = CursorColumns.indexOf(cursor, "seqno");
            int cidColumn = CursorColumns.indexOf(cursor, "cid");
            int nameColumn = CursorColumns.indexOf(cursor, "name");
            int descColumn = CursorColumns.indexOf(cursor, "desc");
            // If any of the four columns is missing, parsing is skipped and null is returned, but
            // the cursor is still closed below.
            if (seqnoColumn != -1 && cidColumn != -1 && nameColumn != -1 && descColumn != -1) {
                // Both maps are keyed by seqno; a repeated seqno overwrites the earlier column
                // name and order.
                Map<Integer, String> columnsMap = new LinkedHashMap<>();
                Map<Integer, String> ordersMap = new LinkedHashMap<>();
                while (cursor.moveNext()) {
                    // Do not read auxiliary entries from index info list
                    if ((int) cursor.getLong(cidColumn) >= 0) {
                        // Rows with a negative cid are the auxiliary entries skipped by the check
                        // above, so only indexed columns are recorded.
                        int seqno = (int) cursor.getLong(seqnoColumn);
                        String columnName = cursor.getString(nameColumn);
                        // Any positive desc value counts as descending, and zero counts as
                        // ascending.
                        String order = cursor.getLong(descColumn) > 0 ? "DESC" : "ASC";
                        columnsMap.put(seqno, columnName);
                        ordersMap.put(seqno, order);
                    }
                }
                // The entries are put in the order set by the comparator, and only their values
                // are kept, so columns and orders line up by position.
                Iterable<Map.Entry<Integer, String>> sortedColumns = CollectionsKt.sortedWith(columnsMap.entrySet(), new CommentComparator(20));
                ArrayList<String> columnList = new ArrayList<>(CollectionSizes.sizeOrDefault(sortedColumns, 10));
                for (Map.Entry<Integer, String> entry : sortedColumns) {
                    columnList.add(entry.getValue());
                }
                List<String> columns = CollectionsKt.toList(columnList);

                Iterable<Map.Entry<Integer, String>> sortedOrders = CollectionsKt.sortedWith(ordersMap.entrySet(), new CommentComparator(21));
                ArrayList<String> orderList = new ArrayList<>(CollectionSizes.sizeOrDefault(sortedOrders, 10));
                for (Map.Entry<Integer, String> entry : sortedOrders) {
                    orderList.add(entry.getValue());
                }
                List<String> orders = CollectionsKt.toList(orderList);

                // Built only when all four columns were present; columns and orders have one entry
                // per recorded seqno.
                info = new IndexInfo(tableName, unique, columns, orders);
            }
        } catch (Throwable e) {
            // Closes the cursor with the failure attached and then rethrows, so an exception never
            // leaves the cursor open.
            AdIdProvider.closeResource(cursor, e);
            throw e;
        }
        // The normal path closes the cursor before returning, whether info was built or left null.
        AdIdProvider.closeResource(cursor, null);
        return info;
    }

    /** Decodes UTF-8; mode 0 checks each byte, other modes decode and verify by re-encoding. */
    public final String decodeUtf8(byte[] bytes, int index, int size) throws InvalidEncodingException {
        switch (this.mode) {
            case 0: {
                // The OR of index, size and the space left after the range is negative exactly
                // when any of the three is negative. Example: length 10, index 8, size 5 gives
                // 10−8−5 = −3, so this throws.
                if ((index | size | bytes.length - index - size) < 0) {
                    throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
                            Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(size)));
                }
                int limit = index + size;
                // UTF-8 never gives more UTF-16 units than bytes (four bytes give two chars), so
                // size chars always suffice.
                char[] chars = new char[size];
                int resultPos = 0;
                // Leading ASCII run
                while (index < limit) {
                    // Negative bytes have the top bit set; the first one ends the fast ASCII copy.
                    byte b = bytes[index];
                    if (b < 0) {
                        break;
                    }
                    index++;
                    chars[resultPos] = (char) b;
                    resultPos++;
                }
                // Each pass decodes one sequence, or copies a whole run of ASCII bytes, until the
                // range is used up.
                while (index < limit) {
                    int next = index + 1;
                    byte first = bytes[index];
                    // Inside the main loop, ASCII runs are copied in an inner loop too, so mixed
                    // text does not pay the full dispatch per byte.
                    if (first >= 0) {
                        int pos = resultPos + 1;
                        chars[resultPos] = (char) first;
                        while (next < limit) {
                            byte b = bytes[next];
                            if (b < 0) {
                                break;
                            }
                            next++;
                            chars[pos] = (char) b;
                            pos++;
                        }
                        resultPos = pos;
                        index = next;
                        continue;
                    }
                    // Lead bytes below −32 (under 0xE0) start two-byte sequences, and a lead with
                    // no following byte in range throws.
                    if (first < -32) {
                        // Two-byte sequence
                        if (next >= limit) {
                            throw InvalidEncodingException.invalidUtf8();
                        }
                        index += 2;
                        byte second = bytes[next];
                        // Leads below −62 (0xC0 and 0xC1) would encode ASCII values in two bytes
                        // and are rejected as overlong. Example: C3 A9 gives 0x29 | 0x03<<6 =
                        // 0xE9, "é".
                        if (first < -62 || Utf8Bytes.isNotTrailingByte(second)) {
                            throw InvalidEncodingException.invalidUtf8();
                        }
                        chars[resultPos] = (char) (second & 0x3f | (first & 0x1f) << 6);
                        resultPos++;
                        continue;
                    }
                    // Leads from 0xE0 up to 0xEF start three-byte sequences, which need two more
                    // bytes inside the limit.
                    if (first < -16) {
                        // Three-byte sequence
                        if (next >= limit - 1) {
                            throw InvalidEncodingException.invalidUtf8();
                        }
                        byte second = bytes[next];
                        byte third = bytes[index + 2];
                        index += 3;
                        // The E0 check rejects overlong forms below 0x800, and the ED check
                        // rejects encoded surrogates.
                        if (Utf8Bytes.isNotTrailingByte(second) || first == -32 && second < -96
                                || first == -19 && second >= -96 || Utf8Bytes.isNotTrailingByte(third)) {
                            throw InvalidEncodingException.invalidUtf8();
                        }
                        // Example: E2 82 AC gives 0x2<<12 | 0x02<<6 | 0x2C = 0x20AC, "€".
                        chars[resultPos] = (char) ((second & 0x3f) << 6 | (first & 0xf) << 12 | third & 0x3f);
                        resultPos++;
                        continue;
                    }
                    // Four-byte sequence, written as a surrogate pair
                    if (next >= limit - 2) {
                        throw InvalidEncodingException.invalidUtf8();
                    }
                    // Leads from 0xF0 upward fall here and need three more bytes inside the limit.
                    byte second = bytes[next];
                    byte third = bytes[index + 2];
                    byte fourth = bytes[index + 3];
                    index += 4;
                    // The shift test on the lead and second byte rejects combinations outside the
                    // four-byte range, such as overlong forms and values above U+10FFFF.
                    if (Utf8Bytes.isNotTrailingByte(second) || second + 112 + (first << 28) >> 30 != 0
                            || Utf8Bytes.isNotTrailingByte(third) || Utf8Bytes.isNotTrailingByte(fourth)) {
                        throw InvalidEncodingException.invalidUtf8();
                    }
                    int codePoint = (second & 0x3f) << 12 | (first & 7) << 18 | (third & 0x3f) << 6 | fourth & 0x3f;
                    // The high surrogate is (cp >>> 10) + 0xD7C0 and the low is (cp & 0x3FF) +
                    // 0xDC00. Example: U+1F600 gives 125 + 55232 = 0xD83D and 512 + 56320 =
                    // 0xDE00.
                    chars[resultPos] = (char) ((codePoint >>> 10) + 55232);
                    chars[resultPos + 1] = (char) ((codePoint & 0x3ff) + 56320);
                    resultPos += 2;
                }
                // resultPos may be below size when multi-byte sequences were decoded, so only the
                // filled prefix becomes the string.
                return new String(chars, 0, resultPos);
            }
            default: {
                Charset charset = TextCharsets.UTF_8;
                // The String constructor replaces malformed input with U+FFFD instead of throwing.
                String s = new String(bytes, index, size, charset);
                // A replacement character is only valid if it was really encoded in the input
                if (s.indexOf(0xFFFD) >= 0
                        && !Arrays.equals(s.getBytes(charset), Arrays.copyOfRange(bytes, index, size + index))) {
                    // Input that really held an encoded U+FFFD re-encodes to the same bytes and
                    // passes; a replacement made for bad bytes changes them and throws.
                    throw InvalidEncodingException.invalidUtf8();
                }
                return s;
            }
        }
    }

    /** Encodes the string as UTF-8 into bytes from offset; returns the end position. */
    public final int encodeUtf8(String s, byte[] bytes, int offset, int size) {
        switch (mode) {
            case 0: {
                // limit is the end of the writable range; the returned position is at most limit.
                int length = s.length();
                int limit = size + offset;
                int i;
                // Leading ASCII run
                for (i = 0; i < length; i++) {
                    int pos = i + offset;
                    // Output space running out also ends the fast ASCII copy; the slow loop below
                    // then throws when it cannot fit the next char.
                    if (pos >= limit) {
                        break;
                    }
                    char c = s.charAt(i);
                    if (c >= '\u0080') {
                        break;
                    }
                    bytes[pos] = (byte) c;
                }
                int pos;
                // If the whole string was ASCII and fit, the end is offset plus the string length,
                // with no per-char checks left.
                if (i == length) {
                    pos = offset + length;
                } else {
                    pos = offset + i;
                    for (; i < length; i++) {
                        char c = s.charAt(i);
                        // Each branch writes a char only if its full encoding fits before limit;
                        // otherwise control falls to the error branch.
                        if (c < '\u0080' && pos < limit) {
                            bytes[pos] = (byte) c;
                            pos++;
                        } else if (c < '\u0800' && pos <= limit - 2) {
                            // The cast to byte keeps the low 8 bits, so the lead becomes 0xC0 plus
                            // the top five bits. Example: é (0xE9) writes 0xC3 then 0xA9.
                            bytes[pos] = (byte) (c >>> 6 | 0x3c0);
                            bytes[pos + 1] = (byte) (c & 0x3f | 0x80);
                            pos += 2;
                        } else {
                            // This branch takes surrogates and also any char that fits no earlier
                            // branch because fewer than three bytes remain.
                            if (c >= '\ud800' && '\udfff' >= c || pos > limit - 3) {
                                // With at least four bytes free, a surrogate is written only as a
                                // valid high-low pair; anything else throws SurrogateException.
                                if (pos <= limit - 4) {
                                    int nextIndex = i + 1;
                                    if (nextIndex != s.length()) {
                                        char low = s.charAt(nextIndex);
                                        // The loop's i++ after continue steps past the low
                                        // surrogate, because i already points at it.
                                        if (Character.isSurrogatePair(c, low)) {
                                            int codePoint = Character.toCodePoint(c, low);
                                            bytes[pos] = (byte) (codePoint >>> 18 | 0xf0);
                                            bytes[pos + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                            bytes[pos + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                            bytes[pos + 3] = (byte) (codePoint & 0x3f | 0x80);
                                            pos += 4;
                                            i = nextIndex;
                                            continue;
                                        }
                                        i = nextIndex;
                                    }
                                    throw new SurrogateException(i - 1, length);
                                }
                                // With too little room, an unpaired surrogate still reports
                                // SurrogateException rather than running out of space.
                                if ('\ud800' <= c && c <= '\udfff') {
                                    int nextIndex = i + 1;
                                    if (nextIndex == s.length() || !Character.isSurrogatePair(c, s.charAt(nextIndex))) {
                                        throw new SurrogateException(i, length);
                                    }
                                }
                                // A valid character, or a valid pair, that does not fit in the
                                // remaining space ends here.
                                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index "
                                        + pos);
                            }
                            // The 0x1E0 mask keeps 0xE0 in the lead after the byte cast. Example:
                            // € (0x20AC) writes E2 82 AC.
                            bytes[pos] = (byte) (c >>> 12 | 0x1e0);
                            bytes[pos + 1] = (byte) (c >>> 6 & 0x3f | 0x80);
                            bytes[pos + 2] = (byte) (c & 0x3f | 0x80);
                            pos += 3;
                        }
                    }
                }
                // The end position, not a count, is returned; subtract offset for the number of
                // bytes written.
                return pos;
            }
            default: {
                // Positions are longs passed to UnsafeAccess.putByte, and they are narrowed back
                // to int on return.
                long pos = offset;
                long limit = size + pos;
                int length = s.length();
                // Rejects up front when there are more chars than bytes of size, or when the range
                // would pass the array end, before any byte is written.
                if (length > size || bytes.length - size < offset) {
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + s.charAt(length - 1) + " at index "
                            + (offset + size));
                }
                int i = 0;
                // Leading ASCII run
                while (i < length) {
                    // No limit check here, because the check above ensures there are no more chars
                    // than bytes of room.
                    char c = s.charAt(i);
                    if (c >= '\u0080') {
                        break;
                    }
                    UnsafeAccess.putByte(bytes, pos, (byte) c);
                    i++;
                    pos += 1L;
                }
                // Only non-ASCII text enters the slow loop, which checks room per character like
                // the mode 0 path.
                if (i != length) {
                    for (; i < length; i++) {
                        char c = s.charAt(i);
                        if (c < '\u0080' && pos < limit) {
                            UnsafeAccess.putByte(bytes, pos, (byte) c);
                            pos += 1L;
                        } else if (c < '\u0800' && pos <= limit - 2L) {
                            UnsafeAccess.putByte(bytes, pos, (byte) (c >>> 6 | 0x3c0));
                            UnsafeAccess.putByte(bytes, pos + 1L, (byte) (c & 0x3f | 0x80));
                            pos += 2L;
                        } else {
                            // As in mode 0, this branch handles surrogates and chars that no
                            // longer fit in three bytes.
                            if (c >= '\ud800' && '\udfff' >= c || pos > limit - 3L) {
                                int current = i;
                                // Four free bytes allow a pair to be written; i is moved to the
                                // low surrogate first so that the loop's increment steps past it.
                                if (pos <= limit - 4L) {
                                    i = current + 1;
                                    if (i != length) {
                                        char low = s.charAt(i);
                                        if (Character.isSurrogatePair(c, low)) {
                                            int codePoint = Character.toCodePoint(c, low);
                                            UnsafeAccess.putByte(bytes, pos, (byte) (codePoint >>> 18 | 0xf0));
                                            UnsafeAccess.putByte(bytes, pos + 1L, (byte) (codePoint >>> 12 & 0x3f | 0x80));
                                            UnsafeAccess.putByte(bytes, pos + 2L, (byte) (codePoint >>> 6 & 0x3f | 0x80));
                                            UnsafeAccess.putByte(bytes, pos + 3L, (byte) (codePoint & 0x3f | 0x80));
                                            pos += 4L;
                                            continue;
                                        }
                                    } else {
                                        i = current;
                                    }
                                    throw new SurrogateException(i - 1, length);
                                }
                                // Without room for four bytes, an unpaired surrogate at current
                                // still throws SurrogateException before the space error.
                                if ('\ud800' <= c && c <= '\udfff') {
                                    int nextIndex = current + 1;
                                    if (nextIndex == length || !Character.isSurrogatePair(c, s.charAt(nextIndex))) {
                                        throw new SurrogateException(current, length);
                                    }
                                }
                                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index "
                                        + pos);
                            }
                            // Three-byte encoding for chars from U+0800 up that are not
                            // surrogates, with the same masks as mode 0.
                            UnsafeAccess.putByte(bytes, pos, (byte) (c >>> 12 | 0x1e0));
                            UnsafeAccess.putByte(bytes, pos + 1L, (byte) (c >>> 6 & 0x3f | 0x80));
                            UnsafeAccess.putByte(bytes, pos + 2L, (byte) (c & 0x3f | 0x80));
                            pos += 3L;
                        }
                    }
                }
                // The end position is narrowed to int for the caller.
                return (int) pos;
            }
        }
    }
}

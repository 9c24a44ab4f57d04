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
 * Static helpers for notification prompts, kept in the default SharedPreferences, plus a UTF-8
 * codec selected by mode.
 */
public final class PermissionPrompts {
    private static final String DEFAULT_DEVICE_ID = "emulator";

    private static final int CREDENTIAL_CACHE_SIZE = 8;

    public final int mode;

    public PermissionPrompts(int mode) {
        this.mode = mode;
    }

    /* Bumps ap_visits once per gap period (ask_visit_gap_min, default 30 min). */
    public static void recordVisit(Activity a) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(a);
        long now = System.currentTimeMillis();
        int visits = sp.getInt("ap_visits", 0);
        // The first visit always counts. Later ones count only after the gap, in minutes; the
        // default 30 is 1,800,000 ms. ap_away_at moves only when a visit counts, so the gap is
        // measured from the last counted visit.
        if (visits == 0 || now - sp.getLong("ap_away_at", 0L) > getIntConfig(a, 30, "ask_visit_gap_min") * 60000L) {
            sp.edit().putInt("ap_visits", visits + 1).putLong("ap_away_at", now).apply();
        }
    }

    /** MD5 hex of the Android ID, computed once; "" when hashing fails. */
    public static synchronized String getDeviceHash(Context context) {
        if (deviceHash == null) {
            ContentResolver resolver = context.getContentResolver();
            String id;
            if (resolver == null) {
                id = null;
            } else {
                id = Settings.Secure.getString(resolver, "android_id");
            }
            // A missing Android ID and every emulator hash the same fixed string, so they share
            // one hash.
            if (id == null || DeviceChecks.isEmulator()) {
                id = DEFAULT_DEVICE_ID;
            }
            String hash = "";
            // Up to three attempts when the digest is unavailable
            for (int attempt = 0; attempt < 3; attempt++) {
                try {
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    md5.update(id.getBytes());
                    // BigInteger(1, …) reads the digest as positive. %032X left-pads with zeros to
                    // 32 uppercase hex digits.
                    hash = String.format("%032X", new BigInteger(1, md5.digest()));
                    break;
                } catch (NoSuchAlgorithmException e) {
                    // try again
                } catch (ArithmeticException e) {
                    // An ArithmeticException stops retrying and leaves the hash empty.
                    break;
                }
            }
            // The result is stored even when empty, so this method never retries a failed hash.
            deviceHash = hash;
        }
        return deviceHash;
    }

    public static ArrayList<Element> parseFields(ByteBuffer buffer) {
        // Works on a read-only view, so the caller's buffer position is never moved.
        ByteBuffer data = buffer.asReadOnlyBuffer();
        ArrayList<Element> fields = new ArrayList<>();
        while (data.hasRemaining()) {
            ByteBuffer prev = data.duplicate();
            int field;
            int dataLength;
            try {
                // Header byte layout: bits 3 and up hold the field number, bit 2 means one extra
                // byte to skip, and bit 1 means a varint length follows. Without bit 1 the field
                // runs to the end of the data. For example, 0x0A is field 1 with a varint length.
                byte wire = data.get();
                // wire is a signed byte, so a header at or above 0x80 gives a negative field here.
                // Only the low four bits are kept when the Element is built.
                field = wire >> 3;
                boolean hasVarint = ((wire >> 2) & 0b1) != 0;
                boolean hasLength = ((wire >> 1) & 0b1) != 0;
                if (hasVarint) {
                    data.get();
                }
                dataLength = hasLength ? readVarInt(data) : data.remaining();
            } catch (BufferUnderflowException e) {
                // A header or length cut short by the end of the data ends parsing. Fields already
                // read are kept.
                return fields; // Bytes for parsing are exhausted; stop
            }
            // A length that runs past the limit also ends parsing, without adding a partial field.
            if (data.position() + dataLength > data.limit()) {
                break;
            }
            ((Buffer) prev).limit(data.position());
            ByteBuffer fieldData = data.duplicate();
            ((Buffer) fieldData).limit(data.position() + dataLength);
            // fieldData starts at the payload and is limited to dataLength bytes, so the header is
            // not included.
            fields.add(new Element(field & 0b1111, fieldData));
            ((Buffer) data).position(data.position() + dataLength);
        }
        return fields;
    }

    /** Reads a little-endian base-128 varint of at most 8 bytes. */
    public static int readVarInt(ByteBuffer buffer) {
        int value = 0;
        for (int shift = 0; shift < 8; shift++) {
            byte b = buffer.get();
            value |= (b & 0x7f) << shift * 7;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        return value;
    }

    /** Converts a provider credential into a {@link CredentialInfo}; null for unsupported types. */
    public static CredentialInfo toCredentialInfo(ProviderCredential credential, String providerId) {
        // A null credential is rejected before any type check.
        Checks.checkNotNull(credential);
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
            // Play Games has no access token. Its server auth code goes into the pending-token
            // slot.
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
            // An existing CredentialInfo is returned as it is, so the providerId argument does not
            // apply to it.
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
        // Unsupported types reach here after the warning, so callers must handle null.
        return null;
    }

    /*
     * Builds from the temporary proof when present, otherwise from the session info and code.
     */
    public static CredentialBuilder buildCredentialBuilder(SavedCredential c) {
        // A non-empty temporary proof takes precedence. The phone number must then be non-empty as
        // well.
        if (!TextUtils.isEmpty(c.temporaryProof)) {
            String phoneNumber = c.phoneNumber;
            String temporaryProof = c.temporaryProof;
            boolean autoCreate = c.autoCreate;
            CredentialBuilder cb = new CredentialBuilder();
            Checks.checkNotEmpty(phoneNumber);
            cb.phoneNumber = phoneNumber;
            Checks.checkNotEmpty(temporaryProof);
            cb.temporaryProof = temporaryProof;
            cb.autoCreate = autoCreate;
            return cb;
        }
        // Without a proof, both session info and SMS code are checked for non-empty.
        String sessionInfo = c.sessionInfo;
        String smsCode = c.smsCode;
        boolean autoCreate = c.autoCreate;
        CredentialBuilder cb = new CredentialBuilder();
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
        // The callback runs on the given executor once the future completes.
        future.addListener(new CallbackRunnable(0, future, callback), executor);
    }

    /**
     * Size scaled by 8000000 over the duration, rounded half up; -2147483647 when either input is
     * not positive or the result does not fit in an int.
     */
    public static int computeBitrate(long sizeBytes, long durationUs) {
        if (sizeBytes > 0L && durationUs > 0L) {
            // 8000000 is 8 bits per byte × 1,000,000 µs per second. For example, 1,000,000 bytes
            // over 8,000,000 µs gives 1,000,000.
            long bitrate = MediaMath.scaleLargeValue(sizeBytes, 8000000L, durationUs, RoundingMode.HALF_UP);
            // A result that rounds to 0 also falls through to -2147483647.
            if (bitrate > 0L && bitrate <= 2147483647L) {
                return (int) bitrate;
            }
        }
        return -2147483647;
    }

    public static EmojiConfig createEmojiConfig(Context context) {
        // The reader is chosen by SDK level.
        SignatureReader signatureReader = Build.VERSION.SDK_INT >= 28
                ? new SignatureReaderApi28(9)
                : new SignatureReader(9);
        EmojiFontRequest request = null;
        PackageManager packageManager = context.getPackageManager();
        Preconditions2.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        // Only a provider from a system app is used.
        Intent fontProviderIntent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        List<ResolveInfo> resolveInfos =
                packageManager.queryIntentContentProviders(fontProviderIntent, 0 /* flags */);
        ProviderInfo providerInfo = null;
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo.providerInfo == null) {
                continue;
            }
            ApplicationInfo applicationInfo = resolveInfo.providerInfo.applicationInfo;
            // Bit 0 of flags is ApplicationInfo.FLAG_SYSTEM. The first system provider in query
            // order wins.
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
                for (Signature signature : signatures1) {
                    // Holds each signature's bytes exactly as toByteArray returns them.
                    sha256Hashes.add(signature.toByteArray());
                }
                // All of the package's signatures form the single accepted set.
                List<List<byte[]>> signatures = Collections.singletonList(sha256Hashes);
                request = new EmojiFontRequest(authority, packageName, "emojicompat-emoji-font", signatures);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                // No usable provider; no config is returned
            }
        }
        if (request != null) {
            return new EmojiConfig(new EmojiFontInit(context, request));
        }
        // Null when no system provider exists or its package lookup failed.
        return null;
    }

    public static boolean shouldRequestPermission(Context context) {
        try {
            // Below API 33 there is nothing to request, so the answer is always false.
            if (Build.VERSION.SDK_INT < 33) {
                return false;
            }
            if (DialogUtils.isSuppressed(context)) {
                return false;
            }
            OkHttpClient client = LocaleUtils2.httpClient; // Get the OkHttpClient instance
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context); // Get shared preferences
            long lastRequestTime = prefs.getLong("Notification_LastPermissionRequestTime", 0); // Get the last request time
            // 1,296,000,000 ms is 15 × 86,400,000. A missing timestamp reads as 0, so an app that
            // has never asked gets true.
            boolean shouldRequest = (System.currentTimeMillis() - lastRequestTime < 1296000000L); // 15 days in milliseconds
            return !shouldRequest; // Return true if not requested recently
        } catch (Exception e) {}
        // Any failure counts as "do not request".
        return false;
    }

    public static int getOrientation(List<ImageParser> parsers, InputStream is, ArrayBufferPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return -1;
        }
        if (!is.markSupported()) {
            is = new MarkableStream(is, byteArrayPool);
        }
        // Mark once (5 MB) so the stream can be reset before each parser.
        is.mark(5242880);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageParser parser = parsers.get(i);
            try {
                // The finally block rewinds to the mark even when a parser throws, so every parser
                // starts from the same byte.
                int result = parser.readOrientation(is, byteArrayPool);
                // -1 means this parser could not tell. The first other value wins, so list order
                // sets priority.
                if (result != -1) {
                    return result;
                }
            } finally {
                is.reset();
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType getImageType(
        List<ImageParser> parsers, InputStream is, ArrayBufferPool byteArrayPool)
        throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new MarkableStream(is, byteArrayPool);
        }
        // Uses the same 5 MB mark limit as getOrientation.
        is.mark(5242880);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.readType(is);
                // The first known type wins, so list order sets priority.
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * A null buffer or an empty parser list gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(List<ImageParser> parsers, ByteBuffer buffer) {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageParser parser = parsers.get(i);
            try {
                // Each parser is followed by a rewind to absolute position 0, not the position on
                // entry.
                ImageHeaderParser.ImageType type = parser.readTypeFromBuffer(buffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                AtomicReference bufferRef = ByteBufferHelper.bufferRef;
                ((Buffer) buffer).position(0);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /** Days since the app was first installed; -1 on failure. */
    public static long getDaysSinceInstall(Context c) {
        try {
            long firstInstall = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).firstInstallTime;
            // Integer division floors the result, so 36 hours counts as 1 day. A clock set before
            // the install time gives 0.
            return Math.max(0, (System.currentTimeMillis() - firstInstall) / 86400000L);
        } catch (Exception e) {
            // logNotifEvent passes this -1 straight into install_day.
            return -1;
        }
    }

    /** Whether the activity is an ad screen, judged by its class name. */
    public static boolean isAdActivity(Activity activity) {
        String cls = activity.getClass().getName();
        // The app's own package is excluded before any ad keyword is checked.
        if (cls.startsWith("com.example.hmo.bns")) {
            return false;
        }
        // Locale.ROOT keeps lowercasing independent of the device locale, for example the Turkish
        // dotless i.
        String c = cls.toLowerCase(Locale.ROOT);
        return c.contains(".ads.")
                || c.endsWith("adactivity")
                // Third-party ad networks
                || c.contains("audiencenetwork") || c.contains("interstitial")
                || c.contains("applovin") || c.contains("vungle") || c.contains("unity3d")
                || c.contains("ironsource") || c.contains("mbridge") || c.contains("bytedance")
                || c.contains("pangle") || c.contains("inmobi") || c.contains("chartboost")
                || c.contains("liftoff");
    }

    /* Analytics event with per-event params. */
    public static void logNotifEvent(Context ctx, String name,
                                     String trigger, String answer) {

        // Only the application context reaches the background thread.
        final Context app = ctx.getApplicationContext();
        final Bundle p = new Bundle();
        // A null trigger is sent as "". A null answer is left out.
        p.putString("trigger", trigger == null ? "" : trigger);
        if (answer != null) {
            p.putString("answer", answer);
        }
        p.putLong("install_day", getDaysSinceInstall(ctx));
        p.putLong("visit", getVisitCount(ctx));
        p.putLong("sdk", Build.VERSION.SDK_INT);

        // Fire and forget on a background thread
        new Thread(new EventRunnable(app, name, p, 0)).start();
    }

    /** Whether the given tier may show in the current visit. */
    public static boolean canShowForOwner(Context c, int myTier) {
        try {
            // Makes sure ap_res belongs to the current visit before it is read.
            updateResolution(c);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
            int visits = getVisitCount(c);
            // An owner recorded for an earlier visit is ignored, because ownership lasts only for
            // the visit in which it was taken.
            int owner = sp.getInt("ap_owner_visit", -1) == visits ? sp.getInt("ap_owner", 0) : 0;
            if (owner != 0) {
                return owner == myTier;
            }
            int res = sp.getInt("ap_res", 0);
            // A res of 0 lets every tier through. Otherwise only tiers up to res pass: res 1
            // allows tier 1, and res 2 allows tiers 1 and 2.
            return res == 0 || myTier <= res;
        } catch (Exception e) {
            // Any failure lets the prompt show.
            return true;
        }
    }

    /** Text for the soft dialog body: day_min, day_max from RemoteConfig */
    public static String getNotifDaysText(Activity a) {
        try {
            return a.getString(2131951887,
                    getIntConfig(a, 2, "notif_day_min"),
                    getIntConfig(a, 3, "notif_day_max"));
        } catch (Exception e) {
            return "";
        }
    }

    /** Computes and saves the highest allowed tier once per visit. */
    public static void updateResolution(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        int visits = getVisitCount(c);
        // ap_res is computed at most once per visit count. Later calls in the same visit keep the
        // stored value even if the inputs change.
        if (sp.getInt("ap_res_visit", -1) == visits) {
            return;                                // Already computed
        }
        int res;
        // The default of 1 means the soft path is on unless the config says otherwise.
        if (getIntConfig(c, 1, "notif_soft_on") == 1) {
            // Soft on
            res = isFirstSystemAsk(c) || AppUtils.shouldShowSoftPrompt(c) ? 1 : (PermissionChecks.hasSystemPermission(c) ? 2 : 0);
        } else {
            // Soft off
            boolean maySoft = shouldRequestPermission(c) || DialogUtils.isPromptBlocked(c);
            // Both paths store 1 when a soft prompt may show, 2 when the system permission is
            // held, and 0 otherwise.
            res = maySoft ? 1 : (PermissionChecks.hasSystemPermission(c) ? 2 : 0);
        }
        sp.edit().putInt("ap_res_visit", visits).putInt("ap_res", res).apply();
    }

    /** Whether ap_push_visit matches the current visit. */
    public static boolean hasPushedThisVisit(Context c) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
            // The -1 default can never match, because getVisitCount returns at least 1.
            return sp.getInt("ap_push_visit", -1) == getVisitCount(c);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the id, seq, from and to columns of each row of a foreign key list cursor.
     */
    public static List readForeignKeyColumns(Cursor2 sqLitesqLiteCursor2) {
        final int columnCursor = CursorColumns.indexOf(sqLitesqLiteCursor2, "id");
        final int seqCursor = CursorColumns.indexOf(sqLitesqLiteCursor2, "seq");
        final int fromCursor = CursorColumns.indexOf(sqLitesqLiteCursor2, "from");
        final int toCursor = CursorColumns.indexOf(sqLitesqLiteCursor2, "to");
        // Rows are read in cursor order. The cursor is left open for the caller to close.
        final MutableListsyncMutableList entries = AdViewBinder.createList();
        while (sqLitesqLiteCursor2.moveNext()) {
            // The long values are narrowed to int.
            int id = (int) sqLitesqLiteCursor2.getLong(columnCursor);
            int sequence = (int) sqLitesqLiteCursor2.getLong(seqCursor);
            String from = sqLitesqLiteCursor2.getString(fromCursor);
            String to = sqLitesqLiteCursor2.getString(toCursor);
            entries.add(new EntryRow(from, id, sequence, to));
        }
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
            // If any expected column is missing, null is returned and the cursor is still closed.
            if (seqnoColumn != -1 && cidColumn != -1 && nameColumn != -1 && descColumn != -1) {
                Map<Integer, String> columnsMap = new LinkedHashMap<>();
                Map<Integer, String> ordersMap = new LinkedHashMap<>();
                while (cursor.moveNext()) {
                    // Do not read auxiliary entries from index info list
                    if ((int) cursor.getLong(cidColumn) >= 0) {
                        int seqno = (int) cursor.getLong(seqnoColumn);
                        String columnName = cursor.getString(nameColumn);
                        // Any nonzero desc value means descending order.
                        String order = cursor.getLong(descColumn) > 0 ? "DESC" : "ASC";
                        columnsMap.put(seqno, columnName);
                        ordersMap.put(seqno, order);
                    }
                }
                // Columns and orders are sorted separately. Both must come out in the same order
                // so that column i pairs with order i.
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

                info = new IndexInfo(tableName, unique, columns, orders);
            }
        } catch (Throwable e) {
            // On failure the cursor is closed along with the error, which is then rethrown. On
            // success it is closed at the end, so every path closes it once.
            AdIdProvider.closeResource(cursor, e);
            throw e;
        }
        AdIdProvider.closeResource(cursor, null);
        return info;
    }

    /** Whether a refusal or a system permission request has been recorded. */
    public static boolean hasRefusedPermission(Context c) {
        try {
            if (DialogUtils.isSuppressed(c)) {
                return false;
            }
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
            // Either stored timestamp counts. A suppressed state hides both.
            return p.getLong("ap_refused_at", 0) > 0
                    || p.getLong("Notification_LastPermissionRequestTime", 0) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Whether the system dialog would be asked for the first time: API 33+,
     * shouldRequestPermission(), not yet asked by us, and the first-time flag still set.
     */
    public static boolean isFirstSystemAsk(Context c) {
        try {
            if (Build.VERSION.SDK_INT < 33) {
                return false;
            }
            // This check also applies the 15-day rule, so a recent request is never treated as a
            // first ask.
            if (!shouldRequestPermission(c)) {
                return false;
            }
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
            if (p.getBoolean("bn_notif_sys_asked", false)) {
                return false;                // We have asked before
            }
            OkHttpClient client = LocaleUtils2.httpClient;
            // The flag is treated as set when it is absent.
            return p.getBoolean("FirstTimeAskingNotification", true);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The app's first visit on a device that may still show the system notification request:
     * the request then belongs to this visit, before any soft prompt.
     */
    public static boolean isFirstOpenFlow(Context c) {
        return getVisitCount(c) <= 1 && isFirstSystemAsk(c);
    }

    /** Uptime (ms) at which the current stay on the feed began; 0 while the feed is not shown. */
    public static long feedStartTime;

    public static int getVisitCount(Context c) {
        try {
            // Never below 1, even when ap_visits is missing or 0, so per-visit keys defaulting to
            // -1 never match by accident.
            return Math.max(1, PreferenceManager.getDefaultSharedPreferences(c).getInt("ap_visits", 1));
        } catch (Exception e) {
            return 1;
        }
    }

    public static int rawVisitCount;

    /** Cached device hash. */
    public static String deviceHash;

    public static boolean isTestMode;

    public static long lastEventTime;

    public static final Feature signOutFeature = new Feature("auth_api_credentials_sign_out", 2L);

    public static final Feature signInIntentFeature = new Feature("auth_api_credentials_get_sign_in_intent", 6L);

    public static final Feature[] allApiFeatures = new Feature[]{
                                                                                new Feature("auth_api_credentials_begin_sign_in", 9L),
                                                                                signOutFeature,
                                                                                new Feature("auth_api_credentials_authorize", 1L),
                                                                                new Feature("auth_api_credentials_revoke_access", 1L),
                                                                                new Feature("auth_api_credentials_save_password", 4L),
                                                                                signInIntentFeature,
                                                                                new Feature("auth_api_credentials_save_account_linking_token", 3L),
                                                                                new Feature("auth_api_credentials_get_phone_number_hint_intent", 3L),
    };

    /**
     * Holds at most CREDENTIAL_CACHE_SIZE (8) entries.
     */
    public static final BoundedCache2 credentialCache = new BoundedCache2(CREDENTIAL_CACHE_SIZE);

    /*
     * Fixed ad cooldown in test mode
     */
    private static final long AD_COOLDOWN_MILLIS = 2000L;

    /** Records an answer to the notification prompt. */
    public static void recordNotifAnswer(Context c, String t, String ans) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
            logNotifEvent(c, "bn_notif_answer", t, ans);
            // Only the exact string "yes" counts as an allow. Null or any other answer records a
            // refusal time and visit.
            if ("yes".equals(ans)) {
                // The first-allow event is logged once per install's preferences.
                if (!sp.getBoolean("ap_allowed1", false)) {
                    sp.edit().putBoolean("ap_allowed1", true).apply();
                    logNotifEvent(c, "bn_notif_allowed1", t, ans);
                }
            } else {
                // Any other answer: record refusal time and visit
                sp.edit().putLong("ap_refused_at", System.currentTimeMillis())
                  .putInt("ap_refused_visit", getVisitCount(c)).apply();
            }
        } catch (Exception ignored) {}
    }

    /** Records that the notification prompt was shown (for analytics). */
    public static void recordNotifAsk(Context c, String t) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
            logNotifEvent(c, "bn_notif_ask", t, null);
            // The first-ask event is logged once, while the plain ask event is logged every time.
            if (!sp.getBoolean("ap_asked1", false)) {
                sp.edit().putBoolean("ap_asked1", true).apply();
                logNotifEvent(c, "bn_notif_asked1", t, null);
            }
        } catch (Exception ignored) {}
    }

    /** Reads an int config value, falling back to def when missing or invalid. */
    public static int getIntConfig(Context c, int def, String key) {
        try {
            // Surrounding whitespace is trimmed. A missing or non-numeric value falls back to def.
            return Integer.parseInt(RemoteConfig.getString(c, key, String.valueOf(def)).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** Takes ownership of the current visit for the given tier, if allowed. */
    public static boolean markOwnerVisit(Context c, int myTier) {
        // Fails when another tier already owns this visit or when this tier is above the stored
        // res.
        if (!canShowForOwner(c, myTier)) {
            return false;
        }
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
            // A failed write is swallowed and the method still returns true.
            sp.edit().putInt("ap_owner_visit", getVisitCount(c)).putInt("ap_owner", myTier).apply();
        } catch (Exception ignored) {}
        return true;
    }

    /* Whether the line dialog may show now; records the show when it may. */
    public static boolean shouldShowLineDialog(Context context) {
        try {
            if (DialogUtils.isSuppressed(context)) {
                return false;
            }
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            long now = System.currentTimeMillis();
            int days = getIntConfig(context, 7, "alerts_line_days");
            // The cast to long comes before the multiply. 25 days is 2,160,000,000 ms, which would
            // overflow an int.
            long interval = (long)days * 86400000L;

            // A "later" choice within the interval blocks the dialog.
            if (now - sp.getLong("ap_line_later", 0) < interval) {
                return false;
            }
            // With no refusal or system request recorded, it returns true without recording the
            // show.
            if (!hasRefusedPermission(context)) {
                return true;
            }

            int vis = getVisitCount(context);
            int ref;
            try {
                ref = PreferenceManager.getDefaultSharedPreferences(context).getInt("ap_refused_visit", 0);
            } catch (Exception e) {
                ref = 0;
            }
            int after = getIntConfig(context, 3, "alerts_line_visits");
            // Waits a number of visits after the refusal visit. For example, with ref 4 and after
            // 3 it can show from visit 7.
            if (vis < ref + after) {
                return false;
            }
            int lastVis = sp.getInt("ap_line_visit", -1);
            // A repeat within the same visit shows again without updating ap_line_at.
            if (lastVis == vis) {
                return true;
            }

            long lineAt = sp.getLong("ap_line_at", 0);
            // Latest refusal or system permission request
            long softPrompt;
            try {
                SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
                softPrompt = Math.max(
                    p.getLong("ap_refused_at", 0),
                    p.getLong("Notification_LastPermissionRequestTime", 0));
            } catch (Exception e) {
                softPrompt = 0;
            }
            // A recent show blocks only if it came after the latest refusal or request. A newer
            // refusal allows the dialog again at once.
            if (lineAt > softPrompt && now - lineAt < interval) {
                return false;
            }

            sp.edit().putInt("ap_line_visit", vis).putLong("ap_line_at", now).apply();
            return true;
        } catch (Exception e) {
            // Any failure hides the dialog.
            return false;
        }
    }

    public static long getAdCooldownMs(Context c) {
        // Test mode always returns the fixed 2000 ms, whatever the stored time.
        if (isTestMode) {
            return AD_COOLDOWN_MILLIS;
        }
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
        long last = p.getLong("ap_ad_at", 0);
        long gap = getIntConfig(c, 60, "ask_ad_gap_s") * 1000L;
        // Returns the milliseconds left before the next ad. For example, 20 s after ap_ad_at with
        // the default 60 s gap, it returns 40,000. It is 0 once the gap has passed.
        return Math.max(0, last + gap - System.currentTimeMillis());
    }

    /** Decodes UTF-8; mode 0 checks each byte, other modes decode and verify by re-encoding. */
    public final String decodeUtf8(byte[] bytes, int index, int size) throws InvalidEncodingException {
        // Mode 0 decodes byte by byte. Every other mode goes to the default branch, which uses the
        // library decoder.
        switch (this.mode) {
            case 0: {
                // The OR is negative exactly when index or size is negative, or when index + size
                // runs past the array.
                if ((index | size | bytes.length - index - size) < 0) {
                    throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
                            Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(size)));
                }
                int limit = index + size;
                // No input byte yields more than one char, and a four-byte sequence yields only
                // two, so size chars are always enough.
                char[] chars = new char[size];
                int resultPos = 0;
                // Leading ASCII run
                while (index < limit) {
                    byte b = bytes[index];
                    // Java bytes are signed, so a negative value is any byte at or above 0x80,
                    // which ends the ASCII run.
                    if (b < 0) {
                        break;
                    }
                    index++;
                    chars[resultPos] = (char) b;
                    resultPos++;
                }
                while (index < limit) {
                    int next = index + 1;
                    byte first = bytes[index];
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
                    // A first byte below -32 covers 0x80 to 0xDF. Stray continuation bytes reach
                    // this branch and fail at the next check.
                    if (first < -32) {
                        // Two-byte sequence
                        if (next >= limit) {
                            throw InvalidEncodingException.invalidUtf8();
                        }
                        index += 2;
                        byte second = bytes[next];
                        // A first byte below -62 (0xC2) is a stray continuation byte or an
                        // overlong C0/C1 lead, so it is rejected.
                        if (first < -62 || Utf8Bytes.isNotTrailingByte(second)) {
                            throw InvalidEncodingException.invalidUtf8();
                        }
                        // Worked example: C3 A9 gives (0x03 << 6) | 0x29 = 0xE9, which is 'é'.
                        chars[resultPos] = (char) (second & 0x3f | (first & 0x1f) << 6);
                        resultPos++;
                        continue;
                    }
                    // A first byte below -16 covers 0xE0 to 0xEF. Anything higher is treated as a
                    // four-byte lead.
                    if (first < -16) {
                        // Three-byte sequence
                        if (next >= limit - 1) {
                            throw InvalidEncodingException.invalidUtf8();
                        }
                        byte second = bytes[next];
                        byte third = bytes[index + 2];
                        index += 3;
                        // After E0 the second byte must be at least 0xA0 (-96), which rules out
                        // overlong forms. After ED it must be below 0xA0, which rules out encoded
                        // surrogates U+D800 to U+DFFF.
                        if (Utf8Bytes.isNotTrailingByte(second) || first == -32 && second < -96
                                || first == -19 && second >= -96 || Utf8Bytes.isNotTrailingByte(third)) {
                            throw InvalidEncodingException.invalidUtf8();
                        }
                        chars[resultPos] = (char) ((second & 0x3f) << 6 | (first & 0xf) << 12 | third & 0x3f);
                        resultPos++;
                        continue;
                    }
                    // Four-byte sequence, written as a surrogate pair
                    if (next >= limit - 2) {
                        // Three more bytes must remain after the lead byte, otherwise the sequence
                        // is truncated.
                        throw InvalidEncodingException.invalidUtf8();
                    }
                    byte second = bytes[next];
                    byte third = bytes[index + 2];
                    byte fourth = bytes[index + 3];
                    index += 4;
                    // The shifted sum is zero only when the lead byte and second byte give a code
                    // point in planes 1 to 16 (U+10000 to U+10FFFF), so overlong four-byte forms
                    // and values above U+10FFFF are rejected.
                    if (Utf8Bytes.isNotTrailingByte(second) || second + 112 + (first << 28) >> 30 != 0
                            || Utf8Bytes.isNotTrailingByte(third) || Utf8Bytes.isNotTrailingByte(fourth)) {
                        throw InvalidEncodingException.invalidUtf8();
                    }
                    int codePoint = (second & 0x3f) << 12 | (first & 7) << 18 | (third & 0x3f) << 6 | fourth & 0x3f;
                    // Splits the code point into a surrogate pair: 55232 is 0xD7C0 and 56320 is
                    // 0xDC00. For U+1F600, 0x7D + 0xD7C0 = 0xD83D and 0x200 + 0xDC00 = 0xDE00.
                    chars[resultPos] = (char) ((codePoint >>> 10) + 55232);
                    chars[resultPos + 1] = (char) ((codePoint & 0x3ff) + 56320);
                    resultPos += 2;
                }
                return new String(chars, 0, resultPos);
            }
            default: {
                Charset charset = TextCharsets.UTF_8;
                String s = new String(bytes, index, size, charset);
                // A replacement character is only valid if it was really encoded in the input
                if (s.indexOf(0xFFFD) >= 0
                        && !Arrays.equals(s.getBytes(charset), Arrays.copyOfRange(bytes, index, size + index))) {
                    throw InvalidEncodingException.invalidUtf8();
                }
                return s;
            }
        }
    }

    /** Encodes the string as UTF-8 into bytes from offset; returns the end position. */
    public final int encodeUtf8(String s, byte[] bytes, int offset, int size) {
        // Mode 0 writes through normal array indexing. The default branch writes through
        // UnsafeAccess at long positions.
        switch (mode) {
            case 0: {
                int length = s.length();
                int limit = size + offset;
                int i;
                // Leading ASCII run
                for (i = 0; i < length; i++) {
                    int pos = i + offset;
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
                if (i == length) {
                    pos = offset + length;
                } else {
                    pos = offset + i;
                    for (; i < length; i++) {
                        char c = s.charAt(i);
                        if (c < '\u0080' && pos < limit) {
                            bytes[pos] = (byte) c;
                            pos++;
                        } else if (c < '\u0800' && pos <= limit - 2) {
                            // 0x3c0 truncated to a byte is 0xC0, the two-byte lead. For example, é
                            // (U+00E9) encodes as C3 A9.
                            bytes[pos] = (byte) (c >>> 6 | 0x3c0);
                            bytes[pos + 1] = (byte) (c & 0x3f | 0x80);
                            pos += 2;
                        } else {
                            // Surrogates, and chars that need three bytes when fewer than three
                            // remain, take the failure or pair path. A pair needs four free bytes.
                            if (c >= '\ud800' && '\udfff' >= c || pos > limit - 3) {
                                if (pos <= limit - 4) {
                                    int nextIndex = i + 1;
                                    if (nextIndex != s.length()) {
                                        char low = s.charAt(nextIndex);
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
                                    // A high surrogate with no matching low surrogate, or a lone
                                    // low surrogate, ends with SurrogateException instead of being
                                    // written.
                                    throw new SurrogateException(i - 1, length);
                                }
                                if ('\ud800' <= c && c <= '\udfff') {
                                    int nextIndex = i + 1;
                                    if (nextIndex == s.length() || !Character.isSurrogatePair(c, s.charAt(nextIndex))) {
                                        throw new SurrogateException(i, length);
                                    }
                                }
                                // Reached when the char is valid but does not fit, so an
                                // undersized buffer throws and nothing is truncated silently.
                                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index "
                                        + pos);
                            }
                            // 0x1e0 truncated to a byte is 0xE0, the three-byte lead.
                            bytes[pos] = (byte) (c >>> 12 | 0x1e0);
                            bytes[pos + 1] = (byte) (c >>> 6 & 0x3f | 0x80);
                            bytes[pos + 2] = (byte) (c & 0x3f | 0x80);
                            pos += 3;
                        }
                    }
                }
                // This is the end position, not a count. The bytes written are pos - offset.
                return pos;
            }
            default: {
                long pos = offset;
                long limit = size + pos;
                int length = s.length();
                // Rejects a string with more chars than size up front, since each char needs at
                // least one byte. Also rejects a window that extends past the array.
                if (length > size || bytes.length - size < offset) {
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + s.charAt(length - 1) + " at index "
                            + (offset + size));
                }
                int i = 0;
                // Leading ASCII run
                while (i < length) {
                    char c = s.charAt(i);
                    if (c >= '\u0080') {
                        break;
                    }
                    UnsafeAccess.putByte(bytes, pos, (byte) c);
                    i++;
                    pos += 1L;
                }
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
                            if (c >= '\ud800' && '\udfff' >= c || pos > limit - 3L) {
                                int current = i;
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
                                if ('\ud800' <= c && c <= '\udfff') {
                                    int nextIndex = current + 1;
                                    if (nextIndex == length || !Character.isSurrogatePair(c, s.charAt(nextIndex))) {
                                        throw new SurrogateException(current, length);
                                    }
                                }
                                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index "
                                        + pos);
                            }
                            UnsafeAccess.putByte(bytes, pos, (byte) (c >>> 12 | 0x1e0));
                            UnsafeAccess.putByte(bytes, pos + 1L, (byte) (c >>> 6 & 0x3f | 0x80));
                            UnsafeAccess.putByte(bytes, pos + 2L, (byte) (c & 0x3f | 0x80));
                            pos += 3L;
                        }
                    }
                }
                // pos started at offset, so this too is the end position.
                return (int) pos;
            }
        }
    }
}

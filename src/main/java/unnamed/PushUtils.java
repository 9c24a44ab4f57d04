package unnamed;

import com.google.android.gms.common.Feature;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.MyFirebaseMessagingService;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.reels.ReelsActivity;
import com.example.hmo.bns.util.PushTrack;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Push tracking: queues sent/open/button/dismiss rows in shared preferences,
 * keeps per-day dismiss counters and reports analytics events.
 * All tracking calls swallow their errors.
 */
public abstract class PushUtils {
    /**
     * Shared-preferences file that holds the track queue under "q", the dismiss counters under "c"
     * and the last opened push under "lo".
     */
    private static final String TC = "bn_push_track";
    public static final MemberDescriptor[] emptyArray = new MemberDescriptor[0];
    /**
     * Most distinct counter keys kept under "c". Once reached, a new key is dropped while existing
     * keys still count.
     */
    private static final int MAX_COUNTER_FAMILIES = 120;
    public static final Feature appSetIdTag = new Feature("app_set_id", 1L);
    public static final Feature[] appSetIdTags = {appSetIdTag};

    // The push being handled on pushThread; read through getCurrentPush().
    public static volatile CsvRecord currentPush;
    public static volatile Thread pushThread;

    /**
     * Null, non-numeric or overflowing input gives 0. " 42 " gives 42 and "4.5" gives 0.
     */
    public static int parseIntOrZero(String str) {
        try {
            return Integer.parseInt(str.trim());
        }
        catch (Exception ignore) {
        }
        return 0;
    }

    public static void showNotification(MyFirebaseMessagingService svc, int notifId, NotificationBuilder builder, boolean attachDeleteIntent) {
        try {
            if (attachDeleteIntent) {
                // The delete intent must be set before build(), since the built Notification
                // carries it.
                PendingIntent deleteIntent = createDismissIntent(svc, notifId, getCurrentPush());
                if (deleteIntent != null) {
                    builder.content.deleteIntent = deleteIntent;
                }
            }
            Notification notif = builder.build();
            new CompatNotifier(svc).notify(null, notifId, notif);
            CsvRecord cur = getCurrentPush();
            // Status is only recorded on the push thread and only once per record.
            if (cur == null || cur.stopped) {
                return;
            }
            recordNotificationStatus(svc, notif, cur);
        }
        catch (SecurityException ignore) {
            // Posting was refused, so the push is counted as dismissed with reason "off".
            dismissCurrentPush(svc, "off");
        }
        catch (Exception ignore) {
        }
    }

    /**
     * Rewrites each row's second field from an absolute second to an age. With now = 1000,
     * "s,940,5,news" becomes "s,60,5,news".
     */
    public static String compressTrackData(String data, long now) {
        StringBuilder result = new StringBuilder();
        String[] records = data.split(";");
        for (String record : records) {
            // The limit of -1 keeps trailing empty fields, so join restores the same column count.
            String[] p = record.split(",", -1);
            // Rows with fewer than 4 fields or an unparsable time are dropped. An empty input
            // yields "".
            if (p.length < 4) {
                continue;
            }
            try {
                // Clamped at 0 so a clock set back never produces a negative age.
                p[1] = String.valueOf(Math.max(0L, now - Long.parseLong(p[1])));
            }
            catch (Exception ignore) {
                continue;
            }
            if (result.length() > 0) {
                result.append(';');
            }
            result.append(TextUtils.join(",", p));
        }
        return result.toString();
    }

    /**
     * A null or empty reel url falls back to a path built from reel.id.
     */
    public static String formatText(Context context, ReelItem reel) {
        String url = reel.url;
        String base = (url == null || url.isEmpty()) ? "https://www.reels-news.example/reel/" + reel.id : reel.url;
        try {
            User user = User.loadCurrentUser(context);
            String inviter = user != null ? user.getPublickey() : null;
            // by= is added only once. Any existing "by=" in the url leaves it unchanged. The
            // separator is "&" when the url already has a query.
            if (inviter != null && !inviter.isEmpty() && !base.contains("by=")) {
                return base + (base.contains("?") ? "&" : "?") + "by=" + Uri.encode(inviter);
            }
        }
        catch (Exception ignore) {
        }
        return base;
    }

    public static void recordNotificationStatus(Context context, Notification notification, CsvRecord record) {
        if (record == null || record.stopped) {
            return;
        }
        // Set first so each record reports its status at most once.
        record.stopped = true;
        int blocked = 0;
        try {
            CompatNotifier notifier = new CompatNotifier(context);
            if (!notifier.manager.areNotificationsEnabled()) {
                // Codes: 4 means app notifications are off, 5 means the channel is set to none or
                // its group is blocked, 1 means a night channel, 0 means shown normally. 4 and 5
                // become a 'd' row; 0 and 1 become an 's' row.
                blocked = 4;
            } else if (Build.VERSION.SDK_INT >= 26 && notification != null && notification.getChannelId() != null) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel chan = nm.getNotificationChannel(notification.getChannelId());
                if (chan != null && chan.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    blocked = 5;
                } else if (chan != null && chan.getGroup() != null && Build.VERSION.SDK_INT >= 28) {
                    // Channel group blocking can only be queried from API 28.
                    NotificationChannelGroup group = nm.getNotificationChannelGroup(chan.getGroup());
                    if (group != null && group.isBlocked()) {
                        blocked = 5;
                    }
                }
                if (blocked == 0) {
                    // A channel counts as night by the "bn_channel_night" prefix, the exact id
                    // "bn_lv_night_v1", or a match with the channel findNightChannel returns.
                    if (!notification.getChannelId().startsWith("bn_channel_night")
                            && !"bn_lv_night_v1".equals(notification.getChannelId())) {
                        String id = notification.getChannelId();
                        ChannelConfig config = id != null ? NotificationChannelConfig.loadConfig(context) : null;
                        if (config == null) {
                            blocked = 0;
                        } else {
                            EligibilityResult eligibilityResult = NotificationChannelConfig.findNightChannel(config);
                            blocked = eligibilityResult.channelId.equals(id) ? 1 : 0;
                        }
                    } else {
                        blocked = 1;
                    }
                }
            }
        }
        catch (Exception ignore) {
            // Any failure while checking still records a plain 's' row.
            blocked = 0;
        }
        if (blocked >= 4) {
            saveTrackEntry(context, buildTrackRecord('d', record, blocked == 4 ? "off" : "chan", true));
        }
        else {
            saveTrackEntry(context, buildTrackRecord('s', record, blocked == 1 ? "1" : "", true));
        }
    }

    public static void attachPushExtra(Intent intent) {
        CsvRecord record = getCurrentPush();
        if (record != null && intent != null) {
            // Only runs on the push thread, where getCurrentPush is non-null.
            intent.putExtra("bn_pt", record.toCsv());
        }
    }

    /**
     * Precedence is pushType > 0, then a non-empty thisis, then newsid > 0. Returns null when
     * nothing usable is found or the name ends up empty.
     */
    public static CsvRecord parsePushData(HashMap<String, String> data) {
        CsvRecord record = new CsvRecord();
        record.timestamp = currentTimeSeconds();
        int pushType = parseIntOrZero(data.get("pushType"));
        String thisis = data.get("thisis");
        int newsId = parseIntOrZero(data.get("newsid"));
        if (pushType > 0) {
            record.name = NameFormatter.combine(pushType, "room");
            record.id = firstValidId(data, "notif_id", "group_id");
            record.retries = pushType;
        }
        else {
            if (thisis != null && !thisis.isEmpty()) {
                int thisisNum = parseIntOrZero(thisis);
                // A non-numeric thisis parses to 0 and is dropped, as is 1399.
                if (thisisNum <= 0 || thisisNum == 1399) {
                    return null;
                }
                record.retries = thisisNum;
                if (thisisNum == 1401) {
                    record.name = "spsocial";
                }
                else {
                    record.name = NameFormatter.combine(thisisNum, "s");
                }
                switch (thisisNum) {
                    case 201: // fall through
                    case 401: // fall through
                    case 701: // fall through
                    case 801:
                        record.id = firstValidId(data, "uid");
                        break;
                    case 301: // fall through
                    case 501: // fall through
                    case 1001: // fall through
                    case 1002:
                        record.id = firstValidId(data, "idcomment", "newscomment", "postcomment");
                        break;
                    case 601:
                        record.id = firstValidId(data, "idcomment", "postcomment");
                        break;
                    case 901:
                        record.id = firstValidId(data, "post");
                        break;
                    case 1101:
                        record.id = firstValidId(data, "idticket");
                        break;
                    case 1201:
                        record.id = firstValidId(data, "debate", "news");
                        break;
                    case 1303:
                        record.id = firstValidId(data, "wcity");
                        break;
                    default:
                        // Fallback: the first positive value among these keys, in this order, else
                        // 0.
                        record.id = firstValidId(data, "news", "newsid", "post", "idcomment", "uid", "notif_id");
                        break;
                }
                record.kind = parseIntOrZero(data.get("topicnews"));
                record.priority = parseIntOrZero(data.get("sourceid"));
            }
            else {
                if (newsId <= 0) {
                    return null;
                }
                record.id = newsId;
                String sp = data.get("sp");
                String lp = data.get("lp");
                if (sp != null && !sp.isEmpty()) {
                    record.name = normalizeKey(sp);
                }
                else if (lp != null && !lp.isEmpty()) {
                    record.name = normalizeKey("lp" + lp);
                }
                else {
                    record.name = "1".equals(data.get("topicsender")) ? "topic" : "news";
                    // Only plain news pushes without sp or lp are pinned. Their dismisses go to
                    // the daily counters instead of the queue.
                    record.pinned = true;
                }
                record.kind = parseIntOrZero(data.get("topicnews"));
                record.priority = parseIntOrZero(data.get("sourceid"));
                record.score = parseIntOrZero(data.get("breakingstate"));
                record.retries = parseIntOrZero(data.get("type"));
            }
        }
        if (record.name == null || record.name.isEmpty()) {
            return null;
        }
        try {
            // A failure here still returns the record.
            record.label = NativeAdHelper.buildLabel(data);
        }
        catch (Exception ignore) {
        }
        return record;
    }

    /**
     * The first failing check wins, and the result is never null. Exceptions fall through to the
     * defaultNa choice.
     */
    public static String getFilterReason(Context context, HashMap<String, String> data, boolean defaultNa) {
        if (NativeAdHelper.mainThread == Thread.currentThread() && NativeAdHelper.mainThreadReady) {
            return "lim";
        }
        int newsId = parseIntOrZero((String) data.get("newsid"));
        try {
            if (newsId <= 0) {
                return "na";
            }
            if ("new".equals(FcmTopicHelper.getMode(context))) {
                String resolveLabel = DomExceptions.resolveLabel(context, data);
                return resolveLabel != null ? resolveLabel : "na";
            } else if (!SettingItem.readSetting(parseIntOrZero((String) data.get("type")), context, Boolean.TRUE) || SettingItem.readSetting(6, context, Boolean.FALSE)) {
                return "set";
            } else if (parseIntOrZero((String) data.get("langue")) != LocaleUtils2.getLanguage(context) || parseIntOrZero((String) data.get("country")) != LocaleUtils2.getCountry(context)) {
                return "ed";
            } else if (String.valueOf(LocaleUtils2.getLastNewsId(context)).equals(data.get("newsid"))) {
                return "same";
            } else if (!DomExceptions.passesFilter(context, data)) {
                return "filt";
            }
        }
        catch (Exception ignore) {
        }
        return defaultNa ? "na" : "lim";
    }

    /**
     * A non-negative index with a negative size only logs and returns without throwing.
     */
    public static void checkIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                Logger.warn(NameFormatter.combine(size, "negative size: "));
                return;
            }
            message = NewsSyncStateKt.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
        } else {
            message = NewsSyncStateKt.format("%s (%s) must not be negative", "index", Integer.valueOf(index));
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static byte[] curve25519ScalarMult(byte[] privateKey, byte[] publicKey) throws InvalidKeyException {
        if (privateKey.length != 32) {
            throw new InvalidKeyException("Private key must have 32 bytes.");
        }
        long[] result = new long[11];
        byte[] scalar = Arrays.copyOf(privateKey, 32);
        // Clamping on a copy, so the caller's array is untouched: clears the low three bits (a
        // multiple of 8), clears bit 255 and sets bit 254.
        scalar[0] = (byte) (scalar[0] & 248);
        scalar[31] = (byte) (scalar[31] & Byte.MAX_VALUE);
        scalar[31] = (byte) (scalar[31] | 64);
        if (publicKey.length != 32) {
            throw new InvalidKeyException("Public key length is not 32-byte");
        }
        byte[] pointBytes = Arrays.copyOf(publicKey, 32);
        // The top bit of the u-coordinate is ignored. It is masked off before the banned-key check
        // and before decoding.
        pointBytes[31] = (byte) (pointBytes[31] & Byte.MAX_VALUE);
        for (int i = 0; i < 7; i++) {
            // MessageDigest.isEqual compares whole arrays. A key equal to any of the first seven
            // BANNED_KEYS entries is rejected before any arithmetic.
            if (MessageDigest.isEqual(DelayedRunner.BANNED_KEYS[i], pointBytes)) {
                throw new InvalidKeyException("Banned public key: " + NewsStore.toHex(DelayedRunner.BANNED_KEYS[i]));
            }
        }
        long[] pointX = new long[10];
        for (int i = 0; i < 10; i++) {
            // Unpacks 32 little-endian bytes into 10 limbs. Each limb reads four bytes from its
            // start offset, shifts, then masks with one of two masks chosen by limb parity.
            int offset = Checks.BYTE_INDEXES[i];
            int low = pointBytes[offset] & 255;
            pointX[i] = ((long) (pointBytes[offset + 1] & 255) << 8 | low | (long) (pointBytes[offset + 2] & 255) << 16
                    | (long) (pointBytes[offset + 3] & 255) << 24) >> Checks.SHIFTS[i] & Checks.MASKS[i & 1];
        }
        // Ladder start: (x, z) = (1, 0) and (sumX, sumZ) = (u, 1).
        long[] sumX = new long[19];
        long[] sumZ = new long[19];
        sumZ[0] = 1L;
        long[] x = new long[19];
        x[0] = 1L;
        long[] z = new long[19];
        long[] nextSumX = new long[19];
        long[] nextSumZ = new long[19];
        nextSumZ[0] = 1L;
        long[] nextX = new long[19];
        long[] nextZ = new long[19];
        nextZ[0] = 1L;
        System.arraycopy(pointX, 0, sumX, 0, 10);
        // Montgomery ladder over the bits of the clamped scalar, most significant first
        for (int i = 0; i < 32; i++) {
            // Bytes from 31 down to 0 and bits from 7 down to 0, so the scalar is walked from bit
            // 255 to bit 0. Bit 255 is always 0 after clamping.
            int scalarByte = scalar[31 - i] & 255;
            for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
                int bit = scalarByte >> 7 - bitIndex & 1;
                // The swaps here and after the step depend only on the bit's value, not on an if.
                // Every bit therefore runs the same arithmetic.
                DelayedRunner.conditionalSwap(x, sumX, bit);
                DelayedRunner.conditionalSwap(z, sumZ, bit);
                long[] origX = Arrays.copyOf(x, 10);
                long[] scaled = new long[19];
                long[] xx = new long[19];
                long[] zz = new long[19];
                long[] xPrime = new long[19];
                long[] zPrime = new long[19];
                long[] zPrimeSq = new long[19];
                long[] xPrimeSq = new long[19];
                Checks.add(x, x, z);
                Checks.subtract(z, origX, z);
                long[] origSumX = Arrays.copyOf(sumX, 10);
                Checks.add(sumX, sumX, sumZ);
                Checks.subtract(sumZ, origSumX, sumZ);
                Checks.multiply(xPrime, sumX, z);
                Checks.multiply(zPrime, x, sumZ);
                Checks.carry(xPrime);
                Checks.reduce(xPrime);
                Checks.carry(zPrime);
                Checks.reduce(zPrime);
                long[] prevSumX = sumX;
                System.arraycopy(xPrime, 0, origSumX, 0, 10);
                Checks.add(xPrime, xPrime, zPrime);
                Checks.subtract(zPrime, origSumX, zPrime);
                Checks.square(xPrimeSq, xPrime);
                Checks.square(zPrimeSq, zPrime);
                Checks.multiply(zPrime, zPrimeSq, pointX);
                Checks.carry(zPrime);
                Checks.reduce(zPrime);
                System.arraycopy(xPrimeSq, 0, nextSumX, 0, 10);
                System.arraycopy(zPrime, 0, nextSumZ, 0, 10);
                Checks.square(xx, x);
                Checks.square(zz, z);
                Checks.multiply(nextX, xx, zz);
                Checks.carry(nextX);
                Checks.reduce(nextX);
                Checks.subtract(zz, xx, zz);
                Arrays.fill(scaled, 10, 18, 0L);
                for (int k = 0; k < 10; k++) {
                    // 121665 is (486662 - 2) / 4, the doubling constant for the curve coefficient
                    // 486662 used below.
                    scaled[k] = zz[k] * 121665L;
                }
                Checks.reduce(scaled);
                Checks.add(scaled, scaled, xx);
                long[] zOut = nextZ;
                Checks.multiply(zOut, zz, scaled);
                Checks.carry(zOut);
                Checks.reduce(zOut);
                DelayedRunner.conditionalSwap(nextX, nextSumX, bit);
                DelayedRunner.conditionalSwap(zOut, nextSumZ, bit);
                // Rotates the buffers so this step's outputs become the next step's inputs without
                // allocating new 19-limb arrays.
                long[] swap = nextSumZ;
                nextSumZ = sumZ;
                sumZ = swap;
                swap = nextX;
                nextX = x;
                x = swap;
                nextZ = z;
                sumX = nextSumX;
                nextSumX = prevSumX;
                z = zOut;
            }
        }
        // invert z
        long[] zInverse = new long[10];
        long[] z2 = new long[10];
        long[] z9 = new long[10];
        long[] z11 = new long[10];
        long[] zPow5 = new long[10];
        long[] zPow10 = new long[10];
        long[] zPow20 = new long[10];
        long[] zPow50 = new long[10];
        long[] zPow100 = new long[10];
        long[] t0 = new long[10];
        long[] t1 = new long[10];
        // Computes z^(p - 2) with p = 2^255 - 19, which is z's inverse. zPow5, zPow10 and so on
        // hold z^(2^k - 1) for k = 5, 10, 20, 50, 100.
        Checks.square(z2, z);
        Checks.square(t1, z2);
        Checks.square(t0, t1);
        Checks.multiplyReduced(z9, t0, z);
        Checks.multiplyReduced(z11, z9, z2);
        Checks.square(t0, z11);
        Checks.multiplyReduced(zPow5, t0, z9);
        Checks.square(t0, zPow5);
        Checks.square(t1, t0);
        Checks.square(t0, t1);
        Checks.square(t1, t0);
        Checks.square(t0, t1);
        Checks.multiplyReduced(zPow10, t0, zPow5);
        Checks.square(t0, zPow10);
        Checks.square(t1, t0);
        for (int i = 2; i < 10; i += 2) {
            Checks.square(t0, t1);
            Checks.square(t1, t0);
        }
        Checks.multiplyReduced(zPow20, t1, zPow10);
        Checks.square(t0, zPow20);
        Checks.square(t1, t0);
        for (int i = 2; i < 20; i += 2) {
            Checks.square(t0, t1);
            Checks.square(t1, t0);
        }
        Checks.multiplyReduced(t0, t1, zPow20);
        Checks.square(t1, t0);
        Checks.square(t0, t1);
        for (int i = 2; i < 10; i += 2) {
            Checks.square(t1, t0);
            Checks.square(t0, t1);
        }
        Checks.multiplyReduced(zPow50, t0, zPow10);
        Checks.square(t0, zPow50);
        Checks.square(t1, t0);
        for (int i = 2; i < 50; i += 2) {
            Checks.square(t0, t1);
            Checks.square(t1, t0);
        }
        Checks.multiplyReduced(zPow100, t1, zPow50);
        Checks.square(t1, zPow100);
        Checks.square(t0, t1);
        for (int i = 2; i < 100; i += 2) {
            Checks.square(t1, t0);
            Checks.square(t0, t1);
        }
        Checks.multiplyReduced(t1, t0, zPow100);
        Checks.square(t0, t1);
        Checks.square(t1, t0);
        for (int i = 2; i < 50; i += 2) {
            Checks.square(t0, t1);
            Checks.square(t1, t0);
        }
        Checks.multiplyReduced(t0, t1, zPow50);
        Checks.square(t1, t0);
        Checks.square(t0, t1);
        Checks.square(t1, t0);
        Checks.square(t0, t1);
        Checks.square(t1, t0);
        // The last five squarings plus z11 give exponent (2^250 - 1) * 2^5 + 11 = 2^255 - 21 = p -
        // 2.
        Checks.multiplyReduced(zInverse, t1, z11);
        Checks.multiplyReduced(result, x, zInverse);
        // check the result against the curve equation before returning it
        long[] product = new long[10];
        long[] sum = new long[10];
        long[] left = new long[11];
        long[] right = new long[11];
        long[] tmp = new long[11];
        Checks.multiplyReduced(product, pointX, result);
        Checks.add(sum, pointX, result);
        long[] curveA = new long[10];
        curveA[0] = 486662L;
        Checks.add(right, sum, curveA);
        Checks.multiplyReduced(right, right, sumZ);
        Checks.add(right, right, sumX);
        Checks.multiplyReduced(right, right, product);
        Checks.multiplyReduced(right, right, sumX);
        for (int i = 0; i < 10; i++) {
            left[i] = right[i] * 4L;
        }
        Checks.reduce(left);
        Checks.multiplyReduced(right, product, sumZ);
        Checks.subtract(right, right, sumZ);
        Checks.multiplyReduced(tmp, sum, sumX);
        Checks.add(right, right, tmp);
        Checks.square(right, right);
        // Encodings are compared as bytes. On mismatch the method logs and returns null rather
        // than throwing, so callers must handle a null result.
        if (MessageDigest.isEqual(Checks.toBytes(left), Checks.toBytes(right))) {
            return Checks.toBytes(result);
        }
        Logger.error("Arithmetic error in curve multiplication with the public key: " + NewsStore.toHex(publicKey));
        return null;
    }

    public static byte[] concatBytes(byte[]... arrays) {
        int total = 0;
        for (byte[] array : arrays) {
            total += array.length;
        }
        byte[] result = new byte[total];
        int offset = 0;
        for (byte[] array : arrays) {
            int length = array.length;
            System.arraycopy(array, 0, result, offset, length);
            offset += length;
        }
        return result;
    }

    public static final void appendRope(ByteString5 byteString, ArrayDeque arrayDeque) {
        if (byteString.isLeaf()) {
            int length = byteString.size();
            // Turns a miss into the index of the largest MIN_LENGTHS entry not above length. A
            // result of -4 means insertion point 3, so bin 2.
            int bin = Arrays.binarySearch(RopeNode.MIN_LENGTHS, length);
            if (bin < 0) {
                bin = ((-bin) - 1) - 1;
            }
            int minLength = RopeNode.minLength(bin + 1);
            // A leaf is pushed as is when the stack is empty or the top piece is at least the next
            // bin's minimum. Otherwise smaller pieces are merged into it first.
            if (arrayDeque.isEmpty() || ((ByteString5) arrayDeque.peek()).size() >= minLength) {
                arrayDeque.push(byteString);
                return;
            }
            int prefixMinLength = RopeNode.minLength(bin);
            ByteString5 prefix = (ByteString5) arrayDeque.pop();
            while (!arrayDeque.isEmpty() && ((ByteString5) arrayDeque.peek()).size() < prefixMinLength) {
                prefix = new RopeNode((ByteString5) arrayDeque.pop(), prefix);
            }
            RopeNode tree = new RopeNode(prefix, byteString);
            while (!arrayDeque.isEmpty()) {
                int depth = tree.depth;
                int treeBin = Arrays.binarySearch(RopeNode.MIN_LENGTHS, depth);
                if (treeBin < 0) {
                    treeBin = ((-treeBin) - 1) - 1;
                }
                if (((ByteString5) arrayDeque.peek()).size() >= RopeNode.minLength(treeBin + 1)) {
                    break;
                } else {
                    tree = new RopeNode((ByteString5) arrayDeque.pop(), tree);
                }
            }
            arrayDeque.push(tree);
            return;
        }
        if (byteString instanceof RopeNode) {
            RopeNode ropeNode = (RopeNode) byteString;
            appendRope(ropeNode.left, arrayDeque);
            appendRope(ropeNode.right, arrayDeque);
            return;
        }
        // Any other ByteString5 subtype is logged and not appended.
        Logger.warn("Has a new type of ByteString been created? Found " + byteString.getClass());
    }

    public static byte[] curve25519PublicKey(byte[] privateKey) throws InvalidKeyException {
        if (privateKey.length != 32) {
            throw new InvalidKeyException("Private key must have 32 bytes.");
        }
        byte[] basePoint = new byte[32];
        // Base point u = 9. The result is null if the curve check in curve25519ScalarMult fails.
        basePoint[0] = 9;
        return curve25519ScalarMult(privateKey, basePoint);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Valid when 0 <= start <= end <= size. The message reports a bad start first, then a bad
        // end, then the order.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? (end >= 0 && end <= size
                    ? NewsSyncStateKt.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start))
                    : badPositionIndex(end, size, "end index"))
                    : badPositionIndex(start, size, "start index"));
        }
    }

    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return NewsSyncStateKt.format("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        // Returns null for a negative size, so the thrown exception then has no message.
        if (size >= 0) {
            return NewsSyncStateKt.format("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }
        Logger.warn(NameFormatter.combine(size, "negative size: "));
        return null;
    }

    public static void saveTrackEntry(Context ctx, String record) {
        try {
            // Holds the class lock across read, append and write, so concurrent saves do not drop
            // each other's rows. apply() updates the in-memory preferences at once and writes to
            // disk later.
            synchronized (PushUtils.class) {
                SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences(TC, Context.MODE_PRIVATE);
                StringBuilder sb = new StringBuilder(prefs.getString("q", ""));
                appendSegment(record, sb);
                prefs.edit().putString("q", trimRecords(sb.toString())).apply();
            }
        }
        catch (Exception ignore) {
        }
    }

    public static void appendSegment(String segment, StringBuilder sb) {
        if (segment != null && !segment.isEmpty()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(segment);
        }
    }

    // Button tap on a pushed notification → 'b' row.
    public static void trackIntentButton(Context context, Intent intent, String buttonId) {
        try {
            // The raw buttonId goes to analytics. The queued row holds its normalized form.
            CsvRecord rec = intent != null ? CsvRecord.parse(intent.getStringExtra("bn_pt")) : null;
            if (rec != null) {
                saveTrackEntry(context, buildTrackRecord('b', rec, buttonId, false));
                logAnalyticsEvent(context, "push_button", rec, buttonId);
            }
        }
        catch (Exception ignore) {
        }
    }

    public static final Set toSet(MemberDescriptor memberDescriptor) {
        if (memberDescriptor instanceof DescriptorSet) {
            return ((DescriptorSet) memberDescriptor).asSet();
        }
        // Duplicate descriptors collapse in the set. A DescriptorSet's asSet() result is returned
        // as is.
        HashSet set = new HashSet(memberDescriptor.size());
        int size = memberDescriptor.size();
        for (int i = 0; i < size; i++) {
            set.add(memberDescriptor.get(i));
        }
        return set;
    }

    // Caps the queue at 300 records and 18000 characters.
    public static String trimRecords(String data) {
        int separators = 0;
        if (!data.isEmpty()) {
            separators = 1;
            for (int i = 0; i < data.length(); i++) {
                if (data.charAt(i) == ';') {
                    ++separators;
                }
            }
        }
        if (separators <= 300) {
            // Drops whole records from the front until the string fits. A single record longer
            // than 18000 characters empties the queue.
            while (data.length() > 18000) {
                int cut = data.indexOf(';');
                if (cut < 0) {
                    return "";
                }
                data = data.substring(cut + 1);
            }
            return data;
        }
        // keep the newest records, drop the oldest from the front
        int drop = separators - 300;
        int pos = 0;
        while (drop > 0) {
            int next = data.indexOf(';', pos);
            if (next < 0) {
                return "";
            }
            pos = next + 1;
            --drop;
        }
        // Recurses so that, after cutting down to 300 records, the 18000-character cap is applied
        // too.
        return trimRecords(data.substring(pos));
    }

    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Lowercases, keeps only a-z and 0-9, and cuts to 12 characters. For example,
     * "Breaking_News_Today" becomes "breakingnews". Null gives "".
     */
    public static String normalizeKey(String value) {
        if (value == null) {
            return "";
        }
        String result = value.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        return result.length() > 12 ? result.substring(0, 12) : result;
    }

    public static final MemberDescriptor[] listToArray(List list) {
        // Null or empty input returns the shared emptyArray instance.
        List stringList = list == null || list.isEmpty() ? null : list;
        if (stringList != null) {
            MemberDescriptor[] resultArray = (MemberDescriptor[]) stringList.toArray(new MemberDescriptor[0]);
            if (resultArray != null) {
                return resultArray;
            }
        }
        return emptyArray;
    }

    public static String serializeCounters(String data) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, long[]> entry : parseCounters(data).entrySet()) {
            String[] parts = entry.getKey().split(",", -1);
            // Output: c,first,0,name,0,reason,count,score, plus ",0,0,label,detail" when either is
            // non-empty. For example, key "2,news,1,swipe,," with {500, 3} gives
            // "c,500,0,news,0,swipe,3,1".
            String extra = parts.length >= 6 && ((!parts[4].isEmpty()) || (!parts[5].isEmpty())) ? ",0,0," + parts[4] + "," + parts[5] : "";
            appendSegment("c," + entry.getValue()[0] + ",0," + parts[1] + ",0," + parts[3] + "," + entry.getValue()[1] + "," + parts[2] + extra, sb);
        }
        return sb.toString();
    }

    // key = "day,name,score,reason[,label,detail]" → {firstSeen, count}
    public static LinkedHashMap<String, long[]> parseCounters(String data) {
        LinkedHashMap<String, long[]> map = new LinkedHashMap<>();
        for (String record : data.split(";")) {
            String[] parts = record.split(",", -1);
            if (parts.length == 6 || parts.length == 8) {
                try {
                    String key = parts[0] + "," + parts[1] + "," + parts[2] + "," + parts[3] + (parts.length == 8 ? "," + parts[4] + "," + parts[5] : ",,");
                    map.put(key, new long[]{Long.parseLong(parts[parts.length - 2]), Long.parseLong(parts[parts.length - 1])});
                }
                catch (Exception ignore) {
                }
            }
        }
        return map;
    }

    public static CredentialException getDomException(String type, String message) {
        try {
            DesiredHeightProvider infoProvider = new DesiredHeightProvider(new ErrorCode(26), null);
            Exception exception;
            if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(0), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_CONSTRAINT_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(1), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_CLONE_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(2), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(3), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ENCODING_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(4), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(5), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(6), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_CHARACTER_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(7), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(8), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(9), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(10), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NAMESPACE_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(11), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NETWORK_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(12), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(13), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(14), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_FOUND_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(15), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_READABLE_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(16), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_SUPPORTED_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(17), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPERATION_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(18), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPT_OUT_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(19), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(20), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_READ_ONLY_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(21), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(22), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SYNTAX_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(23), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TIMEOUT_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(24), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(25), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_UNKNOWN_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(26), message, infoProvider);
            } else if (type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_VERSION_ERROR")) {
                exception = DomExceptions.create(new ErrorCode(27), message, infoProvider);
            } else {
                // Only exact, case-sensitive type strings map to error codes 0 to 28. Anything
                // else yields an UnknownCredentialException carrying both message and type.
                if (!type.equals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR")) {
                    throw new UnknownTypeException();
                }
                exception = DomExceptions.create(new ErrorCode(28), message, infoProvider);
            }
            return (CredentialException) exception;
        }
        catch (UnknownTypeException unknownType) {
            return new UnknownCredentialException(message, type);
        }
    }

    // The push being handled, visible only on the thread that handles it.
    public static CsvRecord getCurrentPush() {
        // Both fields are volatile. Any thread other than pushThread sees null, which turns the
        // tracking calls into no-ops there.
        return Thread.currentThread() == pushThread ? currentPush : null;
    }

    // Broadcast sent when the notification is dismissed.
    public static PendingIntent createDismissIntent(Context ctx, int id, CsvRecord rec) {
        if (rec == null) {
            return null;
        }
        try {
            Intent intent = new Intent(ctx, PushTrack.Receiver.class)
                    .setAction("com.example.hmo.bns.PT_DISMISS." + id)
                    .putExtra("bn_pt", rec.toCsv());
            return PendingIntent.getBroadcast(ctx.getApplicationContext(), id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        catch (Exception ignore) {
            return null;
        }
    }

    // A null reason records an 'r' row; otherwise a 'd' row, or a daily counter for news pushes.
    public static void recordDismiss(Context ctx, CsvRecord rec, String reason) {
        if (rec == null) {
            return;
        }
        // Marked stopped before anything is written, so dismissCurrentPush and showNotification
        // skip this record afterwards.
        rec.stopped = true;
        if (reason == null) {
            saveTrackEntry(ctx, buildTrackRecord('r', rec, "", true));
            return;
        }
        if (rec.pinned) {
            // one aggregated counter per day, name, score, reason, label and detail
            try {
                // Same lock as saveTrackEntry, so the read-modify-write of "c" and "q" cannot
                // interleave between threads of this process.
                synchronized (PushUtils.class) {
                    SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences(TC, Context.MODE_PRIVATE);
                    LinkedHashMap<String, long[]> counters = parseCounters(prefs.getString("c", ""));
                    long now = currentTimeSeconds();
                    // Day number in UTC days since the epoch. For example, now = 172800 gives day
                    // 2, so counts restart each day.
                    String key = now / 86400 + "," + rec.name + "," + rec.score + "," + normalizeKey(reason) + "," + rec.label + "," + rec.detail;
                    long[] bucket = counters.get(key);
                    if (bucket == null) {
                        // New keys are refused at MAX_COUNTER_FAMILIES. This method never removes
                        // entries from "c".
                        if (counters.size() >= MAX_COUNTER_FAMILIES) {
                            return;
                        }
                        counters.put(key, bucket = new long[]{now, 0});
                    }
                    ++bucket[1];
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, long[]> entry : counters.entrySet()) {
                        if (sb.length() > 0) {
                            sb.append(';');
                        }
                        sb.append(entry.getKey()).append(',').append(entry.getValue()[0]).append(',').append(entry.getValue()[1]);
                    }
                    prefs.edit().putString("c", sb.toString()).apply();
                }
            }
            catch (Exception ignore) {
            }
            return;
        }
        saveTrackEntry(ctx, buildTrackRecord('d', rec, reason, true));
    }

    public static void dismissCurrentPush(Context context, String action) {
        CsvRecord cur = getCurrentPush();
        if (cur == null || cur.stopped) {
            return;
        }
        recordDismiss(context, cur, action);
    }

    public static void logAnalyticsEvent(Context ctx, String name, CsvRecord rec, String button) {
        try {
            Bundle b = new Bundle();
            b.putString("kind", rec.name);
            if (rec.kind > 0) {
                b.putString("topic", String.valueOf(rec.kind));
            }
            if (button != null) {
                b.putString("button", button);
            }
            // Nothing is logged without consent. A null rec throws inside the try and is ignored.
            if (AnalyticsHelper.isConsentGranted()) {
                FirebaseAnalytics.getInstance(ctx.getApplicationContext()).logEvent(name, b);
            }
        }
        catch (Exception ignore) {
        }
    }

    /**
     * Returns the first key whose value parses to a positive int. For example, {idcomment: "0",
     * newscomment: "42"} gives 42. Returns 0 if none do.
     */
    public static int firstValidId(HashMap<String, String> data, String... keys) {
        for (String key : keys) {
            int id = parseIntOrZero(data.get(key));
            if (id > 0) {
                return id;
            }
        }
        return 0;
    }

    public static byte[] getPackageSha1(Context ctx, String pkg) {
        PackageInfo pkgInfo = PackageInfoProvider.forContext(ctx).getPackageInfo(64, pkg);
        Signature[] signatures = pkgInfo.signatures;
        // Only packages with exactly one signature are hashed. Otherwise the result is null.
        if (signatures == null || signatures.length != 1) {
            return null;
        }
        MessageDigest dig = null;
        // Tries the SHA1 lookup twice before giving up with null.
        for (int i = 0; i < 2; ++i) {
            try {
                dig = MessageDigest.getInstance("SHA1");
            }
            catch (NoSuchAlgorithmException ignore) {
            }
            if (dig != null) {
                break;
            }
        }
        if (dig == null) {
            return null;
        }
        return dig.digest(pkgInfo.signatures[0].toByteArray());
    }

    public static final void handleCoroutineException(CoroutineContext2 coroutineContext, Throwable exception) {
        // Unwraps a WrappedException once before dispatch.
        if (exception instanceof WrappedException) {
            exception = ((WrappedException) exception).cause;
        }
        try {
            CoroutineExceptionHandler handler = (CoroutineExceptionHandler) coroutineContext.get(EventLogger.exceptionHandlerKey);
            if (handler != null) {
                handler.handleException(exception);
                return;
            }
        } catch (Throwable handlerError) {
            // A handler rethrowing the same exception passes it on unchanged. Any other handler
            // error wraps it, with the original attached as suppressed.
            if (exception != handlerError) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                AdViewBinder.attachSuppressed(wrapped, exception);
                exception = wrapped;
            }
        }
        // Reached when there is no handler or the handler failed.
        NativeAdHelper.handleUncaught(coroutineContext, exception);
    }

    /**
     * Row layout: type,now,id,name,age,extra, then kind,priority,score,retries when detail is set
     * or a label exists, then label,detail. rec.label and rec.detail must not be null.
     */
    public static String buildTrackRecord(char type, CsvRecord rec, String extra, boolean detail) {
        long now = currentTimeSeconds();
        StringBuilder sb = new StringBuilder();
        sb.append(type).append(',').append(now).append(',').append(rec.id).append(',')
          .append(rec.name).append(',').append(Math.max(0L, now - rec.timestamp)).append(',')
          .append(extra == null ? "" : normalizeKey(extra));
        boolean hasLabel = !rec.label.isEmpty() || !rec.detail.isEmpty();
        if (detail || hasLabel) {
            sb.append(',').append(rec.kind).append(',').append(rec.priority).append(',').append(rec.score).append(',').append(rec.retries);
        }
        if (hasLabel) {
            sb.append(',').append(rec.label).append(',').append(rec.detail);
        }
        String line = sb.toString();
        // strip trailing zero and empty columns
        while (line.endsWith(",0") || line.endsWith(",")) {
            line = line.endsWith(",") ? TextTrim.cut(1, 0, line) : TextTrim.cut(2, 0, line);
        }
        return line;
    }

    public static CsvRecord createWeekPush(int variant, int kind, int level, int pinStyle) {
        // variant must be positive and becomes the record id.
        if (variant <= 0) {
            return null;
        }
        CsvRecord rec = new CsvRecord();
        rec.id = variant;
        // The minus sign of a negative kind is stripped, so "wk-3" becomes "wk3".
        rec.name = normalizeKey("wk" + kind);
        rec.retries = kind;
        rec.kind = level;
        rec.priority = pinStyle;
        rec.timestamp = currentTimeSeconds();
        return rec;
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public static void trackPushOpen(Activity act, boolean coldRecreate) {
        try {
            Intent it = act.getIntent();
            if (it == null || !it.hasExtra("bn_pt")) {
                return;
            }
            String csv = it.getStringExtra("bn_pt");
            // Removed before the checks below, so later reads of this intent do not count the same
            // open again.
            it.removeExtra("bn_pt");
            // Activity recreation and launches from recents are not counted as opens.
            if (coldRecreate || csv == null || (it.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                return;
            }
            CsvRecord rec = CsvRecord.parse(csv);
            if (rec == null) {
                return;
            }
            Context appCtx = act.getApplicationContext();
            SharedPreferences prefs = appCtx.getSharedPreferences(TC, Context.MODE_PRIVATE);
            // The whole CSV is compared, so only an identical push is treated as already opened.
            if (csv.equals(prefs.getString("lo", ""))) {
                return; // same push already counted as opened
            }
            prefs.edit().putString("lo", csv).apply();
            boolean fromNotif = it.hasExtra("bn_push_notif");
            // "r" marks a tap on the notification itself, "t" any other route that carried bn_pt.
            saveTrackEntry(act, buildTrackRecord('o', rec, fromNotif ? "r" : "t", false));
            logAnalyticsEvent(act, "push_open", rec, null);
            // Tapping the notification itself also counts as the "read" button.
            if (fromNotif) {
                saveTrackEntry(act, buildTrackRecord('b', rec, "read", false));
                logAnalyticsEvent(act, "push_button", rec, "read");
            }
        }
        catch (Exception ignore) {
        }
    }

    public static void onPushIntentHandled(Context context, Intent intent) {
        // 'x' row for the push carried by the intent
        try {
            CsvRecord rec = intent != null ? CsvRecord.parse(intent.getStringExtra("bn_pt")) : null;
            if (rec != null) {
                // An 'x' row has no detail columns unless the record has a label or detail.
                saveTrackEntry(context, buildTrackRecord('x', rec, "", false));
            }
        }
        catch (Exception ignore) {
        }
        // reset the badge once no counted notification is left
        int remaining = -1;
        try {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                remaining = 0;
                for (StatusBarNotification sbn : nm.getActiveNotifications()) {
                    // Notifications that isLiveNotification reports are not counted, so they never
                    // block the badge reset.
                    if (!LiveNotifier.isLiveNotification(sbn)) {
                        ++remaining;
                    }
                }
            }
        }
        catch (Throwable ignore) {
        }
        if (remaining == 0) {
            try {
                CompatHelper.resetBadge(context.getApplicationContext());
            }
            catch (Throwable ignore) {
            }
        }
    }

    public static void openReels(ThemedActivity act, int id, String channel, String from) {
        try {
            Context appContext = act.getApplicationContext();
            Intent dash = new Intent(appContext, DashboardActivity.class);
            dash.putExtra("deep", "ok");
            Intent reels = new Intent(appContext, ReelsActivity.class);
            reels.putExtra("reels_start_id", id);
            reels.putExtra("reels_force", true);
            reels.putExtra("reels_from", from);
            // elapsedRealtime is unaffected by wall-clock changes. Readers must compare it with
            // elapsedRealtime, not currentTimeMillis.
            reels.putExtra("reels_tap_at", SystemClock.elapsedRealtime());
            if (channel != null && !channel.isEmpty()) {
                reels.putExtra("reels_by", channel);
            }
            // From the dashboard only reels is started. Otherwise dashboard and reels start
            // together with reels on top, so back returns to the dashboard.
            if (act instanceof DashboardActivity) {
                act.startActivity(reels);
            }
            else {
                act.startActivities(new Intent[]{dash, reels});
            }
            AnalyticsHelper.logEvent(act, "reels_link_open", "from", from);
        }
        catch (Exception ignore) {
        }
    }
}

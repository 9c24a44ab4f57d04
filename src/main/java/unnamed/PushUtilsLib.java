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
 * The library members that R8 merged into PushUtils (index checks, Curve25519 and byte helpers,
 * rope and descriptor helpers, clamps, credential error mapping, package signature hash, coroutine
 * exception dispatch, the app set id feature). Nothing in the app calls them; the real libraries
 * serve them, so this file stays out of the build (.ci/left-out.txt).
 */
public abstract class PushUtilsLib {
    public static final MemberDescriptor[] emptyArray = new MemberDescriptor[0];
    public static final Feature appSetIdTag = new Feature("app_set_id", 1L);
    public static final Feature[] appSetIdTags = {appSetIdTag};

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
                int treeSize = tree.size();
                int treeBin = Arrays.binarySearch(RopeNode.MIN_LENGTHS, treeSize);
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

    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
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

}

package unnamed;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.RequestBuilder;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.util.BackgroundTasks;
import com.example.hmo.bns.util.SuperFeedUtils;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library members that R8 merged into PushHelper (action bar hooks, messaging prefs,
 * elliptic-curve helpers, QR mask penalty, focus-finder geometry, item conversion, response
 * polling, number parsing). Nothing in the app calls them; the real libraries serve them, so this
 * file stays out of the build (.ci/left-out.txt).
 */
public abstract class PushHelperLib {
    public static final WidgetConfig defaultConfig = new WidgetConfig(null, null, null, 25, false);
    public static WidgetConfig currentConfig;
    public abstract void setStatusLevel(int i);

    public void onStop() {
    }

    public boolean consumeKeyEvent(KeyEvent event) {
        return false;
    }
    public abstract void setFlagEnabled(boolean z);

    public boolean hasCustomTitle() {
        return false;
    }

    public abstract void setTitle(CharSequence title);

    public abstract void setLogo(Drawable drawable);

    public abstract void setMenuVisible(boolean z);

    public abstract boolean dispatchKey(int i, KeyEvent event);

    public abstract int getThemeResId();

    public abstract Context getThemedContext();

    public abstract boolean isShowing();

    public abstract void setWindowBackground(ColorDrawable color);

    public abstract void setOverlayMode(boolean z);

    public boolean isInitialized() {
        return false;
    }

    public ToolbarHelper createHelper(ViewRequest request) {
        return null;
    }

    public abstract void refresh();

    public boolean isDelegateActive() {
        return false;
    }

    public static final ComponentValueFactory sharedCache = new ComponentValueFactory(12);

    public static BigDecimal parseBigDecimal(String numStr) {
        checkNumberLength(numStr);
        BigDecimal decimal = new BigDecimal(numStr);
        // Scale is bounded as well as length because a short exponent string can carry a huge
        // scale. "1E10000" has scale −10000 and is rejected, while "1E9999" passes.
        if (Math.abs((long) decimal.scale()) >= 10000) {
            throw new NumberFormatException("Number has unsupported scale: " + numStr);
        }
        return decimal;
    }

    public static ResponseMessage pollResponse(Context context, RequestContext requestContext, String str, String str2, CallStatus callStatus) {
        CityFetcher cityFetcher = new CityFetcher(context, requestContext, str, str2, callStatus);
        ResponseMessage buy = null;
        try {
            // Waits up to 50 seconds. An interrupt is reported and handled like a timeout.
            buy = (ResponseMessage) ((LinkedBlockingQueue) cityFetcher.popup).poll(50000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException localInterruptedException) {
            cityFetcher.reportTiming(2009, cityFetcher.timeoutMs, localInterruptedException);
        }
        cityFetcher.reportTiming(3004, cityFetcher.timeoutMs, null);
        // CallStatus.state is left unchanged when nothing arrived.
        if (buy != null) {
            if (buy.status == 7) {
                CallStatus.state = 3;
            } else {
                CallStatus.state = 2;
            }
        }
        // Never returns null: an empty ResponseMessage stands for no answer.
        return buy == null ? new ResponseMessage() : buy;
    }

    public static ArrayList convertItems(List list) {
        // A null or empty list yields a new empty list.
        if (list != null && !list.isEmpty()) {
            ArrayList output = new ArrayList();
            for (PushItem item : (List<PushItem>) list) {
                Object out = null;
                if (item != null) {
                    // Items with a key become TextItem, and items without one need event data to
                    // become ImageItem. Items with neither are dropped, as are null items.
                    if (!TextUtils.isEmpty(item.key)) {
                        String title = item.title;
                        String subtitle = item.body;
                        long timestamp = item.timestamp;
                        String value = item.key;
                        Checks.requireNonEmpty(value);
                        out = new TextItem(timestamp, title, subtitle, value);
                    } else {
                        EmptyEventData data = item.eventData;
                        if (data != null) {
                            String title = item.title;
                            String subtitle = item.body;
                            long timestamp = item.timestamp;
                            out = new ImageItem(title, subtitle, timestamp, data);
                        }
                    }
                }
                if (out != null) {
                    output.add(out);
                }
            }
            return output;
        }
        return new ArrayList();
    }

    public static ECPrivateKey decodeEcPrivateKey(CurveType curve, byte[] serEnc) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        // Signum 1 reads the bytes as an unsigned big-endian scalar, so a set high bit does not
        // make the key negative.
        ECPrivateKeySpec keySpec = new ECPrivateKeySpec(new BigInteger(1, serEnc), curveSpec(curve));
        Object keyFactory = CryptoProviders.keyFactory.getInstance("EC");
        return (ECPrivateKey) ((KeyFactory) keyFactory).generatePrivate(keySpec);
    }

    /**
     * Strings over 10000 characters are refused before parsing. The message quotes only the first
     * 30 characters.
     */
    public static void checkNumberLength(String str) {
        if (str.length() > 10000) {
            String truncated = str.substring(0, 30);
            // The builder capacity of 28 extra covers the 25-character prefix plus the 3-character
            // ellipsis.
            throw new NumberFormatException(DialogUtils2.appendTo(new StringBuilder(truncated.length() + 28), "Number string too large: ", truncated, "..."));
        }
    }

    /**
     * Maps CurveType by ordinal, so the enum's declaration order decides which curve each constant
     * gets.
     */
    public static ECParameterSpec curveSpec(CurveType curve) throws NoSuchAlgorithmException {
        int ordinal = ((java.lang.Enum) curve).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoSuchAlgorithmException("curve not implemented:".concat(curve.toString()));
                }
                return EcMath.curveC;
            }
            return EcMath.curveB;
        }
        return EcMath.curveA;
    }

    public static ECPoint decodeEcPoint(EllipticCurve curve, PointFormat format, byte[] point) throws GeneralSecurityException {
        BigInteger big1;
        BigInteger big2;
        BigInteger modulus = EcMath.getPrime(curve);
        // Coordinate width in bytes, taken from p − 1. A 256-bit p gives 32, so uncompressed input
        // is 65 bytes, compressed 33 and raw 64.
        int pointSize = ((modulus.subtract(BigInteger.ONE).bitLength() + 7) / 8);
        int ordinal = ((java.lang.Enum) format).ordinal();
        // Dispatch depends on the declaration order of PointFormat: 0 is prefixed uncompressed, 1
        // compressed, 2 raw x‖y. Reordering its constants changes how bytes are read.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new GeneralSecurityException("invalid format:".concat(format.toString()));
                }
                // Raw form has no prefix byte: x and y are each exactly pointSize bytes.
                if (point.length != pointSize * 2) {
                    AdLogger.logError("invalid point size");
                    return null;
                }
                big1 = new BigInteger(1, Arrays.copyOf(point, pointSize));
                big2 = new BigInteger(1, Arrays.copyOfRange(point, pointSize, pointSize * 2));
                ECPoint p = new ECPoint(big1, big2);
                EcMath.validatePoint(p, curve);
                return p;
            }
            // Compressed form is one prefix byte plus x. Length errors return null after logging,
            // while an unknown format throws.
            if (point.length != pointSize + 1) {
                AdLogger.logError("compressed point has wrong length");
                return null;
            }
            boolean flag;
            byte maskByte = point[0];
            // Prefix 2 asks for the even y and 3 for the odd y.
            if (maskByte == 2) {
                flag = false;
            } else if (maskByte == 3) {
                flag = true;
            } else {
                AdLogger.logError("invalid format");
                return null;
            }
            big1 = new BigInteger(1, Arrays.copyOfRange(point, 1, point.length));
            // x must be a field element in [0, p) before a y is derived from it.
            if (big1.signum() == -1 || big1.compareTo(modulus) >= 0) {
                AdLogger.logError("x is out of range");
                return null;
            }
            big2 = decompressPointY(big1, flag, curve);
            return new ECPoint(big1, big2);
        } else {
            if (point.length != pointSize * 2 + 1) {
                AdLogger.logError("invalid point size");
                return null;
            }
            // Uncompressed points must start with the 0x04 marker byte.
            if (point[0] != 4) {
                AdLogger.logError("invalid point format");
                return null;
            }
            big1 = new BigInteger(1, Arrays.copyOfRange(point, 1, pointSize + 1));
            big2 = new BigInteger(1, Arrays.copyOfRange(point, pointSize + 1, point.length));
            ECPoint p = new ECPoint(big1, big2);
            EcMath.validatePoint(p, curve);
            return p;
        }
    }

    /**
     * Scores runs of five or more equal cells along rows, or along columns when isHorizontal is
     * false. Each run adds 3 plus one per cell beyond five, so a run of 7 adds 5.
     */
    public static int computeRunPenalty(QrMatrix matrix, boolean isHorizontal) {
        int width = matrix.width;
        int height = matrix.height;
        int outer = isHorizontal ? height : width;
        int inner = isHorizontal ? width : height;
        byte[][] matrixValue = (byte[][]) matrix.bytes;
        int totalPenalty = 0;
        for (int i = 0; i < outer; i++) {
            // −1 is reset for each line, so runs never continue across rows or columns.
            byte lastVal = -1;
            int count = 0;
            for (int j = 0; j < inner; j++) {
                byte currentVal = isHorizontal ? matrixValue[i][j] : matrixValue[j][i];
                if (currentVal == lastVal) {
                    count++;
                } else {
                    if (count >= 5) totalPenalty += (count - 5) + 3;
                    lastVal = currentVal;
                    count = 1;
                }
            }
            // A run that reaches the end of the line is scored here, because no differing cell
            // follows to close it.
            if (count >= 5) totalPenalty += (count - 5) + 3;
        }
        return totalPenalty;
    }

    /**
     * Derives an ECDH secret. It rejects a public key whose parameters differ from the private
     * key's, or whose point is not on that curve, before any agreement runs.
     */
    public static byte[] computeSharedSecret(ECPrivateKey privateKey, ECPublicKey publicKey) throws GeneralSecurityException {
        try {
            if (!EcMath.paramsMatch(publicKey.getParams(), privateKey.getParams())) {
                throw new GeneralSecurityException("invalid public key spec");
            }
        } catch (IllegalArgumentException | java.lang.NullPointerException e) {
            throw new GeneralSecurityException(e);
        }
        ECPoint pubPoint = publicKey.getW();
        EcMath.validatePoint(pubPoint, privateKey.getParams().getCurve());
        ECParameterSpec paramSpec = privateKey.getParams();
        // The public key is rebuilt from its point and the private key's parameters, so the
        // agreement never uses the peer's own parameter object.
        ECPublicKeySpec publicSpec = new ECPublicKeySpec(pubPoint, paramSpec);
        Object keyFactory = CryptoProviders.keyFactory.getInstance("EC");
        PublicKey ecPublicKey = ((KeyFactory) keyFactory).generatePublic(publicSpec);
        KeyAgreement keyAgreement = (KeyAgreement) CryptoProviders.keyAgreement.getInstance("ECDH");
        keyAgreement.init(privateKey);
        try {
            keyAgreement.doPhase(ecPublicKey, true);
            byte[] secretBytes = keyAgreement.generateSecret();
            EllipticCurve curve = privateKey.getParams().getCurve();
            BigInteger secretInt = new BigInteger(1, secretBytes);
            java.math.BigInteger bigInteger = EcMath.getPrime(curve);
            // The secret is the shared point's x coordinate and must lie in [0, p).
            if (secretInt.signum() == -1 || secretInt.compareTo(bigInteger) >= 0) {
                throw new GeneralSecurityException("shared secret is out of range");
            }
            // The return value is not used. The call is made for its checks, which throw
            // InvalidAlgorithmParameterException on a modulus that is not prime.
            decompressPointY(secretInt, true, curve);
            return secretBytes;
        } catch (IllegalStateException e) {
            throw new GeneralSecurityException(e);
        }
    }

    public static BigInteger decompressPointY(BigInteger x, boolean bitS, EllipticCurve curve) throws InvalidAlgorithmParameterException {
        java.math.BigInteger modulus = EcMath.getPrime(curve);
        java.math.BigInteger coeffA = curve.getA();
        java.math.BigInteger coeffB = curve.getB();
        // Despite the name, xSquared holds the curve's right-hand side x³ + a·x + b reduced mod p,
        // whose square root is the y coordinate.
        java.math.BigInteger xSquared = x.multiply(x).add(coeffA).multiply(x).add(coeffB).mod(modulus);
        if (modulus.signum() != 1) throw new InvalidAlgorithmParameterException("p must be positive");
        java.math.BigInteger xReduced = xSquared.mod(modulus);
        java.math.BigInteger root = java.math.BigInteger.ZERO;
        if (!xReduced.equals(java.math.BigInteger.ZERO)) {
            // Both low bits set means p ≡ 3 (mod 4), so one exponentiation by (p + 1) / 4 gives
            // the root. Example: p = 7, value 2: 2^2 mod 7 = 4, and 4·4 = 16 ≡ 2.
            if (modulus.testBit(0) && modulus.testBit(1)) {
                root = xReduced.modPow(modulus.add(java.math.BigInteger.ONE).shiftRight(2), modulus);
            } else if (modulus.testBit(0) && !modulus.testBit(1)) {
                java.math.BigInteger aVal = java.math.BigInteger.ONE;
                java.math.BigInteger b2 = modulus.subtract(aVal).shiftRight(1);
                int radix = 0;
                while (true) {
                    java.math.BigInteger delta = aVal.multiply(aVal).subtract(xReduced).mod(modulus);
                    if (delta.equals(java.math.BigInteger.ZERO)) {
                        root = aVal;
                        break;
                    }
                    // Euler's criterion: for prime p this power is 1 for a residue and p − 1 for a
                    // non-residue. Any other value proves p is not prime.
                    java.math.BigInteger scale = delta.modPow(b2, modulus);
                    java.math.BigInteger one = java.math.BigInteger.ONE;
                    if (scale.add(one).equals(modulus)) {
                        java.math.BigInteger shiftVal = modulus.add(one).shiftRight(1);
                        int bitLength = shiftVal.bitLength() - 2;
                        java.math.BigInteger sumA = aVal;
                        java.math.BigInteger sumB = one;
                        // Square-and-multiply over pairs (sumA, sumB) meaning sumA + sumB·√delta.
                        // The leading bit of shiftVal is the starting value, which is why the loop
                        // begins at bitLength − 2.
                        for (int i = bitLength; i >= 0; i--) {
                            java.math.BigInteger tempA = sumA.multiply(sumB);
                            sumA = sumA.multiply(sumA).add(sumB.multiply(sumB).mod(modulus).multiply(delta)).mod(modulus);
                            sumB = tempA.add(tempA).mod(modulus);
                            if (shiftVal.testBit(i)) {
                                java.math.BigInteger nextA = sumA.multiply(aVal).add(sumB.multiply(delta)).mod(modulus);
                                java.math.BigInteger nextB = aVal.multiply(sumB).add(sumA).mod(modulus);
                                sumA = nextA;
                                sumB = nextB;
                            }
                        }
                        root = sumA;
                        break;
                    }
                    // A residue cannot be used, so the next candidate a is tried.
                    if (scale.equals(one)) {
                        aVal = aVal.add(one);
                        radix++;
                        // Only after 128 failed candidates is the primality test paid for. A prime
                        // modulus hits a non-residue long before that in practice.
                        if (radix == 128 && !modulus.isProbablePrime(80)) {
                            throw new InvalidAlgorithmParameterException("p is not prime");
                        }
                        continue;
                    }
                    throw new InvalidAlgorithmParameterException("p is not prime");
                }
            } else {
                root = null;
            }
            if (root != null) {
                // Every root found is squared back and compared, so a wrong result yields null
                // rather than a bad coordinate.
                if (root.multiply(root).mod(modulus).compareTo(xReduced) != 0) {
                    AdLogger.logError("Could not find a modular square root");
                    return null;
                }
            }
        }
        // The two roots are r and p − r, and they differ in their lowest bit for odd p. The outer
        // mod keeps a zero root at 0 instead of p.
        if (bitS != root.testBit(0)) {
            root = modulus.subtract(root).mod(modulus);
        }
        return root;
    }

    /**
     * Decides whether candidateA beats candidateB for focus movement. Directions 17, 33, 66 and
     * 130 are View.FOCUS_LEFT, FOCUS_UP, FOCUS_RIGHT and FOCUS_DOWN.
     */
    public static boolean isBetterCandidate(int direction, Rect origin, Rect candidateA, Rect candidateB) {
        boolean isAdjacent = beamsOverlap(direction, origin, candidateA);
        // A wins here only if it lies in the origin's beam and B does not.
        if (beamsOverlap(direction, origin, candidateB) || !isAdjacent) {
            return false;
        }
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        LogUtils2Logger.logWarning("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return false;
                    }
                    // A B that is not entirely past the origin in the move direction loses to the
                    // in-beam A.
                    if (origin.bottom > candidateB.top) {
                        return true;
                    }
                } else if (origin.right > candidateB.left) {
                    return true;
                }
            } else if (origin.top < candidateB.bottom) {
                return true;
            }
        } else if (origin.left < candidateB.right) {
            return true;
        }
        // For left and right, being in the beam is already decisive. For up and down, A must also
        // be closer than B's far edge.
        if (direction != 17 && direction != 66) {
            int gapA = getGapInDirection(direction, origin, candidateA);
            int limitA;
            int limitB;
            if (direction != 17) {
                if (direction != 33) {
                    if (direction != 66) {
                        if (direction != 130) {
                            LogUtils2Logger.logWarning("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                            return false;
                        }
                        limitA = candidateB.bottom;
                        limitB = origin.bottom;
                    } else {
                        limitA = candidateB.right;
                        limitB = origin.right;
                    }
                } else {
                    limitA = origin.top;
                    limitB = candidateB.top;
                }
            } else {
                limitA = origin.left;
                limitB = candidateB.left;
            }
            // Compares A's gap with the distance to B's far edge, with a floor of 1. Moving down
            // from bottom 100 with B spanning 150 to 200, A wins when its gap is under 100.
            return gapA < Math.max(1, limitA - limitB);
        }
        return true;
    }

    public static boolean beamsOverlap(int direction, Rect focused, Rect rect) {
        if (direction == 17 || direction == 66) {
            // Edges are inclusive, so rectangles that only touch still share a beam.
            return rect.bottom >= focused.top && rect.top <= focused.bottom;
        }
        if (direction != 33) {
            if (direction != 130) {
                LogUtils2Logger.logWarning("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
            }
        }
        return rect.right >= focused.left && rect.left <= focused.right;
    }

    public static int getGapInDirection(int direction, Rect origin, Rect candidate) {
        int leadingEdge;
        int trailingEdge;
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        LogUtils2Logger.logWarning("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return 0;
                    }
                    leadingEdge = candidate.top;
                    trailingEdge = origin.bottom;
                } else {
                    leadingEdge = candidate.left;
                    trailingEdge = origin.right;
                }
            } else {
                leadingEdge = origin.top;
                trailingEdge = candidate.bottom;
            }
        } else {
            leadingEdge = origin.left;
            trailingEdge = candidate.right;
        }
        // Gap from the origin's edge to the candidate's near edge, clamped to 0 when they overlap.
        // Moving right from right = 100 to left = 130 gives 30.
        return Math.max(0, leadingEdge - trailingEdge);
    }

    public static int getCenterDistance(int direction, Rect origin, Rect candidate) {
        // Up and down compare horizontal centers; left and right fall through to vertical centers.
        // Centers use integer division.
        if (direction != 17) {
            if (direction == 33) {
                int originCenter = origin.width() / 2 + origin.left;
                return Math.abs(originCenter - (candidate.width() / 2 + candidate.left));
            }
            if (direction != 66) {
                if (direction != 130) {
                    LogUtils2Logger.logWarning("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    return 0;
                }
                int originCenter = origin.width() / 2 + origin.left;
                return Math.abs(originCenter - (candidate.width() / 2 + candidate.left));
            }
        }
        int originCenter = origin.height() / 2 + origin.top;
        return Math.abs(originCenter - (candidate.height() / 2 + candidate.top));
    }

    public static boolean isInDirection(int direction, Rect origin, Rect candidate) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        LogUtils2Logger.logWarning("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return false;
                    }
                    int top = origin.top;
                    int candidateTop = candidate.top;
                    // The candidate must start below the origin's top and reach past its bottom.
                    // Equal edges do not count.
                    if ((top < candidateTop || origin.bottom <= candidateTop) && origin.bottom < candidate.bottom) {
                        return true;
                    }
                } else {
                    int left = origin.left;
                    int candidateLeft = candidate.left;
                    if ((left < candidateLeft || origin.right <= candidateLeft) && origin.right < candidate.right) {
                        return true;
                    }
                }
            } else {
                int bottom = origin.bottom;
                int candidateBottom = candidate.bottom;
                if ((bottom > candidateBottom || origin.top >= candidateBottom) && origin.top > candidate.top) {
                    return true;
                }
            }
        } else {
            int right = origin.right;
            int candidateRight = candidate.right;
            if ((right > candidateRight || origin.left >= candidateRight) && origin.left > candidate.left) {
                return true;
            }
        }
        return false;
    }

    public static SharedPreferences getMessagingPrefs(Context ctx) {
        Context holderCtx = ctx.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        return (holderCtx != null ? holderCtx : ctx).getSharedPreferences("com.google.firebase.messaging", 0);
    }

    // Unwraps nested elements until one that is not a wrapper is reached.
    public static ChainTarget findTarget(ChainElement element) {
        if (element instanceof WrappedElement) {
            return findTarget(((WrappedElement) element).inner);
        }
        return (ChainTarget) element;
    }

}

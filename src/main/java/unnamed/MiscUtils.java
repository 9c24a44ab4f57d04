/*
 * Collects unrelated static helpers: theme and attribute lookups for dimensions, drawables and
 * colors; display checks; RSA key parsing and SHA256withRSA verification; a blocking fetch of
 * OpenID keys from the Facebook domain; and a town-fix flow. In that flow, applyTownFix validates
 * a server message, records its outcome in preferences under a "from:to" key so a repeated pair
 * only re-confirms, and calls updateFollowedCity. updateFollowedCity rewrites the followed-cities
 * table, then the primary and auto-first city preferences and the messaging topics. Instances only
 * wrap an Appendable, whose text toString returns in mode 1.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.util.BackgroundTasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.net.URL;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public final class MiscUtils {

    /**
     * Mode 1 promises that output is a StringBuilder; toString casts on that basis.
     */
    public MiscUtils(Appendable output, int mode) {
        this.mode = mode;
        this.output = output;
    }

    /**
     * A null builder yields mode 0, so toString falls back to Object's default instead of casting
     * null.
     */
    public static MiscUtils forStringBuilder(StringBuilder stringBuilder) {
        if (stringBuilder != null) {
            return new MiscUtils(stringBuilder, 1);
        }
        return new MiscUtils(stringBuilder, 0);
    }

    public static final int[] ids;

    /**
     * Maps 0..4 to 1..5 and every other value, negative or above 4, to 0; e.g. 3 gives 4, 7 gives
     * 0.
     */
    public static int shiftOrdinal(int ordinal) {
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            return 0;
                        }
                        return 5;
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    public static int resolveDimensionPixelSize(Context context, TypedArray typedArray, int arrayIndex, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        // Type 2 is TypedValue.TYPE_ATTRIBUTE: the entry points to a theme attribute, so it is
        // resolved against the context's theme rather than read directly.
        if (typedArray.getValue(arrayIndex, typedValue) && typedValue.type == 2) {
            TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {typedValue.data});
            int size = a.getDimensionPixelSize(0, defaultValue);
            // The temporary theme array must be recycled after reading; the caller's array is left
            // untouched.
            a.recycle();
            return size;
        }
        return typedArray.getDimensionPixelSize(arrayIndex, defaultValue);
    }

    /**
     * Prefers the drawable loaded by resource id through ViewHelper; it falls back to the array's
     * own getDrawable when there is no id (0) or the lookup yields null.
     */
    public static Drawable resolveDrawable(Context context, TypedArray typedArray, int arrayIndex) {
        if (typedArray.hasValue(arrayIndex)) {
            int resourceId = typedArray.getResourceId(arrayIndex, 0);
            if (resourceId != 0) {
                Drawable resolved = ViewHelper.getDrawable(context, resourceId);
                if (resolved != null) {
                    return resolved;
                }
            }
        }
        return typedArray.getDrawable(arrayIndex);
    }

    /**
     * Same lookup order as resolveDrawable: resource id through ActivityCompat first, then the
     * array's own value.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray typedArray, int arrayIndex) {
        if (typedArray.hasValue(arrayIndex)) {
            int resourceId = typedArray.getResourceId(arrayIndex, 0);
            if (resourceId != 0) {
                ColorStateList resolved = ActivityCompat.getColorStateList(context, resourceId);
                if (resolved != null) {
                    return resolved;
                }
            }
        }
        return typedArray.getColorStateList(arrayIndex);
    }

    /**
     * Same lookup as resolveColorStateList, but the fallback goes through the TintTypedArray's own
     * getColorStateList rather than the wrapped array.
     */
    public static ColorStateList resolveColorStateListAttr(Context context, androidx.appcompat.widget.TintTypedArray styledAttrs, int index) {
        TypedArray typedArray = styledAttrs.getWrappedTypeArray();
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList resolved = ActivityCompat.getColorStateList(context, resourceId);
                if (resolved != null) {
                    return resolved;
                }
            }
        }
        return styledAttrs.getColorStateList(index);
    }

    public static int resolveAttributeResourceId(Context context, int attrIndex) {
        // Reads the attribute from the fixed platform style Animation_Activity, not from the
        // current theme, and returns -1 when that style does not set it.
        TypedArray typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attrIndex});
        int resourceValue = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        return resourceValue;
    }

    public static boolean isLargeFontScale(Context context) {
        // Threshold is inclusive: a scale of 1.3 counts as large, 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * Checks only the display with id 0. It is true only when that display reports HDR and lists
     * type 1 among its supported HDR types; a missing DisplayManager, display or capabilities
     * object gives false.
     */
    public static boolean supportsHdr(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        boolean result = false;
        Display display = (displayManager != null ? displayManager.getDisplay(0) : null);
        if (display != null && display.isHdr()) {
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            if (hdrCapabilities != null) {
                int[] hdrTypes = hdrCapabilities.getSupportedHdrTypes();
                int length = hdrTypes.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        // Scanned every type without finding 1.
                        result = false;
                        break;
                    }
                    int hdrType = hdrTypes[i];
                    if (hdrType == 1) {
                        result = true;
                        break;
                    }
                    i++;
                }
            }
        }
        if (result) {
            return true;
        }
        return false;
    }

    /**
     * Removes newlines and the PEM header and footer, Base64-decodes the rest with default flags,
     * and builds an RSA key from the X.509 bytes. Any failure, including checked ones, is rethrown
     * unchanged through sneakyThrow.
     */
    public static final PublicKey parsePublicKey(String pem) {
        try {
            String stripped = pem.replace("\n", "");
            String withoutHeader = stripped.replace("-----BEGIN PUBLIC KEY-----", "");
            return KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(withoutHeader.replace("-----END PUBLIC KEY-----", ""), 0)));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Verifies a SHA256withRSA signature over the UTF-8 bytes of claims. The signature is decoded
     * with flag 8, the URL-safe Base64 alphabet. Any exception, such as bad Base64 or a wrong key
     * type, yields false, so malformed input looks the same as a failed check.
     */
    public static final boolean verifySignature(PublicKey publicKey, String claims, String signature) {
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(publicKey);
            byte[] claimsBytes = claims.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            verifier.update(claimsBytes);
            byte[] signatureBytes = Base64.decode(signature, 8);
            return verifier.verify(signatureBytes);
        }
        catch (Exception e) {
            return false;
        }
    }

    // Fetches the keys on the SDK executor and waits up to five seconds for the result.
    public static final String fetchOpenIdPublicKey(String keyId) {
        try {
            String subdomain = "www.";
            String facebookDomain = com.facebook.FacebookSdk.getFacebookDomain();
            String subdomainAndDomain = subdomain + facebookDomain;
            URL url = new URL("https", subdomainAndDomain, "/.well-known/oauth/openid/keys/");
            ReentrantLock lock = new ReentrantLock();
            Condition condition = lock.newCondition();
            PublicKeyHolder ref = new PublicKeyHolder();
            Executor executor = com.facebook.FacebookSdk.getExecutor();
            // The runnable receives the lock and condition so it can signal when it has stored a
            // key in ref.
            TaskRunnable3 runnable = new TaskRunnable3(url, ref, keyId, lock, condition, 2);
            executor.execute(runnable);
            lock.lock();
            try {
                // Returns on a signal or after 5000 ms, whichever comes first; a timeout is not an
                // error here.
                condition.await(5000L, TimeUnit.MILLISECONDS);
            }
            finally {
                lock.unlock();
            }
            // Null if nothing was stored in ref before the wait ended.
            return (String) ref.value;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Removes the stored confirmation only when it equals the argument exactly, e.g.
     * "12:34:applied"; any failure is swallowed.
     */
    public static void clearTownFixConfirmation(Context context, String confirmation) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            if (confirmation.equals(prefs.getString("bn_tfx_confirm", ""))) {
                prefs.edit().remove("bn_tfx_confirm").apply();
            }
        }
        catch (Exception e) {
        }
    }

    public static void applyTownFix(Context context, JSONObject body) {
        try {
            Context appContext = context.getApplicationContext();
            int from = body.optInt("from");
            int to = body.optInt("to");
            String canonicalName = body.optString("name", "").trim();
            // Needs two positive, different ids and a non-blank name; anything else makes the
            // whole call a no-op.
            if (from > 0 && to > 0 && from != to && !canonicalName.isEmpty()) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
                // e.g. from 12 and to 34 give the key "12:34".
                String tfxKey = from + ":" + to;
                // Same pair as the last run: nothing is reapplied; only the confirmation is
                // rewritten from the stored result, with "applied" as the default.
                if (tfxKey.equals(prefs.getString("bn_tfx_last", ""))) {
                    String confirmValue = tfxKey + ":" + prefs.getString("bn_tfx_result", "applied");
                    prefs.edit().putString("bn_tfx_confirm", confirmValue).apply();
                } else {
                    // Called only for its side effect; updateFollowedCity reads
                    // AppDatabase.database directly.
                    AppDatabase.getInstance(appContext);
                    String result;
                    // A recorded user edit wins over the server fix and yields "edited" without
                    // touching the table.
                    boolean userModified = prefs.getBoolean("bn_tfx_user_edit", false);
                    if (userModified) {
                        result = "edited";
                    } else if (!City.isFollowed(appContext, from)) {
                        result = "not_followed";
                    } else {
                        City newCity = new City();
                        newCity.setId(to);
                        newCity.setName(canonicalName);
                        newCity.setShortname(canonicalName);
                        newCity.setState(body.optString("state", ""));
                        newCity.setRegion("");
                        newCity.setCountry(body.optInt("country", LocaleUtils2.getDefaultCountry(appContext)));
                        boolean applied = updateFollowedCity(from, appContext, newCity);
                        if (applied) {
                            result = "applied";
                        } else {
                            result = "failed";
                        }
                    }
                    // All three keys are written together, so the next message with the same pair
                    // takes the early re-confirm branch.
                    prefs.edit()
                            .putString("bn_tfx_last", tfxKey)
                            .putString("bn_tfx_result", result)
                            .putString("bn_tfx_confirm", tfxKey + ":" + result)
                            .apply();
                    String logMsg = "town fix " + tfxKey + " " + canonicalName + ": " + result;
                    if (Log.isLoggable("TOWNFIX", 3)) {
                        Log.d("TOWNFIX", logMsg);
                    }
                    AnalyticsHelper.logEvent(appContext, "town_fix", "result", result);
                    // Only a successful change starts the follow-up app-context task.
                    if ("applied".equals(result)) {
                        PushHelper.runAppContextTask(appContext);
                    }
                }
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Returns false, changing nothing, when either id is not positive, the ids are equal, or the
     * table step fails. After the table step it always returns true, and every later step is best
     * effort, with its failures swallowed.
     */
    public static boolean updateFollowedCity(int targetCityId, Context context, City newCity) {
        // Read before the table changes, so it still reflects the old primary city.
        int currentPrimary = AppSettings.getPrimaryCityId(context);
        City oldIdentity = new City();
        oldIdentity.setId(targetCityId);
        SQLiteDatabase db = AppDatabase.database;

        if (targetCityId <= 0) {
            return false;
        }

        try {
            if (newCity.getId() <= 0
                    || newCity.getId() == targetCityId) {
                return false;
            }

            // If the new city is already followed, the old row is dropped instead of renamed, so
            // the table does not end up with two rows for one id.
            if (AppDatabase.isCityFollowed(newCity.getId())) {
                AppDatabase.database.execSQL("DELETE FROM FollowingLocalsGo WHERE LocalId=" + targetCityId);
            } else {
                ContentValues cv = new ContentValues();
                cv.put("LocalId", newCity.getId());
                cv.put("cityname", newCity.getName());
                cv.put("cityShortname", newCity.getShortname());
                cv.put("state", newCity.getState());
                cv.put("region", "");
                cv.put("country", newCity.getCountry());
                // Renames the old row in place; exactly one row must change, so 0 (old city not
                // followed) or several return false.
                int updated = AppDatabase.database.update("FollowingLocalsGo", cv,
                        "LocalId=" + targetCityId, null);
                if (updated != 1) {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }

        // Moves the primary-city pointer only when the replaced city was the primary one.
        if (currentPrimary == targetCityId) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            prefs.edit().putInt("primaryCity", newCity.getId()).apply();

            try {
                AppSettings.savePrimaryCity(context, newCity);
            } catch (Exception e) {
            }
        }

        // Point the auto-followed first town at the replacement town.
        int replacementId = newCity.getId();
        Future updated = LocationHelper.locationTask;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs.getInt("bn_auto_city_first", 0) == targetCityId) {
                prefs.edit().putInt("bn_auto_city_first", replacementId).apply();
            }
        } catch (Exception e) {
        }

        try {
            boolean reviewed = AreclipseApi.cacheEnabled;
            // Reports the old identity as unfollowed, then starts a CityThread in mode 1 for it,
            // and finally refreshes the replacement city.
            AnalyticsHelper.trackTownFollow(context, oldIdentity, false);
            CityThread task = new CityThread(1, context, oldIdentity);
            task.start();
            AreclipseApi.refreshCity(context, newCity);
        } catch (Exception e) {
        }

        try {
            // Move the town topic subscription from the old id to the new one.
            FirebaseMessaging.getInstance().unsubscribeFromTopic("c_" + targetCityId);
            FirebaseMessaging.getInstance().subscribeToTopic("c_" + newCity.getId());

        } catch (Exception e) {
        }
        // Queued serially whatever happened in the steps above.
        BackgroundTask5 task = new BackgroundTask5(context, 12);
        IllegalStateChecker cb = new IllegalStateChecker(9);
        BackgroundTasks.runInSerial(task, cb);
        return true;
    }

    public static sx_placeholder_guard deferredToListenableFutureGuard;

    /**
     * Relaxes StrictMode for the current thread so the task can read and write disk. The finally
     * block restores the previous policy even when the task throws.
     */
    public static Object runWithDiskAccess(java.util.function.Supplier task) {
        StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
        try {
            StrictMode.ThreadPolicy diskPolicy = new StrictMode.ThreadPolicy.Builder(oldPolicy)
                    .permitDiskReads()
                    .permitDiskWrites()
                    .build();
            StrictMode.setThreadPolicy(diskPolicy);
            return task.get();
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    /**
     * 1 to 9 map to their token names; any other value, including 0 and 10, reads as
     * "END_DOCUMENT".
     */
    public static String jsonTokenName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            default:
                return "END_DOCUMENT";
        }
    }

    /**
     * The cast to T is unchecked, so the original throwable leaves as-is, checked or not. The
     * return type only lets callers write "throw sneakyThrow(t)" so the compiler sees the branch
     * end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1:
                return ((StringBuilder) this.output).toString();
            default:
                return super.toString();
        }
    }

    public final int mode;
    public final Appendable output;

    static {
        int[] idValues = new int[] {13, 15, 14};
        ids = idValues;
    }
}

package unnamed;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.RandomAccess;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Library members (Tink key and prefix helpers, Volley cache headers and date parsing, Guava list
 * views, EditorInfo compat, Firebase event bundles) that R8 folded into SharedHelpers; no app code
 * reaches them. Kept out of the build.
 */
public abstract class SharedHelpersLib {
    public static final BitmaskFlags LOG_BUFFER_FLAGS = new BitmaskFlags(17);

    /**
     * Turns each EventRecord into a Bundle holding its type and timestamp, keeping list order.
     * Every element must be an EventRecord or the cast throws ClassCastException. An empty list
     * gives an empty list.
     */
    public static final ArrayList toEventBundles(ArrayList events) {
        ArrayList paramArray = new ArrayList();
        int count = events.size();
        int index = 0;
        while (index < count) {
            Object nextObj = events.get(index);
            index++;
            EventRecord bundleEvent = (EventRecord) nextObj;
            BaseBundle bundle = new Bundle();
            bundle.putInt("event_type", bundleEvent.type);
            bundle.putLong("event_timestamp", bundleEvent.timestamp);
            paramArray.add(bundle);
        }
        return paramArray;
    }

    /**
     * Returns a reversed view of the list. Reversing a ReversedList unwraps its delegate instead
     * of nesting another wrapper. Tasks2 supplies its own reverse(), and RandomAccess lists get
     * RandomAccessReversedList.
     */
    public static List wrapAsRandomAccess(List list) {
        if ((list instanceof Tasks2)) {
            return ((Tasks2) list).reverse();
        }
        if ((list instanceof ReversedList)) {
            return ((ReversedList) list).delegate;
        }
        if ((list instanceof RandomAccess)) {
            return new RandomAccessReversedList(list);
        }
        return new ReversedList(list);
    }

    /**
     * Before API 25 the MIME types are written to extras under both the androidx key and the older
     * support-library key, so a reader using either key finds them. Extras are created when
     * absent.
     */
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] parent) {
        if (Build.VERSION.SDK_INT >= 25) {
            EditorInfoApi25.setContentMimeTypes(editorInfo, parent);
            return;
        }
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        editorInfo.extras.putStringArray("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES", parent);
        editorInfo.extras.putStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES", parent);
    }

    public static AbstractList transformList(List parent, Function2 function) {
        if ((parent instanceof RandomAccess)) {
            return new TransformedList(parent, function);
        } else {
            return new TransformedSequentialList(parent, function);
        }
    }

    /**
     * Builds a cache entry from the response headers, with all times in milliseconds. Returns null
     * when there are no headers or Cache-Control contains no-cache or no-store. When Cache-Control
     * is present it takes precedence over Expires.
     */
    public static CacheEntry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        Map headers = response.headers;
        if (headers == null) {
            return null;
        }
        String dateValue = (String) headers.get("Date");
        long serverDate;
        if (dateValue != null) {
            serverDate = SharedHelpers.parseHttpDate(dateValue);
        } else {
            serverDate = 0L;
        }
        String cacheControl = (String) headers.get("Cache-Control");
        boolean hasCacheControl = false;
        boolean mustRevalidate;
        long staleWhileRevalidate;
        long maxAge;
        if (cacheControl != null) {
            // Directives are split on commas and trimmed. A numeric value that fails to parse
            // leaves its field at 0.
            String[] arr = cacheControl.split(",", 0);
            mustRevalidate = false;
            staleWhileRevalidate = 0L;
            maxAge = 0L;
            for (int n = 0; n < arr.length; n++) {
                String value = arr[n].trim();
                if (value.equals("no-cache") || value.equals("no-store")) {
                    return null;
                }
                if (value.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(value.substring(8));
                    } catch (Exception unused_ex) {
                    }
                } else if (value.startsWith("stale-while-revalidate=")) {
                    try {
                        staleWhileRevalidate = Long.parseLong(value.substring(23));
                    } catch (Exception unused_ex) {
                    }
                } else if (value.equals("must-revalidate") || value.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
            hasCacheControl = true;
        } else {
            mustRevalidate = false;
            staleWhileRevalidate = 0L;
            maxAge = 0L;
        }
        String expiresValue = (String) headers.get("Expires");
        long serverExpires;
        if (expiresValue != null) {
            serverExpires = SharedHelpers.parseHttpDate(expiresValue);
        } else {
            serverExpires = 0L;
        }
        String lastModifiedValue = (String) headers.get("Last-Modified");
        long lastModified;
        if (lastModifiedValue != null) {
            lastModified = SharedHelpers.parseHttpDate(lastModifiedValue);
        } else {
            lastModified = 0L;
        }
        String etag = (String) headers.get("ETag");
        long finalExpire;
        long softExpire;
        // Example: max-age=60 and stale-while-revalidate=30 at time N give a soft expiry of
        // N+60000 and a hard expiry of N+90000. With must-revalidate, both are N+60000.
        if (hasCacheControl) {
            softExpire = maxAge * 1000L + now;
            finalExpire = mustRevalidate ? softExpire : staleWhileRevalidate * 1000L + softExpire;
        } else {
            // Expires is applied as an offset from the server's Date onto the local clock, so skew
            // between the two clocks cancels out. Example: Date 12:00:00 and Expires 12:05:00 give
            // now+300000 for both expiries. A missing Date, or an Expires earlier than Date, gives
            // 0.
            if (serverDate > 0L && serverExpires >= serverDate) {
                softExpire = serverExpires - serverDate + now;
            } else {
                softExpire = 0L;
            }
            finalExpire = softExpire;
        }
        CacheEntry cacheEntry = new CacheEntry();
        cacheEntry.data = response.data;
        cacheEntry.etag = etag;
        cacheEntry.softTtl = softExpire;
        cacheEntry.ttl = finalExpire;
        cacheEntry.serverDate = serverDate;
        cacheEntry.lastModified = lastModified;
        cacheEntry.responseHeaders = headers;
        cacheEntry.allResponseHeaders = response.allHeaders;
        return cacheEntry;
    }

    /**
     * A RAW type with an id requirement logs and returns null rather than throwing; without one it
     * gets the empty prefix. Every other type needs an id. LEGACY and CRUNCHY share legacyPrefix,
     * and unknown types throw.
     */
    public static Session createKeyWithPrefix(LoadStatus prefixType, Integer idRequirement) throws GeneralSecurityException {
        String typeName = prefixType.label;
        if (prefixType == LoadStatus.RAW) {
            if (idRequirement != null) {
                AdLogger.error("RAW output prefix type cannot have an id requirement");
                return null;
            } else {
                return OutputPrefixBytes.EMPTY;
            }
        }
        if (idRequirement == null) {
            int capacity = typeName.length() + 40;
            String message = DialogUtils2.buildString(new StringBuilder(capacity), "idRequirement must be non-null for ", typeName, " type");
            throw new GeneralSecurityException(message);
        }
        if (prefixType == LoadStatus.TINK) {
            return OutputPrefixBytes.tinkPrefix(idRequirement);
        }
        if (prefixType != LoadStatus.LEGACY && prefixType != LoadStatus.CRUNCHY) {
            throw new GeneralSecurityException("Unknown OutputPrefixType: ".concat(typeName));
        }
        return OutputPrefixBytes.legacyPrefix(idRequirement);
    }

    /**
     * Maps each type to a wire value from 2 to 6. This must stay in step with
     * intToKeyMaterialType.
     */
    public static int keyMaterialTypeToInt(KeyMaterialType keyMaterialType) throws GeneralSecurityException {
        int i2 = 2;
        if (keyMaterialType != KeyMaterialType.UNKNOWN_KEYMATERIAL) {
            i2 = 3;
            if (keyMaterialType != KeyMaterialType.SYMMETRIC) {
                i2 = 4;
                if (keyMaterialType != KeyMaterialType.ASYMMETRIC_PRIVATE) {
                    i2 = 5;
                    if (keyMaterialType != KeyMaterialType.ASYMMETRIC_PUBLIC) {
                        i2 = 6;
                        if (keyMaterialType != KeyMaterialType.REMOTE) {
                            throw new GeneralSecurityException("Unknown KeyMaterialType: ".concat(keyMaterialType.label));
                        }
                    }
                }
            }
        }
        return i2;
    }

    /**
     * Parses an RFC 1123 date in GMT using the US locale, so day and month names parse on any
     * device locale. A new SimpleDateFormat is made per call because the class is not thread-safe.
     * Failure returns 0: "0" and "-1" are logged at debug level, anything else at error level.
     */
    public static long parseHttpDate(String dateStr) {
        try {
            String str = "EEE, dd MMM yyyy HH:mm:ss zzz";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str, Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return simpleDateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            if (!"0".equals(dateStr) && !"-1".equals(dateStr)) {
                Log.e("Volley", HttpLog.buildMessage("Unable to parse dateStr: %s, falling back to 0", dateStr), e);
            } else {
                HttpLog.debug("Unable to parse dateStr: %s, falling back to 0", dateStr);
            }
            return 0L;
        }
    }

    /**
     * Inverse of keyMaterialTypeToInt, accepting values 2 to 6. Other values throw.
     */
    public static KeyMaterialType intToKeyMaterialType(int value) throws GeneralSecurityException {
        int code = value - 2;
        if (code != 0) {
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            throw new GeneralSecurityException("Unknown KeyMaterialType: ".concat(Integer.toString(code)));
                        }
                        return KeyMaterialType.REMOTE;
                    }
                    return KeyMaterialType.ASYMMETRIC_PUBLIC;
                }
                return KeyMaterialType.ASYMMETRIC_PRIVATE;
            }
            return KeyMaterialType.SYMMETRIC;
        }
        return KeyMaterialType.UNKNOWN_KEYMATERIAL;
    }

    /**
     * Maps each type to a wire value from 2 to 7. This must stay in step with
     * intToOutputPrefixType.
     */
    public static int outputPrefixTypeToInt(LoadStatus prefixType) throws GeneralSecurityException {
        int i2 = 2;
        if (prefixType != LoadStatus.UNKNOWN_PREFIX) {
            i2 = 3;
            if (prefixType != LoadStatus.TINK) {
                i2 = 4;
                if (prefixType != LoadStatus.LEGACY) {
                    i2 = 5;
                    if (prefixType != LoadStatus.RAW) {
                        i2 = 6;
                        if (prefixType != LoadStatus.CRUNCHY) {
                            i2 = 7;
                            if (prefixType != LoadStatus.WITH_ID_REQUIREMENT) {
                                throw new GeneralSecurityException("Unknown OutputPrefixType: ".concat(prefixType.label));
                            }
                        }
                    }
                }
            }
        }
        return i2;
    }

    /**
     * Inverse of outputPrefixTypeToInt, accepting values 2 to 7. Other values throw.
     */
    public static LoadStatus intToOutputPrefixType(int value) throws GeneralSecurityException {
        int code = value - 2;
        if (code != 0) {
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code != 5) {
                                throw new GeneralSecurityException("Unknown OutputPrefixType: ".concat(Integer.toString(code)));
                            }
                            return LoadStatus.WITH_ID_REQUIREMENT;
                        }
                        return LoadStatus.CRUNCHY;
                    }
                    return LoadStatus.RAW;
                }
                return LoadStatus.LEGACY;
            } else {
                return LoadStatus.TINK;
            }
        } else {
            return LoadStatus.UNKNOWN_PREFIX;
        }
    }
}

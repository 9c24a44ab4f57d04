/*
 * Static helpers for an Android app, plus an abstract float accessor that subclasses implement.
 * The log methods format a message, optionally with a shortened stack trace, and write it to
 * android.util.Log while holding logLock, so calls from different threads run one at a time. Some
 * helpers cache results in static fields: the process name with its pid, and the instant-app
 * answer keyed by application context. The rest stand alone: reflective module loading, clearing
 * stored data, building a Bundle from preferences described in JSON, choosing a MAC
 * implementation, mapping priorities and describing why a view is not visible.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.List;

import javax.crypto.Mac;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract public class AndroidLogHelper implements CryptoPrimitive {
  	public static Boolean sharedFlag;
  	/**
  	 * Held around every log write and again by buildLogMessage while it walks a cause chain; Java
  	 * monitors are reentrant, so that nested acquisition from the log methods does not block.
  	 */
  	public static final Object logLock = new Object();

  	/**
  	 * Returns msg unchanged when th is null. Otherwise it appends the trace to msg through
  	 * HtmlTextBuilder with "\n  " as the second argument, indents every later trace line by two
  	 * spaces and ends with a line break.
  	 */
  	public static String buildLogMessage( String msg, Throwable th ) {
    	String trace = null;
    	if ( th != null ) {
      		synchronized ( logLock ) {
        		// Follows getCause() starting from th itself. If any link is an
        		// UnknownHostException, the whole trace becomes a short no-network note; reaching
        		// the end of the chain instead gives th's full stack trace, trimmed, with tabs
        		// widened to four spaces.
        		for ( Throwable ct = th; ; ct = ct.getCause() ) {
          			if ( ct == null ) {
            			trace = Log.getStackTraceString( th )
                      		.trim()
                      		.replace( "\t", "    " );
            			break;
            		}
            		if ( ct instanceof UnknownHostException ) {
            			trace = "UnknownHostException (no network)";
            			break;
            		}
          		}
        	}
    	}
    	if ( !TextUtils.isEmpty(trace) ) {
    		return HtmlTextBuilder.builderOf( msg, "\n  " )
            		.append( trace.replace( "\n", "\n  ") )
            		.append( '\n' )
            		.toString();
    	}
    	return msg;
  	}

  	/**
  	 * Subclasses supply how a float is read from and written to the given instance.
  	 */
  	public abstract float getFloatValue(Object instance);
  	public abstract void setFloatValue(Object instance, float value);

  	/**
  	 * Both default to null; subclasses can override them.
  	 */
  	public String getDefaultString() { return null; }
  	public String getAltString() { return null; }

	public static final ComponentValueFactory pool = new ComponentValueFactory(4);
	/**
	 * Chars below '~' (code 126) index CharTable.values, so that table needs at least 126 entries;
	 * '~' and every higher char map to 0.
	 */
	public static final byte lookupByte(char c) {
		if (c < '~') {
        	return CharTable.values[c];
    	}
		return 0;
	}

	public static final long currentThreadId() {
		return Thread.currentThread().getId();
	}

	/**
	 * Like the other log methods, this formats and writes inside logLock. Only the two
	 * WithThrowable variants pass a Throwable, so the others log msg exactly as given.
	 */
	public static void logDebug( String tag, String msg ) {
		synchronized ( logLock ) {
			Log.d( tag, buildLogMessage( msg, null ) );
		}
	}

	public static void logError( String tag, String msg ) {
		synchronized ( logLock ) {
			Log.e( tag, buildLogMessage( msg, null ) );
		}
	}

	public static void logErrorWithThrowable( String tag , String msg , Throwable th ) {
		synchronized ( logLock ) {
			Log.e( tag, buildLogMessage( msg, th ) );
		}
	}

	public static void logInfo( String tag, String msg ) {
		synchronized( logLock ) {
			Log.i( tag, buildLogMessage( msg, null ) );
		}
	}

	public static void logWarning( String tag, String msg ) {
		synchronized ( logLock ) {
			Log.w( tag, buildLogMessage( msg, null ) );
		}
	}

	public static void logWarningWithThrowable( String tag, String msg, Throwable th ) {
		synchronized ( logLock ) {
			Log.w( tag, buildLogMessage( msg, th ) );
		}
	}	
	
	/**
	 * Cached result of getProcessName; it stays null while the lookup has failed, so the next call
	 * tries again.
	 */
	public static String processName;
	/**
	 * Pid used for the /proc lookup; 0 means it has not been read yet.
	 */
	public static int cachedPid ;

	// Always ends in an exception: either the module cannot be created or the type check fails.
	public static void loadGlideModule(String className) {
		Class moduleClass;
    	try {
    		moduleClass = Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
    	}
    	Object module;
    	try {
    		java.lang.reflect.Constructor ctor = moduleClass.getDeclaredConstructor();
    		// throwModuleError always throws. The throw null after each call only lets Java treat
    		// module as definitely assigned after the try.
    		module = ctor.newInstance();
    	} catch (InstantiationException e) { throwModuleError(moduleClass, e); throw null;
    	} catch (IllegalAccessException e) { throwModuleError(moduleClass, e); throw null;
    	} catch (NoSuchMethodException e) { throwModuleError(moduleClass, e); throw null;
    	} catch (InvocationTargetException e) { throwModuleError(moduleClass, e); throw null; }
    	throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }

	public static void throwModuleError(Class moduleClass, ReflectiveOperationException e) {
    	throw new RuntimeException("Unable to instantiate GlideModule implementation for " + moduleClass, e);
    }
 
	public static String getProcessName() {
		try {
        if (processName == null) {
            // On API 28 and later the platform supplies the name; older versions read the first
            // line of /proc/<pid>/cmdline.
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                int pid = cachedPid;
                if (pid == 0) {
                    cachedPid = pid = android.os.Process.myPid();
                }
                String procName = null;
                if (pid > 0) {
                    // Capacity is 14 fixed characters ("/proc/" plus "/cmdline") plus the pid's
                    // digits. For example, pid 1234 gives 18, the exact length of
                    // "/proc/1234/cmdline".
                    final String cmdlineFile = new StringBuilder(14 + String.valueOf(pid).length())
                            .append("/proc/").append(pid).append("/cmdline")
                            .toString();
                    BufferedReader reader = null;
                    try {
                        // Disk reads are allowed on this thread only while the file is opened; the
                        // finally restores the caller's StrictMode policy even if opening fails.
                        StrictMode.ThreadPolicy prevPolicy = StrictMode.allowThreadDiskReads();
                        try {
                            reader = new BufferedReader(new FileReader(cmdlineFile));
                        } finally {
                            StrictMode.setThreadPolicy(prevPolicy);
                        }
                        String line = reader.readLine();
                        if (line != null) {
                            // cmdline separates arguments with NUL characters, and trim() removes
                            // those at both ends because it strips every char up to U+0020.
                            procName = line.trim();
                        }
                    } catch (IOException ignore) {
                    } finally {
                        ActivityUtils.closeQuietly(reader);
                    }
                }
                processName = procName;
            }
        }
        return processName;
    } catch (Throwable $ex) {
        // Any Throwable from the lookup is rethrown unchanged through rethrow$, without wrapping.
        throw rethrow$($ex);
    }
	}
	
	/**
	 * Cached instant-app answer, valid only for the application context stored in appContext.
	 */
	public static Boolean instantAppCache;
    public static Context appContext;
    /**
     * Synchronized so that the two cache fields are read and replaced together. The answer is
     * reused only when the same application context object is passed again, compared by identity.
     */
    public static synchronized boolean isInstantApp2(Context context) {
    	Context appCtx = context.getApplicationContext();
    	if (appContext != null && instantAppCache != null && appContext == appCtx) {
    		return instantAppCache;
    	}
    	// Cleared first, so if the lookup below throws, the next call recomputes instead of
    	// returning the previous context's answer.
    	instantAppCache = null;
    	if (LocaleUtils.isAtLeastO()) {
    		instantAppCache = appCtx.getPackageManager().isInstantApp();
    	} else {
    		// On this branch, finding the instant-apps runtime class on the context's class loader
    		// counts as running as an instant app.
    		try {
    			context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
    			instantAppCache = true;
    		} catch (ClassNotFoundException e) {
    			instantAppCache = false;
    		}
    	}
    	appContext = appCtx;
    	return instantAppCache;
    }

    public static void clearStorage(Context context) {
        ConfigKey clearOfflineUploadDb = ConfigKeys.clearOfflineUploadDb;
        // The flag from ConfigRegistry is read before context is checked; the offline upload
        // database is deleted only when both hold.
        if ((Boolean) ConfigRegistry.instance.flags.get(clearOfflineUploadDb) && context != null) {
            context.deleteDatabase("OfflineUpload.db");
        }

        try {
            // Keeps the IOException handler valid for the calls below.
            if (false) {
                throw (IOException) null;
            }
            AdTracker mAdTracker = TrackerStore.getTracker(context);
            PaidV2Lifecycle m = PaidV2Lifecycle.getInstance(context);
            CacheOwner cacheOwner = CacheOwner.getInstance(context);
            // reset(false) runs before reset(true), each in its own block locked on
            // TrackerStore.class.
            synchronized (TrackerStore.class) {
                mAdTracker.reset(false);
            }
            synchronized (TrackerStore.class) {
                mAdTracker.reset(true);
            }
            m.clearStoredId();
            cacheOwner.clear();
        } catch (IOException e2) {
            // An IOException is reported under the clearStorageOnIdlessMode tag instead of
            // propagating, and the steps after the failing one are skipped.
            BrowserLog.instance.errorReporter.report("clearStorageOnIdlessMode", e2);
        }
    }

	/**
	 * Values 0 to 5 map to i + 2, that is 2 to 7, which equal android.util.Log's VERBOSE to ASSERT
	 * constants; any other value, including negatives, gives 8.
	 */
	public static int mapPriority(int i) {
	    switch (i) {
	        case 0: return 2;
	        case  1: return 3;
	        case  2: return 4;
	        case  3: return 5;
	        case  4: return 6;
	        case  5: return 7;
	        default:  return 8;
	    }
	}

	/**
	 * str is a JSON array of objects: "bk" is the Bundle key, "sk" names the preference, and
	 * "type" 0, 1 or 2 asks for a string, a number or a boolean. A null, empty or unparsable str
	 * gives Bundle.EMPTY. Entries with a blank key, an unknown type, a missing preference or a
	 * stored value of another type are left out.
	 */
	public static Bundle getPreferenceBundle(Context context, String str) {
		JSONArray jSONArray;
		if (!TextUtils.isEmpty(str)) {
			try {
				jSONArray = new JSONArray(str);
			} catch (JSONException e) {
				int level = AdLogger2.level;
				AdLogger2.error("JSON parsing error", e);
				jSONArray = null;
			}
		} else {
			jSONArray = null;
		}
		if (jSONArray == null) {
			return Bundle.EMPTY;
		}
		Bundle bundle2 = new Bundle();
		for (int i = 0; i < jSONArray.length(); i++) {
			JSONObject jSONObject = jSONArray.optJSONObject(i);
			String optString = jSONObject.optString("bk");
			String optString2 = jSONObject.optString("sk");
			int optInt = jSONObject.optInt("type", -1);
			int parseInt;
			Pair pair = null;
			Object obj = null;
			// Shifts type up by one so that 0 can mark an unknown or missing type; optInt's
			// default of -1 lands there.
			switch (optInt) {
				case 0:
					parseInt = 1;
					break;
				case 1:
					parseInt = 2;
					break;
				case 2:
					parseInt = 3;
					break;
				default:
					parseInt = 0;
					break;
			}
			if (!(TextUtils.isEmpty(optString) || TextUtils.isEmpty(optString2) || parseInt == 0)) {
				// "sk" is either "key" or "preferencesFile/key"
				List t = StringSplitter.on(new CharMatch('/')).splitToList(optString2);
				// Only one or two parts are accepted: "volume" reads the default preferences,
				// "prefs/volume" reads file prefs, and "a/b/c" is skipped.
				if (t.size() <= 2 && !t.isEmpty()) {
					pair = t.size() == 1 ? new Pair(PreferenceManager.getDefaultSharedPreferences(context), t.get(0)) : new Pair(context.getSharedPreferences((String) t.get(0), 0), t.get(1));
				}
				if (pair != null) {
					// getAll() returns the value whatever its stored type, so a type mismatch is
					// filtered by the instanceof checks below rather than by a typed getter.
					obj = ((SharedPreferences) pair.first).getAll().get((String) pair.second);
				}
				if (obj != null) {
					switch (parseInt - 1) {
						case 0:
							if (obj instanceof String) {
								bundle2.putString(optString, (String) obj);
								break;
							}
							break;
						// Numbers keep their stored type; for example, a stored Long 5 with type 1
						// becomes putLong(bk, 5).
						case 1:
							if (obj instanceof Integer) {
								bundle2.putInt(optString, ((Integer) obj).intValue());
								break;
							} else if (obj instanceof Long) {
								bundle2.putLong(optString, ((Long) obj).longValue());
								break;
							} else if (obj instanceof Float) {
								bundle2.putFloat(optString, ((Float) obj).floatValue());
								break;
							}
							break;
						default:
							if (obj instanceof Boolean) {
								bundle2.putBoolean(optString, ((Boolean) obj).booleanValue());
								break;
							}
							break;
					}
				}
			}
		}
		return bundle2;
	}

	// Prefers the provider-backed AES-CMAC and falls back to the plain implementation.
	public static CryptoPrimitive createMacPrimitive(CmacKey key) {
		KeyMaterial material = key.keyMaterial;
		// The fallback is built first so that every failure path can return it.
		SoftwareCmac fallback = new SoftwareCmac(((Session) material.value).toByteArray());
		try {
			Provider findSecurityProvider = BnAdUtils.findSecurityProvider();
			if (findSecurityProvider == null) {
				throw new GeneralSecurityException("Conscrypt not available");
			}
			// This call is only a probe and the Mac object is dropped. getInstance throws a
			// GeneralSecurityException when the provider has no AESCMAC, which sends control to
			// the fallback.
			Mac.getInstance("AESCMAC", findSecurityProvider);
			return new SettingsValue(17, fallback, new SettingsValue(((Session) material.value).toByteArray(), findSecurityProvider));
		} catch (GeneralSecurityException unused) {
			return fallback;
		}
	}

	/**
	 * The generic cast is erased, so any Throwable, checked or not, is thrown as it is and callers
	 * need no throws clause. The RuntimeException return type lets callers write throw
	 * rethrow$(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable $ex) throws T {
		throw (T) $ex;
	}
	
	/**
	 * Returns null only when the view is attached, VISIBLE (0) and not fully transparent. 4 and 8
	 * are View.INVISIBLE and View.GONE, and any other visibility value gives viewNotVisible.
	 */
	public static String getViewState(View view) {
        if (!view.isAttachedToWindow()) {
            return "notAttached";
        }
        switch (view.getVisibility()) {
            case 4:
                return "viewInvisible";
            case 8:
                return "viewGone";
            case 0:
                if (view.getAlpha() != 0.0f) {
                    return null;
                }
                return "viewAlphaZero";
            default:
                return "viewNotVisible";
        }
	}
}

/*
 * Static helpers shared across the app: URL trimming and scheme rewriting, manifest-based "up"
 * navigation, a search history kept as a JSON array in shared preferences, count labels, parsing
 * of search results into SearchItem and News, Opus header and packet-duration arithmetic, and
 * location-priority checks. The methods keep no state of their own; the search-history pair shares
 * the "bn_search_history" preferences file and its "list" key, and the navigation methods all read
 * the parent name through getParentActivityName. Failures are mostly swallowed: the history and
 * parsing helpers catch exceptions and fall back to an empty list or partial data.
 */
package unnamed;

import com.example.hmo.bns.R;
import kotlin.collections.CollectionsKt;
import androidx.appcompat.app.AppCompatActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioDescriptor;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.SearchItem;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.util.Scheme;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppUtils2 {
   public static ExecutorService backgroundExecutor;
   // Returns the host of the url reduced to its last two labels.
   public static String getTopDomain(String url) {
      int labelStart = 0;
      String host;
      // The host runs from just after the first "//" (or from index 0 when there is none) up to
      // the first '/' after that, so with no path the whole rest of the url is kept; a null or
      // empty url gives an empty host.
      if (url != null && url.length() != 0) {
         int hostStart = url.indexOf("//");
         if (hostStart == -1) {
            hostStart = 0;
         } else {
            hostStart += 2;
         }

         int pathStart = url.indexOf('/', hostStart);
         if (pathStart < 0) {
            pathStart = url.length();
         }

         int portStart = url.indexOf(':', hostStart);
         host = url.substring(hostStart, portStart > 0 && portStart < pathStart ? portStart : pathStart);
      } else {
         host = "";
      }

      int dot = host.indexOf('.');
      int lastDot = host.lastIndexOf('.');
      // Walks the dots until it reaches the last one, leaving labelStart just after the
      // next-to-last dot; for "a.b.c" the dots are at 1 and 3, labelStart becomes 2 and "b.c" is
      // returned, while a host with one dot or none is returned whole.
      for (; dot < lastDot; dot = host.indexOf('.', labelStart)) {
         labelStart = dot + 1;
      }

      return labelStart > 0 ? host.substring(labelStart) : host;
   }

   /**
    * Only a path starting with '/' is joined to base, by plain concatenation with no separator
    * handling; any other path, absolute or relative, is returned unchanged.
    */
   public static String resolveUrl(String base, String path) {
      if (path.startsWith("/")) {
         return base + path;
      }
      return path;
   }

   /**
    * Tries the activity's own parent intent first and only then reads the manifest; when the
    * parent has no parent of its own it is started as a main activity, otherwise as a plain
    * component intent, and null means there is no usable parent.
    */
   public static Intent getNavUpIntent(AppCompatActivity activity) {
      Intent parentIntent = activity.getParentActivityIntent();
      if (parentIntent != null) {
         return parentIntent;
      } else {
         String parentName;
         try {
            parentName = getParentActivityName(activity, activity.getComponentName());
         } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure on the current activity goes to NullCheckHelper.rethrow; the
            // following return null only runs if that call returns normally.
            NullCheckHelper.rethrow(e);
            return null;
         }

         if (parentName == null) {
            return null;
         } else {
            ComponentName target = new ComponentName(activity, parentName);

            try {
               // This second lookup asks whether the parent itself declares a parent; a name that
               // cannot be resolved is logged and gives null instead of an exception.
               if (getParentActivityName(activity, target) == null) {
                  return Intent.makeMainActivity(target);
               }
               return new Intent().setComponent(target);
            } catch (PackageManager.NameNotFoundException e) {
               Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentName + "' in manifest");
               return null;
            }
         }
      }
   }

   /**
    * Works like getNavUpIntent but without an activity: the parent is resolved inside the package
    * of the given component, and a lookup failure is thrown to the caller.
    */
   public static Intent getParentIntentFor(ContextWrapper wrapper, ComponentName name) throws PackageManager.NameNotFoundException {
      String parentName = getParentActivityName(wrapper, name);
      if (parentName == null) {
         return null;
      } else {
         ComponentName target = new ComponentName(name.getPackageName(), parentName);
         return getParentActivityName(wrapper, target) == null ? Intent.makeMainActivity(target) : new Intent().setComponent(target);
      }
   }

   /**
    * The flags passed to getActivityInfo depend on whether the API level is at least 29; a
    * NameNotFoundException from the package manager reaches the caller.
    */
   public static String getParentActivityName(Context context, ComponentName name) throws PackageManager.NameNotFoundException {
      int flags;
      if (Build.VERSION.SDK_INT >= 29) {
         flags = 269222528;
      } else {
         flags = 787072;
      }

      ActivityInfo info = context.getPackageManager().getActivityInfo(name, flags);
      // The parentActivityName attribute wins; the "android.support.PARENT_ACTIVITY" meta-data
      // entry is read only when it is null, and missing meta-data gives null.
      String parentName = info.parentActivityName;
      if (parentName != null) {
         return parentName;
      } else {
         BaseBundle metaData = info.metaData;
         if (metaData == null) {
            return null;
         } else {
            parentName = metaData.getString("android.support.PARENT_ACTIVITY");
            if (parentName == null) {
               return null;
            } else {
               // A name starting with '.' is relative, so the context's package name is put in
               // front, turning ".Detail" into the package name followed by ".Detail".
               if (parentName.charAt(0) == '.') {
                  parentName = context.getPackageName() + parentName;
               }

               return parentName;
            }
         }
      }
   }

   public static View inflateView(ViewGroup parent, int layoutId) {
      return UrlBuilder.inflate(parent, layoutId, parent, false);
   }

   /**
    * Reads the list written by saveSearchQuery; stored JSON that cannot be parsed gives an empty
    * list rather than an error.
    */
   public static ArrayList loadSearchHistory(Context context) {
      ArrayList history = new ArrayList<>();

      try {
         JSONArray array = new JSONArray(
            context.getSharedPreferences("bn_search_history", 0).getString("list", "[]")
         );

         for (int i = 0; i < array.length(); i++) {
            // Each element is read as a trimmed string, and elements that end up empty are
            // dropped.
            String entry = array.optString(i, "").trim();
            if (!entry.isEmpty()) {
               history.add(entry);
            }
         }
      } catch (Exception ignored) {
      }

      return history;
   }

   /**
    * The code must be non-null; in Java "\\d" matches only ASCII digits, so "123456" passes while
    * "12345" or "12a456" fail.
    */
   public static boolean isSixDigitCode(String code) {
      boolean result;
      if (code.length() == 6 && code.matches("\\d+")) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Copies the arguments into a new ArrayList, so the result can grow and shrink, unlike the
    * fixed-size view from Arrays.asList.
    */
   public static ArrayList listOf(Object... items) {
      return new ArrayList<>(Arrays.asList(items));
   }

   // Moves the query to the front of the stored history, keeping at most 8 entries.
   public static void saveSearchQuery(Context context, String query) {
      try {
         String trimmed;
         if (query == null) {
            trimmed = "";
         } else {
            trimmed = query.trim();
         }

         // Queries shorter than 2 or longer than 60 characters after trimming are not stored at
         // all.
         if (trimmed.length() >= 2 && trimmed.length() <= 60) {
            ArrayList history = loadSearchHistory(context);
            // Iterates backwards so removing an entry does not shift the indices still to be
            // visited; matching ignores case, so saving "News" drops an older "news".
            for (int i = history.size() - 1; i >= 0; i--) {
               if (((String) history.get(i)).equalsIgnoreCase(trimmed)) {
                  history.remove(i);
               }
            }

            // With history [b, A, c], saving "a" removes "A" and gives [a, b, c]; the write below
            // keeps only the first 8 entries, so the oldest ones fall off.
            history.add(0, trimmed);
            JSONArray array = new JSONArray();
            for (int i = 0; i < history.size() && i < 8; i++) {
               array.put(history.get(i));
            }

            // apply() saves asynchronously; any exception in the whole method, including from this
            // write, is swallowed.
            context.getSharedPreferences("bn_search_history", 0).edit().putString("list", array.toString()).apply();
         }
      } catch (Exception ignored) {
      }
   }

   public static String toHttps(String url) {
      // Null, empty and the literal text "null" all map to an empty string.
      if (url != null && !url.isEmpty() && !url.equals("null")) {
         String withoutLast = url.substring(0, url.lastIndexOf("/"));
         // The scheme is the text before the first ':' within the url up to its last '/', and it
         // is compared with the string form of Scheme.HTTP.
         String scheme = withoutLast.substring(0, withoutLast.indexOf(":"));
         Scheme http = Scheme.HTTP;
         String result = url;
         if (scheme.equals(http.toString())) {
            // Only the leading scheme is rewritten; the rest of the url is kept as is.
            result = Scheme.HTTPS.toString() + url.substring(scheme.length());
         }

         return result;
      } else {
         return "";
      }
   }

   /**
    * Collects device, language, country and app version into one object under the keys "device",
    * "langue", "country" and "appversion".
    */
   public static JSONObject buildDeviceInfo(Context context) throws JSONException {
      JSONObject info = new JSONObject();
      info.put("device", DeviceInfo2.getDevice(context));
      info.put("langue", LocaleUtils2.getLanguage(context));
      info.put("country", LocaleUtils2.getCountry(context));
      info.put("appversion", LocaleUtils2.getAppVersion(context));
      return info;
   }

   /**
    * createBitmap returns a new bitmap sized to the rotated bounds, so a 90-degree turn swaps
    * width and height; the last argument turns on filtering.
    */
   public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
      Matrix matrix = new Matrix();
      matrix.postRotate(degrees);
      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
   }

   /**
    * The "one" label is used for any count up to 1, including 0; larger counts take the "many"
    * label.
    */
   public static String formatCount(Context context, long count) {
      String label = context.getString(R.string.room_member_count_one);
      if (count > 1L) {
         label = context.getString(R.string.room_member_count_many);
      }

      String thousandSuffix = context.getString(R.string.count_thousand_suffix);
      String millionSuffix = context.getString(R.string.count_million_suffix);
      // Counts from one million are divided by 1,000,000 and counts from 1000 by 1000, then
      // formatted with at most one decimal, so 1500 gives "1.5" and 2,000,000 gives "2"; the
      // scaled number and its suffix are passed to StringUtils.concat together with a space and
      // the label.
      if (count >= 1000000L) {
         NumberFormat format = new DecimalFormat("##.#");
         return StringUtils.concat(new StringBuilder().append(format.format(count / 1000000.0)).append(millionSuffix), " ", label);
      } else if (count >= 1000L) {
         NumberFormat format = new DecimalFormat("##.#");
         return StringUtils.concat(new StringBuilder().append(format.format(count / 1000.0)).append(thousandSuffix), " ", label);
      } else {
         return count + " " + label;
      }
   }

   /**
    * Builds a SearchItem of type 4 wrapping a News; missing keys fall back to the optInt, optLong
    * and optString defaults of 0 and "".
    */
   public static SearchItem parseSearchItem(JSONObject object) {
      SearchItem item = new SearchItem();
      item.setId(object.optInt("id"));
      item.setType(4);
      item.setTitle(object.optString("title"));
      item.setIcon(object.optString("image"));
      News news = new News();
      news.setId(object.optInt("id"));
      news.setTitle(object.optString("title"));
      news.setImage(object.optString("image"));
      // The "time" value is stored as the decimal string of a long, so a missing time becomes "0".
      news.setTemps(String.valueOf(object.optLong("time")));
      news.setUrl(object.optString("url"));
      boolean flag;
      // Only the value 1 counts as true for "breaking"; the same rule is used for "video" below.
      if (object.optInt("breaking") == 1) {
         flag = true;
      } else {
         flag = false;
      }

      news.setBreaking(flag);
      news.setBreakingState(object.optInt("breakingstate"));
      if (object.optInt("video") == 1) {
         flag = true;
      } else {
         flag = false;
      }

      news.setVideo(flag);
      news.setLikes(object.optInt("likes"));
      news.setDislikes(object.optInt("dislikes"));
      news.setTtComments(object.optInt("comments"));
      news.setTtPartages(object.optInt("shares"));

      try {
         // A Topic is attached even when the topic keys are missing, in which case it has id 0 and
         // an empty title.
         Topic topic = new Topic();
         topic.setId(object.optInt("topic_id"));
         topic.setTitle(object.optString("topic_name"));
         news.setTopic(topic);
      } catch (Exception ignored) {
      }

      item.setNews(news);
      return item;
   }

   // Header, pre-skip in nanoseconds and seek pre-roll for an Opus stream.
   public static ArrayList buildOpusHeaders(byte[] header) {
      // The pre-skip is a little-endian 16-bit sample count at bytes 10 and 11 of the header, so
      // the header must hold at least 12 bytes.
      long preSkip = (long)((header[11] & 255) << 8 | header[10] & 255);
      ArrayList headers = new ArrayList<>(3);
      headers.add(header);
      // Samples are turned into nanoseconds at 48,000 samples per second, so a pre-skip of 312
      // gives 6,500,000 ns.
      long preSkipNanos = preSkip * 1000000000L / 48000L;
      headers.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNanos).array());
      // The seek pre-roll is fixed at 80,000,000 ns, which is 80 ms; both values are 8-byte longs
      // in native byte order.
      headers.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
      return headers;
   }

   // Duration of an Opus packet in microseconds, from its TOC byte and frame count byte.
   public static long opusPacketDuration(byte toc, byte countByte) {
      int tocValue = toc & 255;
      // The low two bits of the TOC byte choose the frame count: 0 means one frame, 1 or 2 mean
      // two frames, and 3 takes the count from the low six bits of the second byte.
      int code = toc & 3;
      int frames;
      if (code != 0) {
         frames = 2;
         if (code != 1 && code != 2) {
            frames = countByte & 63;
         }
      } else {
         frames = 1;
      }

      // The top five bits select the configuration: 16 and above give 2.5, 5, 10 or 20 ms frames,
      // 12 to 15 give 10 or 20 ms, and below 12 give 10, 20, 40 or 60 ms.
      int config = tocValue >> 3;
      int configLow = config & 3;
      int frameDuration;
      if (config >= 16) {
         frameDuration = 2500 << configLow;
      } else if (config >= 12) {
         frameDuration = 10000 << (config & 1);
      } else if (configLow == 3) {
         frameDuration = 60000;
      } else {
         frameDuration = 10000 << configLow;
      }

      // For example, TOC 0xFC has configuration 31 and code 0, which gives one frame of 2500 << 3
      // = 20,000 microseconds.
      return (long)frames * frameDuration;
   }

   /**
    * Accepts only 100, 102, 104 and 105; any other value makes Checks.checkArgument fail with the
    * message naming the priority.
    */
   public static void checkPriority(int priority) {
      boolean valid = true;
      if (priority != 100 && priority != 102 && priority != 104) {
         if (priority == 105) {
            priority = 105;
         } else {
            valid = false;
         }
      }

      Checks.checkArgument(valid, "priority %d must be a Priority.PRIORITY_* constant", priority);
   }

   /**
    * The same reference, including two nulls, counts as equal; otherwise a null first argument
    * gives false and a non-null one defers to its equals.
    */
   public static boolean equalsNullSafe(Object first, Object second) {
      boolean result = true;
      if (first != second) {
         if (first == null || !first.equals(second)) {
            result = false;
         }
      }

      return result;
   }

   /**
    * Maps the four accepted priority codes to their names; any other code goes to
    * NullCheckHelper.fail and returns null if that call returns.
    */
   public static String priorityName(int priority) {
      String name;
      if (priority != 100) {
         if (priority != 102) {
            if (priority != 104) {
               if (priority != 105) {
                  NullCheckHelper.fail();
                  name = null;
               } else {
                  name = "PASSIVE";
               }
            } else {
               name = "LOW_POWER";
            }
         } else {
            name = "BALANCED_POWER_ACCURACY";
         }
      } else {
         name = "HIGH_ACCURACY";
      }

      return name;
   }

}

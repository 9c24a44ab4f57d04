/*
 * Independent static helpers that share no call path; most work only on their arguments. The only
 * shared mutable state is the app set id client and task, read and replaced under LOCK so that
 * concurrent callers do not start overlapping requests. The icon-button helpers merge the layout's
 * drawable state with the button's own, so a tint follows both.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Library members that R8 merged under this name (Material icon/tooltip helpers, SavedStateHandle
 * restore, DataStore file, guava map helpers, HEIF sniffing, app set id, ads debug log, Tink FIPS
 * check). Nothing in the app calls them; the real libraries serve them, so this file stays out of
 * the build (.ci/left-out.txt). The app's own helpers that shared the name are AppUiHelpers.
 */
public abstract class UiHelpers {
  /**
   * The last app set id task; it is replaced when absent, failed, or complete with a refresh
   * forced.
   */
  public static Task appSetIdTask;
  public static Client appSetIdClient;
  public static final byte[] EMPTY_BYTES = new byte[0];
  /**
   * Guards appSetIdClient and appSetIdTask in fetchAppSetId.
   */
  public static final Object LOCK = new Object();

  /**
   * Maps a stored int to a scale type; 4 and any unlisted value, such as 7 or -1, give CENTER.
   */
  public static ImageView.ScaleType scaleTypeFor(int i) {
    switch (i) {
      case 0:
        return ImageView.ScaleType.FIT_XY;
      case 1:
        return ImageView.ScaleType.FIT_START;
      case 2:
        return ImageView.ScaleType.FIT_CENTER;
      case 3:
        return ImageView.ScaleType.FIT_END;
      case 4:
      default:
        return ImageView.ScaleType.CENTER;
      case 5:
        return ImageView.ScaleType.CENTER_CROP;
      case 6:
        return ImageView.ScaleType.CENTER_INSIDE;
    }
  }

  public static void setTooltip(
      CheckableImageButton checkableImageButton,
      View.OnLongClickListener onLongClickListener,
      CharSequence charSequence) {
    // A non-focusable button gets its tooltip cleared rather than set.
    if (!checkableImageButton.isFocusable()) {
      charSequence = null;
    }
    // API 26+ uses the platform tooltip; older versions call the fallback only when no long-click
    // listener is passed.
    if (Build.VERSION.SDK_INT >= 26) {
      checkableImageButton.setTooltipText(charSequence);
    } else if (onLongClickListener == null) {
      PermissionCompat.setTooltip(checkableImageButton, charSequence);
    }
  }

  /**
   * Falls back to the second bundle when the first is null; with both null, the state wraps an
   * empty map. Otherwise every bundle entry is copied into a map, after the class loader is set so
   * parcelable values unmarshal with this class's loader.
   */
  public static RestoredState restoreState(Bundle bundle, Bundle fallback) {
    if (bundle == null) {
      bundle = fallback;
    }
    if (bundle == null) {
      RestoredState state = new RestoredState();
      new LinkedHashMap<>();
      state.holder = new RequestHolder(EmptyValues.MAP);
      return state;
    }
    ClassLoader classLoader = RestoredState.class.getClassLoader();
    classLoader.getClass();
    bundle.setClassLoader(classLoader);
    MapBuilder builder = new MapBuilder(bundle.size());
    for (String key : bundle.keySet()) {
      key.getClass();
      builder.put(key, bundle.get(key));
    }
    MapBuilder values = builder.build();
    RestoredState state = new RestoredState();
    new LinkedHashMap<>();
    state.holder = new RequestHolder(values);
    return state;
  }

  /**
   * Resolves to files/datastore/<name> under the application context, so "settings.pb" becomes
   * .../files/datastore/settings.pb.
   */
  public static final File dataStoreFile(Context context, String str) {
    context.getClass();
    return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(str));
  }

  /**
   * Signed-byte test: bytes above -65 (0xBF) are ASCII or a UTF-8 lead byte, so 0xC3 (-61) gives
   * true and the continuation byte 0xA9 (-87) gives false.
   */
  public static boolean isAsciiOrLeadByte(byte b) {
    return b > -65;
  }

  /**
   * The direct executor is returned unchanged; any other executor is wrapped with the callback.
   */
  public static Executor wrapExecutor(Executor executor, ExecutorCallback callback) {
    executor.getClass();
    return executor == DirectExecutor2.INSTANCE ? executor : new WrappedExecutor(executor, callback);
  }

  /**
   * The drawable is mutated before tinting so shared drawable state is not altered; a stateful
   * tint list is resolved to a single colour for the combined current state.
   */
  public static void tintIconButton(
      TextInputLayout textInputLayout,
      CheckableImageButton checkableImageButton,
      ColorStateList colorStateList,
      PorterDuff.Mode mode) {
    Drawable drawable = checkableImageButton.getDrawable();
    if (drawable != null) {
      drawable = drawable.mutate();
      if (colorStateList != null && colorStateList.isStateful()) {
        int[] drawableState = textInputLayout.getDrawableState();
        int[] buttonState = checkableImageButton.getDrawableState();
        // The combined state is the layout's states followed by the button's; lengths 3 and 2 give
        // a 5-element array.
        int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + buttonState.length);
        System.arraycopy(buttonState, 0, copyOf, drawableState.length, buttonState.length);
        drawable.setTintList(ColorStateList.valueOf(colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor())));
      } else {
        drawable.setTintList(colorStateList);
      }
      if (mode != null) {
        drawable.setTintMode(mode);
      }
    }
    // The image is set again only when mutate returned a different instance.
    if (checkableImageButton.getDrawable() != drawable) {
      checkableImageButton.setImageDrawable(drawable);
    }
  }

  /**
   * The button is focusable with either listener, but clickable and pressable only with a click
   * listener.
   */
  public static void updateClickState(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
    boolean hasClick = checkableImageButton.hasOnClickListeners();
    boolean hasLongClick = onLongClickListener != null;
    boolean interactive = hasClick || hasLongClick;
    checkableImageButton.setFocusable(interactive);
    checkableImageButton.setClickable(hasClick);
    checkableImageButton.setPressable(hasClick);
    // Below API 26, long-clickable is left untouched when the button is interactive through its
    // click listener alone.
    if (Build.VERSION.SDK_INT >= 26 || !interactive || hasLongClick) {
      checkableImageButton.setLongClickable(hasLongClick);
    }
    // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and IMPORTANT_FOR_ACCESSIBILITY_NO.
    checkableImageButton.setImportantForAccessibility(interactive ? 1 : 2);
  }

  /**
   * Re-tints only when a drawable exists and the tint list is stateful, so a state change picks up
   * the current colour; otherwise it does nothing.
   */
  public static void tintIconForState(
      TextInputLayout textInputLayout,
      CheckableImageButton checkableImageButton,
      ColorStateList colorStateList) {
    Drawable drawable = checkableImageButton.getDrawable();
    if (checkableImageButton.getDrawable() == null || colorStateList == null || !colorStateList.isStateful()) {
      return;
    }
    int[] drawableState = textInputLayout.getDrawableState();
    int[] buttonState = checkableImageButton.getDrawableState();
    int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + buttonState.length);
    System.arraycopy(buttonState, 0, copyOf, drawableState.length, buttonState.length);
    int colorForState = colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor());
    Drawable mutate = drawable.mutate();
    mutate.setTintList(ColorStateList.valueOf(colorForState));
    checkableImageButton.setImageDrawable(mutate);
  }

  /**
   * Produces the form {a=1, b=2}; initial capacity is 8 chars per entry, computed as a long and
   * capped at 2^30 so huge sizes cannot overflow the int.
   */
  public static String mapToString(Map map) {
      int size = map.size();
      NetworkCheck.checkNonNegative(size, "size");
      StringBuilder sb = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
      sb.append('{');
      boolean first = true;
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
          if (!first) {
              sb.append(", ");
          }
          sb.append(entry.getKey());
          sb.append('=');
          sb.append(entry.getValue());
          first = false;
      }
      sb.append('}');
      return sb.toString();
  }

  /**
   * True when obj is the same map, or any Map whose entry set is equal, whatever the map's
   * concrete type.
   */
  public static boolean mapsEqual(Object obj, Map map) {
    if (map == obj) {
      return true;
    }
    if (obj instanceof Map) {
      Map other = (Map) obj;
      return map.entrySet().equals(other.entrySet());
    }
    return false;
  }

  // Walks the top-level boxes: the first must be 'ftyp' with major brand 'heic';
  // when a motion photo is required, a later 'mpvd' box must follow.
  public static boolean isHeic(DataReader input, boolean requireMotionPhoto) throws IOException {
    // Sixteen bytes hold a box header including a 64-bit extended size.
    ParsableBytes scratch = new ParsableBytes(16);
    boolean first = true;
    while (true) {
      scratch.reset(8);
      if (!input.tryPeek(scratch.data, 0, 8, true)) {
        return false;
      }
      long boxSize = scratch.readUnsignedInt();
      int boxType = scratch.readInt();
      int headerSize;
      // A 32-bit size of 1 means a 64-bit size follows, making the header 16 bytes.
      if (boxSize == 1L) {
        if (!input.tryPeek(scratch.data, 8, 8, true)) {
          return false;
        }
        scratch.setLimit(16);
        boxSize = scratch.readLong();
        headerSize = 16;
      } else {
        headerSize = 8;
      }
      long header = headerSize;
      // A size smaller than its own header, including 0, ends the walk with false.
      if (boxSize < header) {
        break;
      }
      int bodySize = (int) (boxSize - header);
      if (first) {
        // The first box must have the expected type and at least 8 body bytes, or the input is
        // rejected.
        if (boxType != 1718909296 || bodySize < 8) {
          return false;
        }
        // Only the 4-byte brand is peeked; on a match with no motion-photo requirement, the answer
        // is true at once.
        scratch.reset(4);
        input.peekFully(scratch.data, 0, 4);
        if (scratch.readInt() != 1751476579) {
          return false;
        }
        if (!requireMotionPhoto) {
          return true;
        }
        // Skips the rest of the first body; a 24-byte first box with an 8-byte header peeks 4
        // brand bytes and then advances 12.
        bodySize -= 4;
        input.advancePeek(bodySize);
      } else {
        // Any later box of the target type answers true; other boxes are skipped by their body
        // size.
        if (boxType == 1836086884) {
          return true;
        }
        if (bodySize != 0) {
          input.advancePeek(bodySize);
        }
      }
      first = false;
    }
    return false;
  }

  /**
   * A new request starts when none exists, the last one failed, or a refresh is forced after the
   * last one completed; a pending task is kept even when a refresh is forced.
   */
  public static void fetchAppSetId(Context context, boolean forceRefresh) {
    synchronized (UiHelpers.LOCK) {
      if (appSetIdClient == null) {
        // The client is created once, from the first context passed.
        appSetIdClient = new Client(context, 21);
      }
      Task task = appSetIdTask;
      if (task == null
          || (task.isComplete() && !appSetIdTask.isSuccessful())
          || (forceRefresh && appSetIdTask.isComplete())) {
        try {
          TaskProvider provider = appSetIdClient;
          Preconditions3.checkNotNull(provider, "the appSetIdClient shouldn't be null");
          appSetIdTask = provider.getTask();
        } catch (ArrayIndexOutOfBoundsException e) {
          String valueOf = String.valueOf(e.getMessage());
          AdLogger2.error(
              new StringBuilder(valueOf.length() + 31)
                  .append("Failed to get app set ID info: ")
                  .append(valueOf)
                  .toString());
          appSetIdTask = Tasks.forException(e);
        }
      }
    }
  }

  /**
   * Logs only while the DEBUG flag reads true.
   */
  public static void logDebug(String str) {
    boolean booleanValue =
        ((Boolean) SafeBrowsingFlags.DEBUG.getValue()).booleanValue();
    if (booleanValue) {
      int level = AdLogger2.verbosity;
      AdLogger2.debug(str);
    }
  }

  /**
   * An argument of 1 (i - 1 == 0) is compatible only while FIPS is off. Any other value is
   * compatible when FIPS is off, or when it is on and Conscrypt reports a BoringSSL FIPS build.
   * Reflection keeps Conscrypt optional, and any failure is logged and counts as not a FIPS build.
   */
  public static boolean isFipsCompatible(int i) {
    int mode = i - 1;
    if (mode == 0) {
      if (FipsState.isEnabled()) {
        return false;
      }
    } else if (FipsState.isEnabled()) {
      Boolean valueOf;
      try {
        valueOf =
            Boolean.valueOf(
                (
                    (Boolean)
                        Class.forName("org.conscrypt.Conscrypt")
                            .getMethod("isBoringSslFIPSBuild")
                            .invoke(null))
                    .booleanValue());
      } catch (Exception e) {
        FipsState.logger.logp(
            Level.INFO,
            "com.google.crypto.tink.config.internal.TinkFipsUtil",
            "checkConscryptIsAvailableAndUsesFipsBoringSsl",
            "Conscrypt is not available or does not support checking for FIPS build.");
        valueOf = Boolean.FALSE;
      }
      if (!valueOf.booleanValue()) {
        return false;
      }
    }
    return true;
  }
}

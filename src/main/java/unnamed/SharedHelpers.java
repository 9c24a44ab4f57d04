/*
 * Static helpers for dialogs, text views, input extras, bytes, security providers and message
 * formatting. The dialog helpers route back presses and close-button clicks to one Runnable. The
 * expandable-text helpers cap a TextView at four ellipsized lines and show a toggle only when
 * needed. Those helpers share state through a tag on the toggle view: setupExpandableText stores
 * an EllipsizeOnPreDraw listener there, and removeExpandListener and collapseText take it out and
 * unregister it. Each setup first removes any listener left by an earlier call. The remaining
 * helpers are independent: long-array conversion, EditorInfo surrounding-text extras, a byte
 * prefix test, provider lookup and a lenient %s formatter.
 */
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

import com.example.hmo.bns.R;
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

public abstract class SharedHelpers {
    public static final String[] EMPTY_STRINGS = new String[0];

    public static final String[] SECURITY_PROVIDER_NAMES = {"AndroidOpenSSL", "GmsCore_OpenSSL", "Conscrypt"};

    public SharedHelpers() {
    }

    /**
     * Routes back navigation to parent. On API 33 and above a dispatcher callback is registered,
     * and the key listener is set on every level, so newer devices get both. A null dialog is
     * ignored, and any exception during registration is swallowed.
     */
    public static void setBackPressListener(Dialog dialog, Runnable parent) {
        if (dialog == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                BackDispatcherCompat.registerCallback(dialog.getOnBackInvokedDispatcher(), new BackCallbackAdapter(parent, 3));
            }
            dialog.setOnKeyListener(new DialogKeyListener(parent));
        } catch (Exception unused_ex) {
        }
    }

    /**
     * If either view is null, collapseText instead expands whichever view is present and hides the
     * toggle. Otherwise text over 40 characters always gets an EllipsizeOnPreDraw listener,
     * registered for pre-draw and stored in the toggle's tag.
     */
    public static void setupExpandableText(TextView textView, TextView toggleView, View.OnClickListener parent) {
        if (!(textView == null) && !(toggleView == null)) {
            textView.setMaxLines(4);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            toggleView.setOnClickListener(parent);
            // Dropping the previous listener keeps repeated setup on the same views from leaving
            // two listeners registered.
            removeExpandListener(textView, toggleView);
            CharSequence text = textView.getText();
            if (text == null) {
                toggleView.setVisibility(View.GONE);
                return;
            }
            int i = text.length();
            int pos = 0;
            if (i > 40) {
                EllipsizeOnPreDraw listener = new EllipsizeOnPreDraw(textView, toggleView, text);
                toggleView.setTag(R.id.post_comment_expand_text, listener);
                textView.getViewTreeObserver().addOnPreDrawListener(listener);
                return;
            }
            // Short text only needs the toggle when it has more than four lines.
            i = 1;
            // Lines are counted from 1, adding one per newline (char 10). For example,
            // "a\nb\nc\nd\ne" reaches 5 at its fourth newline and breaks out to register the
            // listener, while "a\nb" runs off the end and hides the toggle.
            do {
                if (pos >= text.length()) {
                    toggleView.setVisibility(View.GONE);
                    return;
                }
                if ((text.charAt(pos) == 10) && ((i += 1) > 4)) {
                    break;
                } else {
                    pos += 1;
                }
            } while (true);
            EllipsizeOnPreDraw listener = new EllipsizeOnPreDraw(textView, toggleView, text);
            toggleView.setTag(R.id.post_comment_expand_text, listener);
            textView.getViewTreeObserver().addOnPreDrawListener(listener);
        }
        else {
            collapseText(textView, toggleView);
        }
    }

    /**
     * An int[] is widened element by element into a new long[], and a long[] comes back as the
     * same array. Any other value, null included, yields null.
     */
    public static long[] toLongArray(Serializable value) {
        if ((value instanceof int[])) {
            int i = 0;
            int[] ints = (int[]) value;
            long[] ret = new long[ints.length];
            while (true) {
                int i2 = ret.length;
                if (i >= i2) {
                    return ret;
                }
                i2 = i + 1;
                ret[i] = (long) ints[i];
                i = i2;
            }
        }
        if ((value instanceof long[])) {
            return (long[]) value;
        } else {
            return null;
        }
    }

    /**
     * Takes the listener stored under post_comment_expand_text off the toggle and clears the tag
     * before unregistering. Removal is skipped when the observer is no longer alive, because a
     * dead ViewTreeObserver throws on use. A null toggle view or any other exception is swallowed.
     */
    public static void removeExpandListener(TextView textView, TextView toggleView) {
        try {
            Object valueObj = toggleView.getTag(R.id.post_comment_expand_text);
            if ((valueObj != null) && ((textView != null) && (valueObj instanceof ViewTreeObserver.OnPreDrawListener))) {
                ViewTreeObserver observer = null;
                toggleView.setTag(R.id.post_comment_expand_text, null);
                ViewTreeObserver.OnPreDrawListener listener = (ViewTreeObserver.OnPreDrawListener) valueObj;
                ViewTreeObserver observer2 = textView.getViewTreeObserver();
                if (observer2.isAlive()) {
                    observer = observer2;
                }
                if (observer != null) {
                    observer.removeOnPreDrawListener(listener);
                }
            }
        } catch (Exception unused_ex) {
        }
    }

    /**
     * Null views are skipped, so callers can pass findViewById results straight in.
     */
    public static void setOnClickRunnable(View view, Runnable parent) {
        if (view != null) {
            view.setOnClickListener(new RunnableClickListener(1, parent));
        }
    }

    /**
     * Undoes the collapse with unlimited lines and no ellipsis, then unregisters the toggle's
     * listener and hides it; either view may be null on its own.
     */
    public static void collapseText(TextView textView, TextView toggleView) {
        if (textView != null) {
            textView.setMaxLines(0x7FFFFFFF);
            textView.setEllipsize(null);
        }
        if (toggleView != null) {
            removeExpandListener(textView, toggleView);
            toggleView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the text and selection under the androidx EditorInfoCompat keys, creating the extras
     * bundle first if it is absent.
     */
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence textBeforeCursor, int selectionHead, int selectionEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // Copying into a SpannableStringBuilder stores a separate copy, not the caller's
        // CharSequence; null is stored as null.
        if (textBeforeCursor != null) {
            textBeforeCursor = new SpannableStringBuilder(textBeforeCursor);
        } else {
            textBeforeCursor = null;
        }
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", textBeforeCursor);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }

    /**
     * True only when prefix is non-null and bytes begins with every byte of it, so an empty prefix
     * matches any array. Example: for {1,2,3}, prefix {1,2} gives true, while {1,3} fails at index
     * 1. bytes must be non-null whenever prefix is non-null.
     */
    public static boolean bytesStartWith(byte[] bytes, byte[] prefix) {
        if ((prefix != null) && (bytes.length >= prefix.length)) {
            int i = 0;
            while (i < prefix.length) {
                int i2 = bytes[i];
                if (i2 == prefix[i]) {
                    i = i + 1;
                } else {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public static void setDismissListener(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // Every close control on the dialog runs a DialogDismissTask2 built for that dialog.
        setDialogNavigationListeners(dialog, new DialogDismissTask2(dialog, 0));
    }

    /**
     * Binds parent to pop_close_button and shared_helpers_id; a missing view comes back null and
     * is skipped, and any exception is swallowed.
     */
    public static void setDialogNavigationListeners(Dialog dialog, Runnable parent) {
        if (dialog != null) {
            try {
                setOnClickRunnable(dialog.findViewById(R.id.pop_close_button), parent);
                setOnClickRunnable(dialog.findViewById(R.id.shared_helpers_id), parent);
            } catch (Exception unused_ex) {
            }
        }
    }

    /**
     * Same binding as setDialogNavigationListeners, but it searches a view hierarchy instead of a
     * dialog.
     */
    public static void setViewNavigationListeners(View view, Runnable parent) {
        if (view != null) {
            try {
                setOnClickRunnable(view.findViewById(R.id.pop_close_button), parent);
                setOnClickRunnable(view.findViewById(R.id.shared_helpers_id), parent);
            } catch (Exception unused_ex) {
            }
        }
    }

    /**
     * Returns the first installed provider among SECURITY_PROVIDER_NAMES in array order, or null
     * if none is installed; the bound 3 equals the array length.
     */
    public static Provider findSecurityProvider() {
        int i = 0;
        Provider secProv;
        while (true) {
            if (i < 3) {
                secProv = Security.getProvider(SharedHelpers.SECURITY_PROVIDER_NAMES[i]);
                if (secProv != null) {
                    break;
                } else {
                    i += 1;
                }
            } else {
                secProv = null;
                break;
            }
        }
        return secProv;
    }

    /**
     * Each %s is replaced in order by the next argument. Placeholders without an argument stay
     * literal, and surplus arguments follow in brackets. Example: ("a %s b %s", 1) gives "a 1 b
     * %s", while ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
     */
    public static String formatMessage(String template, Object... parr) {
        String separator = ", ";
        int argCount = parr.length;
        int i = template.length();
        // Reserves about 16 characters per argument to limit resizing.
        StringBuilder builder = new StringBuilder(i + (argCount * 16));
        int templateStart = 0;
        int i2 = 0;
        int placeholder;
        while (i2 < parr.length && (placeholder = template.indexOf("%s", templateStart)) != -1) {
            builder.append(template, templateStart, placeholder);
            builder.append(SharedHelpers.lenientToString(parr[i2]));
            // Moves past the two characters of the %s just consumed.
            templateStart = placeholder + 2;
            i2 = i2 + 1;
        }
        builder.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in brackets.
        if (i2 < parr.length) {
            String prefix = " [";
            while (i2 < parr.length) {
                builder.append(prefix);
                builder.append(SharedHelpers.lenientToString(parr[i2]));
                i2 = i2 + 1;
                prefix = separator;
            }
            builder.append(']');
        }
        String ret = builder.toString();
        return ret;
    }

    /**
     * Never lets toString escape. null yields "null", and a throwing toString is logged at WARNING
     * and replaced by "<Class@hash threw ExceptionClass>". The hash is the identity hash, so the
     * object's own hashCode is not called.
     */
    public static String lenientToString(Object value) {
        if (value == null) {
            return "null";
        }
        try {
            return value.toString();
        } catch (Exception exception) {
            String objectName = value.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(value));
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectName), exception);
            return "<" + objectName + " threw " + exception.getClass().getName() + ">";
        }
    }

    public SharedHelpers(int i) {
    }
}

/*
 * Funnels many alias entry points into a few core routines: copyAttributes, applyWindowFlags,
 * inflateLayout or setContent, the private style used by styleWindowAndFind and styleWindow, and
 * the string helpers. The window steps read dialog.getWindow() and skip their window work when it
 * is null, while requestWindowFeature, setContentView and findViewById still run on the dialog.
 * The LayoutParams a caller fills through copyAttributes is the object it later hands to
 * applyWindowFlags, so edits made between the two calls reach the window. A feature request has to
 * come before the content is set, which is why applyWindowFlags belongs before inflateLayout or
 * setContent.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The window set-up shared by the app's dialogs, in the order they run it: copy the window's
 * attributes into the caller's LayoutParams, request the window feature and flags, set the content
 * and its size, then give the window its background colour and gravity and find a view or set the
 * soft input mode. Also the small string builders several classes share.
 */
public abstract class DialogUtils2 {

    // ---- 1. window attributes into the caller's LayoutParams --------------------------------

    public static void copyAttributes(Dialog dialog, WindowManager.LayoutParams params) {
        // With no window, params is left untouched and the caller keeps whatever values it already
        // held.
        Window window = dialog.getWindow();
        if (window != null) {
            // copyFrom overwrites the caller's fields with the window's current attributes, giving
            // a base the caller can edit and later pass to applyWindowFlags.
            params.copyFrom(window.getAttributes());
        }
    }

    /**
     * Forwards to copyAttributes unchanged; the other methods of this stage do the same under
     * other names.
     */
    public static void applyDefaultLayout(Dialog dialog, WindowManager.LayoutParams params) {
        copyAttributes(dialog, params);
    }

    public static void applyWindowDefaults(Dialog dialog, WindowManager.LayoutParams params) {
        copyAttributes(dialog, params);
    }

    public static void applyWindowParams(Dialog dialog, WindowManager.LayoutParams params) {
        copyAttributes(dialog, params);
    }

    public static void setupWindow(Dialog dialog, WindowManager.LayoutParams params) {
        copyAttributes(dialog, params);
    }

    public static void copyWindowAttributes(Dialog dialog, WindowManager.LayoutParams params) {
        copyAttributes(dialog, params);
    }

    public static void applyDefaults(Dialog dialog, WindowManager.LayoutParams params) {
        copyAttributes(dialog, params);
    }

    // ---- 2. feature, flags, and the edited attributes ---------------------------------------

    /** Requests the window feature, sets the flags under the mask and applies the caller's attributes. */
    public static void applyWindowFlags(Dialog dialog, WindowManager.LayoutParams params, int feature, int flags, int mask) {
        // Runs even when there is no window, because Android throws if a feature is requested
        // after content has been added to the dialog.
        dialog.requestWindowFeature(feature);
        Window window = dialog.getWindow();
        if (window != null) {
            // setFlags changes only the bits present in mask: flags 0x2 with mask 0x6 sets 0x2,
            // clears 0x4 and leaves every other flag as it was.
            window.setFlags(flags, mask);
            // Pushes the caller's edited params to the window after the flags have been set.
            window.setAttributes(params);
        }
    }

    /**
     * Same call as applyWindowFlags; only the name differs.
     */
    public static void applyAttributes(Dialog dialog, WindowManager.LayoutParams params, int feature, int flags, int mask) {
        applyWindowFlags(dialog, params, feature, flags, mask);
    }

    public static void setWindowFlags(Dialog dialog, WindowManager.LayoutParams params, int feature, int flags, int mask) {
        applyWindowFlags(dialog, params, feature, flags, mask);
    }

    public static void applyAttributesAndFlags(Dialog dialog, WindowManager.LayoutParams params, int feature, int flags, int mask) {
        applyWindowFlags(dialog, params, feature, flags, mask);
    }

    public static void applyFeatureAndFlags(Dialog dialog, WindowManager.LayoutParams params, int feature, int flags, int mask) {
        applyWindowFlags(dialog, params, feature, flags, mask);
    }

    // ---- 3. content and size ----------------------------------------------------------------

    /** Inflates the layout as the dialog's content, sizes the window and returns the content view. */
    public static View inflateLayout(Dialog dialog, int layoutRes, int width, int height) {
        // Inflating with a null root ignores the layout root's own layout_width and layout_height,
        // so the window size comes from setLayout below.
        View content = LayoutInflater.from(dialog.getContext()).inflate(layoutRes, null);
        // Content is set after any applyWindowFlags call, which keeps the feature request legal.
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // width and height are pixels or the constants MATCH_PARENT (-1) and WRAP_CONTENT
            // (-2), for example MATCH_PARENT by WRAP_CONTENT for a full-width sheet.
            window.setLayout(width, height);
        }
        // Returning the inflated view lets the caller reach its children directly.
        return content;
    }

    /**
     * Same result as inflateLayout.
     */
    public static View inflateView(Dialog dialog, int layoutRes, int width, int height) {
        return inflateLayout(dialog, layoutRes, width, height);
    }

    public static View inflate(Dialog dialog, int layoutRes, int width, int height) {
        return inflateLayout(dialog, layoutRes, width, height);
    }

    public static View inflateContent(Dialog dialog, int layoutRes, int width, int height) {
        return inflateLayout(dialog, layoutRes, width, height);
    }

    public static View inflateDialogLayout(Dialog dialog, int layoutRes, int width, int height) {
        return inflateLayout(dialog, layoutRes, width, height);
    }

    /** Sets the layout as the dialog's content, sizes the window and returns the window. */
    public static Window setContent(Dialog dialog, int layoutRes, int width, int height) {
        // Unlike inflateLayout, the dialog inflates the resource itself, and the method returns
        // the window instead of the view.
        dialog.setContentView(layoutRes);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
        // This is null when the dialog has no window, so callers must check it before use.
        return window;
    }

    public static Window setContentLayout(Dialog dialog, int layoutRes, int width, int height) {
        return setContent(dialog, layoutRes, width, height);
    }

    public static Window setContentAndLayout(Dialog dialog, int layoutRes, int width, int height) {
        return setContent(dialog, layoutRes, width, height);
    }

    public static Window setContentAndGetWindow(Dialog dialog, int layoutRes, int width, int height) {
        return setContent(dialog, layoutRes, width, height);
    }

    // ---- 4. background colour, gravity, then a view or the soft input mode ------------------

    private static Window style(int backgroundColor, Dialog dialog, int gravity) {
        // Shared by both the lookup and the soft-input paths so colour and gravity are applied in
        // one place.
        Window window = dialog.getWindow();
        if (window != null) {
            // A new ColorDrawable is made on each call; an ARGB value such as 0x80000000 gives a
            // half-transparent black background.
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            // Gravity.BOTTOM (80), for example, anchors the window to the bottom edge of the
            // screen.
            window.setGravity(gravity);
        }
        // The window is returned so styleWindow can go on without calling getWindow again.
        return window;
    }

    /** Colours and places the window and returns the dialog's view of that id. */
    public static View styleWindowAndFind(int backgroundColor, Window window, Dialog dialog, int gravity, int viewId) {
        // Styling happens before the lookup, and findViewById searches the dialog's content,
        // returning null when no view carries viewId.
        style(backgroundColor, dialog, gravity);
        return dialog.findViewById(viewId);
    }

    /**
     * Does the same steps as the Window overload; which one runs depends only on the static type
     * of the second argument.
     */
    public static View styleWindowAndFind(int backgroundColor, View content, Dialog dialog, int gravity, int viewId) {
        style(backgroundColor, dialog, gravity);
        return dialog.findViewById(viewId);
    }

    /**
     * Same as styleWindowAndFind with the same argument types.
     */
    public static View inflateAndAttach(int backgroundColor, View content, Dialog dialog, int gravity, int viewId) {
        return styleWindowAndFind(backgroundColor, content, dialog, gravity, viewId);
    }

    public static View inflateAndAttach(int backgroundColor, Window window, Dialog dialog, int gravity, int viewId) {
        return styleWindowAndFind(backgroundColor, window, dialog, gravity, viewId);
    }

    public static View attachToDialog(int backgroundColor, View content, Dialog dialog, int gravity, int viewId) {
        return styleWindowAndFind(backgroundColor, content, dialog, gravity, viewId);
    }

    public static View attachToDialog(int backgroundColor, Window window, Dialog dialog, int gravity, int viewId) {
        return styleWindowAndFind(backgroundColor, window, dialog, gravity, viewId);
    }

    public static View attachAndFind(int backgroundColor, View content, Dialog dialog, int gravity, int viewId) {
        return styleWindowAndFind(backgroundColor, content, dialog, gravity, viewId);
    }

    public static View attachAndFind(int backgroundColor, Window window, Dialog dialog, int gravity, int viewId) {
        return styleWindowAndFind(backgroundColor, window, dialog, gravity, viewId);
    }

    public static View findPositionedView(int backgroundColor, View content, Dialog dialog, int gravity, int viewId) {
        return styleWindowAndFind(backgroundColor, content, dialog, gravity, viewId);
    }

    public static View findPositionedView(int backgroundColor, Window window, Dialog dialog, int gravity, int viewId) {
        return styleWindowAndFind(backgroundColor, window, dialog, gravity, viewId);
    }

    /** Colours and places the window and sets its soft input mode. */
    public static void styleWindow(int backgroundColor, Window window, Dialog dialog, int gravity, int softInputMode) {
        // The window returned by style is reused, so a missing window skips the soft input mode as
        // well.
        Window styled = style(backgroundColor, dialog, gravity);
        if (styled != null) {
            // For example, SOFT_INPUT_ADJUST_RESIZE (0x10) resizes the window for the keyboard,
            // and 0x10 | 0x4 also asks for the keyboard to be shown.
            styled.setSoftInputMode(softInputMode);
        }
    }

    public static void styleWindow(int backgroundColor, View content, Dialog dialog, int gravity, int softInputMode) {
        // Goes on to the Window overload with the dialog's current window, which may be null.
        styleWindow(backgroundColor, dialog.getWindow(), dialog, gravity, softInputMode);
    }

    /**
     * Same as styleWindow with the same argument types.
     */
    public static void applyWindowStyle(int backgroundColor, Window window, Dialog dialog, int gravity, int softInputMode) {
        styleWindow(backgroundColor, window, dialog, gravity, softInputMode);
    }

    public static void applyWindowStyle(int backgroundColor, View content, Dialog dialog, int gravity, int softInputMode) {
        styleWindow(backgroundColor, content, dialog, gravity, softInputMode);
    }

    public static void configure(int backgroundColor, View content, Dialog dialog, int gravity, int softInputMode) {
        styleWindow(backgroundColor, content, dialog, gravity, softInputMode);
    }

    public static void configure(int backgroundColor, Window window, Dialog dialog, int gravity, int softInputMode) {
        styleWindow(backgroundColor, window, dialog, gravity, softInputMode);
    }

    public static void configureWindow(int backgroundColor, View content, Dialog dialog, int gravity, int softInputMode) {
        styleWindow(backgroundColor, content, dialog, gravity, softInputMode);
    }

    public static void configureWindow(int backgroundColor, Window window, Dialog dialog, int gravity, int softInputMode) {
        styleWindow(backgroundColor, window, dialog, gravity, softInputMode);
    }

    public static void attachBottom(int backgroundColor, View content, Dialog dialog, int gravity, int softInputMode) {
        styleWindow(backgroundColor, content, dialog, gravity, softInputMode);
    }

    public static void attachBottom(int backgroundColor, Window window, Dialog dialog, int gravity, int softInputMode) {
        styleWindow(backgroundColor, window, dialog, gravity, softInputMode);
    }

    public static void applyPosition(int backgroundColor, Window window, Dialog dialog, int gravity, int softInputMode) {
        styleWindow(backgroundColor, window, dialog, gravity, softInputMode);
    }

    public static void applyPosition(int backgroundColor, View content, Dialog dialog, int gravity, int softInputMode) {
        styleWindow(backgroundColor, content, dialog, gravity, softInputMode);
    }

    public static void positionView(int backgroundColor, View content, Dialog dialog, int gravity, int softInputMode) {
        styleWindow(backgroundColor, content, dialog, gravity, softInputMode);
    }

    public static void positionView(int backgroundColor, Window window, Dialog dialog, int gravity, int softInputMode) {
        styleWindow(backgroundColor, window, dialog, gravity, softInputMode);
    }

    // ---- strings ----------------------------------------------------------------------------

    /** The text without its first {@code start} and last {@code end} characters. */
    public static String trimEnds(int start, int end, String text) {
        // For "[abc]" with start 1 and end 1 this gives "abc"; it throws
        // StringIndexOutOfBoundsException when either count is negative or start plus end exceeds
        // the length.
        return text.substring(start, text.length() - end);
    }

    /**
     * Same cut as trimEnds.
     */
    public static String styleRange(int start, int end, String text) {
        return trimEnds(start, end, text);
    }

    /** The text without its last {@code suffixLength} characters (and first {@code start}). */
    public static String dropSuffix(int suffixLength, int start, String text) {
        // Same cut as trimEnds with the first two arguments swapped: dropSuffix(3, 0, "file.gz")
        // gives "file".
        return text.substring(start, text.length() - suffixLength);
    }

    public static StringBuilder startBuilder(String first, String second) {
        // The StringBuilder(String) constructor throws on a null first, while append writes a null
        // second as "null".
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder concatToBuilder(String first, String second) {
        return startBuilder(first, second);
    }

    public static String appendTo(StringBuilder builder, String first, String second, String third) {
        // The caller's builder is modified, so any text it already held stays in front of the
        // three strings in the result.
        return builder.append(first).append(second).append(third).toString();
    }

    public static String buildString(StringBuilder builder, String first, String second, String third) {
        return appendTo(builder, first, second, third);
    }

    public static String concat(StringBuilder builder, String first, String second, String third) {
        return appendTo(builder, first, second, third);
    }

    public static String concat(Object... parts) {
        // Each part is appended through String.valueOf, so concat(1, "x", null) gives "1xnull";
        // calls with a StringBuilder and three Strings go to the fixed overload instead.
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String format(String prefix, long value) {
        // No separator is inserted: format("id", 42) gives "id42".
        return prefix + value;
    }

    public static String formatRange(int first, int second, String prefix, String separator, StringBuilder builder) {
        // formatRange(3, 7, "Page ", "/", new StringBuilder()) gives "Page 3/7", and the builder
        // keeps that text.
        return builder.append(prefix).append(first).append(separator).append(second).toString();
    }

    public static void appendRange(int first, int second, String prefix, String separator, StringBuilder builder) {
        // Nothing is returned; the caller reads the result from its builder.
        builder.append(prefix).append(first).append(separator).append(second);
    }

    public static void appendPair(int first, int second, String prefix, String separator, StringBuilder builder) {
        // Same appends as appendRange.
        builder.append(prefix).append(first).append(separator).append(second);
    }

    public static String appendPairAndToString(int first, int second, String prefix, String separator, StringBuilder builder) {
        // Same result as formatRange, with the builder left holding the text.
        return builder.append(prefix).append(first).append(separator).append(second).toString();
    }

    public static String appendAndToString(StringBuilder builder, String prefix, long value) {
        // appendAndToString(new StringBuilder("a"), "b", 5) gives "ab5".
        return builder.append(prefix).append(value).toString();
    }

    /** A message of an unsupported kind reached a schema that can't handle it. */
    public static void fail(Object message) {
        // Always throws; the message names only the class, for example "Unsupported message:
        // java.lang.Integer", or "null" for a null message.
        throw new UnsupportedOperationException("Unsupported message: " + (message == null ? "null" : message.getClass().getName()));
    }
}

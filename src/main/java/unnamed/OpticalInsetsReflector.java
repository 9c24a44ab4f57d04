/*
 * Looks up, once when the class is first initialised, the reflective handles needed to read a
 * drawable's optical insets and the four int edges of the returned object, and publishes them
 * through static fields. The lookups run in order and stop at the first that fails, and then every
 * handle is left null, so callers see either a complete set or none.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective bridge to `Drawable.getOpticalInsets()` and its rectangle
 * `android.graphics.Insets` (left/top/right/bottom `int` fields).
 *
 * The `available` flag is true iff all lookups succeeded; callers must
 * check before use.
 */
public abstract class OpticalInsetsReflector {

    public static Method  opticalInsetsGetter;
    public static Field   leftField;
    public static Field   topField;
    public static Field   rightField;
    public static Field   bottomField;
    public static boolean available;

    static {
        Class insetsClass       = null;
        Method getter           = null;
        Field leftF             = null;
        Field topF              = null;
        Field rightF            = null;
        Field bottomF           = null;
        // Gates each later step, so after one failure the rest are skipped; insetsClass stays null
        // in that case, which is why steps 3 to 6 must not run.
        boolean success         = true;

        // Step 1: locate android.graphics.Insets
        try {
            insetsClass = Class.forName("android.graphics.Insets");
        } catch (ClassNotFoundException ignored) {
            success = false;
        }

        // Step 2: locate Drawable.getOpticalInsets()
        if (success) {
            try {
                // getMethod finds only public methods, inherited ones included, so a non-public
                // getOpticalInsets counts as missing; the empty Class array asks for the
                // no-argument form.
                getter = Drawable.class.getMethod("getOpticalInsets", new Class[0]);
            } catch (NoSuchMethodException ignored) {
                success = false;
            }
        }

        // Step 3: locate Insets.left field
        if (success) {
            try {
                // getField likewise finds only public fields, so a non-public edge field fails the
                // lookup.
                leftF = insetsClass.getField("left");
            } catch (NoSuchFieldException ignored) {
                success = false;
            }
        }

        // Step 4: locate Insets.top field
        if (success) {
            try {
                topF = insetsClass.getField("top");
            } catch (NoSuchFieldException ignored) {
                success = false;
            }
        }

        // Step 5: locate Insets.right field
        if (success) {
            try {
                rightF = insetsClass.getField("right");
            } catch (NoSuchFieldException ignored) {
                success = false;
            }
        }

        // Step 6: locate Insets.bottom field
        if (success) {
            try {
                bottomF = insetsClass.getField("bottom");
            } catch (NoSuchFieldException ignored) {
                success = false;
            }
        }

        // All statics are assigned together at the end, and class initialisation completes before
        // any other thread can read them, so no caller sees a partly filled set.
        if (success) {
            opticalInsetsGetter = getter;
            leftField           = leftF;
            topField            = topF;
            rightField          = rightF;
            bottomField         = bottomF;
            available           = true;
        } else {
            opticalInsetsGetter = null;
            leftField           = null;
            topField            = null;
            rightField          = null;
            bottomField         = null;
            available           = false;
        }
    }
}

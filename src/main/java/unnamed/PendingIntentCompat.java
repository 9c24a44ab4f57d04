/*
 * Checks that an Intent can be wrapped in a PendingIntent and returns a copy of it. When
 * effectiveFlags lacks FLAG_IMMUTABLE (67108864), the copy takes its package from its component.
 * It also gets an empty action, category, data with type and clip data wherever those are unset,
 * so no part is left blank.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

public abstract class PendingIntentCompat {
    public static final ClipData EMPTY_CLIP = ClipData.newIntent("", new Intent());

    public static Intent prepareForPendingIntent(Intent baseIntent, int effectiveFlags) {
        // No part of the intent is marked mutable, so every mutability check runs against 0.
        boolean clipDataMutable = isFlagSet(0, 17);
        boolean categoryMutable = isFlagSet(0, 9);
        boolean dataMutable = isFlagSet(0, 5);
        boolean actionMutable = isFlagSet(0, 3);
        // A component is required, and the package filled in later is taken from it.
        CommonMethods.checkArgument("Must set component on Intent.", baseIntent.getComponent() != null);
        if (isFlagSet(0, 1)) {
            CommonMethods.checkArgument("Cannot set mutability flags if PendingIntent.FLAG_IMMUTABLE is set.", !isFlagSet(effectiveFlags, 67108864));
        } else {
            // isFlagSet(0, 1) is false, so this branch always runs and checkArgument receives
            // whether effectiveFlags includes FLAG_IMMUTABLE.
            CommonMethods.checkArgument("Must set PendingIntent.FLAG_IMMUTABLE for SDK >= 23 if no parts of intent are mutable.", isFlagSet(effectiveFlags, 67108864));
        }
        // Works on a copy, so the caller's Intent is not changed.
        Intent result = new Intent(baseIntent);
        if ((effectiveFlags & 67108864) != 67108864) {
            if (result.getPackage() == null) {
                result.setPackage(result.getComponent().getPackageName());
            }
            if (!actionMutable && result.getAction() == null) {
                result.setAction("");
            }
            if (!categoryMutable && result.getCategories() == null) {
                result.addCategory("");
            }
            if (!dataMutable && result.getData() == null) {
                result.setDataAndType(Uri.EMPTY, "*/*");
            }
            if (!clipDataMutable && result.getClipData() == null) {
                result.setClipData(EMPTY_CLIP);
            }
        }
        return result;
    }

    /**
     * True only when every bit of flag is set, and always true for flag 0. Example: isFlagSet(5,
     * 4) is true; isFlagSet(5, 3) is false because 5 & 3 is 1.
     */
    public static boolean isFlagSet(int flags, int flag) {
        return (flags & flag) == flag;
    }

}

package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.MediaFormat;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The library members that R8 merged into CompatHelper (typeface compat and font matching, string
 * joining, codec level and media format helpers, flexbox line grouping, session refresh, MP4 time
 * conversion). Nothing in the app calls them; the real libraries serve them, so this file stays out
 * of the build (.ci/left-out.txt).
 */
public abstract class CompatHelperLib {
    public static SessionRepository sharedSessionRepository;
    public static final ComponentValueFactory mutex = new ComponentValueFactory(21);

    public CompatHelperLib() {
        new ConcurrentHashMap<>();
    }

    public CompatHelperLib(int i) {
    }

    public abstract Typeface createFromFontFamilyFilesResourceEntry(Context context, FontFamily fontFamily, Resources resources, int i);

    public abstract Typeface createFromFontInfo(Context context, FontInfo[] fontInfoArr, int i);

    public abstract long getTimeMillis();

    /**
     * The base version always throws; only a subclass that overrides it can serve this call.
     */
    public Typeface createFromFontInfoWithFallback(Context context, List<FontInfo> fonts, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    /**
     * Typeface.createFromFile needs a path, so the resource is first copied to a temp file.
     * Returns null if no temp file can be made, the copy fails or a RuntimeException occurs.
     */
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        File tmpFile = GuestCommentHelper.createTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            try {
                if (GuestCommentHelper.copyToFile(tmpFile, resources, id)) {
                    return Typeface.createFromFile(tmpFile.getPath());
                }
                return null;
            } catch (RuntimeException the) {
                return null;
            }
        } finally {
            // The temp file is deleted on every exit, including after a successful load.
            tmpFile.delete();
        }
    }

    public abstract void onFontRequestSucceeded(Typeface typeface);

    public abstract void onFontRequestFailed(int reason);

    /**
     * Posting to the main looper runs the callback on the UI thread, whatever thread calls this.
     */
    public void scheduleCallback(int what) {
        new Handler(Looper.getMainLooper()).post(new MainHandlerCallback(this, what, 6));
    }

    public static void ensure(String message, boolean condition) throws FontException {
        if (!condition) {
            throw FontException.create(null, message);
        }
    }

    /**
     * The separator goes only between elements: a, b, c with ", " gives "a, b, c", and an empty
     * iterator appends nothing. A null element throws NullPointerException.
     */
    public static final <T> void joinInto(StringBuilder builder, Iterator<? extends T> iterator, String separator) {
        try {
            if (iterator.hasNext()) {
                T elem = (T) iterator.next();
                Objects.requireNonNull(elem);
                ((Appendable) builder).append(elem instanceof CharSequence ? (CharSequence) elem : elem.toString());
                while (iterator.hasNext()) {
                    ((Appendable) builder).append(separator);
                    T elem2 = (T) iterator.next();
                    Objects.requireNonNull(elem2);
                    ((Appendable) builder).append(elem2 instanceof CharSequence ? (CharSequence) elem2 : elem2.toString());
                }
            }
        } catch (IOException unexpected) {
            // StringBuilder never throws IOException; the catch only meets Appendable's checked
            // signature.
            ErrorHandler.handle(unexpected);
        }
    }

    /**
     * Levels not listed, such as 13 and 19, return -2147483647.
     */
    public static int maxBitrateForLevel(int h263Level) {
        switch (h263Level) {
            case 5:
                return 80000;
            case 6:
                return 768000;
            case 7:
                return 192000;
            case 8:
                return 2250000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            // Java takes default only when no case matches, so 20 and 30 below still reach their
            // own cases.
            default:
                switch (h263Level) {
                    case 14:
                        return 3062500;
                    case 15:
                        return 8000;
                    case 16:
                        return 256000;
                    case 17:
                        return 336000;
                    case 18:
                        return 768000;
                    default:
                        return -2147483647;
                }
            case 20:
                return 63750;
            case 30:
                return 2250000;
        }
    }

    /**
     * Style bit 0 asks for weight 700 instead of 400, and bit 1 asks for italic. Weight distance
     * counts double and an italic mismatch adds 1, so weight dominates. For bold italic, an
     * upright 700 scores 1 and an italic 600 scores 200. Ties keep the earlier font, and an empty
     * array returns null.
     */
    public static FontInfo findBestMatch(FontInfo[] fonts, int style) {
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        FontInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontInfo font : fonts) {
            int score = (Math.abs(font.weight - targetWeight) * 2) + (font.italic == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * The repository is looked up once and cached. refresh runs only while it is active, and any
     * exception is dropped.
     */
    public static final void refreshSession() {
        try {
            if (sharedSessionRepository == null) {
                SessionRepository repository = (SessionRepository) ((SessionComponent) ServiceLocator.getInstance().get(SessionService.class)).sessionRepositoryProvider.get();
                sharedSessionRepository = repository;
            }
            SessionRepository sessionRepository = sharedSessionRepository;
            if (sessionRepository == null) {
                ErrorReporter.throwUninitializedPropertyAccessException("sharedSessionRepository");
                throw null;
            } else if (sessionRepository.active) {
                if (sessionRepository == null) {
                    ErrorReporter.throwUninitializedPropertyAccessException("sharedSessionRepository");
                    throw null;
                } else {
                    sessionRepository.refresh();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each buffer's key is built from its list index, so list order decides which
     * codec-specific-data slot it fills.
     */
    public static void setCodecSpecificData(MediaFormat format, List<byte[]> list) {
        for (int i = 0; i < list.size(); i++) {
            format.setByteBuffer(NameFormatter.concat(i, "csd-"), ByteBuffer.wrap(list.get(i)));
        }
    }

    /**
     * -1 means unset: the key is left absent rather than stored as -1.
     */
    public static void setOptionalInteger(MediaFormat format, String key, int value) {
        if (value != -1) {
            format.setInteger(key, value);
        }
    }

    /**
     * Places widget in a group for one orientation (0 uses horizontal ids and anchors, 1 vertical)
     * and pulls in widgets reached through its anchors.
     */
    public static FlexLine findOrCreateGroup(FlexItem widget, int orientation, ArrayList<FlexLine> actualGroups, FlexLine tempGroup) {
        FlexLine foundGroup = tempGroup;
        int id;
        int id2 = orientation == 0 ? widget.horizontalGroupId : widget.verticalGroupId;
        // When the widget's id names another group, tempGroup is merged into it and removed from
        // actualGroups. When the id equals tempGroup's, tempGroup is returned unchanged.
        if (id2 != -1 && (tempGroup == null || id2 != tempGroup.id)) {
            for (int j = 0; j < actualGroups.size(); j++) {
                FlexLine group = actualGroups.get(j);
                if (group.id == id2) {
                    if (tempGroup != null) {
                        tempGroup.moveTo(orientation, group);
                        actualGroups.remove(tempGroup);
                    }
                    foundGroup = group;
                    break;
                }
            }
        } else if (id2 != -1) {
            return tempGroup;
        }
        // A ConstraintGroup with no group yet takes its first member's group id for this
        // orientation.
        if (foundGroup == null) {
            if (widget instanceof ConstraintGroup) {
                ConstraintGroup group2 = (ConstraintGroup) widget;
                int i = 0;
                while (true) {
                    if (i >= group2.widgetsCount) {
                        id = -1;
                        break;
                    }
                    FlexItem view = group2.widgets[i];
                    if (orientation != 0 || (id = view.horizontalGroupId) == -1) {
                        if (orientation == 1 && (id = view.verticalGroupId) != -1) {
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
                if (id != -1) {
                    for (int j2 = 0; j2 < actualGroups.size(); j2++) {
                        FlexLine fongroup = actualGroups.get(j2);
                        if (fongroup.id == id) {
                            foundGroup = fongroup;
                            break;
                        }
                    }
                }
            }
            // New ids come from the shared static FlexLine.count, so they stay distinct across
            // calls.
            if (foundGroup == null) {
                foundGroup = new FlexLine();
                foundGroup.widgets = new ArrayList<>();
                foundGroup.results = null;
                foundGroup.moveToGroupId = -1;
                foundGroup.id = FlexLine.count;
                FlexLine.count++;
                foundGroup.orientation = orientation;
            }
            actualGroups.add(foundGroup);
        }
        // Returning early for an existing member keeps its anchors from being walked again.
        if (foundGroup.widgets.contains(widget)) {
            return foundGroup;
        }
        foundGroup.widgets.add(widget);
        // A barrier with orientation 0 walks its anchor with orientation 1, otherwise with 0,
        // whatever orientation was passed in.
        if (widget instanceof LinearConstraintAnchor) {
            LinearConstraintAnchor simplifiedBarrier = (LinearConstraintAnchor) widget;
            FlexAnchor barrier = simplifiedBarrier.anchor;
            if (simplifiedBarrier.orientation == 0) {
                barrier.findDependents(0 + 1, foundGroup, actualGroups);
            } else {
                barrier.findDependents(0, foundGroup, actualGroups);
            }
        }
        // The id is stored before the anchors are walked, so a later call for this widget with the
        // same group returns at the early id check.
        if (orientation == 0) {
            widget.horizontalGroupId = foundGroup.id;
            widget.leftAnchor.findDependents(orientation, foundGroup, actualGroups);
            widget.rightAnchor.findDependents(orientation, foundGroup, actualGroups);
        } else {
            widget.verticalGroupId = foundGroup.id;
            widget.topAnchor.findDependents(orientation, foundGroup, actualGroups);
            widget.baselineAnchor.findDependents(orientation, foundGroup, actualGroups);
            widget.bottomAnchor.findDependents(orientation, foundGroup, actualGroups);
        }
        widget.centerAnchor.findDependents(orientation, foundGroup, actualGroups);
        return foundGroup;
    }

    // Converts seconds counted from 1904-01-01 into a Date.
    public static Date fromCocoaTime(long seconds) {
        // 2082844800 s is 24107 days, the gap to the Unix epoch, so an input of 2082844800 yields
        // Date(0). The sum is then scaled to milliseconds.
        return new Date((seconds + -2082844800L) * 1000L);
    }
}

package unnamed;

import com.google.common.collect.ImmutableList;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Static helpers for text sizing, consent state and parcel handling. The library helpers that R8
 * merged in (StrictMode relaxation, model file caching, streams, config parsing, Poly1305 tagging,
 * XMP motion-photo parsing) are in ActivityUtilsLib, out of the build.
 */
public abstract class AppActivityUtils {
    public static final android.util.LruCache cache = new android.util.LruCache(5);
    public static final int DEFAULT_VALUE = 0;
    /**
     * Sizes are in sp (unit 2), and any exception is swallowed. For textSize 24 the headline and
     * byline get 24, the caption 20 and the credit 19.
     */
    public static void applyTextSizes(final Activity activity, final int textSize) {
        try {
            TextView heading = (TextView) activity.findViewById(R.id.headline);
            if (heading != null) {
                heading.setTextSize(2, textSize);
            }
            TextView byline = (TextView) activity.findViewById(R.id.byline);
            if (byline != null) {
                byline.setTextSize(2, textSize);
            }
            TextView caption = (TextView) activity.findViewById(R.id.image_caption);
            if (caption != null) {
                caption.setTextSize(2, textSize - 4);
            }
            TextView credit = (TextView) activity.findViewById(R.id.image_credit);
            if (credit != null) {
                credit.setTextSize(2, textSize - 5);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * data must be non-null. unmarshall leaves the position at the end, so it is reset to 0 before
     * the creator reads.
     */
    public static <T extends AbstractSafeParcelable> T parseParcelable(final byte[] data, final Parcelable.Creator<T> creator) {
        Preconditions.checkNotNull(creator);
        final Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        parcel.setDataPosition(0);
        final T result = creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }

    public static ConsentInformation getSettings(Context context) {
        return UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * The sizes are 21, 24 and 27 sp, defaulting to 21. Only the marker for the saved size is
     * visible (0). The others are invisible (4), so they keep their layout space. Any exception
     * inside is swallowed and the dialog is then not shown.
     */
    public static void showTextSizeDialog(final Activity activity) {
        final Dialog d = ParcelWriter.createDialog(activity, R.layout.dialog_text_size);
        if (d != null) {
            try {
                int textSize = AppSettings.getFontSize(activity, 21);
                View layoutSmall = d.findViewById(R.id.layout_small);
                if (layoutSmall != null) {
                    layoutSmall.setVisibility(textSize == 21 ? 0 : 4);
                }
                View layoutMedium = d.findViewById(R.id.layout_medium);
                if (layoutMedium != null) {
                    layoutMedium.setVisibility(textSize == 24 ? 0 : 4);
                }
                View layoutLarge = d.findViewById(R.id.layout_large);
                if (layoutLarge != null) {
                    layoutLarge.setVisibility(textSize == 27 ? 0 : 4);
                }
                d.findViewById(R.id.scale_small).setOnClickListener(new TextSizeClickListener(21, activity, d));
                d.findViewById(R.id.scale_medium).setOnClickListener(new TextSizeClickListener(24, activity, d));
                d.findViewById(R.id.scale_large).setOnClickListener(new TextSizeClickListener(27, activity, d));
                AnalyticsHelper.trackScreenOverride(activity, "article_text_size");
                d.setOnDismissListener(new ActivityDismissListener(activity, 1));
                d.show();
            } catch (Exception e) {
            }
        }
    }
}

package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.plus.PlusActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plus decorations (the ring shown around a Plus user's avatar, its name and icon), the Plus lock
 * prompt, and the small bindings of ad views: shown or hidden, wrapped for a list row, labelled.
 */
public abstract class AdViewBinder {

    private static final int[] DECO_ICONS = {R.drawable.core_deco_crown, R.drawable.core_deco_laurel, R.drawable.core_deco_star,
            R.drawable.core_deco_ring, R.drawable.core_deco_shield, R.drawable.core_deco_flame};
    private static final int[] DECO_LABELS = {R.string.core_deco_crown, R.string.core_deco_laurel, R.string.core_deco_star,
            R.string.core_deco_ring, R.string.core_deco_shield, R.string.core_deco_flame};

    private static int decoIndex(String tag) {
        if (tag == null) return -1;
        for (int i = 0; i < PlusStatusManager.badgeNames.length; i++) {
            if (PlusStatusManager.badgeNames[i].equals(tag)) return i;
        }
        return -1;
    }

    /** The length of a known decoration name, 0 for anything else. */
    public static int validLength(String tag) {
        return decoIndex(tag) >= 0 ? tag.length() : 0;
    }

    /** The ring of a decoration, 0 for none. */
    public static int iconRes(String tag) {
        int i = decoIndex(tag);
        return i >= 0 ? DECO_ICONS[i] : 0;
    }

    public static String label(Context context, String tag) {
        int i = decoIndex(tag);
        return context.getString(i >= 0 ? DECO_LABELS[i] : R.string.core_deco_none);
    }

    /** Draws the decoration's ring over the avatar (none: no ring). */
    public static void bind(ImageView avatar, String tag) {
        int icon = iconRes(tag);
        avatar.setForeground(icon != 0 ? avatar.getContext().getDrawable(icon) : null);
    }

    public static void setDecoration(ImageView avatar, String tag) {
        bind(avatar, tag);
    }

    public static void applyDecoration(ImageView avatar, String tag) {
        bind(avatar, tag);
    }

    /** A decoration view: an image gets the ring, a text the decoration's name; hidden without one. */
    public static void setText(View view, String tag) {
        boolean has = validLength(tag) != 0;
        if (view instanceof ImageView) {
            bind((ImageView) view, tag);
        } else if (view instanceof TextView) {
            ((TextView) view).setText(has ? label(view.getContext(), tag) : "");
        }
        view.setVisibility(has ? View.VISIBLE : View.GONE);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void applyPlusBadge(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setAdVisibility(View view, boolean visible) {
        setVisible(view, visible);
    }

    /** Tells that a feature needs Plus and offers to open the Plus page (which says where from). */
    public static void showLockDialog(Activity activity, String feature) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.core_plus_lock_title)
                .setMessage(R.string.core_plus_lock_body)
                .setPositiveButton(R.string.core_plus_lock_open, (dialog, which) ->
                        activity.startActivity(new Intent(activity, PlusActivity.class).putExtra("from", feature)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The ad menu's "remove ads" entry: the same Plus prompt. */
    public static void showAdMenu(Context context, String feature) {
        if (context instanceof Activity) showLockDialog((Activity) context, feature);
    }

    // ---- ad views ---------------------------------------------------------------------------

    /** Shows a native ad's layout, described by the ad's headline. */
    public static void bind(ViewGroup layout, Context context, NativeAd ad) {
        layout.setVisibility(View.VISIBLE);
        String headline = ad != null ? ad.getHeadline() : null;
        layout.setContentDescription(context.getString(R.string.core_ad_label) + (headline != null ? ": " + headline : ""));
    }

    public static void bindAdExtras(ViewGroup layout, Context context, NativeAd ad) {
        bind(layout, context, ad);
    }

    /** A banner in a full-width frame, ready for a list row. */
    public static View bind(Context context, View banner) {
        if (banner.getParent() instanceof ViewGroup) ((ViewGroup) banner.getParent()).removeView(banner);
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER_HORIZONTAL));
        frame.setContentDescription(context.getString(R.string.core_ad_label));
        return frame;
    }

    public static View createBannerView(Context context, View banner) {
        return bind(context, banner);
    }

    public static View wrapBannerView(Context context, View banner) {
        return bind(context, banner);
    }

    // ---- lists ------------------------------------------------------------------------------

    public static ArrayList createList() {
        return new ArrayList();
    }

    public static List freeze(List list) {
        return Collections.unmodifiableList(list);
    }

    public static List listOf(Object item) {
        return Collections.singletonList(item);
    }
}

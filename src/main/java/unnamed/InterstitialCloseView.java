/*
 * Builds the close-button overlay for a full-screen ad. An ImageButton is centered in this
 * FrameLayout and gets its image from the disk-stored style, its padding and size from a dp-based
 * CloseButtonSpec, and an optional fade-in. A click on the button or the surrounding frame sets
 * the host's closeReason to 2 and finishes the host activity.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

/* unnamed.InterstitialCloseView:
    - Täysruutumainoksen sulkupainikenäkymä.
    - Painikkeen kuva ja esiin häivytyksen kesto luetaan asetuksista.
*/
public final class InterstitialCloseView extends FrameLayout implements View.OnClickListener {

    public final AdOverlay host;
    public final ImageButton closeButton;

    public InterstitialCloseView(Context context, CloseButtonSpec adConfig, AdOverlay host) {

        super(context);
        this.host = host;
        setOnClickListener(this);
        closeButton = new ImageButton(context);

        String closeButtonTemplate = (String) ServiceLocator.instance.diskStore.get(ConfigKeys.CLOSE_BUTTON_STYLE);
        // An empty or "default" style uses the system btn_dialog image. "white" and "black" load
        // app drawables. Any other value, a missing resource or null Resources also falls back to
        // btn_dialog.
        if (TextUtils.isEmpty(closeButtonTemplate) || "default".equals(closeButtonTemplate)) {
            closeButton.setImageResource(android.R.drawable.btn_dialog);
        } else {
            Resources resources = BrowserLog.instance.resourceHolder.getResources();
            if (resources != null) {
                Drawable drawable = null;
                try {
                    if ("white".equals(closeButtonTemplate)) {
                        drawable = resources.getDrawable(2131230854);
                    } else if ("black".equals(closeButtonTemplate)) {
                        drawable = resources.getDrawable(2131230853);
                    }
                } catch (Resources.NotFoundException e) {
                    int level = AdLogger2.level;
                    AdLogger2.log("Close button resource not found, falling back to default.");
                }
                if (drawable == null) {
                    closeButton.setImageResource(android.R.drawable.btn_dialog);
                } else {
                    closeButton.setImageDrawable(drawable);
                    // CENTER draws the custom drawable at its own size, without scaling, in the
                    // middle of the button.
                    closeButton.setScaleType(ImageView.ScaleType.CENTER);
                }
            } else {
                closeButton.setImageResource(android.R.drawable.btn_dialog);
            }
        }

        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setOnClickListener(this);
        ScreenMetrics dimensionUtil = ClientSingletons.instance.screenMetrics;
        // Left padding goes through the context-based helper. Top padding is always 0, so the top
        // side adds nothing to the height below.
        int paddingLeft = ScreenMetrics.dpToPxForContext(context, adConfig.left);
        int paddingTop = ScreenMetrics.dpToPx(context.getResources().getDisplayMetrics(), 0);
        int paddingRight = ScreenMetrics.dpToPx(context.getResources().getDisplayMetrics(), adConfig.right);
        int paddingBottom = ScreenMetrics.dpToPx(context.getResources().getDisplayMetrics(), adConfig.bottom);
        closeButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        closeButton.setContentDescription("Interstitial close button");

        // For left 4, right 4, bottom 4 and size 24 the button is 32 dp wide and 28 dp tall.
        // Gravity 17 is Gravity.CENTER.
        int layoutWidth = ScreenMetrics.dpToPx(context.getResources().getDisplayMetrics(), adConfig.left + adConfig.right + adConfig.size);
        int layoutHeight = ScreenMetrics.dpToPx(context.getResources().getDisplayMetrics(), adConfig.bottom + adConfig.size);
        addView(closeButton, new FrameLayout.LayoutParams(layoutWidth, layoutHeight, 17));

        // A duration of zero or less skips the fade, so the button stays fully opaque.
        long fadeDelay = (Long) ServiceLocator.instance.diskStore.get(ConfigKeys.CLOSE_BUTTON_FADE_DURATION);
        if (fadeDelay <= 0) {
            return;
        }
        boolean withAnimation = (Boolean) ServiceLocator.instance.diskStore.get(ConfigKeys.CLOSE_BUTTON_FADE_LISTENER);
        // The animator listener is attached only when the flag is set. A null listener means no
        // callbacks.
        AnimatorListenerSwitch animatorSwitch = withAnimation ? new AnimatorListenerSwitch(this, 11) : null;
        closeButton.setAlpha(0.0f);
        closeButton.animate().alpha(1.0f).setDuration(fadeDelay).setListener(animatorSwitch);
    }

    @Override
    public final void onClick(View view) {
        // With a null host, clicks do nothing.
        if (this.host != null) {
            this.host.closeReason = 2;
            this.host.activity.finish();
        }
    }
}

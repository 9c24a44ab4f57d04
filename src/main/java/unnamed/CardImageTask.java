/*
 * Renders a share card off-screen into an image file, or, in the other state, hands news-layout
 * loading to AdLoader2. The constructor used fixes `state` and packs its arguments into shared
 * Object fields. run() casts each field back to the type that constructor stored, so a field's
 * meaning depends on the state. In state 0, run() inflates the renderer's view under a fixed
 * configuration and lays it out at 1080 px by cardHeight, optionally fitting the text lines. It
 * then draws the view to a bitmap, saves it through VoteAnimator.saveImage and posts a
 * TaskRunnable3 with the file to VoteAnimator.handler.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;

import java.io.File;

// State 0 renders a share card into an image file and posts the result; state 1 loads content for a news item into a layout.
public final class CardImageTask implements Runnable {
    public final Object tertiary;
    public final Object secondary;
    public final Object callback;
    public final Object renderer;
    public final String title;
    public final Context context;
    public final String cardName;
    public final int state;
    public final int cardHeight;
    public final Object appContext;

    /**
     * State 1 constructor: the news item, target layout, Boolean flag and two Runnables are passed
     * unchanged to AdLoader2.loadAdWithFallback by run().
     */
    public CardImageTask(News news, Context context, String cardName, LinearLayout layout, int cardHeight, Boolean flag, Runnable secondary, String title, Runnable tertiary) {
        super();
        this.state = 1;
        this.appContext = news;
        this.context = context;
        this.cardName = cardName;
        this.renderer = layout;
        this.cardHeight = cardHeight;
        this.callback = flag;
        this.secondary = secondary;
        this.title = title;
        this.tertiary = tertiary;
    }

    /**
     * State 0 constructor: renderer builds the card view, and a non-null checker turns on line
     * fitting. appContext is used to save the image, and title, secondary and tertiary go to the
     * posted TaskRunnable3.
     */
    public CardImageTask(Context context, CardRenderer renderer, int cardHeight, IllegalStateChecker checker, Context appContext, String cardName, String title, String secondary, String tertiary) {
        super();
        this.state = 0;
        this.context = context;
        this.renderer = renderer;
        this.cardHeight = cardHeight;
        this.callback = checker;
        this.appContext = appContext;
        this.cardName = cardName;
        this.title = title;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public void run() {
        int width = 1080;
        // Stays null unless every render step succeeds, so the posted result carries null on
        // failure.
        File file = null;
        switch(this.state) {
            case 0: {
                Context context = this.context;
                CardRenderer renderer = (CardRenderer) this.renderer;
                IllegalStateChecker checker = (IllegalStateChecker) this.callback;
                Context appContext = (Context) this.appContext;
                String cardName = this.cardName;
                String secondary = (String) this.secondary;
                String tertiary = (String) this.tertiary;
                long startTime = SystemClock.elapsedRealtime();
                try {
                    // At 480 dpi the density factor is 3, so the fixed 1080 px width is 360 dp
                    // whatever the device screen.
                    float dpi = 480f;
                    int densityDpi = Math.round(dpi);
                    Configuration configuration = new Configuration(context.getResources().getConfiguration());
                    configuration.densityDpi = densityDpi;
                    // Always render in day mode at the default font scale
                    configuration.uiMode = configuration.uiMode & (-49) | 16;
                    configuration.fontScale = 1f;
                    // Inflating through a configuration context wrapped in the app theme makes the
                    // resources the view loads use these overrides.
                    View view = renderer.inflate(new ContextThemeWrapper(context.createConfigurationContext(configuration), context.getApplicationInfo().theme));
                    long builtTime = SystemClock.elapsedRealtime();
                    int height = this.cardHeight;
                    // 1073741824 is MeasureSpec.EXACTLY, so the view gets exactly width by
                    // cardHeight pixels.
                    view.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(height, 1073741824));
                    view.layout(0, 0, width, height);
                    if(checker != null) {
                        // Fit the text to the lines that the laid-out view has room for
                        TextView textView = (TextView) view.findViewById(R.id.card_text);
                        int lineHeight = textView.getLineHeight();
                        int maxLines = 1;
                        if(lineHeight > 0 && textView.getHeight() > 0) {
                            // Example: a 300 px tall text view with 64 px lines gets 300 / 64 = 4
                            // lines. If either size is zero, the limit is left unchanged.
                            maxLines = Math.max(maxLines, textView.getHeight() / lineHeight);
                            textView.setMaxLines(maxLines);
                        }

                        // Measured and laid out again because the new maxLines changes the text
                        // layout, which must be settled before drawing.
                        view.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(height, 1073741824));
                        view.layout(0, 0, width, height);
                    }

                    long layoutTime = SystemClock.elapsedRealtime();
                    // ARGB_8888 takes 4 bytes per pixel, so a 1920 px tall card needs about 8.3
                    // MB. An OutOfMemoryError here is caught below.
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    view.draw(canvas);
                    long drawTime = SystemClock.elapsedRealtime();
                    File saved = VoteAnimator.saveImage(appContext, bitmap, cardName);
                    bitmap.recycle();
                    long savedTime = SystemClock.elapsedRealtime();
                    Log.i("BNShare", cardName + " card: photos+build " + (builtTime - startTime) + " ms, layout " + (layoutTime - builtTime) + " ms, draw " + (drawTime - layoutTime) + " ms, jpeg " + (savedTime - drawTime) + " ms");
                    file = saved;
                }
                catch(Throwable e) {
                    Log.w("BNShare", cardName.concat(" card failed"), e);
                }

                // Posted in both outcomes, so the receiver gets a null file when rendering failed.
                VoteAnimator.handler.post(new TaskRunnable3(file, context, this.title, secondary, tertiary, 5));
                return;
            }
            default: {
                AdLoader2.loadAdWithFallback((News) this.appContext, this.context, this.cardName, ((LinearLayout) this.renderer), this.cardHeight, ((Boolean) this.callback), ((Runnable) this.secondary), this.title, ((Runnable) this.tertiary));
                return;
            }
        }
    }
}

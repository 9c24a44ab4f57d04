/*
 * Builds and drives a bottom-sheet purchase screen for the Plus subscription. onCreate styles the
 * sheet and adds the feature rows and the decoration option columns in code. It registers
 * refreshListener with PlusStatusManager.listeners, which onDestroy removes, then calls refreshUi,
 * loadProducts and a BillingManager refresh in that order. refreshUi switches every view between
 * the subscribed and not-subscribed states and calls updateActionButton, selectOption and
 * setupLinkText. The static adjustLayout fits the sheet into the root height by shrinking the
 * scroll area and compacting the header images. The remaining helpers format prices, billing
 * periods and trial lengths, and dismissSheet animates the sheet away behind a one-shot flag.
 */
package com.example.hmo.bns.plus;

import androidx.core.view.ViewCompat;
import unnamed.ClickListener2;
import com.bumptech.glide.RequestBuilder;
import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.google.android.flexbox.FlexboxLayout;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BackgroundTask4;
import unnamed.BillingManager;
import unnamed.CallbackDispatcher2;
import unnamed.EventLogTask;
import unnamed.GradientCardDrawable;
import unnamed.FlexAlgorithm;
import unnamed.AdViewBinder;
import unnamed.PaddingInsetsListener;
import com.android.billingclient.api.ProductDetails;
import unnamed.PlusClickListener;
import unnamed.PlusLinkSpan;
import unnamed.PlusPage;
import unnamed.PlusPlan;
import unnamed.PlusProductCallback;
import unnamed.PlusRunnable;
import unnamed.PlusStatusManager;
import unnamed.PlusViewRunnable;
import unnamed.TaskRunnable;
import unnamed.StatusBarUtils;
import unnamed.ViewAnimationTask;
import unnamed.ViewPropertyCache;
import androidx.core.view.WindowCompat;

// Purchase screen for Plus, shown as a bottom sheet over a dark backdrop.

public class PlusActivity extends AppCompatActivity {

    /**
     * Assigned in the static initializer rather than inline, so it is not a compile-time constant
     * and is not inlined into other classes that read it.
     */
    public static final int STATE_INITIAL;

    static {
        STATE_INITIAL = 0;
    }

    /**
     * Fallback used by formatPrice when currency formatting throws. It takes the amount with two
     * decimals, a space, then the raw code, so 4,990,000 micros with code "ABC" gives "4.99 ABC".
     */
    private static final String CURRENCY_FALLBACK_TEMPLATE =
            "%.2f %s";

    /**
     * Loading/status line. It is hidden whenever the user already has Plus.
     */
    public TextView statusText;

    /**
     * Tag of the highlighted decoration option. The empty string is the default avatar option,
     * which is always the first column. selectOption turns a null argument into "", so this field
     * is not left null.
     */
    public String selectedTag =
            "";

    /**
     * Holds one vertical column per decoration option. selectOption depends on two things here:
     * each column's tag is its option string, and its first child is the preview frame.
     */
    public FlexboxLayout optionsContainer;

    public ProductDetails subscriptionStore;

    /**
     * Product the action button and the pricing paragraph describe. While it is null, refreshUi
     * leaves the button in whatever state it had for a non-subscriber, and buildTermsText adds no
     * pricing paragraph.
     */
    public PlusPage selectedProduct;

    /**
     * When positive, adjustLayout writes this height into the scroll area and uses it as the
     * starting height to shrink from. Zero means the current measured height is used instead.
     */
    public int fixedScrollHeight =
            0;

    /**
     * Status-change listener that holds this activity. It is added to PlusStatusManager.listeners
     * in onCreate and must be removed in onDestroy so the shared list does not keep the destroyed
     * activity.
     */
    public final PlusRunnable refreshListener = new PlusRunnable(this, 0);

    public int pendingCount =
            0;

    /**
     * Steps the text size down from max to min in 0.5 sp steps and stops at the first size whose
     * unwrapped width fits the view's content width. With 21.5 and 17.5 it tries nine sizes: 21.5,
     * 21.0, and so on down to 17.5, which is reached exactly because 0.5 is exact in binary. It
     * returns false when even min is too wide, leaving the text at min; callers then fall back to
     * two lines.
     */
    public static boolean
            shrinkTextToFit(
            TextView view,
            float max,
            float min
    ) {

        int available =
                view.getWidth()
                        - view.getPaddingLeft()
                        - view.getPaddingRight();

        // A view that has not been laid out yet has no usable width, so it is reported as fitting
        // and its size is left untouched.
        if (available <= 0) return true;

        for (
                float size = max;
                size >= min;
                size -= 0.5f
        ) {

            view.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    size
            );

            if (Layout.getDesiredWidth(
                    view.getText(),
                    view.getPaint()
            ) <= available) {

                // One line is forced only on success. On failure the caller picks the line count.
                view.setMaxLines(1);

                return true;
            }
        }

        return false;
    }

    /**
     * Intent extra naming where the screen was opened from. It feeds the open event and the
     * special scroll for the "profile_deco" entry.
     */
    private static final String FROM_EXTRA =
            "from";

    /**
     * Multiplier applied to one dp for the selected card stroke. At density 3 this is round(3 ×
     * 1.5) = round(4.5) = 5 px.
     */
    private static final float CARD_BORDER_WIDTH =
            1.5f;

    public TextView actionButton;

    /**
     * A product counts as monthly by its fixed id or when its base plan period is exactly "P1M".
     * Other spellings that formatPeriodLabel labels as monthly are not checked here.
     */
    public static boolean isMonthlyPlan(PlusPage product) {

        PlusPlan plan =
                BillingManager.findPlan(product);

        return "plus-monthly"
                .equals(
                        product.productId
                )
                ||
                (
                        plan != null
                                &&
                                "P1M"
                                        .equals(
                                                plan.period
                                        )
                );
    }

    /**
     * Purchase content, shown only to users without an active subscription.
     */
    public LinearLayout contentLayout;

    /**
     * One-shot guard set by dismissSheet. Repeated back presses or taps during the exit animation
     * do not start it again, and nothing in this class resets it.
     */
    public boolean dismissing =
            false;

    /**
     * Preferences file read by refreshUi for the expiry time and the pending-purchase flag.
     */
    private static final String STATE_PREFS_NAME =
            "bn_plus";

    public ImageView avatarView;

    /**
     * Shows the label of the selected decoration option, updated by selectOption.
     */
    public TextView planLabel;

    /**
     * Action name sent with the open event when the screen is first created.
     */
    private static final String ACTION_OPEN =
            "open";

    /**
     * Text for the action button. When the introductory plan costs zero micros, the text is the
     * trial string with the trial length and the paid plan's label. Otherwise it is the subtitle
     * with the paid label. formatPeriodLabel dereferences the paid plan, so
     * BillingManager.findPlan must return a plan for this product.
     */
    public final String describeProduct(
            PlusPage product
    ) {

        PlusPlan paid =
                BillingManager
                        .findPlan(
                                product
                        );

        PlusPlan intro =
                BillingManager
                        .findIntroPlan(
                                product
                        );

        // A discounted but non-zero introductory price is not treated as a trial and falls through
        // to the plain subtitle.
        if (
                intro != null
                        &&
                        intro.priceMicros
                                ==
                                0L
        ) {

            return getString(
                    R.string.plus_modal_trial,
                    formatDaysRemaining(
                            intro
                    ),
                    formatPeriodLabel(
                            paid
                    )
            );
        }

        return getString(
                R.string.plus_modal_subtitle,
                formatPeriodLabel(
                        paid
                )
        );
    }

    /**
     * Yearly either by the fixed product id or by a base plan period of "P1Y" or "P12M". The plan
     * may be null, and then only the id decides.
     */
    public static boolean
            isYearlyPlan(
            PlusPage product,
            PlusPlan plan
    ) {

        return
                "plus-yearly"
                        .equals(
                                product.productId
                        )
                        ||
                        (
                                plan != null
                                        &&
                                        (
                                                "P1Y".equals(plan.period)
                                                        ||
                                                        "P12M".equals(plan.period)
                                        )
                        );
    }

    /**
     * Rounds to the nearest pixel: 24 dp at density 2.75 gives 66 px, and 2 dp at density 1.5
     * gives 3 px.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Builds the long terms text from four parts in order: the base sentence naming the two links,
     * an optional pricing paragraph, the can and cannot paragraphs, and a last line with the FAQ
     * and manage links joined by a middle dot. Paragraphs are separated by blank lines, and each
     * link word gets a clickable span that runs its own PlusRunnable.
     */
    public final SpannableString buildTermsText() {

        String plus = getString(
                R.string.plus_modal_terms_plus
        );

        String privacy = getString(
                R.string.plus_modal_terms_privacy
        );

        StringBuilder sb = new StringBuilder(
                getString(
                        R.string.plus_modal_terms,
                        plus,
                        privacy
                )
        );

        // The pricing paragraph is only for a chosen product and a user who is not already
        // subscribed.
        if (
                selectedProduct != null
                        &&
                        !PlusStatusManager
                                .isPlusActive(
                                        this
                                )
        ) {

            PlusPlan plan = BillingManager.findPlan(selectedProduct);

            PlusPlan intro = BillingManager.findIntroPlan(selectedProduct);

            if (intro != null && intro.priceMicros == 0L) {

                // First charge date is today plus the full trial. For a "P7D" trial with count 1,
                // started on any day, it lands seven days later, formatted as a long date in the
                // default locale.
                Calendar chargeAt = Calendar.getInstance();

                // A period count of zero or less is treated as one period, the same rule
                // formatDaysRemaining uses, so the days and the date agree.
                addPeriod(chargeAt, intro.period, Math.max(1, intro.periodCount));

                sb.append("\n\n").append(getString(

                        R.string.plus_modal_terms_trial,

                        formatDaysRemaining(intro),

                        DateFormat
                                .getDateInstance(DateFormat.LONG)
                                .format(chargeAt.getTime()),

                        formatPeriodLabel(
                                plan
                        )
                ));

            } else {

                // Paid-only plans and discounted intros get the auto-renew sentence with the paid
                // plan's label.
                sb.append("\n\n")
                        .append(
                                getString(
                                        R.string.plus_modal_terms_autorenew_fmt,
                                        formatPeriodLabel(
                                                plan
                                        )
                                )
                        );
            }
        }

        sb.append("\n\n")
                .append(getString(R.string.plus_modal_terms_they_can));

        sb.append("\n\n")
                .append(getString(R.string.plus_modal_terms_they_cannot));

        String faq =
                getString(
                        R.string.plus_modal_terms_faq
                );

        String manage =
                getString(
                        R.string.plus_modal_manage
                );

        sb.append("\n\n")
                .append(faq)
                .append("   \u00b7   ")
                .append(manage);

        // Links are found by first occurrence in this assembled text. If a link word also appears
        // earlier, for example inside a translated paragraph, the span lands on that earlier copy.
        String full =
                sb.toString();

        SpannableString spannable =
                new SpannableString(full);

        // Four fragments of the text are clickable links.
        setClickableSpan(
                spannable,
                full,
                plus,
                new PlusRunnable(this, 5)
        );

        setClickableSpan(
                spannable,
                full,
                privacy,
                new PlusRunnable(this, 6)
        );

        setClickableSpan(
                spannable,
                full,
                faq,
                new PlusRunnable(this, 7)
        );

        setClickableSpan(
                spannable,
                full,
                manage,
                new PlusRunnable(this, 8)
        );

        return spannable;
    }

    /**
     * Billing prices are in micros, so 4,990,000 micros is 4.99 units.
     */
    private static final double MICRO_DIVISOR =
            1_000_000d;

    /**
     * Corner radius in dp for the option cards drawn by applyCardSelection.
     */
    private static final int CORNER_DP = 14;

    public TextView termsText;

    /**
     * Size range given to shrinkTextToFit for the sheet title. If 17.5 sp still does not fit,
     * adjustLayout switches the title to two lines at 18 sp.
     */
    private static final float TITLE_HIGH_SP = 21.5f;

    private static final float TITLE_LOW_SP = 17.5f;

    /**
     * Expiry stored in seconds since the epoch. refreshUi multiplies it by 1000 before building a
     * Date.
     */
    private static final String STATE_PREFS_UNTIL =
            "until";

    /**
     * Flag that makes refreshUi show the pending-purchase message to a not-yet-subscribed user.
     */
    private static final String STATE_PREFS_PENDING =
            "pending";

    /**
     * Maps an ISO-8601 billing period to a localized "price per period" string. Both "P1M" and
     * "P4W" read as monthly, "P1W" and "P7D" as weekly, and "P1Y" and "P12M" as yearly. Any other
     * value, such as "P2M", gives the bare price. The plan itself must not be null.
     */
    public final String formatPeriodLabel(PlusPlan plan) {

        String price = plan.price;

        String period = plan.period;

        // A null string in a switch throws NullPointerException, so null is mapped to a value that
        // reaches the default case.
        if (period == null) {
            period = "";
        }

        switch (period) {

            case "P1M":
            case "P4W":
                return getString(R.string.plus_period_monthly_with_price, price);

            case "P1W":
            case "P7D":
                return getString(R.string.plus_period_weekly_with_price, price);

            case "P1Y":
            case "P12M":
                return getString(R.string.plus_period_yearly_with_price, price);

            case "P3M":
                return getString(R.string.plus_period_quarterly_with_price, price);

            case "P6M":
                return getString(R.string.plus_period_semi_annual_with_price, price);

            default:
                return price;
        }
    }

    /**
     * Measures the trial length in calendar days from now: now plus the intro period, times max(1,
     * count), then rounded. A "P1W" trial gives 7. A "P1M" trial started on 31 January gives 28 or
     * 29, because Calendar clamps to the month's last day.
     */
    public final String formatDaysRemaining(
            PlusPlan intro
    ) {

        Calendar now = Calendar.getInstance();

        // A clone is advanced so that now keeps the start time for the subtraction.
        Calendar until = (Calendar) now.clone();

        addPeriod(until, intro.period, Math.max(1, intro.periodCount));

        long millis = until.getTimeInMillis() - now.getTimeInMillis();

        // Rounding absorbs daylight-saving shifts: a week that loses an hour is 167 hours, or
        // about 6.96 days, which rounds to 7.
        int days = (int) Math.round(millis / (double) (24L * 60 * 60 * 1000));

        // At least one day, so the plural string never reads zero days.
        days = Math.max(
                1,
                days
        );

        return getResources()
                .getQuantityString(
                        R.plurals.plus_trial_days,
                        days,
                        days
                );
    }

    // Adds an ISO-8601 period such as "P1M" or "P2W" to the calendar, count times.
    public static void addPeriod(Calendar calendar, String period, int count) {

        // A null period leaves the calendar unchanged.
        if (period == null) return;

        // Each number-unit pair is applied in turn, so "P1Y2M" with count 2 adds two years and
        // then four months. Characters outside these pairs, including the leading P, are skipped.
        Matcher matcher = Pattern.compile("(\\d+)([YMWD])").matcher(period);

        while (matcher.find()) {

            // The count multiplies every component, not only the first.
            int amount = Integer.parseInt(matcher.group(1)) * count;

            switch (matcher.group(2)) {

                case "M":
                    calendar.add(Calendar.MONTH, amount);
                    break;

                case "W":
                    // Calendar has no week-of-period add that fits here, so weeks become seven
                    // days.
                    calendar.add(Calendar.DAY_OF_MONTH, amount * 7);
                    break;

                case "Y":
                    calendar.add(Calendar.YEAR, amount);
                    break;

                // Only "D" reaches this branch, because the pattern allows just Y, M, W and D.
                default:
                    calendar.add(Calendar.DAY_OF_MONTH, amount);
                    break;
            }
        }
    }

    /**
     * Runs FlexAlgorithm.wrapLocale on the incoming context before the activity attaches it.
     */
    @Override
    public final void attachBaseContext(Context base) {

        FlexAlgorithm.wrapLocale(
                base
        );

        super.attachBaseContext(
                base
        );
    }

    /**
     * Back does not call super. The activity closes only through dismissSheet's animation end
     * action, and later presses are absorbed by the dismissing flag.
     */
    @Override
    public final void onBackPressed() {

        dismissSheet();
    }

    /**
     * Sets up the whole screen in one pass: finds views, draws backgrounds in code, builds feature
     * rows and option columns, logs the open event on first creation, registers for status
     * changes, then fills state and starts the product query.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before any of the lookups below, which would otherwise return
        // null.
        setContentView(
                R.layout.activity_plus
        );

        setTitle(
                PlusStatusManager
                        .getPlusTitle(
                                this
                        )
        );

        contentLayout =
                findViewById(
                        R.id.plus_content
                );

        statusText =
                findViewById(
                        R.id.plus_status
                );

        actionButton =
                findViewById(
                        R.id.plus_action
                );

        termsText =
                findViewById(
                        R.id.plus_terms
                );

        avatarView =
                findViewById(
                        R.id.plus_modal_avatar
                );

        planLabel =
                findViewById(
                        R.id.plus_modal_label
                );

        optionsContainer =
                findViewById(
                        R.id.plus_modal_options
                );

        View sheet =
                findViewById(
                        R.id.plus_modal_sheet
                );

        // The sheet gets a card drawable built with a 24 dp radius.
        sheet.setBackground(

                new GradientCardDrawable(

                        dpToPx(
                                24
                        )
                )
        );

        // Grey drag handle on top of the sheet.
        GradientDrawable handle =
                new GradientDrawable();

        handle.setColor(
                0xFFB9BDC6
        );

        handle.setCornerRadius(
                dpToPx(
                        2
                )
        );

        findViewById(
                R.id.plus_modal_handle
        ).setBackground(
                handle
        );

        // Content draws behind the system bars. The insets listener set up below then moves the
        // footer and sheet clear of them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // From API 35 the window draws edge-to-edge and a status bar colour is not applied, so the
        // colour is only set on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM)
            StatusBarUtils.setStatusBarColor(getWindow(), 0xFF5B2F35);

        View footer =
                findViewById(
                        R.id.plus_modal_footer
                );

        // The footer's bottom padding from the layout is read before any insets arrive and is
        // given to the listener together with the footer and the sheet.
        int base = footer.getPaddingBottom();

        View root = findViewById(R.id.plus_modal_root);

        PaddingInsetsListener insetsListener = new PaddingInsetsListener(this, footer, base, sheet);

        WeakHashMap cache = ViewPropertyCache.cache;

        ViewCompat.setOnApplyWindowInsetsListener(
                root,
                insetsListener
        );

        // The sheet starts invisible. The task posted to it runs on the main queue after onCreate
        // returns, when the sheet is attached.
        sheet.setVisibility(View.INVISIBLE);

        sheet.post(
                new ViewAnimationTask(
                        sheet,
                        5
                )
        );

        // Taps on the backdrop root and on the close button get separate PlusClickListener
        // instances.
        findViewById(
                R.id.plus_modal_root
        ).setOnClickListener(
                new PlusClickListener(
                        this,
                        2
                )
        );

        findViewById(
                R.id.plus_modal_close
        ).setOnClickListener(
                new PlusClickListener(
                        this,
                        3
                )
        );

        // If the short app title is missing or blank, a fixed fallback title is used instead. The
        // result is upper-cased with the default locale.
        String appTitle = "";

        try {

            appTitle =
                    getString(
                            R.string.manifest_app_title_short
                    ).trim();

        } catch (Exception ignored) {
        }

        String st_available_bn =
                (appTitle.isEmpty() ? "Breaking News" : appTitle).toUpperCase(
                        Locale.getDefault()
                );

        SpannableString st_plus =
                new SpannableString(
                        st_available_bn +
                                " +"
                );

        // Colour and bold cover only the last character, the plus sign. For a title of "ABC +",
        // length 5, both spans cover 4 to 5.
        int length = st_plus.length();

        st_plus.setSpan(
                new ForegroundColorSpan(
                        0xFF_FF_5A_6A
                ),
                length
                        - 1,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        st_plus.setSpan(
                new StyleSpan(Typeface.BOLD),
                length
                        - 1,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        TextView st_available_bn_plus =
                findViewById(
                        R.id.plus_modal_title
                );

        st_available_bn_plus.setText(st_plus);

        // Posted so the runnable sees the title after it has been measured.
        st_available_bn_plus.post(
                new PlusViewRunnable(this, st_available_bn_plus, 0)
        );

        // Oval gradient behind the avatar. refreshUi rebuilds the same gradient, or removes it for
        // subscribers.
        GradientDrawable art = new GradientDrawable(

                GradientDrawable.Orientation.TL_BR,

                new int[]{
                        0xFF_FF_8A_3D,
                        0xFF_FF_4F_64
                }

        );

        art.setShape(
                GradientDrawable.OVAL
        );

        findViewById(
                R.id.plus_modal_art
        ).setBackground(
                art
        );

        GradientDrawable avatarBg = new GradientDrawable();

        avatarBg.setShape(
                GradientDrawable.OVAL
        );

        avatarBg.setColor(
                0xFF_F1_E7_DA
        );

        avatarView.setBackground(
                avatarBg
        );

        avatarView.setImageTintList(
                ColorStateList.valueOf(
                        0xFF_9A_7B_5F
                )
        );

        GradientDrawable ringBg = new GradientDrawable();

        ringBg.setShape(
                GradientDrawable.OVAL
        );

        ringBg.setColor(
                0xFFFF_FFFF
        );

        findViewById(
                R.id.plus_modal_badge_ring
        ).setBackground(
                ringBg
        );

        ImageView plusBadge = findViewById(R.id.plus_modal_badge);

        GradientDrawable diamond = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[]{0xFF_FF_9A_3D, 0xFF_FF_5A_4F}
        );

        diamond.setShape(GradientDrawable.OVAL);

        plusBadge.setBackground(diamond);

        plusBadge.setImageTintList(ColorStateList.valueOf(0xFFFF_FFFF));

        // Show the user's own photo in the avatar when one is available.
        try {

            User user = User.loadCurrentUser(this);

            if (user != null && user.getPhoto() != null && !user.getPhoto().isEmpty()) {

                // A real photo drops the placeholder tint and padding and uses CENTER_CROP.
                // applyCompactSizes pads only FIT_CENTER images, so the photo keeps filling the
                // circle after later resizes.
                avatarView.setImageTintList(null);

                avatarView.setPadding(0, 0, 0, 0);

                avatarView.setScaleType(
                        ImageView.ScaleType.CENTER_CROP
                );

                ((RequestBuilder) Glide.with(this).load(user.getPhoto()).circleCrop()).into(avatarView);
            }

        } catch (Exception ignored) {
        }

        // Translucent rounded panel. Clipping to the outline keeps the rows inside the rounded
        // corners.
        View featureSheet = findViewById(R.id.plus_modal_features_sheet);

        GradientDrawable featureMask = new GradientDrawable();

        featureMask.setColor(0x99_0F_14_23);

        featureMask.setCornerRadius(dpToPx(20));

        featureSheet.setBackground(featureMask);

        featureSheet.setClipToOutline(true);

        LinearLayout featureList = findViewById(R.id.plus_modal_features_list);

        // Each row is icon drawable, title string and description string, read by index 0, 1 and 2
        // in the loop.
        int[][] modalFeatureRows = {
                {
                        R.drawable.ic_bn_book, R.string.plus_feature_all_title, R.string.plus_feature_all_desc
                }, {
                        R.drawable.ic_profile, R.string.plus_feature_customize_title, R.string.plus_feature_customize_desc
                }, {
                        R.drawable.ic_bn_ai_minus, R.string.plus_feature_no_ai_title, R.string.plus_feature_no_ai_desc
                }, {
                        R.drawable.ic_bn_audio, R.string.plus_feature_audio_title, R.string.plus_feature_audio_desc
                }, {
                        R.drawable.ic_bn_translate, R.string.plus_feature_translate_title, R.string.plus_feature_translate_desc
                }, {
                        R.drawable.ic_bn_sparkle, R.string.plus_feature_earlier_title, R.string.plus_feature_earlier_desc
                }, {
                        R.drawable.ic_bn_analytics, R.string.plus_feature_analytics_title, R.string.plus_feature_analytics_desc
                },
        };

        for (int i = 0; i < modalFeatureRows.length; i++) {

            int[] item = modalFeatureRows[i];

            LinearLayout row = new LinearLayout(this);

            row.setOrientation(
                    LinearLayout.HORIZONTAL
            );

            row.setGravity(
                    Gravity.CENTER_VERTICAL
            );

            // A 36 dp rounded square holds a centred 20 dp icon.
            FrameLayout iconSquare = new FrameLayout(this);

            GradientDrawable squareBg = new GradientDrawable(

                    GradientDrawable.Orientation.TOP_BOTTOM,

                    new int[]{0xFF_F4_60_6C, 0xFF_E2_47_5A}

            );

            squareBg.setCornerRadius(
                    dpToPx(9)
            );

            iconSquare.setBackground(
                    squareBg
            );

            ImageView glyph = new ImageView(this);

            glyph.setImageResource(
                    item[0]
            );

            glyph.setImageTintList(
                    ColorStateList.valueOf(
                            0xFFFF_FFFF
                    )
            );

            // The icon is decorative only.
            glyph.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            iconSquare.addView(
                    glyph,
                    new FrameLayout.LayoutParams(
                            dpToPx(20),
                            dpToPx(20),
                            Gravity.CENTER
                    )
            );

            row.addView(
                    iconSquare,
                    new LinearLayout.LayoutParams(
                            dpToPx(36),
                            dpToPx(36)
                    )
            );

            LinearLayout texts = new LinearLayout(this);

            texts.setOrientation(
                    LinearLayout.VERTICAL
            );

            // Zero width with weight 1 lets the text column take all width left after the icon and
            // the 15 dp gap, so long descriptions wrap instead of pushing the row wider.
            LinearLayout.LayoutParams textsLp =
                    new LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1
                    );

            textsLp.setMarginStart(
                    dpToPx(15)
            );

            row.addView(
                    texts,
                    textsLp
            );

            TextView title = createTextView(getString(item[1]), 16.5f, true, 0xFF_FF_FF_FF);

            texts.addView(
                    title
            );

            TextView desc = createTextView(getString(item[2]), 12f, false, 0xFF_B4_B8_C2);

            desc.setPadding(0, dpToPx(1), 0, 0);

            texts.addView(
                    desc
            );

            LinearLayout.LayoutParams rowLp =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

            // Only rows after the first get the 20 dp gap. adjustLayout's two-row reserve is taken
            // from the real positions of the first two rows and so includes this gap.
            if (
                    i > 0
            ) {

                rowLp.topMargin =
                        dpToPx(
                                20
                        );
            }

            featureList.addView(
                    row,
                    rowLp
            );
        }

        NestedScrollView modalScroll =
                findViewById(
                        R.id.plus_modal_scroll
                );

        View scrollHint =
                findViewById(
                        R.id.plus_modal_scroll_hint
                );

        // Posted so the task receives the list and scroll view after layout.
        featureList.post(
                new TaskRunnable(
                        this,
                        featureList,
                        modalScroll,
                        20
                )
        );

        scrollHint.setOnClickListener(
                new ClickListener2(
                        21,
                        this,
                        modalScroll
                )
        );

        // The scroll hint reacts to scrolling through this listener and can also be tapped to
        // scroll.
        modalScroll.setOnScrollChangeListener(
                new CallbackDispatcher2(scrollHint, 22)
        );

        GradientDrawable exploreMask =
                new GradientDrawable();

        exploreMask.setColor(
                0x99_0F_14_23
        );

        exploreMask.setCornerRadius(
                dpToPx(
                        20
                )
        );

        findViewById(
                R.id.plus_modal_explore_sheet
        ).setBackground(
                exploreMask
        );

        // Clears any children from the layout file so only the options built here remain, in this
        // order.
        optionsContainer.removeAllViews();

        // The empty tag always comes first as the default option, followed by the first six
        // entries of PlusStatusManager.badgeNames. That array must hold at least six names or the
        // loop throws.
        List<String> allOptions =
                new ArrayList<>();

        allOptions.add(
                ""
        );

        String[] badgeNames =
                PlusStatusManager.badgeNames;

        for (
                int i = 0;
                i < 6;
                i++
        ) {

            allOptions.add(
                    badgeNames[i]
            );
        }

        for (
                String tag :
                allOptions
        ) {

            LinearLayout column =
                    new LinearLayout(this);

            column.setOrientation(
                    LinearLayout.VERTICAL
            );

            column.setGravity(
                    Gravity.CENTER_HORIZONTAL
            );

            column.setPadding(
                    dpToPx(4),
                    dpToPx(6),
                    dpToPx(4),
                    dpToPx(6)
            );

            FrameLayout preview =
                    new FrameLayout(this);

            ImageView avatar = new ImageView(this);

            avatar.setScaleType(
                    ImageView.ScaleType.FIT_CENTER
            );

            // The default option shows a tinted placeholder with 14 dp padding. Other tags show
            // their own icon with 3 dp padding.
            if (
                    tag.isEmpty()
            ) {

                avatar.setImageResource(
                        R.drawable.avatar
                );

                avatar.setImageTintList(
                        ColorStateList.valueOf(
                                0xFF_9A_A0_AC
                        )
                );

                avatar.setPadding(
                        dpToPx(14),
                        dpToPx(14),
                        dpToPx(14),
                        dpToPx(14)
                );

            } else {

                avatar.setImageResource(
                        AdViewBinder.iconRes(
                                tag
                        )
                );

                avatar.setPadding(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));

            }

            // A fixed 56 dp preview over a 72 dp-wide label of at most two lines gives every
            // column the same footprint in the flexbox.
            preview.addView(
                    avatar,
                    new FrameLayout.LayoutParams(
                            dpToPx(
                                    56
                            ),
                            dpToPx(
                                    56
                            )
                    )
            );

            column.addView(
                    preview,
                    new LinearLayout.LayoutParams(
                            dpToPx(
                                    56
                            ),
                            dpToPx(
                                    56
                            )
                    )
            );

            TextView label = createTextView(AdViewBinder.label(this, tag), 13, false, 0xFF_E6_E6_EA);

            label.setGravity(
                    Gravity.CENTER_HORIZONTAL
            );

            label.setMaxLines(
                    2
            );

            label.setPadding(
                    0,
                    dpToPx(
                            4
                    ),
                    0,
                    0
            );

            column.addView(
                    label,
                    new LinearLayout.LayoutParams(
                            dpToPx(
                                    72
                            ),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            );

            // The tag is the string selectOption compares against, and the preview frame must stay
            // the column's first child for the selection ring to be drawn on it.
            column.setTag(
                    tag
            );

            column.setContentDescription(AdViewBinder.label(this, tag));

            column.setOnClickListener(
                    new ClickListener2(
                            22,
                            this,
                            tag
                    )
            );

            optionsContainer.addView(
                    column
            );
        }

        actionButton.setOnClickListener(
                new PlusClickListener(
                        this,
                        0
                )
        );

        // The open event is logged only on a fresh start, not when the activity is recreated from
        // saved state.
        if (
                savedInstanceState == null
        ) {

            // Where the user opened the screen from, for the funnel event.
            String from = "other";

            try {

                String extra = getIntent().getStringExtra(FROM_EXTRA);

                // A missing or empty extra is reported as "other".
                if (extra != null && !extra.isEmpty()) from = extra;

            } catch (
                    Exception
                            ignored
            ) {
            }

            try {

                Context applicationContext = getApplicationContext();

                // Logging runs on a shared executor with the application context, and any failure
                // is swallowed so it cannot break the screen.
                BackgroundTask4.executor.execute(
                        new EventLogTask(
                                0,
                                applicationContext,
                                from,
                                ACTION_OPEN
                        )
                );

            } catch (
                    Exception
                            ignored
            ) {
            }
        }

        if (
                refreshListener
                        !=
                        null
        ) {

            // The contains check prevents a second registration of the same listener. The list's
            // copy-on-write type allows adding and removing while it is being iterated elsewhere.
            CopyOnWriteArrayList
                    listeners =
                    PlusStatusManager
                            .listeners;

            if (
                    !listeners
                            .contains(
                                    refreshListener
                            )
            ) {

                listeners.add(
                        refreshListener
                );
            }
        }

        // refreshUi first lays out the stored subscription state. loadProducts then shows the
        // loading state and starts the product query, and the billing refresh follows.
        refreshUi();

        loadProducts();

        BillingManager.getInstance(
                this
        ).refresh(
                false,
                null
        );

        // Coming from the profile decorations: scroll to the decoration block.
        if ("profile_deco".equals(getIntent().getStringExtra(FROM_EXTRA))) {

            // The page scroll to the decoration block is posted with a 400 ms delay.
            NestedScrollView scroll = findViewById(R.id.plus_modal_page_scroll);

            View explore = findViewById(R.id.plus_modal_explore_sheet);

            scroll.postDelayed(
                    new TaskRunnable(
                            this,
                            scroll,
                            explore,
                            21
                    ),
                    400L
            );
        }
    }

    /**
     * Removes the listener that holds this activity, so later status changes no longer reach it.
     */
    @Override
    public final void onDestroy() {

        PlusStatusManager
                .listeners
                .remove(
                        refreshListener
                );

        super.onDestroy();
    }

    /**
     * Sets five header images to full or compact square sizes in dp. The avatar frame shrinks from
     * 88 dp to 64 dp, the 24 dp that adjustLayout subtracts from its overflow estimate after
     * compacting.
     */
    public final void
    applyCompactSizes(
            boolean compact
    ) {

        setSquareSize(
                findViewById(
                        R.id.plus_modal_avatar_frame
                ),
                compact ? 64 : 88
        );

        setSquareSize(
                findViewById(
                        R.id.plus_modal_art
                ),
                compact ? 62 : 84
        );

        setSquareSize(
                avatarView,
                compact ? 57 : 78
        );

        setSquareSize(
                findViewById(
                        R.id.plus_modal_badge_ring
                ),
                compact ? 22 : 27
        );

        setSquareSize(
                findViewById(
                        R.id.plus_modal_badge
                ),
                compact ? 19 : 23
        );

        // Only the placeholder icon gets inner padding; a loaded photo fills the circle.
        int avatarPadding =
                avatarView.getScaleType()
                        == ImageView.ScaleType.FIT_CENTER
                        ? dpToPx(
                        compact
                                ? 12
                                : 17
                )
                        : 0;

        // A square padding is applied on every call, so switching back from compact also restores
        // the larger placeholder padding.
        avatarView.setPadding(
                avatarPadding,
                avatarPadding,
                avatarPadding,
                avatarPadding
        );
    }

    /**
     * Adds a link span over the first occurrence of linkText, and does nothing when it is absent.
     * In "Read A and B", the link "B" spans index 11 to 12.
     */
    public static void
    setClickableSpan(
            SpannableString spannable,
            String fullText,
            String linkText,
            Runnable action
    ) {

        int start =
                fullText.indexOf(
                        linkText
                );

        if (
                start < 0
        ) return;

        spannable.setSpan(
                new
                        PlusLinkSpan(
                        action
                ),
                start,
                start
                        +
                        linkText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    /**
     * Formats micros as a currency amount in the default locale. An unknown or null currency code
     * makes Currency.getInstance throw, and the caught exception switches to the plain template
     * with a dot decimal separator.
     */
    public static String formatPrice(String code, long micros) {

        try {

            NumberFormat format = NumberFormat.getCurrencyInstance();

            format.setCurrency(Currency.getInstance(code));

            return format.format(micros / MICRO_DIVISOR);

        } catch (Exception e) {

            return String.format(Locale.ROOT, CURRENCY_FALLBACK_TEMPLATE, micros / MICRO_DIVISOR, code);

        }

    }

    /**
     * Fits the sheet into the root height. Overflow is the handle container plus the measured
     * header and footer minus the room below the sheet's top margin. The scroll area is shrunk but
     * kept to about two feature rows, then the header images are compacted, then the scroll area
     * may drop to one row. Example: room 1600 px, handle 40, header 900, footer 800 give overflow
     * 140; with a 600 px scroll area and a 300 px reserve it shrinks to 460 and stops there. Any
     * exception leaves the layout as it was.
     */
    public static void adjustLayout(PlusActivity activity) {

        try {

            View root = activity.findViewById(R.id.plus_modal_root);

            View sheet = activity.findViewById(R.id.plus_modal_sheet);

            View header = activity.findViewById(R.id.plus_modal_header);

            View footer = activity.findViewById(R.id.plus_modal_footer);

            View handleParent = (View) activity.findViewById(R.id.plus_modal_handle).getParent();

            NestedScrollView scroll = activity.findViewById(R.id.plus_modal_scroll);

            LinearLayout featureList = activity.findViewById(R.id.plus_modal_features_list);

            // Before the first layout, sizes are zero and nothing is adjusted.
            if (root.getHeight() <= 0 || sheet.getWidth() <= 0) return;

            // Shrink the titles to one line, falling back to two lines at a fixed size.

            TextView titleText = activity.findViewById(R.id.plus_modal_title_text);

            // The title is fitted only once it has a width.
            if (titleText.getWidth() > 0 && !shrinkTextToFit(titleText, TITLE_HIGH_SP, TITLE_LOW_SP)) {

                titleText.setMaxLines(2);

                titleText.setTextSize(

                        TypedValue.COMPLEX_UNIT_SP,

                        18f

                );

            }

            // The action button follows the same rule with its own range: 19 to 14 sp on one line,
            // else two lines at 16 sp.
            if (activity.actionButton.getWidth() > 0 && !shrinkTextToFit(activity.actionButton, 19f, 14f)) {

                activity.actionButton.setMaxLines(2);

                activity.actionButton.setTextSize(

                        TypedValue.COMPLEX_UNIT_SP,

                        16f

                );

            }

            // A fixed height is written first so the later steps start from it.
            if (activity.fixedScrollHeight > 0) {

                ViewGroup.LayoutParams scrollLp =

                        scroll.getLayoutParams();

                if (scrollLp.height != activity.fixedScrollHeight) {

                    scrollLp.height = activity.fixedScrollHeight;

                    scroll.setLayoutParams(scrollLp);

                }

            }

            // Full sizes are restored before measuring, so a compact state left by an earlier pass
            // does not hide real overflow.
            activity.applyCompactSizes(
                    false
            );

            // Exact sheet width and unspecified height give the header and footer their natural
            // heights at this width.
            int width = View.MeasureSpec.makeMeasureSpec(sheet.getWidth(), View.MeasureSpec.EXACTLY);

            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            header.measure(

                    width,

                    height

            );

            footer.measure(

                    width,

                    height

            );

            // Layout heights of MATCH_PARENT (-1) or WRAP_CONTENT (-2) are not pixel sizes, so the
            // laid-out height is used instead.
            int capacity = handleParent.getLayoutParams().height > 0 ? handleParent.getLayoutParams().height : handleParent.getHeight();

            // The cast requires the sheet's parent to be a FrameLayout. Otherwise the exception is
            // caught and nothing changes.
            int anchor = root.getHeight() - ((FrameLayout.LayoutParams) sheet.getLayoutParams()).topMargin;

            int overflow = capacity + header.getMeasuredHeight() + footer.getMeasuredHeight() - anchor;

            int stretch = activity.fixedScrollHeight > 0 ? activity.fixedScrollHeight : scroll.getHeight();

            if (overflow > 0) {

                // First shrink the scroll area, keeping at least two feature rows visible.

                int reserve = featureList.getChildCount() >= 2 ? featureList.getPaddingTop() + featureList.getChildAt(1).getBottom() - featureList.getChildAt(0).getTop() + activity.dpToPx(6) : activity.dpToPx(96);

                // Clamped at zero, so a scroll area already below the reserve is never enlarged.
                int shrink = Math.max(0, Math.min(overflow, stretch - reserve));

                stretch -= shrink;

                overflow -= shrink;

            }

            if (overflow > 0) {

                activity.applyCompactSizes(
                        true
                );

                // A fixed estimate of what compacting saves, with no remeasure. At density 3 it
                // removes 72 px of overflow.
                overflow -= activity.dpToPx(24);

            }

            if (overflow > 0 && featureList.getChildCount() >= 1) {

                // Last resort: keep only a single feature row visible.

                int single = featureList.getPaddingTop() + featureList.getChildAt(0).getHeight() + activity.dpToPx(8);

                // floor is what remains after keeping one row plus 8 dp. It may be negative, and
                // the max with zero then leaves the height alone.
                int floor = stretch - single;

                stretch -= Math.max(0,

                        Math.min(overflow, floor));

            }

            ViewGroup.LayoutParams scrollLp = scroll.getLayoutParams();

            // Layout params are set only on a change, which avoids a needless layout request.
            if (scrollLp.height != stretch) {

                scrollLp.height = stretch;

                scroll.setLayoutParams(scrollLp);

            }

            sheet.requestLayout();

        } catch (Exception ignored) {

        }

    }

    /**
     * Rebuilds the gradient and ripple on every call; the ripple has no mask of its own. A
     * disabled button is drawn at 45% opacity. The runnable is posted so it sees the new text
     * after layout.
     */
    public final void updateActionButton(String text, boolean enabled) {

        GradientDrawable primary = new GradientDrawable(

                GradientDrawable.Orientation.LEFT_RIGHT,

                new int[]{
                        0xFF_FF_6B_6B,
                        0xFF_FF_3F_6C
                }

        );

        primary.setCornerRadius(

                dpToPx(13)

        );

        actionButton.setBackground(

                new RippleDrawable(

                        ColorStateList.valueOf(0x40_FF_FF_FF),

                        primary,

                        null

                )

        );

        actionButton.setEnabled(enabled);

        actionButton.setAlpha(enabled ? 1f : 0.45f);

        actionButton.setText(text);

        actionButton.setMaxLines(2);

        actionButton.post(
                new
                        PlusRunnable(
                        this,
                        1
                )
        );
    }

    /**
     * Shows one of two states. Subscribers get the active title, an end date or a login hint, the
     * explore panel and the manage button. Others get the trial title, an optional pending note,
     * the art gradient, the purchase content and a product-based button. It finishes by selecting
     * the decoration option and rebuilding the link text.
     */
    public final void

    refreshUi() {

        boolean active = PlusStatusManager.isPlusActive(this);

        String badge = PlusStatusManager.getPlusTitle(this);

        // The non-subscriber title includes the badge title from PlusStatusManager.
        String title = active ? getString(R.string.plus_modal_title_active) : getString(R.string.plus_modal_title_trial, badge);

        TextView titleText = findViewById(R.id.plus_modal_title_text);

        titleText.setText(title);

        titleText.post(

                new PlusViewRunnable(

                        this,

                        titleText,

                        1

                )

        );

        TextView st_end_period_bn =
                findViewById(
                        R.id.plus_modal_end_period
                );

        String end = "";

        if (active) {

            long expiresAt = 0;

            try {

                // A read failure counts as no expiry and hides the end date.
                expiresAt = getApplicationContext().getSharedPreferences(STATE_PREFS_NAME, Context.MODE_PRIVATE).getLong(STATE_PREFS_UNTIL, 0);

            } catch (
                    Exception ignored
            ) {
            }

            if (expiresAt > 0) {

                try {

                    // The stored value is in seconds: 86,400 becomes 86,400,000 ms, one day after
                    // the epoch. A formatting failure clears the text instead of showing a partial
                    // string.
                    end = getString(
                            R.string.plus_modal_until,
                            DateFormat.getDateInstance(DateFormat.LONG)
                                    .format(
                                            new Date(expiresAt * 1000L)
                                    )
                    );

                } catch (Exception ignored) {
                    end = "";
                }
            }

            // Without a signed-in user, ask to log in instead of showing the end date.
            if (
                    User.loadCurrentUser(
                            this
                    )
                            ==
                            null
            ) end = getString(R.string.plus_modal_login_hint);

            st_end_period_bn.setText(
                    end
            );

            // An empty end text removes the line from the layout rather than leaving a blank gap.
            st_end_period_bn.setVisibility(
                    end.isEmpty()
                            ?
                            View.GONE
                            :
                            View.VISIBLE
            );

        } else {

            boolean pending = false;

            try {

                // The pending flag is only read for users who are not subscribed.
                pending = getApplicationContext().getSharedPreferences(STATE_PREFS_NAME, Context.MODE_PRIVATE).getBoolean(STATE_PREFS_PENDING, false);

            } catch (
                    Exception ignored
            ) {
            }

            if (pending) {

                st_end_period_bn.setText(
                        R.string.plus_modal_pending
                );

                st_end_period_bn.setVisibility(View.VISIBLE);

            } else {

                st_end_period_bn.setVisibility(
                        View.GONE
                );

            }

        }

        View artBg = findViewById(

                R.id.plus_modal_art

        );

        // A null background removes the art gradient for subscribers. Everyone else gets a new
        // oval, since the old drawable may have been cleared earlier.
        GradientDrawable art = active

                ? null

                : new
                GradientDrawable(

                GradientDrawable.Orientation.TL_BR,

                new int[]{
                        0xFF_FF_8A_3D,
                        0xFF_FF_4F_64
                }

        );

        // The shape is set only when a drawable exists; for subscribers art is null.
        if (
                !active
        ) {

            art.setShape(

                    GradientDrawable.OVAL

            );
        }

        artBg.setBackground(

                art

        );

        findViewById(

                R.id.plus_modal_badge_ring

        ).setVisibility(

                active

                        ? View.GONE

                        : View.VISIBLE

        );

        findViewById(
                R.id.plus_modal_explore_sheet
        ).setVisibility(

                active

                        ? View.VISIBLE

                        : View.GONE

        );

        contentLayout.setVisibility(

                active

                        ?
                        View.GONE

                        :
                        View.VISIBLE

        );

        // Subscribers always get an enabled manage button. Without a chosen product, a
        // non-subscriber's button keeps the disabled loading state set by loadProducts.
        if (active) {

            statusText.setVisibility(
                    View.GONE
            );

            updateActionButton(getString(R.string.plus_modal_manage), true);

        } else {

            PlusPage product =
                    selectedProduct;

            if (
                    product
                            !=
                            null
            ) {

                updateActionButton(

                        describeProduct(
                                product
                        ),

                        true
                );
            }
        }

        // Subscribers see their stored decoration selected; everyone else sees the default empty
        // option.
        selectOption(

                active

                        ?
                        PlusStatusManager
                                .getDecoration(
                                        this
                                )

                        :
                        ""
        );

        setupLinkText();
    }

    /**
     * Restyles a row's child tagged "card" as selected, with a dark fill and a border, or
     * unselected, with a translucent fill. The row must contain such a child, or the background
     * call hits null.
     */
    public final void
    applyCardSelection(
            View row,
            boolean selected
    ) {

        View card =
                row.findViewWithTag(
                        "card"
                );

        GradientDrawable background =
                new GradientDrawable();

        background.setCornerRadius(dpToPx(CORNER_DP));

        if (
                selected
        ) {

            background
                    .setColor(

                            0xFF_0B_12_22

                    );

            // Stroke width is round(dp(1) × 1.5). At density 2 that is 3 px.
            background
                    .setStroke(

                            Math.round(

                                    dpToPx(
                                            1
                                    )
                                            *
                                            CARD_BORDER_WIDTH

                            ),

                            0xFF_FF_5C_7C

                    );

        } else {

            background.setColor(0xB3_14_19_26);

        }

        card.setBackground(
                background
        );

        row.setSelected(
                selected
        );
    }

    /**
     * Stores the tag, with null as "", and shows it on the avatar only for subscribers. It then
     * redraws every option's preview ring, 3 dp and accented when selected and 1 dp and faint
     * otherwise, and updates the label. A tag that matches no column leaves every ring unselected
     * but still sets the label.
     */
    public final void
    selectOption(
            String tag
    ) {

        selectedTag = tag != null ? tag : "";

        boolean active =
                PlusStatusManager
                        .isPlusActive(
                                this
                        );

        AdViewBinder.bind(avatarView, active ? selectedTag : "");

        for (
                int i = 0;
                i
                        <
                        optionsContainer.getChildCount();
                i++
        ) {

            View column =
                    optionsContainer
                            .getChildAt(
                                    i
                            );

            // The selected string is compared with the column tag, so a column whose tag is not an
            // equal String is never shown as selected.
            boolean selected =
                    selectedTag.equals(
                            column.getTag()
                    );

            GradientDrawable background =
                    new GradientDrawable();

            background.setShape(
                    GradientDrawable.OVAL
            );

            background.setColor(

                    0x33_FF_FF_FF

            );

            background.setStroke(

                    dpToPx(
                            selected
                                    ?
                                    3
                                    :
                                    1
                    ),

                    selected
                            ?
                            0xFF_FF_5A_6A
                            :
                            0x55_FF_FF_FF

            );

            View preview =
                    ((LinearLayout)
                            column)
                            .getChildAt(
                                    0
                            );

            preview.setBackground(
                    background
            );
        }

        planLabel.setText(

                AdViewBinder.label(this, selectedTag)

        );
    }

    /**
     * Sets both layout dimensions to the same pixel size. An unchanged size returns early to avoid
     * a layout request. The view must already have layout params.
     */
    public final void
    setSquareSize(
            View target,
            int dp
    ) {

        ViewGroup.LayoutParams params =
                target.getLayoutParams();

        int size =
                dpToPx(
                        dp
                );

        if (
                params.width
                        ==
                        size
                        &&
                        params.height
                                ==
                                size
        ) {

            return;
        }

        params.width = size;
        params.height = size;

        target.setLayoutParams(
                params
        );
    }

    /**
     * Builds a plain label at the given sp size and colour, bold only when asked.
     */
    public final TextView
    createTextView(
            String text,
            float sp,
            boolean bold,
            int color
    ) {

        TextView view =
                new TextView(this);

        view.setText(
                text
        );

        view.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                sp
        );

        view.setTextColor(
                color
        );

        if (
                bold
        ) {

            // Bold is applied over the current typeface, so its family is kept.
            view.setTypeface(

                    view.getTypeface(),

                    Typeface.BOLD

            );
        }

        return view;
    }

    /**
     * Replaces the terms line with a short prefix followed by one consent link. It returns early
     * when the layout has no terms view.
     */
    public final void
    setupLinkText() {

        if (
                termsText
                        ==
                        null
        ) return;

        String consent = getString(R.string.plus_modal_terms_link_consent);

        String full = getString(R.string.plus_modal_terms_link_prefix) + " " + consent;

        SpannableString spannable =
                new SpannableString(
                        full
                );

        setClickableSpan(
                spannable,
                full,
                consent,
                new PlusRunnable(
                        this,
                        3
                )
        );

        termsText.setText(
                spannable
        );

        // Without a link movement method the clickable span would not receive taps.
        termsText.setMovementMethod(
                LinkMovementMethod.getInstance()
        );

        // A zero highlight colour is fully transparent, so tapping the link does not paint a
        // selection box.
        termsText.setHighlightColor(
                0
        );
    }

    /**
     * Shows the loading line to non-subscribers and puts their button into a disabled loading
     * state. It then asks BillingManager for products, whose result arrives through a callback
     * holding this activity.
     */
    public final void
    loadProducts() {

        statusText.setText(
                R.string.plus_loading
        );

        statusText.setVisibility(
                PlusStatusManager
                        .isPlusActive(
                                this
                        )
                        ?
                        View.GONE
                        :
                        View.VISIBLE
        );

        if (
                !PlusStatusManager
                        .isPlusActive(
                                this
                        )
        ) {

            updateActionButton(getString(R.string.plus_modal_action_loading), false);
        }

        BillingManager
                .getInstance(
                        this
                )
                .queryProducts(
                        new
                                PlusProductCallback(
                                this
                        )
                );
    }

    /**
     * Opens the address in another app. A missing handler or bad URI is swallowed and nothing
     * happens.
     */
    public final void openUrl(String url) {

        try {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        } catch (
                Exception ignored
        ) {
        }
    }

    /**
     * Swallows only the IllegalArgumentException whose message mentions an unregistered service;
     * any other one is rethrown. String.valueOf turns a null message into "null", so the check
     * cannot throw.
     */
    @Override
    public final void unbindService(ServiceConnection conn) {

        try {

            super.unbindService(conn);

        } catch (IllegalArgumentException e) {

            // Unbinding a service that was never registered is ignored.

            String message = String.valueOf(e.getMessage());

            if (!message.contains("Service not registered")) throw e;

        }

    }

    /**
     * Slides the sheet down by its own height over 220 ms with an accelerating curve. The end
     * action runs after the animation, and the flag makes later calls no-ops.
     */
    public final void dismissSheet() {

        if (dismissing) return;

        dismissing = true;

        View sheet = findViewById(R.id.plus_modal_sheet);

        sheet.animate().translationY(sheet.getHeight()).setDuration(220).setInterpolator(new AccelerateInterpolator()).withEndAction(new PlusRunnable(this, 9)).start();

    }

}

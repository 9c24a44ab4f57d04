/*
 * Takes the store's answer to the product query and picks the product with id "plus". It keeps one
 * PlusPage per base plan and hands product and plans to the UI thread. There, show either stores
 * the product and chosen plan on the PlusActivity and draws the plan cards, or schedules another
 * loadProducts after 2 s while pendingCount is below 2. After the retries run out, show sets a
 * tap-to-retry status unless Plus is already active. pendingCount on the activity carries the
 * retry count across answers and is reset on success.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.example.hmo.bns.R;
import com.example.hmo.bns.plus.PlusActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the store to the Plus screen's product query. The "plus" subscription goes to the
 * screen with one plan per base plan (its free-trial offer when the store offers one to this user);
 * the monthly plan is selected first, else the yearly, else the first. With several plans, each
 * gets a card to choose it. Without a plan the query is tried twice more, then the status line
 * asks for a tap to try again.
 */
public final class PlusProductCallback implements ProductDetailsResponseListener {
    public final PlusActivity activity;

    public PlusProductCallback(PlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List<ProductDetails> list) {
        ProductDetails product = null;
        // A failed response or a null list leaves product null, which show treats as having no
        // plans.
        if (result != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (ProductDetails details : list) {
                if ("plus".equals(details.getProductId())) {
                    product = details;
                    break;
                }
            }
        }
        final ProductDetails found = product;
        // Plans are built here. show runs on the UI thread because it touches views.
        final ArrayList<PlusPage> plans = product != null ? listPlans(product) : new ArrayList<>();
        activity.runOnUiThread(() -> show(found, plans));
    }

    public static ArrayList<PlusPage> listPlans(ProductDetails product) {
        ArrayList<PlusPage> plans = new ArrayList<>();
        List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
        if (offers == null) return plans;
        for (ProductDetails.SubscriptionOfferDetails details : offers) {
            PlusPage page = new PlusPage(details);
            // An offer for which BillingManager.findPlan finds no plan is skipped and never
            // reaches the screen.
            if (BillingManager.findPlan(page) == null) continue;
            // same ends as the index of the kept page with this base plan id, or -1 when there is
            // none yet.
            int same = -1;
            for (int i = 0; i < plans.size(); i++) {
                if (TextUtils.equals(plans.get(i).productId, page.productId)) same = i;
            }
            // The store lists only the offers this user may take, so a free trial listed here is
            // one the user can have.
            if (same < 0) {
                // Only one page is kept per base plan id: the first offer seen. A later offer
                // replaces it only when the later one has a free trial and the kept one has none.
                // Example: monthly offers A (no trial), B (trial), C (trial) in that order keep B.
                plans.add(page);
            } else if (hasFreeTrial(page) && !hasFreeTrial(plans.get(same))) {
                plans.set(same, page);
            }
        }
        return plans;
    }

    /**
     * Monthly wins, then yearly, then the first plan in the list. The result is null only for an
     * empty list.
     */
    public static PlusPage choosePlan(List<PlusPage> plans) {
        for (PlusPage page : plans) {
            if (PlusActivity.isMonthlyPlan(page)) return page;
        }
        for (PlusPage page : plans) {
            if (PlusActivity.isYearlyPlan(page, BillingManager.findPlan(page))) return page;
        }
        return plans.isEmpty() ? null : plans.get(0);
    }

    public static boolean hasFreeTrial(PlusPage page) {
        PlusPlan intro = BillingManager.findIntroPlan(page);
        // Only an intro phase priced at exactly 0 micros counts as a free trial; a discounted
        // intro does not.
        return intro != null && intro.priceMicros == 0L;
    }

    public final void show(ProductDetails product, ArrayList<PlusPage> plans) {
        // The answer can come after the screen has closed; nothing is drawn then.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        PlusPage chosen = choosePlan(plans);
        if (product != null && chosen != null) {
            activity.subscriptionStore = product;
            activity.selectedProduct = chosen;
            // Success resets the count, so a later failed load gets its two retries again.
            activity.pendingCount = 0;
            activity.statusText.setVisibility(View.GONE);
            showPlans(plans, chosen);
            activity.refreshUi();
            return;
        }
        // pendingCount goes 0 to 1 to 2 over two retries. The third answer without plans falls
        // through to the failure text.
        if (activity.pendingCount < 2) {
            activity.pendingCount++;
            activity.statusText.postDelayed(() -> {
                // The screen may close during the 2 s delay, so isFinishing is checked again
                // before reloading.
                if (!activity.isFinishing()) activity.loadProducts();
            }, 2000L);
            return;
        }
        // An active subscriber is not shown the failure text.
        if (PlusStatusManager.isPlusActive(activity)) return;
        activity.statusText.setText(R.string.plus_load_failed);
        // From now on a tap on the status line runs PlusClickListener kind 1.
        activity.statusText.setOnClickListener(new PlusClickListener(activity, 1));
        activity.updateActionButton(activity.getString(R.string.plus_modal_unavailable), false);
    }

    /** One card per plan; a tap on a card selects its plan (FollowClickListener kind 2). */
    public final void showPlans(ArrayList<PlusPage> plans, PlusPage chosen) {
        LinearLayout container = activity.findViewById(R.id.plus_modal_plans);
        container.removeAllViews();
        // The container is cleared first so old cards never remain. A single plan leaves nothing
        // to choose, so the container is hidden.
        if (plans.size() < 2) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        ArrayList<View> rows = new ArrayList<>();
        for (PlusPage page : plans) {
            PlusPlan plan = BillingManager.findPlan(page);
            LinearLayout row = new LinearLayout(activity);
            row.setPadding(0, activity.dpToPx(4), 0, activity.dpToPx(4));
            LinearLayout card = new LinearLayout(activity);
            card.setTag("card");
            card.setOrientation(LinearLayout.VERTICAL);
            card.setPadding(activity.dpToPx(16), activity.dpToPx(12), activity.dpToPx(16), activity.dpToPx(12));
            card.addView(activity.createTextView(activity.formatPeriodLabel(plan), 16f, true, 0xFF_FF_FF_FF));
            PlusPlan intro = BillingManager.findIntroPlan(page);
            if (intro != null && intro.priceMicros == 0L) {
                card.addView(activity.createTextView(activity.getString(R.string.plus_plan_trial, activity.formatDaysRemaining(intro)), 12f, false, 0xFF_B4_B8_C2));
            }
            // The per-month figure uses integer division: 35990000 micros a year shows 2999166
            // micros a month.
            if (PlusActivity.isYearlyPlan(page, plan) && plan.priceMicros > 0) {
                // A yearly plan also shows what it comes to per month.
                card.addView(activity.createTextView(activity.getString(R.string.plus_plan_per_month,
                        PlusActivity.formatPrice(plan.currencyCode, plan.priceMicros / 12)), 12f, false, 0xFF_B4_B8_C2));
            }
            row.addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rows.add(row);
        }
        // Listeners are set only after every row exists, because each listener receives the whole
        // rows list. rows and plans share indexes.
        for (int i = 0; i < rows.size(); i++) {
            View row = rows.get(i);
            row.setOnClickListener(new FollowClickListener(activity, plans.get(i), rows, 2));
            // chosen is compared by identity, which works because it was taken from this same
            // list.
            activity.applyCardSelection(row, plans.get(i) == chosen);
        }
    }
}

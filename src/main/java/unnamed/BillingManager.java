package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Plus subscription through Google Play Billing, once per process: the products on sale, the
 * purchases the account holds (checked by the server, acknowledged to Play) and the state of a
 * purchase in progress.
 */
public final class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "BNPlus";
    private static BillingManager instance;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BillingClient client;
    /** The offer of the purchase flow the user started (set by the buy button). */
    public Object pendingOffer;

    private final ArrayList<Runnable> waiting = new ArrayList<>();
    private boolean connecting;
    /** The answer of the last failed connection to Play, passed on to the callers that waited. */
    private BillingResult setupResult;

    private BillingManager(Context context) {
        this.context = context.getApplicationContext();
        this.client = BillingClient.newBuilder(this.context)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    public static synchronized BillingManager getInstance(Context context) {
        if (instance == null) {
            instance = new BillingManager(context);
        }
        return instance;
    }

    /** Runs the request once the client is connected to Play (connecting it first if needed). */
    public void executeRequest(Runnable request, Runnable onFailure) {
        if (client.isReady()) {
            request.run();
            return;
        }
        synchronized (waiting) {
            waiting.add(request);
            if (connecting) return;
            connecting = true;
        }
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                ArrayList<Runnable> pending;
                synchronized (waiting) {
                    connecting = false;
                    pending = new ArrayList<>(waiting);
                    waiting.clear();
                }
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (Runnable r : pending) r.run();
                } else {
                    Log.w(TAG, "billing setup failed: " + result.getResponseCode());
                    setupResult = result;
                    if (onFailure != null) handler.post(onFailure);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                synchronized (waiting) {
                    connecting = false;
                }
            }
        });
    }

    /** Checks the subscriptions the account holds; restore marks a check of earlier purchases. */
    public void refresh(boolean restore, Runnable done) {
        executeRequest(() -> client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (result, purchases) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        handlePurchases(purchases, restore);
                    }
                    if (done != null) handler.post(done);
                }), done);
    }

    /** The Plus subscription ("plus") with its base plans and offers. */
    public void queryProducts(ProductDetailsResponseListener listener) {
        List<QueryProductDetailsParams.Product> products = Arrays.asList(
                QueryProductDetailsParams.Product.newBuilder().setProductId("plus").setProductType(BillingClient.ProductType.SUBS).build());
        executeRequest(() -> client.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(), listener),
                () -> listener.onProductDetailsResponse(setupResult, new ArrayList<>()));
    }

    /**
     * The purchases Play reported; without them (the item is already owned) the account's
     * purchases are checked again as a restore.
     */
    public void applyPurchaseState(boolean restore, List<Purchase> purchases) {
        if (purchases == null) {
            refresh(restore, null);
        } else {
            handlePurchases(purchases, restore);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int code = result.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            applyPurchaseState(false, purchases);
        } else if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            applyPurchaseState(true, null);
        } else {
            PlusStatusManager.setPending(context, false);
        }
        pendingOffer = null;
    }

    private void handlePurchases(List<Purchase> purchases, boolean restore) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                PlusStatusManager.setPending(context, true);
                continue;
            }
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            PlusStatusManager.setPending(context, false);
            // The server checks the purchase and grants Plus; Play wants it acknowledged.
            PlusStatusManager.executor.execute(() -> PlusStatusManager.verifyPurchase(context,
                    PlusStatusManager.getAccountToken(context), purchase.getOrderId(), purchase.getPurchaseToken(), restore));
            if (!purchase.isAcknowledged()) {
                executeRequest(new DispatchRunnable3(22, this, purchase), null);
            }
            // A purchase just made on the Plus screen is reported with the plan it bought.
            if (!restore && pendingOffer instanceof PlusPage) {
                handler.post(new MultiTask(this, purchase, (PlusPage) pendingOffer, ((PlusPage) pendingOffer).productId));
            }
        }
    }

    /** The price the plan renews at: its last pricing phase. */
    public static PlusPlan findPlan(PlusPage plan) {
        if (plan == null || plan.pricing.phases.isEmpty()) return null;
        return plan.pricing.phases.get(plan.pricing.phases.size() - 1);
    }

    /** The plan's introductory phase (a free trial or a first lower price), or null. */
    public static PlusPlan findIntroPlan(PlusPage plan) {
        if (plan == null || plan.pricing.phases.size() < 2) return null;
        return plan.pricing.phases.get(0);
    }
}

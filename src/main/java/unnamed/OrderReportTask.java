/*
 * Runs one purchase through reporting on the billing manager's thread. It submits the order unless
 * the token matches the cached one, the user is already plus and verification was asked for,
 * though a pending unsent flag forces submission anyway. It then requests acknowledgement for an
 * unacknowledged purchase and posts the callback task if enabled. It always posts a final task to
 * the manager's handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 订单上报任务：按需上报订单、确认未确认的购买，并通知回调。
 */
public final class OrderReportTask implements Runnable {

    public final BillingManager billingManager;
    public final PurchaseInfo purchaseDetails;
    public final boolean shouldVerify;
    public final String sourceTag;
    public final boolean reportEnabled;
    public final PlusPage callback;

    /**
     * 构造上报任务。
     *
     * @param billingManager 计费管理器
     * @param purchaseDetails 购买详情
     * @param shouldVerify 是否需要校验缓存标记
     * @param sourceTag 来源标记
     * @param reportEnabled 是否启用回调上报
     * @param callback 上报回调
     */
    public OrderReportTask(BillingManager billingManager, PurchaseInfo purchaseDetails, boolean shouldVerify, String sourceTag, boolean reportEnabled, PlusPage callback) {
        this.billingManager = billingManager;
        this.purchaseDetails = purchaseDetails;
        this.shouldVerify = shouldVerify;
        this.sourceTag = sourceTag;
        this.reportEnabled = reportEnabled;
        this.callback = callback;
    }

    @Override
    public void run() {
        Handler handler = (Handler) billingManager.handler;
        String token = purchaseDetails.getToken();
        JSONObject jsonObject = purchaseDetails.json;

        Context context = (Context) billingManager.context;

        // The token is compared against the cached "token" preference, with "" as the default, so
        // a fresh install never counts as the same token.
        boolean sameToken = token.equals(PlusStatusManager.getPrefs(context).getString("token", ""));

        //token 与缓存一致、已是 plus 且没有未上报标记时跳过，否则上报订单
        if (!(shouldVerify && sameToken && PlusStatusManager.isPlus(context))
                || context.getApplicationContext().getSharedPreferences("bn_plus", 0).getBoolean("unsent", false)) {
            // An empty orderId is sent as null rather than "".
            String orderId = jsonObject.optString("orderId");
            PlusStatusManager.submitOrder(context, purchaseDetails.getToken(), TextUtils.isEmpty(orderId) ? null : orderId, sourceTag, shouldVerify);
        }

        //未确认的购买执行确认
        if (!jsonObject.optBoolean("acknowledged", true)) {
            billingManager.executeRequest(new DispatchRunnable3(22, billingManager, purchaseDetails), null);
        }

        if (reportEnabled) {
            // Both posts go to the handler after the submit and acknowledge calls have been
            // issued, so the callback task runs no earlier than the next handler turn.
            handler.post(new MultiTask(billingManager, purchaseDetails, callback, sourceTag));
        }

        // This final task is posted whether or not anything was submitted or reported.
        handler.post(new InitTask(19));
    }
}

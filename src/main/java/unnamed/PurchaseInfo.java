/*
 * Parses a purchase's JSON text once into a JSONObject and reads the token, product ids and state
 * from it. Equality compares the raw JSON and signature strings.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseInfo {
    public final String json;
    public final String signature;
    public final JSONObject jsonObject;

    /**
     * Throws JSONException when json is not a valid JSON object, so no instance holds text that
     * cannot be parsed.
     */
    public PurchaseInfo(String json, String signature) throws JSONException {
        this.json = json;
        this.signature = signature;
        this.jsonObject = new JSONObject(this.json);
        int value = Constants.VALUE;
        Object[] arr = Defaults.VALUES;
    }

    public final String getToken() {
        JSONObject object = this.jsonObject;
        // Prefers "token", falls back to "purchaseToken", and returns an empty string when neither
        // exists.
        return object.optString("token", object.optString("purchaseToken"));
    }

    public final ArrayList getProductIds() {
        ArrayList ids = new ArrayList();
        JSONObject object = this.jsonObject;
        // A "productIds" key wins over "productId" even when its value is not an array, and then
        // the list stays empty.
        if (object.has("productIds")) {
            JSONArray productIds = object.optJSONArray("productIds");
            if (productIds != null) {
                for (int i = 0; i < productIds.length(); i++) {
                    ids.add(productIds.optString(i));
                }
            }
        } else if (object.has("productId")) {
            ids.add(object.optString("productId"));
        }

        return ids;
    }

    public final int getState() {
        // Maps purchaseState 4 to 2, and every other value, including a missing key, to 1.
        return this.jsonObject.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseInfo)) {
            return false;
        }
        PurchaseInfo info = (PurchaseInfo) obj;
        return TextUtils.equals(this.json, info.json) && TextUtils.equals(this.signature, info.signature);
    }

    @Override
    public final int hashCode() {
        // Hashes only json; objects that are equal share json, so this agrees with equals.
        return this.json.hashCode();
    }

    @Override
    public final String toString() {
        return "Purchase. Json: ".concat(String.valueOf(this.json));
    }
}

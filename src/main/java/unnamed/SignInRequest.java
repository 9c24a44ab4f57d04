/*
 * Holds sign-in fields and serializes them to a JSON string, writing only the fields that are
 * non-null. Except in mode 1, the constructor passes email and password through
 * Preconditions3.checkNotEmpty before storing them.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignInRequest implements JsonSerializable {

    public final String captchaResponse;
    public final String tenantId;
    public final String idToken;
    public final String email;
    public final String password;

    /**
     * Any mode other than 1, including 0 and negative values, takes the checked branch.
     */
    public SignInRequest(String email, String password, String tenantId, String captchaResponse, String idToken, int mode) {
        switch (mode) {
            // Mode 1 skips the email and password checks.
            case 1:
                this.email = email;
                this.password = password;
                this.tenantId = tenantId;
                this.captchaResponse = captchaResponse;
                this.idToken = idToken;
                return;
            default:
                Preconditions3.checkNotEmpty(email);
                this.email = email;
                Preconditions3.checkNotEmpty(password);
                this.password = password;
                this.tenantId = tenantId;
                this.captchaResponse = captchaResponse;
                this.idToken = idToken;
                return;
        }
    }

    @Override // unnamed.JsonSerializable
    public String toJson() throws JSONException {
        // A null field is omitted rather than written as JSON null; for example, with only email
        // and password set, the output holds email, password and clientType.
        JSONObject json = new JSONObject();
        String email = this.email;
        if (email != null) {
            json.put("email", email);
        }
        String password = this.password;
        if (password != null) {
            json.put("password", password);
        }
        String tenantId = this.tenantId;
        if (tenantId != null) {
            json.put("tenantId", tenantId);
        }
        String captchaResponse = this.captchaResponse;
        // Exactly one of captchaResponse or clientType is written. A captcha goes through
        // JsonUtils.putString; without one, clientType CLIENT_TYPE_ANDROID is added instead.
        if (captchaResponse != null) {
            JsonUtils.putString(json, "captchaResponse", captchaResponse);
        } else {
            json.put("clientType", "CLIENT_TYPE_ANDROID");
        }
        String idToken = this.idToken;
        if (idToken != null) {
            json.put("idToken", idToken);
        }
        return json.toString();
    }
}

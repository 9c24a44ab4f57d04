/*
 * Supplies a value derived from a ResultSource's response, chosen by the kind fixed at
 * construction.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultSupplier implements ValueSupplier {
    public final int kind;
    public final ResultSource source;

    public ResultSupplier(ResultSource resultSource, int n) {
        this.kind = n;
        this.source = resultSource;
    }

    @Override
    public final Object get() {
        int n = this.kind;
        ResultSource resultSource = this.source;
        // Kind 0 leaves the switch to parse the response body as JSON; every other kind wraps the
        // response in an AdResultHolder.
        switch (n) {
            default: {
                AdResponse response = resultSource.getResponse();
                return new AdResultHolder(response);
            }
            case 0: 
        }
        AdResponse response = resultSource.getResponse();
        // A body that is not a valid JSON object yields null instead of an exception.
        try {
            return new JSONObject(response.body);
        }
        catch (JSONException jSONException) {
            return null;
        }
    }
}

/*
 * ValueProvider whose type chooses which AdRequestParams field get() returns: 0 gives json, 1
 * dataSync, 2 session and any other value config, each cast to its expected type.
 */
package unnamed;

import org.json.JSONObject;

public final class IndexedSupplier implements ValueProvider {
    public final int type;

    public IndexedSupplier(AdRequestParams source, int type) {
        this.type = type;
        this.source = source;
    }

    public final AdRequestParams source;

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                JSONObject obj = (JSONObject) this.source.json;
                // The JSONObject and tracker results pass through ReviewPrompter.checkProvided
                // before they are returned; session and config do not.
                ReviewPrompter.checkProvided(obj);
                return obj;
            case 1:
                AdEventTracker obj2 = (AdEventTracker) this.source.dataSync;
                ReviewPrompter.checkProvided(obj2);
                return obj2;
            case 2:
                return (SessionState) this.source.session;
            default:
                return (AdConfig) this.source.config;
        }
    }
}

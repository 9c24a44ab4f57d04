package unnamed;

import android.content.Context;

/**
 * Tells the server the edition (language) and country that a newly signed-in account follows.
 * Kind 0 runs after the comment sign-in, kind 1 after the sign-up screen; both send the same.
 */
public final class SyncRunnable implements Runnable {
    public final Context context;
    public final int editionId;
    public final int countryId;
    public final int kind;

    public SyncRunnable(Context context, int editionId, int countryId, int kind) {
        this.context = context;
        this.editionId = editionId;
        this.countryId = countryId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                CityApi.updateFollowedLanguageCountry(this.countryId, this.context, this.editionId);
        }
    }
}

package unnamed;

/**
 * Run by the ad gate once ads may be requested again for a comments sheet: kind 0 requests the
 * native ad, kind 1 the exit interstitial.
 */
public final class AdPolicyCheck implements Runnable {
    public final CommentsAdLoader loader;
    public final int kind;

    public AdPolicyCheck(CommentsAdLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CommentsAdLoader loader = this.loader;
        if (loader.closed) {
            return;
        }
        switch (this.kind) {
            case 0:
                loader.nativeLoading = false;
                loader.loadNativeAd();
                break;
            case 1:
            default:
                loader.showInterstitial();
        }
    }
}

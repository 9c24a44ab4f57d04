/*
 * Names the three ad kinds: Rewarded, Interstitial and AppOpen.
 */
package unnamed;

public enum AdType {
    Rewarded, Interstitial, AppOpen;

    private AdType() {
    }
}

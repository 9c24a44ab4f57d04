/*
 * Lists the three stages an ad load can reach: requested, loaded, or failed.
 */
package unnamed;

public enum AdLoadState {
    AD_REQUESTED,
    AD_LOADED,
    AD_LOAD_FAILED
}

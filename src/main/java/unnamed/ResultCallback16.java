/*
 * Callback with two outcomes: an error message string, or a completed CryptoProviders result.
 */
package unnamed;

public abstract class ResultCallback16 {
    public abstract void onError(String str);

    public abstract void onComplete(CryptoProviders result);
}

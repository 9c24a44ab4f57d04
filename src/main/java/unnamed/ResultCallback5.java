/*
 * Callback that receives a SignInResult through its single onResult method.
 */
package unnamed;

public interface ResultCallback5 {
    void onResult(SignInResult signInResult);
}

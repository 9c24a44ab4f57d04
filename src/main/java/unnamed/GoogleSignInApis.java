/*
 * Holds the sign-in ApiDefinition, built once at class load from its name, client builder and key.
 */
package unnamed;

public abstract class GoogleSignInApis {
  public static final ApiDefinition signInApi;

  static {
    DispatcherDefaults clientKey = new DispatcherDefaults(7);
    ReadNewsTracker clientBuilder = new ReadNewsTracker(9);
    signInApi = new ApiDefinition("Auth.GOOGLE_SIGN_IN_API", clientBuilder, clientKey);
  }
}

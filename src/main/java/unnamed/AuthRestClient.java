/*
 * Builds one configuration object per API key, holding the key, the app environment and three REST
 * clients for the secure-token, identity-toolkit v1 and identity-toolkit v2 endpoints. It
 * registers that object per key in ClientRegistry and wraps it in a ComponentHolder, which every
 * sign-in method reads through apiClient. Each method wraps the caller's ResultCallbacks in a
 * CallbackWrapper with LOGGER. It then either passes a request to the holder or sends it itself
 * through RequestDispatcher to the identity client's URL for a path such as /verifyPassword. Each
 * endpoint URL can be replaced through a system property.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class AuthRestClient {
    public static final Logger4 LOGGER = new Logger4("FirebaseAuth", "FirebaseAuthFallback:");
    public final ScheduledHelper scheduledHelper;
    public final ComponentHolder apiClient;

    /**
     * Requires a non-null locator whose app context is non-null; the executor is passed on only to
     * the ScheduledHelper. ensureInitialized runs before each read of the locator's appContext and
     * options.
     */
    public AuthRestClient(ServiceLocator locator, ScheduledExecutorService field) {
        Checks.checkNotNull(locator);
        locator.ensureInitialized();
        Context context = locator.appContext;
        Checks.checkNotNull(context);
        AppEnvironment appEnvironment = AppEnvironment.getInstance();
        // The three client slots are set to null below, so each null check further down creates
        // exactly one RestClient per endpoint.
        AuthConfigBuilder authConfigBuilder = new AuthConfigBuilder(0);
        authConfigBuilder.locator = locator;
        locator.ensureInitialized();
        String apiKey = locator.options.apiKey;
        authConfigBuilder.apiKey = apiKey;
        locator.ensureInitialized();
        locator.options.getClass();
        authConfigBuilder.env = appEnvironment;
        authConfigBuilder.secureTokenClient = null;
        authConfigBuilder.identityClient = null;
        authConfigBuilder.identityV2Client = null;
        // A non-empty firebear.secureToken system property replaces the default https secure-token
        // v1 URL and is logged as a hermetic configuration; an empty or missing property falls
        // back to the default.
        String systemProperty = CommonUtils.getSystemProperty("firebear.secureToken");
        if (TextUtils.isEmpty(systemProperty)) {
            ConstructorCache constructorCache = ClientRegistry.secureTokenCache;
            synchronized (constructorCache) {
                if (constructorCache.get(apiKey) != null) {
                    throw new ClassCastException();
                }
                systemProperty = "https://".concat("securetoken.googleapis.com/v1");
            }
        } else {
            Log.e("LocalClient", "Found hermetic configuration for secureToken URL: ".concat(String.valueOf(systemProperty)));
        }
        Object obj = authConfigBuilder.secureTokenClient;
        RestClient restClient = (RestClient) obj;
        if (restClient == null) {
            // Each client gets its own params object from build(), called after the locator, key
            // and environment are set on the builder.
            AdRequestParams adRequestParams = authConfigBuilder.build();
            authConfigBuilder.secureTokenClient = new RestClient(systemProperty, adRequestParams);
        }
        String systemProperty2 = CommonUtils.getSystemProperty("firebear.identityToolkit");
        if (TextUtils.isEmpty(systemProperty2)) {
            // Unlike the other two endpoints, the default v1 URL comes from ClientRegistry and is
            // built from the API key.
            systemProperty2 = ClientRegistry.identityToolkitUrl(apiKey);
        } else {
            Log.e("LocalClient", "Found hermetic configuration for identityToolkit URL: ".concat(String.valueOf(systemProperty2)));
        }
        Object obj2 = authConfigBuilder.identityClient;
        RestClient restClient2 = (RestClient) obj2;
        if (restClient2 == null) {
            AdRequestParams adRequestParams2 = authConfigBuilder.build();
            authConfigBuilder.identityClient = new RestClient(systemProperty2, adRequestParams2);
        }
        // Same override rule as above, with the firebear.identityToolkitV2 property and the
        // default https identity-toolkit v2 URL.
        String systemProperty3 = CommonUtils.getSystemProperty("firebear.identityToolkitV2");
        if (TextUtils.isEmpty(systemProperty3)) {
            ConstructorCache constructorCache2 = ClientRegistry.secureTokenCache;
            synchronized (constructorCache2) {
                if (constructorCache2.get(apiKey) != null) {
                    throw new ClassCastException();
                }
                systemProperty3 = "https://".concat("identitytoolkit.googleapis.com/v2");
            }
        } else {
            Log.e("LocalClient", "Found hermetic configuration for identityToolkitV2 URL: ".concat(String.valueOf(systemProperty3)));
        }
        Object obj3 = authConfigBuilder.identityV2Client;
        RestClient restClient3 = (RestClient) obj3;
        if (restClient3 == null) {
            AdRequestParams adRequestParams3 = authConfigBuilder.build();
            authConfigBuilder.identityV2Client = new RestClient(systemProperty3, adRequestParams3);
        }
        ComponentType component = locator.getComponent(ComponentType.class);
        component.getClass();
        // clientCache maps each API key to a list of weak references to builders. The lock makes
        // two constructors for the same key append to one list instead of one replacing the
        // other's entry. The weak references do not keep a builder reachable.
        ConstructorCache constructorCache3 = ClientRegistry.clientCache;
        synchronized (constructorCache3) {
            if (constructorCache3.containsKey(apiKey)) {
                Object obj4 = constructorCache3.get(apiKey);
                ((List) obj4).add(new WeakReference(authConfigBuilder));
            } else {
                ArrayList arrayList = new ArrayList();
                arrayList.add(new WeakReference(authConfigBuilder));
                constructorCache3.put(apiKey, arrayList);
            }
        }
        // The methods below cast holder.delegate back to AuthConfigBuilder to reach the clients
        // and the key set above.
        this.apiClient = new ComponentHolder(authConfigBuilder, 26);
        ScheduledHelper scheduledHelper = new ScheduledHelper(context, field);
        this.scheduledHelper = scheduledHelper;
    }

    /**
     * Needs non-null callbacks and a non-null providerInfo. A provider whose isEmailLink flag is
     * false goes to sendEmailLink with a new credential of the same provider and idToken. An
     * email-link provider instead calls requestToken with its email and a TokenRequest carrying
     * the holder, provider, idToken and wrapped callbacks.
     */
    public final void signInWithCredential(AuthCredential credential, ResultCallbacks clazz) {
        Checks.checkNotNull(clazz);
        Checks.checkNotNull(credential.providerInfo);
        ProviderInfo providerInfo = credential.providerInfo;
        String idToken = credential.idToken;
        Logger4 logger = LOGGER;
        CallbackWrapper callbackWrapper = new CallbackWrapper(clazz, logger);
        ComponentHolder holder = this.apiClient;
        holder.getClass();
        Checks.checkNotNull(providerInfo);
        if (!providerInfo.isEmailLink) {
            holder.sendEmailLink(new AuthCredential(providerInfo, null, idToken), callbackWrapper);
        } else {
            String email = providerInfo.email;
            TokenRequest tokenRequest = new TokenRequest(holder, providerInfo, idToken, callbackWrapper);
            holder.requestToken(email, tokenRequest);
        }
    }

    /**
     * Copies the saved credential into a builder and sets sessionInfo without checking it. It then
     * sends the builder to the identity client's /verifyPhoneNumber URL for the API key, with a
     * FrameHolder receiving the result and an empty VerifyPhoneResponse passed alongside.
     */
    public final void sendVerificationCode(SavedCredential credential, String sessionInfo, ResultCallbacks clazz) {
        Checks.checkNotNull(clazz);
        Checks.checkNotNull(credential);
        CredentialBuilder phoneRequest = PermissionPrompts.toBuilder(credential);
        phoneRequest.sessionInfo = sessionInfo;
        CallbackWrapper callbackWrapper = new CallbackWrapper(clazz, LOGGER);
        ComponentHolder component = this.apiClient;
        component.getClass();
        FrameHolder request = new FrameHolder(component, callbackWrapper);
        AuthConfigBuilder authConfigBuilder = (AuthConfigBuilder) component.delegate;
        RestClient restClient = (RestClient) authConfigBuilder.identityClient;
        String path = "/verifyPhoneNumber";
        String apiKey = (String) authConfigBuilder.apiKey;
        VerifyPhoneResponse response = new VerifyPhoneResponse();
        String url = restClient.buildUrl(path, apiKey);
        AdRequestParams params = (AdRequestParams) restClient.params;
        RequestDispatcher.sendRequest(url, phoneRequest, request, response, params);
    }

    public final void verifyAssertion(CredentialInfo credential, ResultCallbacks clazz) {
        Checks.checkNotNull(credential);
        Checks.checkNotNull(clazz);
        CallbackWrapper callbackWrapper = new CallbackWrapper(clazz, LOGGER);
        ComponentHolder holder = this.apiClient;
        holder.getClass();
        // The caller's own credential object is marked verified before it is sent, so the change
        // stays visible to the caller.
        credential.verified = true;
        DelayedRequest delayedRequest = new DelayedRequest(holder, callbackWrapper, 1);
        AuthConfigBuilder authConfigBuilder = (AuthConfigBuilder) holder.delegate;
        authConfigBuilder.getClass();
        RestClient restClient = (RestClient) authConfigBuilder.identityClient;
        String path = "/verifyAssertion";
        String apiKey = (String) authConfigBuilder.apiKey;
        VerifyAssertionResponse response = new VerifyAssertionResponse();
        String url = restClient.buildUrl(path, apiKey);
        AdRequestParams params = (AdRequestParams) restClient.params;
        RequestDispatcher.sendRequest(url, credential, delayedRequest, response, params);
    }

    /**
     * Email and password must be non-empty; tenantId and captchaToken go into the request
     * unchecked, so they may be null. The request goes to /verifyPassword on the identity client,
     * and PasswordSignInCallback takes the result.
     */
    public final void signInWithPassword(String email, String password, String tenantId, String captchaToken, ResultCallbacks clazz) {
        Checks.checkNotEmpty(email);
        Checks.checkNotEmpty(password);
        Checks.checkNotNull(clazz);
        CallbackWrapper callbackWrapper = new CallbackWrapper(clazz, LOGGER);
        ComponentHolder holder = this.apiClient;
        holder.getClass();
        Checks.checkNotEmpty(email);
        Checks.checkNotEmpty(password);
        TokenRequest passwordRequest = new TokenRequest(email, password, tenantId, captchaToken);
        PasswordSignInCallback signInCallback = new PasswordSignInCallback(holder, callbackWrapper);
        AuthConfigBuilder authConfigBuilder = (AuthConfigBuilder) holder.delegate;
        authConfigBuilder.getClass();
        RestClient restClient = (RestClient) authConfigBuilder.identityClient;
        String path = "/verifyPassword";
        String apiKey = (String) authConfigBuilder.apiKey;
        AdRequestParams params = (AdRequestParams) restClient.params;
        RequestDispatcher.sendRequest(restClient.buildUrl(path, apiKey), passwordRequest, signInCallback, new VerifyPasswordResponse(), params);
    }
}

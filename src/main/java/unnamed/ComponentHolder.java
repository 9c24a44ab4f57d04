/*
 * Packs many unrelated callback and helper roles into one class. The int type set at construction
 * names the role, and delegate holds the object that the role's methods cast and use. Each method
 * assumes delegate has the type it casts to, so calling a method outside its role ends in a
 * ClassCastException. The auth methods form a chain: handleResult reports an error or calls
 * fetchAccountInfo, and requestToken, sendEmailLink and fetchAccountInfo each post a request and a
 * callback through ThemeUtils.sendRequest to a URL built from the delegate's endpoint and API key.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.example.hmo.bns.DeepActivity;
import com.example.hmo.bns.MessagingActivity;
import com.example.hmo.bns.SplashActivity;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.pops.pop_addComment;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Matcher;

public class ComponentHolder implements MatchCursor, TypefaceCallback, ContentCallback, OnFailureListener,MediaViewListener,PageScrollCallback,NewsSource, ViewCommand,FileEncoder,InstanceProvider, MenuItemClickListener,ScaleListener,RemoteTask, FactorySupplier, AccountRequestHandler {
    /**
     * Role code. Only get and onResponse switch on it; the other methods rely on the delegate's
     * runtime type alone.
     */
    public final int type;

    /**
     * Not final because createNetworkHolder clears it when callback registration fails.
     */
    public Object delegate;

    public ComponentHolder(Object initObj, int type) {
        this.type = type;
        this.delegate = initObj;
    }

    /**
     * Role 11. The HashMap copies the current values, so later changes to parameterSet.values do
     * not show through, and the wrapper rejects writes.
     */
    public ComponentHolder(ParameterSet parameterSet) {
        this.type = 11;
        this.delegate = Collections.unmodifiableMap(new HashMap(parameterSet.values));
    }

    /**
     * Leaves delegate null until a caller sets it.
     */
    public ComponentHolder(int i) {
        this.type = i;
    }

    /**
     * Role 4. Every inset must be non-negative; of the arguments, only shapeStyle is stored in
     * delegate.
     */
    public ComponentHolder(ColorStateList colorStateList, ColorStateList colorStateList2, ColorStateList colorStateList3, int i, ShapeStyle shapeStyle, Rect rect) {
        this.type = 4;
        ArgChecks.checkNonNegative(rect.left);
        ArgChecks.checkNonNegative(rect.top);
        ArgChecks.checkNonNegative(rect.right);
        ArgChecks.checkNonNegative(rect.bottom);
        this.delegate = shapeStyle;
    }

    /**
     * Role 24, used by accept, which writes this request into the outgoing parcel.
     */
    public ComponentHolder(ClientApi clientApi,ClientRequest request) {
        this.type = 24;
        this.delegate = request;
    }

    /**
     * A styleResId of 0 is rejected before any attribute is read.
     */
    public static ComponentHolder create(Context context, int i) {
        ArgChecks.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", i != 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, StyleableAttrs.CALENDAR_ITEM);
        // Attribute indexes 0, 2, 1 and 3 become left, top, right and bottom, and a missing one
        // gives 0.
        Rect rect = new Rect(obtainStyledAttributes.getDimensionPixelOffset(0, 0), obtainStyledAttributes.getDimensionPixelOffset(2, 0), obtainStyledAttributes.getDimensionPixelOffset(1, 0), obtainStyledAttributes.getDimensionPixelOffset(3, 0));
        ColorStateList resolveColorStateList = MiscUtils.resolveColorStateList(context, obtainStyledAttributes, 4);
        ColorStateList resolveColorStateList2 = MiscUtils.resolveColorStateList(context, obtainStyledAttributes, 9);
        ColorStateList resolveColorStateList3 = MiscUtils.resolveColorStateList(context, obtainStyledAttributes, 7);
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(8, 0);
        ShapeStyle shapeStyle = ShapeStyle.builder(obtainStyledAttributes.getResourceId(5, 0), context, obtainStyledAttributes.getResourceId(6, 0)).build();
        obtainStyledAttributes.recycle();
        return new ComponentHolder(resolveColorStateList, resolveColorStateList2, resolveColorStateList3, dimensionPixelSize, shapeStyle, rect);
    }

    /**
     * Returns a role-0 holder even when no ConnectivityManager exists; in that case no callback is
     * registered.
     */
    public static ComponentHolder createNetworkHolder(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                "connectivity");

        var notifier = new ComponentHolder(0);

        if (connectivityManager != null) {
            final DefaultNetworkCallback networkCallback = new DefaultNetworkCallback(notifier,4);
            try {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } catch (RuntimeException e) {
                synchronized (ComponentHolder.class) {
                    notifier.delegate = null;
                }
            }
        }
        return notifier;
    }

    /**
     * Success means no confirmation is needed and the error message is null or empty. The session
     * token is then built from the refresh token, ID token and expiry and goes to
     * fetchAccountInfo. Otherwise the callback gets an error whose status is 17012 when
     * confirmation is needed, or one derived from the error message.
     */
    public static void handleResult(ComponentHolder holder, AccountLookupResult result, AuthResultCallback callback, TokenCallback tokenCallback) {
        if (!result.needsConfirmation && TextUtils.isEmpty(result.errorMessage)) {
            holder.fetchAccountInfo(new SessionToken(result.refreshToken, result.idToken, Long.valueOf(result.expiresIn)), result.pendingToken, result.rawUserInfo, result.isNewUser, result.toCredential(), callback, tokenCallback);
        } else {
            callback.onError(new ReviewManager(result.needsConfirmation ? new Status(17012, null, null, null) : StoreUtils.toStatus(result.errorMessage), result.toCredential(), result.email, result.tenantId));
        }
    }

    @Override
    public boolean hasMatch() {
        // Matcher.find resumes after the previous match, so each call moves forward through the
        // input instead of repeating a match.
        return ((Matcher)this.delegate).find();
    }

    @Override
    public void accept(Object locationSettingsRequest, Object taskCompletionSource) {
        // Role 24. The completion source's binder is written first, then the delegate's request,
        // and the parcel is sent with transaction code 3.
        TaskBinder binder = new TaskBinder(1, (TaskCompletionSource) taskCompletionSource);
        ClientRequest request = (ClientRequest) this.delegate;

        ServiceProxy service = (ServiceProxy) ((SignInClient) locationSettingsRequest).getService();

        Parcel parcelM = service.obtainParcel();

        int i = ParcelHelper.FLAGS;
        parcelM.writeStrongBinder(binder);
        ParcelHelper.writeParcelable(parcelM, request);

        service.transact(parcelM, 3);
    }

    @Override
    public void onPageScrollStateChanged(int scrollState) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public int count() {
        // Zero while the adapter has no list yet.
        NewsFeedAdapter itemList = (NewsFeedAdapter) this.delegate;
        return itemList.items == null ?
                // 未设置数据
                0 : itemList.items.size();

    }

    @Override
    public boolean perform(View view) {
        PagerController controller = (PagerController) this.delegate;
        ViewPager2 pager = (ViewPager2) view;
        // The index is one before the view's current item; for example, 3 gives 2. The call on the
        // controller's pager runs only when its field O is true, but true is returned either way.
        int c = pager.getCurrentItem() - 1;

        ViewPager2 scrollPager = (ViewPager2) controller.pager;
        if (scrollPager.O) scrollPager.c(c, true);
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
    }

    @Override
    public News getNews(int position) {
        // Returns null for an out-of-range position (the exception is swallowed), for a null
        // entry, or for an entry with neither title nor url.
        try {
            News item = (News) ((NewsFeedAdapter)this.delegate).items
                    .get(position);
            return item!=null? (item.title!=null || item.url!=null)?item:null:null;
        } catch (Exception ignored) {}
        return null;
    }

    @Override
    public boolean writeStreamToFile(Object source, File file, LoadOptions2 options) {
        InputStream is = (InputStream) source;

        // The ArrayPool delegate lends a 64 KiB buffer for the copy, and the finally block hands
        // it back.
        ArrayPool byteArrayPool = (ArrayPool) this.delegate;
        byte[] fileReadTemporaryBuffer = (byte[]) byteArrayPool.get(
                65536, byte[].class);


        boolean isSuccess = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);

            int read;
            while ((read = is.read(fileReadTemporaryBuffer)) != -1) {
                os.write(fileReadTemporaryBuffer, 0, read);
            }
            // Closing here makes a close error count as failure; the finally block closes again
            // for the case where a write threw first.
            os.close();

            isSuccess = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }

            // The buffer is returned to the pool on every path, so it must not be used after this
            // method.
            byteArrayPool.put(fileReadTemporaryBuffer);
        }

        return isSuccess;
    }

    @Override
    public Object get() {
        // Role 12 wraps the delegate's target context, and role 6 builds a NodeTraverser from the
        // delegate's context. Every other role expects a SessionProvider delegate.
        switch (this.type) {
            case 12:
                Object delegateObject = ((DelegatingHolder)this.delegate).target;

                return new ContextComponent(
                        (Context)delegateObject
                );
            case 6:
                Object getedContext = ((ContextRef)delegate).context;
                return new NodeTraverser((Context)getedContext,
                        new IntegrityFeature(17),
                        new SetUtil(16),
                        10);
            default:
                Object contract = ((SessionProvider)this.delegate).get();
                return new SessionManager((SessionRepository) contract);
        }
    }

    /**
     * A NoDelaySleeper passes through unchanged. Any other sleeper is wrapped with the negated
     * offset; for example, an offset of 5 gives -5.
     */
    public Sleeper wrap(Sleeper sleeper) {
        if (sleeper instanceof NoDelaySleeper) return sleeper;

        OffsetSource tokenBucketHolder = (OffsetSource) this.delegate;

        return new OffsetSleeper(-tokenBucketHolder.getOffset(),sleeper);
    }

    public void refresh() {
        ActivityHost storeHolder = ((ActivityHost)this.delegate);
        storeHolder.store.reload();
    }

    /**
     * The view is hidden only while it is attached to a parent, but the delegate is dismissed in
     * both cases.
     */
    public void hideView(View view) {
        if (view.getParent() != null)
            view.setVisibility(View.GONE);
        ((SnackbarWrapper)this.delegate).dismiss(0);
    }

    /**
     * Rejects an empty code, then parses it. A valid token reaches the callback at once, without a
     * request. Otherwise a refresh request carrying the parsed refresh token is posted to /token,
     * and the response goes to a ProviderRegistry2 holding this holder and the callback.
     */
    public void requestToken(String code, TokenCallback tokenCallback) {
        Checks.checkNotEmpty(code);

        var established = SessionToken.parse(code);
        if (established.isValid()) {
            tokenCallback.onToken(established);
        } else {
            RefreshTokenRequest prePostData = new RefreshTokenRequest(established.refreshToken,4);
            AuthEndpoints tokenFetchModule = (AuthEndpoints)this.delegate;

            ProviderRegistry2 next = new ProviderRegistry2(this,tokenCallback);
            EndpointResolver networkManager = (EndpointResolver) tokenFetchModule.tokenEndpoint;

            String apiPath = "/token";
            ThemeUtils.sendRequest(
                    networkManager.buildUrl(apiPath, (String) tokenFetchModule.apiKey)
                    ,prePostData,next,new SessionToken()
                    ,(AdRequestParams) networkManager.requestParams);
        }
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        // The refresh runs only when the target reports that the typeface was applied.
        TypefaceTarget target = (TypefaceTarget)this.delegate;
        if (target.applyTypeface(typeface)) {
            target.refresh(false);
        }
    }

    @Override
    public void onResponse(ProviderRegistry2 providerRegistry2) {
        switch (this.type) {
            // Role 14 stores the picked content's link as the message attachment, prepares it,
            // then runs the background step on the shared pool.
            case 14:
                MessagingActivity messagingActivity = (MessagingActivity)this.delegate;
                messagingActivity.attachmentUrl = String.valueOf(((InputContentSource)providerRegistry2.payload).getLinkUri());
                MessagingActivity.prepareAttachment(messagingActivity);

                BackgroundTask3 task = new BackgroundTask3(14, messagingActivity);
                task.executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
                break;
            default:
                // Any other role treats the delegate as the comment dialog: the link becomes the
                // attached comment's photo and the comment is posted. Any failure here is
                // swallowed.
                try {
                    String value = String.valueOf(
                            ((InputContentSource)providerRegistry2.payload).getLinkUri()
                    );
                    pop_addComment dialogFragment =  (pop_addComment) this.delegate;
                    Comment quotedComment = dialogFragment.attachedComment;

                    quotedComment.setPhotoComment(value);
                    quotedComment.setTypeMedia(1);
                    dialogFragment.validateAndPost();
                } catch (Exception ignored) {}
        }
    }

    @Override
    public void onComplete(MediaView mediaView) {
        // Does nothing when the wrapper has no ad request listener.
        AdRequestListener fbAndroidAdapter = ((FacebookNativeAdWrapper)this.delegate).adRequest;
        if (fbAndroidAdapter != null) {
            fbAndroidAdapter.onVideoComplete();
        }
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public void onFailure(final Exception error) {
        // Any failure starts the splash screen; the current activity is not finished here.
        Activity activity = (DeepActivity)this.delegate;

        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        // Forwarded with feature id 0, and the window callback's result is returned.
        return ((MenuHost)this.delegate).windowCallback.onMenuItemSelected(0, menuItem);
    }

    @Override
    public void onPause(MediaView mediaView) {
    }

    @Override
    public void onPlay(MediaView mediaView) {
    }

    @Override
    public void onScaleChanged(float scale) {
        ZoomView delegate = (ZoomView)this.delegate;
        ScaleTransform transform = delegate.renderState.transform;

        // Invalidates only when the scale really changes, but bounds are reapplied on every call.
        if (transform.scale != scale) {
            transform.scale = scale;
            transform.invalidate(false);
        }

        delegate.applyBounds(delegate.bounds);
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float v) {
    }

    /**
     * Posts the email link request to /emailLinkSignin. An EmailLinkCallback holding this holder
     * receives the EmailLinkResponse.
     */
    public void sendEmailLink(EmailLinkRequest emailLinkRequest, AuthResultCallback callback) {
        EmailLinkCallback cb = new EmailLinkCallback(this, callback, 0);

        AuthEndpoints endpoints = (AuthEndpoints)this.delegate;
        EmailLinkResponse response = new EmailLinkResponse();

        EndpointResolver resolver = (EndpointResolver)endpoints.accountEndpoint;
        String path = "/emailLinkSignin";

        ThemeUtils.sendRequest(
                resolver.buildUrl(path, (String)endpoints.apiKey)
                ,emailLinkRequest,cb,response
                ,(AdRequestParams) resolver.requestParams);
    }

    /**
     * Queries /getAccountInfo with a LoadStatus built from the token's access token.
     * AccountInfoCallback carries every argument, including the original token, so it has them
     * once the account data arrives. handleResult calls this on success.
     */
    public void fetchAccountInfo(SessionToken token, String idToken, String setupToken, Boolean isForExistingProvider, CredentialInfo credential, AuthResultCallback callback, TokenCallback tokenCallback) {
        final String localId = token.accessToken;

        LoadStatus loadStatus = new LoadStatus(localId, 6);

        AccountInfoCallback accountCallback = new AccountInfoCallback(
                this,
                tokenCallback,
                setupToken,
                idToken,
                isForExistingProvider,
                credential,
                callback,
                token
        );
        AuthEndpoints endpoints = (AuthEndpoints)this.delegate;

        AccountInfoResponse response = new AccountInfoResponse();

        EndpointResolver resolver = (EndpointResolver)endpoints.accountEndpoint;

        String path = "/getAccountInfo";
        ThemeUtils.sendRequest(
                resolver.buildUrl(path, (String)endpoints.apiKey)
                ,loadStatus,accountCallback,response
                ,(AdRequestParams) resolver.requestParams);
    }

    @Override
    public Object createFactory() {
        // Each call creates a new factory bound to the module's application.
        AppModule module = (AppModule)this.delegate;
        Object application =  module.application;

        return new AppViewModelFactory((Application) application);
    }
}

/*
 * Frame layout that hosts a web-based player view, connects listeners to its player, and holds
 * deferred setup work in pendingAction. The constructor adds the player view as child 0, registers
 * the state listener and two view listeners on the player, and adds a network event listener to
 * the connectivity helper. initialize returns early once playerReady has been set. Otherwise it
 * stores an InitializeAction in pendingAction and runs it at once, unless keepAlive is true. In
 * that case it first registers a default network callback and leaves the action stored.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

public final class YouTubePlayerView2 extends PlayerFrameLayout {
    public static final int DEFAULT_STATE = 0;

    public final ListenerHolder webViewPlayer;
    public final WidgetConfig connectivityHelper;
    public final PlaybackStateListener listenerSet;

    public InitialValueSupplier pendingAction;

    public final LinkedHashSet listeners;

    public boolean playerReady;
    public boolean canPlay;

    public YouTubePlayerView2(Context context, PlayerOptions options) {
        super(context, null, 0);

        ListenerHolder playerView = new ListenerHolder(context, options);
        this.webViewPlayer = playerView;

        // requireNonNull throws if the context has no application context, before any helper is
        // built.
        Context appContext = Objects.requireNonNull(context.getApplicationContext());
        WidgetConfig connHelper = new WidgetConfig(appContext, 27);
        this.connectivityHelper = connHelper;

        this.listenerSet = new PlaybackStateListener();
        this.pendingAction = new ReflectiveSupplier(4);
        this.listeners = new LinkedHashSet();
        this.canPlay = true;

        // The player view fills the frame (-1 is MATCH_PARENT) and becomes child 0, which
        // setCustomPlayerUi keeps.
        addView(playerView, new FrameLayout.LayoutParams(-1, -1));

        PlayerBridge webPlayer = playerView.player;
        webPlayer.addListener(this.listenerSet);
        webPlayer.addListener(new PlayerViewListener(this, 0));
        webPlayer.addListener(new PlayerViewListener(this, 1));
        ((ArrayList) connHelper.listeners).add(new NetworkEventListener(this));
    }

    public final void initialize(s1 listener, boolean keepAlive, DatabaseHolder playerVars, String start) {
        // playerReady is set only through setYouTubePlayerReady, so a second initialize call is
        // refused once that setter has marked the player ready.
        if (playerReady) {
            LogUtils.fail("This YouTubePlayerView has already been initialized.");
            return;
        }
        if (keepAlive) {
            WidgetConfig connHelper = this.connectivityHelper;
            Context cm = (Context) connHelper.context;
            DefaultNetworkCallback callback = new DefaultNetworkCallback(connHelper);
            connHelper.networkCallback = callback;
            Object cmService = cm.getSystemService("connectivity");
            // Throws NullPointerException if no connectivity service is returned, before the cast
            // and registration.
            cmService.getClass();
            ((ConnectivityManager) cmService).registerDefaultNetworkCallback(callback);
        }
        InitializeAction setup = new InitializeAction(this, playerVars, start, listener, 0);
        this.pendingAction = setup;
        // With keepAlive the action is only stored in pendingAction and not run here.
        if (!keepAlive) {
            setup.invoke();
        }
    }

    public final boolean getCanPlay$core_release() {
        return this.canPlay;
    }

    public final ListenerHolder getWebViewYouTubePlayer$core_release() {
        return this.webViewPlayer;
    }

    public final void setCustomPlayerUi(View view) {
        view.getClass();
        // Keeps child 0, the player view, and removes every later child before adding the new
        // view. With only the player present, getChildCount() - 1 is 0, so nothing is removed. A
        // null view throws at the getClass call above.
        removeViews(1, getChildCount() - 1);
        addView(view);
    }

    /**
     * Sets the flag that initialize checks to refuse a repeat initialization.
     */
    public final void setYouTubePlayerReady$core_release(boolean ready) {
        this.playerReady = ready;
    }
}

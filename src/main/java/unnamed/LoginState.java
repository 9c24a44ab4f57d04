package unnamed;

/** True while the sync that follows a fresh login runs (LoginSyncThread). */
public final class LoginState {
    public static volatile boolean active = false;

    private LoginState() {
    }
}

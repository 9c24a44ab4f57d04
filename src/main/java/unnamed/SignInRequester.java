/*
 * Builds a SignInConfig holding the app's package name, mode 2 and a nested request for the given
 * account. It then starts the worker of a new EncoderConfig client built from that config.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class SignInRequester {
    public final Context context;
    public final Looper looper;

    public SignInRequester(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
    }

    public final void requestSignIn(String account) {
        ProtoBuilderBase builder = SignInConfig.newBuilder();
        String packageName = context.getPackageName();
        builder.copyOnWrite();
        ((SignInConfig) builder.message).setPackageName(packageName);
        builder.copyOnWrite();
        ((SignInConfig) builder.message).setMode(2);
        ProtoBuilderBase builder2 = SignInRequest.newBuilder();
        builder2.copyOnWrite();
        ((SignInRequest) builder2.message).setAccountName(account);
        builder2.copyOnWrite();
        ((SignInRequest) builder2.message).clearAccountHint();
        // The nested request is built into a finished message before being set on the outer
        // config.
        builder.copyOnWrite();
        ((SignInConfig) builder.message).setRequest((SignInRequest) builder2.build());
        SignInConfig signInConfig = (SignInConfig) builder.build();
        EncoderConfig client = new EncoderConfig(context, looper, signInConfig);
        // The initialized flag is tested and set under client.lock, so start runs at most once for
        // this client even if other threads reach it.
        synchronized (client.lock) {
            if (!client.initialized) {
                client.initialized = true;
                ((SignInWorker) client.provider).start();
            }
        }
    }
}

/*
 * API client whose one request looks up providers for an email address by building a call around a
 * RemoteCall and executing it.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class EmailProviderRequest extends ApiClientBase {
    public static final int DEFAULT_REQUEST_CODE = 0;

    static {
        Pair.create(new StatusCallback(15), Tasks.forResult(null));
    }

    public EmailProviderRequest(Context context, Activity activity, Feature descriptor, ApiOptions options, ApiSettings settings) {
        super(context, activity, descriptor, options, settings);
    }

    public final Task fetchEmailProviders(String email) {
        // The runner must be set before build, so the RemoteCall carrying the email is what
        // execute runs; execute returns the Task for it.
        ApiCallBuilder builder = ApiCalls.builder();
        builder.runner = new RemoteCall(email, 5);
        return execute(0, builder.build());
    }
}

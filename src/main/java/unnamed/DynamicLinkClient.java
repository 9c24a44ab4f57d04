package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The dynamic link service's client. Its api runs the link requests: a call answers with the
 * request's pending link, or null when the link carries no deep link. connector is the analytics
 * connector of the real service; there is none here.
 */
public final class DynamicLinkClient extends DynamicLinkService {
    public final DynamicLinkClient api = this;
    public final Object connector = null;

    public final Task doCall(int kind, DynamicLinkRequest request) {
        try {
            return Tasks.forResult(request.resolve());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}

package unnamed;

import android.widget.LinearLayout;

import com.example.hmo.bns.WeatherActivity;
import com.example.hmo.bns.pops.commentSubComsPop;
import com.example.hmo.bns.pops.pop_addComment;
import com.google.android.gms.ads.AdView;


/**
 * Runs one of several tasks chosen by kind; owner and target must have the types the matching
 * branch casts to.
 */
public final class AppTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;

    public AppTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        Object obj2 = this.owner;
        switch (this.kind) {
            case 1:
                WeatherActivity weatherActivity = (WeatherActivity) obj2;
                org.json.JSONObject state = (org.json.JSONObject) obj;
                int noFlags = WeatherActivity.NO_FLAGS;
                // Results arriving after the activity is finishing or destroyed are dropped
                // instead of being delivered to it.
                if (weatherActivity.isFinishing() || weatherActivity.isDestroyed()) {
                    return;
                }
                weatherActivity.onWeatherLoaded(state);
                return;
            case 5:
                AdView adView = (AdView) obj2;
                LinearLayout banner = (LinearLayout) obj;
                boolean initialized = AdLoader2.initialized;
                try {
                    // Any failure while binding or attaching the ad is swallowed, leaving the
                    // banner as it was.
                    NativeAdHelper.addToContainer(banner, AdViewBinder.bind(banner.getContext(), adView), adView);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 11:
                PostCommentTask postCommentTask = (PostCommentTask) obj2;
                String str4 = (String) obj;
                DelayedRunner.execute(((commentSubComsPop) postCommentTask.popup).getActivity(), str4, null, new CommentSubComsTask((commentSubComsPop) postCommentTask.popup, 1));
                return;
            default:
                // Any kind not listed above lands here and must carry an AddCommentTask and a
                // String.
                AddCommentTask addCommentTask = (AddCommentTask) obj2;
                String str5 = (String) obj;
                DelayedRunner.execute(((pop_addComment) addCommentTask.fragment).getActivity(), str5, null, new CommentPopRunnable(addCommentTask.fragment, 3));
                return;
        }
    }
}

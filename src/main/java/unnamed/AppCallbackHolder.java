package unnamed;

import android.view.View;
import androidx.core.app.ActivityCompat;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import com.example.hmo.bns.DeepActivity;
import com.example.hmo.bns.LocationActivity;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.PolicyCenterActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.tools.MyEditText;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * One class stands in for many unrelated callbacks. The type chosen at construction decides what
 * target holds, and each method casts target to the one class it expects, so calling a method that
 * does not match the type throws ClassCastException.
 */
public final class AppCallbackHolder implements MyEditText.OnCutCopyPasteListener, OnSuccessListener {

    public final int type;
    public Object target;

    /**
     * The object is stored unchecked, so type must agree with what obj really is.
     */
    public AppCallbackHolder(Object obj, int type){
        this.type = type;
        this.target =  obj;
    }

    public void updateBadgeCount(int count) {
        // Nothing changes while the activity has no comment loader.
        VideoCardHolder videoCardHolder = ((NewsVideoActivity) this.target).commentLoader;
        if (videoCardHolder != null) {
            TextView textView = videoCardHolder.moreButton;
            // A zero or negative count hides the button and leaves its text as it
            // was.
            if (count <= 0) {
                textView.setVisibility(View.GONE);
                return;
            }
            textView.setText(videoCardHolder.activity.getResources().getQuantityString(R.plurals.video_more_comments, count, Integer.valueOf(count)));
            // The 180 ms fade-in runs only when the button was not already visible (0 is
            // View.VISIBLE), so repeated positive counts do not restart it.
            if (textView.getVisibility() != 0) {
                textView.setAlpha(0.0f);
                textView.setVisibility(View.VISIBLE);
                textView.animate().alpha(1.0f).setDuration(180L).start();
            }
        }
    }

    public int getVisibleCount() {
        return ((NewsVideoActivity) this.target).loadState;
    }

    @Override
    public void onPaste() {
        ((pop_addComment) this.target).commentEditText.append(" ");
    }

    @Override
    public void onSuccess(Object obj) {
        // Type 7 handles deep-link results. Every other type treats obj as a Location for a
        // LocationActivity.
        switch (this.type){

            case 7:{
                PendingLink data = (PendingLink) obj;
                DeepActivity deepActivity = (DeepActivity) this.target;
                String targetUrl = null;

                // A non-null result's own URL always wins, and a result without a URL yields null.
                // The intent's data string is used only when the result itself is null.
                if (data != null) {
                    DynamicLinkData l = data.data;
                    Uri uri = null;
                    if (l != null && l.deepLink != null) {
                        uri = Uri.parse(l.deepLink);
                    }
                    targetUrl = uri == null ? null : uri.toString();
                } else if (deepActivity.getIntent().getDataString() != null) {
                    targetUrl = deepActivity.getIntent().getDataString();
                }
                int data2 = DeepActivity.DEFAULT_VALUE;
                // Called even when no URL was found.
                deepActivity.handleDeepLink(targetUrl, "Facebook");
                break;
            }
            default:{
                Location location = (Location) obj;
                Object holder = this.target ;
                LocationActivity locatioActivity = (LocationActivity)holder;
                // With fine or coarse permission granted (0), a null location shows the loading
                // view and requests updates on the current thread's looper, so this must run on a
                // looper thread. Without either permission it returns and leaves the views as they
                // are.
                if (location == null) {
                    if (ActivityCompat.checkSelfPermission(locatioActivity, "android.permission.ACCESS_FINE_LOCATION") == 0 || ActivityCompat.checkSelfPermission(locatioActivity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        locatioActivity.contentView.setVisibility(View.GONE);
                        locatioActivity.errorView.setVisibility(View.GONE);
                        locatioActivity.loadingView.setVisibility(View.VISIBLE);
                        locatioActivity.locationClient.requestLocationUpdates(locatioActivity.locationRequest, locatioActivity.locationCallback, Looper.myLooper());
                        return;
                    }
                    return;
                }
                LocationActivity.showLocation(locatioActivity, location);
                break;
            }


        }


    }

    public void reload() {
        PolicyCenterActivity context =((PolicyCenterActivity)target);
        int index = PolicyCenterActivity.DEFAULT_STATE;
        context.reloadItems();
    }
}

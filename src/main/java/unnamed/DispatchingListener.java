/*
 * Bundles four untyped slots and an int kind so that one listener object can serve three unrelated
 * callbacks, with each method casting the slots to the types it needs. create picks which
 * candidate track sizes are small enough for a viewport and returns one ResultItem per size.
 * onCancel stops a fragment view's animation and finishes its operation. onFailure uses kind to
 * forward the exception and the four slots to one of two credential failure handlers. The slots
 * must hold the types that the called method expects, or its casts throw ClassCastException.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.News;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * Library kinds R8 merged here (ExoPlayer track size selection, FragmentManager animation cancel,
 * credentials play-services failure lambdas); no app code builds them, so this file stays out of
 * the build (.ci/left-out.txt). The app's kinds live on in FeedResultListener.
 */
public final class DispatchingListener implements OnFailureListener, CancelListener {
    public final Object extra;
    public final Object primary;
    /**
     * Only onFailure reads this: 0 selects the digital-credential controller, and any other value
     * selects the play-services implementation.
     */
    public final int kind;
    public final Object secondary;
    public final Object tertiary;

    /**
     * The arguments fill primary, secondary, tertiary and extra in that order, so extra is the
     * fourth argument even though it is declared first.
     */
    public DispatchingListener(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.extra = obj4;
    }

    /**
     * Needs specIndex to be inside idTable and weights to have at least sizeSet.length entries.
     */
    public ImmutableList create(int specIndex, SizeSet sizeSet, int[] weights) {
        TrackSizeParameters request = (TrackSizeParameters) this.primary;
        String destPath = (String) this.secondary;
        int[] idTable = (int[]) this.tertiary;
        Point variantSize = (Point) this.extra;
        int slot = idTable[specIndex];
        // A non-null Point in extra overrides the request's viewport size.
        int playWidth = variantSize != null ? variantSize.x : request.viewportWidth;
        int playHeight = variantSize != null ? variantSize.y : request.viewportHeight;
        boolean oversample = request.orientationMayChange;
        int minAreaSq = Integer.MAX_VALUE;
        // An Integer.MAX_VALUE dimension means no size limit, so the first pass is skipped and
        // every size passes the later area check.
        if (playWidth != Integer.MAX_VALUE && playHeight != Integer.MAX_VALUE) {
            for (int i = 0; i < sizeSet.length; i++) {
                BoxData box = sizeSet.boxes[i];
                int w = box.width;
                int h = box.height;
                if (w > 0 && h > 0) {
                    int vw;
                    int vh;
                    // When orientation may change and the box's orientation differs from the
                    // viewport's, the viewport is rotated before fitting.
                    if (oversample && ((w > h) != (playWidth > playHeight))) {
                        vw = playHeight;
                        vh = playWidth;
                    } else {
                        vw = playWidth;
                        vh = playHeight;
                    }
                    int aArea = w * vh;
                    int bArea = h * vw;
                    // This is the largest size with the box's aspect ratio that fits the viewport.
                    // For example, viewport 1920x1080 and box 1280x720 give equal products of
                    // 1382400, so the width is limited to 1920 and the height is 1382400 divided
                    // by 1280, which is 1080.
                    android.graphics.Point sint = aArea >= bArea ? new android.graphics.Point(vw, MathUtil.divide(bArea, w)) : new android.graphics.Point(MathUtil.divide(aArea, h), vh);
                    int area = box.width * h;
                    // The 0.98 factor allows a small shortfall. The 1280x720 box fails because
                    // 1280 is less than 1881, while 1920x1080 fits. Of the sizes that fit, the
                    // smallest area is kept, so a 3840x2160 box loses to 2073600.
                    boolean targetFits = box.width >= ((int) (sint.x * 0.98f)) && h >= ((int) (sint.y * 0.98f));
                    if (targetFits) {
                        if (area < minAreaSq) {
                            minAreaSq = area;
                        }
                    }
                }
            }
        }
        TaskBuilder builder = Tasks2.builder();
        for (int i = 0; i < sizeSet.length; i++) {
            BoxData box = sizeSet.boxes[i];
            int area = -1;
            // A width or height of -1 leaves the area unknown, and such a size then passes only
            // when no minimum was found.
            if (box.width != -1) {
                int h = box.height;
                if (h != -1) {
                    area = box.width * h;
                }
            }
            // In the example, 1280x720 and 1920x1080 get true and 3840x2160 gets false.
            boolean stopAreaOk = minAreaSq == Integer.MAX_VALUE || (area != -1 && area <= minAreaSq);
            ResultItem item = new ResultItem(specIndex, sizeSet, i, request, weights[i], destPath, slot, stopAreaOk);
            builder.add(item);
        }
        return builder.build();
    }

    @Override // unnamed.CancelListener
    public void onCancel() {
        // The slots must hold the view, its transition holder, the operation and the fragment, in
        // that order.
        View view = (View) this.primary;
        TransitionHolder transitionHolder = (TransitionHolder) this.secondary;
        FragmentOperation operation = (FragmentOperation) this.tertiary;
        FragmentRef fragment = (FragmentRef) this.extra;
        view.clearAnimation();
        // Clearing the animation first and then ending the transition lets the container release
        // the view before the operation is reported as finished.
        transitionHolder.container.endViewTransition(view);
        operation.finish();
        // The verbose message is written only when logging at level 2 is enabled.
        if (LogUtil.isLoggable(2)) {
            Log.v("FragmentManager", "Animation from operation " + fragment + " has been cancelled.");
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        int i = this.kind;
        Object obj = this.extra;
        Object obj2 = this.tertiary;
        Object obj3 = this.secondary;
        Object obj4 = this.primary;
        switch (i) {
            case 0:
                CredentialProviderGetDigitalCredentialController.$r8$lambda$g1NK9BtcsObnn4c8oTppRxi0Lyw((CredentialProviderGetDigitalCredentialController) obj4, (CancellationSignal) obj3, (Executor) obj2, (ResultCallback4) obj, e);
                return;
            default:
                CredentialProviderPlayServicesImpl.$r8$lambda$KPnyPsbzUo0kEQwputkdgA68I1Y((CredentialProviderPlayServicesImpl) obj4, (CancellationSignal) obj3, (Executor) obj2, (ResultCallback4) obj, e);
                return;
        }
    }
}

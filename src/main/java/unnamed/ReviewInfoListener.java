package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * Receives the requested Play review flow and keeps it in InAppReview.reviewInfo for the launch.
 * A failed request keeps none.
 */
public final class ReviewInfoListener implements OnCompleteListener<ReviewInfo> {

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            InAppReview.reviewInfo = task.getResult();
        }
    }
}

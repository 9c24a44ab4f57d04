package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.example.hmo.bns.PostsActivity;
import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.bnsingup.SignUpActivity;

/**
 * Buttons of the social wall: 0 the menu button opens the profile drawer, 1 sign in, 2 the cover
 * and 3 the avatar open the signed-in user's profile, 4 retry loads the posts again.
 */
public final class PostsActionListener implements View.OnClickListener {
    public final PostsActivity activity;
    public final int kind;

    public PostsActionListener(PostsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PostsActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                try {
                    activity.drawerLayout.openDrawer(GravityCompat.START);
                } catch (Exception ignored) {
                }
                break;
            case 1:
                SignUpActivity.startGoogleSignUp(activity, null);
                break;
            case 2:
            case 3: {
                // Signed out, the header offers sign-in instead of a profile.
                if (activity.currentUser == null) {
                    SignUpActivity.startGoogleSignUp(activity, null);
                    return;
                }
                Intent intent = new Intent(activity, ProfileActivity.class);
                intent.putExtra("user", activity.currentUser);
                activity.startActivity(intent);
                break;
            }
            case 4:
            default:
                activity.errorView.setVisibility(View.GONE);
                activity.loadPosts();
        }
    }
}

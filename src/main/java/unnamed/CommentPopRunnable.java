/*
 * Runs one of several deferred actions on a comment popup, chosen by kind: kind 0 clicks the photo
 * preview, kind 1 submits the comment, and every other kind submits only after checks on the popup
 * and the user. Kinds 2 and up first need the fragment to still be attached, since they read its
 * activity.
 */
package unnamed;

import android.app.Activity;

import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.pop_addComment;

public final class CommentPopRunnable implements Runnable
{
	public final pop_addComment fragment;
	public final int kind;

	public CommentPopRunnable(final pop_addComment fragment, final int kind)
	{
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		if (kind==0)
		{
			fragment.photoPreview.performClick();
		}
		else if(kind==1)
		{
			fragment.submitComment();
		}
		else if (kind==2)
		{
			if (fragment.isAdded())
			{
				Activity activity2 = fragment.getActivity();
				// Kind 2 submits when the remote flag is on, or when the guest-comment mode is
				// active and a non-empty "nick" is stored; a blank nick blocks guest submission.
				if ((RemoteConfig.isEnabled(activity2)) || ( (GuestCommentHelper.isActive(activity2)) && (!GuestCommentHelper.getPreferences(activity2).getString("nick", "").isEmpty()) ) )
				{
					fragment.submitComment();
				}
			}
		}
		else
		{
			// Any kind other than 0, 1 or 2 submits only if a current user can be loaded.
			if (fragment.isAdded())
			{
				Activity activity2 = fragment.getActivity();
				User user = User.loadCurrentUser(activity2);
				if (user != null)
				{
					fragment.submitComment();
				}
			}
		}
	}
}

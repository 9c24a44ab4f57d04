package unnamed;

import android.app.DialogFragment;
import android.os.Handler;

import com.example.hmo.bns.MessagingActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.pops.pop_account_suspended;

/**
 * The app's two kinds of DispatchRunnable4 (whose other kinds are library code, left out of the
 * build): 3 hands a chat message's send result (BackgroundTask3 kind 14) to MessagingActivity,
 * 4 loads VideoActivity's next comment page half a second later (UiTaskRunnable kind 1).
 */
public final class AppDispatchRunnable implements Runnable {
    public final int taskType;
    public final int argument;
    public final Object target;

    public AppDispatchRunnable(final Object target, final int argument, final int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 4: {
                new Handler().postDelayed(new UiTaskRunnable(this, 1), 500L);
                return;
            }
            case 3: {
                final MessagingActivity activity = (MessagingActivity)((BackgroundTask3)this.target).target;
                activity.imageUrl = "";
                if (!activity.isFinishing()) {
                    final int argument2 = this.argument;
                    if (argument2 == 1) {
                        LocaleUtils2.showMessage(activity, activity.getResources().getString(R.string.we_are_sorry_you_cannot));
                    }
                    else if (argument2 == 2) {
                        LocaleUtils2.showMessage(activity, activity.getResources().getString(R.string.we_are_sorry_you_have));
                    }
                    else if (argument2 == 3) {
                        LocaleUtils2.showMessage(activity, activity.getResources().getString(R.string.you_have_already_reacte));
                    }
                    else if (argument2 == 4) {
                        activity.messages.clear();
                        try {
                            activity.adapter.notifyDataSetChanged();
                        }
                        catch (Exception ex2) {}
                        try {
                            final DialogFragment dialogFragment = new pop_account_suspended();
                            if (!activity.isFinishing()) {
                                dialogFragment.show(activity.getFragmentManager(), "");
                            }
                        }
                        catch (Exception ex3) {}
                    }
                }
                else {
                    // The chat is already closing: its conversation poll and the timer that runs it
                    // stop here, as onBackPressed stops them (the screen can also close without it).
                    try {
                        activity.pollingTask.cancel();
                    }
                    catch (Exception ex4) {}
                    try {
                        activity.timer.cancel();
                    }
                    catch (Exception ex5) {}
                }
                return;
            }
        }
    }
}

/*
 * Shows a centered, non-cancelable status dialog for publishing a post. It is filled from public
 * fields set before it is shown: a title, a subtitle, an HTML body, an icon resource, a button bar
 * flag and an account state. onCreateDialog finds the views and calls bindViews, which copies
 * those fields into them. bindViews may also open an account-suspended popup or update the account
 * state. It attaches PublishClickListener to the left, right and close buttons with kinds 1, 2 and
 * 3, while the message text uses kind 0.
 */
package com.example.hmo.bns.pops;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import unnamed.BackgroundTask2;
import unnamed.DialogUtils2;
import unnamed.LocaleUtils2;
import unnamed.PublishClickListener;

public class newPostPublishingPop extends DialogFragment {
    public String title;
    public String htmlBody;
    public String subtitle;

    public TextView titleText;
    public TextView messageText;
    public ImageButton iconButton;
    public TextView bodyText;
    public ImageButton closeButton;
    public ImageButton leftButton;
    public ImageButton rightButton;
    public LinearLayout buttonBar;

    public int iconRes;
    /**
     * A value of 0 hides the button bar, and any other value shows it.
     */
    public int visibility;
    /**
     * Read by bindViews, where only 1 and 2 have an effect; the default 0 does nothing.
     */
    public int accountState;
    public Boolean flagged;
    public BackgroundTask2 publishingCallback;
    /** The id the server gave the published post. */
    public int postId;

    /**
     * The text fields start empty rather than null, so bindViews shows blank text and
     * Html.fromHtml gets an empty string when a caller sets nothing.
     */
    public newPostPublishingPop() {
        this.title = "";
        this.htmlBody = "";
        this.subtitle = "";
        this.flagged = false;
        this.accountState = 0;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = this.getActivity();
        Dialog dialog = new Dialog(activity);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.applyWindowDefaults(dialog, params);
        params.windowAnimations = R.style.supportName;

        DialogUtils2.applyWindowFlags(dialog, params, Window.FEATURE_NO_TITLE, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int layoutResId = R.layout.pop_osnews_publishing;
        int width = -1;
        // -1 and -2 equal ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT: full width and
        // content height.
        int height = -2;

        Window window = DialogUtils2.setContentAndGetWindow(dialog, layoutResId, width, height);

        // A ColorDrawable of color 0 is fully transparent, so no window background shows around
        // the layout; gravity 17 is Gravity.CENTER.
        Drawable background = new ColorDrawable(0);
        window.setBackgroundDrawable(background);
        dialog.getWindow().setGravity(17);

        try {
            // With this set to false, the back key and taps outside the dialog do not dismiss it.
            this.setCancelable(false);
        } catch (Exception ignored) {
        }

        this.titleText = (TextView) dialog.findViewById(R.id.pop_osnews_publishing_title);
        this.messageText = (TextView) dialog.findViewById(R.id.pop_osnews_publishing_message);
        this.iconButton = (ImageButton) dialog.findViewById(R.id.pop_osnews_publishing_icon);
        this.bodyText = (TextView) dialog.findViewById(R.id.pop_osnews_publishing_body);
        this.closeButton = (ImageButton) dialog.findViewById(R.id.pop_osnews_publishing_x);
        this.leftButton = (ImageButton) dialog.findViewById(R.id.pop_osnews_publishing_left);
        this.rightButton = (ImageButton) dialog.findViewById(R.id.pop_osnews_publishing_btn_right);
        this.buttonBar = (LinearLayout) dialog.findViewById(R.id.pop_osnews_publishing_buttons_layout);

        View.OnClickListener listener = new PublishClickListener(this, 0);
        this.messageText.setOnClickListener(listener);


        this.bindViews();

        return dialog;
    }

    /**
     * Copies the public fields into the views. Each step has its own try, so a missing view or a
     * failing call skips only that step.
     */
    public final void bindViews() {
        try {
            int visibilityValue = this.visibility;
            View buttonBar = this.buttonBar;
            try {
                if (visibilityValue == 0) {
                    buttonBar.setVisibility(View.GONE);
                } else {
                    buttonBar.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
        }

        try {
            this.titleText.setText(this.title);
        } catch (Exception ignored) {
        }

        try {
            this.messageText.setText(this.subtitle);
        } catch (Exception ignored) {
        }

        // The body is parsed as HTML, so tags in htmlBody render as formatting.
        try {
            this.bodyText.setText(Html.fromHtml(this.htmlBody));
        } catch (Exception ignored) {
        }

        try {
            this.iconButton.setImageResource(this.iconRes);
        } catch (Exception ignored) {
        }

        try {
            Activity activity = this.getActivity();
            User currentUser = User.loadCurrentUser(activity);
            // Account handling runs only for a signed-in user. State 1 opens pop_account_suspended
            // on the activity's fragment manager unless the activity is finishing. State 2 calls
            // LocaleUtils2.applyAccountState with false.
            if (currentUser != null) {
                int state = this.accountState;
                if (state == 1) {
                    DialogFragment popup = new pop_account_suspended();
                    if (!this.getActivity().isFinishing()) {
                        popup.show(this.getActivity().getFragmentManager(), "");
                    }
                } else if (state == 2) {
                    Activity activity2 = this.getActivity();
                    LocaleUtils2.applyAccountState(activity2, false);
                }
            }
        } catch (Exception ignored) {
        }

        try {
            this.leftButton.setOnClickListener(new PublishClickListener(this, 1));
        } catch (Exception ignored) {
        }

        try {
            this.rightButton.setOnClickListener(new PublishClickListener(this, 2));
        } catch (Exception ignored) {
        }

        try {
            this.closeButton.setOnClickListener(new PublishClickListener(this, 3));
        } catch (Exception ignored) {
        }
    }
}

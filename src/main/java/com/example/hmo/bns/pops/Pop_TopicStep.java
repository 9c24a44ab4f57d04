/*
 * Runs an onboarding step in which the user picks topics. showIfNeeded returns early once the
 * bn_topic_step_shown preference is true; otherwise it queues BackgroundTask5 with a
 * ConfigSnapshot through BackgroundTasks.runInSerial. onCreateDialog records step 9, builds one
 * bold, padded TextView chip per entry in topics inside a FlexboxLayout, and wires each chip to
 * FollowClickListener and the continue and skip buttons to TopicStepClickListener with modes 0 and
 * 1. topics must be filled before the dialog is created, because chips are built only there.
 */
package com.example.hmo.bns.pops;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.util.BackgroundTasks;
import com.example.hmo.bns.util.SuperFeedUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import unnamed.BackgroundTask5;
import unnamed.ChipLayoutParams;
import unnamed.ConfigSnapshot;
import unnamed.FollowClickListener;
import unnamed.TopicStepClickListener;

/**
 * Bottom dialog that lists topics as selectable chips, with a continue and a
 * skip button.
 */
public class Pop_TopicStep extends DialogFragment {
    public static final int FLAG_NONE = 0;
    /** Topics shown as chips. */
    public final ArrayList<Topic> topics = new ArrayList<>();
    /** Selected topics. */
    public final LinkedHashSet selectedTopics = new LinkedHashSet<>();

    /**
     * Loads the topics in the background unless the dialog has already been
     * marked as shown in the default preferences.
     */
    public static void showIfNeeded(Activity activity) {
        // A null or finishing activity gets nothing queued.
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences pp = PreferenceManager.getDefaultSharedPreferences(activity);
        // This method only reads the flag and never sets it.
        if (pp.getBoolean("bn_topic_step_shown", false)) return;
        // The background task receives the application context rather than the activity; the
        // activity itself goes into the ConfigSnapshot.
        Context ctx = activity.getApplicationContext();
        BackgroundTasks.runInSerial(
                new BackgroundTask5(ctx, 10),
                new ConfigSnapshot(24, activity, pp)
        );
    }

    /**
     * Selected chips get the active rounded background with greenBlue text, and unselected ones
     * get the plain button background with sage text; getActivity() must be non-null when this
     * runs.
     */
    public void styleChip(TextView tv, boolean selected) {
        tv.setBackgroundResource(selected ? R.drawable.editbox_round_active : R.drawable.buttoncolor);
        tv.setTextColor(getActivity().getColor(selected ? R.color.greenBlue : R.color.sage));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_topic_step_layout);
        // Step 9 is recorded as soon as the dialog is built, before the window is configured or
        // shown.
        SuperFeedUtils.markStep(getActivity(), 9);

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background means only the layout's own drawing is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);

        FlexboxLayout grid = dialog.findViewById(R.id.topic_step_grid);
        // Multiplying by density converts dp to pixels: at density 2.0, the 16dp padding becomes
        // Math.round(32.0) = 32 px, and the 42 passed to ChipLayoutParams becomes 84.
        final float dp = getResources().getDisplayMetrics().density;

        for (final Topic topic : topics) {
            final TextView chip = new TextView(getActivity());
            // Each topic must have a non-null title, since trim is called on it directly.
            chip.setText(topic.getTitle().trim());
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            chip.setTypeface(chip.getTypeface(), Typeface.BOLD);
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(Math.round(16 * dp), 0, Math.round(16 * dp), 0);

            ChipLayoutParams lp = new ChipLayoutParams(Math.round(42 * dp));
            lp.setMargins(0, 0, Math.round(8 * dp), Math.round(10 * dp));
            chip.setLayoutParams(lp);

            // Every chip starts in the unselected style.
            styleChip(chip, false);
            chip.setOnClickListener(new FollowClickListener(this, topic, chip, 4));
            grid.addView(chip);
        }

        dialog.findViewById(R.id.topic_step_continue_btn)
                .setOnClickListener(new TopicStepClickListener(this, 0));

        dialog.findViewById(R.id.topic_step_skip_btn)
                .setOnClickListener(new TopicStepClickListener(this, 1));

        return dialog;
    }
}

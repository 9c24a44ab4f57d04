package com.example.hmo.bns.pops;

import android.app.DialogFragment;
import android.widget.TextView;

import com.example.hmo.bns.R;

import java.util.LinkedHashSet;

/**
 * The onboarding step where the reader picks interests as chips (FollowClickListener kind 3 toggles
 * one); selectedInterests holds the picked ones, in the order they were picked.
 */
public class Pop_InterestStep extends DialogFragment {
    /** Selected interests. */
    public final LinkedHashSet<String> selectedInterests = new LinkedHashSet<>();

    /**
     * Both background and text colour follow the selected flag, as on the topic step.
     */
    public void styleChip(TextView tv, boolean selected) {
        tv.setBackgroundResource(selected ? R.drawable.editbox_round_active : R.drawable.buttoncolor);
        tv.setTextColor(getActivity().getColor(selected ? R.color.greenBlue : R.color.sage));
    }
}

/*
 * kind picks one of three switch groups on the fragment: 0 for breaking, 1 for trending, and any
 * other value for local. Breaking and trending also persist the new state through their setting
 * object, with the fragment's activity as the context; local only updates the fragment's
 * notifTypeLocal flag.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.example.hmo.bns.pops.Pop_NotificationRequest;

/**
 * Swaps the views tied to a switch of {@link Pop_NotificationRequest} when it is toggled.
 */
public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Pop_NotificationRequest fragment;

    public NotificationSwitchListener(Pop_NotificationRequest fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Unknown kinds fall through to the local branch; kind 7, for example, acts on the local
        // views.
        switch (this.kind) {
            case 0:
                // The on and off views are always set opposite to each other, so exactly one of
                // each pair is visible.
                if (checked) {
                    this.fragment.breakingOff.setVisibility(View.GONE);
                    this.fragment.breakingOn.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.breakingOff.setVisibility(View.VISIBLE);
                    this.fragment.breakingOn.setVisibility(View.GONE);
                }
                // The setting is saved before the fragment flag is set, with getActivity() passed
                // as the Context.
                this.fragment.breakingSetting.saveEnabled(this.fragment.getActivity(), checked);
                this.fragment.notifTypeBn = checked;
                break;
            case 1:
                if (checked) {
                    this.fragment.trendingOff.setVisibility(View.GONE);
                    this.fragment.trendingOn.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.trendingOff.setVisibility(View.VISIBLE);
                    this.fragment.trendingOn.setVisibility(View.GONE);
                }
                this.fragment.trendingSetting.saveEnabled(this.fragment.getActivity(), checked);
                this.fragment.notifTypeTrending = checked;
                break;
            default:
                if (checked) {
                    this.fragment.localOff.setVisibility(View.GONE);
                    this.fragment.localOn.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.localOff.setVisibility(View.VISIBLE);
                    this.fragment.localOn.setVisibility(View.GONE);
                }
                // Local has no setting object here, so the choice lives only in the fragment's
                // flag.
                this.fragment.notifTypeLocal = checked;
                break;
        }
    }
}

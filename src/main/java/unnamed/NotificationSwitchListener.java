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
        switch (this.kind) {
            case 0:
                if (checked) {
                    this.fragment.G.setVisibility(View.GONE);
                    this.fragment.H.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.G.setVisibility(View.VISIBLE);
                    this.fragment.H.setVisibility(View.GONE);
                }
                this.fragment.S.f(this.fragment.getActivity(), checked);
                this.fragment.N = checked;
                break;
            case 1:
                if (checked) {
                    this.fragment.E.setVisibility(View.GONE);
                    this.fragment.F.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.E.setVisibility(View.VISIBLE);
                    this.fragment.F.setVisibility(View.GONE);
                }
                this.fragment.R.f(this.fragment.getActivity(), checked);
                this.fragment.O = checked;
                break;
            default:
                if (checked) {
                    this.fragment.f.setVisibility(View.GONE);
                    this.fragment.D.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.f.setVisibility(View.VISIBLE);
                    this.fragment.D.setVisibility(View.GONE);
                }
                this.fragment.P = checked;
                break;
        }
    }
}

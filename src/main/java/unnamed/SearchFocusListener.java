package unnamed;

import android.view.View;

import com.example.hmo.bns.pops.Pop_TownStep;

/**
 * The town step's search box (kind 2): the search stays active while the box has focus or holds
 * text, and the step's controls follow it.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final Pop_TownStep step;
    public final int kind;

    public SearchFocusListener(Pop_TownStep step, int kind) {
        this.step = step;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Pop_TownStep step = this.step;
        step.searchActive = hasFocus || step.searchInput.getText().toString().trim().length() > 0;
        step.updateVisibility(false);
    }
}

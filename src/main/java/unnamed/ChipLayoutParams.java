package unnamed;

import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;

/** The layout of a chip in a flexbox row: as wide as its text, of the given height. */
public final class ChipLayoutParams extends FlexboxLayout.LayoutParams {

    public ChipLayoutParams(int height) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, height);
    }
}

package unnamed;

import android.view.View;
import android.widget.CheckBox;

/** A row that ticks or unticks its check box when tapped anywhere. */
public final class CheckBoxToggle implements View.OnClickListener {
    public final CheckBox checkBox;
    public final int kind;

    public CheckBoxToggle(CheckBox checkBox, int kind) {
        this.checkBox = checkBox;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.checkBox.toggle();
    }
}

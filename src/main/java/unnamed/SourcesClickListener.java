/*
 * Handles the buttons of the my sources dialog, chosen by the kind given at construction. Any kind
 * other than 0 takes the propose path.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.pops.mySources;
import com.example.hmo.bns.pops.proposeSource;

/** My sources dialog: 0 (back) closes it, 1 (more) opens the form to propose a new source. */
public final class SourcesClickListener implements View.OnClickListener {
    public final mySources dialog;
    public final int kind;

    public SourcesClickListener(mySources dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        mySources dialog = this.dialog;
        if (this.kind == 0) {
            dialog.dismiss();
            return;
        }
        try {
            // The form is shown only while the hosting activity is not finishing. A null activity
            // or a failed show throws, and the catch swallows it.
            if (!dialog.getActivity().isFinishing()) {
                new proposeSource().show(dialog.getActivity().getFragmentManager(), "");
            }
        } catch (Exception ignored) {
        }
    }
}

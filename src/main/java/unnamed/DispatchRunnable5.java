package unnamed;

import com.example.hmo.bns.bnsingup.RegisterFragment;
import com.example.hmo.bns.pops.Pop_TownStep;
import com.example.hmo.bns.rooms.presentation.section.SheetMenuTopicsFragment;

/**
 * Runnables handed to dialogs and sign-in: 2 back on the town step cancels it, 6 posts the reel
 * comment that waited for the sign-in, 8 closes the sign-up picture sheet, 12 closes the rooms
 * menu sheet.
 */
public final class DispatchRunnable5 implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable5(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ((Pop_TownStep) this.target).cancel();
                return;
            case 6: {
                CommentsSheet sheet = (CommentsSheet) this.target;
                String draft = DelayedRunner.loadDraft(sheet.activity, "reel_" + sheet.model.id);
                if (!draft.isEmpty()) sheet.inputField.setText(draft);
                sheet.submitComment();
                return;
            }
            case 8:
                ((RegisterFragment) this.target).dismissAllowingStateLoss();
                return;
            case 12:
                ((SheetMenuTopicsFragment) this.target).dismissAllowingStateLoss();
                return;
            default:
        }
    }
}

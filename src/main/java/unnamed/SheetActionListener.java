/*
 * Runs one deferred action on a NewsCommentsSheet, picked by kind. Kind 1 clears the comment
 * field, shows progress and queues a serial background load. SheetCallback then applies that
 * load's result to the sheet. Any other kind dismisses the sheet.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.hmo.bns.pops.NewsCommentsSheet;
import com.example.hmo.bns.util.BackgroundTasks;

/**
 * Actions of the comments sheet run as Runnables: kind 1 reloads the comments after one was
 * posted, kind 2 (back press on the sheet) closes it.
 */
public final class SheetActionListener implements Runnable {
    public final NewsCommentsSheet sheet;
    public final int kind;

    public SheetActionListener(NewsCommentsSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void run() {
        NewsCommentsSheet sheet = this.sheet;
        switch (this.kind) {
            case 1: {
                // A sheet no longer attached to an activity has no context to load with, so
                // nothing is done.
                if (sheet.getActivity() == null) {
                    return;
                }
                sheet.commentInput.setText("");
                sheet.progressView.setVisibility(View.VISIBLE);
                Context appCtx = sheet.getActivity().getApplicationContext();
                BackgroundTasks.runInSerial(new BackgroundTask7(8, appCtx, sheet), new SheetCallback(sheet));
                return;
            }
            case 2:
            default:
                try {
                    // Dismissing with state loss still works after the host has saved its state;
                    // any other failure is swallowed.
                    sheet.dismissAllowingStateLoss();
                } catch (Exception ignored) {
                }
        }
    }
}

package unnamed;

import android.app.Activity;

/**
 * Receives the sharer note of an opened link (kind 3): it is shown on the article screen, at once
 * when one is open, else when the next one opens (ReadNewsTracker's lifecycle callbacks).
 */
public final class ForbiddenOperationChecker implements BitmapCallback2 {
    public final int kind;

    public ForbiddenOperationChecker(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Object result) {
        String text = (String) result;
        if (text == null || text.isEmpty()) {
            return;
        }
        Activity reader = ReadNewsTracker.readerActivity != null ? (Activity) ReadNewsTracker.readerActivity.get() : null;
        if (reader != null && !reader.isFinishing()) {
            reader.getWindow().getDecorView().postDelayed(new ScheduledUpdate(reader, text, 2), 800);
        } else {
            ReadNewsTracker.pendingText = text;
        }
    }
}

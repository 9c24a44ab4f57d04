package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.example.hmo.bns.bnsingup.SignUpPhoneFragment;
import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Watches the soft keyboard through the global layout of a screen, by kind: 0 the admin room chat
 * (the keyboard opening brings the last message into view) and 2 the phone sign-up sheet (the sheet
 * stays fully expanded above the keyboard).
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;
    public boolean keyboardShown;

    public LayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The keyboard counts as open when it covers more than 15% of the window's root view. */
    public static boolean isKeyboardShown(View view) {
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        int height = view.getRootView().getHeight();
        return height - frame.bottom > height * 0.15f;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0: {
                RoomChatActivity activity = (RoomChatActivity) this.target;
                boolean shown = isKeyboardShown(activity.rootView);
                if (shown && !this.keyboardShown && activity.messageAdapter.getItemCount() > 0) {
                    activity.messageRecycler.scrollToPosition(activity.messageAdapter.getItemCount() - 1);
                }
                this.keyboardShown = shown;
                return;
            }
            default: {
                SignUpPhoneFragment fragment = (SignUpPhoneFragment) this.target;
                boolean shown = isKeyboardShown(fragment.contentView);
                if (shown && !this.keyboardShown) {
                    BottomSheetBehavior.from(fragment.bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                this.keyboardShown = shown;
                return;
            }
        }
    }
}

package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.example.hmo.bns.LocationCalltoActionActivity;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;

/**
 * Watches the soft keyboard through the global layout of a screen, by kind: 0 the location call to
 * action (the call-to-action block makes room for the search while the keyboard is open and comes
 * back when it closes with no search typed) and 1 the member room chat (the keyboard opening brings
 * the last message into view).
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;
    public boolean keyboardShown;

    public GlobalLayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The location screen also hands over its action handler; the keyboard check reads the views only. */
    public GlobalLayoutListener(LocationCalltoActionActivity activity, Object handler, int kind) {
        this(activity, kind);
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0: {
                LocationCalltoActionActivity activity = (LocationCalltoActionActivity) this.target;
                boolean shown = LayoutListener.isKeyboardShown(activity.rootView);
                if (shown != this.keyboardShown) {
                    if (shown) {
                        activity.primaryLayout.setVisibility(View.GONE);
                    } else if (activity.searchView.getQuery().length() == 0) {
                        activity.primaryLayout.setVisibility(View.VISIBLE);
                    }
                }
                this.keyboardShown = shown;
                return;
            }
            default: {
                RoomChatMemberActivity activity = (RoomChatMemberActivity) this.target;
                boolean shown = LayoutListener.isKeyboardShown(activity.rootLayout);
                if (shown && !this.keyboardShown && activity.memberAdapter.getItemCount() > 0) {
                    activity.memberList.scrollToPosition(activity.memberAdapter.getItemCount() - 1);
                }
                this.keyboardShown = shown;
                return;
            }
        }
    }
}

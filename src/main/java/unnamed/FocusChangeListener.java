package unnamed;

import android.view.View;

import com.example.hmo.bns.LocationCalltoActionActivity;
import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.pops.pop_share_content_addComment;
import com.example.hmo.bns.pops.selectLocalCity;

/**
 * Focus changes of a text field, by kind: 0 the town search of LocationCalltoActionActivity (taking
 * the focus opens the search: the call to action makes way), 1 the comment field of
 * pop_addComment, 2 the text of pop_share_content_addComment and 3 the town search of
 * selectLocalCity (each puts the keyboard away when the field loses the focus).
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public FocusChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                if (hasFocus) {
                    LocationCalltoActionActivity.setLoadingState((LocationCalltoActionActivity) this.target, true);
                }
                return;
            case 1:
                if (!hasFocus) {
                    pop_addComment.hideKeyboard(view);
                }
                return;
            case 2:
                if (!hasFocus) {
                    pop_share_content_addComment.hideKeyboard(view);
                }
                return;
            default:
                if (!hasFocus) {
                    ((selectLocalCity) this.target).hideKeyboard();
                }
                return;
        }
    }
}

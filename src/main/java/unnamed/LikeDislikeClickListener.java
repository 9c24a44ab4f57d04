package unnamed;

import android.view.View;

import com.example.hmo.bns.pops.poplikedislike;

/**
 * The tabs and the close button of the news reactions sheet (poplikedislike): 0 selects tab 1,
 * 1 selects tab 2, any other action closes the sheet. Tab 0 is selected by DialogClickListener 4.
 */
public final class LikeDislikeClickListener implements View.OnClickListener {
    public final poplikedislike sheet;
    public final int action;

    public LikeDislikeClickListener(poplikedislike sheet, int action) {
        this.sheet = sheet;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                sheet.selectTab(1);
                break;
            case 1:
                sheet.selectTab(2);
                break;
            default:
                sheet.dismiss();
                break;
        }
    }
}

package unnamed;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.example.hmo.bns.SourceProfileActivity;

public final class PageSelectionAction implements PageChangeCallback {
    public final int kind;
    public final KeyEvent.Callback target;

    public PageSelectionAction(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    private final void skipPrimary(PageChangeEvent pageChangeEvent) {
    }

    private final void skipSecondary(PageChangeEvent pageChangeEvent) {
    }

    @Override // unnamed.PageChangeCallback
    public final void selectSilently(PageChangeEvent pageChangeEvent) {
        switch (this.kind) {
            case 0:
                ((SourceProfileActivity) this.target).viewPager.setCurrentItem(pageChangeEvent.position, false);
                return;
            default:
                return;
        }
    }

    @Override // unnamed.PageChangeCallback
    public final void selectPage(PageChangeEvent pageChangeEvent) {
        switch (this.kind) {
            case 0:
                ((SourceProfileActivity) this.target).viewPager.setCurrentItem(pageChangeEvent.position, false);
                return;
            case 1:
                ((ViewPager) this.target).setCurrentItem(pageChangeEvent.position);
                return;
            default:
                ((ViewPager2) this.target).setCurrentItem(pageChangeEvent.position, true);
                return;
        }
    }
}

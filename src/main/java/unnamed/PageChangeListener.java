package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.example.hmo.bns.reels.ReelsActivity;

/**
 * Kind 2: the reels pager tells the screen which page settled, so it plays that reel.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final Object target;
    public final int kind;

    public PageChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            default:
                ((ReelsActivity) this.target).onItemSelected(position);
                return;
        }
    }
}

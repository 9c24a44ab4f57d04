package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

/**
 * Kind 2 of NewsRecyclerListener: the month paging of a MaterialCalendar that R8 merged into the
 * app's scroll listener. Only the material library's own calendar builds it; the real library
 * serves it, so this file stays out of the build (.ci/left-out.txt).
 */
public final class NewsRecyclerListenerLib extends RecyclerScrollListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public NewsRecyclerListenerLib(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 2:
                com.google.android.material.datepicker.e pagerAdapter = (com.google.android.material.datepicker.e) this.second;
                MaterialCalendar materialCalendar = (MaterialCalendar) this.first;
                RecyclerView monthsView = materialCalendar.A0;
                // Takes a1() when scrolling left and b1() otherwise.
                int position = dx < 0 ? ((LinearLayoutManager) monthsView.getLayoutManager()).a1() : ((LinearLayoutManager) monthsView.getLayoutManager()).b1();
                // w0 is assigned here only while H0 is null. With H0 set, it is assigned when
                // scrolling settles in onScrollStateChanged.
                if (materialCalendar.H0 == null) {
                    materialCalendar.w0 = pagerAdapter.x(position);
                }
                materialCalendar.F0.setText(pagerAdapter.x(position).h());
                materialCalendar.c0(position);
                return;
            default:
                return;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.kind) {
            case 2:
                com.google.android.material.datepicker.e pagerAdapter = (com.google.android.material.datepicker.e) this.second;
                MaterialCalendar materialCalendar = (MaterialCalendar) this.first;
                // 0 is RecyclerView.SCROLL_STATE_IDLE.
                if (newState == 0) {
                    CalendarSnapHelper calendarSnapHelper = materialCalendar.H0;
                    if (calendarSnapHelper != null) {
                        View snapView = calendarSnapHelper.e((LinearLayoutManager) materialCalendar.A0.getLayoutManager());
                        if (snapView != null) {
                            BaseViewHolder holder = RecyclerView.K(snapView);
                            // -1 means the snapped view has no adapter position, so the header is
                            // left unchanged.
                            int adapterPosition = holder != null ? holder.b() : -1;
                            if (adapterPosition != -1) {
                                materialCalendar.w0 = pagerAdapter.x(adapterPosition);
                                materialCalendar.F0.setText(pagerAdapter.x(adapterPosition).h());
                                materialCalendar.c0(adapterPosition);
                            }
                        }
                        // Runs whenever a snap helper exists, even if no snap view was found.
                        materialCalendar.b0();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}

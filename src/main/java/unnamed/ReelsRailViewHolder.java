/*
 * Fills a horizontal reel list inside a RecyclerView row from one of two sources. showRail loads
 * the stored list through ReelsGate, and showSearchResults copies a list from the caller. Both
 * replace the adapter's items, point the adapter's context at this holder, size and show or hide
 * the row, and mark shown items with NewsSyncState. Only showRail logs an analytics event.
 * sourceTag and searchQuery record which source last filled the holder.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal rail of reels, filled either with the regular reel list or with
 * search results; the row collapses when the list is empty.
 */
public final class ReelsRailViewHolder extends RecyclerView.ViewHolder {
    
   /**
    * One adapter per holder, attached in the constructor; both show methods refill its items list
    * in place.
    */
   public final MultiTypeAdapter adapter = new MultiTypeAdapter();

    // "" for the regular rail, "search" for search results
   public String sourceTag = "";

    
   /**
    * Set only by showSearchResults, with null turned into an empty string; showRail leaves the
    * previous query as it was.
    */
   public String searchQuery = "";

    public ReelsRailViewHolder(View view) {
        super(view);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.reels_rail_list);
        view.getContext();
        // Orientation 0 is horizontal, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
        recyclerView.setAdapter(this.adapter);
        // Stops this list from sending nested scroll events to an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        view.findViewById(R.id.reels_rail_more).setOnClickListener(new TargetClickListener(this, 29));
    }

    
   public static void showRail(RecyclerView.ViewHolder holder) {
      // Does nothing for other holder types, so callers may pass any holder.
      if (holder instanceof ReelsRailViewHolder) {
         ReelsRailViewHolder railHolder = (ReelsRailViewHolder)holder;
         MultiTypeAdapter adapter = railHolder.adapter;
         View rootView = railHolder.itemView;
         railHolder.sourceTag = "";
         adapter.context = railHolder;
         Context context = rootView.getContext();
         ArrayList list = ReelsGate.loadRail(context);
         ArrayList items = adapter.items;
         items.clear();
         items.addAll(list);
         adapter.refresh();
         ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
         if (layoutParams != null) {
            // -2 is WRAP_CONTENT; a height of 0 together with visibility 8 (GONE) below hides an
            // empty row completely.
            layoutParams.height = list.isEmpty() ? 0 : -2;
            rootView.setLayoutParams(layoutParams);
         }

         rootView.setVisibility(list.isEmpty() ? 8 : 0);
         if (!list.isEmpty()) {
            // Rail items are marked with 2 and search results with 1.
            NewsSyncState.markShown(context, list, 2);
         }

         if (!list.isEmpty()) {
            // Logged only for a non-empty rail, with the item count.
            AnalyticsHelper.logOnce(railHolder, context, "reels_rail_shown", "", list.size());
         }
      }
   }

    
   public static void showSearchResults(RecyclerView.ViewHolder holder, List list, String query) {
      if (holder instanceof ReelsRailViewHolder) {
         ReelsRailViewHolder railHolder = (ReelsRailViewHolder)holder;
         View rootView = railHolder.itemView;
         railHolder.sourceTag = "search";
         railHolder.searchQuery = query == null ? "" : query;
         MultiTypeAdapter adapter = railHolder.adapter;
         adapter.context = railHolder;
         // The adapter gets this copy, so later changes to the caller's list do not reach it; the
         // emptiness checks below still read the caller's list.
         ArrayList copy = new ArrayList<>(list);
         ArrayList items = adapter.items;
         items.clear();
         items.addAll(copy);
         adapter.refresh();
         ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
         if (layoutParams != null) {
            layoutParams.height = list.isEmpty() ? 0 : -2;
            rootView.setLayoutParams(layoutParams);
         }

         rootView.setVisibility(list.isEmpty() ? 8 : 0);
         if (!list.isEmpty()) {
            NewsSyncState.markShown(rootView.getContext(), list, 1);
         }
      }
   }
}

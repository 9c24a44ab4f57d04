/*
 * An adapter data observer that sends each change callback to a target chosen by kind: 0 is a
 * CityAdapter, 1 a CommentsListener, 2 a PlayerConfig, 3 an AdapterWrapper inside a combined
 * adapter, 4 a RecyclerView, 5 a BillingFlowConfig, and anything else an invite screen. Positions
 * from the observed adapter are moved into the target's coordinates, by the size of the source's
 * item list for kind 0 and by the wrapper's offset for kind 3. Kind 4 queues typed update ops on
 * the view's pending list and schedules processing when the first op arrives. Kinds 1, 2 and 5
 * treat every change as a full refresh.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.rooms.presentation.invites.UserJoinInviteActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Library kinds (RecyclerView's data observer, ConcatAdapter wrapper, header/footer adapter,
 * player and billing refreshes) that R8 folded under this name; no app code reaches them.
 * Kept out of the build.
 * The app's own part that shared the name is AdapterChangeObserver.
 */
public final class RecyclerObserver extends ItemRangeListener {
   /**
    * Selects the branch in every callback, so one observer class serves all the targets listed
    * above.
    */
   public final int kind;
   public final Object target;

   public RecyclerObserver(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged() {
      switch(this.kind) {
         case 0:
            CityAdapter adapter = (CityAdapter)this.target;
            ItemViewRef ref = (ItemViewRef)adapter.source;

            // Only a selectable adapter is updated. The stored inner count is replaced, and the
            // difference becomes change, insert and remove notices. For example, with prevCount 5,
            // itemCount 8 and 2 leading items, positions 2 to 6 change and 3 items are inserted at
            // 7.
            if (adapter.selectable) {
               int itemCount = ((RecyclerView.Adapter)adapter.data).getItemCount();
               int prevCount = adapter.innerCount;
               adapter.innerCount = itemCount;
               int rangeCount = Math.min(prevCount, itemCount);
               if (rangeCount > 0) {
                  adapter.notifyItemRangeChanged(((ArrayList) ref.items).size(), rangeCount);
               }

               if (itemCount > prevCount) {
                  adapter.notifyItemRangeInserted(prevCount + ((ArrayList) ref.items).size(), itemCount - prevCount);
               } else if (prevCount > itemCount) {
                  // Shrinking from 8 to 5 with 2 leading items removes 3 positions starting at 7.
                  adapter.notifyItemRangeRemoved(itemCount + ((ArrayList) ref.items).size(), prevCount - itemCount);
               }
            }
            break;
         case 1:
            CommentsListener.update((CommentsListener)this.target);
            break;
         case 2:
            ((PlayerConfig)this.target).refresh(true);
            break;
         case 3:
            AdapterWrapper with = (AdapterWrapper) this.target;
            // The count is re-read because a full change carries no deltas to apply to the cached
            // value.
            with.cachedItemCount = with.adapter.getItemCount();
            ConcatState state = with.concatState;
            ((MultiTypeAdapter2)state.adapter).notifyDataSetChanged();
            state.refreshState();
            break;
         case 4:
            RecyclerView recyclerView = (RecyclerView)this.target;
            recyclerView.i(null);
            recyclerView.E0.structureChanged = true;
            recyclerView.W(true);
            if (!recyclerView.e.hasPendingUpdates()) {
               recyclerView.requestLayout();
            }
            break;
         case 5:
            ((BillingFlowConfig)this.target).refresh();
            break;
         default:
            UserJoinInviteActivity activity = (UserJoinInviteActivity)this.target;
            // Only an empty adapter triggers the empty-state view; nothing happens when items
            // remain.
            if (activity.adapter.items.size() == 0) {
               ViewUtils.showEmptyState(activity.recyclerView);
            }
      }
   }

   @Override
   public void onItemRangeChanged(int positionStart, int itemCount) {
      Object target = this.target;
      switch(this.kind) {
         case 0:
            CityAdapter adapter = (CityAdapter)target;
            if (adapter.selectable) {
               adapter.notifyItemRangeChanged(((ArrayList)((ItemViewRef)adapter.source).items).size() + positionStart, itemCount);
            }
            break;
         case 1:
            CommentsListener.update((CommentsListener)target);
            break;
         case 2:
            // Every fine-grained change becomes a full change, which ends in refresh(true).
            onChanged();
            break;
         case 3:
            AdapterWrapper wrapper = (AdapterWrapper)target;
            ConcatState state = wrapper.concatState;
            // The offset is where this wrapper's items start in the combined adapter. For example,
            // offset 10 turns position 3 into 13.
            int offset = state.getOffset(wrapper);
            ((MultiTypeAdapter2)state.adapter).observable.notifyItemRangeChanged(positionStart + offset, itemCount);
            break;
         case 5:
            ((BillingFlowConfig)target).refresh();
            break;
         default:
            break;
      }
   }

   @Override
   public void onItemRangeUpdated(int positionStart, int itemCount) {
      Object target = this.target;
      switch(this.kind) {
         case 0:
            CityAdapter adapter = (CityAdapter)target;
            if (adapter.selectable) {
               int position = ((ArrayList)((ItemViewRef)adapter.source).items).size() + positionStart;
               adapter.observable.notifyItemRangeChanged(position, itemCount);
            }
            break;
         case 1:
            CommentsListener.update((CommentsListener) target);
            break;
         case 2:
            onChanged();
            break;
         case 3:
            AdapterWrapper wrapper = (AdapterWrapper)target;
            ConcatState state = wrapper.concatState;
            int offset = state.getOffset(wrapper);
            ((MultiTypeAdapter2)state.adapter).observable.notifyItemRangeChanged(positionStart + offset, itemCount);
            break;
         case 4:
            RecyclerView recyclerView = (RecyclerView)target;
            recyclerView.i(null);
            SessionInfo stateObj = recyclerView.e;
            ArrayList updates = (ArrayList) stateObj.pendingUpdates;
            // Empty ranges are ignored. Each queued op carries a type bit (4 update, 1 insert, 2
            // remove, 8 move), which is also ORed into updateTypes.
            if (itemCount >= 1) {
               updates.add(stateObj.obtainUpdateOp(4, positionStart, itemCount));
               stateObj.updateTypes |= 4;
               // Only the first queued op schedules processing; later ops join the same pending
               // batch.
               if (updates.size() == 1) {
                  this.dispatchChanged();
               }
            }
            break;
         case 5:
            ((BillingFlowConfig)target).refresh();
            break;
         default:
            // Kinds not handled above fall back to the base class.
            super.onItemRangeUpdated(positionStart, itemCount);
      }
   }

   @Override
   public void onItemRangeInserted(int positionStart, int itemCount) {
      Object target = this.target;
      switch(this.kind) {
         case 0:
            CityAdapter adapter = (CityAdapter)target;
            if (adapter.selectable) {
               // innerCount follows the inner adapter's size so that onChanged can compare against
               // it. Inserts and removals change it by itemCount.
               adapter.innerCount += itemCount;
               adapter.notifyItemRangeInserted(((ArrayList)((ItemViewRef)adapter.source).items).size() + positionStart, itemCount);
            }
            break;
         case 1:
            CommentsListener.update((CommentsListener)target);
            break;
         case 2:
            onChanged();
            break;
         case 3:
            AdapterWrapper wrapper = (AdapterWrapper)target;
            wrapper.cachedItemCount += itemCount;
            ConcatState state = wrapper.concatState;
            int offset = state.getOffset(wrapper);
            ((MultiTypeAdapter2)state.adapter).notifyItemRangeInserted(positionStart + offset, itemCount);
            // With restoration policy 2, the combined state is checked again after any insert that
            // leaves the wrapper with items.
            if (wrapper.cachedItemCount > 0 && wrapper.adapter.restorationPolicy == 2) {
               state.refreshState();
            }
            break;
         case 4:
            RecyclerView recyclerView = (RecyclerView)target;
            recyclerView.i(null);
            SessionInfo stateObj = recyclerView.e;
            ArrayList list = (ArrayList)stateObj.pendingUpdates;
            if (itemCount >= 1) {
               list.add(stateObj.obtainUpdateOp(1, positionStart, itemCount));
               stateObj.updateTypes |= 1;
               if (list.size() == 1) {
                  this.dispatchChanged();
               }
            }
            break;
         case 5:
            ((BillingFlowConfig)target).refresh();
            break;
         default:
            break;
      }
   }

   @Override
   public void onItemRangeMoved(int fromPosition, int toPosition) {
      Object target = this.target;
      switch(this.kind) {
         case 0:
            CityAdapter adapter = (CityAdapter) target;
            ItemViewRef ref = (ItemViewRef)adapter.source;
            if (adapter.selectable) {
               adapter.notifyItemMoved(((ArrayList) ref.items).size() + fromPosition, ((ArrayList) ref.items).size() + toPosition);
            }
            break;
         case 1:
            CommentsListener.update((CommentsListener) target);
            break;
         case 2:
            this.onChanged();
            break;
         case 3:
            AdapterWrapper wrapper = (AdapterWrapper)target;
            ConcatState state = wrapper.concatState;
            int offset = state.getOffset(wrapper);
            ((MultiTypeAdapter2)state.adapter).notifyItemMoved(fromPosition + offset, toPosition + offset);
            break;
         case 4:
            RecyclerView recyclerView = (RecyclerView)target;
            recyclerView.i(null);
            SessionInfo stateObj = recyclerView.e;
            ArrayList list = (ArrayList)stateObj.pendingUpdates;
            // A move to the same position is dropped. For moves, the op stores the target position
            // where other ops store a count.
            if (fromPosition != toPosition) {
               list.add(stateObj.obtainUpdateOp(8, fromPosition, toPosition));
               stateObj.updateTypes |= 8;
               if (list.size() == 1) {
                  this.dispatchChanged();
               }
            }
            break;
         case 5:
            ((BillingFlowConfig)target).refresh();
            break;
         default:
            break;
      }
   }

   @Override
   public void onItemRangeRemoved(int positionStart, int itemCount) {
      Object target = this.target;
      switch(this.kind) {
         case 0:
            CityAdapter adapter = (CityAdapter)target;
            if (adapter.selectable) {
               adapter.innerCount -= itemCount;
               adapter.notifyItemRangeRemoved(((ArrayList)((ItemViewRef)adapter.source).items).size() + positionStart, itemCount);
            }
            break;
         case 1:
            CommentsListener.update((CommentsListener)target);
            break;
         case 2:
            onChanged();
            break;
         case 3:
            AdapterWrapper wrapper = (AdapterWrapper)target;
            wrapper.cachedItemCount -= itemCount;
            ConcatState state = wrapper.concatState;
            int offset = state.getOffset(wrapper);
            ((MultiTypeAdapter2)state.adapter).notifyItemRangeRemoved(positionStart + offset, itemCount);
            // With policy 2, the state is checked again once removals empty the wrapper.
            if (wrapper.cachedItemCount < 1 && wrapper.adapter.restorationPolicy == 2) {
               state.refreshState();
            }
            break;
         case 4:
            RecyclerView recyclerView = (RecyclerView)target;
            recyclerView.i(null);
            SessionInfo stateObj = recyclerView.e;
            ArrayList list = (ArrayList)stateObj.pendingUpdates;
            if (itemCount >= 1) {
               list.add(stateObj.obtainUpdateOp(2, positionStart, itemCount));
               stateObj.updateTypes |= 2;
               if (list.size() == 1) {
                  this.dispatchChanged();
               }
            }
            break;
         case 5:
            ((BillingFlowConfig)target).refresh();
            break;
         default:
      }
   }

   @Override
   public void onStateRestorationPolicyChanged() {
      Object target = this.target;
      switch(this.kind) {
         case 3:
            ((AdapterWrapper)target).concatState.refreshState();
            break;
         case 4:
            RecyclerView recyclerView = (RecyclerView)target;
            if (recyclerView.d != null) {
               RecyclerView.Adapter adapter = recyclerView.J;
               if (adapter != null) {
                  // 0 always restores, 1 only when there are items, 2 never
                  int strategy = StringUtils.ordinal(adapter.restorationPolicy);
                  boolean requestLayout;
                  if (strategy == 1) {
                     requestLayout = adapter.getItemCount() > 0;
                  } else {
                     requestLayout = strategy != 2;
                  }

                  // Layout is requested only when the policy now allows restoring. For example,
                  // policy 1 with 0 items requests nothing.
                  if (requestLayout) {
                     recyclerView.requestLayout();
                  }
               }
            }
            break;
         default:
      }
   }

   // posts the pending-update runnable when possible, otherwise falls back to a full layout
   public void dispatchChanged() {
      RecyclerView recyclerView = (RecyclerView)this.target;
      if (RecyclerView.a1 && recyclerView.Q && recyclerView.P) {
         RecyclerRunnable runnable = recyclerView.F;
         WeakHashMap cache = ViewPropertyCache.propertyMap;
         recyclerView.postOnAnimation(runnable);
      } else {
         recyclerView.a0 = true;
         recyclerView.requestLayout();
      }
   }
}

package unnamed;

import unnamed.ClickListener2;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.example.hmo.bns.DebatesActivity;
import com.example.hmo.bns.ExploreActivity;
import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.live.LiveBreakingActivity;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.WallSuggestSheet;
import com.example.hmo.bns.reels.ReelsActivity;
import com.example.hmo.bns.reels.ReelsSavedActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;
import java.util.IdentityHashMap;

/**
 * Kind 0 of MultiTypeAdapter2: the ConcatAdapter that R8 merged into it (sub-adapters shown one after
 * another, with their view types and holders mapped). The app builds it as androidx ConcatAdapter
 * now, so this file stays out of the build (.ci/left-out.txt).
 */
public final class MultiTypeAdapter2Lib extends RecyclerView.Adapter {
    public final int kind;
    public final Object owner;

    /**
     * Builds a kind 0 adapter that shows the given adapters one after another, in argument order.
     * An empty array gives an adapter with zero items.
     */
    public MultiTypeAdapter2Lib(RecyclerView.Adapter[] adapters) {
        super();
        this.kind = 0;
        // A null array fails here. A null element fails when hasStableIds is read below.
        List list = Arrays.asList(adapters);
        ConcatState state = new ConcatState();
        state.recyclerViews = new ArrayList<>();
        state.holderWrappers = new IdentityHashMap<>();
        state.wrappers = new ArrayList<>();
        state.cachedRecord = new IterationRecord();
        state.concatAdapter = this;
        TypeRegistry registry = new TypeRegistry('\0', 13);
        registry.wrappersByType = new SparseArray<>();
        registry.nextViewType = 0;
        state.viewTypes = registry;
        // Mode 1 means this adapter exposes no stable ids, so sub-adapter ids are ignored (see the
        // warning below).
        state.stableIdMode = 1;
        state.stableIdConfig = new IdConfig(20, (byte) 0);
        this.owner = state;
        for (RecyclerView.Adapter adapter : (List<RecyclerView.Adapter>) list) {
            ConcatState concatState = (ConcatState) this.owner;
            ArrayList wrappers = (ArrayList) concatState.wrappers;
            // The insertion index is the current end of the list, which keeps the argument order.
            int size = wrappers.size();
            AdapterWrapper existing = null;
            if (size < 0 || size > wrappers.size()) {
                IndexChecks.outOfRange("Index must be between 0 and ", wrappers.size(), ". Given:", size);
                throw null;
            }
            if (concatState.stableIdMode != 1) {
                Checks.check("All sub adapters must have stable ids when stable id mode is ISOLATED_STABLE_IDS or SHARED_STABLE_IDS",
                        adapter.hasStableIds);
            } else if (adapter.hasStableIds) {
                Log.w("ConcatAdapter",
                        "Stable ids in the adapter will be ignored as the ConcatAdapter is configured not to have stable ids");
            }
            // This lookup compares by identity, not equals, so an adapter passed twice is matched
            // to its first wrapper.
            int count = wrappers.size();
            int index = 0;
            while (true) {
                if (index >= count) {
                    index = -1;
                    break;
                }
                if (((AdapterWrapper) wrappers.get(index)).adapter == adapter) {
                    break;
                }
                index++;
            }
            if (index != -1) {
                existing = (AdapterWrapper) wrappers.get(index);
            }
            // Each adapter is only wrapped once.
            if (existing != null) {
                continue;
            }
            // All wrappers share one view type registry and one id storage, so global view types
            // stay unique across sub-adapters.
            AdapterWrapper wrapper = new AdapterWrapper(adapter, concatState, (TypeRegistry) concatState.viewTypes,
                    (IdStorage) ((IdConfig) concatState.stableIdConfig).storage);
            wrappers.add(size, wrapper);
            // A sub-adapter added after attachment must still see every RecyclerView the concat
            // adapter is attached to. Cleared weak references are skipped.
            ArrayList views = (ArrayList) concatState.recyclerViews;
            int viewCount = views.size();
            int j = 0;
            while (j < viewCount) {
                Object o = views.get(j);
                j++;
                RecyclerView recyclerView = (RecyclerView) ((WeakReference) o).get();
                if (recyclerView != null) {
                    adapter.onAttachedToRecyclerView(recyclerView);
                }
            }
            // The inserted range starts after all earlier wrappers. With wrappers of 3 and 5
            // items, adding one of 4 notifies the insertion of 4 items at position 8. An empty
            // adapter sends no notification.
            if (wrapper.itemCount > 0) {
                ((MultiTypeAdapter2Lib) concatState.concatAdapter).notifyItemRangeInserted(concatState.offsetOf(wrapper),
                        wrapper.itemCount);
            }
            concatState.updateRestorationPolicy();
        }
        // This runs only after all adapters are added. With mode 1 it reports no stable ids.
        setHasStableIds(((ConcatState) this.owner).stableIdMode != 1);
    }

    /**
     * For kind 0, this maps a global position to the position inside the sub-adapter that bound
     * the holder. For example, a wrapper at offset 8 maps position 10 to 2. A holder bound
     * elsewhere yields -1.
     */
    @Override // unnamed.AdCallback
    public int findLocalPosition(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder,
                                 int position) {
        switch (this.kind) {
            case 0:
                ConcatState concatState = (ConcatState) this.owner;
                AdapterWrapper adapterWrapper =
                        (AdapterWrapper) ((IdentityHashMap) concatState.holderWrappers).get(viewHolder);
                int iFindLocalPosition;
                if (adapterWrapper == null) {
                    iFindLocalPosition = -1;
                } else {
                    RecyclerView.Adapter wrapped = adapterWrapper.adapter;
                    int localPosition = position - concatState.offsetOf(adapterWrapper);
                    int itemCount = wrapped.getItemCount();
                    // A local position outside the sub-adapter means its data changed without a
                    // matching notify call, so this fails loudly.
                    if (localPosition < 0 || localPosition >= itemCount) {
                        throw new IllegalStateException(UrlBuilder.buildMessage(localPosition, itemCount,
                                "Detected inconsistent adapter updates. The local position of the view holder maps to ",
                                " which is out of bounds for the adapter with size ",
                                ".Make sure to immediately call notify methods in your adapter when you change the backing dataviewHolder:")
                                .append(viewHolder).append("adapter:").append(adapter).toString());
                    }
                    iFindLocalPosition = wrapped.findLocalPosition(adapter, viewHolder, localPosition);
                }
                return iFindLocalPosition;
            default:
                return super.findLocalPosition(adapter, viewHolder, position);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.kind) {
            case 0:
                ConcatState concatState = (ConcatState) this.owner;
                IdentityHashMap identityHashMap = (IdentityHashMap) concatState.holderWrappers;
                AdapterWrapper adapterWrapper = (AdapterWrapper) identityHashMap.get(baseViewHolder);
                if (adapterWrapper != null) {
                    adapterWrapper.adapter.onViewRecycled(baseViewHolder);
                    identityHashMap.remove(baseViewHolder);
                    return;
                }
                Logger2.logMissing(baseViewHolder, concatState);
                return;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        switch (this.kind) {
            case 0:
                ConcatState concatState = (ConcatState) this.owner;
                // find maps the global position to a wrapper and a local index. The record is
                // cleared and handed back to cachedRecord after use, so the cached copy never
                // carries a stale wrapper.
                IterationRecord iterationRecord = concatState.find(i);
                ((IdentityHashMap) concatState.holderWrappers).put(baseViewHolder,
                        (AdapterWrapper) iterationRecord.wrapper);
                ((AdapterWrapper) iterationRecord.wrapper).adapter.bindViewHolder(baseViewHolder,
                        iterationRecord.localIndex);
                iterationRecord.active = false;
                iterationRecord.wrapper = null;
                iterationRecord.localIndex = -1;
                concatState.cachedRecord = iterationRecord;
                return;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public long getItemId(int i) {
        switch (this.kind) {
            case 0:
                ConcatState concatState = (ConcatState) this.owner;
                // The lookup runs for consistency with the other calls, and its record is released
                // the same way as in binding.
                IterationRecord iterationRecord = concatState.find(i);
                AdapterWrapper wrapper = (AdapterWrapper) iterationRecord.wrapper;
                wrapper.adapter.getItemId(iterationRecord.localIndex);
                iterationRecord.active = false;
                iterationRecord.wrapper = null;
                iterationRecord.localIndex = -1;
                concatState.cachedRecord = iterationRecord;
                // Without stable ids every item reports NO_ID.
                return -1L;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (this.kind) {
            case 0:
                ConcatState concatState = (ConcatState) this.owner;
                IterationRecord iterationRecord = concatState.find(i);
                AdapterWrapper wrapper = (AdapterWrapper) iterationRecord.wrapper;
                AdRequestParams params = wrapper.params;
                int localType = wrapper.adapter.getItemViewType(iterationRecord.localIndex);
                SparseIntArray localToGlobal = (SparseIntArray) params.localToGlobal;
                int indexOfKey = localToGlobal.indexOfKey(localType);
                int viewType;
                if (indexOfKey > -1) {
                    viewType = localToGlobal.valueAt(indexOfKey);
                } else {
                    // First use of this local type: register a new global type.
                    TypeRegistry registry = (TypeRegistry) params.registry;
                    AdapterWrapper owningWrapper = (AdapterWrapper) params.wrapper;
                    viewType = registry.nextViewType;
                    registry.nextViewType = viewType + 1;
                    ((SparseArray) registry.wrappersByType).put(viewType, owningWrapper);
                    localToGlobal.put(localType, viewType);
                    ((SparseIntArray) params.globalToLocal).put(viewType, localType);
                }
                iterationRecord.active = false;
                iterationRecord.wrapper = null;
                iterationRecord.localIndex = -1;
                concatState.cachedRecord = iterationRecord;
                return viewType;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public int getItemCount() {
        switch (this.kind) {
            case 0:
                int size = 0;
                ArrayList arrayList = (ArrayList) ((ConcatState) this.owner).wrappers;
                int size2 = arrayList.size();
                for (int i = 0; i < size2; i++) {
                    // The total is the sum of the wrapper counts; it stays consistent only while
                    // sub-adapters notify their changes.
                    size += ((AdapterWrapper) arrayList.get(i)).itemCount;
                }
                return size;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.kind) {
            case 0:
                ConcatState concatState = (ConcatState) this.owner;
                IdentityHashMap identityHashMap = (IdentityHashMap) concatState.holderWrappers;
                AdapterWrapper adapterWrapper = (AdapterWrapper) identityHashMap.get(baseViewHolder);
                boolean result;
                if (adapterWrapper != null) {
                    result = adapterWrapper.adapter.onFailedToRecycleView(baseViewHolder);
                    identityHashMap.remove(baseViewHolder);
                } else {
                    Logger2.logMissing(baseViewHolder, concatState);
                    result = false;
                }
                return result;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.kind) {
            case 0:
                ConcatState concatState = (ConcatState) this.owner;
                ArrayList arrayList = (ArrayList) concatState.recyclerViews;
                int size = arrayList.size();
                int i = 0;
                int i1 = 0;
                while (i1 < size) {
                    Object o = arrayList.get(i1);
                    i1++;
                    if (((WeakReference) o).get() == recyclerView) {
                        return;
                    }
                }
                arrayList.add(new WeakReference(recyclerView));
                ArrayList arrayList2 = (ArrayList) concatState.wrappers;
                int size2 = arrayList2.size();
                while (i < size2) {
                    Object o = arrayList2.get(i);
                    i++;
                    ((AdapterWrapper) o).adapter.onAttachedToRecyclerView(recyclerView);
                }
                return;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        switch (this.kind) {
            case 0:
                ConcatState concatState = (ConcatState) this.owner;
                ArrayList arrayList = (ArrayList) concatState.recyclerViews;
                // Drops cleared references on the way to the detached view.
                for (int i = arrayList.size() - 1; i >= 0; i--) {
                    Reference reference = (WeakReference) arrayList.get(i);
                    if (reference.get() == null) {
                        arrayList.remove(i);
                    } else if (reference.get() == recyclerView) {
                        arrayList.remove(i);
                        break;
                    }
                }
                // Sub-adapters are told about the detach even if the view was not in the list.
                ArrayList arrayList2 = (ArrayList) concatState.wrappers;
                int size = arrayList2.size();
                int i = 0;
                while (i < size) {
                    Object o = arrayList2.get(i);
                    i++;
                    ((AdapterWrapper) o).adapter.onDetachedFromRecyclerView(recyclerView);
                }
                return;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.kind) {
            case 0:
                ((ConcatState) this.owner).wrapperFor(baseViewHolder).adapter.onViewAttachedToWindow(baseViewHolder);
                return;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.kind) {
            case 0:
                ((ConcatState) this.owner).wrapperFor(baseViewHolder).adapter.onViewDetachedFromWindow(baseViewHolder);
                return;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0:
                // The global type must come from getItemViewType, which registered its wrapper.
                AdapterWrapper wrapper = (AdapterWrapper) ((SparseArray) ((TypeRegistry) ((ConcatState) this.owner).viewTypes)
                        .wrappersByType).get(viewType);
                if (wrapper == null) {
                    Logger2.reportError(NumberTexts.join(viewType, "Cannot find the wrapper for global view type "));
                }
                AdRequestParams saved = wrapper.params;
                SparseIntArray arr = (SparseIntArray) saved.globalToLocal;
                int idx = arr.indexOfKey(viewType);
                int i2 = 0;
                if (idx >= 0) {
                    i2 = arr.valueAt(idx);
                } else {
                    Failures.report(StringUtils.format("requested global type ", viewType, " does not belong to the adapter:"),
                            ((AdapterWrapper) saved.wrapper).adapter);
                }
                // The sub-adapter receives its own local type, not the global one.
                return wrapper.adapter.onCreateViewHolder(parent, i2);
            default:
                throw new IllegalStateException();
        }
    }

}

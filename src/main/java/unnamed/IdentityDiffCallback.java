package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/** Compares two item lists by identity: the same object is the same, unchanged item. */
public final class IdentityDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public IdentityDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final int getOldListSize() {
        return oldList.size();
    }

    @Override
    public final int getNewListSize() {
        return newList.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition) == newList.get(newItemPosition);
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return true;
    }
}

/*
 * Groups child evaluators and caches three facts about them: the summed size, a copy of the
 * children sorted by a sort key, and whether any child is dirty. rebuild refreshes all three from
 * the children list, so it must run after children change. Until then, getSize and isDirty return
 * the values cached by the last rebuild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

public abstract class GroupNode extends AttributeEvaluator {
  public int childCount = 0;
  public boolean anyDirty;
  public final ArrayList children = new ArrayList<>();
  public final ArrayList sortedChildren = new ArrayList<>();
  public int totalSize = 0;

  /**
   * Returns the sum cached by rebuild, not a live sum over the children.
   */
  @Override
  public final int getSize() {
    return this.totalSize;
  }

  @Override
  public final void update() {
    ArrayList children = this.children;
    int size = children.size();
    int i = 0;
    while (i < size) {
      Object o = children.get(i);
      i++;
      ((AttributeEvaluator) o).update();
    }
  }

  @Override
  public final boolean isDirty() {
    return this.anyDirty;
  }

  /**
   * With no children the size is 0, the sorted list is empty and the group is not dirty.
   */
  public final void rebuild() {
    ArrayList children = this.children;
    this.childCount = children.size();
    int i = 0;
    this.totalSize = 0;
    int size = children.size();
    int j = 0;
    while (j < size) {
      Object o = children.get(j);
      j++;
      AttributeEvaluator attributeEvaluator = (AttributeEvaluator) o;
      this.totalSize = this.totalSize + attributeEvaluator.getSize();
    }

    this.sortedChildren.clear();
    this.sortedChildren.addAll(children);
    // A copy of the children is sorted, so the children list itself keeps insertion order.
    this.sortedChildren.sort(Comparator.comparingInt(new SortKeyFunction()));

    this.anyDirty = false;
    int size1 = children.size();
    // The scan stops at the first dirty child, since one is enough to mark the group dirty.
    while (i < size1) {
      Object o = children.get(i);
      i++;
      if (((AttributeEvaluator) o).isDirty()) {
        this.anyDirty = true;
        break;
      }
    }
  }
}

/*
 * Holds one line of flex items for a single orientation, measures its extent through a constraint
 * measurer and can be merged into another line. measure resets the measurer and adds the first
 * item's parent container and all items. It runs the flex algorithm for the chosen axis, solves,
 * and returns the container's end minus start on that axis. moveItemsTo copies items into a target
 * line and records the target index. mergeLines later uses that index to find the target and drops
 * lines that have no items.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A group of items that are measured together along one orientation.
 */
public final class FlexLine {
  public static int nextId;
  public ArrayList items;
  public int index;
  public int orientation;
  public ArrayList measuredItems;
  /**
   * Index of the line this one was merged into; -1 means not merged.
   */
  public int mergedIndex;

  public final void mergeLines(ArrayList lines) {
    int itemCount = this.items.size();
    // Only a line with items and a recorded merge target pushes its items into each line whose
    // index matches.
    if (this.mergedIndex != -1 && itemCount > 0) {
      for (int i = 0; i < lines.size(); i++) {
        FlexLine line = (FlexLine) lines.get(i);
        if (this.mergedIndex == line.index) {
          this.moveItemsTo(this.orientation, line);
        }
      }
    }
    // itemCount was read before any move, and moving only adds to the target without emptying this
    // list, so only a line that was already empty removes itself.
    if (itemCount == 0) {
      lines.remove(this);
    }
  }

  public final int measure(LayoutMeasurer flexboxLayout, int widthMode) {
    ArrayList items = this.items;
    int n = items.size();
    // An empty line has no parent to measure, so its extent is 0.
    if (n == 0) {
      return 0;
    }

    // All items are taken to share the first item's parent, which acts as the container measured
    // below.
    MeasuredItem flexBoxItem = (MeasuredItem) ((FlexItem) items.get(0)).parent;
    flexboxLayout.reset();
    flexBoxItem.addToSystem(flexboxLayout, false);
    for (int i = 0; i < items.size(); i++) {
      ((FlexItem) items.get(i)).addToSystem(flexboxLayout, false);
    }
    // The flex pass runs only for the requested axis and only when the container has items on that
    // axis.
    if (widthMode == 0 && flexBoxItem.horizontalCount > 0) {
      FlexAlgorithm.apply(flexBoxItem, flexboxLayout, items, 0);
    }
    if (widthMode == 1 && flexBoxItem.verticalCount > 0) {
      FlexAlgorithm.apply(flexBoxItem, flexboxLayout, items, 1);
    }
    try {
      // Solver failures are printed with the stack trace flattened onto one line, and measuring
      // goes on with whatever values are present.
      flexboxLayout.solve();
    } catch (Exception exception) {
      System.err.println(
          exception
              .toString()
              .concat(
                  "\n"
                      + Arrays.toString(exception.getStackTrace())
                      .replace("[", "")
                      .replace(",", "")
                      .replace("]", "")));
    }

    ArrayList measuredItems = this.measuredItems = new ArrayList();
    for (int i = 0; i < items.size(); i++) {
      FlexItem item = (FlexItem) items.get(i);
      DecorViewHelper helper = new DecorViewHelper(17);
      new WeakReference<>(item);
      LayoutMeasurer.getValue(item.left);
      LayoutMeasurer.getValue(item.top);
      LayoutMeasurer.getValue(item.right);
      LayoutMeasurer.getValue(item.bottom);
      LayoutMeasurer.getValue(item.baseline);
      measuredItems.add(helper);
    }
    int start;
    int end;
    // widthMode 0 measures left to right and any other value top to bottom; for example, left 10
    // and right 110 return 100. The values are read before the measurer is reset.
    if (widthMode == 0) {
      start = LayoutMeasurer.getValue(flexBoxItem.left);
      end = LayoutMeasurer.getValue(flexBoxItem.right);
      flexboxLayout.reset();
    } else {
      start = LayoutMeasurer.getValue(flexBoxItem.top);
      end = LayoutMeasurer.getValue(flexBoxItem.bottom);
      flexboxLayout.reset();
    }
    return end - start;
  }

  /**
   * Moves this line's items into the given line and records that line's index on each item.
   */
  public final void moveItemsTo(int direction, FlexLine line) {
    int lineIndex = line.index;
    ArrayList items = this.items;
    int size = items.size();
    int i = 0;
    while (i < size) {
      Object o = items.get(i);
      i++;
      FlexItem item = (FlexItem) o;
      ArrayList lineItems = line.items;
      // The contains check keeps an item from appearing twice in the target when lines are merged
      // more than once.
      if (!lineItems.contains(item)) {
        lineItems.add(item);
      }
      // Direction 0 updates the item's horizontal line and any other value its vertical line.
      if (direction == 0) {
        item.horizontalLine = lineIndex;
      } else {
        item.verticalLine = lineIndex;
      }
    }
    this.mergedIndex = lineIndex;
  }

  @Override
  public final String toString() {
    StringBuilder result = new StringBuilder();
    String direction = "Unknown";
    // Orientation 0, 1 and 2 print as Horizontal, Vertical and Both; any other value prints as
    // Unknown.
    if (this.orientation == 0) {
      direction = "Horizontal";
    } else if (this.orientation == 1) {
      direction = "Vertical";
    } else if (this.orientation == 2) {
      direction = "Both";
    }
    String text = TextBuilders.appendAndFinish(result.append(direction).append(" ["), this.index, "] <");

    ArrayList items = this.items;
    int size = items.size();
    int i = 0;
    while (i < size) {
      Object o = items.get(i);
      i++;
      FlexItem item = (FlexItem) o;
      // Each item's name is appended after a space, and the list is closed with " >".
      text = TextConcat.builderOf(text, " ").append(item.name).toString();
    }

    return text.concat(" >");
  }
}

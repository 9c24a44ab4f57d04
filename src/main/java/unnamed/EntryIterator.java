/*
 * Walks a linked map's nodes in link order, from the node after the header sentinel back around to
 * the header. Each step checks the map's modification count against the count captured at
 * construction, so the map must not change except through this iterator's remove. remove deletes
 * the node last returned and takes the map's new count, so iteration can go on.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

/**
 * Iterates the nodes of a linked map; type 1 yields each node's key, other types the node itself.
 */
public final class EntryIterator implements Iterator {
  /**
   * 1 makes next return the node's key; any other value returns the node itself.
   */
  public final int type;
  public final LinkedNodeMap owner;
  public LinkedNode nextNode;
  public LinkedNode lastReturned;
  public int expectedModCount;

  public EntryIterator(LinkedNodeMap owner, int type) {
    this.type = type;
    Objects.requireNonNull(owner);
    this.owner = owner;
    // The header is a sentinel and not an entry, so iteration starts at its successor and stops on
    // reaching it again.
    this.nextNode = owner.header.next;
    this.lastReturned = null;
    this.expectedModCount = owner.modCount;
  }

  public final Object nextValue() {
    return nextEntry();
  }

  public final LinkedNode nextEntry() {
    LinkedNode node = this.nextNode;
    LinkedNodeMap owner = this.owner;
    // Reaching the header means the end. The error helper is called and null is returned.
    if (node != owner.header) {
      if (owner.modCount == this.expectedModCount) {
        this.nextNode = node.next;
        this.lastReturned = node;
        return node;
      }
      // A count mismatch means the map changed outside this iterator.
      Logger2.concurrentModification();
      return null;
    }
    ErrorLogger.noSuchElement();
    return null;
  }

  @Override
  public final boolean hasNext() {
    return this.nextNode != this.owner.header;
  }

  @Override
  public Object next() {
    switch (this.type) {
      case 1:
        return nextEntry().key;
      default:
        return nextValue();
    }
  }

  @Override
  public final void remove() {
    LinkedNode node = this.lastReturned;
    if (node != null) {
      LinkedNodeMap owner = this.owner;
      // The node is removed through the owner so that the owner updates its own modification
      // count.
      owner.removeNode(node, true);
      this.lastReturned = null;
      // The count is taken again after the removal, so this iterator's own change does not trip
      // the next check.
      this.expectedModCount = owner.modCount;
      return;
    }
    // remove without an earlier next, or twice in a row, finds lastReturned null here.
    IllegalStateChecker.illegalState();
  }
}

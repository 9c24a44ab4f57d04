/*
 * Iterates lazily over the nested source sequence, yielding only the items for which the predicate
 * returns false. hasNext and next share a one-item lookahead held in pending and state.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringIterator implements Iterator, KotlinMarker {

  public final Iterator sourceIterator;
  /**
   * -1 means no lookahead yet, 0 means exhausted, and 1 means pending holds the next item.
   */
  public int state;
  public Object pending;
  public final FilteredSequence filtered;

  public FilteringIterator(FilteredSequence filteredSequence) {
    this.filtered = filteredSequence;
    FilteredSequence source = (FilteredSequence) filteredSequence.source;
    this.sourceIterator = new NestedSequenceIterator(source);
    this.state = -1;
  }

  public final void advance() {
    Iterator iterator;
    while (true) {
      iterator = this.sourceIterator;

      if (!iterator.hasNext()) {
        break;
      }
      Object item = iterator.next();

      // An item is kept when the predicate returns false; items for which it returns true are
      // skipped.
      if (!(Boolean) ((CoroutineContextHolder) this.filtered.predicate)
          .invoke(item)) {
        this.pending = item;
        this.state = 1;
        return;
      }
    }
    this.state = 0;
  }

  @Override
  public final boolean hasNext() {
    if (this.state == -1) {
      advance();
    }

    return this.state == 1;
  }

  @Override
  public final Object next() {
    if (this.state == -1) {
      advance();
    }
    if (this.state != 0) {
      Object v = this.pending;
      this.pending = null;
      // Resetting to -1 makes the following call look ahead again, and clearing pending drops the
      // reference to the returned item.
      this.state = -1;
      return v;
    }
    // Past the end, ErrorLogger.onExhausted is called, and null is returned if that call comes
    // back.
    ErrorLogger.onExhausted();
    return null;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}

/*
 * Iterator that returns one value once and then reports that it is exhausted.
 */
package unnamed;

public final class SingletonIterator extends lu4 {
  public final Object value;
  public boolean done;

  public SingletonIterator(final Object value) {
    super(0);
    this.value = value;
  }

  @Override
  public final boolean hasNext() {
    return !this.done;
  }

  @Override
  public final Object next() {
    // A second call to next calls the error helper and returns null, not the value again.
    if (this.done) {
      ErrorLogger.noSuchElement();
      return null;
    } else {
      this.done = true;
      return this.value;
    }
  }
}

package unnamed;

/**
 * Pairs an order value with a payload; entries sort by the order value.
 */
public final class OrderedEntry implements Comparable {

  public final int order;
  public final Payload2 payload;

  public OrderedEntry(int order, Payload2 payload) {
    this.order = order;
    this.payload = payload;
  }

  @Override
  public final int compareTo(Object other) {
    int otherOrder = ((OrderedEntry) other).order;
    return Integer.compare(this.order, otherOrder);
  }
}

/*
 * Sorts entries by order and then by index, so entries with equal order keep their index sequence;
 * toString prints both.
 */
package unnamed;

public final class OrderEntry implements Comparable
{
    public int index;
    public int order;
    
    @Override
    public final int compareTo(final Object o) {
        final OrderEntry other = (OrderEntry)o;
        if (this.order != other.order) {
            return this.order - other.order;
        }
        return this.index - other.index;
    }
    
    @Override
    public final String toString() {
        final int order = this.order;
        final int index = this.index;
        final StringBuilder sb = new StringBuilder(45);
        sb.append("Order{order=");
        sb.append(order);
        sb.append(", index=");
        sb.append(index);
        sb.append("}");
        return sb.toString();
    }
}

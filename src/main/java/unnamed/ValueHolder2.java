/*
 * Holds one value and returns it as its payload; recycle does nothing, so the value stays
 * reachable after recycling.
 */
package unnamed;

public final class ValueHolder2 implements Recyclable, PayloadHolder {
    public final Object value;

    public ValueHolder2(Object obj) {
        this.value = obj;
    }

    @Override // unnamed.Recyclable
    public void recycle() {
    }

    @Override // unnamed.PayloadHolder
    public Object getPayload() {
        return this.value;
    }
}

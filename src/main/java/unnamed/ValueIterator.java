/*
 * Iterates a ProtoList or ProtoArray by index, with kind choosing the access: 0 uses get, 1
 * getRaw, and 2 the array's values directly. Size is captured at construction and reduced on
 * remove, so items added to the source afterwards are not visited. remove deletes the element last
 * returned by next and is allowed once per next.
 */
package unnamed;

import java.util.Iterator;

public final class ValueIterator implements Iterator, KotlinMarker {
    public int index;
    public int size;
    public Object source;
    public boolean canRemove;
    public int kind;

    public ValueIterator(ProtoList list, int param) {
        this(list.size);
        this.kind = param;
        // Both branches store the list; kind alone decides between get and getRaw.
        switch (param) {
            case 1:
                this.source = list;
                return;
            default:
                this.source = list;
        }
    }

    @Override
    public boolean hasNext() {
        // Compares against the captured size, not the source's live size.
        return this.index < this.size;
    }

    @Override
    public Object next() {
        if (hasNext()) {
            int position = this.index;
            Object object;
            switch (kind) {
                case 0: {
                    object = ((ProtoList) source).get(position);
                    break;
                }
                case 1: {
                    object = ((ProtoList) source).getRaw(position);
                    break;
                }
                default: {
                    object = ((ProtoArray) source).values[position];
                    break;
                }
            }
            this.index++;
            this.canRemove = true;
            return object;
        }
        // Past the end it reports through ErrorLogger.fail and returns null if that returns.
        ErrorLogger.fail();
        return null;
    }

    @Override
    public void remove() {
        if (this.canRemove) {
            // Stepping index back puts the next call on the element that slid into the removed
            // slot. After next returns position 2, index is 3; remove deletes position 2 and sets
            // index back to 2.
            int position = this.index - 1;
            this.index = position;
            switch (kind) {
                case 0: {
                    ((ProtoList) this.source).removeAt(position);
                    break;
                }
                case 1: {
                    ((ProtoList) this.source).removeAt(position);
                    break;
                }
                default: {
                    ((ProtoArray) this.source).removeAt(position);
                    break;
                }
            }
            this.size--;
            this.canRemove = false;
            return;
        }
        // Calling remove twice, or before next, only logs a warning and leaves the source
        // unchanged.
        Logger2.warn("Call next() before removing an element.");
    }

    public ValueIterator(ProtoArray array) {
        this(array.size);
        this.kind = 2;
        this.source = array;
    }

    public ValueIterator(int capacity) {
        // Starts at index 0 with kind 0 until the calling constructor overrides them.
        this.size = capacity;
    }
}

/*
 * CallbackBase subclass that passes its flags up and returns itself from asSelf.
 */
package unnamed;

public final class ListBackedValue extends CallbackBase
{
    public ListBackedValue(int flags) {
        super(flags);
    }

    @Override
    public final CallbackBase asSelf() {
        return this;
    }
}

/*
 * Wraps an object through ProviderDelegate and ignores every toggle event.
 */
package unnamed;

public final class BooleanSwitchAdapter extends ProviderDelegate {
    
    public BooleanSwitchAdapter(Object object) {
        super(object);
    }
    /**
     * The empty body means toggling has no effect here.
     */
    @Override
    public final void onToggled(boolean bl) {
    }
}

/*
 * Returns the settings of the SettingsHolder that the memoizing source yields, looking it up on
 * each call.
 */
package unnamed;

public final class SettingsProvider implements Supplier {
    public final MemoizingProvider source;

    public SettingsProvider(MemoizingProvider mem) {
        this.source = mem;
    }

    @Override
    public final Settings getValue() {
        return ((SettingsHolder) this.source.getValue()).settings;
    }
}

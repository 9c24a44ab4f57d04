/*
 * Builds a SessionInfo2 from the client provider's current data supplier and the DEFAULT
 * qualifier.
 */
package unnamed;

public final class SessionOptionsProvider implements bb9 {
    public final Provider2 source;

    public SessionOptionsProvider(ClientProvider clientProvider) {
        this.source = clientProvider;
    }

    @Override
    public final SessionInfo2 buildOptions() {
        ClientProvider clientProvider = ((ClientProvider) this.source);
        DataSupplier configStorage = clientProvider.get();
        ConfigValue value = Qualifiers.DEFAULT;
        // The qualifier is checked before the options object is created.
        AndroidExtKt.checkProvided(value);
        return new SessionInfo2(configStorage, value);
    }
}

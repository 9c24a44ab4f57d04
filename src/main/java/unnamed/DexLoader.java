package unnamed;

/**
 * A loaded module: its class loader, the key of its encoded names and their decoder.
 */
public final class DexLoader {
    public final ClassLoader classLoader;
    public final byte[] key;
    public final Decoder decoder = new Decoder();

    public DexLoader(ClassLoader classLoader, byte[] key) {
        this.classLoader = classLoader;
        this.key = key;
    }
}

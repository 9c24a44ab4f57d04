/*
 * Creates ChaCha-style stream ciphers for a key given to the base factory along with 12, and picks
 * the engine variant from kind.
 */
package unnamed;

public final class ChaChaVariantFactory extends CipherFactoryBase {
    public final int kind;

    public ChaChaVariantFactory(byte[] bArr, int i) {
        super(bArr, 12);
        this.kind = i;
    }

    @Override // unnamed.CipherFactoryBase
    public final StreamCipher newCipher(byte[] bArr, int i) {
        // Kind 0 selects variant 0; every other kind, not only 1, falls to variant 1.
        switch (this.kind) {
            case 0:
                return new ChaChaEngineVariant(bArr, i, 0);
            default:
                return new ChaChaEngineVariant(bArr, i, 1);
        }
    }
}

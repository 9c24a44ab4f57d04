/*
 * Named value holding either a string or a NativeAdImageStub; type tells which, 1 for the string
 * and 2 for the stub, and the unused field is left null.
 */
package unnamed;

public final class DualPayload {
    public final int type;
    public final String name;
    public final String value;
    public final NativeAdImageStub typedValue;

    public DualPayload(String str, String str2) {
        this.type = 1;
        this.name = str;
        this.value = str2;
        this.typedValue = null;
    }

    public DualPayload(String str, NativeAdImageStub nativeAdImageStub) {
        this.type = 2;
        this.name = str;
        this.value = null;
        this.typedValue = nativeAdImageStub;
    }
}

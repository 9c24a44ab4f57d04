/*
 * BaseWrapper subclass that only hands its proto message to the superclass.
 */
package unnamed;

public final class WrappedLoader extends BaseWrapper {
    public WrappedLoader(ProtoMessageBase protoMessageBase) {
        super(protoMessageBase);
    }
}

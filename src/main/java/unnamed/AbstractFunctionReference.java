/*
 * Abstract base for function references that forwards both constructors to BaseFunctionReference,
 * supplying NO_RECEIVER when no receiver object is given.
 */
package unnamed;

public abstract class AbstractFunctionReference extends BaseFunctionReference {
    public AbstractFunctionReference(int i, Class cls, String str, String str2, int i2) {
        super(i, CallableReferenceBase.NO_RECEIVER, cls, str, str2, i2);
    }

    public AbstractFunctionReference(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}

package unnamed;

public interface BinaryInvoker extends FunctionBase {
    Object invoke(Object first, Object second);
}

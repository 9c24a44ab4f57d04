package unnamed;

public interface ServiceConnector extends FunctionBase {
}

/*
 * Passes a GeneratedMessageBase to ObservableBase and inherits its behaviour unchanged.
 */
package unnamed;

public final class ExecutorBuilder extends ObservableBase {
    public ExecutorBuilder(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}

/*
 * Builder type over a generated message that passes it to SampleBuilder and adds nothing.
 */
package unnamed;

public final class DefaultHolder extends SampleBuilder {
    public DefaultHolder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}

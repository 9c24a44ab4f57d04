/*
 * Wraps a GeneratedMessage by passing it unchanged to SampleBuilder's constructor.
 */
package unnamed;

public final class ConfiguredWrapper extends SampleBuilder {
     public ConfiguredWrapper(GeneratedMessage message) {
          super(message);
     }
}

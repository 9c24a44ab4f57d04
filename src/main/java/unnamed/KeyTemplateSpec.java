package unnamed;

/**
 * The payload of a player analytics event: the event's code.
 */
public final class KeyTemplateSpec {
    public final int code;

    public KeyTemplateSpec(int code) {
        this.code = code;
    }
}

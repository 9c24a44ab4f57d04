/*
 * Builder that only passes its message on to BaseBuilder2.
 */
package unnamed;

public final class SessionWrapper extends BaseBuilder2
{
    public SessionWrapper(final GeneratedMessageLite2 generatedMessageLite) {
        super(generatedMessageLite);
    }
}

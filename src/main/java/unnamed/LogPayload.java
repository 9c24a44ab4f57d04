/*
 * Value object for one log content string; it is compared, hashed and printed by that string.
 */
package unnamed;

public final class LogPayload extends LogPayloadBase {
    public final String content;

    public LogPayload(String str) {
        content = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // content is used without a null check, so it must be non-null for equals and hashCode.
        return obj instanceof LogPayloadBase && content.equals(((LogPayload)(LogPayloadBase) obj).content);
    }

    @Override
    public final int hashCode() {
        return content.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        String str = content;
        StringBuilder sb = new StringBuilder("Log{content=");
        return StringUtils.appendAll(sb, str, "}");
    }
}

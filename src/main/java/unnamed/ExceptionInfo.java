/*
 * Value object that describes one exception report: its type, optional reason, stack frames,
 * optional cause and an overflow count. It supplies field-by-field equals and hashCode, plus a
 * readable toString. type and frames are dereferenced directly, so both must be non-null, while
 * reason and causedBy may be null.
 */
package unnamed;

import java.util.List;

public final class ExceptionInfo extends ExceptionReport {
    public final String type;
    public final String reason;
    public final List frames;

    public final ExceptionReport causedBy;
    public final int overflowCount;

    /**
     * Stores every reference as given; the frames list is not copied.
     */
    public ExceptionInfo(String type, String reason, List frames, ExceptionReport causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ExceptionReport) {
            ExceptionInfo other = (ExceptionInfo) ((ExceptionReport) o);
            // A null reason or cause is equal only to another null; all other fields must match
            // exactly.
            if (this.type.equals(other.type) && (this.reason == null ? other.reason == null : this.reason.equals(other.reason)) && this.frames.equals(other.frames) && (this.causedBy == null ? other.causedBy == null : this.causedBy.equals(other.causedBy)) && this.overflowCount == other.overflowCount) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order equals compares them: XOR the running value with each
        // field's hash, then multiply by 1000003. Nulls contribute 0, and overflowCount is XORed
        // in last with no multiply.
        int typeHash = (this.type.hashCode() ^ 1000003) * 1000003;
        int reasonHash;
        if (this.reason == null) {
            reasonHash = 0;
        } else {
            reasonHash = this.reason.hashCode();
        }

        int partial = (typeHash ^ reasonHash) * 1000003;
        int withCause = ((partial ^ this.frames.hashCode()) * 1000003 ^ (this.causedBy == null ? 0 : this.causedBy.hashCode())) * 1000003;
        return withCause ^ this.overflowCount;
    }

    @Override
    public final String toString() {
        // Shows each field in declaration order; a null reason or cause prints as "null".
        StringBuilder builder = (new StringBuilder("Exception{type=")).append(this.type).append(", reason=").append(this.reason).append(", frames=").append(this.frames).append(", causedBy=").append(this.causedBy).append(", overflowCount=");
        return UrlBuilder.appendTail(builder, this.overflowCount, "}");
    }
}

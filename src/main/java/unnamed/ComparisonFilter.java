package unnamed;

/**
 * Matches a request's priority against a fixed value, with mode choosing equality, greater-than or
 * less-than.
 */
public final class ComparisonFilter extends AttributeEvaluator {
    public final int mode;
    public final int value;

    public ComparisonFilter(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final boolean matches(AbstractRequest request1, AbstractRequest request2) {
        switch (this.mode) {
            case 0:
                return request2.getPriority() == this.value;
            case 1:
                return request2.getPriority() > this.value;
            default:
                // Any mode other than 0 or 1 compares less-than and rejects both arguments being
                // the same object, so value 5 matches priority 3 only for distinct requests.
                return request1 != request2 && request2.getPriority() < this.value;
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return String.format("", Integer.valueOf(this.value));
            case 1:
                return String.format("", Integer.valueOf(this.value));
            default:
                return String.format("", Integer.valueOf(this.value));
        }
    }
}

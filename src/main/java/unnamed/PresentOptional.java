/*
 * The present case of OptionalValue, wrapping one StoredValue. get returns that value and
 * isPresent is always true.
 */
package unnamed;

public final class PresentOptional extends OptionalValue {
    public final StoredValue value;

    public PresentOptional(StoredValue value) {
        this.value = value;
    }

    @Override // unnamed.OptionalValue
    public final Object get() {
        return this.value;
    }

    @Override // unnamed.OptionalValue
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PresentOptional) {
            // Equal only to another PresentOptional whose wrapped value is equal. The value must
            // be non-null here, and also for hashCode and toString, because all three call methods
            // on it directly.
            return this.value.equals(((PresentOptional) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        return UrlBuilder.concat("Optional.of(", this.value.toString(), ")");
    }
}

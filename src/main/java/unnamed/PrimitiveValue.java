/*
 * Wraps one scalar value and converts it on demand: getAsString and getAsNumber move between text
 * and number forms, and getAsBigInteger builds on both. equals and hashCode compare numeric values
 * across boxed types, so whole numbers equal by value give the same hash whichever Number class
 * holds them.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public final class PrimitiveValue extends DataElement {
    public final Serializable value;

    public PrimitiveValue(String string) {
        this.value = string;
    }

    @Override
    public String getAsString() {
        if (value instanceof String) {
            return (String) value;
        } else if (value instanceof Number) {
            return getAsNumber().toString();
        } else if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        } else {
            // Only a value that is not a String, Number or Boolean reaches this branch, for
            // example one set through the ValuePayload constructor.
            Failures.report("Unexpected value type: " + value.getClass());
            return null;
        }
    }

    public Number getAsNumber() {
        if (value instanceof Number) {
            return (Number) value;
        } else if (value instanceof String) {
            // A String value is wrapped in a LazyNumber instead of being parsed here.
            return new LazyNumber((String) value);
        }
        ErrorLogger.illegalState("Primitive is neither a number nor a string");
        return null;
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }

        // Целые значения хешируются через double, как и прочие числа
        if (isIntegral(this)) {
            double doubleValue = getAsNumber().doubleValue();
            long longValue = (long) doubleValue;
            // A whole double hashes through its long value, so 3.0 gives 3. A fractional value
            // such as 2.5 uses its IEEE bit pattern instead.
            long bits = doubleValue != longValue ? Double.doubleToLongBits(doubleValue) : longValue;
            return (int) (bits ^ (bits >>> 32));
        }

        // This branch matches the integral one, so an Integer 1 and a Double 1.0 both hash to 1,
        // as equals requires.
        if (value instanceof Number) {
            double doubleValue = getAsNumber().doubleValue();
            long longValue = (long) doubleValue;
            long bits = doubleValue != longValue ? Double.doubleToLongBits(doubleValue) : longValue;
            return (int) (bits ^ (bits >>> 32));
        }

        return value.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PrimitiveValue other = (PrimitiveValue) obj;
        if (value == null) {
            return other.value == null;
        }

        // When both values are integral, BigInteger comparison is used if either is a BigInteger;
        // otherwise the two long values are compared.
        if (isIntegral(this) && isIntegral(other)) {
            if ((value instanceof BigInteger) || (other.value instanceof BigInteger)) {
                return this.getAsBigInteger().equals(other.getAsBigInteger());
            }
            return this.getAsNumber().longValue() == other.getAsNumber().longValue();
        }

        if (value instanceof Number && other.value instanceof Number) {
            if (value instanceof BigDecimal && other.value instanceof BigDecimal) {
                BigDecimal thisBigDecimal = value instanceof BigDecimal ? (BigDecimal) value : PushHelper.parseBigDecimal(getAsString());
                BigDecimal otherBigDecimal = other.value instanceof BigDecimal
                        ? (BigDecimal) other.value : PushHelper.parseBigDecimal(other.getAsString());
                return thisBigDecimal.compareTo(otherBigDecimal) == 0;
            }
            double a = this.value instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
            double b = other.value instanceof Number
                    ? other.getAsNumber().doubleValue() : Double.parseDouble(other.getAsString());
            // NaN is treated as equal to NaN here, unlike with ==, so two PrimitiveValues holding
            // NaN are equal.
            return (a == b) || (Double.isNaN(a) && Double.isNaN(b));
        }

        // Values that are not both numbers fall back to the value's own equals, so a String "1"
        // and a number 1 are not equal.
        return value.equals(other.value);
    }

    public PrimitiveValue(ValuePayload timestamp) {
        value = timestamp;
    }

    public PrimitiveValue(Boolean bool) {
        value = bool;
    }

    public static boolean isIntegral(PrimitiveValue primitive) {
        return primitive.value instanceof Number
                && (((Number) primitive.value) instanceof BigInteger
                || ((Number) primitive.value) instanceof Long
                || ((Number) primitive.value) instanceof Integer
                || ((Number) primitive.value) instanceof Short
                || ((Number) primitive.value) instanceof Byte);
    }

    public BigInteger getAsBigInteger() {
        if (value instanceof BigInteger) {
            return (BigInteger) value;
        } else if (isIntegral(this)) {
            return BigInteger.valueOf(getAsNumber().longValue());
        } else {
            // A fractional text such as "1.5" makes the BigInteger constructor throw
            // NumberFormatException.
            String a = getAsString();
            PushHelper.checkNumberLength(a);
            return new BigInteger(a);
        }
    }
}

package unnamed;

public abstract class TypeSchemas {

    /**
     * Schema for a pair of a string field and an int64 field.
     */
    public static final PairSchema stringToInt64Pair;

    static {
        ScalarType scalarType = ScalarType.STRING;
        ScalarType scalarType2 = ScalarType.INT64;
        // STRING first and INT64 second, matching the pair's field order.
        stringToInt64Pair = new PairSchema(scalarType, scalarType2);
    }

}

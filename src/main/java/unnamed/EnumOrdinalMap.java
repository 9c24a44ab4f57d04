/*
 * Builds once, at class load, a lookup table whose size matches StringUtils.enumValues(9). Nine
 * positions receive the numbers 1 to 9, and each store has its own try block, so a
 * NoSuchFieldError on one store does not skip the rest. Any position not assigned stays 0.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    public static final int[] ordinalMap;

    static {
        int[] map = new int[StringUtils.enumValues(9).length];
        try {
            map[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            map[1] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            // Position 6 takes 3, so positions 2 to 5 map to 4 to 7 rather than to 3 to 6.
            map[6] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            map[2] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            map[3] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            map[4] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            map[5] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            map[7] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            map[8] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        ordinalMap = map;
    }
}

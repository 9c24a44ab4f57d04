package unnamed;

public abstract class TextUtil {

    /** The prefix followed by the number: (42, "bn_ts_widget_index_") gives "bn_ts_widget_index_42". */
    public static String join(int number, String prefix) {
        return prefix + number;
    }
}

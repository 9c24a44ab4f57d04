/*
 * Purchase kinds, each carrying the lowercase string value it maps to.
 */
package unnamed;

public enum SkuType {
    INAPP("inapp"),
    SUBS("subs");

    public final String value;

    private SkuType(String val) {
        this.value = val;
    }
}

/*
 * Theme color choices, with one constant for each supported color.
 */
package unnamed;

public enum ThemeColor {
    BLUE,
    BLACK
}

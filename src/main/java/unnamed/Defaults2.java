/*
 * Shares one DelegatingHolder, built with argument 22, as a constant.
 */
package unnamed;

public abstract interface Defaults2 {
  public static final DelegatingHolder defaults = new DelegatingHolder(22);
}

/*
 * Holds one shared HelperFactory, built once at class load with argument 6.
 */
package unnamed;

public abstract class Defaults {

  public static final HelperFactory defaultHelper = new HelperFactory(6);

  }

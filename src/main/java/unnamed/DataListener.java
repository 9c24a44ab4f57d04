/*
 * Interface adding no members to ResultCallback2, only a second type name.
 */
package unnamed;

public interface DataListener extends ResultCallback2 {}

/*
 * Read-only view of a list's keys, count, visibility and enabled flags.
 */
package unnamed;

import java.util.Set;

public interface ListState {
    Set getKeys();
    int getCount();
    boolean isVisible();
    boolean isEnabled();
}

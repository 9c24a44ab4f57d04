/*
 * Single-method callback taking the clicked MenuItem and returning a boolean.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemClickListener {
    boolean onMenuItemClick(MenuItem item);
}

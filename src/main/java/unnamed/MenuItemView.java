/*
 * A view that stores and returns a MenuItemEntry through a setter and getter pair.
 */
package unnamed;

public interface MenuItemView {

    public void setItemData(MenuItemEntry itemData);

    public MenuItemEntry getItemData();
}

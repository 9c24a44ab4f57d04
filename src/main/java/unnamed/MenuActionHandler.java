package unnamed;

/**
 * Receives the row tapped in a bottom-sheet menu (MultiTypeAdapter mode 15, rows of ShareHeader);
 * the sheet switches on the row's type.
 */
public interface MenuActionHandler {
    void handleMenuAction(ShareHeader item);
}

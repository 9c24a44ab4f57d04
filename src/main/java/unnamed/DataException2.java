/*
 * A checked exception that carries only a message, which is handed to Exception.
 */
package unnamed;

public final class DataException2 extends Exception {
    public DataException2(String message) {
        super(message);
    }
}

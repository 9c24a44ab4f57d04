package unnamed;

/**
 * Receives one value.
 */
public interface rc2 {
    void invoke(Object value);
}

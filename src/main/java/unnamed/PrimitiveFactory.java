package unnamed;

import java.security.GeneralSecurityException;

/** Factory that creates primitive instances. */
public interface PrimitiveFactory {
    /** Creates and returns a primitive instance from the given input. */
    HeaderViewHolder2 create(AlertDialogs dialogs) throws GeneralSecurityException;
}

/*
 * An abstract model type whose subclasses supply a Session through getSession.
 */
package unnamed;

public abstract class SessionProvider extends BaseModel {
    public abstract Session getSession();
}

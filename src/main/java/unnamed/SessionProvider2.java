/*
 * A DataSource2 that can also return a Session.
 */
package unnamed;

public interface SessionProvider2 extends DataSource2 {
    Session getSession();
}

/*
 * Immutable holder that groups a ServiceClient, a ReportingCallback and a ComponentHost so they
 * can be passed together.
 */
package unnamed;

public final class ServiceBundle {
    public final ServiceClient client;
    public final ReportingCallback cache;
    public final ComponentHost logger;

    public ServiceBundle(ServiceClient client, ReportingCallback cache, ComponentHost logger) {
        this.client = client;
        this.cache = cache;
        this.logger = logger;
    }
}

package unnamed;

/**
 * The dynamic link service of the app (Firebase Dynamic Links is not served here): one instance per
 * process, resolving the links that open the app.
 */
public abstract class DynamicLinkService {
    public static DynamicLinkClient instance;

    public static synchronized DynamicLinkService getInstance() {
        if (instance == null) {
            instance = new DynamicLinkClient();
        }
        return instance;
    }
}

package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.hmo.bns.Globals;

/**
 * Server URLs and the small string builders around them. serverUrl is the one place where the
 * app's server setting applies: every request the app sends to its backend passes through it.
 */
public abstract class UrlBuilder {

    /** Default SharedPreferences key of the server base URL, e.g. "http://127.0.0.1:8080". */
    public static final String SERVER_KEY = "server";

    /**
     * The URL to call for one of the app's backend URLs: when the "server" setting is set, the
     * scheme and host of an https://….example URL are replaced by it (the path stays); else the URL
     * goes as written.
     */
    public static String serverUrl(String url) {
        Context context = Globals.instance;
        if (url == null || context == null) return url;
        String base;
        try {
            base = PreferenceManager.getDefaultSharedPreferences(context).getString(SERVER_KEY, "");
        } catch (Exception e) {
            return url;
        }
        return rewrite(url, base);
    }

    /** serverUrl's rewrite with an explicit base (empty: unchanged). */
    public static String rewrite(String url, String base) {
        if (base == null || base.trim().isEmpty()) return url;
        base = base.trim();
        while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) return url;
        int hostStart = schemeEnd + 3;
        int pathStart = url.indexOf('/', hostStart);
        String host = pathStart < 0 ? url.substring(hostStart) : url.substring(hostStart, pathStart);
        int port = host.indexOf(':');
        String hostName = port < 0 ? host : host.substring(0, port);
        if (!hostName.endsWith(".example") && !hostName.equals("example")) return url;
        return base + (pathStart < 0 ? "/" : url.substring(pathStart));
    }

    /** scheme://host/path */
    public static String buildUrl(String scheme, String host, String path) {
        return scheme + "://" + host + "/" + path;
    }

    public static String build(String scheme, String host, String path) {
        return buildUrl(scheme, host, path);
    }

    public static String r(String scheme, String host, String path) {
        return buildUrl(scheme, host, path);
    }

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    /** The parts one after another. */
    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) builder.append(part);
        return builder.toString();
    }

    public static String joinStrings(String first, String second, String third) {
        return first + second + third;
    }

    public static String joinWithInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /** e.g. concat(7, 2, "story/", "/", "/") starts "story/7/2/". */
    public static StringBuilder concat(int first, int second, String prefix, String separator, String suffix) {
        return new StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix);
    }

    public static String concat(StringBuilder builder, Object first, Object second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder buildMessage(int first, int second, String prefix, String separator, String suffix) {
        return new StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix);
    }

    /** Appends "first, separator, second, suffix", e.g. "5/17/" for a tile path. */
    public static void appendPath(int first, int second, String separator, String suffix, StringBuilder builder) {
        builder.append(first).append(separator).append(second).append(suffix);
    }

    public static String finish(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static void appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) builder.append(part);
    }
}

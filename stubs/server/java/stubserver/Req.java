package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in backend: its route key (the path after /data/gen03/ without the
 * version segment), the fields taken from the JSON body, a form body and the query string, and
 * the files of a multipart body.
 */
@SuppressWarnings("unchecked")
final class Req {
    final String method, key, base;
    final Map<String, Object> f = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Store d;

    Req(String method, String key, String base, Store d) {
        this.method = method;
        this.key = key;
        this.base = base;
        this.d = d;
    }

    /** First present field among the names, as text ("" when none). */
    String s(String... names) {
        for (String n : names) {
            Object v = f.get(n);
            if (v != null) return v instanceof Map || v instanceof List ? Json.write(v, null) : v.toString();
        }
        return "";
    }

    boolean has(String n) { return f.containsKey(n); }

    int i(String... names) { return Store.I(s(names)); }

    long l(String... names) { return Store.L(s(names)); }

    /** A field holding a JSON array, sent as an array or as the text of one. */
    List<Object> list(String n) {
        Object v = f.get(n);
        if (v instanceof List) return (List<Object>) v;
        Object p = Json.tryParse(Store.S(v));
        return p instanceof List ? (List<Object>) p : new ArrayList<>();
    }

    /** The signed-in user: the private key the app sends under token, email, user, uid, "", me or acct. */
    Map<String, Object> me() {
        for (String n : new String[]{"token", "email", "user", "uid", "", "me", "acct", "key"}) {
            Map<String, Object> a = d.accountByPriv(s(n));
            if (a != null) return a;
        }
        return null;
    }

    int myId() { Map<String, Object> a = me(); return a == null ? 0 : Store.I(a.get("id")); }

    int country() { return d.countryId(s("country", "countryId", "cc", "country_code")); }

    /** The edition the request asks for, else the edition of its country, else 1 (English). */
    int edition() {
        int e = d.editionId(s("langue", "edition", "lang", "language"));
        if (e == 0) {
            Map<String, Object> c = d.get("countries", country());
            e = c == null ? 1 : Store.I(c.get("edition"));
        }
        return d.get("editions", e) == null ? 1 : e;
    }
}

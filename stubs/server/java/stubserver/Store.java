package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Json.obj;

/**
 * The stand-in backend's data: tables of rows (maps) held in memory, seeded from seed.json, and
 * the JSON shapes the app's parsers read (users, news, cities, topics, sources, rooms, ...).
 */
@SuppressWarnings("unchecked")
final class Store {
    final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    final Map<String, Integer> seq = new HashMap<>();
    final Map<String, Object> seed;
    final long t0 = System.currentTimeMillis() / 1000;
    boolean reels = true; // the reels gate's answer ("enabled"): off when the server is started with --reels-off
    private final SecureRandom random = new SecureRandom();

    Store(Path seedFile) throws Exception {
        seed = (Map<String, Object>) Json.parse(Files.readString(seedFile, StandardCharsets.UTF_8));
        load();
    }

    // ---- tables -------------------------------------------------------------------------------

    List<Map<String, Object>> rows(String table) { return tables.computeIfAbsent(table, k -> new ArrayList<>()); }

    int next(String table) { return seq.merge(table, 1, Integer::sum); }

    Map<String, Object> add(String table, Map<String, Object> row) {
        if (!row.containsKey("id")) row.put("id", next(table));
        else seq.merge(table, I(row.get("id")), Math::max);
        rows(table).add(row);
        return row;
    }

    Map<String, Object> get(String table, int id) {
        if (id == 0) return null;
        for (Map<String, Object> r : rows(table)) if (I(r.get("id")) == id) return r;
        return null;
    }

    List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        return rows(table).stream().filter(p).collect(Collectors.toList());
    }

    Map<String, Object> first(String table, Predicate<Map<String, Object>> p) {
        for (Map<String, Object> r : rows(table)) if (p.test(r)) return r;
        return null;
    }

    int count(String table, Predicate<Map<String, Object>> p) { return (int) rows(table).stream().filter(p).count(); }

    long now() { return System.currentTimeMillis() / 1000; }

    String key(String prefix) {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder(prefix);
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static int I(Object v) {
        if (v == null) return 0;
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        String s = v.toString().trim();
        if (s.equalsIgnoreCase("true")) return 1;
        try { return (int) Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    static long L(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        try { return v == null ? 0 : (long) Double.parseDouble(v.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }

    static String S(Object v) { return v == null ? "" : v.toString(); }

    static boolean B(Object v) { return I(v) == 1; }

    /** Splits "1,2, 3" or "1*2" into positive ints. */
    static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String p : S(csv).split("[^0-9]+")) if (!p.isEmpty()) try { int v = Integer.parseInt(p); if (v > 0) out.add(v); } catch (NumberFormatException ignored) { }
        return out;
    }

    static <T> List<T> page(List<T> all, int offset, int size) {
        if (offset < 0) offset = 0;
        return offset >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + size)));
    }

    // ---- seed ---------------------------------------------------------------------------------

    private List<Object> seedList(String k) { return (List<Object>) seed.getOrDefault(k, new ArrayList<>()); }

    private void load() {
        for (Object o : seedList("countries")) {
            List<Object> c = (List<Object>) o;
            add("countries", obj("id", I(c.get(0)), "edition", I(c.get(1)), "code", S(c.get(2)), "many", I(c.get(3)),
                    "title", S(c.get(4)), "langs", c.size() > 5 ? S(c.get(5)) : ""));
        }
        for (Object o : seedList("editions")) add("editions", new LinkedHashMap<>((Map<String, Object>) o));
        for (Object o : seedList("languages")) {
            List<Object> l = (List<Object>) o;
            add("languages", obj("id", I(l.get(0)), "code", S(l.get(1)), "name", S(l.get(2))));
        }
        for (Object o : seedList("cities")) {
            List<Object> c = (List<Object>) o;
            Map<String, Object> country = countryByCode(S(c.get(3)));
            add("cities", obj("id", I(c.get(0)), "name", S(c.get(1)), "state", S(c.get(2)), "code", S(c.get(3)),
                    "country", country == null ? 0 : I(country.get("id")), "lat", c.get(4), "lon", c.get(5),
                    "base", 40 + I(c.get(0)) % 7 * 35));
        }
        List<Object> topicSeed = seedList("topics"), sourceSeed = seedList("sources");
        for (Map<String, Object> e : rows("editions")) {
            int ed = I(e.get("id"));
            String code = S(e.get("code"));
            for (Object o : topicSeed) {
                Map<String, Object> t = (Map<String, Object>) o;
                String name = t.containsKey(code) ? S(t.get(code)) : S(t.get("name"));
                int id = ed * 100 + I(t.get("k"));
                add("topics", obj("id", id, "edition", ed, "name", name, "photo", "/img/t" + id + ".png", "interest", I(t.get("interest"))));
            }
            for (Object o : sourceSeed) {
                Map<String, Object> s = (Map<String, Object>) o;
                int id = ed * 100 + I(s.get("k"));
                String host = S(s.get("host"));
                add("sources", obj("id", id, "edition", ed, "name", S(s.get("name")), "url", "https://" + host + "/",
                        "icon", "/img/s" + id + ".png", "verified", I(s.get("verified")),
                        "description", S(s.get("name")) + " covers news for " + S(e.get("name")) + " readers.",
                        "email", "desk@" + host, "phone", "+1 555 01" + (10 + I(s.get("k")))));
            }
        }
        Map<String, Object> league = (Map<String, Object>) seed.getOrDefault("league", obj());
        for (Object o : seedList("teams")) {
            List<Object> t = (List<Object>) o;
            add("teams", obj("id", I(t.get(0)), "name", S(t.get(1)), "coach", S(t.get(2)), "address", S(t.get(3)),
                    "area", S(t.get(4)), "code", S(t.get(5)), "logo", "/img/team" + I(t.get(0)) + ".png", "league", league));
        }
        for (Object o : seedList("players")) {
            List<Object> p = (List<Object>) o;
            add("players", obj("team", I(p.get(0)), "number", I(p.get(1)), "name", S(p.get(2)), "position", S(p.get(3))));
        }
        for (Object o : seedList("games")) {
            Map<String, Object> g = new LinkedHashMap<>((Map<String, Object>) o);
            g.put("time", t0 + L(g.get("start")));
            add("games", g);
        }
        for (Object o : seedList("users")) {
            Map<String, Object> u = (Map<String, Object>) o;
            int n = rows("accounts").size() + 1;
            Map<String, Object> country = countryByCode(S(u.get("country")));
            add("accounts", obj("name", S(u.get("name")), "email", S(u.get("email")), "photo", "/img/u" + n + ".png",
                    "woman", B(u.get("woman")), "bio", S(u.get("bio")), "priv", "seed-priv-" + n, "pub", "seed-pub-" + n,
                    "country", country == null ? 0 : I(country.get("id")), "code", S(u.get("country")),
                    "langue", country == null ? 1 : I(country.get("edition")), "created", t0 - 86400L * 30, "lastconnect", t0 - 3600));
        }
        generateNews();
        generateSocial();
    }

    /** A few dozen news items per edition, spread over its topics, sources and local cities. */
    private void generateNews() {
        seq.put("news", 1000);
        List<Object> heads = seedList("headlines"), paras = seedList("paragraphs");
        String text = paras.stream().map(Store::S).collect(Collectors.joining("\n\n"));
        for (Map<String, Object> e : rows("editions")) {
            int ed = I(e.get("id"));
            List<Map<String, Object>> topics = where("topics", t -> I(t.get("edition")) == ed);
            List<Map<String, Object>> sources = where("sources", s -> I(s.get("edition")) == ed);
            List<Map<String, Object>> cities = where("cities", c -> {
                Map<String, Object> country = get("countries", I(c.get("country")));
                return country != null && I(country.get("edition")) == ed;
            });
            for (int k = 0; k < 36; k++) {
                Map<String, Object> topic = topics.get(k % topics.size());
                Map<String, Object> source = sources.get((k * 3) % sources.size());
                Map<String, Object> city = !cities.isEmpty() && k % 3 == 1 ? cities.get((k / 3) % cities.size()) : null;
                String title = S(topic.get("name")) + ": " + S(heads.get((k * 5 + ed) % heads.size()))
                        + (city != null ? " in " + S(city.get("name")) : "") + " (" + (k + 1) + ")";
                Map<String, Object> n = add("news", obj("edition", ed, "country", city == null ? 0 : I(city.get("country")),
                        "title", title, "text", title + ".\n\n" + text, "time", t0 - 1500L * k - 60,
                        "topic", I(topic.get("id")), "source", I(source.get("id")), "city", city == null ? 0 : I(city.get("id")),
                        "breaking", k % 12 == 0 ? 1 : 0, "video", k % 10 == 7 ? 1 : 0, "hot", k % 5 == 1 ? 1 : 0,
                        "views", 50 + (k * 37) % 900, "keywords", S(topic.get("name")).toLowerCase(),
                        "commentsClosed", k == 27 ? 1 : 0));
                int id = I(n.get("id"));
                n.put("image", "/img/n" + id + ".png");
                n.put("url", S(source.get("url")) + "news/" + id);
                if (I(topic.get("id")) % 100 == 4 && k / 8 < rows("games").size()) n.put("game", I(rows("games").get(k / 8).get("id")));
            }
        }
    }

    /** Reels, debates, room topics, emojis, rooms and a few comments, tied to the generated news. */
    private void generateSocial() {
        List<Map<String, Object>> en = newsOf(1);
        int i = 0;
        for (Object o : seedList("reels")) {
            Map<String, Object> r = (Map<String, Object>) o;
            Map<String, Object> n = en.get(i % en.size());
            int id = i + 1;
            add("reels", obj("id", id, "title", S(r.get("title")), "caption", S(r.get("caption")), "news", I(n.get("id")),
                    "cover", "/img/reel" + id + ".png", "video", "/media/reel" + id + ".mp4", "duration", 20 + i * 5,
                    "at", t0 - 3600L * (i + 1), "question", r.get("question"), "edition", 1, "shares", 0));
            i++;
        }
        List<Object> debates = seedList("debates");
        for (Map<String, Object> e : rows("editions")) {
            List<Map<String, Object>> news = newsOf(I(e.get("id")));
            for (int d = 0; d < debates.size(); d++) {
                Map<String, Object> q = (Map<String, Object>) debates.get(d);
                Map<String, Object> n = news.get(d * 2);
                add("debates", obj("edition", I(e.get("id")), "news", I(n.get("id")), "question", S(q.get("question")),
                        "yesLabel", S(q.get("yes")), "noLabel", S(q.get("no")), "day", t0 - 86400L * d, "closed", d >= 2 ? 1 : 0));
            }
        }
        for (Object o : seedList("roomTopics")) {
            List<Object> t = (List<Object>) o;
            add("room_topics", obj("id", I(t.get(0)), "name", S(t.get(1)), "photo", "/img/rt" + I(t.get(0)) + ".png"));
        }
        for (Object o : seedList("emojiGroups")) {
            List<Object> g = (List<Object>) o;
            add("emoji_groups", obj("id", I(g.get(0)), "name", S(g.get(1)), "color", S(g.get(2)), "icon", "/img/eg" + I(g.get(0)) + ".png"));
        }
        for (Object o : seedList("emojis")) {
            List<Object> em = (List<Object>) o;
            Map<String, Object> row = add("emojis", obj("type", I(em.get(0)), "groupe", I(em.get(1)), "name", S(em.get(2)), "deleted", 0));
            row.put("url", "/img/e" + row.get("id") + ".png");
        }
        List<Map<String, Object>> users = rows("accounts");
        for (Object o : seedList("rooms")) {
            Map<String, Object> r = (Map<String, Object>) o;
            Map<String, Object> admin = users.get(I(r.get("admin")) % users.size());
            Map<String, Object> room = add("rooms", obj("admin", I(admin.get("id")), "topic", I(r.get("topic")), "title", S(r.get("title")),
                    "desc", S(r.get("desc")), "mode", I(r.get("mode")), "photo", "", "langue", 1, "country", 0, "deleted", 0, "created", t0 - 86400));
            room.put("photo", "/img/room" + room.get("id") + ".png");
            for (Map<String, Object> u : users) add("room_members", obj("room", I(room.get("id")), "user", I(u.get("id")), "lastSeen", 0, "time", t0 - 86400));
            int k = 0;
            for (Object m : (List<Object>) r.get("messages")) {
                Map<String, Object> from = users.get(k++ % users.size());
                add("room_messages", obj("room", I(room.get("id")), "user", I(from.get("id")), "type", 0, "text", S(m),
                        "time", t0 - 600L * (10 - k), "local", 0, "reply", 0, "deleted", 0));
            }
        }
        List<Object> texts = seedList("comments");
        for (int k = 0; k < Math.min(4, en.size()); k++) {
            Map<String, Object> u = users.get(k % users.size());
            add("comments", obj("target", "news", "targetId", I(en.get(k).get("id")), "parent", 0, "user", I(u.get("id")),
                    "text", S(texts.get(k % texts.size())), "time", t0 - 900L * (k + 1), "hidden", 0, "approved", 1));
        }
    }

    List<Map<String, Object>> newsOf(int edition) {
        List<Map<String, Object>> l = where("news", n -> I(n.get("edition")) == edition && !B(n.get("deleted")));
        l.sort(Comparator.comparingLong((Map<String, Object> n) -> L(n.get("time"))).reversed());
        return l;
    }

    // ---- look-ups -----------------------------------------------------------------------------

    Map<String, Object> countryByCode(String code) {
        return first("countries", c -> S(c.get("code")).equalsIgnoreCase(code.trim()));
    }

    /** A country sent as its id ("1", 1) or its two-letter code ("MA"); 0 when unknown. */
    int countryId(Object v) {
        String s = S(v).trim();
        if (s.matches("[A-Za-z]{2}")) { Map<String, Object> c = countryByCode(s); return c == null ? 0 : I(c.get("id")); }
        return I(s);
    }

    /** An edition sent as its id or as a language code ("en"); 0 when unknown. */
    int editionId(Object v) {
        String s = S(v).trim();
        if (s.matches("[A-Za-z]{2}(_.*|-.*)?")) {
            String code = s.substring(0, 2).toLowerCase();
            Map<String, Object> l = first("languages", x -> S(x.get("code")).equals(code));
            return l == null ? 0 : I(l.get("id"));
        }
        return I(s);
    }

    Map<String, Object> accountByPriv(String k) {
        if (k == null || k.isEmpty()) return null;
        return first("accounts", a -> k.equals(a.get("priv")) && !B(a.get("deleted")));
    }

    /** Another user, named by uid, public key or (lastly) private key. */
    Map<String, Object> account(String ref) {
        String k = S(ref).trim();
        if (k.isEmpty() || k.equals("0")) return null;
        Map<String, Object> a = first("accounts", x -> k.equals(x.get("pub")) && !B(x.get("deleted")));
        if (a == null && k.matches("[0-9]+")) { a = get("accounts", Integer.parseInt(k)); if (a != null && B(a.get("deleted"))) a = null; }
        return a != null ? a : accountByPriv(k);
    }

    boolean follows(Map<String, Object> me, String kind, int target) {
        return me != null && first("follows", f -> I(f.get("user")) == I(me.get("id")) && kind.equals(f.get("kind")) && I(f.get("target")) == target) != null;
    }

    int followers(String kind, int target) { return count("follows", f -> kind.equals(f.get("kind")) && I(f.get("target")) == target); }

    /** Adds or removes a follow; returns the new follower count of the target. */
    int setFollow(Map<String, Object> me, String kind, int target, boolean on) {
        if (me == null || target == 0) return followers(kind, target);
        int uid = I(me.get("id"));
        if (on && follows(me, kind, target)) return followers(kind, target);
        rows("follows").removeIf(f -> I(f.get("user")) == uid && kind.equals(f.get("kind")) && I(f.get("target")) == target);
        if (on) {
            add("follows", obj("user", uid, "kind", kind, "target", target, "notif", 1, "isDefault", 0, "time", now()));
            if (kind.equals("user")) notify(target, 2, me, "{followyou}", 0, 0);
        }
        return followers(kind, target);
    }

    /** A notification; its text names the sender first, then what it did, in the app's templates (Notification.localizeText) where it has one. */
    void notify(int toUser, int type, Map<String, Object> from, String text, int news, int post) {
        if (toUser == 0 || (from != null && I(from.get("id")) == toUser)) return;
        add("notifications", obj("user", toUser, "type", type, "from", from == null ? 0 : I(from.get("id")), "text", (from == null ? "{personne}" : S(from.get("name"))) + " " + text,
                "news", news, "post", post, "time", now(), "seen", 0, "read", 0, "deleted", 0));
    }

    // ---- shapes the app parses ----------------------------------------------------------------

    /** A user under every key name the app's parsers read (BnAdUtils.parseUser, search "people", User). */
    Map<String, Object> userJson(Map<String, Object> a, Map<String, Object> viewer) {
        if (a == null) return obj();
        int id = I(a.get("id"));
        boolean self = viewer != null && I(viewer.get("id")) == id;
        int likes = count("comment_votes", v -> I(v.get("author")) == id && B(v.get("like")));
        int dislikes = count("comment_votes", v -> I(v.get("author")) == id && !B(v.get("like")));
        int comments = count("comments", c -> I(c.get("user")) == id && !B(c.get("deleted")));
        Map<String, Object> country = get("countries", I(a.get("country")));
        boolean plus = L(a.get("plus_until")) > now();
        Map<String, Object> u = obj("uid", String.valueOf(id), "userphoto", S(a.get("photo")), "username", S(a.get("name")),
                "uemail", self ? S(a.get("email")) : "", "totallikes", likes, "totaldislikes", dislikes, "totalcomment", comments,
                "u_public_key", S(a.get("pub")), "u_popularity", followers("user", id), "user_karma", likes - dislikes + comments,
                "lastconnect", L(a.get("lastconnect")), "trusteduser", I(a.get("trusted")), "uwoman", B(a.get("woman")) ? "1" : "0",
                "ucountry", country == null ? "" : S(country.get("code")));
        u.put("id", String.valueOf(id));
        u.put("name", S(a.get("name")));
        u.put("photo", S(a.get("photo")));
        u.put("pub", S(a.get("pub")));
        u.put("email", self ? S(a.get("email")) : "");
        u.put("woman", B(a.get("woman")) ? 1 : 0);
        u.put("trusted", I(a.get("trusted")));
        u.put("verified", I(a.get("verified")));
        u.put("bio", S(a.get("bio")));
        u.put("followers", followers("user", id));
        u.put("following", count("follows", f -> I(f.get("user")) == id && "user".equals(f.get("kind"))));
        u.put("posts", count("posts", p -> I(p.get("user")) == id && !B(p.get("deleted"))));
        u.put("karma", likes - dislikes + comments);
        u.put("plus", plus ? 1 : 0);
        u.put("deco", plus ? S(a.get("deco")) : "");
        u.put("isFollowed", follows(viewer, "user", id) ? 1 : 0);
        return u;
    }

    Map<String, Object> cityJson(Map<String, Object> c, Map<String, Object> viewer) {
        if (c == null) return null;
        int id = I(c.get("id"));
        Map<String, Object> country = get("countries", I(c.get("country")));
        int followers = I(c.get("base")) + followers("city", id);
        Map<String, Object> f = viewer == null ? null : first("follows", x -> I(x.get("user")) == I(viewer.get("id")) && "city".equals(x.get("kind")) && I(x.get("target")) == id);
        Map<String, Object> j = obj("idcity", id, "namecity", S(c.get("name")), "state", S(c.get("state")), "region", S(c.get("state")),
                "countrycode", S(c.get("code")), "NameCountry", country == null ? "" : S(country.get("title")),
                "countrycity", I(c.get("country")), "followerscity", followers, "isDefault", f != null && B(f.get("isDefault")) ? "1" : "0");
        j.put("id", id);
        j.put("city", id);
        j.put("name", S(c.get("name")));
        j.put("country", I(c.get("country")));
        j.put("followers", followers);
        j.put("lat", c.get("lat"));
        j.put("lon", c.get("lon"));
        j.put("isFollowed", f != null ? 1 : 0);
        return j;
    }

    Map<String, Object> topicJson(Map<String, Object> t, Map<String, Object> viewer) {
        int id = I(t.get("id"));
        int on = follows(viewer, "topic", id) ? 1 : 0;
        return obj("idtopic", id, "nomtopic", S(t.get("name")), "phototopic", S(t.get("photo")), "isinterest", String.valueOf(I(t.get("interest"))),
                "isFollowed", on, "id", id, "name", S(t.get("name")), "title", S(t.get("name")), "photo", S(t.get("photo")),
                "kind", "t", "key", "t" + id, "on", on, "edition", I(t.get("edition")), "followers", followers("topic", id),
                "totalnews", count("news", n -> I(n.get("topic")) == id));
    }

    Map<String, Object> sourceJson(Map<String, Object> s, Map<String, Object> viewer) {
        int id = I(s.get("id"));
        int on = follows(viewer, "source", id) ? 1 : 0;
        return obj("idsource", id, "namesource", S(s.get("name")), "urlsource", S(s.get("url")), "iconsource", S(s.get("icon")), "isverified", I(s.get("verified")),
                "isFollowed", on, "id", id, "name", S(s.get("name")), "url", S(s.get("url")), "icon", S(s.get("icon")),
                "description", S(s.get("description")), "kind", "s", "key", "s" + id, "on", on, "followers", followers("source", id),
                "totalnews", count("news", n -> I(n.get("source")) == id), "views", count("reads", r -> I(r.get("source")) == id));
    }

    int reactions(Map<String, Object> n, String kind) { return Math.max(0, I(n.get("c_" + kind))); }

    /** A news item with the keys of the search, widget and city-hub parsers and of the News table. */
    Map<String, Object> newsJson(Map<String, Object> n, Map<String, Object> viewer) {
        int id = I(n.get("id"));
        Map<String, Object> s = get("sources", I(n.get("source")));
        Map<String, Object> t = get("topics", I(n.get("topic")));
        Map<String, Object> c = get("cities", I(n.get("city")));
        int comments = count("comments", x -> "news".equals(x.get("target")) && I(x.get("targetId")) == id && !B(x.get("deleted")));
        int shares = I(n.get("shares"));
        Map<String, Object> mine = viewer == null ? null : first("reactions", r -> I(r.get("news")) == id && I(r.get("user")) == I(viewer.get("id")));
        String sourceName = s == null ? "" : S(s.get("name"));
        // "source", "topic" and "city" are objects (ServerApi.parseNews); the flat keys name them for the other parsers
        Map<String, Object> j = obj("id", id, "idnews", id, "title", S(n.get("title")), "titlenews", S(n.get("title")),
                "image", S(n.get("image")), "imagenews", S(n.get("image")), "url", S(n.get("url")), "urlnews", S(n.get("url")),
                "text", S(n.get("text")), "textnews", S(n.get("text")), "time", L(n.get("time")), "tempsnews", L(n.get("time")),
                "temsnews", String.valueOf(L(n.get("time"))), "source", s == null ? null : sourceJson(s, null),
                "topic", t == null ? null : topicJson(t, null), "city", c == null ? null : cityJson(c, null),
                "namesource", sourceName, "source_id", s == null ? 0 : I(s.get("id")),
                "sourcenews", s == null ? 0 : I(s.get("id")), "source_icon", s == null ? "" : S(s.get("icon")),
                "urlsource", s == null ? "" : S(s.get("url")), "isverified", s == null ? 0 : I(s.get("verified")));
        j.put("topic_id", t == null ? 0 : I(t.get("id")));
        j.put("topicnews", t == null ? 0 : I(t.get("id")));
        j.put("topic_name", t == null ? "" : S(t.get("name")));
        j.put("nomtopic", t == null ? "" : S(t.get("name")));
        j.put("phototopic", t == null ? "" : S(t.get("photo")));
        j.put("city_id", c == null ? 0 : I(c.get("id")));
        j.put("city_name", c == null ? "" : S(c.get("name")));
        j.put("edition", I(n.get("edition")));
        j.put("langue", I(n.get("edition")));
        j.put("country", I(n.get("country")));
        j.put("breaking", I(n.get("breaking")));
        j.put("breakingstate", I(n.get("breaking")));
        j.put("video", I(n.get("video")));
        j.put("hot", I(n.get("hot")));
        j.put("likes", reactions(n, "like"));
        j.put("dislikes", reactions(n, "dislike"));
        j.put("hahas", reactions(n, "haha"));
        j.put("wows", reactions(n, "wow"));
        j.put("sads", reactions(n, "sad"));
        j.put("angries", reactions(n, "angry"));
        j.put("comments", comments);
        j.put("ttcomments", comments);
        j.put("shares", shares);
        j.put("ttpartages", shares);
        j.put("views", I(n.get("views")));
        j.put("ttvues", I(n.get("views")));
        j.put("keywords", S(n.get("keywords")));
        j.put("reaction", mine == null ? 0 : I(mine.get("code")));
        j.put("commentsstate", String.valueOf(I(n.get("commentsClosed")))); // "1": comments closed (News.getCommentsState)
        if (I(n.get("game")) > 0) j.put("game", gameJson(get("games", I(n.get("game")))));
        return j;
    }

    Map<String, Object> teamJson(Map<String, Object> t) {
        if (t == null) return obj();
        return obj("teamId", I(t.get("id")), "team_name", S(t.get("name")), "team_logo", S(t.get("logo")), "team_coach", S(t.get("coach")),
                "team_address", S(t.get("address")), "team_area", S(t.get("area")), "id", I(t.get("id")), "name", S(t.get("name")),
                "logo", S(t.get("logo")), "followers", followers("team", I(t.get("id"))));
    }

    static final String[] GAME_STATUS = {"Scheduled", "Live", "Full time"};

    Map<String, Object> gameJson(Map<String, Object> g) {
        if (g == null) return obj();
        List<Object> score = (List<Object>) g.get("score"), half = (List<Object>) g.get("half");
        int status = I(g.get("status"));
        int homeYellow = 0, awayYellow = 0, homeRed = 0, awayRed = 0;
        for (Object o : (List<Object>) g.get("events")) {
            List<Object> e = (List<Object>) o;
            boolean home = "home".equals(e.get(2));
            if ("yellow".equals(e.get(1))) { if (home) homeYellow++; else awayYellow++; }
            if ("red".equals(e.get(1))) { if (home) homeRed++; else awayRed++; }
        }
        Map<String, Object> home = get("teams", I(g.get("home")));
        boolean stats = !((List<Object>) g.get("stats")).isEmpty(), text = !((List<Object>) g.get("text")).isEmpty();
        boolean lineup = !where("players", p -> I(p.get("team")) == I(g.get("home"))).isEmpty();
        Map<String, Object> j = obj("matchId", I(g.get("id")), "id", I(g.get("id")), "status", status, "statusText", GAME_STATUS[Math.min(2, status)],
                "matchTime", L(g.get("time")), "homeScore", I(score.get(0)), "awayScore", I(score.get(1)),
                "homeHalfScore", I(half.get(0)), "awayHalfScore", I(half.get(1)), "homeYellow", homeYellow, "awayYellow", awayYellow,
                "homeRed", homeRed, "awayRed", awayRed, "hometeam", teamJson(home), "awayteam", teamJson(get("teams", I(g.get("away")))),
                "league", home == null ? obj() : home.get("league"), "location", home == null ? "" : S(home.get("address")),
                "hasLiveText", text, "hasStats", stats, "hasLineup", lineup);
        // NewsApi.fetchMatchDetails reads these names
        j.put("home_score", I(score.get(0)));
        j.put("away_score", I(score.get(1)));
        j.put("has_stats", stats ? 1 : 0);
        j.put("has_lineup", lineup ? 1 : 0);
        j.put("has_livetext", text ? 1 : 0);
        return j;
    }

    /** Room ("group") object: BnAdUtils.parseGroup reads numbers as strings. */
    Map<String, Object> roomJson(Map<String, Object> r) {
        int id = I(r.get("id"));
        return obj("id_group", String.valueOf(id), "admin_group", String.valueOf(I(r.get("admin"))), "id_rt", String.valueOf(I(r.get("topic"))),
                "title_group", S(r.get("title")), "desc_group", S(r.get("desc")), "status_group", I(r.get("mode")), "photo_group", S(r.get("photo")),
                "members_total", String.valueOf(count("room_members", m -> I(m.get("room")) == id)),
                "messages_num", String.valueOf(count("room_messages", m -> I(m.get("room")) == id && !B(m.get("deleted")))));
    }

    Map<String, Object> weatherNow(Map<String, Object> city, int dayOffset) {
        int id = I(city.get("id"));
        double lat = Math.abs(((Number) city.get("lat")).doubleValue());
        long day = (now() / 86400) + dayOffset;
        int base = (int) Math.round(32 - lat * 0.45);
        int t = base + (int) Math.round(3 * Math.sin((day + id) * 0.9));
        String[] conds = {"clear", "clouds", "rain", "clear", "partly"};
        String cond = conds[(int) ((day + id) % conds.length)];
        return obj("t", t, "tmin", t - 4, "tmax", t + 4, "fl", t - 1, "cond", cond, "text", cond.substring(0, 1).toUpperCase() + cond.substring(1),
                "night", 0, "wind", 8 + (int) ((day + id) % 12), "hum", 40 + (int) ((day * 7 + id) % 45), "pop", cond.equals("rain") ? 70 : 10,
                "alert", cond.equals("rain") && dayOffset == 0 ? "Rain expected this afternoon" : "", "day", day * 86400);
    }
}

package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Json.obj;
import static stubserver.Store.B;
import static stubserver.Store.I;
import static stubserver.Store.L;
import static stubserver.Store.S;

/**
 * The reading screens' feeds: the explore tabs, the stories put under a card after a read
 * (feed_refresh, realtime_refresh), the next story, the live feed and the super feed events.
 */
@SuppressWarnings("unchecked")
final class FeedRoutes {
    private FeedRoutes() { }

    static void register(Map<String, BackendServer.Handler> r, Store d) {
        r.put("explore.php", q -> {
            int ed = q.edition();
            Map<String, Object> me = q.me(), city = d.get("cities", q.i("city"));
            String tab = q.s("tab");
            if (tab.equals("explore")) {
                // a reader without a town is located (as by "ip") at the seed country's most followed city
                if (city == null) city = AccountRoutes.citiesOf(d, d.countryId(d.seed.get("geoCountry")), "", "").stream().findFirst().orElse(null);
                List<Object> trends = new ArrayList<>();
                for (Map<String, Object> c : AccountRoutes.citiesOf(d, city == null ? 0 : I(city.get("country")), "", "")) {
                    int n = d.count("news", x -> I(x.get("city")) == I(c.get("id")) && !B(x.get("deleted")));
                    if (n > 0 && trends.size() < 4) trends.add(obj("kind", "town", "id", I(c.get("id")), "name", S(c.get("name")), "count", n));
                }
                for (Map<String, Object> t : d.where("topics", t -> I(t.get("edition")) == ed)) {
                    int n = d.count("reads", x -> I(x.get("topic")) == I(t.get("id"))) + d.count("news", x -> I(x.get("topic")) == I(t.get("id")));
                    if (trends.size() < 8) trends.add(obj("kind", "topic", "id", I(t.get("id")), "name", S(t.get("name")), "count", n));
                }
                return obj("ok", 1, "town", city == null ? null : obj("id", I(city.get("id")), "name", S(city.get("name"))), "trends", trends,
                        "town_stories", tab(d, q, "local", city, 0, 6), "top", tab(d, q, "trends", city, 0, 6),
                        "local", tab(d, q, "country", city, 0, 6), "wall", tab(d, q, "wall", city, 0, 6));
            }
            List<Object> items = tab(d, q, tab, city, q.i("offset"), NewsRoutes.PAGE);
            return obj("ok", 1, "items", items, "end", items.size() < NewsRoutes.PAGE ? 1 : 0);
        });
        r.put("feed_refresh.php", q -> {
            // "stop": the reader lingered on the story, more of its topic; "pass": a streak of fast reads, other topics
            Map<String, Object> n = d.get("news", q.i("news"));
            if (n == null) return obj("ok", 0);
            boolean more = !q.s("act").equals("pass");
            d.add("feed_signals", obj("who", NewsRoutes.who(q), "news", I(n.get("id")), "act", q.s("act"), "paired", q.s("paired"), "time", d.now()));
            List<Integer> skip = skip(q, n);
            skip.addAll(Store.ids(q.s("paired")));
            return obj("ok", 1, "stories", after(d, q, n, x -> (I(x.get("topic")) == I(n.get("topic"))) == more && !skip.contains(I(x.get("id")))));
        });
        r.put("realtime_refresh.php", q -> {
            Map<String, Object> n = d.get("news", q.i("news"));
            if (n == null) return obj("ok", 0);
            if (q.i("secs") > 0) d.add("reads", obj("news", I(n.get("id")), "user", q.myId(), "who", NewsRoutes.who(q), "topic", I(n.get("topic")),
                    "source", I(n.get("source")), "secs", q.i("secs"), "pct", q.i("pct"), "time", d.now()));
            List<Integer> skip = skip(q, n);
            String k = q.s("q").trim().toLowerCase();
            return obj("ok", 1, "stories", after(d, q, n, x -> !skip.contains(I(x.get("id")))
                    && (k.isEmpty() ? I(x.get("topic")) == I(n.get("topic")) : NewsRoutes.matches(x, k))));
        });
        r.put("next_story.php", q -> {
            Map<String, Object> n = d.get("news", q.i("news"));
            List<Integer> chain = Store.ids(q.s("chain"));
            if (n != null) chain.add(I(n.get("id")));
            List<Map<String, Object>> l = d.newsOf(n == null ? q.edition() : I(n.get("edition")));
            l.removeIf(x -> chain.contains(I(x.get("id"))));
            Map<String, Object> next = l.stream().filter(x -> n != null && I(x.get("topic")) == I(n.get("topic"))).findFirst().orElse(l.isEmpty() ? null : l.get(0));
            return obj("ok", 1, "next", next == null ? 0 : I(next.get("id")));
        });

        // ---- live: the breaking stories of the edition, one live per topic ------------------------
        r.put("liveFeed.php", q -> {
            int ed = q.edition();
            Map<Integer, List<Map<String, Object>>> byTopic = new LinkedHashMap<>();
            for (Map<String, Object> n : d.newsOf(ed)) if (B(n.get("breaking")) || B(n.get("hot"))) byTopic.computeIfAbsent(I(n.get("topic")), k -> new ArrayList<>()).add(n);
            List<Object> live = new ArrayList<>(), recent = new ArrayList<>();
            for (Map.Entry<Integer, List<Map<String, Object>>> e : byTopic.entrySet()) {
                List<Map<String, Object>> l = e.getValue();
                String lid = "t" + e.getKey();
                List<Object> entries = l.stream().limit(5).map(n -> liveEntry(d, n, lid)).collect(Collectors.toList());
                Map<String, Object> top = (Map<String, Object>) entries.get(0);
                live.add(obj("lid", lid, "nid", top.get("nid"), "title", top.get("title"), "src", top.get("src"), "img", top.get("img"), "n", l.size(),
                        "started", L(l.get(l.size() - 1).get("time")), "updated", L(l.get(0).get("time")), "entries", entries,
                        "taps", d.count("live_taps", x -> lid.equals(x.get("lid")))));
            }
            for (Map<String, Object> n : d.newsOf(ed)) if (B(n.get("breaking")) && recent.size() < 10) recent.add(liveEntry(d, n, "t" + n.get("topic")));
            return obj("ok", 1, "scope", q.s("scope"), "live", live, "recent", recent);
        });
        r.put("liveTrack.php", q -> {
            d.add("live_taps", obj("nid", q.i("nid"), "act", q.s("act"), "lid", q.s("lid"), "who", NewsRoutes.who(q), "time", d.now()));
            return obj("ok", 1, "taps", d.count("live_taps", x -> q.s("lid").equals(x.get("lid"))));
        });
        r.put("superFeedEvents.php", q -> {
            List<Object> events = q.list("events");
            for (Object e : events) d.add("feed_events", obj("who", NewsRoutes.who(q), "ab", q.s("ab"), "event", e, "time", d.now()));
            return obj("ok", 1, "n", events.size(), "total", d.count("feed_events", x -> NewsRoutes.who(q).equals(x.get("who"))), "ev", d.seed.get("feedWeights"));
        });
    }

    /** A story of the live feed: nid, title, src, ts, img, lid. */
    static Map<String, Object> liveEntry(Store d, Map<String, Object> n, String lid) {
        Map<String, Object> s = d.get("sources", I(n.get("source")));
        return obj("nid", I(n.get("id")), "title", S(n.get("title")), "src", s == null ? "" : S(s.get("name")), "ts", L(n.get("time")), "img", S(n.get("image")), "lid", lid);
    }

    /** The news ids the request says were seen, with the story itself. */
    static List<Integer> skip(Req q, Map<String, Object> n) {
        List<Integer> l = new ArrayList<>(Store.ids(q.s("seen")));
        l.add(I(n.get("id")));
        return l;
    }

    /** Up to three stories of the story's edition, newest first. */
    static List<Object> after(Store d, Req q, Map<String, Object> n, Predicate<Map<String, Object>> p) {
        return d.newsOf(I(n.get("edition"))).stream().filter(p).limit(3).map(x -> d.newsJson(x, q.me())).collect(Collectors.toList());
    }

    /** One page of an explore tab: "local" the town's stories, "country" its country's, "trends" the most read, "wall" the posts. */
    static List<Object> tab(Store d, Req q, String tab, Map<String, Object> city, int offset, int size) {
        Map<String, Object> me = q.me();
        if (tab.equals("wall")) {
            List<Map<String, Object>> l = d.where("posts", p -> !B(p.get("deleted")) && (city == null || I(p.get("city")) == 0 || I(p.get("city")) == I(city.get("id"))));
            l.sort(Comparator.comparingLong((Map<String, Object> p) -> L(p.get("time"))).reversed());
            return Store.page(l, offset, size).stream().map(p -> SocialRoutes.postJson(d, p, me)).collect(Collectors.toList());
        }
        List<Map<String, Object>> l;
        if (tab.equals("local") && city != null) l = AccountRoutes.localNews(d, city, q.edition());
        else if (tab.equals("country") && city != null) l = d.where("news", n -> I(n.get("country")) == I(city.get("country")) && !B(n.get("deleted")));
        else {
            l = d.newsOf(q.edition());
            l.sort(Comparator.comparingInt((Map<String, Object> n) -> -(I(n.get("views")) + I(n.get("shares")) * 5)));
        }
        if (!tab.equals("trends")) l.sort(Comparator.comparingLong((Map<String, Object> n) -> L(n.get("time"))).reversed());
        return Store.page(l, offset, size).stream().map(n -> d.newsJson(n, me)).collect(Collectors.toList());
    }
}

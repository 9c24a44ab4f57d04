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
 * News: feeds, details, sections, topics and sources, search, reactions and tracking, the city
 * hub and dashboard, debates, stances, notes and duels, signals, reels and their comments.
 */
@SuppressWarnings("unchecked")
final class NewsRoutes {
    private NewsRoutes() { }

    static final int PAGE = 20;
    static final String[] REACTIONS = {"none", "like", "haha", "wow", "sad", "angry"};

    static void register(Map<String, BackendServer.Handler> r, Store d) {
        // ---- feeds: each answers a JSON array of news objects (Store.newsJson) ---------------
        BackendServer.Handler main = q -> {
            List<Integer> topics = Store.ids(q.s("categories", "topics"));
            String k = q.s("q").trim().toLowerCase(); // a custom tab's keywords
            // the dashboard's tab (AnalyticsHelper.tabKey): 2 trending, most read or reacted to first; 3 local, the reader's
            // towns' news ("cities") first, then the other towns' of their countries; 4 alerts, breaking news; the others newest first
            int tab = q.i("tab");
            List<Integer> towns = Store.ids(q.s("cities"));
            List<Integer> lands = d.where("cities", c -> towns.contains(I(c.get("id")))).stream().map(c -> I(c.get("country"))).collect(Collectors.toList());
            Predicate<Map<String, Object>> p = n -> I(n.get("edition")) == q.edition() && (topics.isEmpty() || topics.contains(I(n.get("topic"))))
                    && (k.isEmpty() || matches(n, k)) && (tab != 3 || I(n.get("city")) != 0 && lands.contains(I(n.get("country")))) && (tab != 4 || B(n.get("breaking")));
            if (tab == 3) return feed(d, q, p, Comparator.comparing((Map<String, Object> n) -> !towns.contains(I(n.get("city")))).thenComparing(NEWEST));
            if (tab != 2) return feed(d, q, p);
            return feed(d, q, p, Comparator.comparingInt((Map<String, Object> n) -> -I(n.get("views"))
                    - java.util.Arrays.stream(REACTIONS).mapToInt(x -> d.reactions(n, x)).sum()).thenComparing(NEWEST));
        };
        r.put("loadNewsList.php", main);
        r.put("loadItems.php", main);
        r.put("fetchNews.php", q -> feed(d, q, n -> I(n.get("edition")) == q.edition()
                && (q.i("type", "kind") != 4 || B(n.get("breaking")) || B(n.get("hot")))));
        r.put("fetchTopicNews.php", q -> {
            Map<String, Object> t = d.get("topics", q.i("topic", "id", "idtopic"));
            if (t == null) t = d.first("topics", x -> S(x.get("name")).equalsIgnoreCase(q.s("topic", "key").trim()) && I(x.get("edition")) == q.edition());
            int id = t == null ? 0 : I(t.get("id"));
            return feed(d, q, n -> I(n.get("topic")) == id);
        });
        r.put("fetchCityNews.php", q -> {
            Map<String, Object> c = d.get("cities", q.i("city", "idcity", "id"));
            if (c == null) return new ArrayList<>();
            List<Integer> topics = Store.ids(q.s("category", "topic"));
            int cid = I(c.get("id"));
            return feed(d, q, n -> I(n.get("city")) == cid && (topics.isEmpty() || topics.contains(I(n.get("topic")))));
        });
        BackendServer.Handler bySource = q -> {
            int sid = q.i("source", "idsource", "id");
            int topic = q.i("topic");
            String k = q.s("q", "query", "keyword").toLowerCase();
            // the source profile's fixed tabs (home -1, ...) name no topic: all of the source's news
            return feed(d, q, n -> I(n.get("source")) == sid && (topic <= 0 || I(n.get("topic")) == topic) && S(n.get("title")).toLowerCase().contains(k));
        };
        r.put("fetchSourceNews.php", bySource);
        r.put("fetchSourceNewsByType.php", bySource);
        r.put("loadSourceNews.php", bySource);
        r.put("fetchSearchNews.php", q -> {
            String k = q.s("q", "query", "keyword").trim().toLowerCase();
            logSearch(d, who(q), k);
            return feed(d, q, n -> I(n.get("edition")) == q.edition() && !k.isEmpty() && matches(n, k));
        });
        r.put("loadRelatedNews.php", q -> {
            Map<String, Object> n0 = d.get("news", q.i("news", "id", "idnews"));
            String k = (q.s("q", "query").trim().isEmpty() || q.s("q").equals("null") ? q.s("title") : q.s("q", "query")).trim().toLowerCase();
            int topic = n0 != null ? I(n0.get("topic")) : q.i("topic");
            int self = n0 == null ? 0 : I(n0.get("id"));
            return feed(d, q, n -> I(n.get("id")) != self && (topic != 0 ? I(n.get("topic")) == topic : k.isEmpty() || matches(n, k)));
        });
        r.put("fetchCommentedNews.php", q -> {
            Map<String, Object> u = AccountRoutes.userOf(d, q, "target", "id", "pub", "profile");
            if (u.isEmpty() && q.me() != null) u = q.me();
            int uid = I(u.get("id"));
            List<Integer> ids = d.where("comments", c -> "news".equals(c.get("target")) && I(c.get("user")) == uid && !B(c.get("deleted")))
                    .stream().map(c -> I(c.get("targetId"))).distinct().collect(Collectors.toList());
            // each story with its comments (MyCommentsActivity orders them) and its card kind (1)
            List<Object> out = feed(d, q, n -> ids.contains(I(n.get("id"))));
            for (Object o : out) {
                Map<String, Object> j = (Map<String, Object>) o;
                j.put("viewType", 1);
                j.put("commentList", SocialRoutes.newsComments(d, I(j.get("id")), q.me()));
            }
            return out;
        });
        r.put("fetchNotifNews.php", q -> notifNews(d, q, false));
        r.put("fetchTrackedNotifNews.php", q -> notifNews(d, q, true));
        r.put("fetchNewsDetails.php", q -> {
            Map<String, Object> n = d.get("news", q.i("news", "id", "idnews"));
            if (n == null || B(n.get("deleted"))) return obj();
            n.put("views", I(n.get("views")) + 1);
            Map<String, Object> me = q.me();
            Map<String, Object> j = d.newsJson(n, me);
            j.put("related", feed(d, q, x -> I(x.get("topic")) == I(n.get("topic")) && x != n).stream().limit(6).collect(Collectors.toList()));
            Map<String, Object> top = topComment(d, I(n.get("id")));
            if (top != null) {
                Map<String, Object> a = d.get("accounts", I(top.get("user")));
                j.put("topCommentText", S(top.get("text")));
                j.put("topCommentName", a == null ? "" : S(a.get("name")));
                j.put("topCommentPhoto", a == null ? "" : S(a.get("photo")));
                j.put("topCommentLikes", votes(d, top, true));
            }
            j.put("following", d.follows(me, "story", I(n.get("id"))) ? 1 : 0);
            return j;
        });
        r.put("downloadSections.php", q -> {
            int ed = q.edition();
            return d.where("topics", t -> I(t.get("edition")) == ed).stream().map(t -> d.topicJson(t, q.me())).collect(Collectors.toList());
        });
        BackendServer.Handler topics = q -> {
            int ed = q.edition();
            return d.where("topics", t -> I(t.get("edition")) == ed).stream().map(t -> d.topicJson(t, q.me())).collect(Collectors.toList());
        };
        r.put("fetchTopics.php", topics);
        r.put("loadTopics.php", topics);
        r.put("fetchFollowedTopics.php", q -> AccountRoutes.followed(d, q, "topic"));
        r.put("fetchTopic.php", q -> { Map<String, Object> t = d.get("topics", q.i("topic", "id")); return t == null ? obj() : d.topicJson(t, q.me()); });
        r.put("fetchSource.php", q -> { Map<String, Object> s = d.get("sources", q.i("source", "id")); return s == null ? obj() : d.sourceJson(s, q.me()); });
        r.put("getSourceContacts.php", q -> {
            Map<String, Object> s = d.get("sources", q.i("source", "id"));
            if (s == null) return new ArrayList<>();
            // type 1 opens as a link (ApiClient.getSourceContacts: name, icon, type, value)
            return List.of(obj("name", "Website", "icon", S(s.get("icon")), "type", 1, "value", S(s.get("url"))),
                    obj("name", "Email", "icon", S(s.get("icon")), "type", 2, "value", S(s.get("email"))),
                    obj("name", "Phone", "icon", S(s.get("icon")), "type", 3, "value", S(s.get("phone"))));
        });
        r.put("getCityHub.php", q -> cityHub(d, q));
        r.put("getDashboard.php", q -> {
            Map<String, Object> me = q.me();
            int ed = q.edition();
            Map<String, Object> deb = todayDebate(d, ed);
            // the weather card: the reader's town, the first sent ("cities") or followed
            List<Integer> towns = Store.ids(q.s("cities"));
            if (me != null) d.where("follows", f -> I(f.get("user")) == I(me.get("id")) && "city".equals(f.get("kind"))).forEach(f -> towns.add(I(f.get("target"))));
            Map<String, Object> town = towns.isEmpty() ? null : d.get("cities", towns.get(0));
            return obj("ok", 1, "breaking", feed(d, q, n -> I(n.get("edition")) == ed && B(n.get("breaking"))),
                    "topics", d.where("topics", t -> I(t.get("edition")) == ed).stream().map(t -> d.topicJson(t, me)).collect(Collectors.toList()),
                    "matchs", d.rows("games").stream().map(d::gameJson).collect(Collectors.toList()),
                    "debate", deb == null ? null : debateJson(d, deb, who(q)),
                    "reels", d.rows("reels").stream().limit(6).map(x -> reelJson(d, x, who(q))).collect(Collectors.toList()),
                    "cities", AccountRoutes.followed(d, q, "city"),
                    // the bottom bar's counts and the video row (ServerApi.getDashboard)
                    "notifications", me == null ? 0 : d.count("notifications", x -> I(x.get("user")) == I(me.get("id")) && !B(x.get("seen")) && !B(x.get("deleted"))),
                    "messages", me == null ? 0 : d.count("messages", x -> I(x.get("to")) == I(me.get("id")) && !B(x.get("seen")) && !B(x.get("deleted"))),
                    "friends", me == null ? 0 : d.count("follows", f -> "user".equals(f.get("kind")) && I(f.get("target")) == I(me.get("id")) && !d.follows(me, "user", I(f.get("user")))),
                    "tickets", me == null ? 0 : d.count("tickets", t -> I(t.get("user")) == I(me.get("id")) && !B(t.get("seen")) && !B(t.get("deleted"))
                            && d.first("ticket_messages", m -> I(m.get("ticket")) == I(t.get("id")) && I(m.get("user")) != I(t.get("user"))) != null),
                    "unreadroommsg", me == null ? 0 : d.where("room_members", m -> I(m.get("user")) == I(me.get("id"))).stream().mapToInt(m ->
                            d.count("room_messages", x -> I(x.get("room")) == I(m.get("room")) && I(x.get("id")) > I(m.get("lastSeen")) && !B(x.get("deleted")) && I(x.get("user")) != I(me.get("id")))).sum(),
                    "videos", feed(d, q, n -> I(n.get("edition")) == ed && B(n.get("video"))),
                    "weather", town == null ? null : obj("city", d.cityJson(town, me), "now", d.weatherNow(town, 0)));
        });
        r.put("proposeSource.php", q -> {
            String url = q.s("url").trim();
            if (url.isEmpty()) return obj("ok", 0, "error", "url");
            d.add("source_proposals", obj("user", q.myId(), "url", url, "name", q.s("name").trim(), "country", q.s("country"), "langue", q.s("langue"), "time", d.now()));
            return obj("ok", 1, "proposals", d.count("source_proposals", x -> url.equalsIgnoreCase(S(x.get("url")))));
        });
        r.put("getSearchLog.php", q -> {
            String w = who(q);
            List<Map<String, Object>> l = d.where("search_log", s -> w.equals(s.get("who")));
            List<Object> out = new ArrayList<>();
            for (int i = l.size() - 1; i >= 0 && out.size() < 20; i--) out.add(obj("q", l.get(i).get("q"), "time", l.get(i).get("time")));
            return out;
        });
        r.put("saveSearchLog.php", q -> {
            // the old search screen (SearchLogThread) names the reader by account id, 0 a guest
            logSearch(d, q.i("user") > 0 ? "u" + q.i("user") : who(q), q.s("q").trim().toLowerCase());
            return obj("ok", 1);
        });
        r.put("newsPanel.php", q -> {
            // the article's panel (ContextTask 6) shows while the news has comments to go down to
            Map<String, Object> n = d.get("news", q.i("news"));
            int comments = n == null ? 0 : d.count("comments", c -> "news".equals(c.get("target")) && I(c.get("targetId")) == I(n.get("id")) && !B(c.get("deleted")));
            return obj("ok", comments > 0 ? 1 : 0, "news", q.i("news"), "comments", comments);
        });
        r.put("newsTown.php", q -> {
            // the town a news item is about (ContextTask 7, NewsTownResolver): its city's name, "" when it has none
            Map<String, Object> n = d.get("news", q.i("news"));
            Map<String, Object> c = n == null ? null : d.get("cities", I(n.get("city")));
            return obj("ok", n == null ? 0 : 1, "news", q.i("news"), "town", c == null ? "" : S(c.get("name")), "city", c == null ? 0 : I(c.get("id")));
        });
        r.put("trackInAppAd.php", q -> {
            // ShareTask: a tap ("click") on an in-app ad or its showing in the feed ("view"), the ad named by its link and title
            String link = q.s("link"), action = q.s("action");
            if (link.isEmpty() || !(action.equals("click") || action.equals("view"))) return obj("ok", 0);
            d.add("inapp_ads", obj("who", who(q), "link", link, "title", q.s("title"), "action", action, "time", d.now()));
            return obj("ok", 1, "clicks", d.count("inapp_ads", x -> link.equals(x.get("link")) && "click".equals(x.get("action"))),
                    "views", d.count("inapp_ads", x -> link.equals(x.get("link")) && "view".equals(x.get("action"))));
        });

        // ---- reactions, shares, reads, tracking, reports -------------------------------------
        r.put("reactionNews.php", q -> {
            // the app sends no identity here: counters move from the old reaction to the new one
            Map<String, Object> n = d.get("news", q.i("news"));
            if (n == null) return "0";
            bump(n, q.i("oldreaction"), -1);
            bump(n, q.i("reaction"), 1);
            return "1";
        });
        // the reader's like tap sends reactionNews.php too, which moves the counters: likeNews keeps whose like it is
        r.put("likeNews.php", q -> react(d, q, q.i("type", "like", "kind", "reaction") == 1 ? 1 : -1, true, false));
        r.put("sendReaction.php", q -> react(d, q, q.i("type", "like", "kind", "reaction") == 1 ? 1 : -1, true, true));
        BackendServer.Handler unlike = q -> react(d, q, 0, false, true);
        r.put("removeReaction.php", unlike);
        r.put("sendUnreaction.php", unlike);
        BackendServer.Handler share = q -> {
            Map<String, Object> n = d.get("news", q.i("news", "id"));
            if (n == null) return "0";
            n.put("shares", I(n.get("shares")) + 1);
            d.add("shares", obj("news", I(n.get("id")), "user", q.myId(), "time", d.now()));
            return "1";
        };
        r.put("partagenews.php", share);
        r.put("sendShare.php", share);
        r.put("logShare.php", share);
        r.put("userReadNews.php", q -> {
            Map<String, Object> n = d.get("news", q.i("news"));
            if (n == null) return "0";
            n.put("views", I(n.get("views")) + 1);
            d.add("reads", obj("news", I(n.get("id")), "user", q.myId(), "who", who(q), "topic", I(n.get("topic")), "source", I(n.get("source")), "time", d.now()));
            return "1";
        });
        r.put("trackusernews.php", q -> track(d, q, q.i("id", "news"), 1));
        r.put("trackcontinueReading.php", q -> track(d, q, q.i("news", "id"), 2));
        r.put("report_news.php", q -> AccountRoutes.report(d, q, "news", q.i("news")));
        r.put("reportNews.php", q -> AccountRoutes.report(d, q, "news", q.i("news", "id")));
        r.put("report_ads2.php", q -> {
            d.add("reports", obj("kind", "ad", "by", q.myId(), "reason", q.s("reason"), "advertiser", q.s("advertiser"), "headline", q.s("headline"),
                    "adcopy", q.s("adcopy"), "store", q.s("store"), "attachment", q.s("attachment"), "time", d.now()));
            return "1";
        });
        r.put("news_social.php", q -> {
            Map<String, Object> c = new LinkedHashMap<>();
            for (int id : Store.ids(q.s("ids")).stream().limit(60).collect(Collectors.toList())) {
                Map<String, Object> n = d.get("news", id);
                if (n == null) continue;
                Map<String, Object> j = d.newsJson(n, null);
                c.put(String.valueOf(id), List.of(j.get("likes"), j.get("dislikes"), j.get("comments"), j.get("shares")));
            }
            return obj("ok", 1, "c", c);
        });

        // ---- search ---------------------------------------------------------------------------
        r.put("search_all.php", q -> {
            Map<String, Object> me = q.me();
            if ("follow".equals(q.s("act"))) {
                // the app sends the on/off flag under "" (and a key when it has one); a blank
                // kind leaves no target id in the body, so only a key can be followed here
                String key = q.s("key");
                boolean on = q.i("") == 1;
                d.add("search_follows", obj("who", who(q), "kind", q.s("kind"), "key", key, "on", on ? 1 : 0, "time", d.now()));
                if (key.length() > 1 && me != null) {
                    String kind = key.startsWith("t") ? "topic" : key.startsWith("s") ? "source" : key.startsWith("c") ? "city" : "";
                    if (!kind.isEmpty()) d.setFollow(me, kind, I(key.substring(1)), on);
                }
                return obj("", 1, "ok", 1);
            }
            String k = q.s("q").trim().toLowerCase();
            logSearch(d, who(q), k);
            int ed = q.edition();
            List<Object> stories = feed(d, q, n -> I(n.get("edition")) == ed && !k.isEmpty() && matches(n, k));
            List<Object> topicsOut = new ArrayList<>(), towns = new ArrayList<>(), sources = new ArrayList<>(), people = new ArrayList<>();
            for (Map<String, Object> t : d.where("topics", t -> I(t.get("edition")) == ed && S(t.get("name")).toLowerCase().contains(k))) topicsOut.add(d.topicJson(t, me));
            for (Map<String, Object> c : AccountRoutes.citiesOf(d, 0, k, "")) towns.add(d.cityJson(c, me));
            for (Map<String, Object> s : d.where("sources", s -> I(s.get("edition")) == ed && S(s.get("name")).toLowerCase().contains(k))) sources.add(d.sourceJson(s, me));
            for (Map<String, Object> a : d.where("accounts", a -> !B(a.get("deleted")) && !S(a.get("name")).isEmpty() && S(a.get("name")).toLowerCase().contains(k))) people.add(d.userJson(a, me));
            return obj("ok", 1, "q", k, "stories", stories, "topics", topicsOut, "towns", towns, "sources", sources, "people", people);
        });
        r.put("article_topics.php", q -> {
            if (q.s("act").equals("follow")) {
                // a chip of the article: kind "t" with the topic id, else its key ("s12", "c3")
                String key = q.s("kind").equals("t") ? "t" + q.i("id") : q.s("key");
                String kind = key.startsWith("t") ? "topic" : key.startsWith("s") ? "source" : key.startsWith("c") ? "city" : "";
                int target = key.length() > 1 ? I(key.substring(1)) : 0;
                boolean on = q.i("on") == 1;
                d.add("search_follows", obj("who", who(q), "kind", q.s("kind"), "key", key, "on", on ? 1 : 0, "time", d.now()));
                if (kind.isEmpty() || target == 0) return obj("ok", 0);
                if (q.me() != null) d.setFollow(q.me(), kind, target, on);
                return obj("ok", 1, "key", key, "on", on ? 1 : 0);
            }
            Map<String, Object> n = d.get("news", q.i("news"));
            if (n == null) return obj("ok", 0);
            Map<String, Object> me = q.me();
            List<Object> chips = new ArrayList<>();
            Map<String, Object> t = d.get("topics", I(n.get("topic"))), s = d.get("sources", I(n.get("source"))), c = d.get("cities", I(n.get("city")));
            if (t != null) chips.add(d.topicJson(t, me));
            if (s != null) chips.add(d.sourceJson(s, me));
            if (c != null) { Map<String, Object> j = d.cityJson(c, me); j.put("kind", "c"); j.put("key", "c" + c.get("id")); j.put("on", j.get("isFollowed")); chips.add(j); }
            // follows sent without an account are kept per device (search_follows): the latest one sets "on"
            for (Object o : chips) {
                Map<String, Object> chip = (Map<String, Object>) o;
                for (Map<String, Object> f : d.where("search_follows", f -> who(q).equals(f.get("who")) && S(chip.get("key")).equals(f.get("key")))) chip.put("on", f.get("on"));
            }
            return obj("ok", 1, "topics", chips);
        });
        r.put("local_warn.php", q -> {
            Map<String, Object> n = d.get("news", q.i("news"));
            Map<String, Object> c = n == null ? null : d.get("cities", I(n.get("city")));
            boolean warn = c != null && Store.ids(q.s("local_cities")).contains(I(c.get("id")));
            return obj("warn", warn ? 1 : 0, "town", warn ? S(c.get("name")) : "");
        });
        r.put("fetchLinkPreview.php", q -> {
            String url = q.s("url", "link").trim();
            Map<String, Object> n = d.first("news", x -> url.equals(x.get("url")));
            String domain = url.replaceFirst("^[a-z]+://", "").replaceFirst("[/?#].*$", "");
            if (n == null) return obj("url", url, "domain", domain, "title", "", "description", "", "image", "", "favicon", "");
            Map<String, Object> s = d.get("sources", I(n.get("source")));
            return obj("url", url, "domain", domain, "title", S(n.get("title")), "description", S(n.get("text")).split("\n")[0],
                    "image", S(n.get("image")), "favicon", s == null ? "" : S(s.get("icon")));
        });

        // ---- debates, stances, notes, duels ---------------------------------------------------
        r.put("dailyDebate.php", q -> {
            String action = q.s("action");
            String w = who(q);
            int ed = q.edition();
            if (action.equals("list")) {
                List<Map<String, Object>> l = d.where("debates", x -> I(x.get("edition")) == ed);
                l.sort(Comparator.comparingLong((Map<String, Object> x) -> L(x.get("day"))).reversed());
                int from = q.i("cursor");
                return obj("ok", 1, "debates", Store.page(l, from, 10).stream().map(x -> debateJson(d, x, w)).collect(Collectors.toList()),
                        "cursor", from + 10 < l.size() ? String.valueOf(from + 10) : "", "more", from + 10 < l.size() ? 1 : 0);
            }
            Map<String, Object> deb = q.i("debate", "id") > 0 ? d.get("debates", q.i("debate", "id")) : todayDebate(d, ed);
            if (deb == null) return obj("ok", 0);
            if (action.equals("stances")) {
                // the side each listed user took: {"<uid>": 1 yes / 2 no}
                Map<String, Object> st = new LinkedHashMap<>();
                for (Object u : q.list("users")) {
                    Map<String, Object> v = d.first("debate_votes", x -> I(x.get("debate")) == I(deb.get("id")) && ("u" + I(u)).equals(x.get("who")));
                    if (v != null) st.put(String.valueOf(I(u)), I(v.get("choice")));
                }
                return obj("ok", 1, "stances", st);
            }
            if (action.equals("vote")) {
                if (B(deb.get("closed"))) return obj("ok", 0, "error", "closed", "debate", debateJson(d, deb, w));
                int choice = q.i("choice", "vote", "stance");
                d.rows("debate_votes").removeIf(v -> I(v.get("debate")) == I(deb.get("id")) && w.equals(v.get("who")));
                if (choice == 1 || choice == 2) d.add("debate_votes", obj("debate", I(deb.get("id")), "who", w, "choice", choice, "time", d.now()));
            }
            return obj("ok", 1, "debate", debateJson(d, deb, w));
        });
        r.put("fetchDebateDetails.php", q -> {
            Map<String, Object> deb = d.get("debates", q.i("debate", "id"));
            return deb == null ? obj() : debateJson(d, deb, who(q));
        });
        r.put("fetchDebate.php", q -> {
            Map<String, Object> n = d.get("news", q.i("news", "id"));
            if (n == null) return obj();
            Map<String, Object> j = d.newsJson(n, q.me());
            j.put("comments", SocialRoutes.newsComments(d, I(n.get("id")), q.me()));
            Map<String, Object> deb = d.first("debates", x -> I(x.get("news")) == I(n.get("id")));
            j.put("debate", deb == null ? null : debateJson(d, deb, who(q)));
            return j;
        });
        r.put("articleSocial3.php", q -> {
            Map<String, Object> n = d.get("news", q.i("news"));
            if (n == null) return obj("ok", 0);
            int id = I(n.get("id"));
            String w = who(q);
            if (q.has("stance")) {
                d.rows("stances").removeIf(s -> I(s.get("news")) == id && w.equals(s.get("who")));
                if (q.i("stance") != 0) d.add("stances", obj("news", id, "who", w, "user", q.myId(), "stance", q.i("stance"), "time", d.now()));
            }
            return social(d, q, n);
        });
        r.put("articleStance.php", q -> {
            Map<String, Object> n = d.get("news", q.i("news"));
            if (n == null) return obj("ok", 0);
            int id = I(n.get("id"));
            String w = who(q);
            d.rows("stances").removeIf(s -> I(s.get("news")) == id && w.equals(s.get("who")));
            if (q.i("stance") != 0) d.add("stances", obj("news", id, "who", w, "user", q.myId(), "stance", q.i("stance"), "time", d.now()));
            return obj("ok", 1, "stance", stance(d, id, w));
        });
        r.put("duelVote.php", q -> {
            int news = q.i("news");
            String w = who(q);
            d.rows("duel_votes").removeIf(v -> I(v.get("news")) == news && w.equals(v.get("who")));
            d.add("duel_votes", obj("news", news, "who", w, "choice", q.i("choice"), "a", q.i("a"), "b", q.i("b"), "time", d.now()));
            return duelCounts(d, news, w, obj("ok", 1));
        });
        r.put("notes.php", q -> {
            String action = q.s("action");
            Map<String, Object> me = q.me();
            String w = who(q);
            if (action.equals("add")) {
                // a note on an article, or on a comment ("comment": the note belongs to its article)
                Map<String, Object> c = d.get("comments", q.i("comment"));
                int news = c != null && "news".equals(c.get("target")) ? I(c.get("targetId")) : q.i("news");
                if (q.s("text", "note_text").trim().isEmpty()) return obj("", 0, "ok", 0, "error", "empty");
                if (d.get("news", news) == null) return obj("", 0, "ok", 0, "error", "news");
                Map<String, Object> note = d.add("notes", obj("news", news, "comment", c == null ? 0 : I(c.get("id")), "user", me == null ? 0 : I(me.get("id")),
                        "who", w, "text", q.s("text", "note_text").trim(), "time", d.now()));
                return obj("", 1, "ok", 1, "note", reviewJson(d, note, w));
            }
            if (action.equals("list")) return obj("", 1, "ok", 1, "notes", d.where("notes", x -> I(x.get("news")) == q.i("news")).stream().map(x -> reviewJson(d, x, w)).collect(Collectors.toList()));
            Map<String, Object> note = d.get("notes", q.i("note"));
            if (note == null) return obj("", 0, "ok", 0);
            if (action.equals("rate")) {
                d.rows("note_rates").removeIf(x -> I(x.get("note")) == I(note.get("id")) && w.equals(x.get("who")));
                d.add("note_rates", obj("note", I(note.get("id")), "who", w, "helpful", q.i("helpful"), "time", d.now()));
                return obj("", 1, "ok", 1, "note", reviewJson(d, note, w));
            }
            if (action.equals("remove")) {
                boolean mine = w.equals(note.get("who")) || (me != null && I(note.get("user")) == I(me.get("id")));
                if (mine) d.rows("notes").remove(note);
                return obj("", mine ? 1 : 0, "ok", mine ? 1 : 0);
            }
            return obj("", 0, "ok", 0);
        });

        // ---- signals (what the reader's reads say about them) and social explore ---------------
        r.put("signalsRequest.php", q -> {
            String w = who(q), action = q.s("action");
            if (action.equals("clear")) {
                d.rows("reads").removeIf(x -> w.equals(x.get("who")));
                d.rows("pins").removeIf(x -> w.equals(x.get("who")));
                return obj("ok", 1);
            }
            if (action.equals("search")) {
                // topics and sources of the edition named like "key", as signals to pin
                String k = q.s("key").trim().toLowerCase();
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> t : d.where("topics", t -> I(t.get("edition")) == q.edition() && !k.isEmpty() && S(t.get("name")).toLowerCase().contains(k)))
                    items.add(signal(d, w, "t" + t.get("id"), I(t.get("id")), S(t.get("name")), "photo", S(t.get("photo")), 0));
                for (Map<String, Object> x : d.where("sources", x -> I(x.get("edition")) == q.edition() && !k.isEmpty() && S(x.get("name")).toLowerCase().contains(k)))
                    items.add(signal(d, w, "s" + x.get("id"), I(x.get("id")), S(x.get("name")), "icon", S(x.get("icon")), 0));
                return obj("ok", 1, "items", items);
            }
            if (!q.s("key").isEmpty() && !action.equals("get")) {
                // vote: "a" is the reader's choice (1 got it, -1 hide, -9 report, 0 not sure); add / remove an interest
                d.rows("pins").removeIf(x -> w.equals(x.get("who")) && q.s("key").equals(x.get("key")));
                int pin = action.equals("add") ? 1 : q.i("a", "pin", "value");
                // the app's vote menu (ClickActionListener) sends its item ids: 11 hide, 9 report, 1 got it, 10 not sure
                pin = pin == 11 ? -1 : pin == 9 ? -9 : pin == 10 ? 0 : pin;
                if (!action.equals("remove")) d.add("pins", obj("who", w, "key", q.s("key"), "id", q.i("id"), "pin", pin, "time", d.now()));
                return obj("ok", 1, "key", q.s("key"), "pin", action.equals("remove") ? 0 : pin);
            }
            return signals(d, q, w);
        });
        r.put("socialRequest.php", q -> {
            Map<String, Object> me = q.me();
            int my = me == null ? 0 : I(me.get("id"));
            List<Map<String, Object>> people = d.where("accounts", a -> !B(a.get("deleted")) && I(a.get("id")) != my && !S(a.get("name")).isEmpty() && !d.follows(me, "user", I(a.get("id"))));
            people.sort(Comparator.comparingInt((Map<String, Object> a) -> -d.followers("user", I(a.get("id")))));
            return obj("ok", 1, "people", people.stream().limit(20).map(a -> d.userJson(a, me)).collect(Collectors.toList()));
        });
        r.put("wallPulse.php", q -> {
            long day = d.now() - 86400;
            List<Map<String, Object>> posts = d.where("posts", p -> !B(p.get("deleted")));
            Map<String, Object> latest = posts.isEmpty() ? null : posts.get(posts.size() - 1);
            return obj("ok", 1, "posts", posts.size(), "today", posts.stream().filter(p -> L(p.get("time")) > day).count(),
                    "people", posts.stream().map(p -> I(p.get("user"))).distinct().count(),
                    "latest", latest == null ? null : SocialRoutes.postJson(d, latest, q.me()));
        });

        // ---- reels ----------------------------------------------------------------------------
        BackendServer.Handler reels = q -> {
            String mode = q.s("mode"), w = who(q), k = q.s("q", "query").trim().toLowerCase();
            List<Map<String, Object>> l = d.where("reels", x -> !B(x.get("deleted")));
            if (mode.equals("saved")) l.removeIf(x -> d.first("reel_actions", a -> I(a.get("reel")) == I(x.get("id")) && w.equals(a.get("who")) && B(a.get("save"))) == null);
            if (mode.equals("search")) l.removeIf(x -> !(S(x.get("title")) + " " + S(x.get("caption"))).toLowerCase().contains(k));
            l.sort(Comparator.comparingLong((Map<String, Object> x) -> L(x.get("at"))).reversed());
            int from = q.i("cursor"), limit = q.i("limit") > 0 ? q.i("limit") : 10;
            List<Map<String, Object>> page = Store.page(l, from, limit);
            return obj("ok", 1, "enabled", d.reels, "mode", mode, "reels", page.stream().map(x -> reelJson(d, x, w)).collect(Collectors.toList()),
                    "next", from + limit < l.size() ? String.valueOf(from + limit) : "", "cursor", from + limit < l.size() ? String.valueOf(from + limit) : "",
                    // the reels screens (ReelsActivity, the saved list) page on "next_cursor" and stop at "end"
                    "next_cursor", from + limit < l.size() ? String.valueOf(from + limit) : "", "end", from + limit >= l.size());
        };
        r.put("request.php", reels);
        r.put("reels.php", reels);
        r.put("fetch.php", reels);
        r.put("fetchJson.php", reels);
        r.put("reelAction.php", q -> {
            Map<String, Object> reel = d.get("reels", q.i("reel", "id"));
            if (reel == null) return obj("ok", 0);
            String w = who(q), action = q.s("action");
            Map<String, Object> a = d.first("reel_actions", x -> I(x.get("reel")) == I(reel.get("id")) && w.equals(x.get("who")));
            if (a == null) a = d.add("reel_actions", obj("reel", I(reel.get("id")), "who", w));
            int v = q.has("value") ? q.i("value") : 1;
            switch (action) {
                case "like": a.put("like", v); if (v == 1) a.put("dislike", 0); break;
                case "dislike": a.put("dislike", v); if (v == 1) a.put("like", 0); break;
                case "save": a.put("save", v); break;
                case "vote": a.put("vote", q.s("vote", "choice", "extra")); break;
                case "share": reel.put("shares", I(reel.get("shares")) + 1); break;
                default:
                    // ReelTracker's other events (view, watch, skip, comment_open, ...) are kept as they come
                    if (q.s("event").isEmpty()) return obj("ok", 0, "error", "action");
                    d.add("reel_events", obj("reel", I(reel.get("id")), "who", w, "event", q.s("event"), "ms", q.l("ms"), "dur", q.l("dur"), "extra", q.s("extra"), "time", d.now()));
            }
            return obj("ok", 1, "reel", reelJson(d, reel, w));
        });
        r.put("reel_for_news.php", q -> {
            int news = q.i("idnews", "news");
            Map<String, Object> reel = d.first("reels", x -> I(x.get("news")) == news && !B(x.get("deleted")));
            return obj("ok", 1, "reel", reel == null ? null : reelJson(d, reel, who(q)));
        });
        r.put("reels_comments.php", q -> reelComments(d, q));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Who acts when the app may be signed out: the account, else the device. */
    static String who(Req q) {
        int me = q.myId();
        return me != 0 ? "u" + me : "d" + q.s("device", "aid", "fcm");
    }

    static boolean matches(Map<String, Object> n, String k) {
        return (S(n.get("title")) + " " + S(n.get("keywords")) + " " + S(n.get("text"))).toLowerCase().contains(k);
    }

    /** Keeps a search in the reader's log; the same search logged just before it (by the search and its log call) counts once. */
    static void logSearch(Store d, String w, String k) {
        List<Map<String, Object>> mine = d.where("search_log", s -> w.equals(s.get("who")));
        Map<String, Object> last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        if (!k.isEmpty() && !(last != null && k.equals(last.get("q")) && d.now() - L(last.get("time")) < 60)) d.add("search_log", obj("who", w, "q", k, "time", d.now()));
    }

    /**
     * Newest first, without deleted news and the sources in "banned"/"sourceFilter", paged by
     * "last" (older than that news id), else "offset", else "shown" (how many the app already
     * holds), else "page" (1-based; 0 is the first page too).
     */
    static List<Object> feed(Store d, Req q, Predicate<Map<String, Object>> p) {
        return feed(d, q, p, NEWEST);
    }

    static final Comparator<Map<String, Object>> NEWEST = Comparator.comparingLong((Map<String, Object> n) -> L(n.get("time"))).reversed().thenComparing(n -> -I(n.get("id")));

    /** As feed, in the given order. */
    static List<Object> feed(Store d, Req q, Predicate<Map<String, Object>> p, Comparator<Map<String, Object>> order) {
        List<Integer> banned = Store.ids(q.s("banned", "sourceFilter", "sources"));
        List<Map<String, Object>> l = d.where("news", n -> !B(n.get("deleted")) && !banned.contains(I(n.get("source"))) && p.test(n));
        l.sort(order);
        int size = q.i("count", "limit") > 0 ? q.i("count", "limit") : PAGE;
        int last = q.i("last", "lastNewsId", "lastId");
        if (last > 0) {
            int at = 0;
            while (at < l.size() && I(l.get(at).get("id")) != last) at++;
            l = at < l.size() ? l.subList(at + 1, l.size()) : l;
        } else {
            l = Store.page(l, q.has("offset") ? q.i("offset") : q.i("shown") > 0 ? q.i("shown") : Math.max(0, q.i("page") - 1) * size, size);
        }
        Map<String, Object> me = q.me();
        return l.stream().limit(size).map(n -> d.newsJson(n, me)).collect(Collectors.toList());
    }

    static void bump(Map<String, Object> n, int reaction, int by) {
        if (reaction >= 1 && reaction < REACTIONS.length) n.put("c_" + REACTIONS[reaction], I(n.get("c_" + REACTIONS[reaction])) + by);
        if (reaction == -1) n.put("c_dislike", I(n.get("c_dislike")) + by);
    }

    /** A signed-in like (1) or dislike (-1), or its removal; counters follow the stored reaction when count is set. */
    static Object react(Store d, Req q, int code, boolean set, boolean count) {
        Map<String, Object> n = d.get("news", q.i("news", "id", "idnews"));
        Map<String, Object> me = q.me();
        if (n == null) return obj("ok", 0);
        String w = who(q);
        Map<String, Object> old = d.first("reactions", x -> I(x.get("news")) == I(n.get("id")) && w.equals(x.get("who")));
        if (old != null) { if (count) bump(n, I(old.get("code")), -1); d.rows("reactions").remove(old); }
        if (set) { d.add("reactions", obj("news", I(n.get("id")), "who", w, "user", me == null ? 0 : I(me.get("id")), "code", code, "time", d.now())); if (count) bump(n, code, 1); }
        Map<String, Object> j = d.newsJson(n, me);
        return obj("ok", 1, "likes", j.get("likes"), "dislikes", j.get("dislikes"), "reaction", set ? code : 0);
    }

    static Object track(Store d, Req q, int news, int type) {
        if (d.get("news", news) == null || q.myId() == 0) return "0";
        Map<String, Object> t = d.first("tracks", x -> I(x.get("news")) == news && I(x.get("user")) == q.myId() && I(x.get("type")) == type);
        if (t == null) d.add("tracks", obj("news", news, "user", q.myId(), "type", type, "score", 1, "time", d.now()));
        else t.put("score", I(t.get("score")) + 1);
        return "1";
    }

    /** The news a notification worker shows: the newest breaking story, or for tracked keywords the newest matching one. */
    static Object notifNews(Store d, Req q, boolean tracked) {
        int ed = q.edition();
        int asked = q.i("news", "id", "param");
        if (asked > 0 && d.get("news", asked) != null) return d.newsJson(d.get("news", asked), q.me());
        Predicate<Map<String, Object>> p = n -> I(n.get("edition")) == ed && B(n.get("breaking"));
        if (tracked) {
            List<Integer> topics = d.where("tracks", t -> I(t.get("user")) == q.myId() && d.get("news", I(t.get("news"))) != null).stream()
                    .map(t -> I(d.get("news", I(t.get("news"))).get("topic"))).collect(Collectors.toList());
            p = n -> I(n.get("edition")) == ed && topics.contains(I(n.get("topic")));
        }
        List<Object> l = feed(d, q, p);
        return l.isEmpty() ? obj() : l.get(0);
    }

    static int votes(Store d, Map<String, Object> c, boolean like) {
        return d.count("comment_votes", v -> I(v.get("comment")) == I(c.get("id")) && B(v.get("like")) == like);
    }

    static Map<String, Object> topComment(Store d, int news) {
        Map<String, Object> best = null;
        for (Map<String, Object> c : d.where("comments", c -> "news".equals(c.get("target")) && I(c.get("targetId")) == news && !B(c.get("deleted")) && !B(c.get("hidden"))))
            if (best == null || votes(d, c, true) > votes(d, best, true)) best = c;
        return best;
    }

    static Map<String, Object> todayDebate(Store d, int edition) {
        Map<String, Object> best = null;
        for (Map<String, Object> x : d.where("debates", x -> I(x.get("edition")) == edition && !B(x.get("closed"))))
            if (best == null || L(x.get("day")) > L(best.get("day"))) best = x;
        return best;
    }

    /** DailyDebate's fields: id, newsId, question, yesLabel, noLabel, newsTitle, newsImage, day, yes, no, total, closed, mine. */
    static Map<String, Object> debateJson(Store d, Map<String, Object> deb, String who) {
        int id = I(deb.get("id"));
        int yes = d.count("debate_votes", v -> I(v.get("debate")) == id && I(v.get("choice")) == 1);
        int no = d.count("debate_votes", v -> I(v.get("debate")) == id && I(v.get("choice")) == 2);
        Map<String, Object> mine = d.first("debate_votes", v -> I(v.get("debate")) == id && who.equals(v.get("who")));
        Map<String, Object> n = d.get("news", I(deb.get("news")));
        return obj("id", id, "newsId", I(deb.get("news")), "question", S(deb.get("question")), "yesLabel", S(deb.get("yesLabel")),
                "noLabel", S(deb.get("noLabel")), "newsTitle", n == null ? "" : S(n.get("title")), "newsImage", n == null ? "" : S(n.get("image")),
                "day", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(L(deb.get("day")) * 1000)),
                "yes", yes, "no", no, "total", yes + no, "closed", I(deb.get("closed")), "mine", mine == null ? 0 : I(mine.get("choice")),
                "news_id", I(deb.get("news")), "yes_label", S(deb.get("yesLabel")), "no_label", S(deb.get("noLabel")),
                "news_title", n == null ? "" : S(n.get("title")), "news_image", n == null ? "" : S(n.get("image")));
    }

    /** A community note (Review): id, news, text, user, helpful, unhelpful, mine, time. */
    static Map<String, Object> reviewJson(Store d, Map<String, Object> note, String who) {
        int id = I(note.get("id"));
        Map<String, Object> rate = d.first("note_rates", x -> I(x.get("note")) == id && who.equals(x.get("who")));
        return obj("id", id, "news", I(note.get("news")), "text", S(note.get("text")), "user", d.userJson(d.get("accounts", I(note.get("user"))), null),
                "helpful", d.count("note_rates", x -> I(x.get("note")) == id && I(x.get("helpful")) == 1),
                "unhelpful", d.count("note_rates", x -> I(x.get("note")) == id && I(x.get("helpful")) == 0),
                "mine", rate == null ? -1 : I(rate.get("helpful")), "time", L(note.get("time")));
    }

    static Map<String, Object> duelCounts(Store d, int news, String who, Map<String, Object> into) {
        Map<String, Object> mine = d.first("duel_votes", v -> I(v.get("news")) == news && who.equals(v.get("who")));
        int a = 0, b = 0;
        for (Map<String, Object> v : d.where("duel_votes", v -> I(v.get("news")) == news)) if (I(v.get("choice")) == I(v.get("a"))) a++; else b++;
        into.put("votes_a", a);
        into.put("votes_b", b);
        into.put("mine", mine == null ? 0 : I(mine.get("choice")));
        return into;
    }

    /** The article social bundle (articleSocial3.php). */
    static Map<String, Object> social(Store d, Req q, Map<String, Object> n) {
        int id = I(n.get("id"));
        String w = who(q);
        Map<String, Object> deb = d.first("debates", x -> I(x.get("news")) == id);
        List<Map<String, Object>> st = d.where("stances", s -> I(s.get("news")) == id);
        Map<String, Object> authors = new LinkedHashMap<>(), rep = new LinkedHashMap<>();
        for (Map<String, Object> s : st) if (I(s.get("user")) > 0) authors.put(String.valueOf(s.get("user")), I(s.get("stance")));
        List<Map<String, Object>> comments = d.where("comments", c -> "news".equals(c.get("target")) && I(c.get("targetId")) == id && !B(c.get("deleted")));
        comments.sort(Comparator.comparingInt((Map<String, Object> c) -> -votes(d, c, true)));
        for (Map<String, Object> c : comments) {
            int score = d.count("comment_votes", v -> I(v.get("author")) == I(c.get("user")) && B(v.get("like")));
            rep.put(String.valueOf(c.get("user")), obj("score", score, "badge", score >= 10 ? "trusted" : null));
        }
        Map<String, Object> out = obj("ok", 1,
                "claim", obj("debatable", deb != null ? 1 : 0, "text", deb == null ? null : S(deb.get("question"))),
                "stance", stance(d, id, w),
                "authors", authors, "rep", rep, "top_comment", comments.isEmpty() ? 0 : I(comments.get(0).get("id")),
                "notes", d.where("notes", x -> I(x.get("news")) == id).stream().map(x -> reviewJson(d, x, w)).collect(Collectors.toList()),
                "first", comments.isEmpty() ? 0 : I(comments.stream().min(Comparator.comparingLong(c -> L(c.get("time")))).get().get("id")),
                "comments", comments.size(), "news_time", L(n.get("time")), "follow", d.follows(q.me(), "story", id) ? 1 : 0,
                "room", obj("cluster", "news-" + id, "title", S(n.get("title")), "here", d.count("live_seen", x -> ("news-" + id).equals(x.get("cluster")) && L(x.get("time")) > d.now() - 300), "articles", 1));
        if (comments.size() >= 2) {
            Map<String, Object> a = SocialRoutes.commentJson(d, comments.get(0), q.me()), b = SocialRoutes.commentJson(d, comments.get(1), q.me());
            for (Map<String, Object> side : List.of(a, b)) { side.put("title", side.get("text")); side.put("subtitle", S(((Map<String, Object>) side.get("user")).get("username"))); }
            out.put("duel", duelCounts(d, id, w, obj("a", a, "b", b)));
        }
        return out;
    }

    /** Stance counters on an article's claim: 1 agree, 2 disagree, 3 unsure; mine is the caller's. */
    static Map<String, Object> stance(Store d, int news, String w) {
        List<Map<String, Object>> st = d.where("stances", s -> I(s.get("news")) == news);
        Map<String, Object> mine = d.first("stances", s -> I(s.get("news")) == news && w.equals(s.get("who")));
        return obj("agree", st.stream().filter(s -> I(s.get("stance")) == 1).count(), "disagree", st.stream().filter(s -> I(s.get("stance")) == 2).count(),
                "unsure", st.stream().filter(s -> I(s.get("stance")) == 3).count(), "total", st.size(), "mine", mine == null ? 0 : I(mine.get("stance")),
                "reads", d.count("reads", x -> I(x.get("news")) == news));
    }

    static Map<String, Object> signals(Store d, Req q, String w) {
        List<Map<String, Object>> reads = d.where("reads", x -> w.equals(x.get("who")));
        Map<Integer, Integer> byTopic = new LinkedHashMap<>(), bySource = new LinkedHashMap<>();
        Map<String, Integer> words = new LinkedHashMap<>();
        for (Map<String, Object> x : reads) {
            byTopic.merge(I(x.get("topic")), 1, Integer::sum);
            bySource.merge(I(x.get("source")), 1, Integer::sum);
            Map<String, Object> n = d.get("news", I(x.get("news")));
            if (n != null && !S(n.get("keywords")).isEmpty()) words.merge(S(n.get("keywords")), 1, Integer::sum);
        }
        List<Object> topics = new ArrayList<>(), sources = new ArrayList<>(), interests = new ArrayList<>(), more = new ArrayList<>();
        int hidden = 0;
        for (Map.Entry<Integer, Integer> e : byTopic.entrySet()) {
            Map<String, Object> t = d.get("topics", e.getKey());
            if (t != null) topics.add(signal(d, w, "t" + e.getKey(), e.getKey(), S(t.get("name")), "photo", S(t.get("photo")), e.getValue()));
        }
        for (Map.Entry<Integer, Integer> e : bySource.entrySet()) {
            Map<String, Object> s = d.get("sources", e.getKey());
            if (s != null) sources.add(signal(d, w, "s" + e.getKey(), e.getKey(), S(s.get("name")), "icon", S(s.get("icon")), e.getValue()));
        }
        for (Map.Entry<String, Integer> e : words.entrySet()) interests.add(signal(d, w, "w" + e.getKey(), 0, e.getKey(), "icon", "", e.getValue()));
        for (Map<String, Object> p : d.where("pins", x -> w.equals(x.get("who")))) if (I(p.get("pin")) < 0) hidden++;
        int ed = q.edition();
        for (Map<String, Object> t : d.where("topics", t -> I(t.get("edition")) == ed && !byTopic.containsKey(I(t.get("id")))))
            more.add(obj("", I(t.get("id")), "id", I(t.get("id")), "key", "t" + t.get("id"), "name", S(t.get("name")), "photo", S(t.get("photo"))));
        // popular: the reader's own topics, most read first ("more" holds the others, so no topic is offered twice)
        List<Map<String, Object>> popular = d.where("topics", t -> I(t.get("edition")) == ed && byTopic.containsKey(I(t.get("id"))));
        popular.sort(Comparator.comparingInt((Map<String, Object> t) -> -d.count("reads", x -> I(x.get("topic")) == I(t.get("id")))));
        return obj("ok", 1, "reads", reads.size(), "hidden", hidden, "topics", topics, "sources", sources, "interests", interests, "more", more,
                "popular", popular.stream().limit(6).map(t -> obj("", I(t.get("id")), "id", I(t.get("id")), "key", "t" + t.get("id"), "name", S(t.get("name")), "photo", S(t.get("photo")))).collect(Collectors.toList()));
    }

    static Map<String, Object> signal(Store d, String w, String key, int id, String name, String imageKey, String image, int reads) {
        Map<String, Object> pin = d.first("pins", x -> w.equals(x.get("who")) && key.equals(x.get("key")));
        return obj("id", id, "key", key, "name", name, imageKey, image, "score", Math.min(100, reads * 20), "pin", pin == null ? 0 : I(pin.get("pin")));
    }

    /** ReelItem's fields (ReelItem.fromJson). */
    static Map<String, Object> reelJson(Store d, Map<String, Object> x, String who) {
        int id = I(x.get("id"));
        Map<String, Object> mine = d.first("reel_actions", a -> I(a.get("reel")) == id && who.equals(a.get("who")));
        Map<String, Object> n = d.get("news", I(x.get("news")));
        List<Object> question = (List<Object>) x.get("question");
        int yes = d.count("reel_actions", a -> I(a.get("reel")) == id && "yes".equals(a.get("vote")));
        int no = d.count("reel_actions", a -> I(a.get("reel")) == id && "no".equals(a.get("vote")));
        return obj("id", id, "video_url", S(x.get("video")), "video_url_low", S(x.get("video")), "cover_url", S(x.get("cover")),
                "title", S(x.get("title")), "caption", S(x.get("caption")), "duration_s", I(x.get("duration")), "at", L(x.get("at")),
                "share_url", "https://www.reels-news.example/reel/" + id,
                "sources", n == null ? List.of() : List.of(obj("url", S(n.get("url")), "title", S(n.get("title")))),
                "question", question == null ? null : obj("text", S(question.get(0)), "yes", S(question.get(1)), "no", S(question.get(2))),
                "votes", obj("yes", yes, "no", no, "mine", mine == null ? "" : S(mine.get("vote"))),
                "likes", d.count("reel_actions", a -> I(a.get("reel")) == id && B(a.get("like"))), "liked", mine != null && B(mine.get("like")),
                "dislikes", d.count("reel_actions", a -> I(a.get("reel")) == id && B(a.get("dislike"))), "disliked", mine != null && B(mine.get("dislike")),
                "saved", mine != null && B(mine.get("save")), "saves", d.count("reel_actions", a -> I(a.get("reel")) == id && B(a.get("save"))),
                "comments", d.count("comments", c -> "reel".equals(c.get("target")) && I(c.get("targetId")) == id && !B(c.get("deleted"))),
                "shares", I(x.get("shares")), "news_id", I(x.get("news")));
    }

    /** reels_comments.php: list, add (signed in, or as a guest with the credentials it hands out), like, dislike, report, delete, block. */
    static Object reelComments(Store d, Req q) {
        String action = q.s("action");
        Map<String, Object> me = q.me();
        // the app keeps and sends back the guest's credentials as "guest" and "gkey" (GuestCommentHelper)
        Map<String, Object> guest = SocialRoutes.guestOf(d, q);
        String w = me != null ? "u" + me.get("id") : guest != null ? "g" + guest.get("id") : "d" + q.s("device");
        final String viewer = w;
        int reel = q.i("reel");
        if (action.equals("list")) {
            List<Map<String, Object>> top = d.where("comments", c -> "reel".equals(c.get("target")) && I(c.get("targetId")) == reel && I(c.get("parent")) == 0 && !B(c.get("deleted")) && !authorBlocked(d, viewer, c));
            top.sort(Comparator.comparingLong((Map<String, Object> c) -> L(c.get("time"))).reversed());
            int from = q.i("cursor");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : Store.page(top, from, PAGE)) {
                Map<String, Object> j = reelCommentJson(d, c, viewer);
                j.put("replies", d.where("comments", x -> "reel".equals(x.get("target")) && I(x.get("parent")) == I(c.get("id")) && !B(x.get("deleted")) && !authorBlocked(d, viewer, x))
                        .stream().map(x -> reelCommentJson(d, x, viewer)).collect(Collectors.toList()));
                out.add(j);
            }
            return obj("ok", 1, "comments", out, "count", top.size(), "next", from + PAGE < top.size() ? String.valueOf(from + PAGE) : "");
        }
        if (action.equals("add")) {
            if (d.get("reels", reel) == null) return obj("", false, "ok", 0, "error", "reel");
            if (q.s("text").trim().isEmpty()) return obj("", false, "ok", 0, "error", "empty");
            Map<String, Object> out = obj("", true, "ok", 1);
            if (me == null && guest == null) {
                String nick = q.s("nick").trim();
                guest = d.add("guests", obj("key", d.key("g"), "nick", nick.isEmpty() ? "Guest" : nick, "time", d.now()));
                guest.put("nick", nick.isEmpty() ? "Guest " + guest.get("id") : nick);
                out.put("guest_id", I(guest.get("id")));
                out.put("guest_key", guest.get("key"));
                out.put("guest", String.valueOf(guest.get("id")));
                out.put("gkey", guest.get("key"));
                out.put("nick", guest.get("nick"));
                w = "g" + guest.get("id");
            }
            Map<String, Object> c = d.add("comments", obj("target", "reel", "targetId", reel, "parent", q.i("reply_to"), "user", me == null ? 0 : I(me.get("id")),
                    "guest", guest == null ? 0 : I(guest.get("id")), "text", q.s("text").trim(), "time", d.now()));
            out.put("comment", reelCommentJson(d, c, w));
            return out;
        }
        Map<String, Object> c = d.get("comments", q.i("comment"));
        if (c == null || !"reel".equals(c.get("target"))) return obj("ok", 0, "error", "comment");
        String voter = w;
        switch (action) {
            case "like":
            case "dislike":
                d.rows("comment_votes").removeIf(v -> I(v.get("comment")) == I(c.get("id")) && voter.equals(v.get("who")));
                if (q.i("") == 1 || !q.has("")) d.add("comment_votes", obj("comment", I(c.get("id")), "who", voter, "user", me == null ? 0 : I(me.get("id")),
                        "author", I(c.get("user")), "like", action.equals("like"), "time", d.now()));
                break;
            case "report": d.add("reports", obj("kind", "reel_comment", "target", I(c.get("id")), "by", voter, "reason", q.s("reason"), "time", d.now())); break;
            case "delete":
                if (!voter.equals(author(c))) return obj("ok", 0, "error", "owner");
                c.put("deleted", true);
                break;
            case "block": if (!authorBlocked(d, voter, c)) d.add("reel_blocks", obj("who", voter, "author", author(c), "time", d.now())); break;
            default: return obj("ok", 0, "error", "action");
        }
        return obj("ok", 1, "comment", reelCommentJson(d, c, voter));
    }

    static String author(Map<String, Object> c) { return I(c.get("user")) > 0 ? "u" + c.get("user") : "g" + c.get("guest"); }

    /** Whether the viewer blocked this reel comment's author (member or guest): their comments stay out of the viewer's list. */
    static boolean authorBlocked(Store d, String w, Map<String, Object> c) {
        return d.first("reel_blocks", b -> w.equals(b.get("who")) && author(c).equals(b.get("author"))) != null;
    }

    /** The reel comment shape (CommentsSheet.parseComment). */
    static Map<String, Object> reelCommentJson(Store d, Map<String, Object> c, String w) {
        int id = I(c.get("id"));
        Map<String, Object> a = d.get("accounts", I(c.get("user")));
        Map<String, Object> g = d.get("guests", I(c.get("guest")));
        Map<String, Object> mine = d.first("comment_votes", v -> I(v.get("comment")) == id && w.equals(v.get("who")));
        return obj("id", id, "user", obj("name", a != null ? S(a.get("name")) : g != null ? S(g.get("nick")) : "", "photo", a == null ? "" : S(a.get("photo"))),
                "user_key", a == null ? "" : S(a.get("pub")), "text", S(c.get("text")), "likes", votes(d, c, true), "dislikes", votes(d, c, false),
                "my_like", mine != null && B(mine.get("like")), "my_dislike", mine != null && !B(mine.get("like")),
                "can_delete", w.equals(author(c)), "reported", d.first("reports", x -> "reel_comment".equals(x.get("kind")) && I(x.get("target")) == id && w.equals(x.get("by"))) != null,
                "at", L(c.get("time")), "reply_to", I(c.get("parent")));
    }

    /** The city hub (getCityHub.php): today's count, headlines, nearby towns, comments, topics, weather. */
    static Map<String, Object> cityHub(Store d, Req q) {
        Map<String, Object> c = d.get("cities", q.i("city", "idcity", "id"));
        if (c == null) return obj("ok", 0);
        Map<String, Object> me = q.me();
        int cid = I(c.get("id"));
        List<Map<String, Object>> local = AccountRoutes.localNews(d, c, q.edition());
        long dayAgo = d.now() - 86400;
        List<Object> headlines = local.stream().limit(8).map(n -> d.newsJson(n, me)).collect(Collectors.toList());
        List<Object> nearby = new ArrayList<>();
        for (Map<String, Object> o : AccountRoutes.citiesOf(d, I(c.get("country")), "", String.valueOf(cid))) {
            int n = d.count("news", x -> I(x.get("city")) == I(o.get("id")));
            nearby.add(obj("id", I(o.get("id")), "name", S(o.get("name")), "count", n));
        }
        List<Object> comments = new ArrayList<>();
        for (Map<String, Object> n : local) for (Map<String, Object> cm : d.where("comments", x -> "news".equals(x.get("target")) && I(x.get("targetId")) == I(n.get("id")) && !B(x.get("deleted")))) {
            Map<String, Object> a = d.get("accounts", I(cm.get("user")));
            comments.add(obj("id", I(cm.get("id")), "name", a == null ? "" : S(a.get("name")), "photo", a == null ? "" : S(a.get("photo")),
                    "karma", a == null ? 0 : I(d.userJson(a, null).get("karma")), "text", S(cm.get("text")), "likes", votes(d, cm, true),
                    "news_title", S(n.get("title")), "idnews", I(n.get("id")), "titlenews", S(n.get("title"))));
        }
        List<Object> topics = new ArrayList<>();
        for (Integer tid : local.stream().map(n -> I(n.get("topic"))).distinct().collect(Collectors.toList())) {
            Map<String, Object> t = d.get("topics", tid);
            if (t != null) topics.add(obj("id", tid, "name", S(t.get("name"))));
        }
        List<Object> hours = new ArrayList<>();
        Map<String, Object> now = d.weatherNow(c, 0);
        for (int h = 0; h < 6; h++) hours.add(obj("hr", (int) ((d.now() / 3600 + h) % 24), "t", I(now.get("t")) + (h % 3) - 1, "cond", now.get("cond"), "night", 0, "pop", now.get("pop")));
        List<Object> days = new ArrayList<>();
        for (int k = 1; k < 5; k++) days.add(d.weatherNow(c, k));
        Map<String, Object> fallback = null;
        if (local.stream().noneMatch(n -> L(n.get("time")) > dayAgo && I(n.get("city")) == cid) && !nearby.isEmpty()) {
            Map<String, Object> o = (Map<String, Object>) nearby.get(0);
            fallback = obj("id", o.get("id"), "name", o.get("name"), "km", 50);
        }
        return obj("ok", 1, "city", d.cityJson(c, me), "today", local.stream().filter(n -> L(n.get("time")) > dayAgo && I(n.get("city")) == cid).count(),
                "latest", local.isEmpty() ? 0 : L(local.get(0).get("time")), "followers", d.cityJson(c, me).get("followers"),
                "hero", local.isEmpty() ? "" : S(d.newsJson(local.get(0), null).get("image")), // CityHubActivity's header picture, from "hero_from"
                "hero_from", local.isEmpty() ? "" : S(d.newsJson(local.get(0), null).get("namesource")), "fallback", fallback,
                "headlines", headlines, "nearby", nearby, "comments", comments.stream().limit(10).collect(Collectors.toList()),
                "wall_local", d.count("posts", p -> I(p.get("city")) == cid && !B(p.get("deleted"))) > 0 ? 1 : 0, "topics", topics,
                "weather", obj("now", now, "unit", "c", "wu", "kmh", "rain", "rain".equals(now.get("cond")) ? 4.0 : 0.0, "ru", "mm", "pop", now.get("pop"), "hours", hours, "days", days),
                "section", q.s("section"));
    }
}

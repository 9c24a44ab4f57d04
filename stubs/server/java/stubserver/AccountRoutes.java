/*
 * Fills the given route map with handlers, keyed by endpoint name, that read and change the rows
 * of the shared in-memory Store and answer with maps, lists or plain strings. Several endpoints
 * share one handler, for example the account sync, the profile view, the editions list, the
 * follow-user call and the city lookup. Most handlers identify the caller through the request's
 * signed-in account, and the device helper finds or creates a device row and logs a ping each time
 * it is called. Account lookup tries the private key first, then e-mail, then phone, and city
 * lists are ordered by their base count plus their followers, highest first. Purchases are only
 * recorded and left unverified, so Plus status depends only on the plus_until value already stored
 * on the account.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.Json.obj;
import static stubserver.Store.B;
import static stubserver.Store.I;
import static stubserver.Store.L;
import static stubserver.Store.S;

/**
 * Config, device and telemetry calls; accounts, users, settings, blocking and Plus; follows and
 * the sync downloads; countries, editions and cities (with their weather).
 */
@SuppressWarnings("unchecked")
final class AccountRoutes {
    private AccountRoutes() { }

    static void register(Map<String, BackendServer.Handler> r, Store d) {
        // ---- config, device, telemetry ------------------------------------------------------
        r.put("app_config.php", q -> { device(d, q, "config"); return d.seed.get("config"); });
        r.put("config/app_config.json", q -> d.seed.get("config"));
        r.put("config/ad_blocklist.json", q -> d.seed.get("adBlocklist"));
        r.put("getMyCountryCode.php", q -> {
            Map<String, Object> dev = d.first("devices", x -> !S(x.get("device")).isEmpty() && S(x.get("device")).equals(q.s("device")));
            Map<String, Object> c = dev == null ? null : d.get("countries", I(dev.get("country")));
            return c != null ? S(c.get("code")) : S(d.seed.get("geoCountry"));
        });
        r.put("autoCity.php", q -> {
            Map<String, Object> city = referrerCity(d, q.s("referrer"));
            Map<String, Object> c = city != null ? d.get("countries", I(city.get("country"))) : null;
            if (c == null) c = d.countryByCode(utmContent(q.s("referrer")));
            return obj("country", c == null ? 0 : I(c.get("id")), "city", city == null ? 0 : I(city.get("id")));
        });
        r.put("onboardTowns.php", q -> {
            Map<String, Object> me = q.me();
            int country = q.country();
            Map<String, Object> ad = referrerCity(d, q.s("referrer"));
            Map<String, Object> gps = loc(q) ? nearest(d, q.f.get("lat"), q.f.get("lon"), 0) : null;
            List<Map<String, Object>> items = citiesOf(d, country, "", "");
            return obj("ad", short_(d.cityJson(ad, me)), "gps", short_(d.cityJson(gps, me)),
                    "items", items.stream().map(c -> short_(d.cityJson(c, me))).collect(Collectors.toList()),
                    "same", ad != null && gps != null && I(ad.get("id")) == I(gps.get("id")) ? 1 : 0);
        });
        r.put("localPing.php", q -> {
            Map<String, Object> dev = device(d, q, "ping");
            if ("more".equals(q.s("event")) || "less".equals(q.s("event"))) {
                // a push's "more" / "less" button: the reader's wish for the story's topic (the ping itself is event "open")
                Map<String, Object> n = d.get("news", q.i("news"));
                int topic = n == null ? 0 : I(n.get("topic"));
                d.add("push_prefs", obj("device", dev.get("device"), "user", q.myId(), "event", q.s("event"), "news", q.i("news"), "topic", topic, "time", d.now()));
                return obj("ok", 1, "event", q.s("event"), "topic", topic,
                        "more", d.count("push_prefs", x -> I(x.get("topic")) == topic && "more".equals(x.get("event"))),
                        "less", d.count("push_prefs", x -> I(x.get("topic")) == topic && "less".equals(x.get("event"))));
            }
            List<Object> events = q.list("spev");
            for (Object e : events) d.add("events", obj("device", dev.get("device"), "event", e, "time", d.now()));
            Map<String, Object> names = new LinkedHashMap<>();
            for (int id : Store.ids(q.s("cities"))) { Map<String, Object> c = d.get("cities", id); if (c != null) names.put(String.valueOf(id), c.get("name")); }
            return obj("ok", 1, "spev", 1, "pt", q.has("pt") ? 1 : 0, "tfx_ack", q.has("tfx") ? 1 : 0, "ref", 0, "sp", 0,
                    "pings", d.count("pings", p -> S(p.get("device")).equals(S(dev.get("device")))), "town_names", names);
        });
        r.put("pushEvents.php", q -> {
            List<Object> events = q.list("events");
            for (Object e : events) d.add("events", obj("device", q.s("device", "aid", "fcm"), "event", e, "time", d.now()));
            return obj("ok", 1, "n", events.size());
        });
        r.put("new_install.php", q -> { d.add("installs", obj("referrer", q.s("referrerUrl"), "installTime", q.l("appInstallTime"), "pkg", q.s("appPackage"), "time", d.now())); return "1"; });
        r.put("lastConnect.php", q -> { Map<String, Object> me = q.me(); if (me != null) me.put("lastconnect", d.now()); return me == null ? "0" : "1"; });
        r.put("", q -> {
            // ad-funnel stats upload: the batch id makes a resend of the same rows count once
            String batch = q.s("batch");
            if (d.first("stats", s -> batch.equals(s.get("batch"))) == null)
                d.add("stats", obj("batch", batch, "device", q.s("device"), "rows", q.list("rows"), "pkg", q.s("pkg"), "time", d.now()));
            return obj("", 1, "ok", 1, "batches", d.rows("stats").size());
        });
        r.put("topic_photos.php", q -> {
            int ed = q.edition();
            String v = S(((Map<String, Object>) ((Map<String, Object>) d.seed.get("config")).get("values")).get("topic_photos_v"));
            List<Object> go = new ArrayList<>(), eds = new ArrayList<>();
            for (Map<String, Object> t : d.rows("topics"))
                (I(t.get("edition")) == ed ? go : eds).add(obj("id", I(t.get("id")), "photo", S(t.get("photo"))));
            return obj("v", v, "go", go, "ed", eds);
        });
        r.put("widget.php", q -> {
            Map<String, Object> city = d.get("cities", q.i("city"));
            device(d, q, "widget");
            if (city == null) return obj("ok", 0, "error", "city");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> n : localNews(d, city, q.edition())) {
                Map<String, Object> j = d.newsJson(n, null);
                items.add(obj("id", j.get("id"), "title", j.get("title"), "image", j.get("image"), "time", j.get("time"), "source", j.get("namesource"), "url", j.get("url")));
                if (items.size() >= 10) break;
            }
            return obj("ok", 1, "city", d.cityJson(city, null), "w", d.weatherNow(city, 0), "items", items);
        });

        // ---- countries, editions, languages --------------------------------------------------
        r.put("fetchCountries.php", q -> d.rows("countries").stream().map(c -> countryJson(c)).collect(Collectors.toList()));
        BackendServer.Handler editions = q -> {
            // NewsApi.fetchEditions names the country it asks about by "countrycode" (its "country" is the reader's own)
            Map<String, Object> c = d.get("countries", askedCountry(q));
            List<Integer> ids = new ArrayList<>();
            if (c != null) { ids.add(I(c.get("edition"))); for (int l : Store.ids(S(c.get("langs")))) if (!ids.contains(l)) ids.add(l); }
            else for (Map<String, Object> e : d.rows("editions")) ids.add(I(e.get("id")));
            List<Object> out = new ArrayList<>();
            for (int id : ids) out.add(editionJson(d, id));
            return out;
        };
        r.put("fetchEditions.php", editions);
        r.put("fetchLanguages.php", editions);

        // ---- accounts -----------------------------------------------------------------------
        BackendServer.Handler sync = q -> {
            Map<String, Object> a = findAccount(d, q);
            if (a == null) {
                if (q.s("email", "mail").isEmpty() && q.s("phone").isEmpty()) return obj("ok", 0, "error", "email");
                a = d.add("accounts", obj("email", q.s("email", "mail"), "phone", q.s("phone"), "priv", d.key("k"), "pub", d.key("p"),
                        "created", d.now(), "name", "", "photo", "", "woman", false, "country", q.country(), "langue", q.edition()));
            }
            if (!q.s("username", "name").isEmpty()) a.put("name", q.s("username", "name"));
            if (!q.s("userphoto", "photo").isEmpty()) a.put("photo", q.s("userphoto", "photo"));
            if (q.has("userwoman") || q.has("woman")) a.put("woman", B(q.s("userwoman", "woman")));
            if (q.country() > 0) a.put("country", q.country());
            if (!q.s("fcm").isEmpty()) a.put("fcm", q.s("fcm"));
            a.put("lastconnect", d.now());
            Map<String, Object> out = d.userJson(a, a);
            out.put("u_private", a.get("priv"));
            out.put("u_public", a.get("pub"));
            out.put("isSpammer", B(a.get("spammer")) ? "1" : "0");
            return out;
        };
        r.put("syncAccount.php", sync);
        r.put("logUserIn.php", sync);
        r.put("startUserSync.php", sync);
        r.put("findAccount.php", q -> {
            Map<String, Object> a = findAccount(d, q);
            if (a == null) return obj("found", 0);
            Map<String, Object> out = d.userJson(a, a);
            out.put("found", 1);
            out.put("u_private", a.get("priv"));
            out.put("u_public", a.get("pub"));
            out.put("isSpammer", B(a.get("spammer")) ? "1" : "0");
            return out;
        });
        r.put("email_verification_send_code.php", q -> {
            String code = String.valueOf(100000 + Math.floorMod(d.key("").hashCode(), 900000));
            String email = q.s("email").trim().toLowerCase();
            d.rows("email_codes").removeIf(c -> email.equals(c.get("email")));
            d.add("email_codes", obj("email", email, "code", code, "time", d.now()));
            System.out.println("stand-in backend: mail to " + email + ": your code is " + code); // no mail is sent here
            return "success";
        });
        r.put("verifyLoginCode.php", q -> {
            String email = q.s("email", "mail").trim().toLowerCase();
            Map<String, Object> c = d.first("email_codes", x -> email.equals(x.get("email")));
            return c != null && S(c.get("code")).equals(q.s("code").trim()) ? "success" : "error";
        });
        r.put("checkUsernameExists.php", q -> {
            String name = q.s("username", "name").trim();
            int me = q.myId();
            return d.first("accounts", a -> !B(a.get("deleted")) && I(a.get("id")) != me && S(a.get("name")).equalsIgnoreCase(name)) != null ? "1" : "0";
        });
        BackendServer.Handler profile = q -> {
            Map<String, Object> me = q.me();
            // an id of "0" (a user known only by public key, as the blocked list holds them) gives way to the key
            String ref = java.util.stream.Stream.of("id", "uid", "pub", "u_public_key", "target", "profile").map(q::s)
                    .filter(v -> !v.trim().isEmpty() && !v.equals("0")).findFirst().orElse("");
            Map<String, Object> a = q.s("id", "uid", "pub", "u_public_key", "target", "profile").isEmpty() ? me : d.account(ref);
            if (a == null) return obj();
            Map<String, Object> out = d.userJson(a, me);
            if (me != null && a == me) { out.put("u_private", a.get("priv")); out.put("u_public", a.get("pub")); }
            Map<String, Object> f = me == null ? null : d.first("follows", x -> I(x.get("user")) == I(me.get("id")) && "user".equals(x.get("kind")) && I(x.get("target")) == I(a.get("id")));
            out.put("activenotif", f == null ? 0 : I(f.get("notif")));
            // the profile page's fields, under the app's User names; usersender: 1 the viewer asked, 0 the user asked, -1 none
            boolean iFollow = d.follows(me, "user", I(a.get("id"))), followsMe = d.follows(a, "user", me == null ? 0 : I(me.get("id")));
            out.putAll(obj("city", S(a.get("city")), "work", S(a.get("job")), "phone", a == me ? S(a.get("phone")) : "",
                    "totalfollowers", I(out.get("followers")), "totalfollowing", I(out.get("following")), "allowfollowyou", 1,
                    "friendship", iFollow && followsMe ? 1 : 0, "usersender", iFollow ? 1 : followsMe ? 0 : -1));
            // a phone sign-up logs in with its number (the app keeps it as the e-mail): its own profile shows it as the phone
            if (a == me && !S(a.get("email")).contains("@")) out.putAll(obj("uemail", "", "phone", S(a.get("phone")).isEmpty() ? S(a.get("email")) : S(a.get("phone"))));
            return out;
        };
        r.put("fetchUserById.php", profile);
        r.put("fetchUserInfo.php", profile);
        r.put("refresh.php", profile);
        r.put("fetchNotificationProfile.php", q -> {
            // the latest notification the other user sent the signed-in user (a follow request), with that user
            Map<String, Object> me = q.me(), from = userOf(d, q, "u_public_key", "id", "uid", "pub");
            if (from.isEmpty()) return obj();
            Map<String, Object> n = null;
            for (Map<String, Object> x : d.where("notifications", x -> me != null && I(x.get("user")) == I(me.get("id")) && I(x.get("from")) == I(from.get("id")) && !B(x.get("deleted"))))
                if (n == null || I(x.get("id")) > I(n.get("id"))) n = x;
            if (n == null) return obj("id", 0, "type", 0, "text", "", "time", "", "seen", 1, "user", d.userJson(from, me));
            Map<String, Object> j = SocialRoutes.notificationJson(d, n, me);
            j.put("seen", I(n.get("seen")));
            return j;
        });
        r.put("updateUser.php", q -> {
            Map<String, Object> me = q.me();
            if (me == null) return "0";
            for (String k : new String[]{"name", "photo", "bio"}) if (q.has(k) && !q.s(k).equals("null")) me.put(k, q.s(k));
            return "1";
        });
        r.put("updateProfile.php", q -> {
            Map<String, Object> me = q.me();
            if (me == null) return "0";
            if (!q.s("username").trim().isEmpty()) me.put("name", q.s("username").trim());
            for (String k : new String[]{"bio", "description", "phone", "website", "firstname", "lastname", "job", "company", "gender", "city"})
                if (q.has(k)) me.put(k, q.f.get(k));
            // "email" is the address typed in the form: kept as the account's contact address
            if (q.s("email").contains("@")) me.put("contact", q.s("email"));
            return "1";
        });
        r.put("startBackgroundThread.php", q -> {
            Map<String, Object> me = q.me();
            if (me != null && !q.s("fcm").isEmpty()) me.put("fcm", q.s("fcm"));
            if (me != null) me.put("lastconnect", d.now());
            device(d, q, "background");
            return obj("ok", me == null ? 0 : 1);
        });
        r.put("migrateAccount.php", q -> {
            // moves the account of the private key ("token") to the picked address ("email")
            Map<String, Object> me = d.accountByPriv(q.s("token")), other = findAccount(d, q);
            String email = q.s("email").trim();
            if (me == null || !email.contains("@")) return obj("ok", 0, "error", "account");
            if (other != null && other != me && email.equalsIgnoreCase(S(other.get("email")))) return obj("ok", 0, "error", "taken");
            me.put("email", email);
            Map<String, Object> out = d.userJson(me, me);
            out.put("ok", 1);
            return out;
        });
        r.put("verifyProfile.php", q -> {
            // status 1: a request waits for review, 2: verified (set on the account by the review)
            Map<String, Object> me = q.me();
            if (me == null) return obj("ok", 0, "status", 0, "error", "login");
            Map<String, Object> v = d.first("verifications", x -> I(x.get("user")) == I(me.get("id")));
            if (q.s("action").equals("submit")) {
                if (q.s("name").trim().isEmpty() || q.s("idnumber").trim().isEmpty()) return obj("ok", 0, "status", 0, "error", "fields");
                if (v == null) v = d.add("verifications", obj("user", I(me.get("id"))));
                v.putAll(obj("name", q.s("name").trim(), "idnumber", q.s("idnumber").trim(), "phone", q.s("phone"), "kind", q.s("kind"),
                        "image", q.s("image").isEmpty() ? "" : BackendServer.storeUpload(d, q.s("image"), q.base), "time", d.now()));
            }
            int status = B(me.get("verified")) ? 2 : v != null ? 1 : 0;
            return obj("ok", 1, "status", status);
        });
        r.put("trackSignUp.php", q -> {
            d.add("signup_steps", obj("who", NewsRoutes.who(q), "user", q.myId(), "step", q.s("step"), "kind", q.i("kind"), "time", d.now()));
            return obj("ok", 1, "steps", d.count("signup_steps", x -> NewsRoutes.who(q).equals(x.get("who"))));
        });
        r.put("shareOpen.php", q -> {
            // "by" is the sharer's public key: the open is credited to them
            Map<String, Object> by = d.account(q.s("by"));
            if (by == null) return obj("ok", 0, "text", "");
            d.add("share_opens", obj("by", I(by.get("id")), "time", d.now()));
            int n = d.count("share_opens", x -> I(x.get("by")) == I(by.get("id")));
            return obj("ok", 1, "opens", n, "text", S(by.get("name")).isEmpty() ? "" : S(by.get("name")) + " shared this story with you");
        });
        r.put("check_complte_profile.php", q -> {
            Map<String, Object> a = q.me();
            return a == null || S(a.get("name")).isEmpty() || S(a.get("photo")).isEmpty() ? "1" : "0";
        });
        r.put("getuserDataSettings.php", q -> {
            Map<String, Object> a = q.me();
            List<Object> out = new ArrayList<>();
            if (a != null) for (Object o : (List<Object>) a.getOrDefault("settings", new ArrayList<>())) {
                Map<String, Object> s = (Map<String, Object>) o;
                out.add(obj("id", I(s.get("id")), "value", B(s.get("value")) || "true".equals(S(s.get("value"))) ? "true" : "false"));
            }
            return out;
        });
        r.put("saveuserdata.php", q -> {
            Map<String, Object> a = q.me();
            if (a == null) return "0";
            Map<Integer, Object> merged = new LinkedHashMap<>();
            for (Object o : (List<Object>) a.getOrDefault("settings", new ArrayList<>())) merged.put(I(((Map<String, Object>) o).get("id")), o);
            for (Object o : q.list("datauser")) merged.put(I(((Map<String, Object>) o).get("id")), o);
            a.put("settings", new ArrayList<>(merged.values()));
            return "1";
        });
        r.put("updateUserPreferences.php", q -> {
            Map<String, Object> dev = device(d, q, "prefs");
            for (String k : new String[]{"edition", "topics", "banned", "confirmedTopic", "local", "timezone", "appversion", "trends", "alertes", "others"})
                if (q.has(k)) dev.put(k, q.f.get(k));
            return "1";
        });
        r.put("updatePhotoUser.php", q -> { Map<String, Object> a = q.me(); if (a == null) return "0"; a.put("photo", q.s("image", "photo")); return "1"; });
        r.put("uploadUserImage.php", q -> {
            String url = BackendServer.storeUpload(d, q.files.isEmpty() ? q.s("image", "photo", "base64", "data") : q.files.values().iterator().next(), q.base);
            Map<String, Object> a = q.me();
            if (a != null) a.put("photo", url);
            return url;
        });
        r.put("deletemyaccount.php", q -> {
            Map<String, Object> a = q.me();
            if (a == null) return "0";
            a.put("deleted", true);
            int id = I(a.get("id"));
            d.rows("follows").removeIf(f -> I(f.get("user")) == id || ("user".equals(f.get("kind")) && I(f.get("target")) == id));
            d.rows("room_members").removeIf(m -> I(m.get("user")) == id);
            return "1";
        });
        r.put("deletefcmworker.php", q -> {
            String fcm = q.s("fcm");
            d.rows("devices").removeIf(x -> !fcm.isEmpty() && fcm.equals(x.get("fcm")));
            for (Map<String, Object> a : d.rows("accounts")) if (!fcm.isEmpty() && fcm.equals(a.get("fcm"))) a.put("fcm", "");
            return "1";
        });
        r.put("sendToken.php", q -> { Map<String, Object> a = q.me(); if (a != null) a.put("fcm", q.s("fcm", "fcmToken")); device(d, q, "token"); return obj("ok", a == null ? 0 : 1); });
        r.put("appContext.php", q -> {
            // what the pushes are chosen by (AppContextTask): the device row keeps the edition, country, followed cities and these
            Map<String, Object> dev = device(d, q, "context");
            for (String k : new String[]{"timezone", "topic", "mode", "news_push"}) dev.put(k, q.s(k));
            return obj("ok", 1);
        });
        r.put("report_user.php", q -> report(d, q, "user", I(userOf(d, q, "usertoreport").get("id"))));
        r.put("loadBlockedUsers.php", q -> {
            int me = q.myId();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : d.where("blocks", x -> I(x.get("user")) == me)) {
                Map<String, Object> t = d.get("accounts", I(b.get("target")));
                if (t != null) out.add(obj("blocked", String.valueOf(t.get("id")), "u_public", S(t.get("pub"))));
            }
            return out;
        });
        r.put("loadblockmeusers.php", q -> {
            int me = q.myId();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : d.where("blocks", x -> me != 0 && I(x.get("target")) == me)) {
                Map<String, Object> t = d.get("accounts", I(b.get("user")));
                if (t != null) out.add(obj("blocker", S(t.get("pub")), "uid", String.valueOf(t.get("id"))));
            }
            return out;
        });
        r.put("recommendUser.php", q -> {
            // the signed-in member vouches for another member (once)
            Map<String, Object> me = q.me(), t = userOf(d, q, "u_public_key", "target", "id");
            if (me == null || t.isEmpty() || me == t) return "0";
            if (d.first("endorsements", x -> I(x.get("user")) == I(me.get("id")) && I(x.get("target")) == I(t.get("id"))) == null)
                d.add("endorsements", obj("user", I(me.get("id")), "target", I(t.get("id")), "time", d.now()));
            return "1";
        });
        r.put("blockUser.php", q -> {
            Map<String, Object> me = q.me(), t = userOf(d, q, "target", "blocked", "pub", "id", "u_public_key", "u_public");
            if (me == null || t.isEmpty()) return obj("ok", 0);
            int uid = I(me.get("id")), tid = I(t.get("id"));
            boolean on = !q.has("block") || q.i("block") == 1;
            d.rows("blocks").removeIf(b -> I(b.get("user")) == uid && I(b.get("target")) == tid);
            if (on) d.add("blocks", obj("user", uid, "target", tid, "time", d.now()));
            return obj("ok", 1, "blocked", on ? 1 : 0);
        });
        r.put("trackengagement.php", q -> {
            // email = my private key, token = the other user's public key
            Map<String, Object> me = d.accountByPriv(q.s("email"));
            Map<String, Object> t = d.account(q.s("token"));
            if (me == null || t == null) return "0";
            d.add("engagement", obj("user", I(me.get("id")), "target", I(t.get("id")), "score", q.i("score"), "time", d.now()));
            return "1";
        });
        r.put("loadtrackengagements.php", q -> {
            int me = q.myId();
            Map<Integer, Integer> sum = new LinkedHashMap<>();
            for (Map<String, Object> e : d.where("engagement", x -> I(x.get("user")) == me)) sum.merge(I(e.get("target")), I(e.get("score")), Integer::sum);
            List<Object> out = new ArrayList<>();
            sum.forEach((id, score) -> {
                Map<String, Object> t = d.get("accounts", id);
                out.add(obj("usertrack", t == null ? "" : S(t.get("pub")), "uid", String.valueOf(id), "score", score));
            });
            return out;
        });

        // ---- Plus: status from what is stored; a purchase can't be verified here -------------
        r.put("plus_status.php", q -> plus(d, q.me(), 1));
        r.put("plus_verify.php", q -> {
            Map<String, Object> me = q.me();
            d.add("purchases", obj("user", me == null ? 0 : I(me.get("id")), "device", q.s("device"), "order", q.s("order"),
                    "base", q.s("base"), "restore", q.i("restore"), "verified", 0, "time", d.now()));
            if (me != null && L(me.get("plus_until")) > d.now()) return plus(d, me, 1);
            return obj("ok", 0, "err", "unverified");
        });
        r.put("plus_deco.php", q -> {
            Map<String, Object> me = q.me();
            if (me == null) return obj("ok", 0, "err", "login");
            if (L(me.get("plus_until")) <= d.now()) return obj("ok", 0, "err", "plus");
            String deco = q.s("deco");
            me.put("deco", deco.equals("none") ? "" : deco);
            return obj("ok", 1, "deco", me.get("deco"));
        });
        r.put("comment_lock.php", q -> {
            Map<String, Object> me = q.me();
            if (me == null) return obj("", 0, "ok", 0, "err", "login");
            me.put("commentLock", q.i("lock"));
            me.put("commentLockAt", q.l(""));
            for (Map<String, Object> c : d.where("comments", c -> I(c.get("user")) == I(me.get("id")))) c.put("locked", q.i("lock"));
            return obj("", 1, "ok", 1, "lock", q.i("lock"), "err", "");
        });

        // ---- follows and sync downloads -----------------------------------------------------
        r.put("downloadFollowings.php", q -> {
            int me = q.myId();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : d.where("follows", x -> I(x.get("user")) == me && "user".equals(x.get("kind")))) {
                Map<String, Object> t = d.get("accounts", I(f.get("target")));
                if (t != null && !B(t.get("deleted"))) out.add(obj("followed", String.valueOf(t.get("id")), "u_public_key", S(t.get("pub")), "activenotif", I(f.get("notif"))));
            }
            return out;
        });
        r.put("downloadfollowedcities.php", q -> followed(d, q, "city"));
        r.put("signup/getUserFollowedCities.php", q -> followed(d, q, "city"));
        r.put("downloadfollowedteams.php", q -> followed(d, q, "team"));
        r.put("downloadfollowedTopics.php", q -> followed(d, q, "topic"));
        r.put("signup/getUserFollowedTopics.php", q -> followed(d, q, "topic"));
        r.put("syncTopics.php", q -> {
            // "topics": the ids the user follows now; the list replaces the followed topics
            Map<String, Object> me = q.me();
            if (me != null && q.has("topics")) {
                List<Integer> ids = Store.ids(q.s("topics"));
                for (Map<String, Object> f : d.where("follows", f -> I(f.get("user")) == I(me.get("id")) && "topic".equals(f.get("kind"))))
                    if (!ids.contains(I(f.get("target")))) d.setFollow(me, "topic", I(f.get("target")), false);
                for (int id : ids) if (d.get("topics", id) != null) d.setFollow(me, "topic", id, true);
            }
            return followed(d, q, "topic");
        });
        r.put("downloadfollowedSources.php", q -> followed(d, q, "source"));
        r.put("downloadKeywordsUser.php", q -> {
            int me = q.myId();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : d.where("tracks", x -> I(x.get("user")) == me)) {
                Map<String, Object> n = d.get("news", I(t.get("news")));
                if (n == null) continue;
                out.add(obj("id_news", I(n.get("id")), "id_topic", I(n.get("topic")), "id_source", I(n.get("source")), "track_score", I(t.get("score")),
                        "news_keyword", S(n.get("keywords")), "country", I(n.get("country")), "langue", I(n.get("edition")),
                        "time_created", I(t.get("time")), "type", I(t.get("type"))));
            }
            return out;
        });
        r.put("followTeam.php", q -> { d.setFollow(q.me(), "team", q.i("team"), true); return "1"; });
        r.put("unfollowTeam.php", q -> { d.setFollow(q.me(), "team", q.i("team"), false); return "1"; });
        r.put("signup/getTopCitiesByCountry.php", q -> citiesOf(d, q.country(), "", "").stream().map(c -> d.cityJson(c, q.me())).collect(Collectors.toList()));
        r.put("signup/searchCities.php", q -> citiesOf(d, q.country(), q.s("keyword", "q"), q.s("ids")).stream().map(c -> d.cityJson(c, q.me())).collect(Collectors.toList()));
        r.put("signup/searchTopicsGo.php", q -> {
            String k = q.s("keyword", "q").trim().toLowerCase();
            int ed = q.edition();
            return d.where("topics", t -> I(t.get("edition")) == ed && S(t.get("name")).toLowerCase().contains(k))
                    .stream().map(t -> d.topicJson(t, q.me())).collect(Collectors.toList());
        });
        r.put("signup/follow.php", q -> {
            Map<String, Object> me = q.me();
            if (me == null) return "0";
            for (Object o : q.list("topics")) {
                Map<String, Object> t = (Map<String, Object>) o;
                d.setFollow(me, "topic", I(t.get("id_topic")), !t.containsKey("isFollowed") || B(t.get("isFollowed")));
            }
            // a non-empty city list replaces the followed cities; an empty one (a topic-only follow) leaves them
            List<Object> cities = q.list("cities");
            if (!cities.isEmpty()) d.rows("follows").removeIf(f -> I(f.get("user")) == I(me.get("id")) && "city".equals(f.get("kind")));
            for (Object o : cities) d.setFollow(me, "city", I(((Map<String, Object>) o).get("id_city")), true);
            return "1";
        });
        r.put("signup/updateUserFollowedLanguageCountry.php", q -> {
            Map<String, Object> me = q.me();
            if (me == null) return "0";
            me.put("langue", q.edition());
            me.put("country", q.country());
            return "1";
        });
        r.put("followTopic.php", q -> obj("ok", 1, "followers", d.setFollow(q.me(), "topic", q.i("topic", "id", "idtopic"), on(q))));
        r.put("followCity.php", q -> {
            Map<String, Object> me = q.me();
            int city = q.i("city", "id", "idcity");
            int n = d.setFollow(me, "city", city, on(q));
            if (me != null && q.i("primary", "isDefault") == 1) for (Map<String, Object> f : d.where("follows", f -> I(f.get("user")) == I(me.get("id")) && "city".equals(f.get("kind"))))
                f.put("isDefault", I(f.get("target")) == city ? 1 : 0);
            return obj("ok", me == null ? 0 : 1, "followers", n);
        });
        r.put("followSource.php", q -> obj("ok", 1, "followers", d.setFollow(q.me(), "source", q.i("source", "id", "idsource"), on(q))));
        r.put("confirmTopic.php", q -> { Map<String, Object> me = q.me(); if (me != null) me.put("confirmedTopic", 1); return obj("ok", me == null ? 0 : 1); });
        r.put("setStoryFollow.php", q -> {
            int story = q.i("story", "news", "id");
            d.setFollow(q.me(), "story", story, on(q));
            return obj("ok", q.me() == null ? 0 : 1, "follow", d.follows(q.me(), "story", story) ? 1 : 0, "followers", d.followers("story", story));
        });
        // the helpers read the answer as a number: 1 when the user now follows the other user
        BackendServer.Handler followUser = q -> {
            Map<String, Object> me = q.me(), t = userOf(d, q, "target", "followed", "id", "pub", "u_public_key");
            if (me == null || t.isEmpty()) return "0";
            int tid = I(t.get("id"));
            if (q.i("kind") == 2) {
                // kind 2: the list of people whose posts the user is notified of (follow 1 in, 0 out)
                if (on(q) && !d.follows(me, "user", tid)) d.setFollow(me, "user", tid, true);
                Map<String, Object> f = d.first("follows", x -> I(x.get("user")) == I(me.get("id")) && "user".equals(x.get("kind")) && I(x.get("target")) == tid);
                if (f != null) f.put("notif", on(q) ? 1 : 0);
            } else d.setFollow(me, "user", tid, on(q));
            return d.follows(me, "user", tid) ? "1" : "0";
        };
        r.put("followUser.php", followUser);
        r.put("sendFollowRequest.php", followUser);
        r.put("saveUser.php", followUser);
        r.put("fetchFollowersOrFollowing.php", q -> {
            Map<String, Object> u = userOf(d, q, "target", "id", "pub", "profile", "u_public_key");
            if (u.isEmpty()) u = q.me() == null ? obj() : q.me();
            int uid = I(u.get("id"));
            // the app's "pageIndex" names the list: 1 followers, 2 following
            boolean following = q.i("type", "pageIndex", "kind", "page") == 2;
            List<Map<String, Object>> l = d.where("follows", f -> "user".equals(f.get("kind")) && I(following ? f.get("user") : f.get("target")) == uid);
            return Store.page(l, q.i("offset"), 100).stream().map(f -> d.userJson(d.get("accounts", I(following ? f.get("target") : f.get("user"))), q.me())).collect(Collectors.toList());
        });
        r.put("fetchFriends.php", q -> {
            Map<String, Object> u = userOf(d, q, "target", "id", "pub", "profile", "u_public_key");
            if (u.isEmpty()) u = q.me() == null ? obj() : q.me();
            // the app's "pageIndex" names the list (0 the new chat's, 2 the side menu's Friends); nothing pages it
            return Store.page(friends(d, I(u.get("id"))), q.i("offset"), 100).stream().map(a -> d.userJson(a, q.me())).collect(Collectors.toList());
        });
        r.put("searchFriends.php", q -> {
            String k = q.s("q", "query", "keyword").toLowerCase();
            return friends(d, q.myId()).stream().filter(a -> S(a.get("name")).toLowerCase().contains(k)).map(a -> d.userJson(a, q.me())).collect(Collectors.toList());
        });
        r.put("searchTagUsers.php", q -> {
            String k = q.s("q", "query", "keyword").toLowerCase().replace("@", "");
            return d.where("accounts", a -> !B(a.get("deleted")) && !S(a.get("name")).isEmpty() && S(a.get("name")).toLowerCase().contains(k))
                    .stream().limit(20).map(a -> d.userJson(a, q.me())).collect(Collectors.toList());
        });

        // ---- cities and weather -------------------------------------------------------------
        BackendServer.Handler city = q -> {
            Map<String, Object> c = d.get("cities", q.i("idcity", "city", "id"));
            // by "ip": the stand-in locates every address in the seed's country, at its most followed city
            if (c == null && q.has("ip")) c = citiesOf(d, d.countryId(d.seed.get("geoCountry")), "", "").stream().findFirst().orElse(null);
            return c == null ? obj() : d.cityJson(c, q.me());
        };
        r.put("getCityByid.php", city);
        r.put("getCity.php", city);
        r.put("fetchCityById.php", city);
        r.put("refreshCity.php", q -> {
            Map<String, Object> c = d.get("cities", q.i("idcity", "city", "id"));
            if (c == null) return obj();
            Map<String, Object> j = d.cityJson(c, q.me());
            j.put("weather", d.weatherNow(c, 0));
            return j;
        });
        BackendServer.Handler byLocation = q -> {
            Map<String, Object> c = nearest(d, q.f.getOrDefault("lat", q.f.get("latitude")), q.f.getOrDefault("lon", q.f.get("longitude")), askedCountry(q));
            return c == null ? obj() : d.cityJson(c, q.me());
        };
        r.put("fetchCityByLocation.php", byLocation);
        BackendServer.Handler search = q -> citiesOf(d, q.country(), q.s("q", "query", "keyword"), q.s("ids")).stream().map(c -> d.cityJson(c, q.me())).collect(Collectors.toList());
        r.put("searchCities.php", search);
        r.put("getCities.php", search);
        r.put("cityLookup.php", q -> {
            Map<String, Object> c = referrerCity(d, q.s("referrer"));
            if (c == null && loc(q)) c = nearest(d, q.f.get("lat"), q.f.get("lon"), 0);
            Map<String, Object> j = d.cityJson(c, q.me());
            return obj("ok", c == null ? 0 : 1, "", j, "city", j);
        });
        r.put("townSearch.php", q -> {
            // the towns named like "q" in the country; "ad" the best match (Pop_TownStep.parseCity shapes)
            Map<String, Object> me = q.me();
            List<Map<String, Object>> l = citiesOf(d, askedCountry(q), q.s("q"), "");
            return obj("ok", 1, "q", q.s("q"), "items", l.stream().limit(20).map(c -> short_(d.cityJson(c, me))).collect(Collectors.toList()),
                    "ad", l.isEmpty() || q.s("q").trim().isEmpty() ? null : short_(d.cityJson(l.get(0), me)), "gps", null, "same", 0);
        });
        r.put("local_widget.php", q -> {
            Map<String, Object> c = d.get("cities", q.i("city"));
            if (c == null) return obj("ok", 0, "error", "city");
            device(d, q, "local_widget");
            List<Map<String, Object>> l = localNews(d, c, q.edition());
            return obj("ok", 1, "latest", l.isEmpty() ? 0 : L(l.get(0).get("time")), "city", short_(d.cityJson(c, null)),
                    "items", l.stream().limit(10).map(n -> { Map<String, Object> j = d.newsJson(n, null);
                        return obj("id", j.get("id"), "title", j.get("title"), "image", j.get("image"), "source", j.get("namesource"), "time", j.get("time"), "url", j.get("url")); })
                            .collect(Collectors.toList()));
        });
        r.put("fetchTownSuggestions.php", q -> {
            int country = askedCountry(q);
            Map<String, Object> pre = loc(q) ? nearest(d, q.f.get("lat"), q.f.get("lon"), country) : null;
            return obj("ok", 1, "pre", short_(d.cityJson(pre, q.me())),
                    "items", citiesOf(d, country, "", "").stream().map(c -> short_(d.cityJson(c, q.me()))).collect(Collectors.toList()));
        });
        r.put("fetchWeatherNews.php", q -> {
            String loc = q.s("location", "city", "id");
            Map<String, Object> c = d.get("cities", I(loc));
            if (c == null) c = d.first("cities", x -> S(x.get("name")).equalsIgnoreCase(loc.trim()));
            List<Object> out = new ArrayList<>();
            if (c == null) return out;
            for (int day = 0; day < 7; day++) {
                Map<String, Object> w = d.weatherNow(c, day);
                boolean alert = !S(w.get("alert")).isEmpty();
                out.add(obj("time", String.valueOf(L(w.get("day"))), "temperature", String.valueOf(w.get("t")), "temperatureMin", String.valueOf(w.get("tmin")),
                        "temperatureMax", String.valueOf(w.get("tmax")), "temperature_min", String.valueOf(w.get("tmin")), "temperature_max", String.valueOf(w.get("tmax")), "temperatureLike", String.valueOf(w.get("fl")), "summary", w.get("text"),
                        "longSummary", w.get("text") + ", wind " + w.get("wind") + " km/h, humidity " + w.get("hum") + " %", "icon", w.get("cond"),
                        "bigIcon", "/img/w-" + w.get("cond") + ".png", "sunrise", String.valueOf(L(w.get("day")) + 6 * 3600), "sunset", String.valueOf(L(w.get("day")) + 19 * 3600),
                        "hasAlert", alert, "city", d.cityJson(c, null),
                        "alert", alert ? obj("startDate", String.valueOf(L(w.get("day")) + 12 * 3600), "endDate", String.valueOf(L(w.get("day")) + 18 * 3600),
                                "event", "Rain", "sendername", "Weather service", "description", w.get("alert")) : null));
            }
            return out;
        });

        // ---- multipart uploads (uploadimageroom.php, uploadscreenshot.php) ------------------
        r.put("upload", q -> BackendServer.storeUpload(d, q.files.isEmpty() ? q.s("image") : q.files.values().iterator().next(), q.base));
    }

    // ---- helpers ------------------------------------------------------------------------------

    static boolean on(Req q) {
        for (String k : new String[]{"follow", "on", "state", "value", "followed"}) if (q.has(k)) return q.i(k) == 1;
        return true;
    }

    /** A location was sent (the app sends 0.0, 0.0 when it has none). */
    static boolean loc(Req q) {
        try { return Double.parseDouble(q.s("lat")) != 0 || Double.parseDouble(q.s("lon")) != 0; } catch (NumberFormatException e) { return false; }
    }

    /** The user the first non-blank of the fields names (uid, public key or private key). */
    /**
     * The country a call asks about: its "countrycode" (fetchEditions, townSearch, fetchTownSuggestions,
     * fetchCityByLocation name the place's country so), else the reader's own "country".
     */
    static int askedCountry(Req q) {
        int c = q.d.countryId(q.s("countrycode"));
        return c > 0 ? c : q.country();
    }

    static Map<String, Object> userOf(Store d, Req q, String... names) {
        for (String n : names) if (!q.s(n).trim().isEmpty()) { Map<String, Object> a = d.account(q.s(n)); return a == null ? obj() : a; }
        return obj();
    }

    static Object report(Store d, Req q, String kind, int target) {
        d.add("reports", obj("kind", kind, "target", target, "by", q.myId(), "reason", q.s("reason"), "langue", q.s("langue"), "country", q.s("country"), "time", d.now()));
        return "1";
    }

    static Map<String, Object> plus(Store d, Map<String, Object> me, int ok) {
        long until = me == null ? 0 : L(me.get("plus_until"));
        return obj("ok", ok, "plus", until > d.now() ? 1 : 0, "until", until, "product", "plus");
    }

    static Map<String, Object> findAccount(Store d, Req q) {
        String email = q.s("email", "mail").trim(), phone = q.s("phone").trim();
        Map<String, Object> a = d.accountByPriv(q.s("token", "key"));
        if (a == null && !email.isEmpty()) a = d.first("accounts", x -> !B(x.get("deleted")) && email.equalsIgnoreCase(S(x.get("email"))));
        if (a == null && !phone.isEmpty()) a = d.first("accounts", x -> !B(x.get("deleted")) && phone.equals(S(x.get("phone"))));
        return a;
    }

    /** The device row keyed by fcm token, device id or ad id; each call records a ping. */
    static Map<String, Object> device(Store d, Req q, String why) {
        String id = q.s("device", "aid", "fcm");
        Map<String, Object> dev = d.first("devices", x -> id.equals(x.get("device")) || (!q.s("fcm").isEmpty() && q.s("fcm").equals(x.get("fcm"))));
        if (dev == null) dev = d.add("devices", obj("device", id, "created", d.now()));
        if (!q.s("fcm").isEmpty()) dev.put("fcm", q.s("fcm"));
        if (q.country() > 0) dev.put("country", q.country());
        if (!q.s("langue").isEmpty()) dev.put("langue", q.edition());
        if (!q.s("cities").isEmpty()) dev.put("cities", q.s("cities"));
        if (q.me() != null) dev.put("user", I(q.me().get("id")));
        d.add("pings", obj("device", id, "why", why, "time", d.now()));
        return dev;
    }

    static Map<String, Object> countryJson(Map<String, Object> c) {
        return obj("id", I(c.get("id")), "edition", I(c.get("edition")), "code", S(c.get("code")), "title", S(c.get("title")),
                "imagecountry", "/img/flag-" + S(c.get("code")).toLowerCase() + ".png", "hasManyLanguages", I(c.get("many")) == 1,
                "languages", S(c.get("langs")), "many", I(c.get("many")), "flag", "/img/flag-" + S(c.get("code")).toLowerCase() + ".png");
    }

    static Map<String, Object> editionJson(Store d, int id) {
        Map<String, Object> e = d.get("editions", id), l = d.get("languages", id);
        return obj("id", id, "name", e != null ? S(e.get("name")) : l != null ? S(l.get("name")) : "", "code", l == null ? "" : S(l.get("code")),
                "icon", "/img/ed" + id + ".png", "description", e == null ? "" : S(e.get("description")));
    }

    static List<Object> followed(Store d, Req q, String kind) {
        Map<String, Object> me = q.me();
        List<Object> out = new ArrayList<>();
        if (me == null) return out;
        for (Map<String, Object> f : d.where("follows", x -> I(x.get("user")) == I(me.get("id")) && kind.equals(x.get("kind")))) {
            int id = I(f.get("target"));
            switch (kind) {
                case "city": { Map<String, Object> c = d.get("cities", id); if (c != null) out.add(d.cityJson(c, me)); break; }
                case "topic": { Map<String, Object> t = d.get("topics", id); if (t != null) out.add(d.topicJson(t, me)); break; }
                case "source": { Map<String, Object> s = d.get("sources", id); if (s != null) out.add(d.sourceJson(s, me)); break; }
                case "team": { Map<String, Object> t = d.get("teams", id); if (t != null) out.add(d.teamJson(t)); break; }
                default:
            }
        }
        return out;
    }

    static List<Map<String, Object>> friends(Store d, int uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : d.where("follows", f -> "user".equals(f.get("kind")) && I(f.get("user")) == uid))
            if (d.first("follows", g -> "user".equals(g.get("kind")) && I(g.get("user")) == I(f.get("target")) && I(g.get("target")) == uid) != null) {
                Map<String, Object> a = d.get("accounts", I(f.get("target")));
                if (a != null && !B(a.get("deleted"))) out.add(a);
            }
        return out;
    }

    /** Cities of a country (all when 0), matching a keyword, without the excluded ids; most followed first. */
    static List<Map<String, Object>> citiesOf(Store d, int country, String keyword, String excluded) {
        String k = keyword.trim().toLowerCase();
        List<Integer> ex = Store.ids(excluded);
        List<Map<String, Object>> l = d.where("cities", c -> (country == 0 || I(c.get("country")) == country)
                && S(c.get("name")).toLowerCase().contains(k) && !ex.contains(I(c.get("id"))));
        l.sort(Comparator.comparingInt((Map<String, Object> c) -> -(I(c.get("base")) + d.followers("city", I(c.get("id"))))));
        return l;
    }

    static Map<String, Object> nearest(Store d, Object lat, Object lon, int country) {
        if (lat == null || lon == null) return null;
        double la = Double.parseDouble(S(lat)), lo = Double.parseDouble(S(lon));
        Map<String, Object> best = null;
        double bd = Double.MAX_VALUE;
        for (Map<String, Object> c : d.rows("cities")) {
            if (country != 0 && I(c.get("country")) != country) continue;
            double dl = la - ((Number) c.get("lat")).doubleValue(), dn = lo - ((Number) c.get("lon")).doubleValue();
            if (dl * dl + dn * dn < bd) { bd = dl * dl + dn * dn; best = c; }
        }
        return best;
    }

    static String utmContent(String referrer) {
        for (String p : S(referrer).split("[&?]")) if (p.startsWith("utm_content=")) return java.net.URLDecoder.decode(p.substring(12), java.nio.charset.StandardCharsets.UTF_8);
        return "";
    }

    /** The city an install referrer names in utm_content (its id, or its name). */
    static Map<String, Object> referrerCity(Store d, String referrer) {
        String c = utmContent(referrer);
        if (c.isEmpty()) return null;
        List<Integer> ids = Store.ids(c);
        for (int id : ids) { Map<String, Object> city = d.get("cities", id); if (city != null) return city; }
        return d.first("cities", x -> c.toLowerCase().contains(S(x.get("name")).toLowerCase()));
    }

    /** The onboarding town shape (Pop_TownStep.parseCity): city, name, state, country, followers. */
    static Map<String, Object> short_(Map<String, Object> city) {
        if (city == null) return null;
        return obj("city", city.get("id"), "name", city.get("name"), "state", city.get("state"), "country", city.get("country"), "followers", city.get("followers"));
    }

    static List<Map<String, Object>> localNews(Store d, Map<String, Object> city, int edition) {
        int id = I(city.get("id"));
        List<Map<String, Object>> l = d.where("news", n -> I(n.get("city")) == id && !B(n.get("deleted")));
        if (l.isEmpty()) l = d.where("news", n -> I(n.get("country")) == I(city.get("country")) && !B(n.get("deleted")));
        l.sort(Comparator.comparingLong((Map<String, Object> n) -> L(n.get("time"))).reversed());
        return l;
    }
}

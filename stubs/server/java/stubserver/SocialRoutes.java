package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.Json.obj;
import static stubserver.Store.B;
import static stubserver.Store.I;
import static stubserver.Store.L;
import static stubserver.Store.S;

/**
 * Comments (news and posts), posts (the wall), private messages, support tickets,
 * notifications, rooms (group chat), sports and live rooms.
 */
@SuppressWarnings("unchecked")
final class SocialRoutes {
    private SocialRoutes() { }

    static void register(Map<String, BackendServer.Handler> r, Store d) {
        // ---- comments on news and on posts ------------------------------------------------------
        r.put("loadNewsComments.php", q -> newsComments(d, q.i("news", "id", "idnews"), q.me()));
        r.put("sendComment.php", q -> addComment(d, q, "news", q.i("news", "idnews", "id")));
        r.put("sendPostComment.php", q -> addComment(d, q, "post", q.i("post", "idpost", "id")));
        r.put("reportComment.php", q -> AccountRoutes.report(d, q, q.i("type") == 1 ? "post_comment" : "comment", q.i("comment", "idcomment")));
        r.put("editmycomment.php", q -> {
            Map<String, Object> c = d.get("comments", q.i("idcomment"));
            if (c == null || I(c.get("user")) != q.myId()) return "0";
            ((List<Object>) c.computeIfAbsent("history", k -> new ArrayList<>())).add(obj("text", S(c.get("text")), "time", d.now()));
            c.put("text", q.s("texte"));
            return "1";
        });
        BackendServer.Handler delete = q -> {
            Map<String, Object> c = d.get("comments", q.i("", "comment", "idcomment"));
            if (c == null) return "0";
            int me = q.myId();
            Map<String, Object> post = "post".equals(c.get("target")) ? d.get("posts", I(c.get("targetId"))) : null;
            if (me == 0 || (I(c.get("user")) != me && (post == null || I(post.get("user")) != me))) return "0";
            c.put("deleted", true);
            return "1";
        };
        r.put("deletemycomment.php", delete);
        r.put("deletemypostcomment.php", delete);
        r.put("hidepostcomment.php", q -> moderate(d, q, "hidden", q.i("hide")));
        r.put("hidecomment.php", q -> moderate(d, q, "hidden", q.i("hide")));
        r.put("approveComment.php", q -> moderate(d, q, "approved", q.i("approve")));
        r.put("disableapprovedSubComs.php", q -> moderate(d, q, "approvesub", q.i("approve")));
        // action 1/0 sets the click-approve flag; on a post comment it also approves or holds it
        r.put("sendCommentAction.php", q -> moderate(d, q, "clickApprove", q.i("action")));
        r.put("sendPostCommentAction.php", q -> "1".equals(moderate(d, q, "clickApprove", 1)) ? moderate(d, q, "approved", q.i("action")) : "0");
        r.put("disableapprovedPostSubComs.php", q -> moderate(d, q, "approvesub", q.i("approve")));
        r.put("approvePostComment.php", q -> moderate(d, q, "approved", q.i("approve")));
        r.put("disablePostSubComs.php", q -> moderate(d, q, "disablesub", q.i("hide")));
        r.put("sendCommentInBackground.php", q -> moderate(d, q, "clickApprove", q.i("approve", "value", "state")));
        r.put("sendPostCommentInBackground.php", q -> moderate(d, q, "clickApprove", q.i("approve", "value", "state")));
        BackendServer.Handler vote = q -> {
            Map<String, Object> me = q.me(), c = d.get("comments", q.i("comment", "id", "idcomment"));
            if (me == null || c == null) return obj("ok", 0);
            boolean like = q.i("like") == 1;
            String w = "u" + me.get("id");
            d.rows("comment_votes").removeIf(v -> I(v.get("comment")) == I(c.get("id")) && w.equals(v.get("who")));
            if (!q.has("on") || q.i("on") == 1) {
                d.add("comment_votes", obj("comment", I(c.get("id")), "who", w, "user", I(me.get("id")), "author", I(c.get("user")), "like", like, "time", d.now()));
                if (like) d.notify(I(c.get("user")), 3, me, "{aimecom}", "news".equals(c.get("target")) ? I(c.get("targetId")) : 0, "post".equals(c.get("target")) ? I(c.get("targetId")) : 0);
            }
            return obj("ok", 1, "likes", NewsRoutes.votes(d, c, true), "dislikes", NewsRoutes.votes(d, c, false));
        };
        r.put("likeComment.php", vote);
        r.put("sendVote.php", vote);
        BackendServer.Handler likers = q -> {
            Map<String, Object> c = d.get("comments", q.i("comment", "id", "idcomment"));
            if (c == null) return new ArrayList<>();
            boolean like = !q.has("type") || q.i("type") == 1;
            List<Map<String, Object>> l = d.where("comment_votes", v -> I(v.get("comment")) == I(c.get("id")) && B(v.get("like")) == like && I(v.get("user")) > 0);
            return Store.page(l, q.i("offset", "shown"), 30).stream().map(v -> d.userJson(d.get("accounts", I(v.get("user"))), q.me())).collect(Collectors.toList());
        };
        r.put("getCommentLikers.php", likers);
        r.put("getPostCommentLikers.php", likers);
        BackendServer.Handler history = q -> {
            Map<String, Object> c = d.get("comments", q.i("comment", "id", "idcomment"));
            return c == null ? new ArrayList<>() : c.getOrDefault("history", new ArrayList<>());
        };
        r.put("fetchCommentHistory.php", history);
        r.put("fetchPostCommentHistory.php", history);
        r.put("getPostHistory.php", q -> {
            Map<String, Object> p = d.get("posts", q.i("post", "id", "idpost"));
            return p == null ? new ArrayList<>() : p.getOrDefault("history", new ArrayList<>());
        });
        r.put("fetchEmojisAndStickers.php", q -> {
            String k = q.s("q", "query").toLowerCase();
            List<Map<String, Object>> l = d.where("emojis", e -> !B(e.get("deleted")) && S(e.get("name")).contains(k));
            int from = q.i("start"), to = q.has("end") ? q.i("end") : from + 30;
            return Store.page(l, from, Math.max(0, to - from)).stream().map(e -> obj("id", I(e.get("id")), "urlemoji", S(e.get("url")),
                    "type", I(e.get("type")), "groupe", I(e.get("groupe")), "name", S(e.get("name")))).collect(Collectors.toList());
        });
        r.put("loadGroupeEmojis.php", q -> d.rows("emoji_groups").stream().map(g -> obj("id", I(g.get("id")), "namegroupe", S(g.get("name")),
                "icongroupe", S(g.get("icon")), "colorgroupe", S(g.get("color")), "name", S(g.get("name")), "icon", S(g.get("icon")),
                "color", S(g.get("color")))).collect(Collectors.toList()));
        r.put("loadEmojisByGroupe.php", q -> d.where("emojis", e -> !B(e.get("deleted")) && I(e.get("groupe")) == q.i("groupe")).stream()
                .map(e -> obj("id", I(e.get("id")), "urlemoji", S(e.get("url")), "type", I(e.get("type")), "groupe", I(e.get("groupe")), "name", S(e.get("name"))))
                .collect(Collectors.toList()));
        r.put("fetchMentionUsers.php", q -> {
            String k = q.s("q").trim().toLowerCase().replace("@", "");
            int from = q.i("start"), to = q.has("end") ? q.i("end") : from + 20;
            List<Map<String, Object>> l = d.where("accounts", a -> !B(a.get("deleted")) && !S(a.get("name")).isEmpty() && S(a.get("name")).toLowerCase().contains(k));
            return Store.page(l, from, Math.max(0, to - from)).stream().map(a -> d.userJson(a, q.me())).collect(Collectors.toList());
        });
        BackendServer.Handler upload = q -> BackendServer.storeUpload(d, q.files.isEmpty() ? q.s("image", "base64", "data", "photo") : q.files.values().iterator().next(), q.base);
        r.put("uploadCommentImage.php", upload);
        r.put("uploadTicketImage.php", upload);
        r.put("post.php", q -> guest(d, q));
        r.put("guest_comments.php", q -> guest(d, q));
        r.put("commentTyping.php", q -> {
            // with "typing": the writer starts (1) or stops (0); without: who else writes in the thread
            Map<String, Object> me = q.me();
            int news = q.i("news"), thread = q.i("thread"), my = me == null ? 0 : I(me.get("id"));
            if (q.has("typing")) {
                d.rows("comment_typing").removeIf(t -> I(t.get("news")) == news && I(t.get("thread")) == thread && I(t.get("user")) == my);
                if (me != null && q.i("typing") == 1) d.add("comment_typing", obj("news", news, "thread", thread, "user", my, "time", d.now()));
                return obj("ok", me == null ? 0 : 1);
            }
            List<Object> users = d.where("comment_typing", t -> I(t.get("news")) == news && I(t.get("thread")) == thread && I(t.get("user")) != my
                    && L(t.get("time")) > d.now() - 30).stream().map(t -> d.userJson(d.get("accounts", I(t.get("user"))), me)).collect(Collectors.toList());
            return obj("ok", 1, "users", users, "total", users.size(), "next", 5, "cursor", String.valueOf(d.now()));
        });

        // ---- posts (the wall) ---------------------------------------------------------------
        r.put("newPost.php", q -> {
            Map<String, Object> me = q.me();
            if (me == null) return "incorrect";
            if (B(me.get("suspended"))) return "suspend";
            if (q.s("text").trim().isEmpty() && q.s("postphoto").isEmpty() && q.s("linkurl").isEmpty()) return "stop";
            Map<String, Object> p = d.add("posts", obj("user", I(me.get("id")), "text", q.s("text"), "linkTitle", q.s("linktitle"), "linkPhoto", q.s("linkphoto"),
                    "linkDescription", q.s("linkdescription"), "linkUrl", q.s("linkurl"), "photo", q.s("postphoto"), "city", q.i("localCity"),
                    "cityName", q.s("localName"), "langue", q.edition(), "country", q.country(), "time", d.now(), "shares", 0));
            return "ok/" + p.get("id");
        });
        r.put("editmypost.php", q -> {
            Map<String, Object> p = d.get("posts", q.i("idpost"));
            if (p == null || I(p.get("user")) != q.myId()) return "0";
            ((List<Object>) p.computeIfAbsent("history", k -> new ArrayList<>())).add(obj("text", S(p.get("text")), "time", d.now()));
            p.put("text", q.s("texte"));
            return "1";
        });
        r.put("deletePost.php", q -> {
            Map<String, Object> p = d.get("posts", q.i("post"));
            if (p == null || I(p.get("user")) != q.myId()) return "0";
            p.put("deleted", true);
            return "1";
        });
        r.put("reportPost.php", q -> AccountRoutes.report(d, q, "post", q.i("post")));
        r.put("subscribePost.php", q -> {
            Map<String, Object> p = d.get("posts", q.i("post"));
            if (p == null || q.me() == null) return "0";
            d.setFollow(q.me(), "post", I(p.get("id")), q.i("subscribe") == 1);
            return "1";
        });
        r.put("uploadPostVideo.php", q -> BackendServer.storeUpload(d, q.files.isEmpty() ? q.s("video") : q.files.values().iterator().next(), q.base));
        r.put("partagepost.php", q -> {
            Map<String, Object> p = d.get("posts", q.i("post"));
            if (p == null) return "0";
            p.put("shares", I(p.get("shares")) + 1);
            return "1";
        });
        r.put("likePost.php", q -> {
            Map<String, Object> me = q.me(), p = d.get("posts", q.i("post", "id"));
            if (me == null || p == null) return obj("ok", 0);
            d.rows("post_likes").removeIf(x -> I(x.get("post")) == I(p.get("id")) && I(x.get("user")) == I(me.get("id")));
            if (!q.has("like") || q.i("like") == 1) {
                d.add("post_likes", obj("post", I(p.get("id")), "user", I(me.get("id")), "time", d.now()));
                d.notify(I(p.get("user")), 3, me, "liked your post", 0, I(p.get("id")));
            }
            return obj("ok", 1, "likes", d.count("post_likes", x -> I(x.get("post")) == I(p.get("id"))));
        });
        r.put("getPostNewsList.php", q -> {
            int city = q.i("city", "localCity");
            List<Map<String, Object>> l = d.where("posts", p -> !B(p.get("deleted")) && (city == 0 || I(p.get("city")) == city) && !blocked(d, q.myId(), I(p.get("user"))));
            return posts(d, q, l);
        });
        r.put("loadMyPosts.php", q -> posts(d, q, d.where("posts", p -> !B(p.get("deleted")) && I(p.get("user")) == q.myId())));
        r.put("fetchProfileNews.php", q -> {
            String ref = q.s("user", "name", "username", "id", "pub");
            Map<String, Object> a = d.first("accounts", x -> !B(x.get("deleted")) && S(x.get("name")).equalsIgnoreCase(ref.trim()));
            if (a == null) a = d.account(q.s("id", "pub", "target"));
            int uid = a == null ? -1 : I(a.get("id"));
            return posts(d, q, d.where("posts", p -> !B(p.get("deleted")) && I(p.get("user")) == uid));
        });
        r.put("getFollowersAndFollowing.php", q -> {
            // the posts of the people the user follows and of those who follow the user
            int me = q.myId();
            List<Integer> people = new ArrayList<>();
            for (Map<String, Object> f : d.where("follows", f -> "user".equals(f.get("kind")) && (I(f.get("user")) == me || I(f.get("target")) == me)))
                people.add(I(f.get("user")) == me ? I(f.get("target")) : I(f.get("user")));
            return posts(d, q, d.where("posts", p -> !B(p.get("deleted")) && people.contains(I(p.get("user")))));
        });
        r.put("fetchPost.php", q -> {
            Map<String, Object> p = d.get("posts", q.i("post", "id", "idpost"));
            if (p == null || B(p.get("deleted"))) return obj();
            Map<String, Object> j = postJson(d, p, q.me());
            j.put("comments", comments(d, "post", I(p.get("id")), q.me()));
            return j;
        });
        r.put("fetchUsersWhoLikedPost.php", q -> Store.page(d.where("post_likes", x -> I(x.get("post")) == q.i("post", "id")), q.has("offset") ? q.i("offset") : Math.max(0, q.i("page") - 1) * 30, 30)
                .stream().map(x -> d.userJson(d.get("accounts", I(x.get("user"))), q.me())).collect(Collectors.toList()));

        // ---- private messages -----------------------------------------------------------------
        r.put("sendMessage.php", q -> {
            Map<String, Object> me = q.me(), to = AccountRoutes.userOf(d, q, "to", "receiver", "partner", "target", "pub", "u_public_key");
            // the chat (BackgroundTask3 14) reads 0 as sent, 1 as refused for this user, 4 as the sender's account suspended
            if (me == null || to.isEmpty()) return "1";
            if (B(me.get("suspended"))) return "4";
            if (blocked(d, I(to.get("id")), I(me.get("id")))) return "1";
            d.add("messages", obj("from", I(me.get("id")), "to", I(to.get("id")), "text", q.s("text", "message"),
                    "attachment", q.s("attachment", "image"), "conversation", q.s("conversation"), "time", d.now(), "seen", 0, "micro", q.i("time")));
            d.rows("typing").removeIf(t -> I(t.get("from")) == I(me.get("id")) && I(t.get("to")) == I(to.get("id")));
            return "0";
        });
        r.put("loadConversation.php", q -> {
            Map<String, Object> me = q.me(), p = AccountRoutes.userOf(d, q, "partner", "to", "target", "pub", "u_public_key");
            if (me == null || p.isEmpty()) return obj("messages", new ArrayList<>(), "typing", 0);
            int a = I(me.get("id")), b = I(p.get("id")), last = q.i("last", "lastId");
            d.rows("typing").removeIf(t -> I(t.get("from")) == a && I(t.get("to")) == b);
            if (q.i("typing") == 1) d.add("typing", obj("from", a, "to", b, "time", d.now()));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : conversation(d, a, b)) {
                if (I(m.get("to")) == a) m.put("seen", 1);
                if (I(m.get("id")) > last) out.add(messageJson(d, m, me));
            }
            boolean typing = d.first("typing", t -> I(t.get("from")) == b && I(t.get("to")) == a && L(t.get("time")) > d.now() - 10) != null;
            return obj("messages", out, "typing", typing ? 1 : 0);
        });
        r.put("loadConversations.php", q -> {
            Map<String, Object> me = q.me();
            List<Object> out = new ArrayList<>();
            if (me == null) return out;
            int a = I(me.get("id"));
            List<Integer> partners = new ArrayList<>();
            List<Map<String, Object>> mine = d.where("messages", m -> (I(m.get("from")) == a || I(m.get("to")) == a) && !deletedFor(m, a));
            mine.sort(Comparator.comparingLong((Map<String, Object> m) -> L(m.get("time"))).reversed().thenComparing(m -> -I(m.get("id"))));
            for (Map<String, Object> m : mine) {
                int b = I(m.get("from")) == a ? I(m.get("to")) : I(m.get("from"));
                if (partners.contains(b)) continue;
                partners.add(b);
                // the conversation list (MessagesLoadTask) reads the last message's "isme" with optBoolean
                Map<String, Object> last = messageJson(d, m, me);
                last.put("isme", I(m.get("from")) == a);
                out.add(obj("user", d.userJson(d.get("accounts", b), me), "message", last, "time", L(m.get("time")),
                        "unread", d.count("messages", x -> I(x.get("from")) == b && I(x.get("to")) == a && !B(x.get("seen")))));
            }
            return out;
        });
        r.put("deleteconversation.php", q -> {
            // email = my private key, token = the partner's public key
            Map<String, Object> me = d.accountByPriv(q.s("email")), p = d.account(q.s("token"));
            if (me == null || p == null) return "0";
            for (Map<String, Object> m : conversation(d, I(me.get("id")), I(p.get("id")))) ((List<Object>) m.computeIfAbsent("deletedFor", k -> new ArrayList<>())).add(I(me.get("id")));
            return "1";
        });
        r.put("deletemychatmessage.php", q -> {
            Map<String, Object> m = d.get("messages", q.i("message"));
            if (m == null || I(m.get("from")) != q.myId()) return "0";
            m.put("deleted", true);
            return "1";
        });
        r.put("sendnotification.php", q -> {
            Map<String, Object> me = d.accountByPriv(q.s("email")), t = d.account(q.s("token"));
            if (me == null || t == null) return "0";
            d.notify(I(t.get("id")), 5, me, "wants your attention", 0, 0);
            return "1";
        });

        // ---- support tickets --------------------------------------------------------------------
        r.put("canAddNewTicket.php", q -> {
            int me = q.myId();
            return me == 0 || d.count("tickets", t -> I(t.get("user")) == me && I(t.get("state")) != 2 && !B(t.get("deleted"))) >= 3 ? "ko" : "ok";
        });
        r.put("addNewMessageTicket.php", q -> {
            Map<String, Object> me = q.me();
            if (me == null) return "0";
            Map<String, Object> t = d.get("tickets", q.i("ticket"));
            if (t == null || I(t.get("user")) != I(me.get("id")))
                t = d.add("tickets", obj("user", I(me.get("id")), "state", 0, "text", q.s("texte"), "time", d.now(), "langue", q.edition(), "country", q.country()));
            d.add("ticket_messages", obj("ticket", I(t.get("id")), "user", I(me.get("id")), "text", q.s("texte"), "image", q.s("url_image"), "time", d.now()));
            t.put("seen", 0);
            return String.valueOf(t.get("id"));
        });
        // a new ticket (NewTicket, FeedbackSender): its text is the ticket's first message
        r.put("addNewTicket.php", r.get("addNewMessageTicket.php"));
        r.put("deletemessageticket.php", q -> {
            Map<String, Object> m = d.get("ticket_messages", q.i("mticket"));
            if (m == null || I(m.get("user")) != q.myId()) return "0";
            m.put("deleted", true);
            return "1";
        });
        r.put("rateManager.php", q -> {
            Map<String, Object> t = d.get("tickets", q.i("ticket"));
            if (t == null || I(t.get("user")) != q.myId()) return "0";
            t.put("rate", q.i("rate"));
            t.put("rateText", q.s("texte"));
            t.put("state", 2);
            return "1";
        });
        r.put("updateTicket.php", q -> {
            // the ticket's new state (2 closes it) or its deletion (delete 1)
            Map<String, Object> t = d.get("tickets", q.i("ticket"));
            if (t == null || I(t.get("user")) != q.myId()) return "0";
            if (q.i("delete") == 1) t.put("deleted", true); else t.put("state", q.i("state"));
            return "1";
        });
        r.put("contactUs.php", q -> {
            if (q.s("message").trim().isEmpty()) return obj("ok", 0, "error", "empty");
            d.add("contact_messages", obj("user", q.myId(), "subject", q.s("subject"), "message", q.s("message").trim(), "langue", q.edition(), "country", q.country(), "time", d.now()));
            return obj("ok", 1);
        });
        r.put("getTickets.php", q -> d.where("tickets", t -> I(t.get("user")) == q.myId() && !B(t.get("deleted"))).stream()
                .sorted(Comparator.comparingLong((Map<String, Object> t) -> L(t.get("time"))).reversed()).map(t -> ticketJson(d, t, q.me())).collect(Collectors.toList()));
        r.put("fetchTicketMessages.php", q -> {
            Map<String, Object> t = d.get("tickets", q.i("ticket", "id"));
            if (t == null || (q.myId() != 0 && I(t.get("user")) != q.myId())) return new ArrayList<>();
            t.put("seen", 1);
            return d.where("ticket_messages", m -> I(m.get("ticket")) == I(t.get("id")) && !B(m.get("deleted"))).stream().map(m -> {
                Map<String, Object> a = d.get("accounts", I(m.get("user")));
                return obj("id", I(m.get("id")), "textmessage", S(m.get("text")), "temps", String.valueOf(L(m.get("time"))), "time", L(m.get("time")),
                        "user", d.userJson(a, q.me()), "isme", I(m.get("user")) == I(t.get("user")), "viewType", I(m.get("user")) == I(t.get("user")) ? 0 : 1,
                        "attachmentsmessage", S(m.get("image")).isEmpty() ? List.of() : List.of(obj("id", I(m.get("id")), "attachmentcontent", S(m.get("image")))));
            }).collect(Collectors.toList());
        });

        // ---- notifications --------------------------------------------------------------------
        r.put("loadNotifications.php", q -> {
            int me = q.myId();
            List<Map<String, Object>> l = d.where("notifications", n -> I(n.get("user")) == me && !B(n.get("deleted")));
            l.sort(Comparator.comparingLong((Map<String, Object> n) -> L(n.get("time"))).reversed().thenComparing(n -> -I(n.get("id"))));
            return Store.page(l, Math.max(0, q.i("page") - 1) * 30, 30).stream().map(n -> notificationJson(d, n, q.me())).collect(Collectors.toList());
        });
        r.put("getNotifications.php", q -> {
            int me = q.myId();
            List<Map<String, Object>> l = d.where("notifications", n -> I(n.get("user")) == me && !B(n.get("deleted")));
            l.sort(Comparator.comparingLong((Map<String, Object> n) -> L(n.get("time"))).reversed().thenComparing(n -> -I(n.get("id"))));
            return Store.page(l, Math.max(0, q.i("page")) * 30, 30).stream().map(n -> {
                Map<String, Object> j = notificationJson(d, n, q.me());
                j.put("seen", I(n.get("seen")));
                j.put("ping", I(n.get("post")) > 0 ? I(n.get("post")) : I(n.get("news")));
                return j;
            }).collect(Collectors.toList());
        });
        r.put("deletenotification.php", q -> setNotification(d, q, "deleted"));
        r.put("updatenotification.php", q -> setNotification(d, q, "read"));
        r.put("updateAllNotifications.php", q -> { for (Map<String, Object> n : d.where("notifications", n -> I(n.get("user")) == q.myId())) n.put("read", 1); return "1"; });
        r.put("updateseenAllNotifications.php", q -> { for (Map<String, Object> n : d.where("notifications", n -> I(n.get("user")) == q.myId())) n.put("seen", 1); return "1"; });

        // ---- rooms ------------------------------------------------------------------------------
        RoomRoutes.register(r, d);

        // ---- sports -----------------------------------------------------------------------------
        r.put("fetchGames.php", q -> d.rows("games").stream().map(d::gameJson).collect(Collectors.toList()));
        r.put("fetchMatchDetails.php", q -> d.gameJson(d.get("games", q.i("match", "game", "matchId", "id"))));
        r.put("fetchMatchEvents.php", q -> gameList(d, q, "events", e -> obj("minute", e.get(0), "type", e.get(1), "team", e.get(2), "player", e.get(3),
                "text", e.get(3) + " (" + e.get(1) + ")")));
        r.put("loadLiveText.php", q -> gameList(d, q, "text", e -> obj("minute", e.get(0), "text", e.get(1))));
        // an object (NewsApi.getMatchStats reads one); "items" is the list the list readers take
        r.put("getMatchStats.php", q -> obj("ok", 1, "items", gameList(d, q, "stats", e -> obj("name", e.get(0), "home", e.get(1), "away", e.get(2)))));
        r.put("fetchMatchLineups.php", q -> {
            Map<String, Object> g = d.get("games", q.i("match", "game", "matchId", "id"));
            int team = q.i("team");
            if (g == null || (team != I(g.get("home")) && team != I(g.get("away")))) return new ArrayList<>();
            return d.where("players", p -> I(p.get("team")) == team).stream().map(p -> obj("number", I(p.get("number")), "name", S(p.get("name")),
                    "position", S(p.get("position")))).collect(Collectors.toList());
        });

        // ---- live rooms ---------------------------------------------------------------------------
        BackendServer.Handler poll = q -> {
            String cluster = q.s("cluster", "room");
            String w = NewsRoutes.who(q);
            d.rows("live_seen").removeIf(x -> cluster.equals(x.get("cluster")) && w.equals(x.get("who")));
            d.add("live_seen", obj("cluster", cluster, "who", w, "time", d.now()));
            int after = q.i("after", "last", "since_id", "since");
            int limit = q.i("limit") > 0 ? Math.min(q.i("limit"), 100) : 50;
            List<Map<String, Object>> l = d.where("live_messages", m -> cluster.equals(m.get("cluster")) && I(m.get("id")) > after && !B(m.get("reported")));
            List<Object> out = Store.page(l, Math.max(0, l.size() - limit), limit).stream().map(m -> liveJson(d, m, q.me())).collect(Collectors.toList());
            Map<String, Object> n = cluster.startsWith("news-") ? d.get("news", I(cluster.substring(5))) : null;
            // a room that names no article has no title here: the screen keeps the one it was opened with
            return obj("ok", 1, "cluster", cluster, "title", n == null ? "" : S(n.get("title")),
                    "here", d.count("live_seen", x -> cluster.equals(x.get("cluster")) && L(x.get("time")) > d.now() - 300), "messages", out,
                    "typing", d.count("live_typing", x -> cluster.equals(x.get("cluster")) && !w.equals(x.get("who")) && L(x.get("time")) > d.now() - 10),
                    "ended", false, "poll", 5);
        };
        r.put("pollLiveRoom.php", poll);
        BackendServer.Handler send = q -> {
            Map<String, Object> me = q.me();
            if (me == null) return obj("id", -1, "message", "login");
            if (q.s("text", "message").trim().isEmpty()) return obj("id", -1, "message", "empty");
            Map<String, Object> m = d.add("live_messages", obj("cluster", q.s("cluster", "room"), "user", I(me.get("id")), "text", q.s("text", "message").trim(), "time", d.now()));
            return liveJson(d, m, me);
        };
        r.put("sendLiveRoomMessage.php", send);
        r.put("liveRoomTyping.php", q -> {
            // "live" is the last message the writer saw: its room is the room they write in
            Map<String, Object> m = d.get("live_messages", q.i("live"));
            String w = NewsRoutes.who(q), cluster = m == null ? "" : S(m.get("cluster"));
            d.rows("live_typing").removeIf(x -> w.equals(x.get("who")));
            if (q.i("typing") == 1) d.add("live_typing", obj("who", w, "cluster", cluster, "mothership", q.i("mothership"), "time", d.now()));
            return "1";
        });
        r.put("liveRoom.php", q -> {
            switch (q.s("action")) {
                case "report": {
                    Map<String, Object> m = d.get("live_messages", q.i("msg"));
                    if (m == null) return obj("ok", 0);
                    d.add("reports", obj("kind", "live", "target", I(m.get("id")), "by", NewsRoutes.who(q), "time", d.now()));
                    if (d.count("reports", x -> "live".equals(x.get("kind")) && I(x.get("target")) == I(m.get("id"))) >= 1) m.put("reported", true);
                    return obj("ok", 1);
                }
                case "send": return send.run(q);
                default: return poll.run(q);
            }
        });
        r.put("report_room.php", q -> AccountRoutes.report(d, q, "room", q.i("room")));
    }

    // ---- helpers ------------------------------------------------------------------------------

    static boolean blocked(Store d, int user, int target) {
        return d.first("blocks", b -> I(b.get("user")) == user && I(b.get("target")) == target) != null;
    }

    /** Comment and PostComment fields; "subcomment" is the parent's id (0 on top-level comments). */
    static Map<String, Object> commentJson(Store d, Map<String, Object> c, Map<String, Object> me) {
        int id = I(c.get("id"));
        Map<String, Object> a = d.get("accounts", I(c.get("user")));
        Map<String, Object> mine = me == null ? null : d.first("comment_votes", v -> I(v.get("comment")) == id && I(v.get("user")) == I(me.get("id")));
        boolean post = "post".equals(c.get("target"));
        int likes = NewsRoutes.votes(d, c, true), dislikes = NewsRoutes.votes(d, c, false);
        Map<String, Object> j = obj("id", id, "idcomment", id, "comment", S(c.get("text")), "text", S(c.get("text")),
                "newsId", post ? 0 : I(c.get("targetId")), "news", post ? 0 : I(c.get("targetId")), "post", post ? I(c.get("targetId")) : 0,
                "subcomment", I(c.get("parent")), "parent", I(c.get("parent")), "likecomment", likes, "dislikecomment", dislikes,
                "likes", likes, "dislikes", dislikes, "photoComment", S(c.get("photo")), "linkUrl", S(c.get("linkUrl")),
                "linkTitle", S(c.get("linkTitle")), "linkPhoto", S(c.get("linkPhoto")), "audioLink", S(c.get("audio")));
        j.put("time", L(c.get("time")));
        j.put("user", d.userJson(a, me));
        j.put("hideComment", B(c.get("hidden")));
        j.put("isApproved", !c.containsKey("approved") || B(c.get("approved")));
        j.put("clickApprove", B(c.get("clickApprove")));
        j.put("isLock", B(c.get("locked")));
        j.put("disablesubcomments", B(c.get("disablesub")));
        j.put("approveSubcomments", B(c.get("approvesub")));
        j.put("hasHistory", c.containsKey("history"));
        j.put("type", S(c.get("photo")).isEmpty() ? 0 : 1);
        j.put("typeMedia", S(c.get("audio")).isEmpty() ? 0 : 2);
        j.put("voiceMs", I(c.get("voiceMs")));
        j.put("town", S(c.get("town")));
        j.put("myReaction", mine == null ? 0 : B(mine.get("like")) ? 1 : -1);
        j.put("replies", d.count("comments", x -> I(x.get("parent")) == id && !B(x.get("deleted"))));
        // ServerApi.parseComment's names: flags as 0/1
        j.put("newsid", post ? 0 : I(c.get("targetId")));
        j.put("score", likes - dislikes);
        j.put("photo", S(c.get("photo")));
        j.put("link_url", S(c.get("linkUrl")));
        j.put("link_title", S(c.get("linkTitle")));
        j.put("link_photo", S(c.get("linkPhoto")));
        j.put("audio", S(c.get("audio")));
        j.put("voice_ms", I(c.get("voiceMs")));
        j.put("type_media", j.get("typeMedia"));
        j.put("locked", I(c.get("locked")));
        j.put("approved", !c.containsKey("approved") || B(c.get("approved")) ? 1 : 0);
        j.put("hidden", I(c.get("hidden")));
        j.put("ago", ago(d, L(c.get("time"))));
        Map<String, Object> g = a == null ? d.get("guests", I(c.get("guest"))) : null;
        if (g != null) j.put("user", obj("uid", String.valueOf(g.get("id")), "userphoto", "", "username", S(g.get("nick")), "name", S(g.get("nick"))));
        return j;
    }

    static List<Object> comments(Store d, String target, int id, Map<String, Object> me) {
        int my = me == null ? 0 : I(me.get("id"));
        List<Map<String, Object>> l = d.where("comments", c -> target.equals(c.get("target")) && I(c.get("targetId")) == id && !B(c.get("deleted"))
                && (!B(c.get("hidden")) || I(c.get("user")) == my || ownerOf(d, target, id) == my) && !blocked(d, my, I(c.get("user")))
                && (I(c.get("guest")) == 0 || B(c.get("approved"))));
        l.sort(Comparator.comparingLong((Map<String, Object> c) -> L(c.get("time"))).reversed().thenComparing(c -> -I(c.get("id"))));
        return l.stream().map(c -> commentJson(d, c, me)).collect(Collectors.toList());
    }

    /** The account that owns what is commented on (a post's author; -1, nobody, for news): it sees the comments it hid. */
    static int ownerOf(Store d, String target, int id) {
        Map<String, Object> p = "post".equals(target) ? d.get("posts", id) : null;
        return p == null ? -1 : I(p.get("user"));
    }

    static List<Object> newsComments(Store d, int news, Map<String, Object> me) { return comments(d, "news", news, me); }

    /** sendComment / sendPostComment: the AddComment shape, with the stored comment under "comment". */
    static Object addComment(Store d, Req q, String target, int id) {
        Map<String, Object> me = q.me();
        // NewsApi.addComment's names, flags as 0/1; "guest" only on a guest's comment ("ok" or none means none)
        boolean asGuest = me == null && q.s("token", "email", "user").isEmpty() && "news".equals(target);
        Map<String, Object> out = obj("idcomment", 0, "badword", 0, "isspam", 0, "isspamuser", 0, "isbanneduser", 0, "lockedaccount", 0,
                "stop", 0, "duration", "", "message", "", "tokenincorrect", me == null && !asGuest ? 1 : 0, "isSpammer", 0);
        if (asGuest) return guestComment(d, q, id, out);
        if (me == null) return out;
        boolean exists = "news".equals(target) ? d.get("news", id) != null : d.get("posts", id) != null;
        String text = q.s("text", "comment", "texte").trim();
        if (!exists || (text.isEmpty() && q.s("photo", "photoComment", "image").isEmpty())) { out.put("message", exists ? "empty" : "missing"); return out; }
        if (B(me.get("spammer"))) { out.put("isspamuser", 1); out.put("isSpammer", 1); return out; }
        int parent = q.i("parent", "subcomment", "reply", "reply_to", "idcomment");
        Map<String, Object> p = d.get("comments", parent);
        if (p != null && B(p.get("locked")) && I(p.get("user")) != I(me.get("id"))) { out.put("message", "locked"); return out; }
        Map<String, Object> c = d.add("comments", obj("target", target, "targetId", id, "parent", p == null ? 0 : parent, "user", I(me.get("id")), "text", text,
                "photo", q.s("photo", "photoComment", "image"), "linkUrl", q.s("linkUrl", "linkurl"), "linkTitle", q.s("linkTitle", "linktitle"),
                "linkPhoto", q.s("linkPhoto", "linkphoto"), "audio", q.s("audio", "audioLink"), "voiceMs", q.i("voiceMs"), "town", q.s("town"), "time", d.now(),
                "approved", 1));
        if ("post".equals(target)) {
            Map<String, Object> post = d.get("posts", id);
            if (B(post.get("approveFirst")) && I(post.get("user")) != I(me.get("id"))) c.put("approved", 0);
            d.notify(I(post.get("user")), 4, me, "{commentfeed}", 0, id);
            for (Map<String, Object> f : d.where("follows", f -> "post".equals(f.get("kind")) && I(f.get("target")) == id))
                if (I(f.get("user")) != I(post.get("user"))) d.notify(I(f.get("user")), 4, me, "commented on a post you follow", 0, id);
        }
        if (p != null) d.notify(I(p.get("user")), 1, me, "{comment}", "news".equals(target) ? id : 0, "post".equals(target) ? id : 0);
        out.put("idcomment", I(c.get("id")));
        out.put("id", I(c.get("id")));
        out.put("user", d.userJson(me, me));
        out.put("comment", commentJson(d, c, me));
        return out;
    }

    /** A flag on a comment, set by its author, the author of the comment it answers or the owner of the post it is on. */
    static Object moderate(Store d, Req q, String flag, int value) {
        Map<String, Object> c = d.get("comments", q.i("comment", "id", "idcomment"));
        int me = q.myId();
        if (c == null || me == 0) return "0";
        Map<String, Object> post = "post".equals(c.get("target")) ? d.get("posts", I(c.get("targetId"))) : null;
        Map<String, Object> parent = d.get("comments", I(c.get("parent")));
        if (I(c.get("user")) != me && (post == null || I(post.get("user")) != me) && (parent == null || I(parent.get("user")) != me)) return "0";
        c.put(flag, value);
        return "1";
    }

    /** The guest comment API (GuestCommentHelper.post): prewarm (""), "link" to an account, "comment". */
    static Object guest(Store d, Req q) {
        String action = q.s("action", "act");
        Map<String, Object> g = guestOf(d, q);
        switch (action) {
            case "link": {
                Map<String, Object> me = q.me();
                if (me == null || g == null) return obj("guest", g == null ? "none" : "login", "linked", 0, "ok", 0);
                d.add("guest_links", obj("guest", I(g.get("id")), "user", I(me.get("id")), "time", d.now()));
                int n = 0;
                for (Map<String, Object> c : d.where("comments", c -> I(c.get("guest")) == I(g.get("id")))) { c.put("user", I(me.get("id"))); c.put("guest", 0); n++; }
                d.rows("guests").remove(g);
                return obj("guest", "", "linked", n, "ok", 1);
            }
            case "comment": {
                Map<String, Object> n = d.get("news", q.i("news", "id"));
                String text = q.s("text", "comment").trim();
                if (n == null || text.isEmpty()) return obj("", 0, "ok", 0, "error", n == null ? "news" : "empty");
                Map<String, Object> who = g != null ? g : d.add("guests", obj("key", d.key("g"), "nick", q.s("nick").isEmpty() ? "Guest" : q.s("nick"), "time", d.now()));
                Map<String, Object> c = d.add("comments", obj("target", "news", "targetId", I(n.get("id")), "parent", q.i("parent"), "user", 0,
                        "guest", I(who.get("id")), "text", text, "time", d.now(), "approved", 1));
                return obj("", 1, "ok", 1, "guest_id", I(who.get("id")), "guest_key", who.get("key"), "nick", who.get("nick"), "comment", commentJson(d, c, null));
            }
            default:
                d.add("guest_prewarm", obj("nonce", q.s("inonce"), "device", q.s("device"), "time", d.now()));
                return obj("", 1, "ok", 1);
        }
    }

    static Map<String, Object> guestOf(Store d, Req q) {
        String key = q.s("gkey", "guest_key");
        return key.isEmpty() ? null : d.first("guests", x -> key.equals(x.get("key")));
    }

    /**
     * A comment sent without an account (NewsApi.sendComment with the guest's credentials): kept
     * for review ("pending"); the answer hands out the guest's id and key ("guest", "gkey").
     */
    static Object guestComment(Store d, Req q, int news, Map<String, Object> out) {
        String text = q.s("comment", "text").trim();
        if (d.get("news", news) == null || text.isEmpty()) { out.put("message", text.isEmpty() ? "empty" : "missing"); return out; }
        Map<String, Object> g = guestOf(d, q);
        if (g == null) g = d.add("guests", obj("key", d.key("g"), "nick", q.s("nick").trim().isEmpty() ? "Guest" : q.s("nick").trim(), "time", d.now()));
        Map<String, Object> c = d.add("comments", obj("target", "news", "targetId", news, "parent", q.i("reply_to", "parent"), "user", 0, "guest", I(g.get("id")),
                "text", text, "time", d.now(), "approved", 0));
        out.put("idcomment", I(c.get("id")));
        out.put("guest", "pending");
        out.put("gkey", g.get("key"));
        out.put("guest_id", I(g.get("id")));
        out.put("guest_pid", I(c.get("id")));
        out.put("guest_why", "");
        return out;
    }

    /** UserContent fields (a wall post). */
    static Map<String, Object> postJson(Store d, Map<String, Object> p, Map<String, Object> me) {
        int id = I(p.get("id"));
        int type = !S(p.get("photo")).isEmpty() ? 1 : !S(p.get("linkUrl")).isEmpty() ? 2 : 0;
        Map<String, Object> city = d.get("cities", I(p.get("city")));
        Map<String, Object> j = obj("id", id, "userContent", S(p.get("text")), "text", S(p.get("text")), "linkPhoto", S(p.get("linkPhoto")),
                "linkTitle", S(p.get("linkTitle")), "linkDescription", S(p.get("linkDescription")), "linkUrl", S(p.get("linkUrl")),
                "PhotouserContent", S(p.get("photo")), "photo", S(p.get("photo")), "tempsContent", String.valueOf(L(p.get("time"))), "time", L(p.get("time")),
                "likes", d.count("post_likes", x -> I(x.get("post")) == id), "shares", I(p.get("shares")),
                "totalComments", d.count("comments", c -> "post".equals(c.get("target")) && I(c.get("targetId")) == id && !B(c.get("deleted"))),
                "typeContent", type, "contentToPing", 0, "user", d.userJson(d.get("accounts", I(p.get("user"))), me));
        j.put("location", city == null ? (S(p.get("cityName")).isEmpty() ? null : obj("id", I(p.get("city")), "name", S(p.get("cityName")))) : d.cityJson(city, me));
        j.put("approveFirst", B(p.get("approveFirst")));
        j.put("inReview", false);
        j.put("hasHistory", p.containsKey("history"));
        j.put("liked", me != null && d.first("post_likes", x -> I(x.get("post")) == id && I(x.get("user")) == I(me.get("id"))) != null);
        j.put("subscribed", me != null && d.follows(me, "post", id)); // subscribePost.php: later comments notify the reader
        // the news names, for the post lists read as news (ServerApi.parseNewsList)
        j.put("title", S(p.get("text")));
        j.put("image", S(p.get("photo")));
        j.put("temsnews", String.valueOf(L(p.get("time"))));
        j.put("comments", j.get("totalComments"));
        // the feed card of a post (NewsFeedAdapter): 11 a shared link, 12 a post (text, photo, town)
        j.put("viewType", type == 2 ? 11 : 12);
        return j;
    }

    static List<Object> posts(Store d, Req q, List<Map<String, Object>> l) {
        l.sort(Comparator.comparingLong((Map<String, Object> p) -> L(p.get("time"))).reversed().thenComparing(p -> -I(p.get("id"))));
        // paging as the news lists: "offset", else "shown" (the posts the app already holds), else "page"
        int offset = q.has("offset") ? q.i("offset") : q.i("shown") > 0 ? q.i("shown") : Math.max(0, q.i("page") - 1) * 20;
        return Store.page(l, offset, 20).stream().map(p -> postJson(d, p, q.me())).collect(Collectors.toList());
    }

    static boolean deletedFor(Map<String, Object> m, int user) {
        return B(m.get("deleted")) || ((List<Object>) m.getOrDefault("deletedFor", List.of())).contains(user);
    }

    static List<Map<String, Object>> conversation(Store d, int a, int b) {
        List<Map<String, Object>> l = d.where("messages", m -> ((I(m.get("from")) == a && I(m.get("to")) == b) || (I(m.get("from")) == b && I(m.get("to")) == a)) && !deletedFor(m, a));
        l.sort(Comparator.comparingInt(m -> I(m.get("id"))));
        return l;
    }

    /** Messaging fields. */
    static Map<String, Object> messageJson(Store d, Map<String, Object> m, Map<String, Object> me) {
        boolean isme = me != null && I(m.get("from")) == I(me.get("id"));
        return obj("idmessage", I(m.get("id")), "id", I(m.get("id")), "message", S(m.get("text")), "imageChat", S(m.get("attachment")),
                "isme", isme ? 1 : 0, "seen", I(m.get("seen")), "time", L(m.get("time")), "microTime", I(m.get("micro")),
                "text", S(m.get("text")), "attachment", S(m.get("attachment")), "ago", ago(d, L(m.get("time"))),
                "user", d.userJson(d.get("accounts", I(m.get("from"))), me));
    }

    static String ago(Store d, long time) {
        long s = Math.max(0, d.now() - time);
        return s < 60 ? s + "s" : s < 3600 ? s / 60 + "m" : s < 86400 ? s / 3600 + "h" : s / 86400 + "d";
    }

    /** Ticket fields. */
    static Map<String, Object> ticketJson(Store d, Map<String, Object> t, Map<String, Object> me) {
        int id = I(t.get("id"));
        List<Map<String, Object>> msgs = d.where("ticket_messages", m -> I(m.get("ticket")) == id && !B(m.get("deleted")));
        boolean answered = msgs.stream().anyMatch(m -> I(m.get("user")) != I(t.get("user")));
        return obj("id", id, "ticketId", id, "textticket", S(t.get("text")), "temps", String.valueOf(L(t.get("time"))), "time", L(t.get("time")),
                "state", I(t.get("state")), "type", 0, "seen", B(t.get("seen")), "clicked", B(t.get("seen")), "canRate", answered && I(t.get("state")) != 2,
                "rate", I(t.get("rate")), "messages", msgs.size(), "user", d.userJson(d.get("accounts", I(t.get("user"))), me),
                "status", I(t.get("state")), "text", S(t.get("text")), "can_rate", answered && I(t.get("state")) != 2 ? 1 : 0);
    }

    static Map<String, Object> notificationJson(Store d, Map<String, Object> n, Map<String, Object> me) {
        Map<String, Object> news = d.get("news", I(n.get("news"))), post = d.get("posts", I(n.get("post")));
        return obj("id", I(n.get("id")), "Type", I(n.get("type")), "type", I(n.get("type")), "text", S(n.get("text")), "time", String.valueOf(L(n.get("time"))),
                "seen", B(n.get("seen")), "clicked", B(n.get("read")), "user", d.userJson(d.get("accounts", I(n.get("from"))), me),
                "news", news == null ? null : d.newsJson(news, me), "post", post == null ? null : postJson(d, post, me), "contentToPing", 0);
    }

    static Object setNotification(Store d, Req q, String flag) {
        Map<String, Object> n = d.get("notifications", q.i("notification"));
        if (n == null || I(n.get("user")) != q.myId()) return "0";
        n.put(flag, 1);
        return "1";
    }

    interface Row { Map<String, Object> of(List<Object> e); }

    static List<Object> gameList(Store d, Req q, String key, Row row) {
        Map<String, Object> g = d.get("games", q.i("match", "game", "matchId", "id"));
        List<Object> out = new ArrayList<>();
        if (g != null) for (Object o : (List<Object>) g.get(key)) out.add(row.of((List<Object>) o));
        return out;
    }

    static Map<String, Object> liveJson(Store d, Map<String, Object> m, Map<String, Object> me) {
        Map<String, Object> a = d.get("accounts", I(m.get("user")));
        return obj("id", I(m.get("id")), "message", S(m.get("text")), "text", S(m.get("text")), "cluster", S(m.get("cluster")),
                "name", a == null ? "" : S(a.get("name")), "photo", a == null ? "" : S(a.get("photo")), "user", d.userJson(a, me),
                "at", L(m.get("time")), "mine", me != null && I(me.get("id")) == I(m.get("user")));
    }
}

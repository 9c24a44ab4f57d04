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
 * Rooms (group chat): rooms, members, messages with typing and real-time polling, emojis, join
 * requests and invites. The app's room parsers (BnAdUtils) read most numbers as strings.
 */
@SuppressWarnings("unchecked")
final class RoomRoutes {
    private RoomRoutes() { }

    static void register(Map<String, BackendServer.Handler> r, Store d) {
        r.put("groups/getTopics.php", q -> d.rows("room_topics").stream()
                .map(t -> obj("id_rt", I(t.get("id")), "photo_rt", S(t.get("photo")), "name_rt", S(t.get("name")))).collect(Collectors.toList()));
        r.put("groups/createRoom.php", q -> {
            Map<String, Object> me = q.me();
            String name = q.s("groupName").trim();
            if (me == null || name.isEmpty()) return "-1";
            if (taken(d, name, 0)) return "0";
            Map<String, Object> room = d.add("rooms", obj("admin", I(me.get("id")), "topic", q.i("topicId"), "title", name, "desc", q.s("groupDesc"),
                    "mode", q.i("groupMode"), "photo", q.s("groupPicUrl"), "langue", d.editionId(q.s("groupLanguage")), "country", d.countryId(q.s("groupCountry")),
                    "deleted", 0, "created", d.now()));
            d.add("room_members", obj("room", I(room.get("id")), "user", I(me.get("id")), "lastSeen", 0, "time", d.now()));
            return String.valueOf(room.get("id"));
        });
        r.put("groups/updateRoom.php", q -> {
            Map<String, Object> room = room(d, q.i("gid")), me = q.me();
            if (room == null || me == null || I(room.get("admin")) != I(me.get("id"))) return "-1";
            String name = q.s("groupName").trim();
            if (!name.isEmpty() && taken(d, name, I(room.get("id")))) return "-1";
            if (!name.isEmpty()) room.put("title", name);
            if (q.has("groupDesc")) room.put("desc", q.s("groupDesc"));
            if (q.has("groupMode")) room.put("mode", q.i("groupMode"));
            if (q.has("topicId")) room.put("topic", q.i("topicId"));
            if (!q.s("groupPicUrl").isEmpty()) room.put("photo", q.s("groupPicUrl"));
            return String.valueOf(room.get("id"));
        });
        r.put("groups/deleteRoom.php", q -> {
            Map<String, Object> room = room(d, q.i("gid"));
            if (room == null || I(room.get("admin")) != q.myId()) return "0";
            room.put("deleted", 1);
            return "1";
        });
        r.put("groups/roomNameValidation.php", q -> taken(d, q.s("name").trim(), 0) || q.s("name").trim().isEmpty() ? "true" : "false");
        r.put("groups/getRoomById.php", q -> { Map<String, Object> room = room(d, q.i("room")); return room == null ? obj() : d.roomJson(room); });
        r.put("groups/getRooms.php", q -> manage(d, q, ""));
        r.put("groups/searchRooms.php", q -> manage(d, q, q.s("keyword").trim().toLowerCase()));
        r.put("groups/getRoomsExploreByPage.php", q -> {
            // token is the user's public key here
            Map<String, Object> me = d.account(q.s("token"));
            return explore(d, me, Store.ids(q.s("ids")), 0);
        });
        r.put("groups/getRoomsByTopic.php", q -> explore(d, q.me(), Store.ids(q.s("uid", "ids")), q.i("topic")));

        r.put("members/getUserRole.php", q -> {
            Map<String, Object> room = room(d, q.i("room"));
            int me = q.myId();
            if (room == null || me == 0) return "";
            if (I(room.get("admin")) == me) return "admin";
            return member(d, I(room.get("id")), me) ? "member" : "";
        });
        r.put("members/getRoomMembers.php", q -> members(d, q, "", 20));
        r.put("members/getRoomDemoMembers.php", q -> members(d, q, "", 5));
        r.put("members/searchRoomMembers.php", q -> members(d, q, q.s("keyword").trim().toLowerCase(), 20));
        r.put("members/deleteRoomMember.php", q -> {
            // token names the member who is removed (their key)
            Map<String, Object> u = d.account(q.s("token"));
            int room = q.i("groupId");
            if (u == null || !member(d, room, I(u.get("id")))) return "0";
            d.rows("room_members").removeIf(m -> I(m.get("room")) == room && I(m.get("user")) == I(u.get("id")));
            return "1";
        });
        r.put("members/leaveRoom.php", q -> {
            int room = q.i("groupId"), me = q.myId();
            if (!member(d, room, me)) return "0";
            d.rows("room_members").removeIf(m -> I(m.get("room")) == room && I(m.get("user")) == me);
            return "1";
        });

        BackendServer.Handler history = q -> {
            int room = q.i("room");
            List<Integer> loaded = Store.ids(q.s("lastLoadedIds"));
            List<Map<String, Object>> l = d.where("room_messages", m -> I(m.get("room")) == room && !B(m.get("deleted")) && !loaded.contains(I(m.get("id"))));
            l.sort(Comparator.comparingLong((Map<String, Object> m) -> L(m.get("time"))).reversed().thenComparing(m -> -I(m.get("id"))));
            return l.stream().limit(20).map(m -> messageJson(d, m, true)).collect(Collectors.toList());
        };
        r.put("messages/getRoomChatMessages.php", history);
        r.put("messages/getRoomChatMessagesRealTime.php", q -> {
            // without lastMsgId the app has not loaded the room yet: nothing is new to it
            int room = q.i("room"), me = q.myId(), last = q.has("lastMsgId") ? q.i("lastMsgId") : Integer.MAX_VALUE;
            List<Map<String, Object>> all = d.where("room_messages", m -> I(m.get("room")) == room);
            List<Object> fresh = all.stream().filter(m -> !B(m.get("deleted")) && I(m.get("id")) > last).sorted(Comparator.comparingInt(m -> I(m.get("id"))))
                    .map(m -> messageJson(d, m, true)).collect(Collectors.toList());
            List<Object> deleted = all.stream().filter(m -> B(m.get("deleted"))).map(m -> obj("id_msg", I(m.get("id")))).collect(Collectors.toList());
            List<Object> typers = d.where("room_typing", t -> I(t.get("room")) == room && I(t.get("user")) != me && L(t.get("time")) > d.now() - 10).stream()
                    .map(t -> obj("typer", obj("id_msgtyping", String.valueOf(t.get("id")), "id_group", String.valueOf(room), "id_user", String.valueOf(t.get("user")),
                            "text", S(t.get("text")), "timing", String.valueOf(L(t.get("time")))), "user", d.userJson(d.get("accounts", I(t.get("user"))), null)))
                    .collect(Collectors.toList());
            Map<String, Object> rm = room(d, room);
            long requests = rm != null && I(rm.get("admin")) == me ? d.count("room_requests", x -> I(x.get("room")) == room && I(x.get("status")) == 0) : 0;
            return obj("newMessages", fresh, "deletedMessages", deleted, "typers", typers, "number_join_requests", requests);
        });
        r.put("messages/createRoomChatMessage.php", q -> {
            int room = q.i("id_group"), me = q.myId();
            if (room(d, room) == null || !member(d, room, me)) return "-1";
            int reply = q.i("is_replay") == 1 ? q.i("id_replay_msg") : 0;
            Map<String, Object> m = d.add("room_messages", obj("room", room, "user", me, "type", q.i("message_type"), "text", q.s("text_message"),
                    "link_img", q.s("link_img"), "link_title", q.s("link_title"), "link_favicon", q.s("link_favicon"), "link_domain", q.s("link_domain"),
                    "media", q.i("message_type") == 1 || q.i("message_type") == 4 ? q.s("text_message") : "", "local", q.i("id_local_msg"),
                    "reply", reply, "time", d.now(), "deleted", 0));
            d.rows("room_typing").removeIf(t -> I(t.get("room")) == room && I(t.get("user")) == me);
            return String.valueOf(m.get("id"));
        });
        r.put("messages/deleteRoomChatMessage.php", q -> {
            Map<String, Object> m = d.get("room_messages", q.i("msgId"));
            if (m == null || I(m.get("room")) != q.i("room")) return "0";
            m.put("deleted", 1);
            return "1";
        });
        r.put("messages/saveLastSeenMessage.php", q -> {
            Map<String, Object> m = d.first("room_members", x -> I(x.get("room")) == q.i("room") && I(x.get("user")) == q.myId());
            if (m == null) return "-1";
            m.put("lastSeen", q.i("lastSeenMsgId"));
            return "1";
        });
        r.put("messages/createUserRoomMessageTyping.php", q -> {
            int room = q.i("id_group"), me = q.myId();
            if (me == 0) return "-1";
            d.rows("room_typing").removeIf(t -> I(t.get("room")) == room && I(t.get("user")) == me);
            return String.valueOf(d.add("room_typing", obj("room", room, "user", me, "text", q.s("text"), "time", d.now())).get("id"));
        });
        r.put("messages/deleteUserRoomMessageTyping.php", q -> {
            int room = q.i("room"), me = q.myId();
            d.rows("room_typing").removeIf(t -> I(t.get("room")) == room && I(t.get("user")) == me);
            return "1";
        });
        r.put("messages/getRoomChatEmojisByType.php", q -> emojis(d, q.i("type"), ""));
        r.put("messages/searchEmojisTypeByKeyword.php", q -> emojis(d, q.i("type"), q.s("q").trim().toLowerCase()));

        r.put("invites/createRoomJoinRequest.php", q -> {
            // sender: the asking user's key (the user's own request) or id (the admin accepting it)
            Map<String, Object> who = d.account(q.s("sender"));
            int room = q.i("room"), sender = who == null ? 0 : I(who.get("id")), status = q.i("status");
            Map<String, Object> rm = room(d, room);
            if (rm == null || sender == 0) return obj();
            Map<String, Object> req = d.first("room_requests", x -> I(x.get("room")) == room && I(x.get("sender")) == sender);
            if (req == null) req = d.add("room_requests", obj("room", room, "admin", I(rm.get("admin")), "sender", sender, "receiver", I(rm.get("admin")), "status", status, "time", d.now()));
            req.put("status", status);
            // a public room lets the sender in at once; an accepted request (status 1) adds the member
            if ((status == 1 || I(rm.get("mode")) != 1) && !member(d, room, sender)) {
                d.add("room_members", obj("room", room, "user", sender, "lastSeen", 0, "time", d.now()));
                req.put("status", 1);
            }
            return requestJson(req, true);
        });
        r.put("invites/deleteRoomJoinRequest.php", q -> d.rows("room_requests").removeIf(x -> I(x.get("id")) == q.i("requestId")) ? "1" : "0");
        r.put("invites/getRoomJoinRequests.php", q -> {
            Map<String, Object> rm = room(d, q.i("room"));
            if (rm == null || I(rm.get("admin")) != q.myId()) return new ArrayList<>();
            return d.where("room_requests", x -> I(x.get("room")) == I(rm.get("id")) && I(x.get("status")) == 0).stream()
                    .map(x -> obj("request", requestJson(x, false), "user", d.userJson(d.get("accounts", I(x.get("sender"))), q.me()))).collect(Collectors.toList());
        });
        r.put("invites/getUserInvites.php", q -> d.where("room_invites", x -> I(x.get("receiver")) == q.myId() && I(x.get("status")) == 0 && room(d, I(x.get("room"))) != null)
                .stream().map(x -> inviteJson(d, x)).collect(Collectors.toList()));
        r.put("invites/searchUserFriendsInvites.php", q -> {
            Map<String, Object> me = q.me();
            int room = q.i("room");
            if (me == null) return new ArrayList<>();
            int my = I(me.get("id"));
            List<Integer> old = Store.ids(q.s("oldIds"));
            String k = q.s("keyword").trim().toLowerCase();
            List<Integer> people = new ArrayList<>();
            for (Map<String, Object> f : d.where("follows", f -> "user".equals(f.get("kind")) && (I(f.get("user")) == my || I(f.get("target")) == my))) {
                int other = I(f.get("user")) == my ? I(f.get("target")) : I(f.get("user"));
                if (!people.contains(other)) people.add(other);
            }
            List<Object> out = new ArrayList<>();
            for (int id : people) {
                Map<String, Object> a = d.get("accounts", id);
                if (a == null || B(a.get("deleted")) || old.contains(id) || member(d, room, id) || !S(a.get("name")).toLowerCase().contains(k)) continue;
                Map<String, Object> u = d.userJson(a, me);
                u.put("senderid", my);
                Map<String, Object> inv = d.first("room_invites", x -> I(x.get("room")) == room && I(x.get("receiver")) == id);
                out.add(obj("user", u, "request", inv == null ? null : inviteJson(d, inv)));
                if (out.size() >= 20) break;
            }
            return out;
        });
        r.put("invites/sendFriendInvite.php", q -> {
            // the app sends the sender's private key and the receiver's public key (ids work too)
            Map<String, Object> from = d.account(q.s("sender")), to = d.account(q.s("receiver"));
            int room = q.i("room"), sender = from == null ? 0 : I(from.get("id")), receiver = to == null ? 0 : I(to.get("id"));
            if (room(d, room) == null || to == null) return obj();
            Map<String, Object> inv = d.first("room_invites", x -> I(x.get("room")) == room && I(x.get("receiver")) == receiver);
            if (inv == null) {
                inv = d.add("room_invites", obj("room", room, "sender", sender, "receiver", receiver, "status", 0, "time", d.now()));
                d.notify(receiver, 6, d.get("accounts", sender), "invited you to a room", 0, 0);
            }
            return obj("id_gi", I(inv.get("id")), "invite_status", String.valueOf(I(inv.get("status"))));
        });
        r.put("invites/unSendFriendInvite.php", q -> {
            Map<String, Object> from = d.account(q.s("sender")), to = d.account(q.s("receiver"));
            return from != null && to != null && d.rows("room_invites").removeIf(x -> I(x.get("room")) == q.i("room") && I(x.get("receiver")) == I(to.get("id"))
                    && I(x.get("sender")) == I(from.get("id"))) ? "1" : "0";
        });
        r.put("invites/acceptPublicRoomInvite.php", q -> answerInvite(d, q, 1));
        r.put("invites/declinePublicRoomInvite.php", q -> answerInvite(d, q, 2));
    }

    static Map<String, Object> room(Store d, int id) {
        Map<String, Object> r = d.get("rooms", id);
        return r == null || B(r.get("deleted")) ? null : r;
    }

    static boolean member(Store d, int room, int user) {
        return user != 0 && d.first("room_members", m -> I(m.get("room")) == room && I(m.get("user")) == user) != null;
    }

    static boolean taken(Store d, String name, int except) {
        return d.first("rooms", x -> !B(x.get("deleted")) && I(x.get("id")) != except && S(x.get("title")).equalsIgnoreCase(name)) != null;
    }

    /** Join request: strings for RoomJoinResponse / RoomManage, numbers for getRoomJoinRequests. */
    static Map<String, Object> requestJson(Map<String, Object> x, boolean strings) {
        Object[] kv = {"id_req", I(x.get("id")), "id_admin", I(x.get("admin")), "id_group", I(x.get("room")), "user_sender", I(x.get("sender")),
                "user_receiver", I(x.get("receiver")), "req_status", I(x.get("status")), "time_req", L(x.get("time"))};
        if (strings) for (int i = 1; i < kv.length; i += 2) kv[i] = String.valueOf(kv[i]);
        return obj(kv);
    }

    static Map<String, Object> inviteJson(Store d, Map<String, Object> x) {
        Map<String, Object> room = d.get("rooms", I(x.get("room")));
        return obj("id_gi", I(x.get("id")), "id_receiver", I(x.get("receiver")), "id_sender", I(x.get("sender")), "id_room", I(x.get("room")),
                "sender", d.userJson(d.get("accounts", I(x.get("sender"))), null), "createdAt", L(x.get("time")),
                "room", room == null ? null : d.roomJson(room), "invite_status", String.valueOf(I(x.get("status"))));
    }

    static Object answerInvite(Store d, Req q, int status) {
        Map<String, Object> inv = d.get("room_invites", q.i("id"));
        int me = q.myId();
        if (inv == null || I(inv.get("receiver")) != me) return "0";
        inv.put("status", status);
        if (status == 1 && !member(d, I(inv.get("room")), me)) d.add("room_members", obj("room", I(inv.get("room")), "user", me, "lastSeen", 0, "time", d.now()));
        return "1";
    }

    /** Room message: {"message": {...strings...}, "user": {...}}, with the quoted message one level deep. */
    static Map<String, Object> messageJson(Store d, Map<String, Object> m, boolean withReply) {
        Map<String, Object> msg = obj("id_msg", String.valueOf(m.get("id")), "id_group", String.valueOf(m.get("room")), "id_user", String.valueOf(m.get("user")),
                "text_message", S(m.get("text")), "link_img", S(m.get("link_img")), "link_title", S(m.get("link_title")),
                "link_favicon", S(m.get("link_favicon")), "link_domain", S(m.get("link_domain")), "time_message", String.valueOf(L(m.get("time"))),
                "time_message_str", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(L(m.get("time")) * 1000)),
                "media_msg", S(m.get("media")), "message_type", String.valueOf(I(m.get("type"))), "id_local_msg", String.valueOf(I(m.get("local"))));
        Map<String, Object> reply = withReply ? d.get("room_messages", I(m.get("reply"))) : null;
        if (reply != null) msg.put("replay_msg", messageJson(d, reply, false));
        return obj("message", msg, "user", d.userJson(d.get("accounts", I(m.get("user"))), null));
    }

    static List<Object> members(Store d, Req q, String keyword, int limit) {
        int room = q.i("room");
        List<Integer> old = Store.ids(q.s("oldIds"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : d.where("room_members", x -> I(x.get("room")) == room && !old.contains(I(x.get("user"))))) {
            Map<String, Object> a = d.get("accounts", I(m.get("user")));
            if (a != null && !B(a.get("deleted")) && S(a.get("name")).toLowerCase().contains(keyword)) out.add(d.userJson(a, q.me()));
            if (out.size() >= limit) break;
        }
        return out;
    }

    static List<Object> emojis(Store d, int type, String k) {
        return d.where("emojis", e -> (type == 0 || I(e.get("type")) == type) && S(e.get("name")).contains(k)).stream()
                .map(e -> obj("id", String.valueOf(e.get("id")), "type_emoji", String.valueOf(e.get("type")), "groupe", String.valueOf(e.get("groupe")),
                        "deleted", String.valueOf(I(e.get("deleted"))), "url_emoji", S(e.get("url")), "name_emoji", S(e.get("name"))))
                .collect(Collectors.toList());
    }

    /** RoomManage rows: 1 my rooms, 2 rooms I asked to join, 4 invites to me, 3 rooms to explore. */
    static List<Object> manage(Store d, Req q, String keyword) {
        Map<String, Object> me = q.me();
        int my = me == null ? 0 : I(me.get("id"));
        List<Integer> shown = Store.ids(q.s("ids"));
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> rooms = d.where("rooms", x -> !B(x.get("deleted")) && !shown.contains(I(x.get("id"))) && S(x.get("title")).toLowerCase().contains(keyword));
        rooms.sort(Comparator.comparingLong((Map<String, Object> x) -> -L(x.get("created"))));
        for (Map<String, Object> x : rooms) {
            int id = I(x.get("id"));
            Map<String, Object> req = d.first("room_requests", y -> I(y.get("room")) == id && I(y.get("sender")) == my && I(y.get("status")) == 0);
            Map<String, Object> inv = d.first("room_invites", y -> I(y.get("room")) == id && I(y.get("receiver")) == my && I(y.get("status")) == 0);
            int type = member(d, id, my) ? 1 : req != null ? 2 : inv != null ? 4 : 3;
            Map<String, Object> row = obj("type", type, "group", d.roomJson(x));
            if (req != null) row.put("request", requestJson(req, true));
            if (inv != null) row.put("invite", inviteJson(d, inv));
            out.add(row);
            if (out.size() >= 20) break;
        }
        out.sort(Comparator.comparingInt(o -> { int t = I(((Map<String, Object>) o).get("type")); return t == 3 ? 5 : t; }));
        return out;
    }

    /** Rooms the user is not in: {"group": room, "request": {req_status, id_req}} (request when they asked). */
    static List<Object> explore(Store d, Map<String, Object> me, List<Integer> shown, int topic) {
        int my = me == null ? 0 : I(me.get("id"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : d.where("rooms", x -> !B(x.get("deleted")) && !shown.contains(I(x.get("id"))) && (topic == 0 || I(x.get("topic")) == topic))) {
            int id = I(x.get("id"));
            if (member(d, id, my)) continue;
            Map<String, Object> row = obj("group", d.roomJson(x));
            Map<String, Object> req = d.first("room_requests", y -> I(y.get("room")) == id && I(y.get("sender")) == my);
            if (req != null) row.put("request", requestJson(req, true));
            out.add(row);
            if (out.size() >= 20) break;
        }
        return out;
    }
}

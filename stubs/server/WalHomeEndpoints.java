// Stand-in for the app's own server (which can't be had here): the older program's home screen and hubs
// (/wal/DynamicService/..., /wal/MessageService/..., /wal/ManageService/..., /wal/SearchService/search,
// /wal/AccountManager/loadJoinedGroups). Answers are the envelope, except the circle list (a bare JSON array).
// Tables: dynamics {id, uid, eventName, content, time}, groups {id, name, members [uid], created_at}; letters are
// the private walMessages, one thread per contact; and users, topics, positions, companies, applies, collects,
// entrusts, walUnlocks of the other areas.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WalHomeEndpoints {
    static final int FEED_PAGE = 10;

    static void register(Backend b) {
        // DynamicService/getDynamics: none -> the newest page; dir=up&pos=P the page older than P; dir=down&pos=P all
        // newer than P -> {resultFeeds (newest first), pos_max, pos_min}
        WalMyEndpoints.wal(b, "DynamicService", "getDynamics", q -> {
            q.user();
            List<Map<String, Object>> all = q.b.store.all("dynamics"), out = new ArrayList<>();
            long pos = q.i("pos", -1);
            boolean down = "down".equals(q.s("dir"));
            for (int i = all.size() - 1; i >= 0; i--) {
                long id = Store.num(all.get(i).get("id"));
                if (pos < 0 || (down ? id > pos : id < pos)) out.add(feed(q.b, all.get(i)));
                if (!down && out.size() == FEED_PAGE) break;
            }
            String max = out.isEmpty() ? String.valueOf(pos) : Store.text(out.get(0).get("id"));
            String min = out.isEmpty() ? String.valueOf(pos) : Store.text(out.get(out.size() - 1).get("id"));
            return Backend.map("resultFeeds", out, "pos_max", max, "pos_min", min);
        });
        // DynamicService/getHome -> {ads: the topics as [{title, url}], people: the other users [{id, name, last_title}]}
        WalMyEndpoints.wal(b, "DynamicService", "getHome", q -> {
            Map<String, Object> me = q.user();
            List<Object> ads = new ArrayList<>(), people = new ArrayList<>();
            for (Map<String, Object> t : q.b.store.all("topics")) ads.add(Backend.map("title", t.get("title"), "url", q.base() + t.get("url")));
            for (Map<String, Object> u : q.b.store.find("users", u -> !Store.same(u.get("id"), me.get("id")) && u.get("email") != null)) {
                Map<String, Object> r = q.b.store.first("resumes", "uid", u.get("id"));
                people.add(Backend.map("id", Store.text(u.get("id")), "name", u.get("user"), "last_title", r == null ? "" : r.get("curPosition")));
            }
            return Backend.map("ads", ads, "people", people);
        });
        // MessageService/requestConfig -> the first level of cities (flag 0), industries (1) and categories (2)
        WalMyEndpoints.wal(b, "MessageService", "requestConfig", q -> {
            List<Object> out = new ArrayList<>();
            int[] types = {7, 4, 5};
            for (int flag = 0; flag < types.length; flag++) {
                for (Map<String, Object> r : q.b.store.find("config", "type", types[flag])) {
                    if (Store.same(r.get("parentId"), "0")) out.add(Backend.map("flag", flag, "firstId", Store.text(r.get("id")), "firstLevel", r.get("name")));
                }
            }
            return out;
        });
        // MessageService/getLetters: p -> a page of threads, newest first, as MyLettersBean rows; 201
        WalMyEndpoints.wal(b, "MessageService", "getLetters", q -> {
            String me = Store.text(q.user().get("id"));
            Map<String, Map<String, Object>> threads = new LinkedHashMap<>();
            List<Map<String, Object>> all = q.b.store.find("walMessages", m -> m.get("groupId") == null
                    && (Store.same(m.get("from"), me) || Store.same(m.get("to"), me)));
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, Object> m = all.get(i);
                String peer = Store.same(m.get("from"), me) ? Store.text(m.get("to")) : Store.text(m.get("from"));
                Map<String, Object> t = threads.get(peer);
                if (t == null) {
                    Map<String, Object> u = q.b.store.get("users", peer);
                    threads.put(peer, t = Backend.map("threadId", peer, "contactUid", peer, "contactUsername", u == null ? "" : u.get("user"),
                            "content", m.get("content"), "modifyTime", m.get("time"), "newMessageCount", "0"));
                }
                if (Store.same(m.get("to"), me) && !Boolean.TRUE.equals(m.get("read"))) {
                    t.put("newMessageCount", String.valueOf(Store.num(t.get("newMessageCount")) + 1));
                }
            }
            return Backend.page(new ArrayList<>(threads.values()), q);
        });
        // AccountManager/loadJoinedGroups: pageSize, page -> the circles with this user among their members (bare array)
        b.wal("AccountManager", "loadJoinedGroups", q -> {
            Object me = q.user().get("id");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : q.b.store.all("groups")) {
                boolean member = false;
                for (Object m : (List<?>) g.get("members")) member |= Store.same(m, me);
                if (member) out.add(WalSocialEndpoints.group(q.b, g));
            }
            return out;
        });
        // ManageService/<list>: p -> {data: [{title, detail}], total}, the hubs' lists of the session's user; 201
        manage(b, "appliedPositions", "applies", "uid", (q, r) -> position(q.b, r.get("positionId")));
        manage(b, "collectedPositions", "collects", "uid", (q, r) -> position(q.b, r.get("positionId")));
        manage(b, "entrustedBoles", "entrusts", "uid", (q, r) -> person(q.b, r.get("boleUid"), r.get("time")));
        manage(b, "receivedResumes", "applies", "hrUid", (q, r) -> {
            Map<String, Object> p = position(q.b, r.get("positionId"));
            return person(q.b, r.get("uid"), p.get("title"));
        });
        manage(b, "publishedPositions", "positions", "hrUid", (q, r) -> position(q.b, r.get("id")));
        manage(b, "downloadedResumes", "walUnlocks", "hrUid", (q, r) -> person(q.b, r.get("uid"), ""));
        // SearchService/search: kw -> [{title, detail}]: positions whose title or company has it, then people by name
        WalMyEndpoints.wal(b, "SearchService", "search", q -> {
            String kw = q.need("kw");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : q.b.store.all("positions")) {
                Map<String, Object> row = position(q.b, p.get("id"));
                if (String.valueOf(row.get("title")).contains(kw) || String.valueOf(row.get("detail")).contains(kw)) out.add(row);
            }
            for (Map<String, Object> u : q.b.store.all("users")) {
                if (String.valueOf(u.get("user")).contains(kw)) out.add(person(q.b, u.get("id"), "人脉"));
            }
            return out;
        });
    }

    interface Row { Map<String, Object> of(Backend.Req q, Map<String, Object> r); }

    static void manage(Backend b, String list, String table, String owner, Row row) {
        WalMyEndpoints.wal(b, "ManageService", list, q -> {
            Object me = q.user().get("id");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : q.b.store.find(table, owner, me)) out.add(row.of(q, r));
            return Backend.page(out, q);
        });
    }

    static Map<String, Object> position(Backend b, Object id) {
        Map<String, Object> p = b.store.get("positions", id);
        Map<String, Object> c = p == null ? null : b.store.get("companies", p.get("companyId"));
        return Backend.map("title", p == null ? "" : p.get("position"), "detail", c == null ? "" : c.get("company"));
    }

    static Map<String, Object> person(Backend b, Object uid, Object detail) {
        Map<String, Object> u = b.store.get("users", uid);
        return Backend.map("title", u == null ? "" : u.get("user"), "detail", detail == null ? "" : detail);
    }

    static Map<String, Object> feed(Backend b, Map<String, Object> d) {
        Map<String, Object> u = b.store.get("users", d.get("uid"));
        return Backend.map("id", Store.text(d.get("id")), "uid", Store.text(d.get("uid")), "userName", u == null ? "" : u.get("user"),
                "eventName", d.get("eventName"), "content", d.get("content"));
    }
}

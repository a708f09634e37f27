// Stand-in for the app's own server (which can't be had here): the older program's contacts, follows, fans, visitors,
// circles and circle topics (/wal/<Class>/<method>). People and circle lists are bare JSON arrays, states the bodies
// "1"/"0", topics the envelope {"result", "error"}.
// Tables: follows {uid, targetUid}, visits {uid, targetUid, time} (WalPositionEndpoints), exchanges {uid, targetUid, time}
// (asked for contact details), groups {id, name, type 1 company / 2 industry / 3 school / 4 major / 5 place, filter_id,
// members [uid], created_at}, circleTopics {groupId, uid, content, image, secret, time}, circleReplies {topicId, uid,
// atUid, content, time}; people's resumes are the walResumes, walEducations and walWorks of WalMyEndpoints.
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class WalSocialEndpoints {
    /** The filter key of each circle type's members query (WAL_GroupMember). */
    static final String[] FILTERS = {"", "last_company_id", "industry", "last_school_id", "last_major_id", "household"};

    static void register(Backend b) {
        // AccountManager/loadAttentionList, loadFans, loadVisitorList, loadInterested: pageSize, page -> [person]: whom I
        // follow, who follows me, who looked at my page (latest visit first), people I may like (not followed, not me)
        b.wal("AccountManager", "loadAttentionList", q -> people(q, uids(q, "follows", "uid", "targetUid", me(q))));
        b.wal("AccountManager", "loadFans", q -> people(q, uids(q, "follows", "targetUid", "uid", me(q))));
        b.wal("AccountManager", "loadVisitorList", q -> people(q, uids(q, "visits", "targetUid", "uid", me(q))));
        b.wal("AccountManager", "loadInterested", q -> {
            Object me = me(q);
            Set<Object> followed = uids(q, "follows", "uid", "targetUid", me);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : q.b.store.find("users", u -> u.get("email") != null && !Store.same(u.get("id"), me))) {
                if (followed.stream().noneMatch(f -> Store.same(f, u.get("id")))) out.add(u.get("id"));
            }
            return people(q, out);
        });
        // AccountManager/loadGroupList: keyword (a part of the name; all when empty), pageSize, page -> [circle];
        // loadGroupMembers: the circle's filter (last_company_id, industry, last_school_id, last_major_id,
        // household&location), pageSize, page -> [person]
        b.wal("AccountManager", "loadGroupList", q -> {
            me(q);
            List<Object> out = new ArrayList<>();
            String kw = q.s("keyword", "");
            for (Map<String, Object> g : q.b.store.all("groups")) if (Store.text(g.get("name")).contains(kw)) out.add(group(q.b, g));
            return slice(out, q);
        });
        b.wal("AccountManager", "loadGroupMembers", q -> {
            me(q);
            for (Map<String, Object> g : q.b.store.all("groups")) {
                int type = (int) Store.num(g.get("type"));
                String want = type == 5 ? q.s("household") + "_" + q.s("location") : q.s(FILTERS[Math.min(type, 5)]);
                if (type > 0 && Store.same(g.get("filter_id"), want)) return people(q, new ArrayList<>((List<?>) g.get("members")));
            }
            return List.of();
        });
        // AttentionApi/follow: uid -> "1" once I follow the person ("0" for myself); loadAttention: uid -> [person] whom
        // the person follows; ComeApi/loadFansCount: uid -> [person] the person's fans
        b.wal("AttentionApi", "follow", q -> {
            Object me = me(q), target = person(q, q.need("uid")).get("id");
            if (Store.same(me, target)) return "0";
            if (q.b.store.find("follows", r -> Store.same(r.get("uid"), me) && Store.same(r.get("targetUid"), target)).isEmpty()) {
                q.b.store.insert("follows", Backend.map("uid", me, "targetUid", target, "time", WalPositionEndpoints.now()));
            }
            return "1";
        });
        b.wal("AttentionApi", "loadAttention", q -> people(q, uids(q, "follows", "uid", "targetUid", q.need("uid"))));
        b.wal("ComeApi", "loadFansCount", q -> people(q, uids(q, "follows", "targetUid", "uid", q.need("uid"))));
        // StatusCheckApi/check -> "1" when I may act on contacts (a complete resume, no failed identity check), else "0"
        b.wal("StatusCheckApi", "check", q -> WalPositionEndpoints.allowed(q.user()) ? "1" : "0");
        // ProfileCountApi/loadCounts -> my own person row with its counts
        b.wal("ProfileCountApi", "loadCounts", q -> row(q, me(q)));
        // UpgradeApi/requestUpgrade: uid -> "1": I asked the person for contact details (kept once); the person's
        // mobile and email show to me from then on
        b.wal("UpgradeApi", "requestUpgrade", q -> {
            Object me = me(q), target = person(q, q.need("uid")).get("id");
            if (q.b.store.find("exchanges", r -> Store.same(r.get("uid"), me) && Store.same(r.get("targetUid"), target)).isEmpty()) {
                q.b.store.insert("exchanges", Backend.map("uid", me, "targetUid", target, "time", WalPositionEndpoints.now()));
            }
            return "1";
        });
        topics(b);
    }

    // ---- circle topics: /wal/ApiClient/<method>, form fields, the envelope ----

    static void topics(Backend b) {
        // getTopicList: groupId [, dir up&pos P: the 20 older than P; dir down&pos P: all newer than P] -> {topics
        // (newest first), pos_min, pos_max}; 201
        WalMyEndpoints.wal(b, "ApiClient", "getTopicList", q -> {
            q.user();
            String gid = q.need("groupId");
            long pos = q.i("pos", -1);
            boolean down = "down".equals(q.s("dir"));
            List<Object> out = new ArrayList<>();
            for (Object t : WalPositionEndpoints.newest(q.b, "circleTopics", r -> Store.same(r.get("groupId"), gid), r -> r)) {
                @SuppressWarnings("unchecked") Map<String, Object> r = (Map<String, Object>) t;
                long id = Store.num(r.get("id"));
                if (pos < 0 || (down ? id > pos : id < pos)) out.add(topic(q.b, r));
                if (!down && out.size() == Backend.PAGE_SIZE) break;
            }
            String max = out.isEmpty() ? String.valueOf(pos) : Store.text(((Map<?, ?>) out.get(0)).get("topicId"));
            String min = out.isEmpty() ? String.valueOf(pos) : Store.text(((Map<?, ?>) out.get(out.size() - 1)).get("topicId"));
            return Backend.map("topics", out, "pos_max", max, "pos_min", min);
        });
        // getTopicDetail: groupId, topicId -> the topic; 404 when deleted
        WalMyEndpoints.wal(b, "ApiClient", "getTopicDetail", q -> {
            q.user();
            return topic(q.b, circleTopic(q));
        });
        // publishTopic: content (1-500 characters), isSecret 1/0, groupId, image (Base64 JPEG or "") -> the new topic
        WalMyEndpoints.wal(b, "ApiClient", "publishTopic", q -> {
            Map<String, Object> u = q.user();
            String content = q.need("content"), gid = q.need("groupId");
            if (content.length() > 500) throw Backend.fail(101, "内容不能超过500字");
            if (q.b.store.get("groups", gid) == null) throw Backend.fail(404, "圈子不存在");
            String image = q.s("image", "").isEmpty() ? "" : q.base() + "/img/topic-" + Integer.toHexString(q.s("image").hashCode()) + ".png";
            return topic(q.b, q.b.store.insert("circleTopics", Backend.map("groupId", gid, "uid", u.get("id"), "content", content,
                    "image", image, "secret", "1".equals(q.s("isSecret")), "time", WalPositionEndpoints.now())));
        });
        // deleteTopic: groupId, topicId -> "ok" (with its replies); 403 unless the topic is mine
        WalMyEndpoints.wal(b, "ApiClient", "deleteTopic", q -> {
            Map<String, Object> t = circleTopic(q);
            if (!Store.same(t.get("uid"), q.user().get("id"))) throw Backend.fail(403, "只能删除自己的话题");
            q.b.store.delete("circleReplies", r -> Store.same(r.get("topicId"), t.get("id")));
            q.b.store.delete("circleTopics", r -> r == t);
            return "ok";
        });
        // getReplyList: groupId, topicId, page, size -> {data: [reply] oldest first, total}
        WalMyEndpoints.wal(b, "ApiClient", "getReplyList", q -> {
            q.user();
            Map<String, Object> t = circleTopic(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : q.b.store.find("circleReplies", "topicId", t.get("id"))) out.add(reply(q.b, r));
            q.params.put("p", q.s("page", "1"));
            return WalPositionEndpoints.page(out, q);
        });
        // replyTopic: message, groupId, topicId [, atUid: the user answered] -> the reply; 101 empty message
        WalMyEndpoints.wal(b, "ApiClient", "replyTopic", q -> {
            Map<String, Object> u = q.user(), t = circleTopic(q);
            String at = q.s("atUid", "-1");
            return reply(q.b, q.b.store.insert("circleReplies", Backend.map("topicId", t.get("id"), "uid", u.get("id"),
                    "atUid", "-1".equals(at) ? null : at, "content", q.need("message"), "time", WalPositionEndpoints.now())));
        });
        // deleteReply: groupId, topicId, replyId -> "ok"; 403 unless the reply or its topic is mine
        WalMyEndpoints.wal(b, "ApiClient", "deleteReply", q -> {
            Object me = q.user().get("id");
            Map<String, Object> t = circleTopic(q), r = q.b.store.get("circleReplies", q.need("replyId"));
            if (r == null || !Store.same(r.get("topicId"), t.get("id"))) throw Backend.fail(404, "回复不存在");
            if (!Store.same(r.get("uid"), me) && !Store.same(t.get("uid"), me)) throw Backend.fail(403, "只能删除自己的回复");
            q.b.store.delete("circleReplies", x -> x == r);
            return "ok";
        });
    }

    static Map<String, Object> circleTopic(Backend.Req q) {
        Map<String, Object> t = q.b.store.get("circleTopics", q.need("topicId"));
        if (t == null || !Store.same(t.get("groupId"), q.need("groupId"))) throw Backend.fail(404, "话题不存在");
        return t;
    }

    static Map<String, Object> topic(Backend b, Map<String, Object> t) {
        return Backend.map("topicId", Store.text(t.get("id")), "groupId", Store.text(t.get("groupId")), "userId", Store.text(t.get("uid")),
                "userName", WalPositionEndpoints.name(b, t.get("uid")), "content", t.get("content"), "image", t.get("image"),
                "secret", Boolean.TRUE.equals(t.get("secret")), "time", t.get("time"),
                "replyCount", b.store.find("circleReplies", "topicId", t.get("id")).size());
    }

    static Map<String, Object> reply(Backend b, Map<String, Object> r) {
        return Backend.map("replyId", Store.text(r.get("id")), "topicId", Store.text(r.get("topicId")), "userId", Store.text(r.get("uid")),
                "userName", WalPositionEndpoints.name(b, r.get("uid")), "atUid", r.get("atUid") == null ? "" : Store.text(r.get("atUid")),
                "atName", r.get("atUid") == null ? "" : WalPositionEndpoints.name(b, r.get("atUid")), "content", r.get("content"), "time", r.get("time"));
    }

    // ---- people ----

    static Object me(Backend.Req q) { return q.user().get("id"); }

    static Map<String, Object> person(Backend.Req q, Object uid) {
        Map<String, Object> u = q.b.store.get("users", uid);
        if (u == null) throw Backend.fail(404, "用户不存在");
        return u;
    }

    /** The other ends of a table's rows whose key is the user, newest first, each once. */
    static Set<Object> uids(Backend.Req q, String table, String key, String other, Object user) {
        Set<Object> out = new LinkedHashSet<>();
        Predicate<Map<String, Object>> mine = r -> Store.same(r.get(key), user);
        for (Object id : WalPositionEndpoints.newest(q.b, table, mine, r -> Store.text(r.get(other)))) out.add(id);
        return out;
    }

    /** The page (pageSize, page) of the people, as rows. */
    static List<Object> people(Backend.Req q, java.util.Collection<Object> uids) {
        List<Object> out = new ArrayList<>();
        for (Object uid : uids) if (q.b.store.get("users", uid) != null) out.add(uid);
        List<Object> rows = new ArrayList<>();
        for (Object uid : slice(out, q)) rows.add(row(q, uid));
        return rows;
    }

    static List<Object> slice(List<Object> all, Backend.Req q) {
        int size = Math.max(1, q.i("pageSize", Backend.PAGE_SIZE)), p = Math.max(1, q.i("page", 1));
        int from = Math.min(all.size(), (p - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> group(Backend b, Map<String, Object> g) {
        List<Map<String, Object>> topics = b.store.find("circleTopics", "groupId", g.get("id"));
        Map<String, Object> last = topics.isEmpty() ? null : topics.get(topics.size() - 1);
        return Backend.map("id", Store.text(g.get("id")), "name", g.get("name"), "type", Store.text(g.get("type")),
                "filter_id", g.get("filter_id"), "status", 1, "random", Store.text(g.get("id")), "created_at", g.get("created_at"),
                "last_message", last == null ? null : last.get("content"), "message_updated_at", last == null ? null : last.get("time"));
    }

    /**
     * A person row: id, name, head, last_title, last_company_name, location, tags, the follow, fan and comment counts,
     * whether I follow the person, and the resume; mobile and email only once I asked for them (or for myself).
     */
    static Map<String, Object> row(Backend.Req q, Object uid) {
        Backend b = q.b;
        Object me = me(q);
        Map<String, Object> p = WalPositionEndpoints.person(q, uid);
        Map<String, Object> u = b.store.get("users", uid), r = b.store.first("walResumes", "uid", u.get("id"));
        boolean visible = Store.same(me, uid) || !b.store.find("exchanges", x -> Store.same(x.get("uid"), me) && Store.same(x.get("targetUid"), uid)).isEmpty();
        p.putAll(Backend.map("location_id", "", "tags", "", "follow_count", b.store.find("follows", "uid", u.get("id")).size(),
                "followed_count", b.store.find("follows", "targetUid", u.get("id")).size(),
                "comment_count", b.store.find("bole_comments", "uid", u.get("id")).size(),
                "follow_status", b.store.find("follows", x -> Store.same(x.get("uid"), me) && Store.same(x.get("targetUid"), uid)).isEmpty() ? 0 : 1,
                "contact_visible", visible, "mobile", visible ? u.get("mobile") : "", "email", visible ? u.get("email") : "",
                "seeking", !Boolean.FALSE.equals(u.get("seeking"))));
        if (r == null) return p;
        if ("".equals(p.get("last_title")) || p.get("last_title") == null) {
            List<Map<String, Object>> w = b.store.find("walWorks", "uid", u.get("id"));
            if (!w.isEmpty()) p.putAll(Backend.map("last_title", w.get(w.size() - 1).get("position"), "last_company_name", w.get(w.size() - 1).get("company_name")));
        }
        @SuppressWarnings("unchecked") Map<String, Object> i = r.get("intention") instanceof Map ? (Map<String, Object>) r.get("intention") : Map.of();
        List<Object> works = new ArrayList<>(), educations = new ArrayList<>();
        String degree = "", school = "";
        for (Map<String, Object> w : b.store.find("walWorks", "uid", u.get("id"))) {
            works.add(Backend.map("start_date", w.get("start_date"), "end_date", w.get("end_date"), "name", w.get("company_name"),
                    "title", w.get("position"), "description", w.get("description")));
        }
        for (Map<String, Object> e : b.store.find("walEducations", "uid", u.get("id"))) {
            educations.add(Backend.map("start_date", e.get("start_date"), "end_date", e.get("end_date"), "name", e.get("school_name"),
                    "title", e.get("major_name") + " " + e.get("degree_name")));
            degree = Store.text(e.get("degree_name"));
            school = Store.text(e.get("school_name"));
        }
        String year = Store.text(r.get("birth_year"));
        p.putAll(Backend.map("gender", r.get("sex_name"), "height", "", "age", year.isEmpty() ? "" : String.valueOf(LocalDate.now().getYear() - Integer.parseInt(year)),
                "birthday", year + "-" + r.get("birth_mon") + "-" + r.get("birth_date"), "marital", r.get("marriage_name"),
                "household", r.get("household_name"), "live_now", r.get("region_name"), "degree", degree, "school", school,
                "experience", r.get("work_years_name"), "self_assessment", r.get("self_comment"), "job_status", i.get("intention_text"),
                "job_industry", i.get("industry_name"), "job_position", i.get("category_name"), "job_location", i.get("location_name"),
                "job_salary", i.get("salary_tip"), "job_time", i.get("readytime_name"), "works", works, "educations", educations));
        return p;
    }
}

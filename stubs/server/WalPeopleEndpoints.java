// Stand-in for the app's own server (which can't be had here): a person's homepage in the older program
// (/wal/PeopleApi/<method>, form field uid, answers in the envelope {"result", "error"}).
// Tables: follows {uid, targetUid} and exchanges (contact details asked for, WalSocialEndpoints), entrusts {uid, boleUid}
// (WalPositionEndpoints), supports {uid, targetUid, time}, tags {uid, name, num}.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WalPeopleEndpoints {
    static void register(Backend b) {
        // homepage, tabData: uid -> the person's PeopleInfoBean as I see it; 201, 404 no such user
        b.wal("PeopleApi", "homepage", q -> WalCoreEndpoints.answer(() -> info(q)));
        b.wal("PeopleApi", "tabData", q -> WalCoreEndpoints.answer(() -> info(q)));
        // attention, support: uid -> 1 (I follow / support the person now) or 0 (no longer); 201, 404, 1104 myself
        b.wal("PeopleApi", "attention", q -> WalCoreEndpoints.answer(() -> toggle(q, "follows")));
        b.wal("PeopleApi", "support", q -> WalCoreEndpoints.answer(() -> toggle(q, "supports")));
        // entrust: uid (a recruiter) -> "ok": my resume is entrusted to them; 201, 1102 not a recruiter, 205 my resume
        // is incomplete, 1103 entrusted before
        b.wal("PeopleApi", "entrust", q -> WalCoreEndpoints.answer(() -> WalPositionEndpoints.toBole(q, "entrusts", "您已委托过TA")));
    }

    static int toggle(Backend.Req q, String table) {
        Object me = q.user().get("id"), target = WalSocialEndpoints.person(q, q.need("uid")).get("id");
        if (Store.same(me, target)) throw Backend.fail(1104, "不能对自己操作");
        return WalPositionEndpoints.toggle(q.b, table, Backend.map("uid", me, "targetUid", target));
    }

    static boolean has(Backend b, String table, String key, Object me, String otherKey, Object uid) {
        return !b.store.find(table, r -> Store.same(r.get(key), me) && Store.same(r.get(otherKey), uid)).isEmpty();
    }

    /**
     * PeopleInfoBean: who the person is (userIdentity 0 job seeker, else the bole type 1 headhunter, 2 HR, 3 manager),
     * the last position, company, major and school, contact details once asked for (isShowContact), my follow, entrust
     * and support state, the five radar scores (0-120) with their pages' lines, labels and a recruiter's positions.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> info(Backend.Req q) {
        Backend b = q.b;
        Object me = q.user().get("id"), uid = WalSocialEndpoints.person(q, q.need("uid")).get("id");
        Map<String, Object> row = WalSocialEndpoints.row(q, uid), bole = b.store.first("boles", "uid", uid);
        Map<String, Object> resume = b.store.first("walResumes", "uid", uid);
        List<String> works = new ArrayList<>(), edus = new ArrayList<>(), people = new ArrayList<>(), info = new ArrayList<>();
        String major = "", school = "";
        for (Object w : (List<Object>) row.getOrDefault("works", bole == null ? List.of() : bole.get("experiences"))) {
            Map<String, Object> m = (Map<String, Object>) w;
            works.add(m.getOrDefault("start_date", m.get("from")) + " " + m.getOrDefault("name", m.get("company")) + " " + m.getOrDefault("title", m.get("position")));
        }
        for (Map<String, Object> e : b.store.find("walEducations", "uid", uid)) {
            major = Store.text(e.get("major_name"));
            school = Store.text(e.get("school_name"));
            edus.add(e.get("start_date") + " " + school + " " + major);
        }
        if (edus.isEmpty() && bole != null) {
            for (Object e : (List<Object>) bole.get("educations")) {
                Map<String, Object> m = (Map<String, Object>) e;
                major = Store.text(m.get("major"));
                school = Store.text(m.get("school"));
                edus.add(m.get("from") + " " + school + " " + major);
            }
        }
        for (Object f : WalSocialEndpoints.uids(q, "follows", "uid", "targetUid", uid)) people.add("关注 " + WalPositionEndpoints.name(b, f));
        for (Object f : WalSocialEndpoints.uids(q, "follows", "targetUid", "uid", uid)) people.add("粉丝 " + WalPositionEndpoints.name(b, f));
        Object about = bole != null ? bole.get("introduce") : row.get("self_assessment");
        if (about != null && !"".equals(about)) info.add(Store.text(about));
        int supports = b.store.find("supports", "targetUid", uid).size();
        int topics = b.store.find("circleTopics", "uid", uid).size(), replies = b.store.find("circleReplies", "uid", uid).size();
        int connections = Math.min(120, 10 * people.size()), prestige = Math.min(120, 20 * supports);
        int education = Math.min(120, 40 * edus.size()), work = Math.min(120, 30 * works.size());
        int activity = Math.min(120, 10 * (topics + replies));
        List<Object> positions = new ArrayList<>(), tags = new ArrayList<>();
        List<Map<String, Object>> own = b.store.find("positions", "hrUid", uid);
        for (Map<String, Object> p : own.subList(0, Math.min(2, own.size()))) {
            positions.add(Backend.map("pid", Store.text(p.get("id")), "title", p.get("position"), "salaryName", p.get("salary"),
                    "locationName", WalPositionEndpoints.city(b, p.get("city"))));
        }
        for (Map<String, Object> t : b.store.find("tags", "uid", uid)) tags.add(Backend.map("name", t.get("name"), "num", t.get("num")));
        String sex = resume == null ? "" : "男".equals(resume.get("sex_name")) ? "M" : "女".equals(resume.get("sex_name")) ? "F" : "";
        Map<String, Object> m = Backend.map("userId", Store.text(uid), "userName", row.get("name"), "userIcon", row.get("head"), "background", "",
                "userIdentity", bole == null ? 0 : Store.num(bole.get("type")), "sex", sex,
                "lastPosition", row.get("last_title"), "lastCompany", row.get("last_company_name"), "lastMajor", major, "lastSchool", school,
                "industry", bole != null ? CoreEndpoints.configName(b, 4, bole.get("industry")) : row.getOrDefault("job_industry", ""),
                "regionName", row.get("location_name"), "isShowContact", Boolean.TRUE.equals(row.get("contact_visible")) ? 1 : 0,
                "mobile", row.get("mobile"), "email", row.get("email"),
                "isConcert", has(b, "follows", "uid", me, "targetUid", uid) ? 1 : 0,
                "isEntrust", has(b, "entrusts", "uid", me, "boleUid", uid) ? 1 : 0,
                "isSupport", has(b, "supports", "uid", me, "targetUid", uid) ? 1 : 0, "isTakeAway", 0,
                "recruitIntention", bole == null ? "" : bole.get("status"), "positionList", positions, "positionAllCount", String.valueOf(own.size()),
                "tagsList", tags, "connections", connections, "prestige", prestige, "education", education, "work", work, "activity", activity,
                "total", (connections + prestige + education + work + activity) / 5, "activityList", List.of(topics, replies,
                        b.store.find("follows", "uid", uid).size()), "workList", works, "eduList", edus, "connectionList", people, "infoList", info);
        return m;
    }
}

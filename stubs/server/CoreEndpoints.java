// Stand-in for the app's own server (which can't be had here): positions, companies, topics, the filter
// dictionaries and the "Me" dashboard of the newer app (/api/...). Positions are seeded (no call creates one).
// Tables used: positions {id, companyId, hrUid, position, duty, city, salaryId, yearId, eduId, date, status
// 1 online / 2 offline / 3 failed review, reason, recommend, urgent ...}, companies, topics, config {type, id,
// name, parentId}, switches {hunter, resume}, and those other areas fill: applies {positionId, uid, hrUid, status 1 pending /
// 2 communicating / 3 interview / 4 not fit / 6 downloaded / 7 talent pool, time}, collects {uid, positionId},
// interviews {applyId, uid, isRead}.
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CoreEndpoints {
    /** Config types: 0 salary, 1 experience, 2 education, 3 company property, 4 industry, 5 function, 6 publish time, 7 city. */
    static final int WAITING_MAX = 50;

    static void register(Backend b) {
        for (Map<String, Object> p : b.store.all("positions")) {
            Object age = p.remove("ageDays");
            if (p.get("date") == null) p.put("date", LocalDate.now().minusDays(Store.num(age)).toString());
        }
        // getPositionResults: p, kw, city, salary, year_limit, edu_limit, property, industry, job_duty, pub_time
        // (comma-separated config ids; "0" or empty = any) -> ResultBean<PositionBean> of online positions, newest first
        b.api("getPositionResults", q -> Backend.page(beans(q, search(q)), q));
        // getPositionList: the same parameters and answer (the home list asks with only p)
        b.api("getPositionList", q -> Backend.page(beans(q, search(q)), q));
        // searchPositions: keyword -> ResultBean<String>: up to 10 position titles or company names holding it
        b.api("searchPositions", q -> {
            String kw = q.s("keyword", "").toLowerCase();
            Set<String> out = new LinkedHashSet<>();
            for (Map<String, Object> p : online(q.b)) {
                Map<String, Object> c = company(q.b, p);
                for (Object t : new Object[] {p.get("position"), c.get("company")}) {
                    if (!kw.isEmpty() && out.size() < 10 && String.valueOf(t).toLowerCase().contains(kw)) out.add(String.valueOf(t));
                }
            }
            return Backend.map("data", new ArrayList<>(out), "total", out.size());
        });
        // getPositionInfo: positionId [, sessid] -> PositionDetailBean (isApply/isCollect for the session's user); 210 when gone
        b.api("getPositionInfo", q -> detail(q, position(q.b, q.need("positionId"))));
        // getCompanyResults: p, companyId -> ResultBean<PositionBean> of the company's online positions
        b.api("getCompanyResults", q -> {
            String cid = q.need("companyId");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : online(q.b)) if (Store.same(p.get("companyId"), cid)) l.add(p);
            return Backend.page(beans(q, l), q);
        });
        // getTopics: p -> ResultBean<UrlBean {id, title, url, image}> (url and image absolute)
        b.api("getTopics", q -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> t : q.b.store.all("topics")) {
                l.add(Backend.map("id", t.get("id"), "title", t.get("title"),
                        "url", q.base() + t.get("url"), "image", q.base() + t.get("image")));
            }
            return Backend.page(l, q);
        });
        // getConfig: type (0-7) -> List<ConfigBean {id, name, parentId, child}>; without type -> every row
        // {type, id, name, parentId[, municipality]} flat
        b.api("getConfig", q -> q.s("type", "").isEmpty() ? q.b.store.all("config") : config(q.b, q.i("type", 0)));
        // getSwitch -> SwitchBean {hunter, resume} (1 on, 0 off), the row of "switches"
        b.api("getSwitch", q -> q.b.store.all("switches").get(0));
        // getMyInfo: sessid -> MyBean {integrity, view, apply, auth (1 unverified, 2 under review, 3 rejected, 4/5 verified)}; 201
        b.api("getMyInfo", q -> {
            Map<String, Object> u = q.user();
            return Backend.map("integrity", Store.num(u.get("integrity")), "view", Store.num(u.get("views")),
                    "apply", q.b.store.find("applies", "uid", u.get("id")).size(), "auth", Store.num(u.get("auth")));
        });
        // getMyNum: sessid -> NumBean {pending, waiting, filter: {num, max}, hasNewInterView} plus the recruiter's
        // position counts online/offline/unchecked; 201
        b.api("getMyNum", q -> {
            Map<String, Object> u = q.user();
            Object id = u.get("id");
            int newInterviews = q.b.store.find("interviews", r -> Store.same(r.get("uid"), id) && Store.num(r.get("isRead")) == 0).size();
            return Backend.map("pending", count(q.b, id, 1, 0), "waiting", count(q.b, id, 2, WAITING_MAX),
                    "filter", count(q.b, id, 7, 0), "hasNewInterView", newInterviews,
                    "online", mine(q.b, id, 1), "offline", mine(q.b, id, 2), "unchecked", mine(q.b, id, 3));
        });
        // getOnlineResults / getOfflineResults / getUncheckedResults: p, sessid -> ResultBean<PositionBean> of the
        // recruiter's positions online / offline / failed review (with reason); 201
        b.api("getOnlineResults", q -> mineList(q, 1));
        b.api("getOfflineResults", q -> mineList(q, 2));
        b.api("getUncheckedResults", q -> mineList(q, 3));
        // getHrListByStatus: p, status (1 pending, 2 communicating, 3 interview, 4 not fit, 6 downloaded, 7 talent pool),
        // sessid -> ResultBean<ResumeBean> of the applications to the recruiter's positions, newest first; 201
        b.api("getHrListByStatus", q -> {
            Object id = q.user().get("id");
            int status = q.i("status", 1);
            List<Map<String, Object>> l = q.b.store.find("applies", r -> Store.same(r.get("hrUid"), id) && Store.num(r.get("status")) == status);
            l.sort(Comparator.comparing((Map<String, Object> a) -> String.valueOf(a.get("time"))).reversed());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : l) out.add(resumeBean(q, a));
            return Backend.page(out, q);
        });
    }

    /** The session user's positions in one state, newest first, as PositionBeans. */
    private static Map<String, Object> mineList(Backend.Req q, int status) {
        Object id = q.user().get("id");
        List<Map<String, Object>> l = q.b.store.find("positions", r -> Store.same(r.get("hrUid"), id) && Store.num(r.get("status")) == status);
        l.sort(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("date"))).reversed());
        return Backend.page(beans(q, l), q);
    }

    /** A ResumeBean for one application: applyId, id (the seeker's uid), name, applyPosition, cur*, date, icon ... */
    static Map<String, Object> resumeBean(Backend.Req q, Map<String, Object> a) {
        Map<String, Object> u = q.b.store.get("users", a.get("uid"));
        Map<String, Object> r = q.b.store.first("resumes", "uid", a.get("uid"));
        Map<String, Object> p = q.b.store.get("positions", a.get("positionId"));
        if (r == null) r = Backend.map();
        return Backend.map("applyId", Store.text(a.get("id")), "id", Store.text(a.get("uid")),
                "name", r.get("name") != null ? r.get("name") : u == null ? "" : u.get("user"),
                "applyPosition", p == null ? "" : p.get("position"), "curCompany", r.get("curCompany"),
                "curPosition", r.get("curPosition"), "date", a.get("time"), "time", a.get("time"),
                "icon", q.base() + "/img/avatar-" + a.get("uid") + ".png", "sourceType", Store.num(a.get("status")) > 5 ? 1 : 3,
                "status", a.get("state") != null ? a.get("state") : Store.text(a.get("status")));
    }

    static List<Map<String, Object>> online(Backend b) { return b.store.find("positions", "status", 1); }

    static Map<String, Object> company(Backend b, Map<String, Object> p) {
        Map<String, Object> c = b.store.get("companies", p.get("companyId"));
        return c == null ? Backend.map() : c;
    }

    /** The position, online or not; error 210 when there is none. */
    static Map<String, Object> position(Backend b, String id) {
        Map<String, Object> p = b.store.get("positions", id);
        if (p == null) throw Backend.fail(210, "该职位已被删除");
        return p;
    }

    private static Map<String, Object> count(Backend b, Object hrUid, int status, int max) {
        int n = b.store.find("applies", r -> Store.same(r.get("hrUid"), hrUid) && Store.num(r.get("status")) == status).size();
        return Backend.map("num", String.valueOf(n), "max", String.valueOf(max));
    }

    private static int mine(Backend b, Object hrUid, int status) {
        return b.store.find("positions", r -> Store.same(r.get("hrUid"), hrUid) && Store.num(r.get("status")) == status).size();
    }

    /** Online positions passing every filter of the request, newest first. */
    static List<Map<String, Object>> search(Backend.Req q) {
        Backend b = q.b;
        String kw = q.s("kw", "").toLowerCase();
        Set<String> city = ids(q, "city"), salary = ids(q, "salary"), year = ids(q, "year_limit"), edu = ids(q, "edu_limit"),
                property = ids(q, "property"), industry = ids(q, "industry"), duty = ids(q, "job_duty"), days = ids(q, "pub_time");
        long maxDays = 0;
        for (String d : days) maxDays = Math.max(maxDays, Store.num(d));
        String since = LocalDate.now().minusDays(maxDays).toString();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : online(b)) {
            Map<String, Object> c = company(b, p);
            String text = (p.get("position") + " " + c.get("company") + " " + c.get("companyShort")).toLowerCase();
            if (!kw.isEmpty() && !text.contains(kw)) continue;
            if (!in(b, 7, city, p.get("city")) || !in(b, 0, salary, p.get("salaryId")) || !in(b, 1, year, p.get("yearId"))
                    || !in(b, 2, edu, p.get("eduId")) || !in(b, 3, property, c.get("property"))
                    || !in(b, 4, industry, c.get("industry")) || !in(b, 5, duty, p.get("duty"))) continue;
            if (!days.isEmpty() && String.valueOf(p.get("date")).compareTo(since) < 0) continue;
            out.add(p);
        }
        out.sort(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("date"))).reversed()
                .thenComparing(p -> -Store.num(p.get("id"))));
        return out;
    }

    /** The ids of a comma-separated filter, without the "any" id 0; empty = no filter. */
    private static Set<String> ids(Backend.Req q, String key) {
        Set<String> s = new HashSet<>(Arrays.asList(q.s(key, "").split(",")));
        s.remove("");
        s.remove("0");
        return s;
    }

    /** True when there's no filter, or the value or its parent group (industry, function, city) is chosen. */
    private static boolean in(Backend b, int type, Set<String> chosen, Object value) {
        if (chosen.isEmpty()) return true;
        String v = Store.text(value);
        if (v == null) return false;
        if (chosen.contains(v)) return true;
        for (Map<String, Object> r : b.store.find("config", "id", v)) {
            if (Store.num(r.get("type")) == type && chosen.contains(Store.text(r.get("parentId")))) return true;
        }
        return false;
    }

    /** The config groups of a type, each with its children (the first child stands for the whole group). */
    static List<Map<String, Object>> config(Backend b, int type) {
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Map<String, Object>> rows = b.store.find("config", "type", type);
        for (Map<String, Object> g : rows) {
            if (!"0".equals(Store.text(g.get("parentId")))) continue;
            List<Object> child = new ArrayList<>();
            for (Map<String, Object> r : rows) {
                if (Store.same(r.get("parentId"), g.get("id"))) child.add(Backend.map("id", r.get("id"), "name", r.get("name"), "parentId", r.get("parentId")));
            }
            groups.add(Backend.map("id", g.get("id"), "name", g.get("name"), "parentId", "0", "child", child.isEmpty() ? null : child));
        }
        return groups;
    }

    static String configName(Backend b, int type, Object id) {
        for (Map<String, Object> r : b.store.find("config", "id", id)) if (Store.num(r.get("type")) == type) return String.valueOf(r.get("name"));
        return "";
    }

    /** Position rows as PositionBeans for the session's user (isApply, isCollect). */
    static List<Object> beans(Backend.Req q, List<Map<String, Object>> rows) {
        Map<String, Object> u = q.userOrNull();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : rows) out.add(bean(q.b, p, u));
        return out;
    }

    /** One PositionBean: positionId, position, company, companyId, date, time, salary, location, ... */
    static Map<String, Object> bean(Backend b, Map<String, Object> p, Map<String, Object> user) {
        Map<String, Object> c = company(b, p);
        Object uid = user == null ? null : user.get("id");
        Map<String, Object> m = Backend.map("positionId", Store.text(p.get("id")), "position", p.get("position"),
                "company", c.get("company"), "companyId", p.get("companyId"), "date", p.get("date"), "time", p.get("date"),
                "salary", p.get("salary"), "location", configName(b, 7, p.get("city")), "degree", p.get("degree"),
                "experience", p.get("experience"), "recommend", p.get("recommend"), "urgent", p.get("urgent"),
                "status", p.get("status"), "reason", p.get("reason"));
        m.put("isApply", uid != null && !b.store.find("applies", r -> Store.same(r.get("uid"), uid) && Store.same(r.get("positionId"), p.get("id"))).isEmpty() ? 1 : 0);
        m.put("isCollect", uid != null && !b.store.find("collects", r -> Store.same(r.get("uid"), uid) && Store.same(r.get("positionId"), p.get("id"))).isEmpty() ? 1 : 0);
        return m;
    }

    /** The PositionDetailBean: the PositionBean plus the job text, the company and the publisher. */
    static Map<String, Object> detail(Backend.Req q, Map<String, Object> p) {
        Backend b = q.b;
        Map<String, Object> m = bean(b, p, q.userOrNull());
        Map<String, Object> c = company(b, p);
        Map<String, Object> hr = p.get("hrUid") == null ? null : b.store.get("users", p.get("hrUid"));
        m.put("isApply", 1 - Store.num(m.get("isApply"))); // the detail screen reads 1 as "may apply", 0 as applied
        m.put("type", p.get("type"));
        m.put("description", p.get("description"));
        m.put("competency", p.get("competency"));
        m.put("attract", p.get("attract"));
        m.put("address", c.get("address"));
        m.put("companyShort", c.get("companyShort"));
        m.put("introduction", c.get("introduction"));
        m.put("property", configName(b, 3, c.get("property")));
        m.put("industry", configName(b, 4, c.get("industry")));
        m.put("hrIndustry", configName(b, 4, c.get("industry")));
        m.put("scale", c.get("scale"));
        m.put("website", c.get("website"));
        m.put("location", c.get("location"));
        m.put("publisherCompany", c.get("company"));
        m.put("sourceType", 1);
        m.put("isReplace", 0);
        m.put("username", hr == null ? c.get("companyShort") + "招聘" : hr.get("user"));
        m.put("userPosition", "HR");
        m.put("avatar", q.base() + "/img/avatar-" + (hr == null ? "company" : hr.get("id")) + ".png");
        int applies = b.store.find("applies", "positionId", p.get("id")).size();
        int dealt = b.store.find("applies", r -> Store.same(r.get("positionId"), p.get("id")) && Store.num(r.get("status")) != 1).size();
        m.put("dealPositionRate", applies == 0 ? "100%" : dealt * 100 / applies + "%");
        m.put("dealResumeDay", "1");
        return m;
    }
}

// Stand-in for the app's own server (which can't be had here): the lists under "Me" of the newer app (/api/...).
// Job seeker: saved positions, applications and their progress page, notices. Recruiter: the own positions
// (recommend, urgent, refresh, offline, republish, delete; paid from recommendQuota, urgentQuota, publishQuota on the
// user row) and the candidates (resume page, contact, download paid from downloadQuota, not fit, remove, interviews).
// Tables: applies {id, positionId, uid, hrUid, status 1 pending / 2 communicating / 3 interview / 4 not fit /
// 5 removed by the recruiter / 6 downloaded / 7 talent pool, time, isRead, reason, state (label of a downloaded
// resume)}, collects {uid, positionId}, interviews {applyId, uid, hrUid, time, contacts, telephone, subject,
// location, add_msg, recorded, sent, isRead}. Resumes of types 6 and 7 are asked for by the seeker's uid.
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MyEndpoints {
    static final String[] INTERVIEW = {"time", "contacts", "telephone"};
    static final String[] INVITATION = {"time", "contacts", "telephone", "subject", "location", "add_msg"};

    static void register(Backend b) {
        // getCollectResults: p, sessid -> ResultBean<PositionBean> of the saved positions, last saved first; 201
        b.api("getCollectResults", q -> {
            List<Map<String, Object>> c = q.b.store.find("collects", "uid", q.user().get("id"));
            Collections.reverse(c);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : c) {
                Map<String, Object> p = q.b.store.get("positions", r.get("positionId"));
                if (p != null) rows.add(p);
            }
            return Backend.page(CoreEndpoints.beans(q, rows), q);
        });
        // getResumeStatus: p, sessid -> ResultBean<PositionBean> of the applications, newest first, with applyId,
        // isRead and processStatus (1 sent, 5 contact viewed, 2 interview, 4 not fit); 201
        b.api("getResumeStatus", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : applications(q)) {
                Map<String, Object> m = applied(q, a);
                int s = (int) Store.num(a.get("status"));
                m.put("isRead", read(a) ? 1 : 0);
                m.put("processStatus", s == 1 ? 1 : s == 2 ? 5 : s == 3 ? 2 : 4);
                out.add(m);
            }
            return Backend.page(out, q);
        });
        // getNotifyList: p, sessid -> ResultBean<PositionBean>: per application its interview invitation
        // (sourceType 3), else a notice that the resume was viewed (sourceType 1); 201
        b.api("getNotifyList", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : applications(q)) {
                Map<String, Object> iv = q.b.store.first("interviews", "applyId", a.get("id"));
                if (iv == null && !read(a)) continue;
                Map<String, Object> m = applied(q, a);
                String when = iv == null ? text(a, "readTime", "time") : text(iv, "sent", "time");
                m.put("sourceType", iv == null ? 1 : 3);
                m.put("date", when);
                m.put("time", when);
                out.add(m);
            }
            out.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("time"))).reversed());
            return Backend.page(out, q);
        });
        // getApplyProcess: applyId, sessid -> UrlBean of the progress page; the application's invitation is read; 201, 404
        b.api("getApplyProcess", q -> {
            Map<String, Object> a = q.b.store.get("applies", q.need("applyId"));
            if (a == null || !Store.same(a.get("uid"), q.user().get("id"))) throw Backend.fail(404, "没有这条申请");
            for (Map<String, Object> iv : q.b.store.find("interviews", "applyId", a.get("id"))) iv.put("isRead", 1);
            return Backend.map("url", q.base() + "/api/applyProcessPage?applyId=" + a.get("id") + "&sessid=" + q.s("sessid"));
        });
        b.api("applyProcessPage", q -> {
            Map<String, Object> a = q.b.store.get("applies", q.need("applyId"));
            if (a == null || !Store.same(a.get("uid"), q.user().get("id"))) throw Backend.fail(404, "没有这条申请");
            Map<String, Object> m = applied(q, a);
            Map<String, Object> iv = q.b.store.first("interviews", "applyId", a.get("id"));
            int s = (int) Store.num(a.get("status"));
            StringBuilder h = new StringBuilder("<h3>" + m.get("position") + "</h3><p>" + m.get("company") + "</p><ol>");
            h.append("<li>投递成功 ").append(a.get("time")).append("</li>");
            if (read(a)) h.append("<li>简历已被查看</li>");
            if (s == 2) h.append("<li>企业已查看联系方式，等待沟通</li>");
            if (iv != null) {
                h.append("<li>邀请面试：").append(iv.get("time")).append(" ").append(text(iv, "location", "subject"))
                        .append("，联系人 ").append(iv.get("contacts")).append(" ").append(iv.get("telephone")).append("</li>");
            }
            if (s == 4 || s == 5) h.append("<li>不合适 ").append(a.get("reason") == null ? "" : a.get("reason")).append("</li>");
            return Backend.html(page("投递进度", h + "</ol>"));
        });

        // Recruiter's positions: positionId [, companyId], sessid -> "1"; 201, 210 not the recruiter's position
        b.api("deletePosition", q -> {
            Map<String, Object> p = mine(q);
            q.b.store.delete("positions", r -> r == p);
            q.b.store.delete("collects", r -> Store.same(r.get("positionId"), p.get("id")));
            return "1";
        });
        b.api("offlinePosition", q -> {
            mine(q).put("status", 2);
            return "1";
        });
        // refreshPosition: the publish date becomes today; 209 when already refreshed today
        b.api("refreshPosition", q -> {
            Map<String, Object> p = mine(q);
            String today = LocalDate.now().toString();
            if (today.equals(p.get("refreshed"))) throw Backend.fail(209, "该职位今天已经刷新过了");
            p.put("refreshed", today);
            p.put("date", today);
            return "1";
        });
        // urgentPosition: one more urgent day; 11011 when urgentQuota is used up
        b.api("urgentPosition", q -> {
            Map<String, Object> p = mine(q);
            pay(q, "urgentQuota", 11011, "您的加急数已用完，增加加急数请咨询400-000-0000");
            p.put("urgent", Store.num(p.get("urgent")) + 1);
            return "1";
        });
        // recommendPosition: seven more recommend days; 11010 when recommendQuota is used up
        b.api("recommendPosition", q -> {
            Map<String, Object> p = mine(q);
            pay(q, "recommendQuota", 11010, "您的推荐数已用完，增加推荐数请咨询400-000-0000");
            p.put("recommend", Store.num(p.get("recommend")) + 7);
            return "1";
        });
        // republishPosition: an offline position goes online again, dated today; 11004 when publishQuota is used up
        b.api("republishPosition", q -> {
            Map<String, Object> p = mine(q);
            if (Store.num(p.get("status")) != 2) throw Backend.fail(210, "该职位不在已下线的职位中");
            pay(q, "publishQuota", 11004, "您当前剩余的发布数不足");
            p.put("status", 1);
            p.put("date", LocalDate.now().toString());
            return "1";
        });

        // getPreviewUrl: applyId (uid for types 6, 7, 9, 10), type, sessid -> UrlBean of the resume page; a pending
        // resume becomes read; 201, 404
        b.api("getPreviewUrl", q -> {
            Map<String, Object> a = candidate(q, q.need("applyId"), q.i("type", 1));
            if (Store.num(a.get("status")) == 1 && !read(a)) {
                a.put("isRead", 1);
                a.put("readTime", now());
            }
            return Backend.map("url", q.base() + "/api/resumePreviewPage?id=" + a.get("id") + "&sessid=" + q.s("sessid"));
        });
        b.api("resumePreviewPage", q -> {
            Map<String, Object> a = q.b.store.get("applies", q.need("id"));
            if (a == null || !Store.same(a.get("hrUid"), q.user().get("id"))) throw Backend.fail(404, "该简历已不存在");
            Map<String, Object> r = CoreEndpoints.resumeBean(q, a);
            Map<String, Object> u = q.b.store.get("users", a.get("uid"));
            long s = Store.num(a.get("status"));
            StringBuilder h = new StringBuilder("<h3>" + r.get("name") + "</h3><p>" + text(r, "curPosition", "applyPosition")
                    + " " + (r.get("curCompany") == null ? "" : r.get("curCompany")) + "</p>");
            if (u != null && (s == 2 || s == 3 || s == 6)) {
                h.append("<p>手机：").append(text(u, "mobile", "user")).append("</p><p>邮箱：").append(text(u, "email", "user")).append("</p>");
            } else {
                h.append("<p>联系方式：查看后可见</p>");
            }
            for (Map<String, Object> w : q.b.store.find("resume_items", x -> Store.same(x.get("uid"), a.get("uid")))) {
                h.append("<p>").append(text(w, "company", "name")).append(" ").append(text(w, "position", "school")).append("</p>");
            }
            return Backend.html(page(r.get("name") + "的简历", h.toString()));
        });
        // viewContact: applyId -> "1", a pending resume moves to communicating; 7000 when that pool is full
        b.api("viewContact", q -> {
            Map<String, Object> a = candidate(q, q.need("applyId"), 1);
            Object hr = a.get("hrUid");
            if (q.b.store.find("applies", r -> Store.same(r.get("hrUid"), hr) && Store.num(r.get("status")) == 2).size() >= CoreEndpoints.WAITING_MAX) {
                throw Backend.fail(7000, "待沟通的简历已满");
            }
            a.put("status", 2);
            a.put("isRead", 1);
            return "1";
        });
        // downloadContact: id (uid) -> "1", a talent-pool resume becomes downloaded; 11002 when downloadQuota is used up
        b.api("downloadContact", q -> {
            Map<String, Object> a = candidate(q, q.need("id"), 7);
            pay(q, "downloadQuota", 11002, "您剩余的简历下载数不足");
            a.put("status", 6);
            a.put("state", "已下载");
            a.put("time", now());
            return "1";
        });
        // markNotFit / setNotFit: applyId [, reason] -> "1", the resume moves to the not-fit pool
        b.api("markNotFit", q -> notFit(q, null));
        b.api("setNotFit", q -> notFit(q, q.need("reason")));
        // setNotFitDownload: id (uid) -> "1", the downloaded resume is labelled 不合适
        b.api("setNotFitDownload", q -> {
            candidate(q, q.need("id"), 6).put("state", "不合适");
            return "1";
        });
        // deleteInterview: applyId -> "1", the resume leaves the recruiter's pools (status 5)
        b.api("deleteInterview", q -> {
            candidate(q, q.need("applyId"), 4).put("status", 5);
            return "1";
        });
        // deleteWant: id (uid) -> "1", the resume leaves the talent pool
        b.api("deleteWant", q -> {
            Map<String, Object> a = candidate(q, q.need("id"), 7);
            q.b.store.delete("applies", r -> r == a);
            return "1";
        });
        // addInterview / recordInterview: apply_id (or id = uid of a downloaded resume), type, time, contacts,
        // telephone [, subject, location, add_msg] -> "1"; the invitation replaces an earlier one, an application
        // moves to the interview pool and a downloaded resume is labelled 已安排面试
        b.api("addInterview", q -> interview(q, INVITATION, 0));
        b.api("recordInterview", q -> interview(q, INTERVIEW, 1));
        // getInterviewDetail: applyId -> InterviewBean of the arranged interview; 404 when there is none
        b.api("getInterviewDetail", q -> {
            Map<String, Object> a = candidate(q, q.need("applyId"), 3);
            Map<String, Object> iv = q.b.store.first("interviews", "applyId", a.get("id"));
            if (iv == null) throw Backend.fail(404, "没有面试信息");
            return interviewBean(q, a, iv);
        });
        // fillInterview: id, type -> InterviewBean: the arranged interview, else the candidate and the recruiter's
        // contact, the company's address and the position as subject
        b.api("fillInterview", q -> {
            Map<String, Object> a = candidate(q, q.need("id"), q.i("type", 2));
            Map<String, Object> iv = q.b.store.first("interviews", "applyId", a.get("id"));
            if (iv == null) {
                Map<String, Object> hr = q.user();
                Map<String, Object> c = q.b.store.get("companies", hr.get("companyId"));
                Map<String, Object> p = q.b.store.get("positions", a.get("positionId"));
                iv = Backend.map("contacts", hr.get("user"), "telephone", hr.get("mobile"),
                        "location", c == null ? "" : c.get("address"), "subject", p == null ? "" : p.get("position") + "面试");
            }
            return interviewBean(q, a, iv);
        });
    }

    /** The session user's applications (statuses 1 to 5), newest first. */
    static List<Map<String, Object>> applications(Backend.Req q) {
        Object uid = q.user().get("id");
        List<Map<String, Object>> l = q.b.store.find("applies", r -> Store.same(r.get("uid"), uid) && Store.num(r.get("status")) <= 5);
        l.sort(Comparator.comparing((Map<String, Object> a) -> String.valueOf(a.get("time"))).reversed());
        return l;
    }

    /** The PositionBean of an application's position, with the applyId and the application's time. */
    static Map<String, Object> applied(Backend.Req q, Map<String, Object> a) {
        Map<String, Object> p = q.b.store.get("positions", a.get("positionId"));
        Map<String, Object> m = p == null ? Backend.map("position", "该职位已被删除", "company", "") : CoreEndpoints.bean(q.b, p, null);
        m.put("applyId", Store.text(a.get("id")));
        m.put("date", a.get("time"));
        m.put("time", a.get("time"));
        return m;
    }

    static boolean read(Map<String, Object> a) {
        return Store.num(a.get("isRead")) == 1 || Store.num(a.get("status")) >= 2;
    }

    /** The session recruiter's position named by positionId; 210 otherwise. */
    static Map<String, Object> mine(Backend.Req q) {
        Map<String, Object> p = CoreEndpoints.position(q.b, q.need("positionId"));
        if (!Store.same(p.get("hrUid"), q.user().get("id"))) throw Backend.fail(210, "该职位已被删除");
        return p;
    }

    /** Takes one from the session user's quota; the error when none is left. */
    static void pay(Backend.Req q, String quota, int code, String message) {
        Map<String, Object> u = q.user();
        if (Store.num(u.get(quota)) <= 0) throw Backend.fail(code, message);
        u.put(quota, Store.num(u.get(quota)) - 1);
    }

    /**
     * The session recruiter's resume: for types 6, 7, 9 and 10 the downloaded (6) or talent-pool (7) one of the
     * seeker whose uid is id, else the application whose id is id; 404 when there is none.
     */
    static Map<String, Object> candidate(Backend.Req q, String id, int type) {
        Object hr = q.user().get("id");
        int pool = type == 7 ? 7 : type == 6 || type == 9 || type == 10 ? 6 : 0;
        Map<String, Object> a = null;
        for (Map<String, Object> r : q.b.store.find("applies", r -> Store.same(r.get("hrUid"), hr))) {
            long s = Store.num(r.get("status"));
            if (pool == 0 ? Store.same(r.get("id"), id) && s <= 4 : Store.same(r.get("uid"), id) && s == pool) a = r;
        }
        if (a == null) throw Backend.fail(404, "该简历已不存在");
        return a;
    }

    static Object notFit(Backend.Req q, String reason) {
        Map<String, Object> a = candidate(q, q.need("applyId"), 1);
        a.put("status", 4);
        a.put("reason", reason);
        return "1";
    }

    static Object interview(Backend.Req q, String[] fields, int recorded) {
        String applyId = q.s("apply_id");
        Map<String, Object> a = applyId == null ? candidate(q, q.need("id"), 6) : candidate(q, applyId, 2);
        Map<String, Object> iv = Backend.map("applyId", a.get("id"), "uid", a.get("uid"), "hrUid", a.get("hrUid"),
                "recorded", recorded, "sent", now(), "isRead", 0);
        for (String f : fields) iv.put(f, q.need(f));
        q.b.store.delete("interviews", r -> Store.same(r.get("applyId"), a.get("id")));
        q.b.store.insert("interviews", iv);
        if (Store.num(a.get("status")) == 6) a.put("state", "已安排面试");
        else a.put("status", 3);
        return "1";
    }

    static Map<String, Object> interviewBean(Backend.Req q, Map<String, Object> a, Map<String, Object> iv) {
        Map<String, Object> u = q.b.store.get("users", a.get("uid"));
        return Backend.map("userName", CoreEndpoints.resumeBean(q, a).get("name"), "email", u == null ? null : u.get("email"),
                "time", iv.get("time"), "contacts", iv.get("contacts"), "phone", iv.get("telephone"),
                "subject", iv.get("subject"), "location", iv.get("location"), "addMsg", iv.get("add_msg"));
    }

    /** The row's first key that holds a value, as text ("" when neither does). */
    static String text(Map<String, Object> row, String key, String other) {
        Object v = row.get(key) != null ? row.get(key) : row.get(other);
        return v == null ? "" : Store.text(v);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }
}

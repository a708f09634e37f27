// Stand-in for the app's own server (which can't be had here): the older program's positions, boles and company
// reviews, interview experiences and salaries (/wal/<Class>/<method>, answers in the envelope {"result", "error"}).
// Tables: boles {uid, type 1 headhunter / 2 HR / 3 manager, vip, position, function, industry, status, introduce,
// city, experiences [{from, to, company, position}], educations [{from, to, school, major}]}, follows {uid, targetUid},
// entrusts {uid, boleUid, time}, visits {uid, targetUid, time}, bole_applies {uid, boleUid, time}, bole_comments {uid (rated), authorUid, content,
// relation 0-3, time}, company_comments {companyId, uid, rating 1-5, relation, content, time}, comment_replies
// {commentId, uid, content, time}, experiences {companyId, uid, time, location, position, result 1/2, question,
// process, created}, experience_replies {experienceId, uid, content, time}, salaries {companyId, uid, location,
// position, salary, time}; and positions, companies, users, applies, collects of the core.
// A resume counts as complete when the user's integrity is 60 or more; users.seeking false is "not looking for work".
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public class WalPositionEndpoints {
    static final String[] RELATIONS = {"朋友", "合作伙伴", "上下级", "同事"};
    static final String[] BOLE_TYPES = {"", "猎头", "HR", "管理者"};

    static void register(Backend b) {
        // PositionApi/loadByPositionId: positionId -> PositionInfo (with this user's apply, favourite, follow, entrust state); 210
        b.wal("PositionApi", "loadByPositionId", q -> answer(() -> positionInfo(q, CoreEndpoints.position(q.b, q.need("positionId")))));
        // PositionApi/loadPositionPage: p, size, cid, hr_uid, source (1 company, 2 bole), and the core search filters kw, city,
        // industry, job_duty, salary, year_limit, edu_limit, property (ids) -> {data: [Position], total}, newest first
        b.wal("PositionApi", "loadPositionPage", q -> answer(() -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> p : CoreEndpoints.search(q)) {
                if (!q.s("cid", "").isEmpty() && !Store.same(p.get("companyId"), q.s("cid"))) continue;
                if (!q.s("hr_uid", "").isEmpty() && !Store.same(p.get("hrUid"), q.s("hr_uid"))) continue;
                String source = q.s("source", "");
                if (source.equals("1") && p.get("hrUid") != null || source.equals("2") && p.get("hrUid") == null) continue;
                rows.add(positionRow(q.b, p));
            }
            return page(rows, q);
        }));
        // PositionApi/applyForPosition: positionId -> "ok"; 201, 210, 205 resume incomplete, 1101 applied before
        b.wal("PositionApi", "applyForPosition", q -> answer(() -> {
            Map<String, Object> u = q.user();
            Map<String, Object> p = CoreEndpoints.position(q.b, q.need("positionId"));
            if (!complete(u)) throw Backend.fail(205, "您的求职档案还不完善");
            if (mine(q.b, "applies", u, "positionId", p.get("id")) != null) throw Backend.fail(1101, "您已申请过该职位");
            q.b.store.insert("applies", Backend.map("positionId", p.get("id"), "uid", u.get("id"), "hrUid", p.get("hrUid"),
                    "status", 1, "time", now()));
            return "ok";
        }));
        // PositionApi/entrustResume: uid (the bole) -> "ok"; 201, 1102 no such bole, 205, 1103 entrusted before
        b.wal("PositionApi", "entrustResume", q -> answer(() -> toBole(q, "entrusts", "您已委托过该伯乐")));
        // PositionApi/applyDirectly: uid (the bole) -> "ok": the bole receives the resume; 201, 1102, 205, 1103
        b.wal("PositionApi", "applyDirectly", q -> answer(() -> toBole(q, "bole_applies", "您已向该伯乐申请过")));
        // PositionApi/queryCollectStatus: positionId -> 1 when among this user's favourites, else 0; 201
        b.wal("PositionApi", "queryCollectStatus", q -> answer(() ->
                mine(q.b, "collects", q.user(), "positionId", q.need("positionId")) == null ? 0 : 1));
        // PositionApi/collect: positionId -> the new state 1 (added) or 0 (taken out); 201, 210
        b.wal("PositionApi", "collect", q -> answer(() -> {
            Map<String, Object> u = q.user();
            Object id = CoreEndpoints.position(q.b, q.need("positionId")).get("id");
            return toggle(q.b, "collects", Backend.map("uid", u.get("id"), "positionId", id));
        }));
        // ResumeStatusApi/query: -> ResumeData {complete, basicComplete, jobIntentComplete, educationComplete, workComplete,
        // resumeStatus, workYears, positionName, positionCode, seeking, visible, public}; 201
        b.wal("ResumeStatusApi", "query", q -> answer(() -> resumeData(q.user())));
        // ResumeCheckApi/check, ActionPermissionService/request: -> true when this user may act on a bole (a complete
        // resume, and for a recruiter a profile that passed review: auth not 2 or 3); 201
        b.wal("ResumeCheckApi", "check", q -> answer(() -> allowed(q.user())));
        b.wal("ActionPermissionService", "request", q -> answer(() -> allowed(q.user())));
        // BoleService/follow: uid -> the new state 1 (following) or 0; 201, 1102, 1104 oneself
        b.wal("BoleService", "follow", q -> answer(() -> {
            Map<String, Object> u = q.user();
            Map<String, Object> bole = bole(q);
            if (Store.same(u.get("id"), bole.get("id"))) throw Backend.fail(1104, "不能关注自己");
            return toggle(q.b, "follows", Backend.map("uid", u.get("id"), "targetUid", bole.get("id")));
        }));
        // EvaluateService/submit: uid, content (10-200), relation (0-3) -> "ok"; 201, 1102, 1104, 1105 bad content or relation
        b.wal("EvaluateService", "submit", q -> answer(() -> {
            Map<String, Object> u = q.user();
            Map<String, Object> bole = bole(q);
            String content = q.s("content", "");
            int relation = q.i("relation", -1);
            if (Store.same(u.get("id"), bole.get("id"))) throw Backend.fail(1104, "不能评价自己");
            if (content.length() < 10 || content.length() > 200) throw Backend.fail(1105, "评价内容须为10-200字");
            if (relation < 0 || relation > 3) throw Backend.fail(1105, "请选择你们的关系");
            q.b.store.insert("bole_comments", Backend.map("uid", bole.get("id"), "authorUid", u.get("id"), "content", content,
                    "relation", relation, "time", now()));
            return "ok";
        }));
        // BoleApi/requestBoleDetail: uid -> BoleInfo; 1102
        b.wal("BoleApi", "requestBoleDetail", q -> answer(() -> boleInfo(q, bole(q))));
        // BoleApi/loadBolePage: p, size, region (city id), industry, position (function id), type, kw -> {data: [BoleInfo], total}
        b.wal("BoleApi", "loadBolePage", q -> answer(() -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> row : q.b.store.all("boles")) {
                Map<String, Object> u = q.b.store.get("users", row.get("uid"));
                Map<String, Object> info = boleInfo(q, u);
                String text = info.get("name") + " " + info.get("company") + " " + info.get("position");
                if (!q.s("kw", "").isEmpty() && !text.contains(q.s("kw"))) continue;
                if (!any(q, "region", row.get("city")) || !any(q, "industry", row.get("industry"))
                        || !any(q, "position", row.get("function")) || !any(q, "type", row.get("type"))) continue;
                rows.add(info);
            }
            return page(rows, q);
        }));
        // CommentApi/loadCommentPage: uid, p, size -> {data: [{content, author, relation, time}], total}, newest first
        b.wal("CommentApi", "loadCommentPage", q -> answer(() -> page(newest(q.b, "bole_comments", r -> Store.same(r.get("uid"), q.s("uid")),
                r -> Backend.map("content", r.get("content"), "author", name(q.b, r.get("authorUid")),
                        "relation", RELATIONS[(int) Store.num(r.get("relation"))], "time", r.get("time"))), q)));
        // AccountManager/loadAttentionPage, loadFansPage: uid, p, size -> {data: [people {id, name, head, last_title,
        // last_company_name, location_name}], total}: whom the user follows, who follows the user
        b.wal("AccountManager", "loadAttentionPage", q -> answer(() -> page(newest(q.b, "follows",
                r -> Store.same(r.get("uid"), q.s("uid")), r -> person(q, r.get("targetUid"))), q)));
        b.wal("AccountManager", "loadFansPage", q -> answer(() -> page(newest(q.b, "follows",
                r -> Store.same(r.get("targetUid"), q.s("uid")), r -> person(q, r.get("uid"))), q)));

        // ComeApi/requestCome: uid -> how many visits the person's page has had, this one counted; 201
        b.wal("ComeApi", "requestCome", q -> answer(() -> {
            Map<String, Object> u = q.user();
            Object target = q.need("uid");
            q.b.store.insert("visits", Backend.map("uid", u.get("id"), "targetUid", target, "time", now()));
            return q.b.store.find("visits", "targetUid", target).size();
        }));

        // CommentService/getCommentList: companyId, p, size, or the filters city, industry, property, kw -> {data: [CompanyInfo], total}
        b.wal("CommentService", "getCommentList", q -> answer(() ->
                page(newest(q.b, "company_comments", r -> ofCompany(q, r), r -> commentRow(q.b, r)), q)));
        // CommentService/getComment: id, all (1: every reply) -> CommentDetail; 1106 no such review
        b.wal("CommentService", "getComment", q -> answer(() -> commentDetail(q, entry(q, "company_comments", q.need("id")), q.i("all", 0) == 1)));
        // CommentReplyService/postReply: id, content -> the CommentDetail with every reply; 201, 1106, 1107 empty reply
        b.wal("CommentReplyService", "postReply", q -> answer(() -> {
            Map<String, Object> c = entry(q, "company_comments", q.need("id"));
            reply(q, "comment_replies", "commentId", c.get("id"));
            return commentDetail(q, c, true);
        }));
        // ExperienceService/getExperienceList: companyId, p, size, or the filters city, industry, kw -> {data: [ExperienceInfo], total}
        b.wal("ExperienceService", "getExperienceList", q -> answer(() ->
                page(newest(q.b, "experiences", r -> ofCompany(q, r), r -> experienceRow(q.b, r)), q)));
        // ExperienceService/getExperience: id, all -> ExperienceDetail; 1106
        b.wal("ExperienceService", "getExperience", q -> answer(() -> experienceDetail(q, entry(q, "experiences", q.need("id")), q.i("all", 0) == 1)));
        // ExperienceReplyService/postReply: id, content -> the ExperienceDetail with every reply; 201, 1106, 1107
        b.wal("ExperienceReplyService", "postReply", q -> answer(() -> {
            Map<String, Object> e = entry(q, "experiences", q.need("id"));
            reply(q, "experience_replies", "experienceId", e.get("id"));
            return experienceDetail(q, e, true);
        }));
        // SalaryApi/requestSalaryList: companyId, p, size, or the filters city, industry, kw -> {data: [JobDetail], total}:
        // one row a job (company and position), most shared first
        b.wal("SalaryApi", "requestSalaryList", q -> answer(() -> {
            Map<String, List<Map<String, Object>>> jobs = new LinkedHashMap<>();
            for (Map<String, Object> s : q.b.store.all("salaries")) {
                if (ofCompany(q, s)) jobs.computeIfAbsent(s.get("companyId") + "/" + s.get("position"), k -> new ArrayList<>()).add(s);
            }
            List<List<Map<String, Object>>> groups = new ArrayList<>(jobs.values());
            groups.sort(Comparator.comparing((List<Map<String, Object>> g) -> -g.size()));
            List<Object> rows = new ArrayList<>();
            for (List<Map<String, Object>> g : groups) rows.add(jobDetail(q.b, g.get(0), "1"));
            return page(rows, q);
        }));
        // SalaryApi/requestJobSalary: id (a salary of the job) -> JobDetail with every salary of that job (source "1");
        // SalaryApi/requestSalary: the same opened from one entry (source "4": no "more"); 1106
        b.wal("SalaryApi", "requestJobSalary", q -> answer(() -> jobDetail(q.b, entry(q, "salaries", q.need("id")), "1")));
        b.wal("SalaryApi", "requestSalary", q -> answer(() -> jobDetail(q.b, entry(q, "salaries", q.need("id")), "4")));
        // CompanyApi/publishComment: companyId, rating (1-5), relation, content (10 or more) -> "ok"; 201, 1108 no such company, 1105
        b.wal("CompanyApi", "publishComment", q -> answer(() -> {
            Map<String, Object> u = q.user();
            Map<String, Object> c = company(q, q.s("companyId"));
            int rating = q.i("rating", 0);
            if (rating < 1 || rating > 5) throw Backend.fail(1105, "请选择综合点评星级");
            if (q.s("content", "").length() < 10) throw Backend.fail(1105, "点评内容不能少于10个字");
            if (q.s("relation", "").isEmpty()) throw Backend.fail(1105, "请选择您与该公司的关系");
            q.b.store.insert("company_comments", Backend.map("companyId", c.get("id"), "uid", u.get("id"), "rating", rating,
                    "relation", q.s("relation"), "content", q.s("content"), "time", now()));
            return "ok";
        }));
        // CompanyApi/publishExperience: company (name or id), time (yyyy-MM-dd), location (city id), position (2-15),
        // result (1 passed, 2 failed), question (10 or more), process (50 or more) -> "ok"; 201, 1108, 1105
        b.wal("CompanyApi", "publishExperience", q -> answer(() -> {
            Map<String, Object> u = q.user();
            Map<String, Object> c = company(q, q.s("company"));
            String position = q.s("position", "");
            if (q.s("time", "").length() < 7 || q.s("location", "").isEmpty()) throw Backend.fail(1105, "请选择面试时间和地点");
            if (position.length() < 2 || position.length() > 15) throw Backend.fail(1105, "请输入正确的面试职位");
            if (!q.s("result", "").matches("[12]")) throw Backend.fail(1105, "请选择面试结果");
            if (q.s("question", "").length() < 10 || q.s("process", "").length() < 50) throw Backend.fail(1105, "面试问题或过程太短");
            q.b.store.insert("experiences", Backend.map("companyId", c.get("id"), "uid", u.get("id"), "time", q.s("time"),
                    "location", q.s("location"), "position", position, "result", q.s("result"), "question", q.s("question"),
                    "process", q.s("process"), "created", now()));
            return "ok";
        }));
        // CompanyApi/publishSalary: company (name or id), location (city id), position, salary (500-50000) -> "ok"; 201, 1108, 1105
        b.wal("CompanyApi", "publishSalary", q -> answer(() -> {
            Map<String, Object> u = q.user();
            Map<String, Object> c = company(q, q.s("company"));
            double salary;
            try {
                salary = Double.parseDouble(q.s("salary", ""));
            } catch (NumberFormatException e) {
                throw Backend.fail(1105, "请输入每月工资");
            }
            if (salary < 500 || salary > 50000) throw Backend.fail(1105, "工资须在500到50000之间");
            if (q.s("location", "").isEmpty() || q.s("position", "").isEmpty()) throw Backend.fail(1105, "请填写工作地点和职位");
            q.b.store.insert("salaries", Backend.map("companyId", c.get("id"), "uid", u.get("id"), "location", q.s("location"),
                    "position", q.s("position"), "salary", Math.round(salary), "time", now()));
            return "ok";
        }));
    }

    static String answer(WalCoreEndpoints.Body body) throws Exception { return WalCoreEndpoints.answer(body); }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")); }

    static Map<String, Object> page(List<?> rows, Backend.Req q) {
        int size = Math.max(1, q.i("size", Backend.PAGE_SIZE)), p = Math.max(1, q.i("p", 1));
        int from = Math.min(rows.size(), (p - 1) * size);
        return Backend.map("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))), "total", rows.size());
    }

    /** The rows of a table passing the test, newest first, each turned into its answer. */
    static List<Object> newest(Backend b, String table, Predicate<Map<String, Object>> test, Function<Map<String, Object>, Object> as) {
        List<Map<String, Object>> rows = b.store.find(table, test);
        rows.sort(Comparator.comparing((Map<String, Object> r) -> -Store.num(r.get("id"))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : rows) out.add(as.apply(r));
        return out;
    }

    /** The user's row of a table holding key = value, or null. */
    static Map<String, Object> mine(Backend b, String table, Map<String, Object> u, String key, Object value) {
        List<Map<String, Object>> l = b.store.find(table, r -> Store.same(r.get("uid"), u.get("id")) && Store.same(r.get(key), value));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds the row, or takes it out when it is there: answers 1 (added) or 0. */
    static int toggle(Backend b, String table, Map<String, Object> row) {
        int removed = b.store.delete(table, r -> row.keySet().stream().allMatch(k -> Store.same(r.get(k), row.get(k))));
        if (removed > 0) return 0;
        row.put("time", now());
        b.store.insert(table, row);
        return 1;
    }

    static boolean complete(Map<String, Object> u) { return Store.num(u.get("integrity")) >= 60; }

    static boolean allowed(Map<String, Object> u) {
        long auth = Store.num(u.get("auth"));
        return complete(u) && auth != 2 && auth != 3;
    }

    static Map<String, Object> resumeData(Map<String, Object> u) {
        boolean c = complete(u);
        return Backend.map("complete", c, "basicComplete", c, "jobIntentComplete", c, "educationComplete", c, "workComplete", c,
                "resumeStatus", c ? 1 : 0, "workYears", u.get("workYears") == null ? "" : Store.text(u.get("workYears")),
                "positionName", "", "positionCode", "", "seeking", !Boolean.FALSE.equals(u.get("seeking")),
                "visible", true, "public", true);
    }

    /** The bole of the request's uid; 1102 when the user is no bole. */
    static Map<String, Object> bole(Backend.Req q) {
        Map<String, Object> u = q.b.store.get("users", q.need("uid"));
        if (u == null || q.b.store.first("boles", "uid", u.get("id")) == null) throw Backend.fail(1102, "该伯乐不存在");
        return u;
    }

    static String toBole(Backend.Req q, String table, String again) {
        Map<String, Object> u = q.user();
        Map<String, Object> bole = bole(q);
        if (!complete(u)) throw Backend.fail(205, "您的求职档案还不完善");
        if (q.b.store.find(table, r -> Store.same(r.get("uid"), u.get("id")) && Store.same(r.get("boleUid"), bole.get("id"))).size() > 0) {
            throw Backend.fail(1103, again);
        }
        q.b.store.insert(table, Backend.map("uid", u.get("id"), "boleUid", bole.get("id"), "time", now()));
        return "ok";
    }

    static boolean any(Backend.Req q, String key, Object value) {
        String v = q.s(key, "-1");
        return v.equals("-1") || v.equals("0") || Store.same(v, value);
    }

    static String name(Backend b, Object uid) {
        Map<String, Object> u = b.store.get("users", uid);
        return u == null ? "" : String.valueOf(u.get("user"));
    }

    static String avatar(Backend.Req q, Object uid) { return q.base() + "/img/avatar-" + uid + ".png"; }

    /** A people row: id, name, head, last_title, last_company_name, location_name. */
    static Map<String, Object> person(Backend.Req q, Object uid) {
        Map<String, Object> bole = q.b.store.first("boles", "uid", uid);
        Map<String, Object> u = q.b.store.get("users", uid);
        Map<String, Object> c = u == null ? null : q.b.store.get("companies", u.get("companyId"));
        return Backend.map("id", Store.text(uid), "name", name(q.b, uid), "head", avatar(q, uid),
                "last_title", bole == null ? "" : bole.get("position"), "last_company_name", c == null ? "" : c.get("company"),
                "location_name", bole == null ? "" : CoreEndpoints.configName(q.b, 7, bole.get("city")));
    }

    static String city(Backend b, Object id) { return CoreEndpoints.configName(b, 7, id); }

    /** BoleInfo: the card and the profile of a bole, with this user's follow and entrust state. */
    static Map<String, Object> boleInfo(Backend.Req q, Map<String, Object> u) {
        Backend b = q.b;
        Object uid = u.get("id");
        Map<String, Object> bole = b.store.first("boles", "uid", uid);
        Map<String, Object> c = b.store.get("companies", u.get("companyId"));
        Map<String, Object> me = q.userOrNull();
        List<Object> jobs = new ArrayList<>(), work = new ArrayList<>(), study = new ArrayList<>();
        for (Map<String, Object> p : b.store.find("positions", r -> Store.same(r.get("hrUid"), uid) && Store.num(r.get("status")) == 1)) {
            String[] salary = salaryRange(b, p.get("salaryId"));
            jobs.add(Backend.map("jobId", Store.text(p.get("id")), "jobName", p.get("position"),
                    "jobCompany", CoreEndpoints.company(b, p).get("company"), "jobSummary", city(b, p.get("city")) + " " + p.get("experience"),
                    "jobDetail", p.get("degree"), "salaryMin", salary[0], "salaryMax", salary[1]));
        }
        for (Object o : list(bole.get("experiences"))) {
            Map<?, ?> e = (Map<?, ?>) o;
            work.add(Backend.map("workFrom", e.get("from"), "workTo", e.get("to"), "workCompany", e.get("company"), "workPosition", e.get("position")));
        }
        for (Object o : list(bole.get("educations"))) {
            Map<?, ?> e = (Map<?, ?>) o;
            study.add(Backend.map("studyFrom", e.get("from"), "studyTo", e.get("to"), "school", e.get("school"), "major", e.get("major")));
        }
        boolean following = me != null && !b.store.find("follows", r -> Store.same(r.get("uid"), me.get("id")) && Store.same(r.get("targetUid"), uid)).isEmpty();
        boolean entrusted = me != null && !b.store.find("entrusts", r -> Store.same(r.get("uid"), me.get("id")) && Store.same(r.get("boleUid"), uid)).isEmpty();
        return Backend.map("uid", Store.text(uid), "name", u.get("user"), "position", bole.get("position"),
                "company", c == null ? "" : c.get("company"), "function", CoreEndpoints.configName(b, 5, bole.get("function")),
                "city", city(b, bole.get("city")), "type", Store.text(bole.get("type")), "avatarUrl", avatar(q, uid),
                "vip", Boolean.TRUE.equals(bole.get("vip")), "entrusted", entrusted, "attentionState", following ? 1 : 0,
                "industry", CoreEndpoints.configName(b, 4, bole.get("industry")), "status", bole.get("status"),
                "introduce", bole.get("introduce"), "attendCount", String.valueOf(b.store.find("follows", "uid", uid).size()),
                "fansCount", String.valueOf(b.store.find("follows", "targetUid", uid).size()),
                "commentCount", String.valueOf(b.store.find("bole_comments", "uid", uid).size()),
                "jobList", jobs, "experienceList", work, "educationList", study);
    }

    static List<?> list(Object o) { return o instanceof List ? (List<?>) o : List.of(); }

    /** The salary range of a salary config id in yuan: {min, max}, "-1" for the min when open. */
    static String[] salaryRange(Backend b, Object salaryId) {
        String name = CoreEndpoints.configName(b, 0, salaryId);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)k(?:-(\\d+)k)?(以下|以上)?").matcher(name);
        if (!m.find()) return new String[] {"-1", ""};
        int a = Integer.parseInt(m.group(1)) * 1000;
        if ("以下".equals(m.group(3))) return new String[] {"0", String.valueOf(a)};
        return new String[] {String.valueOf(a), m.group(2) == null ? "" : String.valueOf(Integer.parseInt(m.group(2)) * 1000)};
    }

    /** A position as the older lists show it. */
    static Map<String, Object> positionRow(Backend b, Map<String, Object> p) {
        return Backend.map("positionId", Store.text(p.get("id")), "positionName", p.get("position"),
                "companyName", CoreEndpoints.company(b, p).get("company"), "salary", p.get("salary"),
                "city", city(b, p.get("city")), "date", p.get("date"));
    }

    /** PositionInfo: the position, its company (with photos and counts) and its bole, with this user's state. */
    static Map<String, Object> positionInfo(Backend.Req q, Map<String, Object> p) {
        Backend b = q.b;
        Map<String, Object> c = CoreEndpoints.company(b, p);
        Object cid = p.get("companyId");
        Map<String, Object> m = positionRow(b, p);
        m.put("experience", p.get("experience"));
        m.put("education", p.get("degree"));
        m.put("description", p.get("description") + (p.get("competency") == null ? "" : "\n" + p.get("competency")));
        m.put("property", "兼职".equals(p.get("type")) ? "2302" : "实习".equals(p.get("type")) ? "2304" : "2301");
        m.put("companyId", Store.text(cid));
        m.put("companyIndustry", CoreEndpoints.configName(b, 4, c.get("industry")));
        m.put("companyType", CoreEndpoints.configName(b, 3, c.get("property")));
        m.put("companyScale", c.get("scale") == null ? "" : c.get("scale"));
        m.put("companyLocation", c.get("address") == null ? "" : c.get("address"));
        m.put("companyIntroduce", c.get("introduction") == null ? "" : c.get("introduction"));
        m.put("companyInfo", c.get("introduction") == null ? "" : c.get("introduction"));
        m.put("commentCount", String.valueOf(b.store.find("company_comments", "companyId", cid).size()));
        m.put("experienceCount", String.valueOf(b.store.find("experiences", "companyId", cid).size()));
        m.put("salaryCount", String.valueOf(b.store.find("salaries", "companyId", cid).size()));
        m.put("otherPositionCount", b.store.find("positions", r -> Store.same(r.get("companyId"), cid) && Store.num(r.get("status")) == 1).size());
        List<Object> images = new ArrayList<>();
        for (int i = 1; i <= Store.num(c.get("images")); i++) {
            String base = q.base() + "/img/company-" + cid + "-" + i;
            images.add(Backend.map("thumbnailUrl", base + "-small.png", "imageUrl", base + ".png"));
        }
        m.put("companyImages", images.isEmpty() ? null : images);
        Map<String, Object> me = q.userOrNull();
        Object hr = p.get("hrUid");
        m.put("ownFlag", me != null && Store.same(me.get("id"), hr) ? 1 : 0);
        m.put("applyState", me != null && mine(b, "applies", me, "positionId", p.get("id")) != null ? 1 : 0);
        m.put("collectState", me != null && mine(b, "collects", me, "positionId", p.get("id")) != null ? 1 : 0);
        if (hr != null && b.store.first("boles", "uid", hr) != null) {
            Map<String, Object> info = boleInfo(q, b.store.get("users", hr));
            m.put("bole", info.get("name"));
            m.put("boleUid", info.get("uid"));
            m.put("boleName", info.get("name"));
            m.put("boleCompany", info.get("company"));
            m.put("bolePosition", info.get("position"));
            m.put("boleCity", info.get("city"));
            m.put("boleType", info.get("type"));
            m.put("boleLogo", info.get("avatarUrl"));
            m.put("boleVip", info.get("vip"));
            m.put("boleFunctions", List.of(String.valueOf(info.get("function"))));
            m.put("attentionState", info.get("attentionState"));
            m.put("entrustState", Boolean.TRUE.equals(info.get("entrusted")) ? 1 : 0);
        } else {
            m.put("bole", "");
            m.put("boleUid", "");
        }
        return m;
    }

    /** The company of an id, a name or a short name; 1108 when there is none. */
    static Map<String, Object> company(Backend.Req q, String key) {
        Map<String, Object> c = key == null ? null : q.b.store.get("companies", key);
        if (c == null && key != null) c = q.b.store.first("companies", "company", key);
        if (c == null && key != null) c = q.b.store.first("companies", "companyShort", key);
        if (c == null) throw Backend.fail(1108, "该公司不存在");
        return c;
    }

    /** True when the row belongs to the request's company, or its company passes the city, industry, property and kw filters. */
    static boolean ofCompany(Backend.Req q, Map<String, Object> r) {
        if (!q.s("companyId", "").isEmpty()) return Store.same(r.get("companyId"), q.s("companyId"));
        Map<String, Object> c = q.b.store.get("companies", r.get("companyId"));
        if (c == null) return false;
        String text = c.get("company") + " " + c.get("companyShort") + " " + r.get("position");
        return any(q, "city", c.get("city")) && any(q, "industry", c.get("industry")) && any(q, "property", c.get("property"))
                && (q.s("kw", "").isEmpty() || text.contains(q.s("kw")));
    }

    static Map<String, Object> entry(Backend.Req q, String table, String id) {
        Map<String, Object> r = q.b.store.get(table, id);
        if (r == null) throw Backend.fail(1106, "该内容不存在");
        return r;
    }

    static void reply(Backend.Req q, String table, String key, Object id) {
        Map<String, Object> u = q.user();
        if (q.s("content", "").isEmpty()) throw Backend.fail(1107, "请输入回复内容");
        q.b.store.insert(table, Backend.map(key, id, "uid", u.get("id"), "content", q.s("content"), "time", now()));
    }

    /** The replies of an entry, oldest first ({replyContent, replyTime}); all or the first two. */
    static List<Object> replies(Backend b, String table, String key, Object id, boolean all) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : b.store.find(table, key, id)) {
            if (all || out.size() < 2) out.add(Backend.map("id", Store.text(r.get("id")), "replyContent", r.get("content"), "replyTime", r.get("time")));
        }
        return out.isEmpty() ? null : out;
    }

    static String companyName(Backend b, Object cid) {
        Map<String, Object> c = b.store.get("companies", cid);
        return c == null ? "" : String.valueOf(c.get("company"));
    }

    static Map<String, Object> commentRow(Backend b, Map<String, Object> r) {
        return Backend.map("id", Store.text(r.get("id")), "companyId", Store.text(r.get("companyId")),
                "companyName", companyName(b, r.get("companyId")), "authorType", r.get("relation"),
                "rating", Store.text(r.get("rating")), "content", r.get("content"), "publishTime", r.get("time"));
    }

    /** CommentDetail: the review, its replies (status "2" when all are there) and up to two more reviews of the company. */
    static Map<String, Object> commentDetail(Backend.Req q, Map<String, Object> r, boolean all) {
        Backend b = q.b;
        Map<String, Object> m = commentRow(b, r);
        int count = b.store.find("comment_replies", "commentId", r.get("id")).size();
        m.put("replies", replies(b, "comment_replies", "commentId", r.get("id"), all));
        m.put("status", all || count <= 2 ? "2" : "1");
        List<Map<String, Object>> others = b.store.find("company_comments", o -> Store.same(o.get("companyId"), r.get("companyId")));
        m.put("totalCount", others.size());
        List<Object> more = new ArrayList<>();
        for (Map<String, Object> o : others) {
            if (!Store.same(o.get("id"), r.get("id")) && more.size() < 2) {
                more.add(Backend.map("id", Store.text(o.get("id")), "author", "一位" + o.get("relation"), "content", o.get("content"),
                        "rating", Store.text(o.get("rating"))));
            }
        }
        m.put("moreComments", more.isEmpty() ? null : more);
        return m;
    }

    static Map<String, Object> experienceRow(Backend b, Map<String, Object> r) {
        return Backend.map("id", Store.text(r.get("id")), "companyId", Store.text(r.get("companyId")),
                "companyName", companyName(b, r.get("companyId")), "positionName", r.get("position"),
                "result", Store.text(r.get("result")), "question", r.get("question"), "publishTime", r.get("created"));
    }

    static Map<String, Object> experienceDetail(Backend.Req q, Map<String, Object> r, boolean all) {
        Backend b = q.b;
        Map<String, Object> m = experienceRow(b, r);
        int count = b.store.find("experience_replies", "experienceId", r.get("id")).size();
        m.put("interviewTime", r.get("time"));
        m.put("location", city(b, r.get("location")));
        m.put("process", r.get("process"));
        m.put("replies", replies(b, "experience_replies", "experienceId", r.get("id"), all));
        m.put("status", all || count <= 2 ? "2" : "1");
        List<Map<String, Object>> others = b.store.find("experiences", o -> Store.same(o.get("companyId"), r.get("companyId")));
        m.put("totalCount", others.size());
        List<Object> more = new ArrayList<>();
        for (Map<String, Object> o : others) {
            if (!Store.same(o.get("id"), r.get("id")) && more.size() < 2) {
                more.add(Backend.map("id", Store.text(o.get("id")), "position", o.get("position"), "content", o.get("question"),
                        "result", Store.text(o.get("result"))));
            }
        }
        m.put("moreExperiences", more.isEmpty() ? null : more);
        return m;
    }

    /** JobDetail: the salaries of the job (company and position) of one salary. */
    static Map<String, Object> jobDetail(Backend b, Map<String, Object> s, String source) {
        List<Map<String, Object>> all = b.store.find("salaries", r -> Store.same(r.get("companyId"), s.get("companyId"))
                && Store.same(r.get("position"), s.get("position")));
        long hi = 0, lo = Long.MAX_VALUE, sum = 0;
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> r : all) {
            long v = Store.num(r.get("salary"));
            hi = Math.max(hi, v);
            lo = Math.min(lo, v);
            sum += v;
            items.add(Backend.map("id", Store.text(r.get("id")), "location", city(b, r.get("location")),
                    "salary", String.valueOf(v), "position", r.get("position")));
        }
        return Backend.map("id", Store.text(s.get("id")), "source", source, "companyId", Store.text(s.get("companyId")),
                "companyName", companyName(b, s.get("companyId")), "position", s.get("position"),
                "location", city(b, s.get("location")), "highest", String.valueOf(hi), "lowest", String.valueOf(lo),
                "average", String.valueOf(sum / all.size()), "count", String.valueOf(all.size()), "items", items);
    }
}

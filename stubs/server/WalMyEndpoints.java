// Stand-in for the app's own server (which can't be had here): the older app's resume, settings, feedback and chat
// (/wal/<Class>/<method>, answers in the envelope {"result":...,"error":...}; the session travels as sessid).
// Tables: walResumes {uid, user_name, sex, sex_name, birth_year, birth_mon, birth_date, mobile, email, work_years_new,
// work_years_name, marriage, marriage_name, region_id, region_name, household, household_name, self_comment,
// profile_img_big, intention {intention, intention_text, industry, industry_name, category, category_name, location,
// location_name, salary_range, salary_tip, readytime, readytime_name}, contact_visi 1/2, job_status_visi 0/1/2, refreshed},
// walEducations {uid, school_name, major_name, degree, degree_name, start_date, end_date}, walWorks {uid, company_name,
// company_trade_ids(_name), category_id, category, position, description, start_date, end_date}, walUnlocks {hrUid, uid},
// walMessages {from, to, groupId, content, time, read}, feedback {uid, content, mobile, qq, email}; schools and majors
// are the newer app's dictionaries (ResumeEndpoints).
// Dates are stored as yyyy-MM-dd; "-1" (until now) is stored as 0000-00-00.
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Registers the older app's resume, settings, feedback, version, session and chat handlers on the
 * Backend, each wrapped by wal so its value is answered through Backend.ok. Most handlers start
 * from the session user and its walResumes row, which row() creates from the account on first use;
 * entries come from walEducations and walWorks sorted by descending start_date. resume() also
 * writes its completeness score, 25 per filled section, back onto the user. A contact opens only
 * for one's own uid or an existing walUnlocks row, and viewEmail adds that row by spending one
 * downloadQuota. Message lists page back from the newest match and mark letters to the reader
 * read.
 */
public class WalMyEndpoints {
    static final String NOW = "0000-00-00";
    static final List<String> BANNED = Arrays.asList("赌博", "代开发票", "微信号", "QQ号");
    static final String[] STATUS = {"正在找工作", "在职，看看机会", "暂时不想找工作"};
    static final String LATEST_VERSION = "20";

    static void register(Backend b) {
        if (b.store.first("walResumes", "uid", 1) == null) seedResume(b);
        // ResumeQueryApi.requestResume / requestUserResume (uid, default the session's user) -> the whole resume
        wal(b, "ResumeQueryApi", "requestResume", q -> resume(q.b, q.user().get("id")));
        wal(b, "ResumeQueryApi", "requestUserResume", q -> resume(q.b, q.s("uid", Store.text(q.user().get("id")))));
        // ResumeRefreshApi.checkStatus -> {complete, seeking}; refresh -> "1"; 209 when refreshed today already
        wal(b, "ResumeRefreshApi", "checkStatus", q -> {
            Map<String, Object> r = resume(q.b, q.user().get("id"));
            return Backend.map("complete", Store.num(r.get("integrity")) == 100, "seeking", !STATUS[2].equals(intention(row(q)).get("intention_text")));
        });
        wal(b, "ResumeRefreshApi", "refresh", q -> refresh(q));
        // ResumeApi: the sections for the editors and their saves (addX answers the new id, the others "1")
        wal(b, "ResumeApi", "requestBasicInfo", q -> resume(q.b, q.user().get("id")));
        wal(b, "ResumeApi", "requestJobIntent", q -> intention(row(q)));
        wal(b, "ResumeApi", "requestEducation", q -> list(q, "walEducations"));
        wal(b, "ResumeApi", "getEducations", q -> list(q, "walEducations"));
        wal(b, "ResumeApi", "requestWorkExperience", q -> list(q, "walWorks"));
        wal(b, "ResumeApi", "loadWorkExperiences", q -> list(q, "walWorks"));
        // saveBasicInfo: name (2-5), gender M/F, birthday y-m-d, mobile, workStatus (the year work began), marital S/N/Y,
        // residence (city code), education (the household's city code, 0 keeps it), selfEstimate; 1003 bad mobile
        wal(b, "ResumeApi", "saveBasicInfo", q -> {
            Map<String, Object> r = row(q);
            String region = q.s("residence", Store.text(r.get("region_id")));
            String name = q.need("name"), mobile = q.need("mobile");
            if (name.length() < 2 || name.length() > 5) throw Backend.fail(101, "请输入您的真实姓名");
            if (!mobile.matches(LoginEndpoints.PHONE)) throw Backend.fail(1003, "手机号格式不正确");
            String[] d = date(q.need("birthday")).split("-");
            String g = q.need("gender"), m = q.s("marital", "S");
            r.putAll(Backend.map("user_name", name, "sex", g, "sex_name", "M".equals(g) ? "男" : "女", "birth_year", num(d[0]),
                    "birth_mon", num(d[1]), "birth_date", num(d[2]), "mobile", mobile, "marriage", m,
                    "marriage_name", "Y".equals(m) ? "已婚" : "N".equals(m) ? "未婚" : "保密", "self_comment", q.s("selfEstimate", ""),
                    "work_years_new", q.s("workStatus", ""), "region_id", region, "region_name", CoreEndpoints.configName(q.b, 7, region)));
            if (q.i("education", 0) > 0) r.putAll(Backend.map("household", q.i("education", 0),
                    "household_name", CoreEndpoints.configName(q.b, 7, q.s("education"))));
            return "1";
        });
        // saveJobIntent: status, industry, position, area, salary, readyTime (display names) -> "1"
        wal(b, "ResumeApi", "saveJobIntent", q -> {
            Map<String, Object> i = intention(row(q));
            i.putAll(Backend.map("intention_text", q.need("status"), "intention", q.s("status"),
                    "industry_name", q.need("industry"), "industry", code(q.b, 4, q.s("industry")),
                    "category_name", q.need("position"), "category", code(q.b, 5, q.s("position")),
                    "location_name", q.need("area"), "location", code(q.b, 7, q.s("area")),
                    "salary_tip", q.need("salary"), "salary_range", code(q.b, 0, q.s("salary")),
                    "readytime_name", q.need("readyTime"), "readytime", q.s("readyTime")));
            return "1";
        });
        wal(b, "ResumeApi", "addEducation", q -> Store.text(q.b.store.insert("walEducations", education(q, Backend.map("uid", q.user().get("id")))).get("id")));
        wal(b, "ResumeApi", "saveEducation", q -> { education(q, own(q, "walEducations")); return "1"; });
        wal(b, "ResumeApi", "deleteEducation", q -> { delete(q, "walEducations"); return "1"; });
        wal(b, "ResumeApi", "addWorkExperience", q -> Store.text(q.b.store.insert("walWorks", work(q, Backend.map("uid", q.user().get("id")))).get("id")));
        wal(b, "ResumeApi", "saveWorkExperience", q -> { work(q, own(q, "walWorks")); return "1"; });
        wal(b, "ResumeApi", "deleteWorkExperience", q -> { delete(q, "walWorks"); return "1"; });
        // uploadPhoto / uploadUserIcon: photo (base64), ext -> the avatar's url (kept under target/)
        wal(b, "ResumeApi", "uploadPhoto", q -> avatar(q));
        wal(b, "ResumeApi", "uploadUserIcon", q -> avatar(q));
        // getBasicInfo / ResumeEditApi.getPersonalInfo -> {data: PeopleBean, modify}; refreshResume -> {status 1}
        wal(b, "ResumeApi", "getBasicInfo", q -> people(q));
        wal(b, "ResumeEditApi", "getPersonalInfo", q -> people(q));
        wal(b, "ResumeApi", "refreshResume", q -> { refresh(q); return Backend.map("status", 1); });
        wal(b, "ResumeEditApi", "getJobIntentions", q -> {
            Map<String, Object> i = intention(row(q));
            boolean has = !String.valueOf(i.get("intention_text")).isEmpty();
            return Backend.map("modify", has, "data", has ? List.of(i) : List.of());
        });
        wal(b, "ResumeEditApi", "getEducationList", q -> Backend.map("data", List.of(list(q, "walEducations"))));
        wal(b, "ResumeEditApi", "getWorkList", q -> Backend.map("data", list(q, "walWorks")));
        // getContact: uid -> {bln, mobile, email}: the contact once unlocked (or one's own), else bln false;
        // viewEmail: uid -> the same, unlocking it first for one download credit (users.downloadQuota) {bln false, msg} when none is left
        wal(b, "ResumeApi", "getContact", q -> contact(q, false));
        wal(b, "ResumeApi", "viewEmail", q -> contact(q, true));
        // DescriptionApi: text -> "1"; 301 when it holds a banned word
        for (String m : new String[] {"checkText", "checkContent", "checkKeyword"}) wal(b, "DescriptionApi", m, q -> {
            String t = q.s("text", "");
            for (String w : BANNED) if (t.contains(w)) throw Backend.fail(301, "内容包含敏感词：" + w);
            return "1";
        });
        // CompanyApi.searchCompany: p, keyword, type (company, school, major), size -> names holding the keyword
        wal(b, "CompanyApi", "searchCompany", q -> {
            String type = q.s("type", "company"), kw = q.s("keyword", "");
            List<String> all = "school".equals(type) ? ResumeEndpoints.SCHOOLS : "major".equals(type) ? ResumeEndpoints.MAJORS : null, names = new ArrayList<>();
            if (all == null) {
                all = new ArrayList<>();
                for (Map<String, Object> c : q.b.store.all("companies")) all.add(String.valueOf(c.get("company")));
            }
            for (String n : all) if (!kw.isEmpty() && n.contains(kw)) names.add(n);
            int size = q.i("size", 20), from = Math.min(names.size(), (Math.max(1, q.i("p", 1)) - 1) * size);
            return names.subList(from, Math.min(names.size(), from + size));
        });
        // SettingApi / VersionManager: checkVersion, checkUpdate (platform, version) -> {update, version, url, description}
        Backend.Handler version = q -> Backend.map("update", q.i("version", 0) < Integer.parseInt(LATEST_VERSION),
                "version", LATEST_VERSION, "url", q.base() + "/page/pelratix.apk", "description", "修复已知问题");
        wal(b, "SettingApi", "checkVersion", version);
        wal(b, "VersionManager", "checkUpdate", version);
        // getSettings -> {contact, resume, email}; updatePrivacy: contactVisit 1/2, jobStatusVisit 0/1/2 -> "1"
        wal(b, "SettingApi", "getSettings", q -> {
            Map<String, Object> r = row(q);
            return Backend.map("contact", r.get("contact_visi"), "resume", r.get("job_status_visi"), "email", q.user().get("email"));
        });
        wal(b, "SettingApi", "updatePrivacy", q -> {
            Map<String, Object> r = row(q);
            int c = q.i("contactVisit", -1), s = q.i("jobStatusVisit", -1);
            if (c < 1 || c > 2 || s < 0 || s > 2) throw Backend.fail(101, "隐私设置有误");
            r.put("contact_visi", c);
            r.put("job_status_visi", s);
            return "1";
        });
        // submitSuggestion: content (<= 200), mobile, qq, email -> "1"
        wal(b, "SettingApi", "submitSuggestion", q -> {
            String c = q.need("content");
            if (c.length() > 200) throw Backend.fail(101, "意见反馈内容不能多于200字");
            q.b.store.insert("feedback", Backend.map("uid", q.user().get("id"), "content", c, "mobile", q.s("mobile"),
                    "qq", q.s("qq"), "email", q.s("email"), "time", LocalDateTime.now().toString()));
            return "1";
        });
        // changePassword: password (6-16, no spaces) -> "1"; changeEmail: email -> "1"; 1007 bad or taken email
        wal(b, "SettingApi", "changePassword", q -> {
            q.b.setPassword(q.user(), LoginEndpoints.password(q, "password"));
            return "1";
        });
        wal(b, "SettingApi", "changeEmail", q -> {
            Map<String, Object> u = q.user();
            String e = q.need("email");
            if (!e.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw Backend.fail(1007, "邮箱格式有误");
            Map<String, Object> o = q.b.store.first("users", "email", e);
            if (o != null && o != u) throw Backend.fail(1007, "该邮箱已被使用");
            u.put("email", e);
            return "1";
        });
        // UserApi.getUserInfo -> {uid, user, email, mobile}; LoginManager.logout -> "1" (the session ends)
        wal(b, "UserApi", "getUserInfo", q -> {
            Map<String, Object> u = q.user();
            return Backend.map("uid", Store.text(u.get("id")), "user", u.get("user"), "email", u.get("email"), "mobile", u.get("mobile"));
        });
        wal(b, "LoginManager", "logout", q -> {
            q.user();
            q.b.store.delete("sessions", r -> Store.same(r.get("sid"), q.s("sessid")));
            return "1";
        });
        // MessageApi: loadPrivateMessages (size, p, peerId) / loadGroupMessages (size, p, groupId) -> the newest page,
        // oldest first, as MyLettersBean rows, its letters to the reader marked read; sendPrivateMessage (content, to) /
        // sendGroupMessage (content, groupId)
        wal(b, "MessageApi", "loadPrivateMessages", q -> {
            String me = Store.text(q.user().get("id")), peer = q.s("peerId", me);
            return messages(q, r -> r.get("groupId") == null && (Store.same(r.get("from"), me) && Store.same(r.get("to"), peer)
                    || Store.same(r.get("from"), peer) && Store.same(r.get("to"), me)));
        });
        wal(b, "MessageApi", "loadGroupMessages", q -> {
            q.user();
            String g = q.need("groupId");
            return messages(q, r -> Store.same(r.get("groupId"), g));
        });
        wal(b, "MessageApi", "sendPrivateMessage", q -> {
            String to = q.need("to");
            if (q.b.store.get("users", to) == null) throw Backend.fail(1001, "该用户不存在");
            return send(q, Backend.map("to", Store.num(to)));
        });
        wal(b, "MessageApi", "sendGroupMessage", q -> send(q, Backend.map("groupId", q.need("groupId"))));
        // the resume page the preview shows (either path): uid, sessid; the contact only on one's own or an unlocked one
        b.route("/privacy/profile/", q -> page(q));
        b.route("/privacy/recruitProfile/", q -> page(q));
    }

    /** Registers an older-app endpoint that answers in the envelope. */
    static void wal(Backend b, String cls, String method, Backend.Handler h) {
        b.wal(cls, method, q -> Backend.ok(h.handle(q)));
    }

    static void seedResume(Backend b) {
        Map<String, Object> r = b.store.insert("walResumes", Backend.map("uid", 1L, "user_name", "张三", "sex", "M", "sex_name", "男",
                "birth_year", "1990", "birth_mon", "5", "birth_date", "3", "mobile", "13800000001", "work_years_new", "2012",
                "marriage", "N", "marriage_name", "未婚", "region_id", "110", "region_name", "北京", "household", 110,
                "household_name", "北京", "self_comment", "踏实肯干，善于沟通。", "contact_visi", 1L, "job_status_visi", 0L));
        r.put("intention", Backend.map("intention", STATUS[0], "intention_text", STATUS[0], "industry", "102", "industry_name", "互联网",
                "category", "202", "category_name", "Java开发", "location", "110", "location_name", "北京", "salary_range", "3",
                "salary_tip", "5k-10k", "readytime", "一个月内", "readytime_name", "一个月内"));
        b.store.insert("walEducations", Backend.map("uid", 1L, "school_name", "北京理工大学", "major_name", "软件工程",
                "degree", "2", "degree_name", "本科", "start_date", "2008-09-01", "end_date", "2012-07-01"));
        b.store.insert("walWorks", Backend.map("uid", 1L, "company_name", "北京云帆科技有限公司", "company_trade_ids", "102",
                "company_trade_ids_name", "互联网", "category_id", "202", "category", "Java开发", "position", "Java工程师",
                "description", "负责后台接口开发。", "start_date", "2012-07-01", "end_date", NOW));
    }

    /** The session user's resume row, made on first use from the account. */
    static Map<String, Object> row(Backend.Req q) { return row(q.b, q.user().get("id")); }

    static Map<String, Object> row(Backend b, Object uid) {
        Map<String, Object> r = b.store.first("walResumes", "uid", uid);
        Map<String, Object> u = b.store.get("users", uid);
        if (r == null) {
            if (u == null) throw Backend.fail(1001, "该用户不存在");
            r = b.store.insert("walResumes", Backend.map("uid", u.get("id"), "user_name", u.get("user"), "mobile", u.get("mobile"),
                    "birth_year", "0", "birth_mon", "0", "birth_date", "0", "contact_visi", 1L, "job_status_visi", 0L));
        }
        return r;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> intention(Map<String, Object> r) {
        Object i = r.get("intention");
        if (!(i instanceof Map)) {
            i = Backend.map();
            for (String k : new String[] {"intention", "intention_text", "industry", "industry_name", "category", "category_name",
                    "location", "location_name", "salary_range", "salary_tip", "readytime", "readytime_name"}) ((Map<String, Object>) i).put(k, "");
            r.put("intention", i);
        }
        return (Map<String, Object>) i;
    }

    /** The whole resume of a user as ResumeData reads it, with its completeness (also kept as users.integrity). */
    static Map<String, Object> resume(Backend b, Object uid) {
        Map<String, Object> r = row(b, uid), u = b.store.get("users", uid);
        Map<String, Object> m = Backend.map();
        m.putAll(r);
        List<Map<String, Object>> edus = newest(b.store.find("walEducations", "uid", uid)), works = newest(b.store.find("walWorks", "uid", uid));
        m.put("uid", Store.text(uid));
        m.put("email", u.get("email"));
        Map<String, Object> i = new java.util.LinkedHashMap<>(intention(r));
        i.put("household_new_name", r.get("household_name"));
        m.put("jobIntention", i);
        m.put("educations", edus);
        m.put("workExperiences", works);
        m.put("status", intention(r).get("intention_text"));
        m.put("work_years_name", workYears(r.get("work_years_new")));
        m.put("age", Store.num(r.get("birth_year")) > 0 ? String.valueOf(LocalDate.now().getYear() - Store.num(r.get("birth_year"))) : "");
        if (!edus.isEmpty()) m.putAll(Backend.map("last_school", edus.get(0).get("school_name"), "last_major", edus.get(0).get("major_name"),
                "last_degree", edus.get(0).get("degree_name")));
        if (!works.isEmpty()) m.putAll(Backend.map("last_company", works.get(0).get("company_name"), "last_position", works.get(0).get("position")));
        int parts = 0;
        if (filled(r, "user_name", "sex", "mobile", "work_years_new", "region_name") && Store.num(r.get("birth_year")) > 0) parts++;
        if (filled(intention(r), "intention_text", "industry_name", "category_name", "location_name", "salary_tip", "readytime_name")) parts++;
        if (!edus.isEmpty()) parts++;
        if (!works.isEmpty()) parts++;
        m.put("integrity", String.valueOf(parts * 25));
        u.put("integrity", parts * 25);
        return m;
    }

    static String workYears(Object start) {
        String s = Store.text(start);
        if (s == null || s.isEmpty()) return "";
        if ("0".equals(s)) return "在读学生";
        if ("1".equals(s)) return "应届毕业生";
        long y = Store.num(s);
        return y > 1900 ? (LocalDate.now().getYear() - y) + "年" : s;
    }

    static boolean filled(Map<String, Object> r, String... keys) {
        for (String k : keys) if (r.get(k) == null || Store.text(r.get(k)).isEmpty()) return false;
        return true;
    }

    static Object refresh(Backend.Req q) {
        Map<String, Object> r = row(q);
        String today = LocalDate.now().toString();
        if (today.equals(r.get("refreshed"))) throw Backend.fail(209, "您今天已经刷新过简历了");
        r.put("refreshed", today);
        return "1";
    }

    static List<Map<String, Object>> list(Backend.Req q, String table) { return newest(q.b.store.find(table, "uid", q.user().get("id"))); }

    static List<Map<String, Object>> newest(List<Map<String, Object>> l) {
        l.sort((x, y) -> String.valueOf(y.get("start_date")).compareTo(String.valueOf(x.get("start_date"))));
        return l;
    }

    /** The session user's row of the table named by the request's id; 404 otherwise. */
    static Map<String, Object> own(Backend.Req q, String table) {
        Map<String, Object> r = q.b.store.get(table, q.need("id"));
        if (r == null || !Store.same(r.get("uid"), q.user().get("id"))) throw Backend.fail(404, "该经历不存在");
        return r;
    }

    static void delete(Backend.Req q, String table) {
        Map<String, Object> r = own(q, table);
        q.b.store.delete(table, x -> x == r);
    }

    static Map<String, Object> education(Backend.Req q, Map<String, Object> r) {
        String start = date(q.need("start")), end = date(q.need("end")), school = q.need("school");
        order(start, end);
        if (school.length() < 2 || school.length() > 30) throw Backend.fail(101, "学校名称须为2-30字");
        r.putAll(Backend.map("school_name", school, "major_name", q.need("major"), "degree", q.s("degree", ""),
                "degree_name", CoreEndpoints.configName(q.b, 2, q.s("degree", "")), "start_date", start, "end_date", end));
        return r;
    }

    static Map<String, Object> work(Backend.Req q, Map<String, Object> r) {
        String start = date(q.need("start")), end = date(q.need("end")), company = q.need("company");
        order(start, end);
        if (company.length() < 2 || company.length() > 20) throw Backend.fail(101, "公司名称须为2-20字");
        r.putAll(Backend.map("company_name", company, "company_trade_ids", q.s("industry", ""),
                "company_trade_ids_name", CoreEndpoints.configName(q.b, 4, q.s("industry", "")), "category_id", q.s("positionId", ""),
                "category", q.s("positionName", CoreEndpoints.configName(q.b, 5, q.s("positionId", ""))),
                "position", q.s("title", ""), "description", q.s("description", ""), "start_date", start, "end_date", end));
        return r;
    }

    /** y-m-d (unpadded) as yyyy-MM-dd; "-1" as 0000-00-00; 102 when it is no date. */
    static String date(String s) {
        if ("-1".equals(s) || NOW.equals(s)) return NOW;
        String[] p = s.split("-");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), p.length > 2 ? Integer.parseInt(p[2]) : 1).toString();
        } catch (RuntimeException e) {
            throw Backend.fail(102, "日期格式有误");
        }
    }

    static void order(String start, String end) {
        String today = LocalDate.now().toString();
        if (start.compareTo(today) > 0) throw Backend.fail(103, "开始时间不能晚于今天");
        if (!NOW.equals(end) && end.compareTo(start) < 0) throw Backend.fail(104, "结束时间不能早于开始时间");
    }

    static String num(String s) { return String.valueOf(Integer.parseInt(s)); }

    /** The config id of a display name of one type, or "" when the name is none of them. */
    static String code(Backend b, int type, String name) {
        for (Map<String, Object> c : b.store.find("config", "type", type)) if (Store.same(c.get("name"), name)) return Store.text(c.get("id"));
        return "";
    }

    static Object avatar(Backend.Req q) throws Exception {
        Map<String, Object> r = row(q);
        byte[] img = Base64.getMimeDecoder().decode(q.need("photo"));
        java.io.File f = new java.io.File("target/avatars/" + r.get("uid") + "." + q.s("ext", "jpg"));
        f.getParentFile().mkdirs();
        java.nio.file.Files.write(f.toPath(), img);
        String url = q.base() + "/img/avatar-" + r.get("uid") + "-" + img.length + ".png";
        r.put("profile_img_big", url);
        return url;
    }

    static Map<String, Object> people(Backend.Req q) {
        Map<String, Object> u = q.user(), r = resume(q.b, u.get("id")), row = row(q);
        Map<String, Object> p = Backend.map("uid", r.get("uid"), "userName", r.get("user_name"), "userIcon", r.get("profile_img_big"),
                "email", u.get("email"), "phone", r.get("mobile"), "integrity", Store.num(r.get("integrity")),
                "summaryIntegrity", filled(row, "user_name", "sex", "mobile") ? 1 : 0,
                "intentionIntegrity", filled(intention(row), "intention_text", "industry_name") ? 1 : 0,
                "educationIntegrity", ((List<?>) r.get("educations")).isEmpty() ? 0 : 1,
                "workIntegrity", ((List<?>) r.get("workExperiences")).isEmpty() ? 0 : 1);
        return Backend.map("data", p, "modify", filled(row, "user_name", "sex"));
    }

    static Map<String, Object> contact(Backend.Req q, boolean unlock) {
        Map<String, Object> me = q.user();
        Object uid = q.need("uid");
        Map<String, Object> r = row(q.b, uid), u = q.b.store.get("users", uid);
        boolean open = Store.same(uid, me.get("id")) || !q.b.store.find("walUnlocks", x -> Store.same(x.get("hrUid"), me.get("id"))
                && Store.same(x.get("uid"), uid)).isEmpty();
        if (!open && !unlock) return Backend.map("bln", false, "msg", "");
        if (!open && Store.num(me.get("downloadQuota")) <= 0) return Backend.map("bln", false, "msg", "您的可见简历数已用完");
        if (!open) {
            me.put("downloadQuota", Store.num(me.get("downloadQuota")) - 1);
            q.b.store.insert("walUnlocks", Backend.map("hrUid", me.get("id"), "uid", Store.num(uid)));
        }
        return Backend.map("bln", true, "mobile", r.get("mobile"), "email", u.get("email"), "msg", "");
    }

    static List<Map<String, Object>> messages(Backend.Req q, java.util.function.Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> all = q.b.store.find("walMessages", p), out = new ArrayList<>();
        int size = q.i("size", 20), end = all.size() - (Math.max(1, q.i("p", 1)) - 1) * size;
        Object me = q.user().get("id");
        for (Map<String, Object> m : all.subList(Math.max(0, end - size), Math.max(0, end))) {
            if (Store.same(m.get("to"), me)) m.put("read", true);
            out.add(letter(q.b, m));
        }
        return out;
    }

    static Map<String, Object> letter(Backend b, Map<String, Object> m) {
        Map<String, Object> u = b.store.get("users", m.get("from"));
        return Backend.map("messageId", Store.text(m.get("id")), "fromUid", Store.text(m.get("from")), "toUid", Store.text(m.get("to")),
                "fromUsername", u == null ? "" : u.get("user"), "content", m.get("content"), "createTime", m.get("time"));
    }

    static Object send(Backend.Req q, Map<String, Object> m) {
        String c = q.need("content").trim();
        if (c.isEmpty()) throw Backend.fail(101, "输入内容不能为空");
        m.putAll(Backend.map("from", q.user().get("id"), "content", c, "time", LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
        return letter(q.b, q.b.store.insert("walMessages", m));
    }

    /** The resume as a page: name, intention, entries; the contact shows on one's own or an unlocked one. */
    static Object page(Backend.Req q) {
        Map<String, Object> me = q.user(), r = resume(q.b, q.need("uid")), i = intention(row(q.b, q.s("uid")));
        boolean open = Store.same(q.s("uid"), me.get("id")) || !q.b.store.find("walUnlocks",
                x -> Store.same(x.get("hrUid"), me.get("id")) && Store.same(x.get("uid"), q.s("uid"))).isEmpty();
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        line(h, "h1", r, "user_name");
        line(h, "p", r, "sex_name", "age", "region_name");
        line(h, "p", i, "category_name", "location_name", "salary_tip");
        if (open) line(h, "p", r, "mobile", "email");
        for (Object w : (List<?>) r.get("workExperiences")) line(h, "p", w, "start_date", "company_name", "position");
        for (Object e : (List<?>) r.get("educations")) line(h, "p", e, "start_date", "school_name", "major_name");
        return Backend.html(h.append("</body></html>").toString());
    }

    static void line(StringBuilder h, String tag, Object row, String... keys) {
        h.append('<').append(tag).append('>');
        for (String k : keys) h.append(ResumeEndpoints.esc(((Map<?, ?>) row).get(k))).append(' ');
        h.append("</").append(tag).append('>');
    }
}

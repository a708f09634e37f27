// Stand-in for the app's own server (which can't be had here): the recruiter's profile of the older app and the
// lists of its position and resume hubs (/wal/<Class>/<method>, answers in the envelope {"result":...,"error":...}).
// Table walRecruits {uid, name, gender M/F/N, mobile, location, location_name, tel "area-number-extension",
// hire_status, hire_status_name, industry, industry_name, position, position_name, brief}; the identity is the
// user's (users.identity: 1 headhunter, 2 HR, 3 manager); entries are the user's walEducations and walWorks and the
// photo is the user's walResumes photo (WalMyEndpoints). A profile passes review ("3") once its basic info and
// hiring summary are filled, else it stands as not submitted ("0").
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class WalRecruitEndpoints {
    static final String[] HIRE_STATUS = {"正在招聘", "暂不招聘"};

    static void register(Backend b) {
        // ResumeInfoApi.load: uid -> the whole profile (ResumeDetail)
        WalMyEndpoints.wal(b, "ResumeInfoApi", "load", q -> {
            q.user();
            return profile(q, q.need("uid"));
        });
        // ResumeApi.getBasicInfo answers the seeker's summary and the recruiter's basic info together
        WalMyEndpoints.wal(b, "ResumeApi", "getBasicInfo", q -> {
            Map<String, Object> m = WalMyEndpoints.people(q);
            m.putAll(basicInfo(q.b, q.user().get("id")));
            return m;
        });
        // saveBasicInfo with identity (1-3), gender M/F, name (2-5), mobile, location (city code), tel (area-number[-ext])
        // -> "1"; 101, 1003 bad mobile. Without identity it is the job seeker's (WalMyEndpoints).
        Backend.Handler seeker = b.handler("/wal/ResumeApi/saveBasicInfo");
        b.wal("ResumeApi", "saveBasicInfo", q -> q.s("identity") == null ? seeker.handle(q) : Backend.ok(saveBasicInfo(q)));
        // saveIdentity: identity 1-3 -> the identity kept
        WalMyEndpoints.wal(b, "ResumeApi", "saveIdentity", q -> identity(q));
        WalMyEndpoints.wal(b, "ResumeApi", "getHireBrief", q -> hire(q.b, q.user().get("id")));
        WalMyEndpoints.wal(b, "ResumeApi", "getEducation", q -> WalMyEndpoints.list(q, "walEducations"));
        WalMyEndpoints.wal(b, "ResumeApi", "getWorkExperience", q -> WalMyEndpoints.list(q, "walWorks"));
        WalMyEndpoints.wal(b, "ResumeApi", "fetchWorkExperience", q -> WalMyEndpoints.list(q, "walWorks"));
        // PhotoApi.upload: photo (base64), ext -> the photo's url
        WalMyEndpoints.wal(b, "PhotoApi", "upload", q -> WalMyEndpoints.avatar(q));
        // EducationApi.save: start, end ("-1" until now), school (2-30), major -> the new entry's id
        WalMyEndpoints.wal(b, "EducationApi", "save", q -> Store.text(q.b.store.insert("walEducations",
                WalMyEndpoints.education(q, Backend.map("uid", q.user().get("id")))).get("id")));
        // EmployerResumeApi.submitHireInfo: status (1, 2), industry, position (codes), brief -> "1"
        WalMyEndpoints.wal(b, "EmployerResumeApi", "submitHireInfo", q -> {
            Map<String, Object> r = row(q.b, q.user().get("id"));
            int s = q.i("status", 0);
            if (s < 1 || s > HIRE_STATUS.length) throw Backend.fail(101, "请选择招聘状态");
            String industry = CoreEndpoints.configName(q.b, 4, q.need("industry")), position = CoreEndpoints.configName(q.b, 5, q.need("position"));
            if (industry.isEmpty() || position.isEmpty()) throw Backend.fail(101, "请选择招聘行业和职能");
            r.putAll(Backend.map("hire_status", String.valueOf(s), "hire_status_name", HIRE_STATUS[s - 1], "industry", q.s("industry"),
                    "industry_name", industry, "position", q.s("position"), "position_name", position, "brief", q.need("brief")));
            return "1";
        });
        // EmployerResumeApi.submitWork: id and the fields of ResumeApi.saveWorkExperience -> "1"
        WalMyEndpoints.wal(b, "EmployerResumeApi", "submitWork", q -> {
            WalMyEndpoints.work(q, WalMyEndpoints.own(q, "walWorks"));
            return "1";
        });
        // DescriptionApi.check / checkSchool / submit: the text check of checkText
        Backend.Handler text = b.handler("/wal/DescriptionApi/checkText");
        for (String m : new String[] {"check", "checkSchool", "submit"}) b.wal("DescriptionApi", m, text);
        // ManageService lists of the recruiter's hubs: own positions online (1), offline or refused (2, 3), not
        // published (0); applications pending unread, pending read, taken further (2, 3, 7), not fit (4)
        positions(b, "openPositions", p -> Store.num(p.get("status")) == 1);
        positions(b, "closedPositions", p -> Store.num(p.get("status")) == 2 || Store.num(p.get("status")) == 3);
        positions(b, "draftPositions", p -> Store.num(p.get("status")) == 0);
        applies(b, "pendingResumes", a -> Store.num(a.get("status")) == 1 && !MyEndpoints.read(a));
        applies(b, "viewedResumes", a -> Store.num(a.get("status")) == 1 && MyEndpoints.read(a));
        applies(b, "interestedResumes", a -> List.of(2L, 3L, 7L).contains(Store.num(a.get("status"))));
        applies(b, "archivedResumes", a -> Store.num(a.get("status")) == 4);
    }

    /** The user's profile row, made on first use from the account. */
    static Map<String, Object> row(Backend b, Object uid) {
        Map<String, Object> r = b.store.first("walRecruits", "uid", uid), u = b.store.get("users", uid);
        if (u == null) throw Backend.fail(1001, "该用户不存在");
        if (r == null) {
            r = b.store.insert("walRecruits", Backend.map("uid", u.get("id"), "name", u.get("user"), "gender", "N",
                    "mobile", u.get("mobile") == null ? "" : u.get("mobile"), "location", "", "location_name", "", "tel", ""));
            for (String k : new String[] {"hire_status", "hire_status_name", "industry", "industry_name", "position", "position_name", "brief"}) r.put(k, "");
        }
        return r;
    }

    static String identity(Map<String, Object> u) {
        return u.get("identity") != null ? Store.text(u.get("identity")) : Store.num(u.get("auth")) == 4 ? "1" : "0";
    }

    static Object identity(Backend.Req q) {
        String id = q.need("identity");
        if (!List.of("1", "2", "3").contains(id)) throw Backend.fail(101, "请选择身份");
        q.user().put("identity", id);
        return id;
    }

    static Object saveBasicInfo(Backend.Req q) {
        Map<String, Object> r = row(q.b, q.user().get("id"));
        String name = q.need("name"), mobile = q.need("mobile"), gender = q.need("gender"), tel = q.need("tel");
        if (name.length() < 2 || name.length() > 5) throw Backend.fail(101, "请输入您的真实姓名");
        if (!"M".equals(gender) && !"F".equals(gender)) throw Backend.fail(101, "请选择您的性别");
        if (!mobile.matches(LoginEndpoints.PHONE)) throw Backend.fail(1003, "手机号格式不正确");
        if (!tel.matches("\\d{3,4}-\\d{7,8}-?\\d*")) throw Backend.fail(101, "电话号码格式不正确");
        String city = CoreEndpoints.configName(q.b, 7, q.need("location"));
        if (city.isEmpty()) throw Backend.fail(101, "请选择您的现住居地");
        identity(q);
        r.putAll(Backend.map("name", name, "gender", gender, "mobile", mobile, "location", q.s("location"), "location_name", city, "tel", tel));
        return "1";
    }

    /** The basic info as the editor reads it, with the further items the profile's completeness is judged by. */
    static Map<String, Object> basicInfo(Backend b, Object uid) {
        Map<String, Object> r = row(b, uid), u = b.store.get("users", uid), seeker = b.store.first("walResumes", "uid", uid);
        List<Map<String, Object>> edus = WalMyEndpoints.newest(b.store.find("walEducations", "uid", uid));
        Map<String, Object> m = Backend.map("name", r.get("name"), "gender", r.get("gender"), "mobile", r.get("mobile"),
                "email", u.get("email"), "livehood", r.get("location_name"), "livehoodCode", r.get("location"), "telNumber", r.get("tel"),
                "identity", identity(u), "birthplace", seeker == null ? null : seeker.get("household_name"));
        if (!edus.isEmpty()) m.putAll(Backend.map("graduateTime", edus.get(0).get("end_date"), "graduateSchool", edus.get(0).get("school_name"),
                "major", edus.get(0).get("major_name"), "degree", edus.get(0).get("degree_name")));
        return m;
    }

    /** The hiring summary, with the person it is of. */
    static Map<String, Object> hire(Backend b, Object uid) {
        Map<String, Object> r = row(b, uid), seeker = b.store.first("walResumes", "uid", uid);
        long born = seeker == null ? 0 : Store.num(seeker.get("birth_year"));
        return Backend.map("statusCode", r.get("hire_status"), "statusName", r.get("hire_status_name"), "industryCode", r.get("industry"),
                "industryName", r.get("industry_name"), "positionCode", r.get("position"), "positionName", r.get("position_name"),
                "brief", r.get("brief"), "name", r.get("name"), "gender", "M".equals(r.get("gender")) ? "男" : "F".equals(r.get("gender")) ? "女" : "",
                "age", born > 0 ? String.valueOf(LocalDate.now().getYear() - born) : "", "phone", r.get("mobile"));
    }

    static Map<String, Object> profile(Backend.Req q, Object uid) {
        Map<String, Object> r = row(q.b, uid), u = q.b.store.get("users", uid), seeker = q.b.store.first("walResumes", "uid", uid);
        Map<String, Object> c = q.b.store.get("companies", u.get("companyId"));
        List<Map<String, Object>> edus = WalMyEndpoints.newest(q.b.store.find("walEducations", "uid", uid)),
                works = WalMyEndpoints.newest(q.b.store.find("walWorks", "uid", uid));
        boolean passed = !"N".equals(r.get("gender")) && WalMyEndpoints.filled(r, "name", "mobile", "location", "brief", "industry", "position");
        return Backend.map("basicInfo", basicInfo(q.b, uid), "personalInfo", hire(q.b, uid),
                "headImageUrl", seeker == null ? null : seeker.get("profile_img_big"), "position", "", "companyName", c == null ? "" : c.get("company"),
                "status", passed ? "3" : "0", "statusLeftVisible", passed, "workExperiences", works.isEmpty() ? null : works,
                "eduExperiences", edus.isEmpty() ? null : edus,
                "tip", passed ? "您的招聘档案已通过审核" : "请完善基本信息和招聘概要，招聘档案即可通过审核");
    }

    static void positions(Backend b, String list, Predicate<Map<String, Object>> keep) {
        WalMyEndpoints.wal(b, "ManageService", list, q -> {
            Object me = q.user().get("id");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : q.b.store.find("positions", p -> Store.same(p.get("hrUid"), me) && keep.test(p))) {
                out.add(WalHomeEndpoints.position(q.b, p.get("id")));
            }
            return Backend.page(out, q);
        });
    }

    static void applies(Backend b, String list, Predicate<Map<String, Object>> keep) {
        WalMyEndpoints.wal(b, "ManageService", list, q -> {
            Object me = q.user().get("id");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : q.b.store.find("applies", a -> Store.same(a.get("hrUid"), me) && keep.test(a))) {
                out.add(WalHomeEndpoints.person(q.b, a.get("uid"), WalHomeEndpoints.position(q.b, a.get("positionId")).get("title")));
            }
            return Backend.page(out, q);
        });
    }
}

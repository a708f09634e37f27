// Stand-in for the app's own server (which can't be had here): the job seeker's resume in the newer app (/api/...).
// Tables: resume_basic {uid, name, gender M/F, birthday, marriage S/N/Y, mobile, email, workTime, address, evaluation},
// resume_intention {uid, position, industry, city, salary}, resume_items {id, uid, section work / education / project
// / train / skill / certificate / custom, and the fields of that section's bean}, resume_photos {uid, photo (Base64
// JPEG), version}. The school and major dictionaries are below; company names come from the companies table.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ResumeEndpoints {
    /** The entry sections and the id field of each one's bean. */
    static final Map<String, String> ID_KEYS = Map.of("work", "workId", "education", "educationId",
            "project", "projectId", "train", "trainId", "skill", "id", "certificate", "id", "custom", "id");
    /** The fields each section must hold. */
    static final Map<String, String[]> NEEDS = Map.of("basic", new String[] {"name", "gender", "birthday", "mobile", "email"},
            "intention", new String[0], "work", new String[] {"company", "startTime", "endTime", "position"},
            "education", new String[] {"school", "startTime", "endTime", "degree", "major"},
            "project", new String[] {"name", "startTime", "endTime"}, "train", new String[] {"name", "startTime", "endTime"},
            "skill", new String[] {"name"}, "certificate", new String[] {"name"}, "custom", new String[] {"name"});
    static final List<String> SCHOOLS = List.of("北京大学", "清华大学", "中国人民大学", "北京师范大学", "复旦大学",
            "上海交通大学", "同济大学", "浙江大学", "南京大学", "武汉大学", "华中科技大学", "中山大学", "四川大学",
            "西安交通大学", "哈尔滨工业大学", "北京邮电大学", "北京理工大学", "北京交通大学", "南开大学", "厦门大学");
    static final List<String> MAJORS = List.of("计算机科学与技术", "软件工程", "网络工程", "信息安全", "电子信息工程",
            "通信工程", "自动化", "机械工程", "土木工程", "工商管理", "市场营销", "会计学", "财务管理", "金融学",
            "国际经济与贸易", "法学", "汉语言文学", "英语", "新闻学", "数学与应用数学");

    static void register(Backend b) {
        // editResume -> UrlBean {title, url} of the session's resume page
        b.api("editResume", q -> {
            q.user();
            return Backend.map("title", "我的简历", "url", q.base() + "/api/resumePage?sessid=" + q.s("sessid"));
        });
        // resumePage: sessid -> the resume as an HTML page
        b.api("resumePage", q -> Backend.html(page(q.b, q.user())));
        // getResume -> ResumeBean {id, name, icon} (icon null until a photo is uploaded)
        b.api("getResume", q -> resume(q, q.user()));
        // uploadResumePhoto: photo (Base64 JPEG) -> ResumeBean with the new icon; 8003 when it is not a picture
        b.api("uploadResumePhoto", q -> {
            Map<String, Object> u = q.user();
            String photo = q.need("photo");
            byte[] data;
            try {
                data = java.util.Base64.getDecoder().decode(photo);
            } catch (IllegalArgumentException e) {
                throw Backend.fail(8003, "图片格式不正确");
            }
            if (data.length < 2 || (data[0] & 0xff) != 0xff || (data[1] & 0xff) != 0xd8) throw Backend.fail(8003, "图片格式不正确");
            Map<String, Object> row = q.b.store.first("resume_photos", "uid", u.get("id"));
            if (row == null) row = q.b.store.insert("resume_photos", Backend.map("uid", u.get("id"), "version", 0));
            row.put("photo", photo);
            row.put("version", Store.num(row.get("version")) + 1);
            return resume(q, u);
        });
        // getResumeSection: section basic | intention -> its record; basic starts from the account's name, mobile and email
        b.api("getResumeSection", q -> single(q.b, q.user(), q.need("section")));
        // getResumeItems: section -> the entries of that section, oldest first, each with its bean's id field
        b.api("getResumeItems", q -> {
            Map<String, Object> u = q.user();
            String section = q.need("section");
            String idKey = idKey(section);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : items(q.b, u, section)) {
                Map<String, Object> m = new LinkedHashMap<>(r);
                m.put(idKey, r.get("id"));
                out.add(m);
            }
            return out;
        });
        // saveResumeSection: section and the bean's fields -> the record's id; an entry with its id field set is
        // updated, else added; 8002 no such entry, 8003 a field the section needs is missing or malformed
        b.api("saveResumeSection", q -> {
            Map<String, Object> u = q.user();
            String section = q.need("section");
            Map<String, Object> fields = new LinkedHashMap<>(q.params);
            fields.remove("sessid");
            fields.remove("section");
            check(section, fields);
            if (section.equals("basic") || section.equals("intention")) {
                Map<String, Object> row = single(q.b, u, section);
                if (row.get("uid") == null) row = q.b.store.insert("resume_" + section, Backend.map("uid", u.get("id")));
                row.putAll(fields);
                integrity(q.b, u);
                return String.valueOf(u.get("id"));
            }
            String idKey = idKey(section);
            long id = Store.num(fields.remove(idKey));
            fields.remove("id");
            Map<String, Object> row = id > 0 ? item(q.b, u, section, id) : q.b.store.insert("resume_items",
                    Backend.map("uid", u.get("id"), "section", section));
            row.putAll(fields);
            integrity(q.b, u);
            return String.valueOf(row.get("id"));
        });
        // deleteResumeItem: section, id -> "ok"; 8002 no such entry
        b.api("deleteResumeItem", q -> {
            Map<String, Object> u = q.user();
            Map<String, Object> row = item(q.b, u, q.need("section"), Store.num(q.need("id")));
            q.b.store.delete("resume_items", r -> r == row);
            integrity(q.b, u);
            return "ok";
        });
        // searchResumeDictionary: keyword, type 0 company / 1 school / 2 major -> up to 20 names holding the keyword
        b.api("searchResumeDictionary", q -> {
            String kw = q.s("keyword", "").toLowerCase();
            Set<String> names = new LinkedHashSet<>();
            int type = q.i("type", 0);
            if (type == 0) {
                for (Map<String, Object> c : q.b.store.all("companies")) names.add(String.valueOf(c.get("company")));
            } else {
                names.addAll(type == 1 ? SCHOOLS : MAJORS);
            }
            List<String> out = new ArrayList<>();
            for (String n : names) if (out.size() < 20 && n.toLowerCase().contains(kw)) out.add(n);
            return out;
        });
    }

    static String idKey(String section) {
        String k = ID_KEYS.get(section);
        if (k == null) throw Backend.fail(8001, "未知的简历栏目 " + section);
        return k;
    }

    static List<Map<String, Object>> items(Backend b, Map<String, Object> u, String section) {
        return b.store.find("resume_items", r -> Store.same(r.get("uid"), u.get("id")) && section.equals(r.get("section")));
    }

    static Map<String, Object> item(Backend b, Map<String, Object> u, String section, long id) {
        idKey(section);
        for (Map<String, Object> r : items(b, u, section)) if (Store.num(r.get("id")) == id) return r;
        throw Backend.fail(8002, "该记录不存在");
    }

    /** Keeps as users.integrity (the "我的" tab's figure) the share of the nine sections that hold something. */
    static void integrity(Backend b, Map<String, Object> u) {
        int filled = 0;
        for (String s : NEEDS.keySet()) {
            if (ID_KEYS.containsKey(s) ? !items(b, u, s).isEmpty() : b.store.first("resume_" + s, "uid", u.get("id")) != null) filled++;
        }
        u.put("integrity", filled * 100 / NEEDS.size());
    }

    /** The basic or intention record of the user; a fresh map (without uid) when none is saved yet. */
    static Map<String, Object> single(Backend b, Map<String, Object> u, String section) {
        if (!section.equals("basic") && !section.equals("intention")) throw Backend.fail(8001, "未知的简历栏目 " + section);
        Map<String, Object> row = b.store.first("resume_" + section, "uid", u.get("id"));
        if (row != null) return row;
        return section.equals("basic")
                ? Backend.map("name", u.get("user"), "mobile", u.get("mobile"), "email", u.get("email"))
                : new LinkedHashMap<>();
    }

    /** The rules the forms keep, checked again here. */
    static void check(String section, Map<String, Object> f) {
        String[] need = NEEDS.get(section);
        if (need == null) throw Backend.fail(8001, "未知的简历栏目 " + section);
        for (String k : need) {
            if (f.get(k) == null || f.get(k).toString().trim().isEmpty()) throw Backend.fail(8003, "缺少 " + k);
        }
        if (section.equals("basic") && (!f.get("mobile").toString().matches(LoginEndpoints.PHONE)
                || !f.get("email").toString().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"))) {
            throw Backend.fail(8003, "手机号或邮箱格式不正确");
        }
    }

    static Map<String, Object> resume(Backend.Req q, Map<String, Object> u) {
        Map<String, Object> basic = single(q.b, u, "basic");
        Map<String, Object> photo = q.b.store.first("resume_photos", "uid", u.get("id"));
        return Backend.map("id", String.valueOf(u.get("id")), "name", basic.get("name"), "icon",
                photo == null ? null : q.base() + "/img/photo-" + u.get("id") + "-" + photo.get("version") + ".png");
    }

    static String page(Backend b, Map<String, Object> u) {
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>我的简历</title></head><body>");
        Map<String, Object> basic = single(b, u, "basic");
        h.append("<h2>").append(esc(basic.get("name"))).append("</h2><p>");
        for (String k : new String[] {"birthday", "mobile", "email", "workTime", "address", "evaluation"}) {
            if (basic.get(k) != null) h.append(esc(basic.get(k))).append("<br>");
        }
        h.append("</p>");
        Map<String, Object> want = single(b, u, "intention");
        if (!want.isEmpty()) {
            h.append("<h3>求职意向</h3><p>").append(esc(want.get("position"))).append(" ").append(esc(want.get("industry")))
                    .append(" ").append(esc(want.get("city"))).append(" ").append(esc(want.get("salary"))).append("</p>");
        }
        String[][] sections = {{"work", "工作经历", "company", "position"}, {"education", "教育经历", "school", "major"},
                {"project", "项目经验", "name", "skill"}, {"train", "培训经历", "name", "organization"},
                {"skill", "职场技能", "name", "level"}, {"certificate", "荣誉证书", "name", "content"}, {"custom", "自定义", "name", "content"}};
        for (String[] s : sections) {
            List<Map<String, Object>> l = items(b, u, s[0]);
            if (l.isEmpty()) continue;
            h.append("<h3>").append(s[1]).append("</h3><ul>");
            for (Map<String, Object> r : l) {
                h.append("<li>");
                if (r.get("startTime") != null) h.append(esc(r.get("startTime"))).append("-").append(esc(r.get("endTime"))).append(" ");
                h.append(esc(r.get(s[2]))).append(r.get(s[3]) == null ? "" : " " + esc(r.get(s[3]))).append("</li>");
            }
            h.append("</ul>");
        }
        return h.append("</body></html>").toString();
    }

    static String esc(Object v) {
        return v == null ? "" : v.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

// Stand-in for the app's own server: the settings endpoints (phone and email change, privacy, third-party
// bindings, feedback, version check). Privacy choices live on the user row; bindings in the "bindings" table.
package server;

import java.util.List;
import java.util.Map;

public class SettingEndpoints {

    private static final String[] THIRD = {"", "qq", "weibo", "wechat"};

    public static void register(Backend b) {
        // sendModifyPhoneCode: mobile -> null; the code is printed on the console; 1003 bad phone, 1004 phone in use
        b.api("sendModifyPhoneCode", q -> {
            q.user();
            String mobile = q.need("mobile");
            if (!mobile.matches(LoginEndpoints.PHONE)) throw Backend.fail(1003, "手机号格式不正确");
            freeAccount(q, "mobile", mobile);
            b.sendCode(mobile);
            return null;
        });
        // resetPhoneByPassword: mobile, password, code -> null; the session's user gets the new mobile; 1002, 1004, 1005
        b.api("resetPhoneByPassword", q -> {
            Map<String, Object> u = checkedUser(q);
            String mobile = q.need("mobile");
            freeAccount(q, "mobile", mobile);
            if (!b.checkCode(mobile, q.need("code"), true)) throw Backend.fail(1005, "验证码错误");
            u.put("mobile", mobile);
            return null;
        });
        // resetEmailByPassword: email, password -> null; the session's user gets the new email; 1002, 1003, 1004
        b.api("resetEmailByPassword", q -> {
            Map<String, Object> u = checkedUser(q);
            String email = q.need("email");
            if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw Backend.fail(1003, "邮箱格式不正确");
            freeAccount(q, "email", email);
            u.put("email", email);
            return null;
        });
        // getAnonymousStatus -> {is_anonymous}; setAnonymous: is_anonymous "1"/"0"; the same for getResumeClose/setResumeClose (is_close)
        flag(b, "AnonymousStatus", "Anonymous", "is_anonymous");
        flag(b, "ResumeClose", "ResumeClose", "is_close");
        // getBlockDomain -> {block_domain "a,b,"}; setBlockDomain: block_domain, the companies the resume is hidden from
        b.api("getBlockDomain", q -> Backend.map("block_domain", Store.text(q.user().getOrDefault("block_domain", ""))));
        b.api("setBlockDomain", q -> {
            q.user().put("block_domain", q.s("block_domain", ""));
            return null;
        });
        // getThirdBindList -> {qq, weibo, wechat}, 1 when the session's user has that binding
        b.api("getThirdBindList", q -> {
            Object uid = q.user().get("id");
            Map<String, Object> m = Backend.map("qq", 0, "weibo", 0, "wechat", 0);
            for (Map<String, Object> r : b.store.find("bindings", "uid", uid)) {
                int t = (int) Store.num(r.get("type"));
                if (t > 0 && t < THIRD.length) m.put(THIRD[t], 1);
            }
            return m;
        });
        // bindOpenId: open_id, type -> null, replacing the user's binding of that type; 2026 open id bound to another user
        b.api("bindOpenId", q -> {
            Object uid = q.user().get("id");
            String openId = q.need("open_id");
            String type = q.need("type");
            List<Map<String, Object>> other = b.store.find("bindings",
                    r -> Store.same(r.get("type"), type) && openId.equals(r.get("open_id")) && !Store.same(r.get("uid"), uid));
            if (!other.isEmpty()) throw Backend.fail(2026, "该第三方帐号已绑定其他用户");
            b.store.delete("bindings", r -> Store.same(r.get("uid"), uid) && Store.same(r.get("type"), type));
            b.store.insert("bindings", Backend.map("uid", uid, "type", Store.num(type), "open_id", openId));
            return null;
        });
        // unbindThirdParty: type -> null
        b.api("unbindThirdParty", q -> {
            Object uid = q.user().get("id");
            String type = q.need("type");
            b.store.delete("bindings", r -> Store.same(r.get("uid"), uid) && Store.same(r.get("type"), type));
            return null;
        });
        // sendFeedback: content, contact -> null; kept in "feedback" with the user when logged in
        b.api("sendFeedback", q -> {
            Map<String, Object> u = q.userOrNull();
            b.store.insert("feedback", Backend.map("uid", u == null ? null : u.get("id"), "content", q.need("content"),
                    "contact", q.s("contact", ""), "time", System.currentTimeMillis()));
            return null;
        });
        // checkVersion: versionCode -> {has_new, version, description, download_url} of the newest row of "versions"
        b.api("checkVersion", q -> {
            int current = q.i("versionCode", 0);
            Map<String, Object> latest = null;
            for (Map<String, Object> v : b.store.all("versions")) {
                if (latest == null || Store.num(v.get("code")) > Store.num(latest.get("code"))) latest = v;
            }
            if (latest == null || Store.num(latest.get("code")) <= current) return Backend.map("has_new", false);
            return Backend.map("has_new", true, "version", latest.get("name"), "description", latest.get("description"),
                    "download_url", latest.get("download_url"));
        });
    }

    /** get<name> answers the user's flag ("0" unless set); set<name> stores "1" or "0". */
    private static void flag(Backend b, String getName, String setName, String key) {
        b.api("get" + getName, q -> Backend.map(key, Store.text(q.user().getOrDefault(key, "0"))));
        b.api("set" + setName, q -> {
            String v = q.need(key);
            if (!v.equals("0") && !v.equals("1")) throw Backend.fail(101, "参数错误 " + key);
            q.user().put(key, v);
            return null;
        });
    }

    /** The session's user once the password sent with the request is theirs. */
    private static Map<String, Object> checkedUser(Backend.Req q) {
        Map<String, Object> u = q.user();
        if (!q.b.checkPassword(u, q.need("password"))) throw Backend.fail(1002, "密码错误");
        return u;
    }

    /** Fails when another user already has this mobile or email. */
    private static void freeAccount(Backend.Req q, String key, String value) {
        Map<String, Object> other = q.b.store.first("users", key, value);
        if (other != null && !Store.same(other.get("id"), q.user().get("id"))) {
            throw Backend.fail(1004, "mobile".equals(key) ? "该手机号已被使用" : "该邮箱已被使用");
        }
    }
}

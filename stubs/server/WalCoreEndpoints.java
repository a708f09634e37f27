// Stand-in for the app's own server (which can't be had here): the older program's account and start requests
// (/wal/AccountApi/..., /wal/ChooseDataManager/...). Account answers are the envelope {"result":..., "error":...};
// chooser lists are bare JSON arrays of {id, name, parentId} taken from the seeded config rows.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WalCoreEndpoints {
    static void register(Backend b) {
        // login: email + password, or sina_token, or open_id -> {sessid, uid, user, identity, icon}; 1001, 1002
        b.wal("AccountApi", "login", q -> answer(() -> {
            Map<String, Object> u;
            if (q.s("email", "").isEmpty() && !q.s("open_id", q.s("sina_token", "")).isEmpty()) {
                Map<String, Object> bd = q.b.store.first("bindings", "open_id", q.s("open_id", q.s("sina_token")));
                if (bd == null) throw Backend.fail(1001, "账号不存在");
                u = q.b.store.first("users", "id", bd.get("uid"));
            } else {
                u = q.b.findAccount(q.need("email"));
                if (u == null) throw Backend.fail(1001, "账号不存在");
                if (!q.b.checkPassword(u, q.s("password"))) throw Backend.fail(1002, "账号或密码错误");
            }
            return session(q.b, u);
        }));
        // regist: email, password (6-16, no spaces), identity -> the new session; 1007 bad email, 1004 taken, 1006
        b.wal("AccountApi", "regist", q -> answer(() -> {
            String email = q.need("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw Backend.fail(1007, "邮箱格式不正确");
            String pwd = q.need("password");
            if (pwd.length() < 6 || pwd.length() > 16 || pwd.contains(" ")) throw Backend.fail(1006, "密码须为6-16位且不含空格");
            if (q.b.findAccount(email) != null) throw Backend.fail(1004, "该邮箱已注册");
            Map<String, Object> u = q.b.store.insert("users", Backend.map("user", email, "email", email, "identity", q.s("identity", "0")));
            q.b.setPassword(u, pwd);
            return session(q.b, u);
        }));
        // findPassword: email -> "ok"; the reset code goes to the console as a mail would; 1001 no such email
        b.wal("AccountApi", "findPassword", q -> answer(() -> {
            String email = q.need("email");
            if (q.b.store.first("users", "email", email) == null) throw Backend.fail(1001, "该邮箱未注册");
            q.b.sendCode(email);
            return "ok";
        }));
        // getVerifyImage: source -> the captcha image url; its code goes to the console as the job site's would
        b.wal("AccountApi", "getVerifyImage", q -> answer(() -> {
            q.b.sendCode("captcha-" + q.need("source") + "-" + Store.text(q.user().get("id")));
            return q.base() + "/img/captcha-" + q.s("source") + ".png";
        }));
        // importResume: source, account, password, verify -> "ok", the import kept in "imports";
        // 1010 no account or password, 1011 wrong captcha (once one was shown for the source)
        b.wal("AccountApi", "importResume", q -> answer(() -> {
            Map<String, Object> u = q.user();
            String target = "captcha-" + q.need("source") + "-" + Store.text(u.get("id"));
            if (q.s("account", "").isEmpty() || q.s("password", "").isEmpty()) throw Backend.fail(1010, "账号或密码不能为空");
            if (q.b.lastCode(target) != null && !q.b.checkCode(target, q.s("verify", ""), true)) {
                throw Backend.fail(1011, "验证码错误");
            }
            q.b.store.insert("imports", Backend.map("uid", u.get("id"), "source", q.s("source"), "account", q.s("account")));
            return "ok";
        }));
        // chooser lists: 0 cities, 1 industries, 2 positions; salary ranges; work experience
        b.wal("ChooseDataManager", "loadChooseData", q -> rows(q.b, new int[] {7, 4, 5}[Math.max(0, Math.min(2, q.i("type", 0)))]));
        b.wal("ChooseDataManager", "loadSalaryRange", q -> rows(q.b, 0));
        b.wal("ChooseDataManager", "loadWorkExperience", q -> rows(q.b, 1));
    }

    interface Body { Object get() throws Exception; }

    /** The value in the envelope, or the error envelope of a refusal. */
    static String answer(Body body) throws Exception {
        try {
            return Backend.ok(body.get());
        } catch (Backend.Fail f) {
            return Backend.error(f.code, f.getMessage());
        }
    }

    static Map<String, Object> session(Backend b, Map<String, Object> u) {
        return Backend.map("sessid", b.newSession(u), "uid", Store.text(u.get("id")), "user", u.get("user"),
                "identity", u.get("identity") != null ? Store.text(u.get("identity")) : Store.num(u.get("auth")) == 4 ? "1" : "0", "icon", "");
    }

    static List<Map<String, Object>> rows(Backend b, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : b.store.find("config", "type", type)) {
            out.add(Backend.map("id", r.get("id"), "name", r.get("name"), "parentId", r.get("parentId")));
        }
        return out;
    }
}

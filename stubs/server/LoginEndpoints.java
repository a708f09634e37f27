// Stand-in for the app's own server (which can't be had here): accounts of the newer app (/api/...): login,
// registration with SMS codes, password reset by phone or email, third-party login and account linking.
// Users {id, user, mobile, email, salt, pwd, ...}; third-party bindings {uid, type 1 QQ / 2 Weibo / 3 WeChat, open_id}.
// Seeded bindings: QQ open id QQ_DEMO_OPENID logs in as the demo job seeker; Weibo open id WB_DEMO_OPENID
// belongs to an account without a password (status 3).
package server;

import java.util.Map;

public class LoginEndpoints {
    static final String PHONE = "1\\d{10}";

    static void register(Backend b) {
        // login: account (mobile or email), password -> UserBean {uid, user, sessionId, mobile, email, status 1};
        // 1001 no such account, 1002 wrong password
        b.api("login", q -> {
            Map<String, Object> u = q.b.findAccount(q.need("account"));
            if (u == null) throw Backend.fail(1001, "账号不存在");
            if (!q.b.checkPassword(u, q.s("password"))) throw Backend.fail(1002, "账号或密码错误");
            return user(q.b, u);
        });
        // sendRegisterPhoneCode: phone (or mobile) -> "ok"; the code is printed on the console; 1003 bad phone, 1004 phone registered
        b.api("sendRegisterPhoneCode", q -> {
            String phone = phone(q);
            if (q.b.store.first("users", "mobile", phone) != null) throw Backend.fail(1004, "该手机号已注册");
            q.b.sendCode(phone);
            return "ok";
        });
        // sendPasswordPhoneCode: phone -> "ok"; 1003 bad phone, 1001 phone not registered
        b.api("sendPasswordPhoneCode", q -> {
            String phone = phone(q);
            if (q.b.store.first("users", "mobile", phone) == null) throw Backend.fail(1001, "该手机号未注册");
            q.b.sendCode(phone);
            return "ok";
        });
        // register: phone, password, code -> UserBean (new account, user name = phone); 1005 wrong code, 1004, 1006
        b.api("register", q -> {
            String phone = phone(q);
            String pwd = password(q, "password");
            if (q.b.store.first("users", "mobile", phone) != null) throw Backend.fail(1004, "该手机号已注册");
            code(q, phone, true);
            Map<String, Object> u = q.b.store.insert("users", Backend.map("user", phone, "mobile", phone, "auth", 1));
            q.b.setPassword(u, pwd);
            return user(q.b, u);
        });
        // findPassword: email -> "ok"; mails a reset code (printed on the console); 1001 no account with that email
        b.api("findPassword", q -> {
            String email = q.need("email");
            if (q.b.store.first("users", "email", email) == null) throw Backend.fail(1001, "该邮箱未注册");
            q.b.sendCode(email);
            return "ok";
        });
        // resetPasswordByPassword: old_password, password -> "1" once the session's user gave the current password; 1002, 1006
        b.api("resetPasswordByPassword", q -> {
            Map<String, Object> u = q.user();
            if (!q.b.checkPassword(u, q.s("old_password"))) throw Backend.fail(1002, "当前密码错误");
            q.b.setPassword(u, password(q, "password"));
            return "1";
        });
        // modifyPasswordByPhone: phone, code, password -> "1"; the code is used up; 1005, 1006, 1001
        b.api("modifyPasswordByPhone", q -> {
            String phone = phone(q);
            String pwd = password(q, "password");
            Map<String, Object> u = q.b.store.first("users", "mobile", phone);
            if (u == null) throw Backend.fail(1001, "该手机号未注册");
            code(q, phone, true);
            q.b.setPassword(u, pwd);
            return "1";
        });
        // getThirdPartyStatus: openId, code (WeChat unionid, optional, also looked up), type (1 QQ, 2 Weibo, 3 WeChat) ->
        // UserBean {status 1 + session} when bound, {status 2} unknown, {status 3} bound account without password
        b.api("getThirdPartyStatus", q -> {
            Map<String, Object> bd = binding(q.b, q.need("openId"), q.need("type"));
            if (bd == null && !q.s("code", "").isEmpty()) bd = binding(q.b, q.s("code"), q.s("type"));
            Map<String, Object> u = bd == null ? null : q.b.store.get("users", bd.get("uid"));
            if (u == null) return Backend.map("status", 2, "open_id", q.s("openId"));
            if (u.get("pwd") == null) return Backend.map("status", 3, "open_id", q.s("openId"), "uid", u.get("id"));
            return user(q.b, u);
        });
        // bindAccount: type 0 new account {mobile, password, code, open_id, login_type}; 1 the same, completing the
        // password-less account bound to open_id; 2 existing account {username, password, open_id, login_type}
        // -> UserBean with a session; 1001, 1002, 1004, 1005, 1006
        b.api("bindAccount", q -> {
            String openId = q.need("open_id");
            String loginType = q.need("login_type");
            Map<String, Object> u;
            if (q.i("type", 0) == 2) {
                u = q.b.findAccount(q.need("username"));
                if (u == null) throw Backend.fail(1001, "账号不存在");
                if (!q.b.checkPassword(u, q.s("password"))) throw Backend.fail(1002, "账号或密码错误");
            } else {
                String phone = q.s("mobile");
                if (phone == null || !phone.matches(PHONE)) throw Backend.fail(1003, "手机号格式不正确");
                String pwd = password(q, "password");
                if (q.b.store.first("users", "mobile", phone) != null) throw Backend.fail(1004, "该手机号已注册");
                code(q, phone, true);
                Map<String, Object> bd = binding(q.b, openId, loginType);
                u = q.i("type", 0) == 1 && bd != null ? q.b.store.get("users", bd.get("uid")) : null;
                if (u == null) u = q.b.store.insert("users", Backend.map("user", phone, "auth", 1));
                u.put("mobile", phone);
                q.b.setPassword(u, pwd);
            }
            Object uid = u.get("id");
            q.b.store.delete("bindings", r -> Store.same(r.get("open_id"), openId) && Store.same(r.get("type"), loginType)
                    || Store.same(r.get("uid"), uid) && Store.same(r.get("type"), loginType));
            q.b.store.insert("bindings", Backend.map("uid", uid, "type", Store.num(loginType), "open_id", openId));
            return user(q.b, u);
        });
        // getWeixinAccessToken: token (the WeChat auth code) -> bare WXBean {openid, unionid}, no envelope;
        // the same code always gives the same ids
        b.api("getWeixinAccessToken", q -> {
            String token = q.s("token", "");
            if (token.isEmpty()) return Backend.raw(Backend.map("errcode", 40029, "errmsg", "invalid code"));
            String h = Backend.sha256(token).substring(0, 16);
            return Backend.raw(Backend.map("openid", "wx" + h, "unionid", "un" + h));
        });
    }

    static Map<String, Object> binding(Backend b, String openId, String type) {
        for (Map<String, Object> r : b.store.find("bindings", "open_id", openId)) if (Store.same(r.get("type"), type)) return r;
        return null;
    }

    /** The UserBean of a logged-in user, with a new session. */
    static Map<String, Object> user(Backend b, Map<String, Object> u) {
        Map<String, Object> m = Backend.map("uid", Store.text(u.get("id")), "user", u.get("user"), "mobile", u.get("mobile"),
                "email", u.get("email"), "status", 1, "sessionId", b.newSession(u));
        Map<String, Object> bd = b.store.first("bindings", "uid", u.get("id"));
        if (bd != null) m.put("open_id", bd.get("open_id"));
        return m;
    }

    static String phone(Backend.Req q) {
        String phone = q.s("phone", q.s("mobile", ""));
        if (!phone.matches(PHONE)) throw Backend.fail(1003, "手机号格式不正确");
        return phone;
    }

    static String password(Backend.Req q, String key) {
        String pwd = q.params.getOrDefault(key, "");
        if (pwd.length() < 6 || pwd.length() > 16 || pwd.contains(" ")) throw Backend.fail(1006, "密码须为6-16位且不含空格");
        return pwd;
    }

    static void code(Backend.Req q, String target, boolean use) {
        if (!q.b.checkCode(target, q.s("code"), use)) throw Backend.fail(1005, "验证码错误");
    }
}

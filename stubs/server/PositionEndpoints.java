// Stand-in for the app's own server (which can't be had here): applying for a position, favourites and the
// phone check before applying (/api/...). Applications go to the applies table {positionId, uid, hrUid, status 1
// pending, time}, favourites to collects {uid, positionId}. Apply checks, in order: 201 no session, 206 position
// gone or offline, 210 already applied, 204 no verified phone, 205 no resume (no resume_basic and integrity 0),
// 208 the day's APPLY_LIMIT reached, and (checkApply only) 211 the intended city of resume_intention (id or name)
// is not the position's.
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.function.Predicate;

public class PositionEndpoints {
    static final int APPLY_LIMIT = 20;

    static void register(Backend b) {
        // checkApply: positionId -> "1" when an application may go out; the codes above otherwise
        b.api("checkApply", q -> {
            check(q, true);
            return "1";
        });
        // applyPosition: positionId -> "1"; records the application (no 211: the user confirmed the mismatch)
        b.api("applyPosition", q -> {
            Map<String, Object> p = check(q, false);
            q.b.store.insert("applies", Backend.map("positionId", p.get("id"), "uid", q.user().get("id"),
                    "hrUid", p.get("hrUid"), "status", 1, "time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
            return "1";
        });
        // addCollect / cancelCollect: positionId -> "1"; 201, 206
        b.api("addCollect", q -> {
            Object uid = q.user().get("id");
            Map<String, Object> p = open(q);
            if (q.b.store.find("collects", mine(uid, p.get("id"))).isEmpty()) {
                q.b.store.insert("collects", Backend.map("uid", uid, "positionId", p.get("id")));
            }
            return "1";
        });
        b.api("cancelCollect", q -> {
            Object uid = q.user().get("id");
            q.b.store.delete("collects", mine(uid, q.need("positionId")));
            return "1";
        });
        // bindMobile: phone, password, code -> "1": the session's account gets the verified phone and the password;
        // 201, 1003 bad phone, 1006 bad password, 1004 phone taken by another account, 1005 wrong code
        b.api("bindMobile", q -> {
            Map<String, Object> u = q.user();
            String phone = LoginEndpoints.phone(q);
            String pwd = LoginEndpoints.password(q, "password");
            Map<String, Object> other = q.b.store.first("users", "mobile", phone);
            if (other != null && other != u) throw Backend.fail(1004, "该手机号已注册");
            LoginEndpoints.code(q, phone, true);
            u.put("mobile", phone);
            q.b.setPassword(u, pwd);
            return "1";
        });
    }

    /** Rows (applies, collects) of this user and position. */
    private static Predicate<Map<String, Object>> mine(Object uid, Object positionId) {
        return r -> Store.same(r.get("uid"), uid) && Store.same(r.get("positionId"), positionId);
    }

    /** The online position of the request; 206 when it is gone or offline. */
    private static Map<String, Object> open(Backend.Req q) {
        Map<String, Object> p = q.b.store.get("positions", q.need("positionId"));
        if (p == null || Store.num(p.get("status")) != 1) throw Backend.fail(206, "该职位已下线");
        return p;
    }

    private static Map<String, Object> check(Backend.Req q, boolean matchCity) {
        Map<String, Object> u = q.user();
        Map<String, Object> p = open(q);
        Object uid = u.get("id");
        if (!q.b.store.find("applies", mine(uid, p.get("id"))).isEmpty()) throw Backend.fail(210, "你已申请过该职位");
        if (u.get("mobile") == null || String.valueOf(u.get("mobile")).isEmpty()) throw Backend.fail(204, "申请职位前请先验证手机号");
        if (q.b.store.first("resume_basic", "uid", uid) == null && Store.num(u.get("integrity")) == 0) {
            throw Backend.fail(205, "你还没有可以申请的简历");
        }
        String today = LocalDate.now().toString();
        if (q.b.store.find("applies", r -> Store.same(r.get("uid"), uid) && String.valueOf(r.get("time")).startsWith(today)).size() >= APPLY_LIMIT) {
            throw Backend.fail(208, "今天的申请次数已用完，明天再来吧");
        }
        Map<String, Object> want = q.b.store.first("resume_intention", "uid", uid);
        Object city = want == null || "".equals(want.get("city")) ? null : want.get("city");
        if (matchCity && city != null && !Store.same(city, p.get("city")) && !Store.same(city, CoreEndpoints.configName(q.b, 7, p.get("city")))) {
            throw Backend.fail(211, "该职位的工作地点与你的期望地点不符，确认申请吗？");
        }
        return p;
    }
}

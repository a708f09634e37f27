package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules of the backend stand-in that login, registration, search and the "Me" tab rest on. */
public class BackendTest {
    static Backend b;

    @BeforeClass
    public static void up() throws Exception {
        b = Backend.start(0);
    }

    @AfterClass
    public static void down() {
        b.stop();
    }

    /** POSTs the form fields (key, value, ...) to /api/method and answers the parsed envelope. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> call(String method, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + b.port() + "/api/" + method).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(out);
        }
        return (Map<String, Object>) Json.parse(out.toString("UTF-8"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> result(Map<String, Object> env) {
        return (Map<String, Object>) value(env);
    }

    static Object value(Map<String, Object> env) {
        assertNull(String.valueOf(env.get("error")), env.get("error"));
        return env.get("result");
    }

    @SuppressWarnings("unchecked")
    static long errorCode(Map<String, Object> env) {
        return (Long) ((Map<String, Object>) env.get("error")).get("code");
    }

    @Test
    public void loginChecksThePasswordAndItsSessionOpensTheMeTab() throws Exception {
        assertEquals(1002, errorCode(call("login", "account", "13800000001", "password", "654321")));
        assertEquals(1001, errorCode(call("login", "account", "nobody@pelratix.example", "password", "123456")));
        Map<String, Object> user = result(call("login", "account", "seeker@pelratix.example", "password", "123456"));
        assertEquals("1", user.get("uid"));
        String sid = (String) user.get("sessionId");
        assertEquals(80L, result(call("getMyInfo", "sessid", sid)).get("integrity"));
        assertEquals(201, errorCode(call("getMyInfo")));
        assertEquals(201, errorCode(call("getMyNum", "sessid", "unknown")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theMeTabShowsTheSessionUsersOwnCountsAndLists() throws Exception {
        String hr = (String) result(call("login", "account", "hr@pelratix.example", "password", "123456")).get("sessionId");
        String seeker = (String) result(call("login", "account", "13800000001", "password", "123456")).get("sessionId");
        Map<String, Object> num = result(call("getMyNum", "sessid", hr));
        assertEquals("3", ((Map<String, Object>) num.get("pending")).get("num"));
        Map<String, Object> pending = result(call("getHrListByStatus", "sessid", hr, "status", "1"));
        assertEquals(3L, pending.get("total"));
        assertEquals("王磊", ((Map<String, Object>) ((List<Object>) pending.get("data")).get(0)).get("name"));
        Map<String, Object> online = result(call("getOnlineResults", "sessid", hr));
        assertEquals(num.get("online"), online.get("total"));
        for (Object o : (List<Object>) online.get("data")) assertEquals(1L, ((Map<String, Object>) o).get("companyId"));
        assertEquals(0L, result(call("getHrListByStatus", "sessid", seeker, "status", "1")).get("total"));
        assertEquals(1L, result(call("getMyNum", "sessid", seeker)).get("hasNewInterView"));
        assertEquals(3L, result(call("getMyInfo", "sessid", seeker)).get("apply"));
    }

    @Test
    public void registrationNeedsTheCodeLastSentToThePhone() throws Exception {
        String phone = "13900000011";
        assertEquals(1003, errorCode(call("sendRegisterPhoneCode", "phone", "1390000")));
        assertEquals(1004, errorCode(call("sendRegisterPhoneCode", "phone", "13800000001")));
        assertEquals("ok", value(call("sendRegisterPhoneCode", "phone", phone)));
        String code = b.lastCode(phone);
        assertEquals(1005, errorCode(call("register", "phone", phone, "password", "secret1", "code", "000000".equals(code) ? "111111" : "000000")));
        assertNotNull(result(call("register", "phone", phone, "password", "secret1", "code", code)).get("sessionId"));
        assertEquals(1004, errorCode(call("register", "phone", phone, "password", "secret1", "code", code)));
        assertEquals(phone, result(call("login", "account", phone, "password", "secret1")).get("user"));
    }

    @Test
    public void passwordResetByPhoneReplacesTheOldPassword() throws Exception {
        String phone = "13900000012";
        value(call("sendRegisterPhoneCode", "phone", phone));
        result(call("register", "phone", phone, "password", "oldpass", "code", b.lastCode(phone)));
        value(call("sendPasswordPhoneCode", "phone", phone));
        String code = b.lastCode(phone);
        assertEquals(1006, errorCode(call("modifyPasswordByPhone", "phone", phone, "code", code, "password", "short")));
        assertEquals("1", call("modifyPasswordByPhone", "phone", phone, "code", code, "password", "newpass").get("result"));
        assertEquals(1002, errorCode(call("login", "account", phone, "password", "oldpass")));
        result(call("login", "account", phone, "password", "newpass"));
        assertEquals(1005, errorCode(call("modifyPasswordByPhone", "phone", phone, "code", code, "password", "again1")));
    }

    @Test
    public void thirdPartyStatusAndLinkingAnAccount() throws Exception {
        assertEquals(1L, result(call("getThirdPartyStatus", "openId", "QQ_DEMO_OPENID", "type", "1")).get("status"));
        assertEquals(3L, result(call("getThirdPartyStatus", "openId", "WB_DEMO_OPENID", "type", "2")).get("status"));
        assertEquals(2L, result(call("getThirdPartyStatus", "openId", "QQ_NEW", "type", "1")).get("status"));
        assertEquals(1002, errorCode(call("bindAccount", "type", "2", "username", "hr@pelratix.example", "password", "bad123",
                "open_id", "QQ_NEW", "login_type", "1")));
        Map<String, Object> u = result(call("bindAccount", "type", "2", "username", "hr@pelratix.example", "password", "123456",
                "open_id", "QQ_NEW", "login_type", "1"));
        assertEquals("2", u.get("uid"));
        assertEquals("2", result(call("getThirdPartyStatus", "openId", "QQ_NEW", "type", "1")).get("uid"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void filtersNarrowTheListAndPagesCarryTheTotal() throws Exception {
        Map<String, Object> all = result(call("getPositionResults", "p", "1"));
        long total = (Long) all.get("total");
        assertEquals(20, ((List<Object>) all.get("data")).size());
        assertEquals(total - 40, ((List<Object>) result(call("getPositionResults", "p", "3")).get("data")).size());
        long guangdong = (Long) result(call("getPositionResults", "city", "440")).get("total");
        long shenzhen = (Long) result(call("getPositionResults", "city", "4403")).get("total");
        long shenzhenPaid = (Long) result(call("getPositionResults", "city", "4403", "salary", "5,6")).get("total");
        assertTrue(guangdong > shenzhen && shenzhen > shenzhenPaid && shenzhenPaid > 0);
        for (Object o : (List<Object>) result(call("getPositionResults", "city", "4403", "salary", "5,6")).get("data")) {
            Map<String, Object> p = (Map<String, Object>) o;
            assertEquals("深圳", p.get("location"));
            assertTrue(p.get("salary").equals("15k-25k") || p.get("salary").equals("25k以上"));
        }
        assertEquals(total, result(call("getPositionResults", "salary", "0")).get("total"));
        Map<String, Object> kw = result(call("getPositionResults", "kw", "android", "industry", "100"));
        for (Object o : (List<Object>) kw.get("data")) assertEquals("Android开发工程师", ((Map<String, Object>) o).get("position"));
        assertTrue((Long) kw.get("total") > 0);
    }
}

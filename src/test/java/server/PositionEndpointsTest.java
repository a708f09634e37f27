package server;

import static org.junit.Assert.assertEquals;
import static server.BackendTest.call;
import static server.BackendTest.errorCode;
import static server.BackendTest.result;
import static server.BackendTest.value;

import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules applying and the phone check rest on. */
public class PositionEndpointsTest {
    @BeforeClass
    public static void up() throws Exception {
        BackendTest.up();
    }

    @AfterClass
    public static void down() {
        BackendTest.down();
    }

    @Test
    public void applyingChecksSessionPositionResumeRepeatsAndTheDailyLimit() throws Exception {
        Backend s = BackendTest.b;
        String sid = (String) result(call("register", "phone", "13900000041", "password", "secret1",
                "code", s.sendCode("13900000041"))).get("sessionId");
        assertEquals(201, errorCode(call("checkApply", "positionId", "1")));
        assertEquals(206, errorCode(call("checkApply", "sessid", sid, "positionId", "7")));
        assertEquals(205, errorCode(call("checkApply", "sessid", sid, "positionId", "1")));
        synchronized (s.store) {
            s.findAccount("13900000041").put("integrity", 10);
        }
        value(call("checkApply", "sessid", sid, "positionId", "1"));
        int sent = 0;
        for (int id = 1; sent < PositionEndpoints.APPLY_LIMIT; id++) {
            if (id != 7 && id != 13) {
                value(call("applyPosition", "sessid", sid, "positionId", String.valueOf(id)));
                sent++;
            }
        }
        assertEquals(210, errorCode(call("applyPosition", "sessid", sid, "positionId", "1")));
        assertEquals(208, errorCode(call("checkApply", "sessid", sid, "positionId", "40")));
    }

    @Test
    public void bindingAPhoneNeedsItsCodeAndAFreeNumberThenLiftsThePhoneCheck() throws Exception {
        Backend s = BackendTest.b;
        String sid;
        synchronized (s.store) {
            sid = s.newSession(s.store.insert("users", Backend.map("user", "qq user", "integrity", 50)));
        }
        assertEquals(204, errorCode(call("checkApply", "sessid", sid, "positionId", "2")));
        assertEquals(1004, errorCode(call("bindMobile", "sessid", sid, "phone", "13800000001", "password", "secret1",
                "code", s.sendCode("13800000001"))));
        s.sendCode("13900000051");
        assertEquals(1005, errorCode(call("bindMobile", "sessid", sid, "phone", "13900000051", "password", "secret1",
                "code", "000000x")));
        value(call("bindMobile", "sessid", sid, "phone", "13900000051", "password", "secret1",
                "code", s.lastCode("13900000051")));
        value(call("checkApply", "sessid", sid, "positionId", "2"));
        Map<String, Object> u = result(call("login", "account", "13900000051", "password", "secret1"));
        assertEquals("qq user", u.get("user"));
    }
}

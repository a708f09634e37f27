package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules of the recruiter's profile: what its saves refuse, when it passes review, and the seeker's calls it shares. */
public class WalRecruitEndpointsTest {
    private static Backend b;

    @BeforeClass
    public static void up() throws Exception {
        b = Backend.start(0);
    }

    @AfterClass
    public static void down() {
        b.stop();
    }

    /** Runs /wal/<path> with the form (key, value, ...) as the account: the envelope's result, or the refusal's code. */
    static Object call(String account, String path, String... kv) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("sessid", b.newSession(b.findAccount(account)));
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        try {
            Object env = Json.parse((String) ((Backend.Raw) b.handler("/wal/" + path).handle(new Backend.Req(b, p))).body);
            return ((Map<?, ?>) env).get("result");
        } catch (Backend.Fail f) {
            return f.code;
        }
    }

    static Object basic(String tel, String gender, String location) throws Exception {
        return call("boss@pelratix.example", "ResumeApi/saveBasicInfo", "identity", "3", "gender", gender, "name", "赵总",
                "mobile", "13900000005", "location", location, "tel", tel);
    }

    @Test
    public void basicInfoRefusesAnUnsetGenderABadLandlineOrPlaceAndTheSeekersFormStaysItsOwn() throws Exception {
        assertEquals(101, basic("0571-8888", "M", "3301"));
        assertEquals(101, basic("0571-88886666-", "N", "3301"));
        assertEquals(101, basic("0571-88886666-", "M", "999"));
        assertEquals("1", basic("0571-88886666-12", "M", "3301"));
        assertEquals("杭州", b.store.first("walRecruits", "uid", 5L).get("location_name"));
        // without an identity the save is the job seeker's, which needs a birthday
        assertEquals(101, call("boss@pelratix.example", "ResumeApi/saveBasicInfo", "name", "赵总", "gender", "M", "mobile", "13900000005"));
        assertEquals(101, call("boss@pelratix.example", "ResumeApi/saveIdentity", "identity", "4"));
        Map<?, ?> info = (Map<?, ?>) call("boss@pelratix.example", "ResumeApi/getBasicInfo");
        assertEquals("0571-88886666-12", info.get("telNumber"));
        assertEquals("3", info.get("identity"));
        assertEquals(true, info.containsKey("data"));
    }

    @Test
    public void profilePassesReviewOnceBasicInfoAndSummaryAreFilled() throws Exception {
        Map<?, ?> p = (Map<?, ?>) call("hunter@pelratix.example", "ResumeInfoApi/load", "uid", "4");
        assertEquals("0", p.get("status"));
        assertNull(p.get("eduExperiences"));
        assertEquals(101, call("hunter@pelratix.example", "EmployerResumeApi/submitHireInfo", "status", "1", "industry", "999",
                "position", "501", "brief", "招聘Java工程师"));
        assertEquals("1", call("hunter@pelratix.example", "EmployerResumeApi/submitHireInfo", "status", "1", "industry", "101",
                "position", "501", "brief", "招聘Java工程师"));
        assertEquals("1", call("hunter@pelratix.example", "ResumeApi/saveBasicInfo", "identity", "1", "gender", "F", "name", "王猎头",
                "mobile", "13900000004", "location", "110", "tel", "010-66668888-"));
        assertTrue(call("hunter@pelratix.example", "EducationApi/save", "start", "2004-9-1", "end", "-1", "school", "复旦大学",
                "major", "金融学") instanceof String);
        p = (Map<?, ?>) call("hunter@pelratix.example", "ResumeInfoApi/load", "uid", "4");
        assertEquals("3", p.get("status"));
        assertEquals("互联网", ((Map<?, ?>) p.get("personalInfo")).get("industryName"));
        assertEquals("复旦大学", ((Map<?, ?>) ((java.util.List<?>) p.get("eduExperiences")).get(0)).get("school_name"));
    }
}

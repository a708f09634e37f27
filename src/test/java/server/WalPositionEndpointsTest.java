package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

/** The rules the older position, bole and company screens rest on: who may apply, rate and post, and the searches. */
public class WalPositionEndpointsTest {
    private static Backend b;

    @BeforeClass
    public static void up() throws Exception {
        b = Backend.start(0);
    }

    @AfterClass
    public static void down() {
        b.stop();
    }

    /** POSTs the form (key, value, ...) to /wal/<path> as the account (null: signed out); answers the envelope. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> call(String account, String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder(account == null ? "" : "sessid=" + b.newSession(b.findAccount(account)));
        for (int i = 0; i < kv.length; i += 2) form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + b.port() + "/wal/" + path).openConnection();
        c.setDoOutput(true);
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
    static long error(Map<String, Object> env) {
        return (Long) ((Map<String, Object>) env.get("error")).get("code");
    }

    static Object result(Map<String, Object> env) {
        assertNull(String.valueOf(env.get("error")), env.get("error"));
        return env.get("result");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> data(Map<String, Object> env) {
        return (List<Map<String, Object>>) ((Map<String, Object>) result(env)).get("data");
    }

    @Test
    public void applyingNeedsASessionACompleteResumeAndIsOnce() throws Exception {
        assertEquals(201, error(call(null, "PositionApi/applyForPosition", "positionId", "33")));
        assertEquals(205, error(call("微博用户", "PositionApi/applyForPosition", "positionId", "33")));
        assertEquals(210, error(call("seeker@pelratix.example", "PositionApi/applyForPosition", "positionId", "999")));
        assertEquals("ok", result(call("seeker@pelratix.example", "PositionApi/applyForPosition", "positionId", "33")));
        assertEquals(1101, error(call("seeker@pelratix.example", "PositionApi/applyForPosition", "positionId", "33")));
        assertEquals(1102, error(call("seeker@pelratix.example", "PositionApi/entrustResume", "uid", "1")));
    }

    @Test
    public void favouritesAndFollowsToggle() throws Exception {
        assertEquals(1L, result(call("seeker@pelratix.example", "PositionApi/collect", "positionId", "31")));
        assertEquals(1L, result(call("seeker@pelratix.example", "PositionApi/queryCollectStatus", "positionId", "31")));
        assertEquals(0L, result(call("seeker@pelratix.example", "PositionApi/collect", "positionId", "31")));
        assertEquals(1L, result(call("seeker@pelratix.example", "BoleService/follow", "uid", "5")));
        assertEquals(0L, result(call("seeker@pelratix.example", "BoleService/follow", "uid", "5")));
        assertEquals(1104, error(call("boss@pelratix.example", "BoleService/follow", "uid", "5")));
    }

    @Test
    public void ratingsAndPostsAreChecked() throws Exception {
        String ok = "负责任的伯乐，推荐的职位都很合适。";
        assertEquals(1105, error(call("seeker@pelratix.example", "EvaluateService/submit", "uid", "4", "content", "太短", "relation", "1")));
        assertEquals(1105, error(call("seeker@pelratix.example", "EvaluateService/submit", "uid", "4", "content", ok, "relation", "4")));
        assertEquals(1104, error(call("hunter@pelratix.example", "EvaluateService/submit", "uid", "4", "content", ok, "relation", "1")));
        assertEquals("ok", result(call("seeker@pelratix.example", "EvaluateService/submit", "uid", "4", "content", ok, "relation", "1")));
        String[] salary = {"company", "金桥银行", "location", "310", "position", "柜员", "salary", ""};
        for (String bad : new String[] {"499", "50001", "abc"}) {
            salary[7] = bad;
            assertEquals(1105, error(call("seeker@pelratix.example", "CompanyApi/publishSalary", salary)));
        }
        salary[7] = "500";
        assertEquals(1108, error(call("seeker@pelratix.example", "CompanyApi/publishSalary", "company", "无此公司", "location", "310",
                "position", "柜员", "salary", "500")));
        assertEquals("ok", result(call("seeker@pelratix.example", "CompanyApi/publishSalary", salary)));
        assertEquals(1105, error(call("seeker@pelratix.example", "CompanyApi/publishComment", "companyId", "2", "rating", "6",
                "relation", "前员工", "content", "这是一条足够长的点评内容")));
    }

    @Test
    public void theSearchesOfTheFiltersFindTheirPositionsAndBoles() throws Exception {
        List<Map<String, Object>> java = data(call(null, "PositionApi/loadPositionPage?kw=Java&city=110&source=2"));
        assertEquals(1, java.size());
        assertEquals("1", java.get(0).get("positionId"));
        assertEquals(0, data(call(null, "PositionApi/loadPositionPage?kw=Java&city=110&source=1")).size());
        assertEquals(6, data(call(null, "PositionApi/loadPositionPage?hr_uid=2")).size());
        List<Map<String, Object>> hunters = data(call(null, "BoleApi/loadBolePage", "region", "-1", "type", "1", "kw", "王"));
        assertEquals(1, hunters.size());
        assertEquals("王猎头", hunters.get(0).get("name"));
        assertEquals(1, data(call(null, "CommentService/getCommentList", "city", "310", "industry", "-1", "property", "5")).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aReviewShowsTwoRepliesUntilAllAreAskedFor() throws Exception {
        Map<String, Object> two = (Map<String, Object>) result(call(null, "CommentService/getComment", "id", "1"));
        assertEquals("1", two.get("status"));
        assertEquals(2, ((List<Object>) two.get("replies")).size());
        Map<String, Object> all = (Map<String, Object>) result(call(null, "CommentService/getComment", "id", "1", "all", "1"));
        assertEquals("2", all.get("status"));
        assertEquals(1107, error(call("seeker@pelratix.example", "CommentReplyService/postReply", "id", "1", "content", "")));
        assertEquals(1106, error(call(null, "ExperienceService/getExperience", "id", "99")));
    }
}

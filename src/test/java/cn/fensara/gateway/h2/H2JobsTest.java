/*
 * Drives the 2G/3G query routes over HTTP and checks the JSON the H2 stub data yields: user info,
 * flow summary and detail, pre and post balances, allowances, and free and remaining resources.
 * Some tests call H2Proxy directly, lower GatewayConfig thresholds to test admission, read the
 * statistics log files or capture the output of developer main methods. Every test shares the one
 * running gateway and the singleton config, so a threshold change must be restored in finally or
 * later tests see it.
 */
package cn.fensara.gateway.h2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.fensara.gateway.GatewayConfig;
import cn.fensara.gateway.GatewayTestSupport;
import cn.fensara.gateway.h2.model.Header;
import cn.fensara.gateway.h2.model.MFZYCXRsp;
import cn.fensara.gateway.h2.service.H2Pipe;
import cn.fensara.gateway.h2.service.H2Proxy;
import cn.fensara.gateway.in.common.ResultCode;

import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The 2G/3G jobs, through the gateway started as GatewayApp starts it, against the H2 stand-in.
 */
public class H2JobsTest extends GatewayTestSupport {

	@BeforeClass
	public static void start() throws Exception {
		startAll();
	}

	@Test
	public void userInfoFromH2AndXyl() throws Exception {
		// region URL-encodes the city name, so the Chinese text reaches the gateway intact.
		JSONObject user = get("/user/info?netType=2&userNumber=" + H2_NUMBER + region("合肥")).getJSONObject("data")
				.getJSONObject("user");
		assertEquals("01", user.getString("serviceType"));
		assertEquals(2, user.getIntValue("prop"));
		assertEquals("0551", user.getString("cityCode"));
		// XYL UserNetType 1 (old 3G) -> 2
		assertEquals(2, user.getIntValue("netType"));
		assertEquals("WO", user.getString("brand"));
	}

	@Test
	public void flowInfo() throws Exception {
		JSONObject flow = get("/user/flow/info?netType=2&userNumber=" + H2_NUMBER).getJSONObject("data")
				.getJSONObject("flow");
		JSONObject summary = flow.getJSONObject("summary");
		// Floats are compared with delta 0, so the values must match exactly; whole numbers like
		// 500 and 300 are exact in float.
		assertEquals(500f, summary.getJSONObject("domestic").getFloatValue("total"), 0f);
		assertEquals(300f, summary.getJSONObject("domestic").getFloatValue("rest"), 0f);
		assertEquals(100f, summary.getJSONObject("direction").getFloatValue("total"), 0f);
		assertEquals(20f, summary.getJSONObject("free").getFloatValue("total"), 0f);
		// detail lists entries per category in order; index 1 of domestic is the second stub
		// package.
		assertEquals("1002", flow.getJSONObject("detail").getJSONArray("domestic").getJSONObject(1).getString("packageId"));
		assertEquals("4001", flow.getJSONObject("detail").getJSONArray("idle").getJSONObject(0).getString("packageId"));
		JSONObject stat = flow.getJSONObject("stat");
		assertEquals(1420f, stat.getFloatValue("total"), 0f);
		assertEquals(1140f, stat.getFloatValue("rest"), 0f);
		// endTime comes back as year-month-day and hour:minute:second with separators, not as the
		// compact digit form of the stub record.
		assertEquals("2026-12-12 08:30:00", stat.getString("endTime"));
	}

	@Test
	public void balances() throws Exception {
		JSONObject pre = get("/user/balance/pre?netType=1&userNumber=" + H2_NUMBER).getJSONObject("data")
				.getJSONObject("preBalance");
		// The pre route gives decimal amounts, read as doubles; credit is read as a string and
		// keeps its two decimal places.
		assertEquals(88.25, pre.getDoubleValue("accountRemain"), 0);
		assertEquals(36.75, pre.getDoubleValue("curFee"), 0);
		assertEquals("202612", pre.getString("inDate"));
		assertEquals("5000.00", pre.getString("credit"));
		JSONObject post = get("/user/balance/post?netType=2&userNumber=" + H2_NUMBER).getJSONObject("data")
				.getJSONObject("postBalance");
		// The post route gives whole numbers, read as longs (8825, 500, 825), where the pre route
		// gave decimals.
		assertEquals(8825, post.getLongValue("accountRemainFee"));
		assertEquals(500, post.getLongValue("avilableED"));
		assertEquals(825, post.getLongValue("avilableGiftFee"));
		// an empty avilableED leaves the fields after it filled
		post = get("/user/balance/post?netType=2&userNumber=13900000001").getJSONObject("data")
				.getJSONObject("postBalance");
		// The second stub number has an empty avilableED; getLongValue turns that into 0, and
		// curFee is checked to show the later fields were still filled.
		assertEquals(0, post.getLongValue("avilableED"));
		assertEquals(3675, post.getLongValue("curFee"));
	}

	@Test
	public void flow2GAsksForTheCallersNumber() throws Exception {
		// Watches H2Pipe's logger: the expected line holds the number, the 2G flow service type
		// and 00000 between bars, which shows the request carries the caller's own number.
		String log = captureLog(H2Pipe.class, () -> H2Proxy.getInstance().getUserFlowInfo2G(H2_NUMBER));
		assertTrue(log, log.contains("|" + H2_NUMBER + "|" + Header.ST_FLOW_2G + "|00000|"));
	}

	@Test
	public void allowancesUnderUserAndPkg() throws Exception {
		// The same two allowance routes are served under both /user/pkg and /pkg, and both
		// prefixes must give identical values.
		for (String prefix : new String[] { "/user/pkg", "/pkg" }) {
			JSONObject tcyl = get(prefix + "/allowance/3g?startDate=20261201&endDate=20261231&userNumber=" + H2_NUMBER)
					.getJSONObject("data").getJSONObject("pkgAllowance");
			assertEquals(512.5f, tcyl.getFloatValue("remainInTCFlow"), 0f);
			assertEquals(30, tcyl.getIntValue("remainVisableCall"));
			JSONObject wp = get(prefix + "/allowance/wp?userNumber=" + H2_NUMBER).getJSONObject("data")
					.getJSONObject("pkgAllowance");
			assertEquals(767.5f, wp.getFloatValue("directFlowRemain"), 0f);
			assertEquals(75, wp.getIntValue("inCountrySMSRemain"));
		}
	}

	@Test
	public void resourceFreeAndRest() throws Exception {
		JSONObject free = get("/user/resource/free?netType=2&userNumber=" + H2_NUMBER).getJSONObject("data")
				.getJSONObject("resourceFree");
		assertEquals("0000", free.getString("ret"));
		assertEquals("免费通话120分钟;免费短信50条", free.getString("resourceInfo"));
		JSONObject rest = get("/user/resource/rest?netType=2&userNumber=" + H2_NUMBER).getJSONObject("data")
				.getJSONObject("resourceRest");
		assertEquals("语音:剩余60分钟;流量:剩余300MB", rest.getString("resourceDetail"));
	}

	@Test
	public void testNumberGoesToH2AsItsLinkedNumber() throws Exception {
		// 13800000001 is not the stub's H2 number yet still gets serviceType and cityCode, while
		// the reply echoes back the number that was asked for.
		JSONObject user = get("/user/info?netType=2&userNumber=13800000001").getJSONObject("data").getJSONObject("user");
		assertEquals("13800000001", user.getString("phone"));
		assertEquals("01", user.getString("serviceType"));
		assertEquals("0551", user.getString("cityCode"));
	}

	@Test
	public void unknownNumberGetsTheH2ErrorReply() throws Exception {
		JSONObject user = get("/user/info?netType=2&userNumber=" + UNKNOWN_NUMBER).getJSONObject("data")
				.getJSONObject("user");
		// An unknown number still yields a user object whose fields are null or 0; the direct
		// proxy call shows ret unset and the H2 error code 00101.
		assertNull(user.getString("serviceType"));
		assertEquals(0, user.getIntValue("prop"));
		MFZYCXRsp free = H2Proxy.getInstance().getResourceFree(UNKNOWN_NUMBER);
		assertNull(free.ret);
		assertEquals("00101", free.A11_ErrorCode);
	}

	@Test
	public void admissionRefusedPastThresholds() throws Exception {
		GatewayConfig config = GatewayConfig.getInstance();
		int total = config.getH2TotalThreshold();
		int low = config.getH2LowThreshold();
		// The thresholds live in the shared config singleton; finally restores both so later tests
		// see the original limits.
		try {
			config.setH2TotalThreshold(0);
			// A total threshold of 0 refuses every request: result 10000, the text from
			// ResultCode, and no data key.
			JSONObject refused = get("/user/balance/pre?netType=2&userNumber=" + H2_NUMBER);
			assertEquals(10000, refused.getIntValue("result"));
			assertEquals(ResultCode.REASONS.get(10000), refused.getString("msg"));
			assertFalse(refused.containsKey("data"));

			config.setH2TotalThreshold(total);
			config.setH2LowThreshold(0);
			// With the low cap at 0, p=10 is refused while p=100 still passes, so each priority is
			// checked against its own cap.
			assertEquals(10000, get("/user/flow/info?p=10&netType=2&userNumber=" + H2_NUMBER).getIntValue("result"));
			assertEquals(0, get("/user/flow/info?p=100&netType=2&userNumber=" + H2_NUMBER).getIntValue("result"));
			// a priority other than 100/50/10 is never admitted
			assertEquals(10000, get("/user/info?p=20&netType=2&userNumber=" + H2_NUMBER).getIntValue("result"));
		} finally {
			config.setH2TotalThreshold(total);
			config.setH2LowThreshold(low);
		}
	}

	@Test
	public void statisticsFilesGetALinePerInterval() throws Exception {
		get("/user/balance/pre?netType=2&userNumber=" + H2_NUMBER);
		// Line counts are taken before the wait; after 2.5 s the realtime file must have grown by
		// at least two lines.
		long realtime = Files.readAllLines(Paths.get("logs/stat.h2.realtime.log")).size();
		long total = Files.readAllLines(Paths.get("logs/stat.h2.total.log")).size();
		Thread.sleep(2500);
		assertTrue(Files.readAllLines(Paths.get("logs/stat.h2.realtime.log")).size() >= realtime + 2);
		// Reads the first line the total file gained since the count, which must end in
		// |number|number.
		String last = Files.readAllLines(Paths.get("logs/stat.h2.total.log")).get((int) total);
		assertTrue(last, last.matches(".+\\|\\d+\\|\\d+"));
	}

	@Test
	public void developerMains() throws Exception {
		// Each developer main prints to System.out, which captureOut collects.
		String parsed = captureOut(() -> H2Proxy.main(new String[0]));
		assertTrue(parsed, parsed.contains("domestic=[") && parsed.contains("packageId=1002"));
		String header = captureOut(() -> Header.main(new String[0]));
		// The expected header text is built from concatenated pieces; the three spaces are part of
		// the fixed-width field layout.
		assertTrue(header, header.contains("12" + "86   " + "03013082716270000000"));
		assertTrue(header, header.contains("A4_ServiceType='105000000107', A5_ServiceNum='13800000000'"));
		String rounds = captureOut(() -> H2Pipe.main(new String[0]));
		// H2Pipe.main must reach round 99 and print no exception text.
		assertTrue(rounds.contains("try 99"));
		assertTrue(rounds.contains("YJZD3G rsp , date:201308,monthFixedFee:46"));
		assertFalse(rounds.contains("Exception"));
	}
}

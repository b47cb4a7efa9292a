/*
 * These tests drive the gateway over HTTP through the support class's get helper and check the
 * JSON it returns. They cover user info, flow, balances, preferential and order-list queries that
 * go to the Holly 4G service, and orders placed through the XYL, AOP, ZNKF and XF4 channels. One
 * test briefly points the shared GatewayConfig singleton at a throwaway socket server and restores
 * it afterwards. Another changes XylProxy's region offices through a static call and does not
 * reset them. Orders placed by earlier tests stay on the upstream side, so list checks search the
 * list instead of expecting an exact count.
 */
package cn.fensara.gateway.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.fensara.gateway.GatewayConfig;
import cn.fensara.gateway.GatewayTestSupport;
import cn.fensara.gateway.xyl.service.XylProxy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The ordering, order list and 4G jobs, through the gateway started as GatewayApp starts it,
 * against the XYL, AOP, ZNKF, XF4 and Holly stand-ins.
 */
public class OrderAnd4GJobsTest extends GatewayTestSupport {

	@BeforeClass
	public static void start() throws Exception {
		// This runs once for the whole class, so every test shares one started gateway and any
		// state that earlier tests left behind.
		startAll();
	}

	/**
	 * The query must begin with "&". For example, order("&productCode=90001002") requests
	 * /user/order/product?userNumber=<H2_NUMBER>&subType=1&productCode=90001002, followed by the
	 * 合肥 region parameters.
	 */
	private static JSONObject order(String query) throws Exception {
		return get("/user/order/product?userNumber=" + H2_NUMBER + "&subType=1" + query + region("合肥"));
	}

	@Test
	public void userInfoFrom4G() throws Exception {
		JSONObject user = get("/user/info?userNumber=" + HOLLY_NUMBER).getJSONObject("data").getJSONObject("user");
		assertEquals(3, user.getIntValue("netType"));
		assertEquals("沃4G", user.getString("brand"));
		assertEquals("0551", user.getString("cityCode"));
		assertEquals(1, user.getIntValue("prop"));
	}

	@Test
	public void flowFrom4G() throws Exception {
		JSONObject flow = get("/user/flow/info?netType=3&userNumber=" + HOLLY_NUMBER).getJSONObject("data")
				.getJSONObject("flow");
		// A delta of 0 makes each float comparison exact, so any change in rounding or scaling
		// fails the test.
		assertEquals(1024f, flow.getJSONObject("summary").getJSONObject("国内流量").getFloatValue("used"), 0f);
		assertEquals(4096f, flow.getJSONObject("stat").getFloatValue("total"), 0f);
		assertEquals(3048f, flow.getJSONObject("stat").getFloatValue("rest"), 0f);
	}

	@Test
	public void balancesFrom4GScaledBy100() throws Exception {
		JSONObject pre = get("/user/balance/pre?userNumber=" + HOLLY_NUMBER).getJSONObject("data")
				.getJSONObject("preBalance");
		assertEquals(6000, pre.getDoubleValue("accountRemain"), 0);
		assertEquals(775, pre.getDoubleValue("curFee"), 0);
		// curRemain is accountRemain minus curFee: 6000 − 775 = 5225.
		assertEquals(5225, pre.getDoubleValue("curRemain"), 0);
		JSONObject post = get("/user/balance/post?userNumber=" + HOLLY_NUMBER).getJSONObject("data")
				.getJSONObject("postBalance");
		assertEquals(8850, post.getLongValue("accountRemainFee"));
		assertEquals(3625, post.getLongValue("curFee"));
		assertEquals(18850, post.getLongValue("avilableED"));
	}

	@Test
	public void preferentialFrom4G() throws Exception {
		// data.orders carries the Holly reply as a JSON string, not as an object, so it is parsed
		// a second time to reach UnicomTaskBack.
		JSONObject reply = JSON.parseObject(get("/user/preferential/4g?userNumber=" + HOLLY_NUMBER)
				.getJSONObject("data").getString("orders")).getJSONObject("UnicomTaskBack");
		assertEquals("00000", reply.getJSONObject("Header").getString("RetCode"));
		assertEquals("流量半价", reply.getJSONArray("ResponseBody").getJSONObject(0).getString("Preferential_Name"));
	}

	@Test
	public void unknown4GNumberGetsHollyFailure() throws Exception {
		JSONObject reply = JSON.parseObject(get("/user/preferential/4g?userNumber=" + UNKNOWN_NUMBER)
				.getJSONObject("data").getString("orders")).getJSONObject("UnicomTaskBack");
		assertEquals("99999", reply.getJSONObject("Header").getString("RetCode"));
		// On a failed lookup the flow key is left out entirely rather than set to null.
		assertFalse(get("/user/flow/info?userNumber=" + UNKNOWN_NUMBER).getJSONObject("data").containsKey("flow"));
		// a failed RetCode still yields a balance, with nothing set
		assertEquals(0, get("/user/balance/post?userNumber=" + UNKNOWN_NUMBER).getJSONObject("data")
				.getJSONObject("postBalance").getLongValue("accountRemainFee"));
		// A failed order-list lookup still yields an orders array, only an empty one.
		assertEquals(0, get("/user/order/list?userNumber=" + UNKNOWN_NUMBER).getJSONObject("data")
				.getJSONArray("orders").size());
	}

	@Test
	public void hollyReplyCutOffIsNoBalance() throws Exception {
		GatewayConfig config = GatewayConfig.getInstance();
		int port = config.getHollyPort();
		// Port 0 lets the system pick a free loopback port, so the test does not collide with the
		// port the regular Holly server uses.
		try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
			Thread holly = new Thread(() -> {
				try (Socket socket = server.accept()) {
					// the reply ends inside the first chunk of its body; the request is read to its end
					socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n64\r\n{\"Unicom"
							.getBytes("UTF-8"));
					// Shutting down output lets the gateway see the stream end partway through a
					// chunk that declares 0x64 (100) bytes. Without it, the client would wait for
					// the rest of the chunk.
					socket.shutdownOutput();
					// The request is drained until the gateway closes its side, so the socket is
					// not closed under a request that is still being written.
					while (socket.getInputStream().read() >= 0) {
					}
				} catch (Exception e) {
					// server closed
				}
			});
			// As a daemon, a thread still blocked in accept cannot keep the JVM alive after the
			// test. Closing the server at the end of the try block makes accept throw, and the
			// empty catch absorbs that.
			holly.setDaemon(true);
			holly.start();
			// The test relies on the gateway reading the Holly port from the config when the
			// request is made.
			config.setHollyPort(server.getLocalPort());
			assertNull(get("/user/balance/post?userNumber=" + HOLLY_NUMBER).getJSONObject("data").get("postBalance"));
		} finally {
			// The original port is restored even when an assertion fails, so later tests in the
			// same JVM reach the regular Holly server.
			config.setHollyPort(port);
		}
	}

	@Test
	public void productListFrom4G() throws Exception {
		JSONArray orders = get("/user/order/list?userNumber=" + HOLLY_NUMBER).getJSONObject("data")
				.getJSONArray("orders");
		assertEquals("90063345", orders.getJSONObject(0).getString("productId"));
		assertEquals("2026-01-01 00:00:00", orders.getJSONObject(0).getString("effectiveDate"));
	}

	@Test
	public void xylOrderShowsInOrderList() throws Exception {
		JSONObject placed = order("&productCode=90001002").getJSONObject("data").getJSONObject("orderResp");
		assertEquals("0000", placed.getString("respCode"));
		assertNotNull(placed.getString("activeDate"));
		JSONArray orders = get("/user/order/list?netType=2&userNumber=" + H2_NUMBER + region("合肥"))
				.getJSONObject("data").getJSONArray("orders");
		boolean found = false;
		for (int i = 0; i < orders.size(); i++) {
			// OR-ing in each match tolerates orders that other tests placed for the same number,
			// and the order of entries in the list does not matter.
			found |= "90001002".equals(orders.getJSONObject(i).getString("productId"));
		}
		// The assertion message is the whole orders array, so a failure shows what the list
		// actually held.
		assertTrue(orders.toJSONString(), found);
		// an order that fails inside a successful reply shows the order's own code
		assertEquals("2002", order("&productCode=99999999").getJSONObject("data").getJSONObject("orderResp")
				.getString("respCode"));
	}

	@Test
	public void aopOrdersAndTheirLog() throws Exception {
		File log = new File("logs/AopOrder.log");
		// Only lines added after this count are checked, because the log file may already hold
		// entries from earlier runs or tests.
		int before = log.exists() ? Files.readAllLines(log.toPath()).size() : 0;

		JSONObject byId = order("&orderChannel=2&productCode=89000100$P1$E1").getJSONObject("data")
				.getJSONObject("orderResp");
		assertEquals("0000", byId.getString("respCode"));
		JSONObject flow = get("/user/order/product?userNumber=" + H2_NUMBER + "&subType=6&orderChannel=2"
				+ "&productCode=89000100$P1$E1" + region("合肥")).getJSONObject("data").getJSONObject("orderResp");
		assertEquals("0", flow.getString("respCode"));
		assertEquals("流量订购成功", flow.getString("respDesc"));
		assertEquals("0000", order("&orderChannel=5&productCode=89000200$P2$E2").getJSONObject("data")
				.getJSONObject("orderResp").getString("respCode"));
		assertEquals("0000", order("&orderChannel=6&productCode=89000300$P3$E3").getJSONObject("data")
				.getJSONObject("orderResp").getString("respCode"));
		assertEquals("2002", order("&orderChannel=6&productCode=1$P$E").getJSONObject("data")
				.getJSONObject("orderResp").getString("respCode"));

		// This keeps only the lines appended by the five order calls above.
		String added = String.join("\n", Files.readAllLines(log.toPath()).subList(before,
				Files.readAllLines(log.toPath()).size()));
		// subType 6 places the by-id order and the flow order
		assertEquals(6, added.split("#----------------------", -1).length - 1);
		// These checks show the log holds both the request XML and the upstream reply text,
		// including the failed channel-6 reply.
		assertTrue(added.contains("<ActivityCode>AT000001</ActivityCode>") && added.contains("{\"ret\":0"));
		assertTrue(added.contains("<productId>89000300</productId>") && added.contains("<RspCode>2002</RspCode>"));
	}

	@Test
	public void znkfAndXf4Orders() throws Exception {
		JSONObject znkf = order("&orderChannel=3&productCode=89882090").getJSONObject("data").getJSONObject("orderResp");
		assertEquals("订购成功", znkf.getString("RspDesc"));
		assertEquals(20, znkf.getString("OrderNo").length());
		JSONObject xf4 = order("&orderChannel=4&productCode=0551-90002001").getJSONObject("data")
				.getJSONObject("orderResp");
		assertEquals("0000", xf4.getString("resultCode"));
		// Xf4Stub builds orderId from seq followed by the last four digits of the number, so this
		// check depends on the number H2_NUMBER has.
		assertTrue(xf4.getString("orderId").endsWith("0000"));
	}

	@Test
	public void orderNeedsCodeTypeAndAKnownChannel() throws Exception {
		assertEquals(-1, get("/user/order/product?subType=1&userNumber=" + H2_NUMBER).getIntValue("result"));
		assertEquals(-1, get("/user/order/product?productCode=90001002&userNumber=" + H2_NUMBER).getIntValue("result"));
		// Channel 7 is outside the channels this class exercises (2 to 6), and the request is
		// refused with result -1.
		assertEquals(-1, order("&orderChannel=7&productCode=90001002").getIntValue("result"));
		// no office for the region: XYL is not asked
		assertEquals(-1, get("/user/order/product?productCode=90001002&subType=1&userNumber=" + H2_NUMBER
				+ region("北京")).getIntValue("result"));
	}

	@Test
	public void regionOfficesParsing() {
		assertNull(XylProxy.getInstance().queryUserInfo(H2_NUMBER, "R2"));
		// Entries are separated by '-' and fields by '|'. After this call, R2 and R3 (the third
		// fields of their entries) resolve, while 100, a second field, does not. The empty entry
		// between "--" and the extra fourth field "extra" are accepted without error.
		XylProxy.setRegionOperOffice("op1|100-op2|200|R2|extra--op3|300|R3");
		assertNull(XylProxy.getInstance().queryUserInfo(H2_NUMBER, "100"));
		assertEquals("WO", XylProxy.getInstance().queryUserInfo(H2_NUMBER, "R2").getBrandId());
		assertNotNull(XylProxy.getInstance().queryUserInfo(H2_NUMBER, "R3"));
		assertNull(XylProxy.getInstance().queryUserInfo(UNKNOWN_NUMBER, "R3"));
	}
}

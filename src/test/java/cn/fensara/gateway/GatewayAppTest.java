/*
 * Runs GatewayApp.main with command-line options against the gateway and stub servers that
 * startAll brings up once. The tests check console output, logger output and HTTP status codes.
 * Output is captured by swapping System.out, or by attaching an appender to the tester class's
 * logger, only for the length of each call.
 */
package cn.fensara.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.fensara.gateway.test.H2Tester;
import cn.fensara.gateway.test.XylTester;

import org.junit.BeforeClass;
import org.junit.Test;

public class GatewayAppTest extends GatewayTestSupport {

	/**
	 * startAll is guarded by a static flag, so the gateway and stubs start once per JVM even when
	 * several test classes call it.
	 */
	@BeforeClass
	public static void start() throws Exception {
		startAll();
	}

	@Test
	public void helpAndVersion() throws Exception {
		assertEquals("Gateway version: 3.1.5", captureOut(() -> GatewayApp.main(new String[] { "-version" })).trim());
		String help = captureOut(() -> GatewayApp.main(new String[] { "-help" }));
		assertTrue(help, help.contains("usage: scheduler") && help.contains("--testh2ip <h2.ip>"));
	}

	@Test
	public void lineTestsNeedPortAndPhone() throws Exception {
		// Each line test needs both its port and its phone option; leaving one out makes main
		// print a one-line complaint instead of running the test.
		assertEquals("can not get port", captureOut(() -> GatewayApp.main(
				new String[] { "--testh2ip", "127.0.0.1", "--testh2phone", H2_NUMBER })).trim());
		assertEquals("can not get phone", captureOut(() -> GatewayApp.main(
				new String[] { "--testh2ip", "127.0.0.1", "--testh2port", "8110" })).trim());
		assertEquals("can not get xyl.port", captureOut(() -> GatewayApp.main(
				new String[] { "--testxylip", "127.0.0.1", "--testxylphone", H2_NUMBER })).trim());
		assertEquals("can not get xyl.phone", captureOut(() -> GatewayApp.main(
				new String[] { "--testxylip", "127.0.0.1", "--testxylport", "8112" })).trim());
	}

	@Test
	public void h2LineTest() throws Exception {
		String log = captureLog(H2Tester.class, () -> GatewayApp.main(new String[] {
				"--testh2ip", "127.0.0.1", "--testh2port", "8110", "--testh2phone", H2_NUMBER }));
		// The H2 line test writes through H2Tester's logger, so only that logger's output is
		// searched for the reply text and decoded fields.
		assertTrue(log, log.contains("number 13900000000 ywcx rsp 01"));
		assertTrue(log, log.contains("user_name:张三") && log.contains("agent_channel_type:自有"));
		assertTrue(log, log.contains("result: {") && log.contains("packageId=1001"));
	}

	@Test
	public void xylLineTest() throws Exception {
		String log = captureLog(XylTester.class, () -> GatewayApp.main(new String[] {
				"--testxylip", "127.0.0.1", "--testxylport", "8112", "--testxylphone", H2_NUMBER }));
		// The XYL line test is checked the same way through XylTester's logger, matching the start
		// of the printed user and order objects.
		assertTrue(log, log.contains("user info: UserQueryResp [respCode=0000") && log.contains("brandId=WO"));
		assertTrue(log, log.contains("user product orders: [UserProductOrderInfo [orderId=TBC0001"));
	}

	@Test
	public void gatewayAnswersOnItsPort() throws Exception {
		// Only status codes are read here: get would throw on these 5xx replies because
		// getInputStream fails for error statuses, while status returns the code.
		assertEquals(502, status("/user/info?netType=2"));
		assertEquals(500, status("/user/unknown?userNumber=" + H2_NUMBER));
		assertEquals(500, status("/bill/info?userNumber=" + H2_NUMBER));
	}
}

/*
 * Tests H2 rules without the running gateway: how H2Proxy.parseFlow splits a flow record, how
 * H2Pipe.receive cuts a byte stream into decoded packets, how packets round-trip through encode
 * and receive, how a pipe reacts when its peer closes, and how GatewayQueueStat caps requests in
 * flight. H2Pipe's private recPacketBQ is reached by reflection to see which packets receive
 * produced. The queue test changes shared GatewayConfig thresholds and restores them in finally.
 */
package cn.fensara.gateway.h2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.fensara.gateway.GatewayConfig;
import cn.fensara.gateway.GatewayTestSupport;
import cn.fensara.gateway.h2.model.Header;
import cn.fensara.gateway.h2.model.HeartBeat;
import cn.fensara.gateway.h2.model.KFYJCXRsp;
import cn.fensara.gateway.h2.model.MFZYCXRsp;
import cn.fensara.gateway.h2.model.UserDocRsp;
import cn.fensara.gateway.h2.model.YWLXReq;
import cn.fensara.gateway.h2.model.YWLXRsp;
import cn.fensara.gateway.h2.model.ZYYLCXRsp;
import cn.fensara.gateway.h2.service.H2Pipe;
import cn.fensara.gateway.h2.service.H2Proxy;
import cn.fensara.gateway.h2.util.Proxy;
import cn.fensara.gateway.in.common.GatewayQueueStat;
import cn.fensara.gateway.in.model.UserFlowProductDetail;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class H2RulesTest {

	@Test
	public void parseFlowReadsFiveCategories() {
		// After the 14-digit timestamp come five sections in order: domestic, province, direction,
		// idle, recharge. Sections split on bars, entries on semicolons and fields on commas, and
		// the fourth field is rest (2.5 here). The section N adds no key, giving 4 keys, and the
		// malformed bad,entry is dropped, leaving recharge with 1 entry.
		Map<String, List<UserFlowProductDetail>> flow = H2Proxy.parseFlow("20261212083000  1001,a,1.5,2.5;1002,b,0,9"
				+ "|2001,c,1,1|3001,d,2,2|N|5001,e,3,3;bad,entry");
		assertEquals(4, flow.size());
		assertEquals(2, flow.get("domestic").size());
		assertEquals(2.5f, flow.get("domestic").get(0).getRest(), 0f);
		assertEquals("2001", flow.get("province").get(0).getPackageId());
		assertEquals("3001", flow.get("direction").get(0).getPackageId());
		assertFalse(flow.containsKey("idle"));
		assertEquals(1, flow.get("recharge").size());

		// Here domestic and idle are empty and province and direction are N, so recharge is the
		// only key.
		assertTrue(H2Proxy.parseFlow("20261212083000|N|N||1,x,0,0").containsKey("recharge"));
		assertEquals(1, H2Proxy.parseFlow("20261212083000|N|N||1,x,0,0").size());
	}

	@Test
	public void parseFlowRejectsBadShapes() {
		// A wrong section count, extra characters after the timestamp, a trailing empty section, a
		// lone timestamp with an extra digit, or null all give null rather than an empty map.
		assertNull(H2Proxy.parseFlow("20261212083000|N|N|N"));
		assertNull(H2Proxy.parseFlow("20261212083000a|N|N|N|N|N"));
		assertNull(H2Proxy.parseFlow("20261212083000|N|N|N|"));
		assertNull(H2Proxy.parseFlow("202612120830001"));
		assertNull(H2Proxy.parseFlow(null));
	}

	/**
	 * Encodes a YWLXRsp into a 256-byte buffer and trims it to the length encode returns;
	 * A3_Signal is set to 1 on each response built in these tests.
	 */
	private static byte[] ywlx(String value) throws Exception {
		YWLXRsp rsp = new YWLXRsp();
		rsp.A3_Signal = "1";
		rsp.ywlx = value;
		byte[] buf = new byte[256];
		return Arrays.copyOf(buf, rsp.encode(buf));
	}

	@SuppressWarnings("unchecked")
	private static BlockingQueue<Object> queue(H2Pipe pipe) throws Exception {
		// Reads the private queue that receive fills, so tests see the decoded packets without any
		// connection.
		Field field = H2Pipe.class.getDeclaredField("recPacketBQ");
		field.setAccessible(true);
		return (BlockingQueue<Object>) field.get(pipe);
	}

	@Test
	public void receiveCutsTheStreamIntoPackets() throws Exception {
		// The pipe is built but never connected; receive is fed bytes by hand.
		H2Pipe pipe = new H2Pipe("127.0.0.1", 8110);
		byte[] first = ywlx("03");
		byte[] second = ywlx("05");

		// one packet split across two reads
		pipe.receive(Arrays.copyOf(first, 50), 50);
		// After 50 bytes nothing is queued: the partial packet is held until the rest arrives in
		// the next receive.
		assertEquals(0, queue(pipe).size());
		pipe.receive(Arrays.copyOfRange(first, 50, first.length), first.length - 50);
		assertEquals("03", ((YWLXRsp) queue(pipe).poll()).ywlx);

		// a heartbeat, two packets and the start of a third in one read
		HeartBeat hb = new HeartBeat();
		byte[] buf = new byte[256];
		// encode returns the heartbeat's length; the read buffer then packs a heartbeat, two
		// packets and the first 10 bytes of a third.
		int hbLen = hb.encode(buf);
		byte[] read = new byte[hbLen + first.length + second.length + 10];
		System.arraycopy(buf, 0, read, 0, hbLen);
		System.arraycopy(first, 0, read, hbLen, first.length);
		System.arraycopy(second, 0, read, hbLen + first.length, second.length);
		System.arraycopy(first, 0, read, hbLen + first.length + second.length, 10);
		pipe.receive(read, read.length);
		// Only two packets are queued: the heartbeat does not go on the queue, and the 10-byte
		// tail waits for the next receive to complete it.
		assertEquals(2, queue(pipe).size());
		assertEquals("03", ((YWLXRsp) queue(pipe).poll()).ywlx);
		assertEquals("05", ((YWLXRsp) queue(pipe).poll()).ywlx);
		pipe.receive(Arrays.copyOfRange(first, 10, first.length), first.length - 10);
		assertEquals("03", ((YWLXRsp) queue(pipe).poll()).ywlx);
	}

	/**
	 * Round-trips a response by encoding it, feeding it through a fresh pipe's receive and
	 * returning what was decoded; 4096 bytes leaves room for the longer text fields.
	 */
	private static Header readBack(Header rsp) throws Exception {
		rsp.A3_Signal = "1";
		byte[] buf = new byte[4096];
		int len = rsp.encode(buf);
		H2Pipe pipe = new H2Pipe("127.0.0.1", 8110);
		pipe.receive(buf, len);
		return (Header) queue(pipe).poll();
	}

	@Test
	public void encodedPacketsCarryTheirTypeLengthAndLayout() throws Exception {
		byte[] buf = new byte[256];
		int len = new YWLXReq().encode(buf);
		// The data-length column of the encoded header holds the same total that encode returns.
		assertEquals(len, (int) Integer.valueOf(Header.decodeCol(buf, Header.DATA_LEN_POS, Header.DATA_LEN_SIZE)));

		KFYJCXRsp kfyj = new KFYJCXRsp();
		kfyj.desc = "已开通";
		// Chinese text survives the round trip, so encoding and decoding agree on the character
		// set.
		assertEquals("已开通", ((KFYJCXRsp) readBack(kfyj)).desc);
		ZYYLCXRsp zyyl = new ZYYLCXRsp();
		zyyl.ret = "0000";
		assertEquals("0000", ((ZYYLCXRsp) readBack(zyyl)).ret);
		MFZYCXRsp mfzy = new MFZYCXRsp();
		mfzy.ret = "0000";
		assertEquals("0000", ((MFZYCXRsp) readBack(mfzy)).ret);

		UserDocRsp doc = new UserDocRsp();
		doc.user_type = "个人";
		doc.handle_addr = "合肥营业厅";
		doc.user_brand = "沃";
		doc.agent_channel_type = "自有";
		UserDocRsp read = (UserDocRsp) readBack(doc);
		assertEquals("个人", read.user_type);
		assertEquals("合肥营业厅", read.handle_addr);
		assertEquals("沃", read.user_brand);
		assertEquals("自有", read.agent_channel_type);
	}

	@Test
	public void peerCloseLetsThePipeReconnect() throws Exception {
		AtomicInteger accepted = new AtomicInteger();
		try (ServerSocket server = GatewayTestSupport.closingServer(accepted)) {
			H2Pipe pipe = new H2Pipe("127.0.0.1", server.getLocalPort());
			// The server closes each connection as soon as it accepts it; the loop waits up to
			// about 2 s, 100 tries at 20 ms, for the pipe to leave CONNECTION.
			pipe.connect();
			for (int i = 0; i < 100 && (accepted.get() < 1 || pipe.getStatus() == Proxy.CONNECTION); i++) {
				Thread.sleep(20);
			}
			assertEquals(Proxy.DISCONNECTION, pipe.getStatus());
			// A second connect must reach the server again, bringing accepted to 2.
			pipe.connect();
			for (int i = 0; i < 100 && accepted.get() < 2; i++) {
				Thread.sleep(20);
			}
			assertEquals(2, accepted.get());
		}
	}

	@Test
	public void queueCapsTotalAndEachPriority() {
		GatewayConfig config = GatewayConfig.getInstance();
		int[] saved = { config.getH2TotalThreshold(), config.getH2HighThreshold(), config.getH2MediumThreshold(),
				config.getH2LowThreshold() };
		GatewayQueueStat stat = GatewayQueueStat.getInstance();
		try {
			// Caps are total 3, high 2, medium 1, low 1. In order: 50 is admitted, a second 50 is
			// refused, 20 is refused, 10 is admitted, 100 brings the total to 3, and the next 100
			// is refused by the total cap.
			config.setH2TotalThreshold(3);
			config.setH2HighThreshold(2);
			config.setH2MediumThreshold(1);
			config.setH2LowThreshold(1);

			assertTrue(stat.canSendReqToH2AndIncr("t", 50));
			assertFalse(stat.canSendReqToH2AndIncr("t", 50));
			assertFalse(stat.canSendReqToH2AndIncr("t", 20));
			assertTrue(stat.canSendReqToH2AndIncr("t", 10));
			assertTrue(stat.canSendReqToH2AndIncr("t", 100));
			// the total cap refuses even a priority whose own cap has room
			assertFalse(stat.canSendReqToH2AndIncr("t", 100));

			// Finishing the 50 frees a total slot, so a 100 fits; the later finishes match every
			// admission, leaving key t back at zero in the shared stat singleton.
			stat.finishH2Req("t", 50);
			assertTrue(stat.canSendReqToH2AndIncr("t", 100));
			stat.finishH2Req("t", 10);
			stat.finishH2Req("t", 100);
			stat.finishH2Req("t", 100);
			assertTrue(stat.canSendReqToH2AndIncr("t", 50));
			stat.finishH2Req("t", 50);
		} finally {
			config.setH2TotalThreshold(saved[0]);
			config.setH2HighThreshold(saved[1]);
			config.setH2MediumThreshold(saved[2]);
			config.setH2LowThreshold(saved[3]);
		}
	}
}

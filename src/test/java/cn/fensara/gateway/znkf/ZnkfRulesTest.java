/*
 * These tests exercise ZnkfPipe directly, without the gateway. The order helper encodes a
 * BaseProductOrderRsp and trims the buffer to the length that encode returns. The first test
 * reaches the private recPacketBQ queue through reflection. It feeds receive one read holding a
 * whole packet plus the first 10 bytes of the next, then the remainder, and expects both packets
 * decoded in order. The second test uses a server that closes each connection it accepts. It polls
 * for up to 100 × 20 ms = 2 s until the pipe reports DISCONNECTION, then checks that a second
 * connect reaches the server again.
 */
package cn.fensara.gateway.znkf;

import static org.junit.Assert.assertEquals;

import cn.fensara.gateway.GatewayTestSupport;
import cn.fensara.gateway.znkf.model.BaseProductOrderRsp;
import cn.fensara.gateway.znkf.service.ZnkfPipe;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ZnkfRulesTest {

	private static byte[] order(String orderNo) throws Exception {
		BaseProductOrderRsp rsp = new BaseProductOrderRsp();
		rsp.A3_Signal = "1";
		rsp.RspDesc = "订购成功";
		rsp.OrderNo = orderNo;
		byte[] buf = new byte[1024];
		return Arrays.copyOf(buf, rsp.encode(buf));
	}

	@Test
	public void receiveKeepsAPartialPacketForTheNextRead() throws Exception {
		ZnkfPipe pipe = new ZnkfPipe("127.0.0.1", 8111);
		Field field = ZnkfPipe.class.getDeclaredField("recPacketBQ");
		field.setAccessible(true);
		BlockingQueue<?> queue = (BlockingQueue<?>) field.get(pipe);
		byte[] first = order("A1");
		byte[] second = order("A2");

		// a whole packet and the start of the next in one read, then the rest
		byte[] read = Arrays.copyOf(first, first.length + 10);
		System.arraycopy(second, 0, read, first.length, 10);
		pipe.receive(read, read.length);
		pipe.receive(Arrays.copyOfRange(second, 10, second.length), second.length - 10);
		assertEquals("A1", ((BaseProductOrderRsp) queue.poll()).OrderNo);
		assertEquals("A2", ((BaseProductOrderRsp) queue.poll()).OrderNo);
		assertEquals(0, queue.size());
	}

	@Test
	public void peerCloseLetsThePipeReconnect() throws Exception {
		AtomicInteger accepted = new AtomicInteger();
		try (ServerSocket server = GatewayTestSupport.closingServer(accepted)) {
			ZnkfPipe pipe = new ZnkfPipe("127.0.0.1", server.getLocalPort());
			pipe.connect();
			for (int i = 0; i < 100 && (accepted.get() < 1 || pipe.getStatus() == ZnkfPipe.CONNECTION); i++) {
				Thread.sleep(20);
			}
			assertEquals(ZnkfPipe.DISCONNECTION, pipe.getStatus());
			pipe.connect();
			for (int i = 0; i < 100 && accepted.get() < 2; i++) {
				Thread.sleep(20);
			}
			assertEquals(2, accepted.get());
		}
	}
}

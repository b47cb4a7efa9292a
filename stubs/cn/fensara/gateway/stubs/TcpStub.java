package cn.fensara.gateway.stubs;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * Stand-in base for the fixed-width TCP hosts (H2, ZNKF): accepts connections on loopback, cuts
 * the stream into packets by the length field at offset 2 and writes back what answer() returns.
 * A header-only request whose length field says 86 is followed by its 0x0A end byte, which is
 * skipped before the next packet.
 */
public abstract class TcpStub implements Runnable {
	private static final Logger LOG = Logger.getLogger(TcpStub.class);

	private final ServerSocket server;

	protected TcpStub(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	/**
	 * Builds the reply to one request packet, or null for none.
	 */
	protected abstract byte[] answer(byte[] packet) throws Exception;

	public void run() {
		while (!server.isClosed()) {
			try {
				final Socket socket = server.accept();
				new Thread(new Runnable() {
					public void run() {
						serve(socket);
					}
				}).start();
			} catch (IOException e) {
				LOG.warn("accept failed: " + e.getMessage());
			}
		}
	}

	private void serve(Socket socket) {
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			OutputStream out = socket.getOutputStream();
			while (true) {
				int first = in.read();
				while (first == 0x0A) {
					first = in.read();
				}
				if (first < 0) {
					break;
				}
				byte[] packet = new byte[86];
				packet[0] = (byte) first;
				in.readFully(packet, 1, 85);
				int len = Integer.valueOf(new String(packet, 2, 5, "gbk").trim());
				if (len > 86) {
					packet = Arrays.copyOf(packet, len);
					in.readFully(packet, 86, len - 86);
				}
				byte[] reply = answer(packet);
				if (reply != null) {
					out.write(reply);
					out.flush();
				}
			}
		} catch (Exception e) {
			LOG.info("connection ended: " + e.getMessage());
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				// closed already
			}
		}
	}
}

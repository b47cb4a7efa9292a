/*
 * Shared helpers for the gateway tests. startAll brings up the stub servers and runs
 * GatewayApp.main on a daemon thread, then polls port 8180 until it accepts a connection; get and
 * status then query that port over HTTP. captureOut and captureLog redirect System.out or one
 * log4j logger while a Call runs and restore it in finally, so a failing call still puts the
 * stream back. Tests call startAll before any request helper.
 */
package cn.fensara.gateway;

import cn.fensara.gateway.stubs.StubServers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;

/**
 * Starts the stand-ins and the gateway (GatewayApp.main with no option) once per test JVM, and
 * reads the gateway's answers over HTTP on loopback.
 */
public class GatewayTestSupport {
	public static final String BASE = "http://127.0.0.1:8180";
	public static final String H2_NUMBER = "13900000000";
	public static final String HOLLY_NUMBER = "18655100000";
	public static final String UNKNOWN_NUMBER = "13911111111";

	private static boolean started = false;

	public static synchronized void startAll() throws Exception {
		// Repeat calls from other test classes return at once; synchronized keeps two classes from
		// starting the gateway twice at the same moment.
		if (started) {
			return;
		}
		StubServers.start(StubServers.DATA_FILE);
		Thread gateway = new Thread(new Runnable() {
			public void run() {
				try {
					GatewayApp.main(new String[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Daemon, so this thread does not keep the JVM running once the tests finish.
		gateway.setDaemon(true);
		gateway.start();
		// Polls up to 100 times at 100 ms, about 10 seconds in all; started is set only once the
		// port accepts a connection, so a failed start is retried on the next call.
		for (int i = 0; i < 100; i++) {
			try {
				new Socket("127.0.0.1", 8180).close();
				started = true;
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("gateway did not start");
	}

	/**
	 * A loopback server that closes each connection as soon as it accepts it, counting them.
	 */
	public static ServerSocket closingServer(final AtomicInteger accepted) throws Exception {
		// Port 0 picks any free port, which the caller reads back with getLocalPort; the backlog
		// is 50 and the socket listens on loopback only.
		final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(() -> {
			try {
				while (true) {
					server.accept().close();
					// The count rises only after close, so a caller that sees accepted reach n
					// knows the nth connection is already closed. Closing the server makes accept
					// throw, which ends the loop.
					accepted.incrementAndGet();
				}
			} catch (Exception e) {
				// server closed
			}
		});
		thread.setDaemon(true);
		thread.start();
		return server;
	}

	public static String region(String name) throws Exception {
		return "&region=" + URLEncoder.encode(name, "UTF-8");
	}

	public static int status(String path) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(BASE + path).openConnection();
		return conn.getResponseCode();
	}

	public static JSONObject get(String path) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(BASE + path).openConnection();
		// getInputStream throws for error statuses, so this helper suits successful replies only;
		// use status for the rest.
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		// read returns -1 at end of stream, which ends the loop; the body is then decoded as UTF-8
		// and parsed as one JSON object.
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return JSON.parseObject(new String(out.toByteArray(), "UTF-8"));
	}

	public interface Call {
		void run() throws Exception;
	}

	public static String captureOut(Call call) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush on and UTF-8, matching the decoding of the captured bytes below.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			call.run();
		} finally {
			System.setOut(old);
		}
		return new String(out.toByteArray(), "UTF-8");
	}

	public static String captureLog(Class<?> source, Call call) throws Exception {
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		// Captures only what is logged through the logger named for source; the appender is
		// removed in finally even if the call throws.
		Logger.getLogger(source).addAppender(appender);
		try {
			call.run();
		} finally {
			Logger.getLogger(source).removeAppender(appender);
		}
		return log.toString();
	}
}

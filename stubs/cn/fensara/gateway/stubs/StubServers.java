package cn.fensara.gateway.stubs;

import cn.fensara.gateway.GatewayConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.log4j.Logger;

/**
 * Starts the stand-ins for the six upstream systems (H2, ZNKF, XYL, AOP, XF4, Holly) on 127.0.0.1,
 * at the ports and paths of gateway.properties, all answering from one data file (default
 * stubs/stub-data.json). None of them is the real system.
 */
public class StubServers {
	private static final Logger LOG = Logger.getLogger(StubServers.class);

	public static final String DATA_FILE = "stubs/stub-data.json";

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : DATA_FILE);
	}

	public static void start(String dataFile) throws Exception {
		JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), "UTF-8"));
		GatewayConfig config = GatewayConfig.getInstance();
		config.load();

		new Thread(new H2Stub(config.getH2Port(), data.getJSONObject("h2"))).start();
		new Thread(new ZnkfStub(config.getZnkfPort(), data.getJSONObject("znkf"))).start();

		http(config.getXylPort(), new XylStub(data.getJSONObject("xyl")), config.getXylReqUrl());
		String rhPath = config.getAopRHReqUrl().substring(config.getAopRHReqUrl().indexOf('/'));
		http(config.getAopPort(), new AopStub(data.getJSONObject("aop")), config.getAopReqUrl(), rhPath);
		http(config.getXf4Port(), new Xf4Stub(data.getJSONObject("xf4")), "/cbss-service/rs/order/orderHalfPackage");
		http(config.getHollyPort(), new HollyStub(data.getJSONObject("holly")), config.getHollyReqUrl());
		LOG.info("stand-ins started from " + dataFile);
	}

	private static void http(int port, HttpHandler handler, String... paths) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		for (String path : paths) {
			server.createContext(path, handler);
		}
		server.start();
	}

	/**
	 * The decoded value of one query parameter, or null.
	 */
	static String param(HttpExchange exchange, String name) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith(name + "=")) {
					return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
				}
			}
		}
		return null;
	}

	static String body(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return new String(out.toByteArray(), "UTF-8");
	}

	static void reply(HttpExchange exchange, String text) throws IOException {
		byte[] bytes = text.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}

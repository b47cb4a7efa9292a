/*
 * Sends JSON requests by HTTP POST and returns each reply body as a UTF-8 string. requestHttp puts
 * the caller's request body next to a header from getHead, whose TaskNo comes from getTaskNo, and
 * posts it to the host, port and path held in GatewayConfig. sendHttp posts a body that is already
 * built to any full URL. Both read the reply through readAllData and disconnect in finally. The
 * counter SEQ_NO is static state shared by all threads, guarded by the synchronized getTaskNo; its
 * range is set once, when the class loads.
 */
package cn.fensara.gateway.holly;

import cn.fensara.gateway.GatewayConfig;
import cn.fensara.gateway.holly.model.HttpReqVo;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 访问联通Http接口封装类
 */
public class HttpClient {
	
	/**
	 * Fixed code written both into the header's AreaCode and into every task number, between the
	 * timestamp and the counter.
	 */
	private static final String AREACODE="030";
	/**
	 * The counter bounds are not final because the static block may replace them. Both possible
	 * ranges hold only 10-digit values, so a task number is always 14 + 3 + 10 = 27 characters
	 * long.
	 */
	private static long MIN=1000000000;
	private static long MAX=5499999999L;
	private static volatile long SEQ_NO=MIN;
	private static final Logger LOG = Logger.getLogger("HollyClient");
	
	static {
		// 按本机地址划分流水号区间，避免多台主机生成重复流水号
		String localIp=SystemTool.getLocalIP();
		if("192.168.100.11".equals(localIp)) {
			MIN=5500000000L;
			MAX=9999999999L;
		}
		// This reset is needed because SEQ_NO's initializer already ran with the old MIN. Without
		// it, a host moved to the upper range would start counting inside the lower one.
		SEQ_NO=MIN;
	}
	
	
	/**
	 * Builds the Header object: phone goes into BusNo and type into BusinessType, while Version,
	 * TestFlag and tokenCode are constants.
	 */
	private static JSONObject getHead(String phone ,String type,String taskNo) {
		JSONObject headerChild = new JSONObject();
		headerChild.put("Version", "1.0.0");
		headerChild.put("TestFlag", "0");
		headerChild.put("TaskNo", taskNo);
		headerChild.put("AreaCode", AREACODE);
		headerChild.put("BusinessType", type);
		headerChild.put("BusNo", phone);
		headerChild.put("tokenCode", "");
		return headerChild;
	}
	
	/**
	 * 访问联通Http接口
	 * @param reqVo 请求参数
	 * @return 响应正文
	 * @throws Exception 请求失败时抛出
	 */
	public static String requestHttp(HttpReqVo reqVo) throws Exception {
		String response = "";
		HttpURLConnection connection = null;
		try {
			// The task number is taken before any network work, so every call uses one up even
			// when the request later fails.
			String taskNo = getTaskNo();
			String phone = reqVo.getPhone();
			String type = reqVo.getType();
			JSONObject unicomTaskChild = new JSONObject();
			unicomTaskChild.put("Header",
					getHead(phone,type,taskNo));
			unicomTaskChild.put("RequestBody", reqVo.getRequestBodyChild());
			JSONObject unicomTask = new JSONObject();
			// The sent body is one top-level object holding Header and RequestBody; RequestBody is
			// passed through exactly as the caller built it.
			unicomTask.put("UnicomTask", unicomTaskChild);
			// 建立连接
			long beginTime=System.currentTimeMillis();
			GatewayConfig config = GatewayConfig.getInstance();
			// The configured path is appended straight after the port, so it must start with a
			// slash for the URL to be well formed. The config is read again on every call.
			URL url = new URL("http://" + config.getHollyIp() + ":" + config.getHollyPort() + config.getHollyReqUrl());
			connection = (HttpURLConnection) url.openConnection();
			// 设定请求的方法，默认是GET
			connection.setRequestMethod("POST");
			// Timeouts are in milliseconds. Going past either one makes connect or the read throw,
			// and that exception reaches the caller.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			// 请求实体为JSON
			connection.setRequestProperty("Content-type", "application/json;charset=utf-8");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			// Post 请求不能使用缓存
			connection.setUseCaches(false);
			
			// connect only opens the link. A status of 400 or more makes getInputStream throw
			// IOException, so such replies reach the caller as exceptions rather than as a
			// returned body.
			connection.connect();
			// 获取URLConnection对象对应的输出流
			connection.getOutputStream().write(unicomTask.toJSONString().getBytes("UTF-8"));
			// 调用HttpURLConnection对象的getInputStream()函数, 将内存缓冲区中封装好的完整的HTTP请求电文发送到服务端。
			// 获取输入流
			byte[] b = readAllData(connection.getInputStream());
			// readAllData never returns null, so an empty body gives an empty string.
			if (null != b) {
				response = new String(b, "UTF-8");
			}
			// Logged only on success; cost is the milliseconds from building the URL to the end of
			// reading the body.
			LOG.info("==>"+ " " +type+"|phone:"+phone+"|cost:"+(System.currentTimeMillis()-beginTime));
			
		} catch (Exception e) {
			throw e;
		} finally {
			if (connection != null) {
				// Runs in every outcome, including when a timeout or an error status throws.
				connection.disconnect();
			}
		}
		return response;
	}

	/**
	 * 读取输入流的全部数据
	 * 
	 * @param inputStream 输入流
	 * @return 读取到的字节数组
	 * @throws IOException 读取出错时抛出
	 */
	public static byte[] readAllData(InputStream inputStream) throws IOException {
		// Reads at most 1024 bytes per read call until read returns -1; for example, a 2500-byte
		// body could arrive as 1024, 1024 and 452 bytes. The input stream is not closed here, so
		// whoever owns it must close it or disconnect the connection.
		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
		byte[] cache = new byte[1024];
		int readCount = -1;
		try {
			while ((readCount = inputStream.read(cache)) != -1) {
				arrayOutputStream.write(cache, 0, readCount);
			}
			// Closing a ByteArrayOutputStream has no effect; its bytes stay available to
			// toByteArray.
			arrayOutputStream.close();
		} catch (IOException e) {
			throw e;
		}
		return arrayOutputStream.toByteArray();
	}
	
	// 流水号：时间戳 + 区号 + 循环递增序号
	private synchronized static String getTaskNo() {
		// The increment and the wrap both run under the class lock, so concurrent callers get
		// distinct counters. For example, the first call after loading returns MIN + 1, which is
		// 1000000001 in the lower range. After MAX has been returned, the next call resets and
		// returns MIN itself.
		SEQ_NO++;
		if(SEQ_NO>MAX) {
			SEQ_NO=MIN;
		}
		// A new SimpleDateFormat is built per call, so no instance of that non-thread-safe class
		// is shared. The timestamp has only second precision, so uniqueness within one second
		// depends on the counter alone.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + AREACODE + SEQ_NO;
	}

	
	/**
	 * 向指定地址以POST方式发送JSON请求
	 * @return 响应正文
	 * @throws Exception 请求失败时抛出
	 */
	public static String sendHttp(String reqContent,String seq,String path) throws Exception {
		// Unlike requestHttp, this sends the body exactly as given to the full URL in path, with
		// no header and no task number; seq only labels the console output.
		String response = "";
		HttpURLConnection connection = null;
		try {
			// 建立连接
			System.out.println("request seq["+seq+"] content =  "+reqContent);
			long beginTime=System.currentTimeMillis();
			URL url = new URL(path);
			connection = (HttpURLConnection) url.openConnection();
			// 设定请求的方法，默认是GET
			connection.setRequestMethod("POST");
			// Longer limits than requestHttp: 7 seconds to connect and 14 seconds to read.
			connection.setConnectTimeout(7000);
			connection.setReadTimeout(14000);
			// 请求实体为JSON
			connection.setRequestProperty("Content-type", "application/json;charset=utf-8");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			// Post 请求不能使用缓存
			connection.setUseCaches(false);

			connection.connect();
			// 获取URLConnection对象对应的输出流
			connection.getOutputStream().write(reqContent.getBytes("UTF-8"));
			// 调用HttpURLConnection对象的getInputStream()函数, 将内存缓冲区中封装好的完整的HTTP请求电文发送到服务端。
			// 获取输入流
			byte[] b = readAllData(connection.getInputStream());
			if (null != b) {
				response = new String(b, "UTF-8");
			}
			System.out.println("cost=["+(System.currentTimeMillis()-beginTime)
					+"] seq["+seq+"] response content="+response);
			
		} catch (Exception e) {
			throw e;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return response;
	}


}

/*
 * Builds order requests for a remote AOP service, sends each one as URL-encoded XML in the query
 * string of an HTTP GET, and turns the reply into an AopOrderResp holding a response code and
 * description. init must run before any order method: it copies the host, port and both request
 * URLs from GatewayConfig into static fields and fills regionMap, which the order methods use to
 * find a region's city code and operator id. Each order method fills a MessageHeader and a request
 * model, calls buildXml, and sends the XML through syncSendReq. On a non-empty reply it appends
 * the request and reply to a log file through writeFile and parses the reply with analyze. Serial
 * numbers come from genSerialNo, which formats the current time with a per-thread
 * SimpleDateFormat.
 */
package cn.fensara.gateway.aop.service;

import cn.fensara.gateway.GatewayConfig;
import cn.fensara.gateway.aop.model.AopOIDRHReq;
import cn.fensara.gateway.aop.model.AopOIDRHResp;
import cn.fensara.gateway.aop.model.AopOIDReq;
import cn.fensara.gateway.aop.model.AopOrderReq;
import cn.fensara.gateway.aop.model.AopOrderResp;
import cn.fensara.gateway.aop.model.MessageHeader;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class AopProxy {
	private static final Logger LOG = Logger.getLogger(AopProxy.class);

	private static AopProxy instance;

	/**
	 * Creates the shared instance on the first call and returns that same instance after. The
	 * order methods send through this instance, not through the object they were called on.
	 */
	public static AopProxy getInstance() {
		if (instance == null)
			instance = new AopProxy();
		return instance;
	}

	/**
	 * Must run before any order or send call. Without it the URL fields stay null and regionMap
	 * stays empty, so every region lookup returns null.
	 */
	public void init() {
		LOG.info("init Aop proxy");
		setAopIp(GatewayConfig.getInstance().getAopHost());
		setAopPort(GatewayConfig.getInstance().getAopPort());
		setAopReqUrl(GatewayConfig.getInstance().getAopReqUrl());
		setAopRHReqUrl(GatewayConfig.getInstance().getAopRHReqUrl());
		initRegionMap();
	}

	/**
	 * OPERATORS, CITYCODE and REGION are read in parallel by index, so all three arrays must keep
	 * the same length and order.
	 */
	private static final String[] OPERATORS = { "a9MBwx", "b9MBwx", "c9MBwx",
			"d9MBwx", "e9MBwx", "f9MBwx", "g9MBwx", "h9MBwx", "i9MBwx",
			"k9MBwx", "l9MBwx", "m9MBwx", "n9MBwx", "o9MBwx", "p9MBwx", "q9MBwx" };
	private static final String[] CITYCODE = { "300", "301", "302", "303",
			"304", "305", "306", "307", "308", "311", "312", "313", "314",
			"316", "317", "318" };
	private static final String[] REGION = { "马鞍山", "蚌埠", "安庆", "芜湖", "六安",
			"合肥", "阜阳", "淮南", "铜陵", "宣城", "滁州", "宿州", "淮北", "黄山", "池州", "亳州" };

	private final static HashMap<String, String> regionMap = new HashMap<String, String>();

	private void initRegionMap() {
		for (int i = 0; i < REGION.length; i++) {
			// Each value is a three-digit city code followed by the operator id; for example,
			// REGION[0] maps to "300" + OPERATORS[0]. The order methods split the value back apart
			// with substring(0, 3) and substring(3), so every city code must stay exactly three
			// characters long.
			regionMap.put(REGION[i], CITYCODE[i] + OPERATORS[i]);
		}
		LOG.info("initRegionMap | " + regionMap.toString());
	}

	public static String getAopRHReqUrl() {
		return aopRHReqUrl;
	}

	public static void setAopRHReqUrl(String aopRHReqUrl) {
		AopProxy.aopRHReqUrl = aopRHReqUrl;
	}

	/**
	 * These fields are static, so every instance shares them; init and the setters are the only
	 * code here that writes them.
	 */
	private static String aopIp;
	private static int aopPort;
	private static String aopReqUrl;
	private static String aopRHReqUrl;

	public static void setAopIp(String aopIp) {
		AopProxy.aopIp = aopIp;
	}

	public static void setAopPort(int aopPort) {
		AopProxy.aopPort = aopPort;
	}

	public static void setAopReqUrl(String aopReqUrl) {
		AopProxy.aopReqUrl = aopReqUrl;
	}

	public String getCityCode(String region) {
		return null;
	}

	public String getOperatorId(String region) {
		return null;
	}

	/**
	 * SimpleDateFormat is not thread-safe, so every thread formats with its own instance.
	 */
	public static final ThreadLocal<SimpleDateFormat> SDF = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMddHHmmssSSS"));

	/**
	 * The result is "TBC" plus a 17-digit timestamp, which is 20 characters, followed by the phone
	 * number without its first character. An 11-digit phone gives 30 characters. A null phone, or
	 * one with one character or fewer, gives just the 20-character prefix.
	 */
	public static String genSerialNo(String phone) {
		if (phone != null && phone.length() > 1)
			return "TBC" + SDF.get().format(new Date()) + phone.substring(1);
		else
			return "TBC" + SDF.get().format(new Date());
	}

	public AopOrderResp orderProductById(String phone, String region, String productId, String packageId, String elementId, int subType) {
		AopOIDReq aopOIDReq = new AopOIDReq();
		MessageHeader header = new MessageHeader();
		header.setBIPCode("AOP1C002");
		header.setBIPVer("0100");
		header.setActivityCode("AT000002");
		header.setActionCode("0");
		String seqId = genSerialNo(phone);
		header.setProcID(seqId);
		header.setTransIDO(seqId);
		header.setProcessTime(SDF.get().format(new Date()));

		aopOIDReq.setHeader(header);
		LOG.info(region);
		aopOIDReq.setSerialNumber(phone);
		aopOIDReq.setProvince(30);
		// The region must be a key in regionMap. Otherwise get returns null and substring throws a
		// NullPointerException before anything is sent.
		aopOIDReq.setCity(Integer.valueOf(regionMap.get(region).substring(0, 3)));
		aopOIDReq.setDistrict("30a0m9");
		aopOIDReq.setOperatorId(regionMap.get(region).substring(3));
		LOG.info("aopOIDReq getCity " + aopOIDReq.getCity() + " getOperatorId " + aopOIDReq.getOperatorId());
		aopOIDReq.setChannelId("30b2a7s");
		aopOIDReq.setChannelType("2030100");
		// substring(0, 20) keeps "TBC" and the full timestamp and drops the phone digits. A fresh
		// serial is generated here, so it can differ from seqId if the clock moves between the two
		// calls.
		aopOIDReq.setOrdersId(genSerialNo(phone).substring(0, 20));
		// Prefixes a zero to subType: 1 becomes "01", but 10 becomes "010".
		aopOIDReq.setOptType("0" + subType);
		aopOIDReq.setProductId(productId);
		aopOIDReq.setPackageId(packageId);
		aopOIDReq.setElementId(elementId);
		aopOIDReq.setElementType("D");
		aopOIDReq.setEnableTag("1");
		String xmlReq = aopOIDReq.buildXml();
		LOG.info("orderProductById " + xmlReq + " phone: " + phone);

		// 请求发送 执行订购动作
		String xmlResp = AopProxy.getInstance().syncSendReq(xmlReq, 1);
		// Newlines are stripped so that the whole reply lands on one log line.
		String orderRespString = ("orderResp " + xmlResp + " phone: " + phone).replaceAll("\n", "");
		LOG.info(orderRespString);
		// Empty or failed sends return null before writeFile, so the order log only records
		// exchanges that got a non-empty reply.
		if (xmlResp == null || xmlResp.length() == 0) {
			return null;
		}
		writeFile(xmlReq + "\n" + xmlResp);

		return analyze(xmlResp, phone, 0);
	}

	public AopOrderResp orderProductByIdSp(String phone, String region, String productId, String packageId, String elementId, int subType) {
		AopOIDReq aopOIDReq = new AopOIDReq();
		MessageHeader header = new MessageHeader();
		header.setBIPCode("AOP1C002");
		header.setBIPVer("0100");
		header.setActivityCode("AT000002");
		header.setActionCode("0");
		String seqId = genSerialNo(phone);
		header.setProcID(seqId);
		header.setTransIDO(seqId);
		header.setProcessTime(SDF.get().format(new Date()));

		aopOIDReq.setHeader(header);
		LOG.info(region);
		aopOIDReq.setSerialNumber(phone);
		aopOIDReq.setProvince(30);
		aopOIDReq.setCity(Integer.valueOf(regionMap.get(region).substring(0, 3)));
		aopOIDReq.setDistrict("30a0m9");
		aopOIDReq.setOperatorId(regionMap.get(region).substring(3));
		LOG.info("aopOIDReq getCity " + aopOIDReq.getCity() + " getOperatorId " + aopOIDReq.getOperatorId());
		aopOIDReq.setChannelId("30b2a7s");
		aopOIDReq.setChannelType("2030100");
		aopOIDReq.setOrdersId(genSerialNo(phone).substring(0, 20));
		aopOIDReq.setOptType("0" + subType);
		aopOIDReq.setProductId(productId);
		aopOIDReq.setPackageId(packageId);
		aopOIDReq.setElementId(elementId);
		// Everything else matches orderProductById; only the element type is "X" here instead of
		// "D".
		aopOIDReq.setElementType("X");
		aopOIDReq.setEnableTag("1");
		String xmlReq = aopOIDReq.buildXml();
		LOG.info("orderProductByIdSp " + xmlReq + " phone: " + phone);

		// 请求发送 执行订购动作
		String xmlResp = AopProxy.getInstance().syncSendReq(xmlReq, 1);
		String orderRespString = ("orderResp " + xmlResp + " phone: " + phone).replaceAll("\n", "");
		LOG.info(orderRespString);
		if (xmlResp == null || xmlResp.length() == 0) {
			return null;
		}

		writeFile(xmlReq + "\n" + xmlResp);

		return analyze(xmlResp, phone, 0);
	}

	public AopOrderResp orderProductRHById(String phone, String region, String productId, String packageId, String elementId, int subType) {
		AopOIDRHReq aopOIDRHReq = new AopOIDRHReq();
		MessageHeader header = new MessageHeader();
		header.setBIPCode("AOP1C001");
		header.setBIPVer("0100");
		header.setActivityCode("AT000011");
		header.setActionCode("0");
		String seqId = genSerialNo(phone);
		header.setProcID(seqId);
		header.setTransIDO(seqId);
		header.setProcessTime(SDF.get().format(new Date()));

		aopOIDRHReq.setHeader(header);
		LOG.info(region);
		aopOIDRHReq.setSerialNumber(phone);
		aopOIDRHReq.setProvince(30);
		aopOIDRHReq.setCity(Integer.valueOf(regionMap.get(region).substring(0, 3)));
		aopOIDRHReq.setDistrict("30a0m9");
		aopOIDRHReq.setOperatorId(regionMap.get(region).substring(3));
		LOG.info("aopOIDReq getCity " + aopOIDRHReq.getCity() + " getOperatorId " + aopOIDRHReq.getOperatorId());
		aopOIDRHReq.setChannelId("30b2a7s");
		aopOIDRHReq.setChannelType("2030100");
		// substring(4, 20) drops "TBC" and the first timestamp digit, which leaves the 16
		// remaining timestamp digits.
		aopOIDRHReq.setOrdersId(genSerialNo(phone).substring(4, 20));
		aopOIDRHReq.setOptType("0" + subType);
		aopOIDRHReq.setProductId(productId);
		aopOIDRHReq.setPackageId(packageId);
		aopOIDRHReq.setElementId(elementId);
		aopOIDRHReq.setElementType("D");
		aopOIDRHReq.setEnableTag("1");
		String xmlReq = aopOIDRHReq.buildXml();
		LOG.info("orderProductRHById " + xmlReq + " phone: " + phone);

		// 请求发送 执行订购动作
		String xmlResp = AopProxy.getInstance().syncSendReq(xmlReq, 2);
		String orderRespString = ("orderResp " + xmlResp + " phone: " + phone).replaceAll("\n", "");
		LOG.info("RH  " + orderRespString);
		if (xmlResp == null || xmlResp.length() == 0) {
			return null;
		}

		writeFile(xmlReq + "\n" + xmlResp);

		return analyze(xmlResp, phone, 0);
	}

	public AopOrderResp orderProduct(String phone, String region) {
		AopOrderReq aopOrderReq = new AopOrderReq();
		MessageHeader header = new MessageHeader();
		header.setBIPCode("AOP1C001");
		header.setBIPVer("0100");
		header.setActivityCode("AT000001");
		header.setActionCode("0");
		// The serial is built from a fixed number, not from phone, so its suffix is the same on
		// every call.
		String seqId = genSerialNo("13800000000");
		header.setProcID(seqId);
		header.setTransIDO(seqId);
		header.setProcessTime(SDF.get().format(new Date()));

		aopOrderReq.setHeader(header);
		aopOrderReq.setNumId(phone);
		aopOrderReq.setProvince(30);
		// City and operator are fixed here; this method never reads regionMap.
		aopOrderReq.setCity(305);
		aopOrderReq.setDistrict("");
		aopOrderReq.setOperatorId("1304934");
		aopOrderReq.setResType(0);
		aopOrderReq.setMoney("0");
		aopOrderReq.setCount("1000");
		aopOrderReq.setValidTime("12");
		aopOrderReq.setValidCalculateType(0);
		aopOrderReq.setPayType(0);
		aopOrderReq.setChannelId("30b0l9v");
		aopOrderReq.setChannelType("2020500");
		aopOrderReq.setOpeSysType(2);
		String xmlReq = aopOrderReq.buildXml();
		LOG.info("orderProduct " + xmlReq + " phone: " + phone);

		// 请求发送 执行订购动作
		String xmlResp = AopProxy.getInstance().syncSendReq(xmlReq, 1);
		String orderRespString = ("orderResp " + xmlResp + " phone: " + phone).replaceAll("\n", "");
		LOG.info(orderRespString);
		if (xmlResp == null || xmlResp.length() == 0) {
			return null;
		}

		writeFile(xmlReq + "\n" + xmlResp);

		// Type 1 selects JSON parsing.
		return analyze(xmlResp, phone, 1);
	}

	/**
	 * Appends a separator line, then s, to ./logs/AopOrder.log. Every failure is only logged, so
	 * callers never see an exception from this method.
	 */
	public static void writeFile(String s) {
		// write to file
		String aopOrderFilePath = "./logs/AopOrder.log";
		File aopOrderFile = new File(aopOrderFilePath);
		// createNewFile throws an IOException if ./logs does not exist. That failure is only
		// logged, and opening the FileWriter below then fails as well.
		if (!aopOrderFile.exists()) {
			try {
				if (!aopOrderFile.createNewFile()) {
					LOG.info("create file failed: " + aopOrderFile);
				}
			} catch (IOException error) {
				LOG.info("create file failed: " + aopOrderFile + ", " + error.getMessage());
			}
		} else {
			if (!aopOrderFile.canWrite()) {
				LOG.info("file can not write: " + aopOrderFile);
			}
		}

		FileWriter fileWriter = null;
		try {
			// The true argument opens the file in append mode, so each call adds to the end of the
			// file instead of replacing it.
			fileWriter = new FileWriter(aopOrderFilePath, true); // append

			fileWriter.write("#----------------------" + "\n");
		} catch (IOException ioError) {
			LOG.info("<STAT.H2.RT> file can not open to append: " + aopOrderFilePath);
		}
		// A null writer means the open failed, so the method returns without writing s.
		if (fileWriter == null) {
			return;
		}

		try {
			fileWriter.write(s + "\n");
			fileWriter.flush();
		} catch (IOException e) {
			LOG.info("<STAT.H2.RT> write failed: " + aopOrderFilePath);
		} finally {
			try {
				fileWriter.close();
			} catch (IOException e) {
				LOG.info("<STAT.H2.RT> close failed: " + aopOrderFilePath);
			}
		}
	}

	public AopOrderResp analyze(String xmlResp, String phone, int type) {
		Document doc;
		try {
			SAXReader reader = new SAXReader();
			// These features turn off external entities and external DTD loading while the reply
			// is parsed. If the parser does not support a feature, setFeature throws a
			// SAXException and the method returns null.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader(xmlResp));

		} catch (DocumentException e) {
			LOG.info(e.getMessage() + "phone: " + phone);
			return null;
		} catch (SAXException e) {
			LOG.info(e.getMessage() + "phone: " + phone);
			return null;
		}

		String respCode = null;
		String respDesc = null;
		if (1 == type) {
			// For type 1, the text content of the root element is parsed as JSON into
			// AopOIDRHResp, and its ret and returnMsg become the code and description. Malformed
			// JSON makes Gson throw out of this method.
			Element rootElt = doc.getRootElement();
			Object obj = rootElt.getData();
			Gson g = new Gson();
			AopOIDRHResp aopOIDRHResp = g.fromJson(obj.toString(), AopOIDRHResp.class);
			respCode = "" + aopOIDRHResp.getRet();
			respDesc = aopOIDRHResp.getReturnMsg();
		} else {
			try {
				// Expects a root element with a Response child that holds RspCode and RspDesc. If
				// any of these is missing, element returns null and the next call throws.
				Element rootElt = doc.getRootElement();
				Element Response = rootElt.element("Response");
				Element RspCode = Response.element("RspCode");
				respCode = RspCode.getTextTrim();
				Element RspDesc = Response.element("RspDesc");
				respDesc = RspDesc.getTextTrim();

			} catch (Exception e) {
				LOG.info(e.getMessage() + "phone: " + phone);
				respDesc = "返回体解析错误";
			}
		}

		AopOrderResp orderResp = new AopOrderResp();
		orderResp.setRespCode(respCode);
		orderResp.setRespDesc(respDesc);
		return orderResp;
	}

	public String syncSendReq(String xmlReq, int type) {
		// A new client is created on each call, and its connection manager is shut down at the end.
		DefaultHttpClient dhc = new DefaultHttpClient();
		HttpParams httpParams = dhc.getParams();

		// Connecting and each socket read are each limited to 35000 ms.
		HttpConnectionParams.setConnectionTimeout(httpParams, 35000); // 连接超时35秒
		HttpConnectionParams.setSoTimeout(httpParams, 35000);

		StringBuilder sbufUri = new StringBuilder();
		try {
			if (type == 1) {
				sbufUri.append("http://").append(aopIp).append(":").append(aopPort).append(aopReqUrl).append("?xmlmsg=").append(URLEncoder.encode(xmlReq, "UTF-8"));
			} else if (type == 2) {
				// aopRHReqUrl is used as host plus path with no separate port. For any type other
				// than 1 or 2, the URI stays empty.
				sbufUri.append("http://").append(aopRHReqUrl).append("?xmlmsg=").append(URLEncoder.encode(xmlReq, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return null;
		}
		LOG.debug("Request: " + sbufUri);
		HttpGet get = new HttpGet(sbufUri.toString());
		get.addHeader("Content-type", "application/x-www-form-urlencoded");
		try {
			HttpResponse resp = dhc.execute(get);
			if (resp == null) {
				LOG.info("execute  " + sbufUri + "|http response null");
				return null;
			}

			// reponse code
			if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				LOG.info("execute  " + sbufUri + "|http response code:" + resp.getStatusLine().getStatusCode());
				return null;
			}
			String beforeDecode = EntityUtils.toString(resp.getEntity(), "UTF-8");
			// The reply body is URL-decoded after it is read as UTF-8, so it is expected to arrive
			// encoded the same way as the request.
			String afterDecode = URLDecoder.decode(beforeDecode, "UTF-8");
			LOG.debug("Response: " + afterDecode);

			return afterDecode;
		} catch (ClientProtocolException e) {
			LOG.info(e.getMessage());
		} catch (IOException e) {
			LOG.info(e.getMessage());
		} finally {
			// Runs on both success and failure: it frees the connection and shuts down this call's
			// own client, so no connections outlive the call.
			get.releaseConnection();
			dhc.getConnectionManager().shutdown();
		}
		return null;
	}
}

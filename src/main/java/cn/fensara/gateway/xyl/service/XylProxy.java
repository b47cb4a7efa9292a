/*
 * Sends three kinds of XML request (a user lookup, a product order and a listing of a user's
 * product orders) to a remote HTTP endpoint and turns the XML replies into response objects. Each
 * request method builds a MessageHeader with a fresh serial number and looks up the operator and
 * office for the caller's region in a static map. It then serialises the request with buildXml and
 * hands it to syncSendReq, which POSTs it as a URL-encoded query parameter and returns the decoded
 * body. Replies are parsed twice: the outer document carries a Response status, and when its
 * RspCode is 0000 the text of SvcCont is parsed as a second XML document holding the payload. init
 * must run first, because the endpoint settings and the region map are static state that start
 * empty.
 */
package cn.fensara.gateway.xyl.service;

import cn.fensara.gateway.GatewayConfig;
import cn.fensara.gateway.in.model.UserProductOrderInfo;
import cn.fensara.gateway.util.DateTimeUtils;
import cn.fensara.gateway.xyl.model.MessageHeader;
import cn.fensara.gateway.xyl.model.OrderQueryReq;
import cn.fensara.gateway.xyl.model.OrderReq;
import cn.fensara.gateway.xyl.model.OrderResp;
import cn.fensara.gateway.xyl.model.UserQueryReq;
import cn.fensara.gateway.xyl.model.UserQueryResp;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class XylProxy {
	private static final Logger LOG = Logger.getLogger(XylProxy.class);
	
	/**
	 * Shared instance handed out by getInstance; created on the first call rather than at class
	 * load.
	 */
	private static XylProxy instance = null;
	
	public static XylProxy getInstance() {
		if (instance == null) {
			instance = new XylProxy();
		}
		return instance;
	}
	
	/**
	 * Copies the endpoint address, port, path and the region-to-operator table out of
	 * GatewayConfig into the static fields below; until it runs, every region lookup misses and
	 * the request methods return null.
	 */
	public void init() {
		if (LOG.isInfoEnabled()) {
			LOG.info("init Xyl proxy");
		}
		
		setXylIp(GatewayConfig.getInstance().getXylIp());
		setXylPort(GatewayConfig.getInstance().getXylPort());
		setXylReqUrl(GatewayConfig.getInstance().getXylReqUrl());
		setRegionOperOffice(GatewayConfig.getInstance().getXylOffices());
	}
	
	private static final String[] OPERATORS = new String[] {
		"a9MBwx", "b9MBwx", "c9MBwx", "d9MBwx",
		"e9MBwx", "f9MBwx", "g9MBwx", "h9MBwx",
		"i9MBwx", "k9MBwx", "l9MBwx", "m9MBwx",
		"n9MBwx", "o9MBwx", "p9MBwx", "q9MBwx",
	};
	private static final String[] OFFICES = new String[] {
		"1308352", "1304934", "1305174", "1305752", "1305260",
		"1305538", "1315961", "1309921", "1304068", "1316137",
		"1304390", "1305181", "1305168", "1307869", "1305486",
		"1304376"
	};
	private static final String[] REGION = new String[] {
		"马鞍山", "蚌埠", "安庆", "芜湖", "六安", "合肥",
		"阜阳", "淮南", "铜陵", "宣城", "滁州", "宿州",
		"淮北", "黄山", "池州", "亳州"
	};
	
	/**
	 * Operator and office identifiers that are sent together in every request for one region.
	 */
	public static class OperatorOffice{
		public String operator;
		public String office;
		
		public OperatorOffice(String operator, String office) {
			this.operator = operator;
			this.office = office;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("OperatorOffice [operator=");
			builder.append(operator);
			builder.append(", office=");
			builder.append(office);
			builder.append("]");
			return builder.toString();
		}
	}
	
	/**
	 * Keyed by region id, filled only by setRegionOperOffice and never cleared, so calling init
	 * again adds or overwrites entries but keeps regions absent from the new config.
	 */
	private static Map<String, OperatorOffice> REGION_OPER_OFFICE = new HashMap<String, XylProxy.OperatorOffice>();
	
	private static String xylIp;
	private static int xylPort;
	private static String xylReqUrl;
	
	public static void setXylIp(String ip) {
		xylIp = ip;
	}
	
	public static void setXylPort(int port) {
		xylPort = port;
	}
	
	public static void setXylReqUrl(String reqUrl) {
		xylReqUrl = reqUrl;
	}
	
	/**
	 * Parses records separated by '-', each holding operator|office|region; for
	 * "op1|of1|r1-op2|of2|r2" the map gains r1 -> (op1, of1) and r2 -> (op2, of2). A null argument
	 * throws NullPointerException at the split.
	 */
	public static void setRegionOperOffice(String offices) {
		String[] arrRecord = offices.split("-");
		if (arrRecord.length > 0) {
			for (String strRecord : arrRecord) {
				// Adjacent dashes, as in "a|b|c--d|e|f", yield an empty record that is skipped
				// here.
				if ((strRecord != null) && (strRecord.length() > 0)) {
					String[] arrField = strRecord.split("\\|");
					// Records with fewer than three fields are dropped silently, and fields past
					// the third are ignored. Because split drops trailing empty strings, "op|of|"
					// gives only two fields and is dropped, while "op||r" keeps three and maps r
					// to an empty office.
					if (arrField.length >= 3) {
						String operatorId = arrField[0];
						String officeId   = arrField[1];
						String regionId   = arrField[2];
						
						// A region listed twice keeps the last record read.
						REGION_OPER_OFFICE.put(regionId, new OperatorOffice(operatorId, officeId));
						
						LOG.info("load office: " + regionId + " -> " + REGION_OPER_OFFICE.get(regionId));
					}
				}
			}
		}
	}
	
	/**
	 * SimpleDateFormat is not thread-safe, so every thread formats with its own instance.
	 */
	public static final ThreadLocal<SimpleDateFormat> SDF = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMddHHmmssSSS"));
	/**
	 * Builds "TBC" + a 17-digit timestamp (yyyyMMddHHmmssSSS) + the phone without its first
	 * character, so phone "15512345678" adds "5512345678" for a 30-character id. Two calls for the
	 * same phone in the same millisecond produce the same id.
	 */
	public static String genSerialNo(String phone) {
		if ((phone != null) && (phone.length() > 1)) {
			return "TBC" + SDF.get().format(new Date()) + phone.substring(1);
		}
		
		// A null, empty or one-character phone gets no suffix, leaving a 20-character id.
		return "TBC" + SDF.get().format(new Date());
	}

	// 解析外部返回的xml，不加载外部实体和外部DTD
	private static Document parseXml(String xml) throws DocumentException {
		// A fresh reader per call, since the request methods may run on several threads.
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// If the parser rejects a feature, parsing still goes ahead with its default settings
			// rather than failing.
			LOG.warn("parseXml - can not disable external entities: " + e.getMessage());
		}
		return reader.read(new StringReader(xml));
	}

	/**
	 * Returns null when the region is unknown, the reply is empty or unparsable, or the outer
	 * RspCode is not 0000; otherwise returns the fields read from the inner SvcCont document.
	 */
	public UserQueryResp queryUserInfo(String phone, String region) {
		//0、初始化一个查询对象
		UserQueryReq queryReq = new UserQueryReq();
		//1 设置workflow
		MessageHeader header = new MessageHeader();
		header.setBIPCode("AIP1C008");
		header.setBIPVer("0100");
		header.setActivityCode("A1001008");
		header.setActionCode("0");
		// The same serial number fills both ProcID and TransIDO, tying the two header ids to one
		// request.
		String seqId = genSerialNo(phone);
		header.setProcID(seqId);
		header.setTransIDO(seqId);
		header.setProcessTime(SDF.get().format(new Date()));
		queryReq.setHeader(header);
		//2 设置phone、operid、officeid
		OperatorOffice operOffice = REGION_OPER_OFFICE.get(region);
		if (operOffice == null) {
			LOG.warn("queryUserInfo - can not get OperatorOffice info with region: " + region);
			return null;
		}
		
		queryReq.setUserNumber(phone);
		queryReq.setOperatorID(operOffice.operator);
		queryReq.setOfficeID(operOffice.office);
		//3 转化成xml
		String xmlReq = queryReq.buildXml();
		//4 发出去 ，取回结果
		String xmlResp = getInstance().syncSendReq(xmlReq);
		// syncSendReq returns null on any transport or HTTP failure, which this check turns into a
		// null result.
		if (xmlResp == null || xmlResp.length() == 0) {
			return null;
		}
		//5 转化成user info，并返回取得的信息。
		Document doc = null;
		try {
			doc = parseXml(xmlResp);
		} catch (DocumentException e) {
			e.printStackTrace();
			return null;
		}
		// The outer reply must contain Response with RspType, RspCode and RspDesc; a missing
		// element makes the chained element(...) call throw NullPointerException.
		Element rootElt = doc.getRootElement();
		Element Response = rootElt.element("Response");
		Element RspType = Response.element("RspType");
		String resultType = RspType.getTextTrim();
		Element RspCode = Response.element("RspCode");
		String respCode = RspCode.getTextTrim();
		Element RspDesc = Response.element("RspDesc");
		String respDesc = RspDesc.getTextTrim();
		
		// The status test ignores case, so "0000" is the only value that counts as success.
		if ("0000".equalsIgnoreCase(respCode)) {
			Element SvcCont = rootElt.element("SvcCont");
			// SvcCont holds the payload as escaped XML text, so its trimmed text is parsed as a
			// document of its own.
			String resultXml = SvcCont.getTextTrim();
			Document resultContent = null;
			try {
				resultContent = parseXml(resultXml);
			} catch (DocumentException e) {
				e.printStackTrace();
				return null;
			}
			UserQueryResp queryResp = new UserQueryResp();
			Element elemOrderRsp = resultContent.getRootElement();
			queryResp.setRespCode(elemOrderRsp.element("RespCode").getTextTrim());
			queryResp.setRespDesc(elemOrderRsp.element("RespDesc").getTextTrim());
			// Apart from JoinDate, every child read here is expected to be present; only JoinDate
			// is checked for absence.
			queryResp.setBrandId(elemOrderRsp.element("BrandID").getTextTrim());
			//JoinDate有可能为空
			if (elemOrderRsp.element("JoinDate") != null) {
				queryResp.setJoinDate(DateTimeUtils.convertFromStr(elemOrderRsp.element("JoinDate").getTextTrim(), "yyyyMMdd"));
			}
			queryResp.setRegionId(elemOrderRsp.element("RegionId").getTextTrim());
			queryResp.setCountyId(elemOrderRsp.element("CountyId").getTextTrim());
			// UserNetType and SubStatus must be plain integers; other text throws
			// NumberFormatException out of this method.
			queryResp.setNetType(Integer.valueOf(elemOrderRsp.element("UserNetType").getTextTrim()));
			queryResp.setSubStatus(Integer.valueOf(elemOrderRsp.element("SubStatus").getTextTrim()));
			
			if (LOG.isInfoEnabled()) {
				LOG.info("getInfoFromXYL " + queryResp.toString() + " | phone: " + phone);
			}
			return queryResp;
		} else {
			LOG.warn("respType:" + resultType
					+ "|respDesc:" + respDesc);
		}
		
		return null;
	}
	
	/**
	 * Unlike queryUserInfo, this returns an OrderResp even when the outer status is not 0000,
	 * carrying that outer code and description. It returns null only for an unknown region, an
	 * empty reply or unparsable XML.
	 */
	public OrderResp orderProduct(String phone, String region, String productId, int subType) {
		//0、初始化一个订购对象
		OrderReq orderReq = new OrderReq();
		//1 设置workflow
		MessageHeader header = new MessageHeader();
		header.setBIPCode("AIP1C009");
		header.setBIPVer("0100");
		header.setActivityCode("A1001009");
		header.setActionCode("0");
		String seqId = genSerialNo(phone);
		header.setProcID(seqId);
		header.setTransIDO(seqId);
		header.setProcessTime(SDF.get().format(new Date()));
		orderReq.setHeader(header);
		//2 设置phone、operid、officeid、productid、subType
		OperatorOffice operOffice = REGION_OPER_OFFICE.get(region);
		if (operOffice == null) {
			LOG.warn("orderProduct - can not get OperatorOffice info with region: " + region);
			return null;
		}
		orderReq.setUserNumber(phone);
		orderReq.setOperatorID(operOffice.operator);
		orderReq.setOfficeID(operOffice.office);
		orderReq.setProductID(productId);
		// ActiveMode is fixed at 0 for every order; subType is passed through unchanged.
		orderReq.setActiveMode(0);
		orderReq.setSubscriptionType(subType);
		//3 转化成xml
		String xmlReq = orderReq.buildXml();
		//4 发出去 ，取回结果
		String xmlResp = getInstance().syncSendReq(xmlReq);
		if (xmlResp == null || xmlResp.length() == 0) {
			return null;
		}
		//5 转化成订购结果，并返回取得的信息。
		Document doc = null;
		try {
			doc = parseXml(xmlResp);
		} catch (DocumentException e) {
			e.printStackTrace();
			return null;
		}
		Element rootElt = doc.getRootElement();
		Element Response = rootElt.element("Response");
		Element RspType = Response.element("RspType");
		String resultType = RspType.getTextTrim();
		Element RspCode = Response.element("RspCode");
		String respCode = RspCode.getTextTrim();
		Element RspDesc = Response.element("RspDesc");
		String respDesc = RspDesc.getTextTrim();
		
		// Seeded with the outer status so a failed call still reports why it failed.
		OrderResp orderResp = new OrderResp();
		orderResp.setRespCode(respCode);
		orderResp.setRespDesc(respDesc);
		
		// On success the inner document must hold RespCode, RespDesc and ActiveDate, the last
		// parsed as yyyyMMdd.
		if ("0000".equalsIgnoreCase(respCode)) {
			Element SvcCont = rootElt.element("SvcCont");
			String resultXml = SvcCont.getTextTrim();
			Document resultContent = null;
			try {
				resultContent = parseXml(resultXml);
			} catch (DocumentException e) {
				e.printStackTrace();
				return null;
			}
			Element elemOrderRsp = resultContent.getRootElement();
			// The inner RespCode and RespDesc carry the order's own result.
			orderResp.setRespCode(elemOrderRsp.element("RespCode").getTextTrim());
			orderResp.setRespDesc(elemOrderRsp.element("RespDesc").getTextTrim());
			String activeDate = elemOrderRsp.element("ActiveDate").getTextTrim();
			orderResp.setActiveDate(DateTimeUtils.convertFromStr(activeDate, "yyyyMMdd"));
		}
		
		LOG.info("orderProduct - " + resultType + "|" + orderResp);
		return orderResp;
	}
	
	/**
	 * Returns null on any failure, including a non-0000 outer status, and an empty list when the
	 * call succeeds but the inner document holds no Record elements, so callers can tell "no
	 * orders" from "query failed".
	 */
	public List<UserProductOrderInfo> getUserProductOrders(String phone, String region) {
		//0、初始化一个查询对象
		OrderQueryReq orderQueryReq = new OrderQueryReq();
		//1 设置MessageHeader
		MessageHeader header = new MessageHeader();
		header.setBIPCode("AIP1C011");
		header.setBIPVer("0100");
		header.setActivityCode("A1001011");
		header.setActionCode("0");
		String seqId = genSerialNo(phone);
		header.setProcID(seqId);
		header.setTransIDO(seqId);
		header.setProcessTime(SDF.get().format(new Date()));
		orderQueryReq.setHeader(header);
		//2 设置phone
		orderQueryReq.setNumID(phone);
		//3 设置operatorID和officeID
		OperatorOffice operOffice = REGION_OPER_OFFICE.get(region);
		if (operOffice == null) {
			LOG.warn("getUserProductOrders - can not get OperatorOffice info with region: " + region);
			return null;
		}
		orderQueryReq.setOperatorID(operOffice.operator);
		orderQueryReq.setOfficeID(operOffice.office);
		//4 转化成xml
		String xmlReq = orderQueryReq.buildXml();
		//5 发出去 ，取回结果
		String xmlResp = getInstance().syncSendReq(xmlReq);
		if (xmlResp == null || xmlResp.length() == 0) {
			return null;
		}
		//6 转化成订购记录列表，并返回取得的信息。
		Document doc = null;
		try {
			doc = parseXml(xmlResp);
		} catch (DocumentException e) {
			e.printStackTrace();
			return null;
		}
		Element rootElt = doc.getRootElement();
		Element Response = rootElt.element("Response");
		Element RspType = Response.element("RspType");
		String resultType = RspType.getTextTrim();
		Element RspCode = Response.element("RspCode");
		String respCode = RspCode.getTextTrim();
		Element RspDesc = Response.element("RspDesc");
		String respDesc = RspDesc.getTextTrim();
		// The reply's BIPCode is read only for the warning logged on a non-success status.
		Element BIPCode = rootElt.element("BIPCode");
		String bipCode = BIPCode.getTextTrim();
		if ("0000".equalsIgnoreCase(respCode)) {
			Element SvcCont = rootElt.element("SvcCont");
			String resultXml = SvcCont.getTextTrim();
			Document resultContent = null;
			try {
				resultContent = parseXml(resultXml);
			} catch (DocumentException e) {
				e.printStackTrace();
				return null;
			}
			Element OrderRsp = resultContent.getRootElement();
			// Takes the direct children of the inner root; only those named Record become orders,
			// so other sibling elements are passed over.
			List<Element> recordList = OrderRsp.elements();
			if (recordList != null) {
				List<UserProductOrderInfo> userProductOrders = new ArrayList<UserProductOrderInfo>();
				for (Element record : recordList) {
					if ("Record".equals(record.getName())) {
						UserProductOrderInfo orderInfo = new UserProductOrderInfo();
						orderInfo.setOrderId(record.element("OrderID").getTextTrim());
						// The lookups below are case-sensitive: servicetype is lower case while
						// the other names are capitalised. Any absent child or non-numeric value
						// aborts the whole list with an exception.
						orderInfo.setSubscribeType(Integer.valueOf(record.element("SubscribeType").getTextTrim()));
						orderInfo.setOrderMethod(Integer.valueOf(record.element("OrderMethod").getTextTrim()));
						orderInfo.setServiceType(Integer.valueOf(record.element("servicetype").getTextTrim()));
						orderInfo.setPayMDN(record.element("PayMDN").getTextTrim());
						orderInfo.setProductId(record.element("ProductID").getTextTrim());
						orderInfo.setProductName(record.element("ProductName").getTextTrim());
						orderInfo.setSpName(record.element("SPName").getTextTrim());
						String subTime = record.element("SubscriptionTime").getTextTrim();
						// SubscriptionTime carries seconds (yyyyMMddHHmmss), while EffectiveDate
						// and DisabledDate are day-only (yyyyMMdd).
						orderInfo.setSubscriptionTime(DateTimeUtils.convertFromStr(subTime, "yyyyMMddHHmmss"));
						String effectiveDate = record.element("EffectiveDate").getTextTrim();
						orderInfo.setEffectiveDate(DateTimeUtils.convertFromStr(effectiveDate, "yyyyMMdd"));
						String disabledDate = record.element("DisabledDate").getTextTrim();
						orderInfo.setDisabledDate(DateTimeUtils.convertFromStr(disabledDate, "yyyyMMdd"));

						userProductOrders.add(orderInfo);
					}
				}
				return userProductOrders;
			}
		} else {
			LOG.warn("BIPCode: " + bipCode + "|respType:" + resultType
					+ "|respDesc:" + respDesc);
		}
		return null;
	}
	
	/**
	 * Uses a new HTTP client per call with 30-second connect and read timeouts, and returns the
	 * URL-decoded body of a 200 reply or null on any other status or exception.
	 */
	public String syncSendReq (String xmlReq) {
		DefaultHttpClient dhc = new DefaultHttpClient();
		HttpParams httpParams = dhc.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
		HttpConnectionParams.setSoTimeout(httpParams, 30000);
		
		StringBuilder sbufUri = new StringBuilder();
		try {
			// The whole request XML travels in the xmlmsg query parameter rather than the body,
			// UTF-8 URL-encoded; "<a/>" becomes "%3Ca%2F%3E".
			sbufUri.append("http://").append(xylIp).append(":").append(xylPort).append(xylReqUrl).append("?xmlmsg=").append(URLEncoder.encode(xmlReq,"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return null;
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("Request: " + sbufUri);
		}
		
		HttpPost post = new HttpPost(sbufUri.toString());
		// The form content type is declared although the POST carries no entity; the data is only
		// in the URL.
		post.addHeader("Content-type", "application/x-www-form-urlencoded");
		
		try {
			HttpResponse resp = dhc.execute(post);
			if (resp == null) {
				LOG.warn("execute  " + sbufUri + "|http response null");
				return null;
			}
			
			// Any status other than 200, including redirects, is treated as failure.
			if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				LOG.warn("execute  " + sbufUri + "|http response code:" + resp.getStatusLine().getStatusCode());
				return null;
			}
			
			String beforeDecode = EntityUtils.toString(resp.getEntity(),"UTF-8");
			// The body is URL-decoded before parsing, so a literal '+' in the reply turns into a
			// space, and a stray '%' not followed by two hex digits throws
			// IllegalArgumentException.
			String afterDecode = URLDecoder.decode(beforeDecode,"UTF-8");
			
			if (LOG.isDebugEnabled()) {
				LOG.debug("Response: " + afterDecode);
			}

			return afterDecode;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path after the request is built, including the 200 return, returning
			// the connection to the client and shutting the client down.
			post.releaseConnection();
			dhc.getConnectionManager().shutdown();
		}
		
		// Reached only after a ClientProtocolException or IOException has been printed.
		return null;
	}
}

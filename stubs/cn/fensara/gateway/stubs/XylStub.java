/*
 * Parses the xmlmsg query parameter as UniBSS XML, reads BIPCode and the inner SvcCont document,
 * and looks up the user by NumID. The reply's Response has RspType 0 only for code 0000, and any
 * body XML is embedded as SvcCont text; the whole reply is URL-encoded. A successful order is
 * appended to that user's orders array under a lock on the user object, which the order list reads
 * under the same lock. Any failure while handling gives HTTP 400 with no body.
 */
package cn.fensara.gateway.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Stand-in for the XYL service: reads the UniBSS request from the xmlmsg parameter and answers
 * the user query (AIP1C008), order (AIP1C009) and order list (AIP1C011) from the "xyl" part of the
 * data file. An order placed here is kept in memory and shows in the next order list; an order
 * for an unknown product fails inside the order reply.
 */
public class XylStub implements HttpHandler {

	private final JSONObject users;
	private final JSONObject products;

	public XylStub(JSONObject data) {
		this.users = data.getJSONObject("users");
		this.products = data.getJSONObject("products");
	}

	public void handle(HttpExchange exchange) throws IOException {
		try {
			Element root = DocumentHelper.parseText(StubServers.param(exchange, "xmlmsg")).getRootElement();
			String bipCode = root.elementTextTrim("BIPCode");
			Element req = DocumentHelper.parseText(root.elementText("SvcCont")).getRootElement();
			JSONObject user = users.getJSONObject(req.elementTextTrim("NumID"));

			String code = "0000";
			String desc = "成功";
			Element content = null;
			if (user == null) {
				code = "2001";
				desc = "用户不存在";
			} else if ("AIP1C008".equals(bipCode)) {
				content = DocumentHelper.createElement("UserInfoRsp");
				addText(content, "RespCode", code);
				addText(content, "RespDesc", desc);
				for (String key : new String[] { "BrandID", "JoinDate", "RegionId", "CountyId", "UserNetType", "SubStatus" }) {
					addText(content, key, user.getString(key));
				}
			} else if ("AIP1C009".equals(bipCode)) {
				JSONObject product = products.getJSONObject(req.elementTextTrim("ProductID"));
				content = DocumentHelper.createElement("OrderRsp");
				if (product == null) {
					addText(content, "RespCode", "2002");
					addText(content, "RespDesc", "产品不存在");
					addText(content, "ActiveDate", "");
				} else {
					String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
					JSONObject order = new JSONObject();
					order.put("OrderID", root.elementTextTrim("TransIDO"));
					order.put("SubscribeType", req.elementTextTrim("SubsType"));
					order.put("OrderMethod", "0");
					order.put("servicetype", "1");
					order.put("PayMDN", req.elementTextTrim("NumID"));
					order.put("ProductID", req.elementTextTrim("ProductID"));
					order.put("ProductName", product.getString("ProductName"));
					order.put("SPName", product.getString("SPName"));
					order.put("SubscriptionTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
					order.put("EffectiveDate", today);
					order.put("DisabledDate", "20991231");
					synchronized (user) {
						user.getJSONArray("orders").add(order);
					}
					addText(content, "RespCode", code);
					addText(content, "RespDesc", desc);
					addText(content, "ActiveDate", today);
				}
			} else if ("AIP1C011".equals(bipCode)) {
				content = DocumentHelper.createElement("OrdersQueryRsp");
				synchronized (user) {
					JSONArray orders = user.getJSONArray("orders");
					for (int i = 0; i < orders.size(); i++) {
						Element record = content.addElement("Record");
						for (Map.Entry<String, Object> field : orders.getJSONObject(i).entrySet()) {
							addText(record, field.getKey(), String.valueOf(field.getValue()));
						}
					}
				}
			} else {
				code = "9999";
				desc = "不支持的BIPCode";
			}

			Document rsp = DocumentHelper.createDocument();
			Element uniBss = rsp.addElement("UniBSS");
			addText(uniBss, "BIPCode", bipCode);
			Element response = uniBss.addElement("Response");
			addText(response, "RspType", "0000".equals(code) ? "0" : "1");
			addText(response, "RspCode", code);
			addText(response, "RspDesc", desc);
			if (content != null) {
				addText(uniBss, "SvcCont", content.asXML());
			}
			StubServers.reply(exchange, URLEncoder.encode(rsp.asXML(), "UTF-8"));
		} catch (Exception e) {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
		}
	}

	static void addText(Element parent, String name, String text) {
		parent.addElement(name).setText(text == null ? "" : text);
	}
}

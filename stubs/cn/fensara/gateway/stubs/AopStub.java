package cn.fensara.gateway.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Stand-in for the AOP order service: reads the UniBSS request from the xmlmsg parameter. Orders
 * by id (AT000002) and fused broadband orders (AT000011) succeed for a number and product listed
 * in the "aop" part of the data file, and are answered with Response/RspCode/RspDesc; the flow
 * order (AT000001) is answered with a root element whose text is the JSON {ret, returnMsg}.
 */
public class AopStub implements HttpHandler {

	private final JSONArray users;
	private final JSONArray products;

	public AopStub(JSONObject data) {
		this.users = data.getJSONArray("users");
		this.products = data.getJSONArray("products");
	}

	public void handle(HttpExchange exchange) throws IOException {
		try {
			Element root = DocumentHelper.parseText(StubServers.param(exchange, "xmlmsg")).getRootElement();
			String activityCode = root.elementTextTrim("ActivityCode");
			Element req = DocumentHelper.parseText(root.elementText("SvcCont")).getRootElement();

			Document rsp = DocumentHelper.createDocument();
			if ("AT000001".equals(activityCode)) {
				boolean known = users.contains(req.elementTextTrim("numId"));
				JSONObject result = new JSONObject();
				result.put("ret", known ? 0 : 1);
				result.put("returnMsg", known ? "流量订购成功" : "号码不存在");
				rsp.addElement("FlowOrderRsp").setText(result.toJSONString());
			} else {
				String code = "0000";
				String desc = "订购成功";
				if (!users.contains(req.elementTextTrim("serialNumber"))) {
					code = "2001";
					desc = "号码不存在";
				} else if (!products.contains(req.elementTextTrim("productId"))) {
					code = "2002";
					desc = "产品不存在";
				}
				Element response = rsp.addElement("UniBSS").addElement("Response");
				XylStub.addText(response, "RspCode", code);
				XylStub.addText(response, "RspDesc", desc);
			}
			StubServers.reply(exchange, URLEncoder.encode(rsp.asXML(), "UTF-8"));
		} catch (Exception e) {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
		}
	}
}

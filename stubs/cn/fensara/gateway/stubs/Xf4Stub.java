package cn.fensara.gateway.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Stand-in for the XF4 half-package order service: a JSON order succeeds when its param.telNo and
 * param.productId are listed in the "xf4" part of the data file; the reply echoes seq.
 */
public class Xf4Stub implements HttpHandler {

	private final JSONArray users;
	private final JSONArray products;

	public Xf4Stub(JSONObject data) {
		this.users = data.getJSONArray("users");
		this.products = data.getJSONArray("products");
	}

	public void handle(HttpExchange exchange) throws IOException {
		JSONObject req = JSON.parseObject(StubServers.body(exchange));
		JSONObject param = req.getJSONObject("param");
		String telNo = param.getString("telNo");

		JSONObject rsp = new JSONObject();
		rsp.put("seq", req.getString("seq"));
		if (!users.contains(telNo)) {
			rsp.put("resultCode", "2001");
			rsp.put("resultMsg", "号码不存在");
		} else if (!products.contains(param.getString("productId"))) {
			rsp.put("resultCode", "2002");
			rsp.put("resultMsg", "产品不存在");
		} else {
			rsp.put("resultCode", "0000");
			rsp.put("resultMsg", "订购成功");
			rsp.put("orderId", req.getString("seq") + telNo.substring(telNo.length() - 4));
		}
		StubServers.reply(exchange, rsp.toJSONString());
	}
}

package cn.fensara.gateway.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Stand-in for the Holly 4G service: answers {"UnicomTask":{"Header":{..},"RequestBody":..}} with
 * {"UnicomTaskBack":{"Header":{RetCode, ErrorDescript, TaskNo,..},"ResponseBody":[..]}}, the body
 * being the entries the "holly" part of the data file holds for that number and business type.
 * An unknown number gets RetCode 99999.
 */
public class HollyStub implements HttpHandler {

	private final JSONObject data;

	public HollyStub(JSONObject data) {
		this.data = data;
	}

	public void handle(HttpExchange exchange) throws IOException {
		JSONObject reqHeader = JSON.parseObject(StubServers.body(exchange)).getJSONObject("UnicomTask")
				.getJSONObject("Header");
		JSONObject user = data.getJSONObject(reqHeader.getString("BusNo"));
		JSONArray body = user == null ? null : user.getJSONArray(reqHeader.getString("BusinessType"));

		JSONObject header = new JSONObject();
		header.put("Version", reqHeader.getString("Version"));
		header.put("TestFlag", reqHeader.getString("TestFlag"));
		header.put("TaskNo", reqHeader.getString("TaskNo"));
		if (user == null) {
			header.put("RetCode", "99999");
			header.put("ErrorDescript", "用户不存在");
		} else if (body == null) {
			header.put("RetCode", "90000");
			header.put("ErrorDescript", "无此业务数据");
		} else {
			header.put("RetCode", "00000");
			header.put("ErrorDescript", "成功");
		}
		JSONObject back = new JSONObject();
		back.put("Header", header);
		back.put("ResponseBody", body == null ? new JSONArray() : body);
		JSONObject rsp = new JSONObject();
		rsp.put("UnicomTaskBack", back);
		StubServers.reply(exchange, rsp.toJSONString());
	}
}

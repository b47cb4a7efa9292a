/*
 * Plain holder for a request's phone, business type and fastjson JSONObject body; it does no
 * checking, so any field reads as null until set.
 */
package cn.fensara.gateway.holly.model;

import com.alibaba.fastjson.JSONObject;

/**
 * 一次Http接口请求: 号码、业务类型和请求体
 */
public class HttpReqVo {
	private String phone;
	private String type;
	private JSONObject requestBodyChild;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public JSONObject getRequestBodyChild() {
		return requestBodyChild;
	}

	public void setRequestBodyChild(JSONObject requestBodyChild) {
		this.requestBodyChild = requestBodyChild;
	}
}

/*
 * Gives the gateway's common reply its JSON shape with the keys result, msg and data. Each field
 * is Expose-annotated and named explicitly, so the keys stay fixed even if the Java names change;
 * data holds values of any type keyed by name.
 */
package cn.fensara.gateway.in.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 接口统一返回结构: result 为 0 表示成功, msg 为说明, data 为返回数据.
 */
public class ApiResponseResult {

	@Expose
	@SerializedName("result")
	private int result;

	@Expose
	@SerializedName("msg")
	private String msg;

	@Expose
	@SerializedName("data")
	private Map<String, Object> data;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Map<String, Object> getData() {
		return data;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}
}

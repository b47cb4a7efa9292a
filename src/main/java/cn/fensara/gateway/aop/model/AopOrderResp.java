/*
 * Carries a response code and description for an order result; both fields are Expose-annotated,
 * so a Gson built to require that annotation still reads and writes them.
 */
package cn.fensara.gateway.aop.model;

import com.google.gson.annotations.Expose;

/**
 * 订购结果
 */
public class AopOrderResp {

	/**
	 * 响应码
	 */
	@Expose
	private String respCode;

	/**
	 * 响应描述
	 */
	@Expose
	private String respDesc;

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	@Override
	public String toString() {
		return "AopOrderResp [respCode=" + respCode + ", respDesc=" + respDesc + "]";
	}
}

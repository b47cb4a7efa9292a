/*
 * Public Expose-annotated fields carry an order reply's sequence, result code, message and order
 * ID; toString prints all four.
 */
package cn.fensara.gateway.xf4;

import com.google.gson.annotations.Expose;

/**
 * 订购应答
 */
public class XFResp {
	@Expose
	public String seq;
	@Expose
	public String resultCode;
	@Expose
	public String resultMsg;
	@Expose
	public String orderId;

	@Override
	public String toString() {
		return "XFResp [seq=" + seq + ", resultCode=" + resultCode + ", resultMsg=" + resultMsg + ", orderId="
				+ orderId + "]";
	}
}

/*
 * Holds an order result's response code, description and activation date, all Expose-annotated for
 * Gson. activeDate is a java.util.Date, so its JSON form follows the date settings of whichever
 * Gson instance reads or writes it; toString prints it in Date's default text form.
 */
package cn.fensara.gateway.xyl.model;

import com.google.gson.annotations.Expose;

import java.util.Date;

/**
 * 订购结果
 */
public class OrderResp {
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
	
	/**
	 * 生效日期
	 */
	@Expose
	private Date activeDate;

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

	public Date getActiveDate() {
		return activeDate;
	}

	public void setActiveDate(Date activeDate) {
		this.activeDate = activeDate;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("OrderResp [respCode=");
		builder.append(respCode);
		builder.append(", respDesc=");
		builder.append(respDesc);
		builder.append(", activeDate=");
		builder.append(activeDate);
		builder.append("]");
		return builder.toString();
	}
}

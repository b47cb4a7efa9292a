/*
 * Builds the XML for an order request. The output is a UniBSS envelope with the header fragment,
 * then the order fields inside CDATA. Field names differ from element names: userNumber is written
 * as NumID and subscriptionType as SubsType.
 */
package cn.fensara.gateway.xyl.model;

public class OrderReq {
	/**
	 * 消息头
	 */
	private MessageHeader header;
	
	/**
	 * 用户号码
	 */
	private String userNumber;
	
	/**
	 * 操作员编码
	 */
	private String operatorID;
	
	/**
	 * 地区编码
	 */
	private String officeID;
	
	/**
	 * 产品代码
	 */
	private String productID;
	
	/**
	 * 生效方式
	 */
	private int activeMode;
	
	/**
	 * 业务类型
	 */
	private int subscriptionType;
	
	/**
	 * A null header causes a NullPointerException before anything is appended. String fields are
	 * inserted unescaped, and an unset one becomes the text null. The two int fields default to 0
	 * and are then written as 0, so an unset mode or type still produces a value.
	 */
	public String buildXml(){
		StringBuilder builder = new StringBuilder();
		
		String headerXml = header.buildXml();
		
		builder.append("<?xml version='1.0' encoding='UTF-8' ?>");
		builder.append("<UniBSS>");
		builder.append(headerXml);
		builder.append("<SvcCont>");
		// The inner OrderReq element is wrapped in CDATA, so the outer XML treats it as text
		// rather than child elements.
		builder.append("<![CDATA[");
		builder.append("<OrderReq>");
		builder.append("<NumID>" + userNumber + "</NumID>");
		builder.append("<OperatorID>" + operatorID + "</OperatorID>");
		builder.append("<OfficeID>" + officeID + "</OfficeID>");
		builder.append("<ProductID>" + productID + "</ProductID>");
		// The int values are written in decimal, for example activeMode 1 becomes the element
		// ActiveMode with content 1.
		builder.append("<ActiveMode>" + activeMode + "</ActiveMode>");
		builder.append("<SubsType>" + subscriptionType + "</SubsType>");
		builder.append("</OrderReq>");
		builder.append("]]>");
		builder.append("</SvcCont>");
		builder.append("</UniBSS>");
		return builder.toString();
	}

	public MessageHeader getHeader() {
		return header;
	}

	public void setHeader(MessageHeader header) {
		this.header = header;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}

	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getOfficeID() {
		return officeID;
	}

	public void setOfficeID(String officeID) {
		this.officeID = officeID;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public int getActiveMode() {
		return activeMode;
	}

	public void setActiveMode(int activeMode) {
		this.activeMode = activeMode;
	}

	public int getSubscriptionType() {
		return subscriptionType;
	}

	public void setSubscriptionType(int subscriptionType) {
		this.subscriptionType = subscriptionType;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("OrderReq [header=");
		builder.append(header);
		builder.append(", userNumber=");
		builder.append(userNumber);
		builder.append(", operatorID=");
		builder.append(operatorID);
		builder.append(", officeID=");
		builder.append(officeID);
		builder.append(", productID=");
		builder.append(productID);
		builder.append(", activeMode=");
		builder.append(activeMode);
		builder.append(", subscriptionType=");
		builder.append(subscriptionType);
		builder.append("]");
		return builder.toString();
	}
	
}

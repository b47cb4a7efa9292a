/*
 * Builds the XML for a user information query: a UniBSS envelope with the header fragment, then a
 * UserInfoReq body in CDATA. It carries the user number, operator code and office code.
 */
package cn.fensara.gateway.xyl.model;

public class UserQueryReq {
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
	 * setHeader must be called first, or the call fails with NullPointerException. The three
	 * values are inserted unescaped, and a missing one is written as the text null.
	 */
	public String buildXml(){
		StringBuilder builder = new StringBuilder();
		
		String headerXml = header.buildXml();
		
		builder.append("<?xml version='1.0' encoding='UTF-8' ?>");
		builder.append("<UniBSS>");
		builder.append(headerXml);
		builder.append("<SvcCont>");
		builder.append("<![CDATA[");
		// userNumber is sent under the element name NumID, the same element the other request
		// types use.
		builder.append("<UserInfoReq>");
		builder.append("<NumID>" + userNumber + "</NumID>");
		builder.append("<OperatorID>" + operatorID + "</OperatorID>");
		builder.append("<OfficeID>" + officeID + "</OfficeID>");
		builder.append("</UserInfoReq>");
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

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserQueryReq [header=");
		builder.append(header);
		builder.append(", userNumber=");
		builder.append(userNumber);
		builder.append(", operatorID=");
		builder.append(operatorID);
		builder.append(", officeID=");
		builder.append(officeID);
		builder.append("]");
		return builder.toString();
	}
	
}

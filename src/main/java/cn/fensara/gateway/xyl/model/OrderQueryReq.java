/*
 * Builds the XML for an order query: a UniBSS envelope with the header fragment followed by the
 * query body inside a CDATA section. The header must be set before buildXml runs.
 */
package cn.fensara.gateway.xyl.model;

public class OrderQueryReq {
	/**
	 * 消息头
	 */
	private MessageHeader header;
	
	/**
	 * 用户号码
	 */
	private String NumID;

	/**
	 * 操作员编码
	 */
	private String OperatorID;
	
	/**
	 * 地区编码
	 */
	private String OfficeID;
	
	/**
	 * The body goes inside CDATA, so an outer parser sees OrdersQueryReq as plain text. Note the
	 * element name OrdersQueryReq, which differs from the class name.
	 */
	public String buildXml(){
		StringBuilder builder = new StringBuilder();
		
		// Throws NullPointerException if setHeader was never called.
		String headerXml = header.buildXml();
		
		// The declaration claims UTF-8, but this only builds a String, so whoever sends it has to
		// encode it as UTF-8.
		builder.append("<?xml version='1.0' encoding='UTF-8' ?>");
		builder.append("<UniBSS>");
		builder.append(headerXml);
		builder.append("<SvcCont>");
		builder.append("<![CDATA[");
		builder.append("<OrdersQueryReq>");
		builder.append("<NumID>" + NumID + "</NumID>");
		builder.append("<OperatorID>" + OperatorID + "</OperatorID>");
		builder.append("<OfficeID>" + OfficeID + "</OfficeID>");
		builder.append("</OrdersQueryReq>");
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

	public String getNumID() {
		return NumID;
	}

	public void setNumID(String numID) {
		NumID = numID;
	}

	public String getOperatorID() {
		return OperatorID;
	}

	public void setOperatorID(String operatorID) {
		OperatorID = operatorID;
	}

	public String getOfficeID() {
		return OfficeID;
	}

	public void setOfficeID(String officeID) {
		OfficeID = officeID;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("OrderQueryReq [header=");
		builder.append(header);
		builder.append(", NumID=");
		builder.append(NumID);
		builder.append(", OperatorID=");
		builder.append(OperatorID);
		builder.append(", OfficeID=");
		builder.append(OfficeID);
		builder.append("]");
		return builder.toString();
	}
	
}

/*
 * Carries the fields of a flow-order request and turns them into a UniBSS XML document by plain
 * string concatenation. buildXml asks the attached MessageHeader for its element fragment and puts
 * it under the UniBSS root. It then places a FlowOrderReq body inside a CDATA section under
 * SvcCont, so the body travels as text. A header must be set before buildXml is called. para,
 * paraId and paraValue are stored and printed by toString but are not written into the XML.
 */
package cn.fensara.gateway.aop.model;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * FlowOrderReq
 * <p>AopOrderReq</p>
 */
public class AopOrderReq {

	/**
	 * 报文头
	 */
	private MessageHeader header;
	
	/**
	 * 接口操作员
	 */
	private String operatorId;

	/**
	 * 省级代码
	 */
	private int province;

	/**
	 * 地市代码
	 */
	private int city;

	/**
	 * 区县代码
	 */
	private String district;

	/**
	 * 渠道标识
	 */
	private String channelId;

	/**
	 * 渠道类型
	 */
	private String channelType;

	/**
	 * 号码标识
	 */
	private String numId;

	/**
	 * 操作系统类型
	 */
	private int opeSysType;

	/**
	 * 产品ID或类标识
	 */
	private String serviceClassCode = "0050";

	/**
	 * 资源类型
	 */
	private int resType;
	
	/**
	 * Amount written as the money element; it has no default, so an unset value comes out as the
	 * text null.
	 */
	private String money;

	/**
	 * 流量
	 */
	private String count;

	/**
	 * 生效时长
	 */
	private String validTime;

	/**
	 * 计费类型
	 */
	private int validCalculateType;

	/**
	 * 支付类型
	 */
	private int payType;
	
	/**
	 * 资源信息
	 */
	private String para;
	
	/**
	 * 属性ID
	 */
	private String paraId;
	
	/**
	 * 属性值
	 */
	private String paraValue;

	/**
	 * 构建XML
	 * 
	 * @return String
	 */
	public String buildXml() {

		StringBuilder buffer = new StringBuilder();
		
		// Built first, so a missing header throws a NullPointerException before any XML is
		// assembled; the fragment holds only the header's child elements, with no enclosing
		// element of its own.
		String headerXml = this.header.buildXml();

		// Field values are inserted as-is, so callers must keep characters such as < and & out of
		// them, and also ]]> inside the CDATA body.
		buffer.append("<?xml version='1.0' encoding='UTF-8' ?>");
		buffer.append("<UniBSS>");
		
		//消息头
		buffer.append(headerXml);

		buffer.append("<SvcCont>");
		// Because the body sits in CDATA, a parser of the outer document sees FlowOrderReq as one
		// text node of SvcCont, not as child elements.
		buffer.append("<![CDATA[<FlowOrderReq>");

		buffer.append("<operatorId>" + this.operatorId + "</operatorId>");
		
		// province, city, opeSysType, resType, validCalculateType and payType are ints, so an
		// unset one is written as 0 rather than null.
		buffer.append("<province>" + this.province + "</province>");

		buffer.append("<city>" + this.city + "</city>");

		buffer.append("<district>" + this.district + "</district>");

		buffer.append("<channelId>" + this.channelId + "</channelId>");

		buffer.append("<channelType>" + this.channelType + "</channelType>");

		buffer.append("<numId>" + this.numId + "</numId>");

		buffer.append("<opeSysType>" + this.opeSysType + "</opeSysType>");

		// Holds 0050 unless setServiceClassCode replaces it; setting null writes the text null.
		buffer.append("<serviceClassCode>" + this.serviceClassCode + "</serviceClassCode>");

		buffer.append("<resType>" + this.resType + "</resType>");
		
		buffer.append("<money>" + this.money + "</money>");
		
		// The end tag has a space before >, which XML permits in end tags.
		buffer.append("<count>" + this.count + "</count >");

		buffer.append("<validTime>" + this.validTime + "</validTime>");

		buffer.append("<validCalculateType>" + this.validCalculateType + "</validCalculateType>");

		buffer.append("<payType>" + this.payType + "</payType>");

		// Closes the body element and the CDATA section in one string, matching the opening
		// written just after SvcCont.
		buffer.append("</FlowOrderReq>]]>");

		buffer.append("</SvcCont>");
		
		buffer.append("</UniBSS>");

		return buffer.toString();
	}
	
	public MessageHeader getHeader() {
		return header;
	}
	/**
	 * Stores the reference itself, so later changes to that header object show up in the next
	 * buildXml call.
	 */
	public void setHeader(MessageHeader header) {
		this.header = header;
	}
	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public int getProvince() {
		return province;
	}

	public void setProvince(int province) {
		this.province = province;
	}

	public int getCity() {
		return city;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String getNumId() {
		return numId;
	}

	public void setNumId(String numId) {
		this.numId = numId;
	}

	public int getOpeSysType() {
		return opeSysType;
	}

	public void setOpeSysType(int opeSysType) {
		this.opeSysType = opeSysType;
	}

	public String getServiceClassCode() {
		return serviceClassCode;
	}

	public void setServiceClassCode(String serviceClassCode) {
		this.serviceClassCode = serviceClassCode;
	}

	public int getResType() {
		return resType;
	}

	public void setResType(int resType) {
		this.resType = resType;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
	
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getValidTime() {
		return validTime;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	public int getValidCalculateType() {
		return validCalculateType;
	}

	public void setValidCalculateType(int validCalculateType) {
		this.validCalculateType = validCalculateType;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getPara() {
		return para;
	}

	public void setPara(String para) {
		this.para = para;
	}

	public String getParaId() {
		return paraId;
	}

	public void setParaId(String paraId) {
		this.paraId = paraId;
	}

	public String getParaValue() {
		return paraValue;
	}

	public void setParaValue(String paraValue) {
		this.paraValue = paraValue;
	}

	@Override
	public String toString() {
		// Unlike buildXml, lists every field, including para, paraId and paraValue, and renders
		// the header through its own toString.
		return new ToStringBuilder(this)
		.append("header", header)
		.append("operatorId", operatorId)
		.append("province", province)
		.append("city", city)
		.append("district", district)
		.append("channelId", channelId)
		.append("channelType", channelType)
		.append("numId", numId)
		.append("opeSysType", opeSysType)
		.append("serviceClassCode", serviceClassCode)
		.append("resType", resType)
		.append("money", money)
		.append("count", count)
		.append("validTime", validTime)
		.append("validCalculateType", validCalculateType)
		.append("payType", payType)
		.append("para", para)
		.append("paraId", paraId)
		.append("paraValue", paraValue)
		.toString();
	}
}

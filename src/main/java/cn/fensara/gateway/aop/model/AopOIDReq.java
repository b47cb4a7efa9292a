/*
 * Collects the fields of a product order and turns them into a UniBSS XML envelope: an XML
 * declaration, the header's own XML, then a SvcCont element whose body sits in a CDATA section
 * under the root name held in bodyName. Subclasses change only bodyName in their constructor, so
 * the same field list is sent under another root. Callers fill the fields through the setters,
 * including the header, before calling buildXml. Each value is written into its element exactly as
 * its string form comes out, with no escaping.
 */
package cn.fensara.gateway.aop.model;

/**
 * 按产品ID订购请求
 */
public class AopOIDReq {

	/**
	 * 报文体根元素名
	 */
	protected String bodyName = "ProductOrderReq";

	/**
	 * 报文头
	 */
	private MessageHeader header;

	/**
	 * 号码
	 */
	private String serialNumber;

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
	 * 接口操作员
	 */
	private String operatorId;

	/**
	 * 渠道标识
	 */
	private String channelId;

	/**
	 * 渠道类型
	 */
	private String channelType;

	/**
	 * 订单号
	 */
	private String ordersId;

	/**
	 * 操作类型
	 */
	private String optType;

	/**
	 * 产品ID
	 */
	private String productId;

	/**
	 * 包ID
	 */
	private String packageId;

	/**
	 * 元素ID
	 */
	private String elementId;

	/**
	 * 元素类型
	 */
	private String elementType;

	/**
	 * 生效标志
	 */
	private String enableTag;

	/**
	 * 构建XML
	 * 
	 * @return String
	 */
	public String buildXml() {
		StringBuilder buffer = new StringBuilder();

		buffer.append("<?xml version='1.0' encoding='UTF-8' ?>");
		buffer.append("<UniBSS>");
		// The header must be set first: buildXml is called on it directly, so an unset header
		// throws NullPointerException.
		buffer.append(this.header.buildXml());
		buffer.append("<SvcCont>");
		// The body is CDATA text inside SvcCont, so its tags are not parsed as part of the outer
		// envelope; the root name comes from bodyName, for example RHProductOrderReq when built by
		// the subclass.
		buffer.append("<![CDATA[<" + bodyName + ">");
		buffer.append("<serialNumber>" + this.serialNumber + "</serialNumber>");
		// province and city are ints, so an unset value is written as 0 rather than left out.
		buffer.append("<province>" + this.province + "</province>");
		buffer.append("<city>" + this.city + "</city>");
		// String fields that were never set are concatenated as the text null inside their
		// element.
		buffer.append("<district>" + this.district + "</district>");
		buffer.append("<operatorId>" + this.operatorId + "</operatorId>");
		buffer.append("<channelId>" + this.channelId + "</channelId>");
		buffer.append("<channelType>" + this.channelType + "</channelType>");
		buffer.append("<ordersId>" + this.ordersId + "</ordersId>");
		buffer.append("<optType>" + this.optType + "</optType>");
		buffer.append("<productId>" + this.productId + "</productId>");
		buffer.append("<packageId>" + this.packageId + "</packageId>");
		buffer.append("<elementId>" + this.elementId + "</elementId>");
		buffer.append("<elementType>" + this.elementType + "</elementType>");
		buffer.append("<enableTag>" + this.enableTag + "</enableTag>");
		// The closing tag must use the same bodyName as the opening one and must end the CDATA
		// section before SvcCont closes, or the envelope no longer nests.
		buffer.append("</" + bodyName + ">]]>");
		buffer.append("</SvcCont>");
		buffer.append("</UniBSS>");

		return buffer.toString();
	}

	public void setHeader(MessageHeader header) {
		this.header = header;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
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

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setOrdersId(String ordersId) {
		this.ordersId = ordersId;
	}

	public void setOptType(String optType) {
		this.optType = optType;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setElementId(String elementId) {
		this.elementId = elementId;
	}

	public void setElementType(String elementType) {
		this.elementType = elementType;
	}

	public void setEnableTag(String enableTag) {
		this.enableTag = enableTag;
	}
}

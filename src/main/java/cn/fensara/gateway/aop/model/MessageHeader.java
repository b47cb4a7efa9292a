/*
 * Holds the seven header values of an AOP request and renders them as a run of sibling XML
 * elements. AopOrderReq.buildXml places these elements directly under its UniBSS root, ahead of
 * SvcCont. Values are written in a fixed order, BIPCode through ProcessTime, with no enclosing
 * element and no escaping, and an unset field comes out as the text null. toString gives the same
 * values in a bracketed name=value form.
 */
package cn.fensara.gateway.aop.model;

/**
 * AOP请求消息头
 *
 */
public class MessageHeader {

	/**
	 * BIP编码
	 */
	private String BIPCode;

	/**
	 * BIP版本号
	 */
	private String BIPVer;

	/**
	 * 环节编码
	 */
	private String ActivityCode;

	/**
	 * 接口编码
	 */
	private String ActionCode;

	/**
	 * 算费系统标识
	 */
	private String ProcID;

	/**
	 * 交易发起方的唯一ID
	 */
	private String TransIDO;

	/**
	 * 请求时间
	 */
	private String ProcessTime;

	/**
	 * 构建XML
	 * @return 消息头XML片段
	 */
	public String buildXml() {

		StringBuilder buffer = new StringBuilder();

		// The receiver gets the elements in this append order, so a new field's element has to be
		// added at the position it should appear.
		buffer.append("<BIPCode>" + this.BIPCode + "</BIPCode>");
		
		buffer.append("<BIPVer>" + this.BIPVer + "</BIPVer>");

		buffer.append("<ActivityCode>" + this.ActivityCode + "</ActivityCode>");
		
		buffer.append("<ActionCode>" + this.ActionCode + "</ActionCode>");
		
		buffer.append("<ProcID>" + this.ProcID + "</ProcID>");
		
		buffer.append("<TransIDO>" + this.TransIDO + "</TransIDO>");
		
		buffer.append("<ProcessTime>" + this.ProcessTime + "</ProcessTime>");

		// For example, with BIPCode set to X and everything else unset, the fragment begins
		// <BIPCode>X</BIPCode><BIPVer>null</BIPVer>.
		return buffer.toString();
	}

	public String getBIPCode() {
		return BIPCode;
	}

	public void setBIPCode(String bIPCode) {
		BIPCode = bIPCode;
	}

	public String getBIPVer() {
		return BIPVer;
	}

	public void setBIPVer(String bIPVer) {
		BIPVer = bIPVer;
	}

	public String getActivityCode() {
		return ActivityCode;
	}

	public void setActivityCode(String activityCode) {
		ActivityCode = activityCode;
	}

	public String getActionCode() {
		return ActionCode;
	}

	public void setActionCode(String actionCode) {
		ActionCode = actionCode;
	}

	public String getProcID() {
		return ProcID;
	}

	public void setProcID(String procID) {
		ProcID = procID;
	}

	public String getTransIDO() {
		return TransIDO;
	}

	public void setTransIDO(String transIDO) {
		TransIDO = transIDO;
	}

	public String getProcessTime() {
		return ProcessTime;
	}

	public void setProcessTime(String processTime) {
		ProcessTime = processTime;
	}

	@Override
	public String toString() {

		// Appends each label and value separately; a null field appends as null, the same as in
		// the XML output.
		StringBuilder builder = new StringBuilder();

		builder.append("MessageHeader [BIPCode=");
		builder.append(BIPCode);

		builder.append(", BIPVer=");
		builder.append(BIPVer);

		builder.append(", ActivityCode=");
		builder.append(ActivityCode);

		builder.append(", ActionCode=");
		builder.append(ActionCode);

		builder.append(", ProcID=");
		builder.append(ProcID);

		builder.append(", TransIDO=");
		builder.append(TransIDO);

		builder.append(", ProcessTime=");
		builder.append(ProcessTime);

		builder.append("]");

		return builder.toString();
	}
}

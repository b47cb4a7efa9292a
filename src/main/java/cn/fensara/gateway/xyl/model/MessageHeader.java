/*
 * Holds the seven text values of a request header and renders them as XML. buildXml emits them as
 * sibling elements in a fixed order, with no enclosing root. The request classes embed this
 * fragment directly inside their UniBSS element.
 */
package cn.fensara.gateway.xyl.model;

public class MessageHeader {
	/**
	 * BIP编码
	 */
	private String BIPCode;
	
	/**
	 * BIP版本
	 */
	private String BIPVer;
	
	/**
	 * 业务编码
	 */
	private String ActivityCode;
	
	/**
	 * 动作编码
	 */
	private String ActionCode;
	
	/**
	 * 调用流水号
	 */
	private String ProcID;
	
	/**
	 * 交易流水号
	 */
	private String TransIDO;
	
	/**
	 * 请求HTTP时间
	 */
	private String ProcessTime;
	
	/**
	 * Values are inserted exactly as stored, with no escaping, so they must not contain markup
	 * characters. An unset field appears as the text null. Element order follows the append order,
	 * so reordering these lines reorders the output.
	 */
	public String buildXml(){
		StringBuilder builder = new StringBuilder();
		builder.append("<BIPCode>" + BIPCode + "</BIPCode>");
		builder.append("<BIPVer>" + BIPVer + "</BIPVer>");
		builder.append("<ActivityCode>" + ActivityCode + "</ActivityCode>");
		builder.append("<ActionCode>" + ActionCode + "</ActionCode>");
		builder.append("<ProcID>" + ProcID + "</ProcID>");
		builder.append("<TransIDO>" + TransIDO + "</TransIDO>");
		builder.append("<ProcessTime>" + ProcessTime + "</ProcessTime>");
		return builder.toString();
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

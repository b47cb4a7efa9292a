/*
 * Carries two string request fields, busNo and ID, through plain accessors; setID reaches the
 * field without this because its parameter differs only in case.
 */
package cn.fensara.gateway.holly.model;

public class QueryUserFlowReq {
	private static final long serialVersionUID = 1L;

	private String busNo;

	private String ID;
	
	public String getBusNo() {
		return busNo;
	}

	public void setBusNo(String busNo) {
		this.busNo = busNo;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}
}

/*
 * Carries a single busNo value for a user-info query request.
 */
package cn.fensara.gateway.holly.model;

public class QueryUserInfoReq {
	private static final long serialVersionUID = 1L;

	private String busNo;

	public String getBusNo() {
		return busNo;
	}

	public void setBusNo(String busNo) {
		this.busNo = busNo;
	}
}

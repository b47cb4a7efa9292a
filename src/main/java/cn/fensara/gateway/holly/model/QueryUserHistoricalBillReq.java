/*
 * Carries three string request fields through plain accessors. With no toString override, logging
 * an instance shows only the class name and hash code.
 */
package cn.fensara.gateway.holly.model;

public class QueryUserHistoricalBillReq {
	private static final long serialVersionUID = 1L;

	private String busNo;

	/**
	 * 出账区间
	 */
	private String bill_Date;

	/**
	 * 费用项目查询类别
	 */
	private String find_Type;
	

	public String getBusNo() {
		return busNo;
	}

	public void setBusNo(String busNo) {
		this.busNo = busNo;
	}

	public String getBill_Date() {
		return bill_Date;
	}

	public void setBill_Date(String bill_Date) {
		this.bill_Date = bill_Date;
	}

	public String getFind_Type() {
		return find_Type;
	}

	public void setFind_Type(String find_Type) {
		this.find_Type = find_Type;
	}

	
}

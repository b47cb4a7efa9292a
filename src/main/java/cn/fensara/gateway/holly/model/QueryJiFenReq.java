/*
 * Carries the four string parameters of a points query through plain accessors; no date format and
 * no find_Type value is enforced here.
 */
package cn.fensara.gateway.holly.model;

public class QueryJiFenReq {
	private static final long serialVersionUID = 1L;

	private String busNo;

	private String begin_Date;

	private String end_Date;

	/**
	 * 查询类别
	 */
	private String find_Type;

	
	public String getBusNo() {
		return busNo;
	}

	public void setBusNo(String busNo) {
		this.busNo = busNo;
	}

	public String getBegin_Date() {
		return begin_Date;
	}

	public void setBegin_Date(String begin_Date) {
		this.begin_Date = begin_Date;
	}

	public String getEnd_Date() {
		return end_Date;
	}

	public void setEnd_Date(String end_Date) {
		this.end_Date = end_Date;
	}

	public String getFind_Type() {
		return find_Type;
	}

	public void setFind_Type(String find_Type) {
		this.find_Type = find_Type;
	}
}

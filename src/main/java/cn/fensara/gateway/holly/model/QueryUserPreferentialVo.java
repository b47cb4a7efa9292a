/*
 * Maps one offer entry whose JSON keys use capitalized, underscored names onto camel-case fields
 * through Gson's SerializedName. There are no accessors; the values come out only through
 * toString, which prints them under their JSON key names.
 */
package cn.fensara.gateway.holly.model;

import com.google.gson.annotations.SerializedName;

/**
 * 4G优惠信息, ResponseBody中的一项
 */
public class QueryUserPreferentialVo {

	@SerializedName("Preferential_NO")
	private String preferentialNo;
	@SerializedName("Preferential_Name")
	private String preferentialName;
	@SerializedName("Preferential_Dec")
	private String preferentialDec;
	@SerializedName("Work_Date")
	private String workDate;
	@SerializedName("Fail_Date")
	private String failDate;

	@Override
	public String toString() {
		return "Preferential_NO=" + preferentialNo + " ,Preferential_Name=" + preferentialName
				+ " ,Preferential_Dec=" + preferentialDec + " ,Work_Date=" + workDate + " ,Fail_Date=" + failDate;
	}
}

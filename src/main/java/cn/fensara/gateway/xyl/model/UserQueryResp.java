/*
 * Plain holder for the result of a user query: response code and description, brand, join date,
 * region, county, network type and status. It holds no parsing or conversion logic, so whatever
 * fills it decides how these values are read. netType and subStatus are ints and stay 0 when never
 * set, which cannot be told apart from a real 0.
 */
package cn.fensara.gateway.xyl.model;

import java.util.Date;

/**
 * Setters accept null for every object field, and the getters return what was stored without
 * copying.
 */
public class UserQueryResp {
	/**
	 * 响应码
	 */
	private String respCode;
	
	/**
	 * 响应描述
	 */
	private String respDesc;
	
	/**
	 * 品牌ID
	 */
	private String brandId;
	
	/**
	 * 入网日期
	 */
	private Date joinDate;

	/**
	 * 所属地市
	 */
	private String regionId;

	/**
	 * 所属区县
	 */
	private String countyId;
	
	/**
	 * 网别
	 */
	private int netType;
	
	/**
	 * 用户状态
	 */
	private int subStatus;
	
	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this
	 * response.
	 */
	public Date getJoinDate() {
		return joinDate;
	}

	public void setJoinDate(Date joinDate) {
		this.joinDate = joinDate;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getCountyId() {
		return countyId;
	}

	public void setCountyId(String countyId) {
		this.countyId = countyId;
	}

	public int getNetType() {
		return netType;
	}

	public void setNetType(int netType) {
		this.netType = netType;
	}

	public int getSubStatus() {
		return subStatus;
	}

	public void setSubStatus(int subStatus) {
		this.subStatus = subStatus;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserQueryResp [respCode=");
		builder.append(respCode);
		builder.append(", respDesc=");
		builder.append(respDesc);
		builder.append(", brandId=");
		builder.append(brandId);
		builder.append(", joinDate=");
		builder.append(joinDate);
		builder.append(", regionId=");
		builder.append(regionId);
		builder.append(", countyId=");
		builder.append(countyId);
		builder.append(", netType=");
		builder.append(netType);
		builder.append(", subStatus=");
		builder.append(subStatus);
		builder.append("]");
		return builder.toString();
	}

}

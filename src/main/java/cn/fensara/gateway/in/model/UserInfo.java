/*
 * Describes a subscriber for JSON replies: phone, payment type (prop), city code, service type,
 * network generation (netType) and brand. Each field is Expose-annotated with an explicit key, so
 * Gson writes exactly these names. prop and netType are ints, so a value that was never set comes
 * out as 0, which is none of the documented codes; H2JobsTest expects that 0 in the prop of the
 * reply for an unknown number.
 */
package cn.fensara.gateway.in.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

	@Expose
	@SerializedName("phone")
	private String phone;
	/**
	 * 1: 预付费, 2: 后付费
	 */
	@Expose
	@SerializedName("prop")
	private int prop;
	@Expose
	@SerializedName("cityCode")
	private String cityCode;
	@Expose
	@SerializedName("serviceType")
	private String serviceType;
	/**
	 * 1: 2G, 2: 3G, 3: 4G
	 */
	@Expose
	@SerializedName("netType")
	private int netType;
	@Expose
	@SerializedName("brand")
	private String brand;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getProp() {
		return prop;
	}

	public void setProp(int prop) {
		this.prop = prop;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public int getNetType() {
		return netType;
	}

	public void setNetType(int netType) {
		this.netType = netType;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	@Override
	public String toString() {
		// Builds a bracketed one-line summary that lists every field in declaration order.
		StringBuilder builder = new StringBuilder();
		builder.append("UserInfo [phone=");
		builder.append(phone);
		builder.append(", prop=");
		builder.append(prop);
		builder.append(", cityCode=");
		builder.append(cityCode);
		builder.append(", serviceType=");
		builder.append(serviceType);
		builder.append(", netType=");
		builder.append(netType);
		builder.append(", brand=");
		builder.append(brand);
		builder.append("]");
		return builder.toString();
	}
}

/*
 * Describes one product subscription for a user, with ids, names, numeric type codes and three
 * timestamps, as Gson maps them from same-named JSON keys. The class only stores and prints these
 * values; it applies no rules between them, such as effectiveDate coming before disabledDate.
 */
package cn.fensara.gateway.in.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserProductOrderInfo {

	@Expose
	@SerializedName("orderId")
	private String orderId;
	/**
	 * These three codes are kept as raw ints; an absent key leaves its field at 0, so a caller
	 * cannot tell a missing code from a code of zero.
	 */
	@Expose
	@SerializedName("subscribeType")
	private int subscribeType;
	@Expose
	@SerializedName("orderMethod")
	private int orderMethod;
	@Expose
	@SerializedName("serviceType")
	private int serviceType;
	/**
	 * Kept as text, so any leading zeros or plus sign in the number survive as sent.
	 */
	@Expose
	@SerializedName("payMDN")
	private String payMDN;
	@Expose
	@SerializedName("productId")
	private String productId;
	@Expose
	@SerializedName("productName")
	private String productName;
	@Expose
	@SerializedName("spName")
	private String spName;
	/**
	 * Each date is parsed by Gson's Date handling, using its default format or one set on the
	 * builder; an absent key leaves the field null.
	 */
	@Expose
	@SerializedName("subscriptionTime")
	private Date subscriptionTime;
	@Expose
	@SerializedName("effectiveDate")
	private Date effectiveDate;
	@Expose
	@SerializedName("disabledDate")
	private Date disabledDate;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getSubscribeType() {
		return subscribeType;
	}

	public void setSubscribeType(int subscribeType) {
		this.subscribeType = subscribeType;
	}

	public int getOrderMethod() {
		return orderMethod;
	}

	public void setOrderMethod(int orderMethod) {
		this.orderMethod = orderMethod;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public String getPayMDN() {
		return payMDN;
	}

	public void setPayMDN(String payMDN) {
		this.payMDN = payMDN;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getSpName() {
		return spName;
	}

	public void setSpName(String spName) {
		this.spName = spName;
	}

	/**
	 * The date getters return the stored Date objects themselves, so changing a returned Date
	 * changes this record.
	 */
	public Date getSubscriptionTime() {
		return subscriptionTime;
	}

	public void setSubscriptionTime(Date subscriptionTime) {
		this.subscriptionTime = subscriptionTime;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Date getDisabledDate() {
		return disabledDate;
	}

	public void setDisabledDate(Date disabledDate) {
		this.disabledDate = disabledDate;
	}

	/**
	 * Fields print in declaration order; null strings and dates appear as null, and the dates use
	 * Date.toString in the JVM's default time zone.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserProductOrderInfo [orderId=");
		builder.append(orderId);
		builder.append(", subscribeType=");
		builder.append(subscribeType);
		builder.append(", orderMethod=");
		builder.append(orderMethod);
		builder.append(", serviceType=");
		builder.append(serviceType);
		builder.append(", payMDN=");
		builder.append(payMDN);
		builder.append(", productId=");
		builder.append(productId);
		builder.append(", productName=");
		builder.append(productName);
		builder.append(", spName=");
		builder.append(spName);
		builder.append(", subscriptionTime=");
		builder.append(subscriptionTime);
		builder.append(", effectiveDate=");
		builder.append(effectiveDate);
		builder.append(", disabledDate=");
		builder.append(disabledDate);
		builder.append("]");
		return builder.toString();
	}

}

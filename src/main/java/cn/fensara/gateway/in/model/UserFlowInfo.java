/*
 * Groups one user's data-usage answer: a total record in stat, per-key records in summary and
 * per-key product lists in detail, as Gson maps them from the matching JSON keys.
 */
package cn.fensara.gateway.in.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class UserFlowInfo {

	@Expose
	@SerializedName("netType")
	private int netType;
	@Expose
	@SerializedName("stat")
	private UserFlowSummaryRecord stat;
	/**
	 * The getter hands back this same map, not a copy, so a caller's changes to it show up here.
	 */
	@Expose
	@SerializedName("summary")
	private Map<String, UserFlowSummaryRecord> summary;
	@Expose
	@SerializedName("detail")
	private Map<String, List<UserFlowProductDetail>> detail;

	public int getNetType() {
		return netType;
	}

	public void setNetType(int netType) {
		this.netType = netType;
	}

	public UserFlowSummaryRecord getStat() {
		return stat;
	}

	public void setStat(UserFlowSummaryRecord stat) {
		this.stat = stat;
	}

	public Map<String, UserFlowSummaryRecord> getSummary() {
		return summary;
	}

	public void setSummary(Map<String, UserFlowSummaryRecord> summary) {
		this.summary = summary;
	}

	public Map<String, List<UserFlowProductDetail>> getDetail() {
		return detail;
	}

	public void setDetail(Map<String, List<UserFlowProductDetail>> detail) {
		this.detail = detail;
	}

	/**
	 * Nested values print through their own toString, so records and product lists appear in full;
	 * a missing map prints as null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserFlowInfo [netType=");
		builder.append(netType);
		builder.append(", stat=");
		builder.append(stat);
		builder.append(", summary=");
		builder.append(summary);
		builder.append(", detail=");
		builder.append(detail);
		builder.append("]");
		return builder.toString();
	}

}

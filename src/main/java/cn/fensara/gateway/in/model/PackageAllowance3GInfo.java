/*
 * Data holder for a 3G package's remaining amounts: a success sign and description, then remaining
 * calls, flow, SMS, MMS and other counters. Every field carries @Expose, so a Gson built to
 * exclude unexposed fields still writes and reads all eleven.
 */
package cn.fensara.gateway.in.model;

import com.google.gson.annotations.Expose;

/**
 * 3G套餐剩余量信息
 */
public class PackageAllowance3GInfo {

	@Expose
	public int sucSign;
	@Expose
	public String desc;
	@Expose
	public int remainInCountryCall;
	@Expose
	public int remainLocalCall;
	/**
	 * The two flow amounts are floats and keep fractions such as 1.5; the call, message and other
	 * counters are whole ints.
	 */
	@Expose
	public float remainInTCFlow;
	@Expose
	public float remainOptFlowPacket;
	@Expose
	public int remainSms;
	@Expose
	public int remainMms;
	@Expose
	public int remainM;	
	@Expose
	public int remainT;
	@Expose
	public int remainVisableCall;
		
	
	/**
	 * Getters and setters read and write the public fields with no checks, so zero or negative
	 * counts pass through unchanged.
	 */
	public int getSucSign() {
		return sucSign;
	}
	public void setSucSign(int sucSign) {
		this.sucSign = sucSign;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public int getRemainInCountryCall() {
		return remainInCountryCall;
	}
	public void setRemainInCountryCall(int remainInCountryCall) {
		this.remainInCountryCall = remainInCountryCall;
	}
	public int getRemainLocalCall() {
		return remainLocalCall;
	}
	public void setRemainLocalCall(int remainLocalCall) {
		this.remainLocalCall = remainLocalCall;
	}
	public float getRemainInTCFlow() {
		return remainInTCFlow;
	}
	public void setRemainInTCFlow(float remainInTCFlow) {
		this.remainInTCFlow = remainInTCFlow;
	}
	public float getRemainOptFlowPacket() {
		return remainOptFlowPacket;
	}
	public void setRemainOptFlowPacket(float remainOptFlowPacket) {
		this.remainOptFlowPacket = remainOptFlowPacket;
	}
	public int getRemainSms() {
		return remainSms;
	}
	public void setRemainSms(int remainSms) {
		this.remainSms = remainSms;
	}
	public int getRemainMms() {
		return remainMms;
	}
	public void setRemainMms(int remainMms) {
		this.remainMms = remainMms;
	}
	public int getRemainM() {
		return remainM;
	}
	public void setRemainM(int remainM) {
		this.remainM = remainM;
	}
	public int getRemainT() {
		return remainT;
	}
	public void setRemainT(int remainT) {
		this.remainT = remainT;
	}
	public int getRemainVisableCall() {
		return remainVisableCall;
	}
	public void setRemainVisableCall(int remainVisableCall) {
		this.remainVisableCall = remainVisableCall;
	}
	
	/**
	 * Prints all eleven fields in declaration order as name=value pairs; the prefix is
	 * PackageAllowanceInfo, not the class name, so log searches must use that label.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PackageAllowanceInfo [sucSign=");
		builder.append(sucSign);
		builder.append(", desc=");
		builder.append(desc);
		builder.append(", remainInCountryCall=");
		builder.append(remainInCountryCall);
		builder.append(", remainLocalCall=");
		builder.append(remainLocalCall);
		builder.append(", remainInTCFlow=");
		builder.append(remainInTCFlow);
		builder.append(", remainOptFlowPacket=");
		builder.append(remainOptFlowPacket);
		builder.append(", remainSms=");
		builder.append(remainSms);
		builder.append(", remainMms=");
		builder.append(remainMms);
		builder.append(", remainM=");
		builder.append(remainM);
		builder.append(", remainT=");
		builder.append(remainT);
		builder.append(", remainVisableCall=");
		builder.append(remainVisableCall);
		builder.append("]");
		return builder.toString();
	}	
}

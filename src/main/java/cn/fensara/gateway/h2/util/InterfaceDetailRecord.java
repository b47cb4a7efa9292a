/*
 * Plain data holder with only public fields and no methods, grouping ids, a command, timing
 * values, result text, and request and response strings.
 */
package cn.fensara.gateway.h2.util;

public class InterfaceDetailRecord {
	public String weixinNo;
	public String phone;
	public long customerId;
	public long appId;
	public int interfaceType;
	public String command;
	public long timestamp;
	public long duration;
	public String result;
	public String errorinfo;
	public String req;
	public String rsp;
	
	public String agent;
}

/*
 * Mutable record of one interface call: caller identifiers, command, send time and duration,
 * request and response text, and outcome.
 */
package cn.fensara.gateway.znkf.util;

public class InterfaceDetailRecord {
    public String weixinNo;
    public String phone;
    public long customerId;
    public long appId;
    public int interfaceType;
    public String command;
    public long timestamp;//接入 发送时间
    public long duration;
    public String result;
    public String errorinfo;
    public String req;
    public String rsp;//响应
    public String agent;
}

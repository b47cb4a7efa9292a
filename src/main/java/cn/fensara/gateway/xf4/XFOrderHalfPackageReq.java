/*
 * Holds the envelope for a half-month package order: timestamp, portal and service names,
 * sequence, signature and a map of string parameters. toString leaves digitalSignature out, so
 * printed requests do not show it.
 */
package cn.fensara.gateway.xf4;

import com.google.gson.annotations.Expose;

import java.util.HashMap;

/**
 * 半月包订购请求
 */
public class XFOrderHalfPackageReq {
	@Expose
	public String timeStamp;
	@Expose
	public String portalName;
	@Expose
	public String serviceName;
	@Expose
	public String seq;
	@Expose
	public String digitalSignature;
	@Expose
	public HashMap<String, String> param;

	@Override
	public String toString() {
		return "XFOrderHalfPackageReq [timeStamp=" + timeStamp + ", portalName=" + portalName + ", serviceName="
				+ serviceName + ", seq=" + seq + ", param=" + param + "]";
	}
}

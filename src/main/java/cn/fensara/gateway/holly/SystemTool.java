/*
 * Wraps InetAddress.getLocalHost so callers get this machine's address string in one call.
 */
package cn.fensara.gateway.holly;

import java.net.InetAddress;

public class SystemTool {

	/**
	 * 本机地址, 取不到时返回null
	 */
	public static String getLocalIP() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
			return null;
		}
	}
}

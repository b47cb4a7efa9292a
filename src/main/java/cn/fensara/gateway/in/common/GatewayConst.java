package cn.fensara.gateway.in.common;

/**
 * Shared constants for the inbound gateway: the JSON reply content type, request priorities,
 * network types and order channels.
 */
public class GatewayConst {
	
	public static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";
	
	/**
	 * E_IN优先级定义
	 */
	public static final int INCOMM_REQ_PRIO_HIGH = 100;
	/**
	 * GatewayQueueStat admits only these three exact priority values, and any other value is
	 * always rejected.
	 */
	public static final int INCOMM_REQ_PRIO_MEDIUM = 50;
	public static final int INCOMM_REQ_PRIO_LOW = 10;
	
	/**
	 * 2/3/4G标识
	 */
	public static final int NET_TYPE_2G = 1;
	/**
	 * Network type codes start at 1, so 0 is never a valid network type.
	 */
	public static final int NET_TYPE_3G = 2;
	public static final int NET_TYPE_4G = 3;
	
	/**
	 * 订购渠道标识
	 */
	public static final int XYL = 1;
	/**
	 * These identifiers run from 1 to 6 with no gaps.
	 */
	public static final int AOP = 2;
	public static final int ZNKF = 3;
	public static final int XF4HALF = 4;
	public static final int AOPSP = 5;
	public static final int AOPRH = 6;
	
	
}

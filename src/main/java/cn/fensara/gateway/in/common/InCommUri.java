/*
 * Defines the request paths of the inbound HTTP interface. The three *_PATTERN values are the
 * servlet mappings ServerStarter registers; every other constant is a concrete path under one of
 * them, so a path outside /user, /pkg or /bill would also need a new mapping there.
 */
package cn.fensara.gateway.in.common;

public class InCommUri {
	
	
	// /user
	public static final String USER_PATTERN = "/user/*";
	public static final String USER_GET_INFO = "/user/info";
	public static final String USER_GET_FLOW_INFO = "/user/flow/info";  // 流量详单
	public static final String USER_GET_FLOW_2G = "/user/flow/2g";
	public static final String USER_GET_FLOW_3G = "/user/flow/3g";
	public static final String GET_RESOURCE_FREE = "/user/resource/free";
	public static final String GET_RESOURCE_REST = "/user/resource/rest";
	public static final String USER_GET_SCORE_INFO = "/user/score/info";
	public static final String USER_GET_RT_FEE_INFO = "/user/fee/rt/info";
	public static final String USER_GET_PROPERTY_INFO = "/user/property/info";
	public static final String USER_GET_SVC_TYPE = "/user/svc/type";
	public static final String USER_GET_BALANCE_2G = "/user/balance/2g";
	public static final String USER_GET_BALANCE_3G = "/user/balance/3g";
	public static final String USER_GET_ARCHIVE_INFO = "/user/archive/info";
	public static final String USER_GET_FILE_INFO = "/user/file/info";
	
	
	public static final String USER_PREPAY_GET_BALANCE = "/user/prepay/balance/info";
	public static final String USER_POSTPAY_GET_BALANCE = "/user/postpay/balance/info";
	
	public static final String USER_ORDER_PRODUCT = "/user/order/product";
	public static final String USER_ORDER_LIST = "/user/order/list";
	
	public static final String USER_BALANCE_POSTPAY = "/user/balance/post";
	public static final String USER_BALANCE_PREPAY = "/user/balance/pre";
	public static final String USER_PKG_ALLOWANCE_3G = "/user/pkg/allowance/3g";
	public static final String USER_PKG_ALLOWANCE_WP = "/user/pkg/allowance/wp";
	public static final String USER_PREFERENTIAL_4G = "/user/preferential/4g";
	
	// /pkg/*
	public static final String PKG_PATTERN = "/pkg/*";
	public static final String PKG_GET_USAGE_3G = "/pkg/usage/3g";
	public static final String PKG_GET_ALLOWANCE_3G = "/pkg/allowance/3g";
	public static final String PKG_GET_ALLOWANCE_WP	= "/pkg/allowance/wp";
	
	// /bill/*
	public static final String BILL_PATTERN = "/bill/*";
	public static final String BILL_MONTH_2G = "/bill/month/2g";
	public static final String BILL_MONTH_3G = "/bill/month/3g";
	public static final String BILL_GET_INFO = "/bill/info"; 

}

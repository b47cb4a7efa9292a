/*
 * Holds string key names for the inbound gateway, from user number and region to product code,
 * balances, package allowance and order channel; the class has only constants.
 */
package cn.fensara.gateway.in.common;

public class InCommParam {

	// query params
	public static final String USER_NUMBER = "userNumber";
	public static final String REGION = "region";  // 业务地区
	
	public static final String USER = "user";
	public static final String FLOW = "flow";
	
	public static final String ORDER_RESP = "orderResp";
	public static final String ORDERS = "orders";
	
	public static final String PRODUCT_CODE = "productCode";
	
	public static final String SUB_TYPE = "subType";  // 套餐 子业务标识
	
	public static final String POST_BALANCE = "postBalance";
	public static final String PRE_BALANCE = "preBalance";
	
	public static final String PKG_ALLOWANCE = "pkgAllowance";
	
	public static final String ORDER_CHANNEL = "orderChannel";
	
}

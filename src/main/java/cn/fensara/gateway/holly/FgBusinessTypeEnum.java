/*
 * String constants holding twelve-character business type codes, kept in a plain class rather than
 * an enum; they are compared as text, and one contains a letter.
 */
package cn.fensara.gateway.holly;

public class FgBusinessTypeEnum {
	public final static String USER_INFO = "300000000003";
	public final static String HISTORICAL_BILL = "300000000004";
	public final static String HFF_BALANCE = "300000000005";
	public final static String YFF_BALANCE = "300000000006";
	public final static String JIFEN = "300000000007";
	
	public final static String PRODUCTS = "300000000008";
	
	public final static String USERFLOWS = "300000000014";
	public final static String USERPreferential = "300000000A14";
}

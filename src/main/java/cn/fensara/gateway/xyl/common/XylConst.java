/*
 * Three parallel 19-entry tables, read by the same index, for operator code, office code and
 * region name. Positions 10 and 15 are empty strings in all three. Positions 5 and 9 have the same
 * operator and office codes.
 */
package cn.fensara.gateway.xyl.common;

public class XylConst {
	/**
	 * 操作员编码
	 */
	public final static String[] operArrayNew 
	= new String[] { "a9MBwx", "b9MBwx", "c9MBwx", "d9MBwx", "e9MBwx", "f9MBwx", "g9MBwx", "h9MBwx",
			"i9MBwx", "f9MBwx", "", "k9MBwx", "l9MBwx", "m9MBwx", "n9MBwx", "", "o9MBwx", "p9MBwx", "q9MBwx" };

	/**
	 * 小易玲归属地编码
	 */
	public final static String[] officeArrayNew 
	= new String[] { "1308352", "1304934", "1305174", "1305752", "1305260", "1305538", "1315961", "1309921",
			"1304068", "1305538", "", "1316137", "1304390", "1305181", "1305168", "", "1307869", "1305486",
			"1304376" };
	
	/**
	 * 地区名称
	 */
	public final static String[] regionArrayNew = new String[] { "马鞍山", "蚌埠", "安庆", "芜湖", "六安", "合肥",
			"阜阳", "淮南", "铜陵", "巢湖", "", "宣城", "滁州", "宿州", "淮北", "", "黄山", "池州", "亳州" };
}

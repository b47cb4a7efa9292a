/*
 * Defines three parallel lookup arrays of nineteen entries each, where one index picks an operator
 * code, an office code and a region name together.
 */
package cn.fensara.gateway.aop.common;

public class AopConst {
	
//====================================Aop参数==========================================================
	
	//产品ID
	public static final String[] operArrayNew = { "a9MBwx", "b9MBwx", "c9MBwx",
			"d9MBwx", "e9MBwx", "f9MBwx", "g9MBwx", "h9MBwx", "i9MBwx",
			"f9MBwx", "", "k9MBwx", "l9MBwx", "m9MBwx",
			"n9MBwx", "", "o9MBwx", "p9MBwx", "q9MBwx" };

	/**
	 * Kept index-aligned with operArrayNew and regionArrayNew; indexes 10 and 15 hold empty
	 * strings in all three arrays, and indexes 5 and 9 carry the same codes while naming different
	 * regions.
	 */
	public static final String[] officeArrayNew = { "1308352", "1304934", "1305174",
		"1305752", "1305260", "1305538", "1315961", "1309921", "1304068",
		"1305538", "", "1316137", "1304390", "1305181",
		"1305168", "", "1307869", "1305486", "1304376" }; 
	// 与operArrayNew一一对应
	
	//地市
	public static final String[] regionArrayNew = { "马鞍山", "蚌埠", "安庆", "芜湖", "六安",
		"合肥", "阜阳", "淮南", "铜陵", "巢湖", "", "宣城", "滁州", "宿州", "淮北", "", "黄山", "池州", "亳州" };
}

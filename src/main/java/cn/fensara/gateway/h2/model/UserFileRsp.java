/*
 * Carries the user file reply for the ST_USERFILE_BOTH service and maps it between these fields
 * and a byte buffer of fixed-width columns after the Header fields. decode reads the thirty-six
 * columns only when A3_Signal equals A3_SUC, skipping one byte after each. encode writes them back
 * in the same order and widths, with encodeTab after each one. The layout matches UserDocRsp up to
 * roam_level. It then adds package_id and sub_package_id before card_id and phone_state before the
 * stop time. It drops the personal, credit and fee columns that UserDocRsp has between handle_addr
 * and remark.
 */
package cn.fensara.gateway.h2.model;

import java.text.SimpleDateFormat;

/**
 * Response for service 102011101000, the same service type as UserFileReq.
 */
public class UserFileRsp extends Header {
	public String user_id; // 用户ID
	public String user_name; // 用户名称
	public String user_type; // 用户类别
	public String user_credit_level; //信用等级
	public String user_group; //用户分组
	public String city; // 市县
	public String zip_code; // 邮政编码
	public String address; // 用户地址
	public String telephone; // 联系电话
	public String credentials_type; // 证件类别
	public String credentials_num; // 证件号码
	public String credentials_addr; // 证件地址
	public String pay_user_name; // 缴费人名称
	public String pay_zip_code; // 邮政编码
	public String pay_address; // 地址（缴费人）
	public String pay_type; // 缴费种类
	public String bank_code; // 银行代码
	public String bank_account; // 银行账号
	public String bank_password; // 密码
	public String call_level; // 限呼级别
	public String roam_level; // 漫游级别
	public String package_id; // 套餐ID
	public String sub_package_id; // 子套餐ID
	public String card_id; // 计费卡钱包ID
	public String mail_sign; // 邮寄标志
	public String mail_type; // 邮寄种类
	public String email; // 电子信箱
	public String phone_state; // 号码状态
	/**
	 * Epoch milliseconds, set by decode only when its 14-character column is non-blank and parses;
	 * otherwise it keeps its previous value.
	 */
	public Long shut_date; // 停机时间
	/**
	 * Holds midnight of the decoded day in the JVM default time zone, because its column carries
	 * only year, month and day.
	 */
	public Long open_date; // 开户时间
	public String handle_addr; // 所属归属地
	public String remark; // 用户标识
	public String agent_name; // 代理商名称
	public String agent_region; // 代理商归属地域
	public String agent_level;//代理商级别 10char
	public String agent_channel_type;//渠道类型 40char
	
	public UserFileRsp(){
		A4_ServiceType = ST_USERFILE_BOTH;
	}
	
	/**
	 * Returns the offset past the reply. On success that is header end plus 1176 column bytes, 36
	 * skipped bytes and one end byte, which is header end plus 1213. On any other signal it is
	 * header end plus one.
	 */
	@Override
    public int decode(byte[] buffer, int off) throws Exception 
    {
    	int colLen = 0;
     	off = super.decode(buffer, off);
     	if(A3_SUC.equals(A3_Signal)) {//成功
    		colLen = 10;
    		user_id = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
     		
     		colLen = 60;
    		user_name = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
     	
     		colLen = 20;
    		user_type = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
     	
     		colLen = 20;
    		user_credit_level = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
     	
     		colLen = 20;
    		user_group = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 4;
    		city = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 6;
    		zip_code = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 60;
    		address = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
    		colLen = 25;
    		telephone = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 20;
    		credentials_type = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 18;
    		credentials_num = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 60;
    		credentials_addr = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 60;
    		pay_user_name = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 6;
    		pay_zip_code = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 60;
    		pay_address = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 20;
    		pay_type = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 16;
    		bank_code = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 30;
    		bank_account = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 6;
    		bank_password = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 20;
    		call_level = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 20;
    		roam_level = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		// package_id starts 582 bytes past the header end: 561 bytes of earlier columns plus
     		// 21 skipped bytes.
     		colLen = 40;
    		package_id = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		// At 150 bytes this is the widest column here; changing its width shifts every later
     		// field, so decode and encode must change together.
     		colLen = 150;
    		sub_package_id = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 20;
    		card_id = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 1;
    		mail_sign = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 20;
    		mail_type = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 40;
    		email = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		// phone_state sits between email and the stop time. UserDocRsp has no such column and
     		// goes straight from email to the stop time.
     		colLen = 20;
    		phone_state = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		// The stop time is parsed from yyyyMMddHHmmss in the JVM default time zone.
     		colLen = 14;
    		String temp = decodeCol(buffer, off, colLen);
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    		try {
    			// A blank column, unparseable text or a null from decodeCol all leave shut_date as
    			// it was, because the check and the parse sit inside a try whose catch ignores
    			// every Exception.
    			if(!temp.trim().isEmpty()) {
    				shut_date = sdf.parse(temp).getTime();
    			}
    		} catch(Exception ex) {}
    		// The cursor moves past the full column whatever the parse result, so a bad date
    		// cannot shift the later columns.
    		off = off + colLen; off++;
    		
     		colLen = 8;
    		temp = decodeCol(buffer, off, colLen);
    		// Only the day is carried in this 8-byte column, so open_date becomes midnight of that
    		// day.
    		sdf = new SimpleDateFormat("yyyyMMdd");
    		try {
    			if(!temp.trim().isEmpty()) {
    				open_date = sdf.parse(temp).getTime();
    			}
    		} catch(Exception ex) {}
    		off = off + colLen; off++;
    		
    		colLen = 12;
    		handle_addr = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 40;
    		remark = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
     		colLen = 100;
    		agent_name = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
    		colLen = 100;
    		agent_region = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
    		colLen = 10;
    		agent_level = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
    		colLen = 40;
    		agent_channel_type = decodeCol(buffer, off, colLen);
    		off = off + colLen; off++;
    		
    		// In a successful reply this is the byte at header end plus 1212, the last one decode
    		// consumes.
    		off++; // 包结束符
     	} else {
     		// off = ++off adds exactly one. A failed reply has no columns, so only the one byte
     		// after the header is consumed.
     		off = ++off;
     	}
     	return off;
    }
	
	/**
	 * Mirrors decode: it writes the header, then each column at its fixed width followed by
	 * encodeTab, then the end marker, and finally the decimal length into the header at
	 * DATA_LEN_POS.
	 */
	@Override
    public int encode(byte[] buffer) throws Exception 
    {
    	int off = super.encode(buffer);
    	off = encodeCol(user_id, buffer, off, 10);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(user_name, buffer, off, 60);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(user_type, buffer, off, 20);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(user_credit_level, buffer, off, 20);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(user_group, buffer, off, 20);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(city, buffer, off, 4);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(zip_code, buffer, off, 6);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(address, buffer, off, 60);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(telephone, buffer, off, 25);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(credentials_type, buffer, off, 20);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(credentials_num, buffer, off, 18);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(credentials_addr, buffer, off, 60);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(pay_user_name, buffer, off, 60);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(pay_zip_code, buffer, off, 6);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(pay_address, buffer, off, 60);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(pay_type, buffer, off, 20);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(bank_code, buffer, off, 16);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(bank_account, buffer, off, 30);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(bank_password, buffer, off, 6);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(call_level, buffer, off, 20);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(roam_level, buffer, off, 20);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(package_id, buffer, off, 40);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(sub_package_id, buffer, off, 150);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(card_id, buffer, off, 20);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(mail_sign, buffer, off, 1);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(mail_type, buffer, off, 20);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(email, buffer, off, 40);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(phone_state, buffer, off, 20);
    	off = encodeTab(buffer, off);
    	
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String temp = null;
		// Only a positive stop time is formatted; null, zero or negative values reach encodeCol as
		// null.
		if(shut_date != null && shut_date > 0) {
			temp = sdf.format(shut_date);
		}
    	off = encodeCol(temp, buffer, off, 14);
    	off = encodeTab(buffer, off);
    	
    	sdf = new SimpleDateFormat("yyyyMMdd");
		temp = null;
		// yyyyMMdd keeps only the calendar day, so any time of day in open_date is dropped on the
		// way out.
		if(open_date != null && open_date > 0) {
			temp = sdf.format(open_date);
		}
    	off = encodeCol(temp, buffer, off, 8);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(handle_addr, buffer, off, 12);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(remark, buffer, off, 40);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(agent_name, buffer, off, 100);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(agent_region, buffer, off, 100);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(agent_level, buffer, off, 10);
    	off = encodeTab(buffer, off);
    	
    	off = encodeCol(agent_channel_type, buffer, off, 40);
    	off = encodeTab(buffer, off);
    	
    	off = encodeEndPacket(buffer, off);
    	// The length is patched last because off is only final after encodeEndPacket. The return
    	// value of this call is discarded so that the method still returns the body end.
    	encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
    	return off;
    }
}

/*
 * Reads and writes a user-information reply for ST_USERINFO_BOTH, made of thirteen fixed-width
 * text columns placed after what Header handles. decode lets super.decode run first and reads the
 * columns only when A3_Signal equals A3_SUC. encode writes the same columns in the same order and
 * widths, then calls encodeEndPacket, then writes the packet size into the header. The two column
 * lists must stay in step, or a packet written by one is misread by the other.
 */
package cn.fensara.gateway.h2.model;

public class UserInfoRsp extends Header {
	public String city_code;//城市别码 2
	public String is_group;//是否集团	1
	public String group_id;//集团编码	9
	public String group_name;//集团名称	60	
	public String is_vip;//是否VIP客户	1
	public String vip_level;//VIP客户级别	2
	public String ca_number;//账户号码	20
	public String ca_name;//账户名称	30
	public String brand;//品牌	2
	public String user_package;//用户套餐类型	8
	public String sub_package;//用户细化套餐	150
	public String vip_number;//VIP卡号	16
	public String allow_emo_boot;//空中充值标志	1	1 允许空中充值	0 不允许空中充值
	
	public UserInfoRsp(){
		// Sets the service type on every instance before decode or encode runs.
		A4_ServiceType 		= ST_USERINFO_BOTH;
	}

	public int decode(byte[] buffer,int off) throws Exception { 
		int size =  0;
		off = super.decode(buffer,off) ;
		// Columns are read only on a success signal; any other signal skips one byte and leaves
		// every field null. Each column moves off by its width plus one following byte. The widths
		// sum to 302, with 13 following bytes, so with the last increment decode returns the
		// header end plus 316.
		if(A3_SUC.equals(A3_Signal)){
			//head
			size = 2 ;city_code    = decodeCol(buffer,off,size);off += size;off ++;
			size = 1 ;is_group     = decodeCol(buffer,off,size);off += size;off ++;
			size = 9 ;group_id     = decodeCol(buffer,off,size);off += size;off ++;
			size = 60;group_name   = decodeCol(buffer,off,size);off += size;off ++;
			size = 1 ;is_vip       = decodeCol(buffer,off,size);off += size;off ++;
			size = 2 ;vip_level    = decodeCol(buffer,off,size);off += size;off ++;
			size = 20;ca_number    = decodeCol(buffer,off,size);off += size;off ++;
			size = 30;ca_name      = decodeCol(buffer,off,size);off += size;off ++;
			size = 2 ;brand        = decodeCol(buffer,off,size);off += size;off ++;
			size = 8 ;user_package = decodeCol(buffer,off,size);off += size;off ++;
			size = 150;sub_package = decodeCol(buffer,off,size);off += size;off ++;
			size = 16;vip_number   = decodeCol(buffer,off,size);off += size;off ++;
			size = 1 ;allow_emo_boot = decodeCol(buffer,off,size);off += size;off ++;
		}else{
			off ++;
			return off;
		}
		off ++;
		return off;
	} 
	 /** 
	 *      消息体编码
	 *      @param buffer 
	 *      @return int 
	 *      @throws Exception 
	 */ 
	public int encode(byte[] buffer) throws Exception { 
		int off = super.encode(buffer) ;
		
		//    对数据包体各字段进行编码
    	off = encodeCol  (city_code   ,buffer,off,2);
    	off = encodeTab    (buffer,off);
    	off = encodeCol  (is_group    ,buffer,off,1);
    	off = encodeTab    (buffer,off);
    	off = encodeCol  (group_id    ,buffer,off,9);
    	off = encodeTab    (buffer,off);
    	off = encodeCol  (group_name  ,buffer,off,60);
    	off = encodeTab    (buffer,off);
    	off = encodeCol  (is_vip      ,buffer,off,1);
    	off = encodeTab    (buffer,off);
    	off = encodeCol  (vip_level   ,buffer,off,2);
    	off = encodeTab    (buffer,off);
    	off = encodeCol  (ca_number   ,buffer,off,20);
    	off = encodeTab    (buffer,off);
    	off = encodeCol  (ca_name     ,buffer,off,30);
    	off = encodeTab    (buffer,off);
    	off = encodeCol  (brand       ,buffer,off, 2);
    	off = encodeTab    (buffer,off);
    	off = encodeCol  (user_package,buffer,off,8);
    	off = encodeTab    (buffer,off);
    	off = encodeCol  (sub_package ,buffer,off,150);
    	off = encodeTab    (buffer,off);
    	off = encodeCol  (vip_number  ,buffer,off,16);
    	off = encodeTab    (buffer,off);
    	off = encodeCol  (allow_emo_boot,buffer,off,1);
    	off = encodeTab    (buffer,off);
		off = encodeEndPacket(buffer,off);
		//置入整包之后计算出总包长的包头字段
		int size =  5;
		// This runs after encodeEndPacket, so off is the whole packet size. For example, 340 is
		// written as "340" into the five-wide column at offset 2. The return value is dropped, so
		// off still marks the end.
		encodeCol(String.valueOf(off),buffer,2,size);
		
		return off ;
	}
}

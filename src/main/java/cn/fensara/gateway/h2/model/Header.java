/*
 * Fixed-width text packet header for a GBK-encoded request and response protocol, along with the
 * column helpers that the message subclasses share. encode writes twelve space-padded columns from
 * offset 0 and returns HEADER_LEN (86). decode reads the same columns back from a given offset,
 * trims them, and returns the offset where the body starts. Each subclass calls super.encode,
 * appends body columns each followed by a tab, writes a 0x0A terminator, and then overwrites the
 * five bytes at DATA_LEN_POS with the total length. The static tables hold service-type codes and
 * error codes, and transError turns an error code into display text.
 */
package cn.fensara.gateway.h2.model;

import cn.fensara.gateway.util.TestPhoneUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 报文头
 */
public class Header {
	//定义特服业务类型
	//实时话费
	public static final String ST_SSHF_3G="102081203001";
	
	//完成准
	public static final String ST_WCZD_3G = "102081204000";
	//余缴准
	public static final String ST_YJZD_2G="102011201000";
	public static final String ST_YJZD_3G = "102081201001";
	//账户余额
	public static final String ST_ZHYE_2G = "102011207000";
	public static final String ST_ZHYE_3G = "102081207000";
	//积分查询
	public static final String ST_JFCX_2G = "102011912000";
	public static final String ST_JFCX_3G = "102081912000";
	//套餐余量 3g
	public static final String ST_TCYL_3G="105000000095";
	//套餐余量 WLAN
	public static final String ST_TCYL_WP="105000000094";
	//流量套餐主机2g
	public static final String ST_FLOW_2G = "105000000097";
	//流量套餐主机GSM
	public static final String ST_FLOW_GSM = "105000000113";
	//套餐使用情况 3g
	public static final String ST_TCSY_3G="105000000103";
	//子账单查询
	public static final String ST_ZDCX_BOTH = "105000000096";
	//发票明细查询
	public static final String ST_FPMX_BOTH = "105000000093";
	
	//开放业务查询
	public static final String ST_KFYJCX_BOTH = "105000000102";
	
	//定义业务类型
	//钱包余额查询
	public static final String ST_YWLX = "104000000030";
	
	//业务状态修改
	public static final String ST_XLKG_BOTH = "104000000070"; 
	
	//用户档案信息查询
	public static final String ST_USERFILE_BOTH = "102011101000";
	
	//用户档案查询(查询用户本地电话和套餐资费信息)
	public static final String ST_USERDOC_BOTH = "105000000092";
		
	//用户信息查询(查询用户性别、星座、出生日期、公司名称)
	public static final String ST_USERINFO_BOTH = "102081501010";
	
	//余额转移(话费转移)
	public static final String ST_YHYE_HF = "105000000105";
	
	//余额转移(月费转移)
	public static final String ST_YHYE_YF = "105000000106";
	
	//电信营业厅查询
	public static final String ST_YHSX_BOTH = "105000000107";
	
	//综合资源套餐查询
	public static final String ST_ZYYLCX = "105000000129";
	//免费资源点查询
		public static final String ST_MFZYCX  = "105000000130";

	//心跳业务类型
	public static final String ST_HEARTBEAT = "999999999999";
	
	/**
	 * Sum of the twelve header column widths: 2+5+20+1+12+20+1+6+8+5+1+5 = 86. decode returns 0
	 * for any buffer shorter than this.
	 */
	public static final int HEADER_LEN = 86;
	/**
	 * Byte offset of the A1 length column, right after the 2-byte version. After encoding the
	 * body, subclasses backfill the real total length here in DATA_LEN_SIZE bytes.
	 */
	public static final int DATA_LEN_POS = 2;
	public static final int DATA_LEN_SIZE=5;
	/**
	 * Subclass decode methods read a body only when A3_Signal equals this value; for any other
	 * value they skip a single byte after the header.
	 */
	public static final String A3_SUC="1";
	public static final String A3_FAIL = "0";
	
	public String A0_version="12";
	/**
	 * Placeholder length that encode writes. Subclasses overwrite the encoded bytes with the real
	 * total, but this field keeps its old value.
	 */
	public int A1_DataLen = HEADER_LEN;
	public String A2_SerialNO;
	public String A3_Signal;
	/**
	 * Each subclass constructor presets this to its own service-type constant.
	 */
	public String A4_ServiceType;
	public String A5_ServiceNum;
	//1：手机，2：固定电话 0：预付费手机用户，3：固话转vpdn用户
	public String A6_ServiceNumType;
	public String A7_ServicePos;
	//00000000:省中心渠道 00000001:BOSS渠道
	public String A8_Servicer;
	public String A9_PacketNo;
	public String A10_LastPacketSignal="1";
	public String A11_ErrorCode;
	
	/**
	 * Lookup from error code to message text for transError, filled once by the static block below
	 * and shared by every instance.
	 */
	public static final Map<String,String> errorMap = new HashMap<String,String>();
	static{
		errorMap.put("00001","无法查询到用户流量信息");		
		errorMap.put("00101","用户档案不存在");
		errorMap.put("00102","密码错误");
		errorMap.put("00103","无该月帐单信息");
		errorMap.put("00104","无该月话单信息");
		errorMap.put("00105","此项特服暂未开通");
		errorMap.put("00106","查找不到相应的实时话费");
		errorMap.put("00107","结算帐号不存在");
		errorMap.put("00108","查找不到用户基本信息");
		errorMap.put("00109","用户已经处于开机状态");
		errorMap.put("00110","用户已经处于停机状态");
		errorMap.put("00111","用户已销户,无法开机");
		errorMap.put("00112","用户属欠费用户");
		errorMap.put("00113","通话级别与原来相同");
		errorMap.put("00114","漫游级别与原来相同");
		errorMap.put("00115","客户无法开通此项特服（重复开通或关闭）");		
		errorMap.put("00500","你的手机号码品牌不支持该功能");
		errorMap.put("00501","系统故障");
		errorMap.put("00600","积分帐号不存在");
		errorMap.put("00601","帐户没有积分");
		errorMap.put("00800","用户手机号不存在");
		errorMap.put("00801","该用户处于预销状态");
		errorMap.put("00802","初始密码不允许办理业务");
		errorMap.put("00803","查找不到用户特服");
		errorMap.put("00804","无该月缴费信息");
		errorMap.put("00805","报停/报失强开/铉铃失败");
		errorMap.put("00806","没有此项功能代码");
		//输入帐期、帐目参数不合法
		errorMap.put("00809","取明细费用错误");
		errorMap.put("00906","重复开通业务");
		errorMap.put("00907","重复关闭业务");
		errorMap.put("00908","有未完成的业务");
	}
	
	public String packettext = null;
	/**
	 * Column widths count GBK bytes, not characters, so one Chinese character takes two bytes of a
	 * column.
	 */
	public static final String CHARSET="gbk";
	/**
	 * Calls transTestPhone first, so A5_ServiceNum may be replaced and stays replaced after the
	 * call. Always starts writing at buffer index 0 and returns 86. Null fields become all spaces,
	 * and a field wider than its column throws.
	 */
	public int encode(byte[] buffer) throws Exception {
		transTestPhone();
		int off = 0;
		off = Header.encodeCol(A0_version, buffer, off, 2);
		// Writes the current A1_DataLen. For example, the default 86 is stored as "86" followed by
		// three spaces until a subclass backfills the real length.
		off = Header.encodeCol(String.valueOf(A1_DataLen), buffer, off, 5);
		off = Header.encodeCol(A2_SerialNO, buffer, off, 20);
		off = Header.encodeCol(A3_Signal, buffer, off, 1);
		off = Header.encodeCol(A4_ServiceType, buffer, off, 12);
		off = Header.encodeCol(A5_ServiceNum, buffer, off, 20);
		off = Header.encodeCol(A6_ServiceNumType, buffer, off, 1);
		off = Header.encodeCol(A7_ServicePos, buffer, off, 6);
		off = Header.encodeCol(A8_Servicer, buffer, off, 8);
		off = Header.encodeCol(A9_PacketNo, buffer, off, 5);
		off = Header.encodeCol(A10_LastPacketSignal, buffer, off, 1);
		off = Header.encodeCol(A11_ErrorCode, buffer, off, 5);
		return off;
	}
		
	/**
	 * Reads the columns in the same order and widths as encode, starting at off, and returns off +
	 * 86. Each value is trimmed, so a column of only spaces comes back as "".
	 */
	public int decode(byte[] buffer,int off) throws Exception
	{
		// Compares the whole array length, not the space left after off. A short buffer returns 0
		// and leaves every field as it was.
		if(buffer.length<HEADER_LEN) return 0;
		
		int colLen = 2;// A0_version
		A0_version = Header.decodeCol(buffer, off, colLen);
		off+=colLen;
			
		colLen = 5;
		// Integer.valueOf throws NumberFormatException when the trimmed column is empty or not
		// decimal, which aborts the whole decode.
		A1_DataLen = Integer.valueOf(Header.decodeCol(buffer, off, colLen));
		off+=colLen;
		
		colLen = 20;// A2_SerialNO
		A2_SerialNO = Header.decodeCol(buffer,off,colLen);
		off+=colLen;
		
		colLen = 1; // "A3_Signal";
		A3_Signal = Header.decodeCol(buffer,off,colLen);
		off+=colLen;

		colLen = 12; // "A4_ServiceType";
		A4_ServiceType = Header.decodeCol(buffer, off, colLen);
		off+=colLen;

		colLen = 20; // "A5_ServiceNum";
		A5_ServiceNum = Header.decodeCol(buffer, off, colLen);
		off+=colLen;
			
		colLen = 1; // "A6_ServiceNumType";
		A6_ServiceNumType = Header.decodeCol(buffer,off,colLen);
		off+=colLen;
			
		colLen = 6; // "A7_ServicePos";
		A7_ServicePos = Header.decodeCol(buffer,off,colLen);
		off+=colLen;

		colLen = 8; // "A8_Servicer";
		A8_Servicer = Header.decodeCol(buffer,off,colLen);
		off+=colLen;
		
		colLen = 5; // "A9_PacketNo";
		A9_PacketNo = Header.decodeCol(buffer,off,colLen);
		off+=colLen;

		colLen = 1; // "A10_LastPacketSignal";
		A10_LastPacketSignal = Header.decodeCol(buffer, off, colLen);
		off+=colLen;
			
		colLen = 5; // "A11_ErrorCode";
		A11_ErrorCode = Header.decodeCol(buffer, off, colLen);
		off+=colLen;
		
		return off;
	}
	
	
	/**
	 * Maps an error code to display text: one special case for 00501, then errorMap, then a
	 * fallback for unknown codes.
	 */
	public static String transError(String errCode){
		String errorMsg="";
		// On days 1 to 3 of the month, read from Calendar.getInstance in the default time zone,
		// code 00501 returns a fixed billing-period message instead of its map entry.
		if ("00501".equals(errCode)){
			Calendar cal = Calendar.getInstance();
			int day = cal.get(Calendar.DAY_OF_MONTH);
			if (day <=3){
				return "由于每月1-3日为出账日，暂不能查询。";
			}
		}
		errorMsg = errorMap.get(errCode);
		// Codes missing from errorMap, null included, get the fallback text.
		if (errorMsg==null) errorMsg="未知原因";
		return errorMsg;
	}
	
	/**
	 * Copies the GBK bytes of col into buffer at off and right-pads with spaces (32) to colLen,
	 * returning off + colLen. For example, "13800000000" in a 20-byte column becomes 11 digits and
	 * 9 spaces. Null counts as empty and fills the column with spaces. The caller must size the
	 * buffer, otherwise an index exception is thrown.
	 */
	public static int encodeCol(String col,byte[] buffer,int off,int colLen) throws Exception{
		if (col==null) col="";
		byte[] temp = col.getBytes(CHARSET);
		if (temp.length==colLen){
			System.arraycopy(temp, 0, buffer, off, colLen);
			off+=colLen;
		}else if (colLen>temp.length){
			System.arraycopy(temp, 0, buffer, off, temp.length);
			off+=temp.length;
			for (int i=0;i<colLen-temp.length;i++) { buffer[off]=32;off++;}			
		}else
			throw new Exception("Col["+col+"] bigger than colLen "+colLen);
		return off;
	}
	
	/**
	 * Writes the 0x09 that ends each body column and returns off + 1.
	 */
	public static int encodeTab(byte[] buffer,int off){
		buffer[off]=0x9;
		off++;
		
		return off;
	}
	
	/**
	 * Writes the 0x0A that ends a packet and returns off + 1.
	 */
	public static int encodeEndPacket(byte[] buffer,int off){
		buffer[off]=0xA;
		off++;		
		return off;
	}

	/**
	 * Writes CR then LF and returns off + 2.
	 */
	public static int encodeLineChange(byte[] buffer,int off){
		buffer[off]=0xD;
		off++;
		buffer[off]=0xA;
		off++;
		return off;
	}

	/**
	 * Decodes exactly colLen bytes as GBK. trim removes the space padding plus any leading spaces
	 * or control characters at either end.
	 */
	public static String decodeCol(byte[] buffer,int off,int colLen) throws Exception
	{	
		String temp = new String(buffer, off, colLen,CHARSET);
		return temp.trim();
	}
    //将测试号转为指定号码
    private void transTestPhone(){
      // A null service number is left alone. Otherwise TestPhoneUtil may return a replacement
      // number, and a null result keeps the original.
      if(this.A5_ServiceNum!=null){
        String linkedPhone = TestPhoneUtil.transTestPhone(this.A5_ServiceNum);
        if(linkedPhone!=null)
          A5_ServiceNum=linkedPhone;
      }
    }

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("Header{");
		sb.append("A0_version='").append(A0_version).append('\'');
		sb.append(", A1_DataLen=").append(A1_DataLen);
		sb.append(", A2_SerialNO='").append(A2_SerialNO).append('\'');
		sb.append(", A3_Signal='").append(A3_Signal).append('\'');
		sb.append(", A4_ServiceType='").append(A4_ServiceType).append('\'');
		sb.append(", A5_ServiceNum='").append(A5_ServiceNum).append('\'');
		sb.append(", A6_ServiceNumType='").append(A6_ServiceNumType).append('\'');
		sb.append(", A7_ServicePos='").append(A7_ServicePos).append('\'');
		sb.append(", A8_Servicer='").append(A8_Servicer).append('\'');
		sb.append(", A9_PacketNo='").append(A9_PacketNo).append('\'');
		sb.append(", A10_LastPacketSignal='").append(A10_LastPacketSignal).append('\'');
		sb.append(", A11_ErrorCode='").append(A11_ErrorCode).append('\'');
		sb.append('}');
		return sb.toString();
	}
		
	/**
	 * Round-trip demo that encodes a sample header into a 1024-byte buffer, prints it, and decodes
	 * it into a fresh Header.
	 */
	public static void main(String[]args){
		Header header = new Header();
		
		header.A0_version = "12";
		header.A1_DataLen = HEADER_LEN;
		header.A2_SerialNO = "03013082716270000000";
		header.A3_Signal = A3_SUC;
		header.A4_ServiceType = ST_YHSX_BOTH;
		header.A5_ServiceNum = "13800000000";
		header.A6_ServiceNumType = "1";
		header.A7_ServicePos = "000001";
		header.A8_Servicer = "00000001";
		header.A9_PacketNo = "AAAAA";
		header.A10_LastPacketSignal = "1";
		header.A11_ErrorCode = "     ";
		
		byte[] buffer = new byte[1024];
		try {
			header.encode(buffer);
			String output = new String(buffer,CHARSET);
			System.out.println("output:");
			System.out.println(output);
			Header header2 = new Header();
			// decode returns 86 here. A11_ErrorCode prints as empty because its five spaces are
			// trimmed, and A1_DataLen reads 86 since no subclass backfilled it.
			header2.decode(buffer, 0);
			System.out.println(header2.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

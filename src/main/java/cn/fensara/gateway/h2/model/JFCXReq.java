/*
 * Request with one 6-byte date column after the header, then a tab and 0x0A: 86 + 6 + 1 + 1 = 94
 * bytes, which is the backfilled length. decode reads the date only when A3_Signal is "1" and
 * otherwise skips one byte.
 */
package cn.fensara.gateway.h2.model;

public class JFCXReq extends Header{
	public JFCXReq(){
		super.A4_ServiceType=ST_JFCX_2G;
	}
	
	public String date="000000";
	
	@Override
	public int decode(byte[] buffer,int off) throws Exception{
		off = super.decode(buffer, off);
		if (!A3_SUC.equals(this.A3_Signal)) {
			off += 1;// \t
			return off;
		}

		int colLen;
		colLen = 6;
		date = Header.decodeCol(buffer, off, colLen);
		off += colLen;

		off += 1;// \t
		off += 1;// 0x0A
		return off;
	}
	
	@Override
	public int encode(byte[]buffer) throws Exception{
		int off =super.encode(buffer);
		off = Header.encodeCol(this.date, buffer, off, 6);
		off=Header.encodeTab(buffer, off);
		
		off=encodeEndPacket(buffer,off);
		//回填数据包长度
		encodeCol(String.valueOf(off), buffer, DATA_LEN_POS,DATA_LEN_SIZE);
		return off;
	}
	
}

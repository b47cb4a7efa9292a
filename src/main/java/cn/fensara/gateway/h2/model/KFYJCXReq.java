/*
 * Request with one 2-byte serviceCode column (default "10"), then a tab and 0x0A, so the
 * backfilled length is 86 + 2 + 1 + 1 = 90. decode reads serviceCode only when A3_Signal is "1"
 * and otherwise skips one byte.
 */
package cn.fensara.gateway.h2.model;

public class KFYJCXReq extends Header{
	public KFYJCXReq(){
		super.A4_ServiceType=ST_KFYJCX_BOTH;
	}
	
	public String serviceCode="10";
	
	@Override
	public int decode(byte[] buffer,int off) throws Exception{
		off = super.decode(buffer, off);
		if (!A3_SUC.equals(this.A3_Signal)) {
			off += 1;// \t
			return off;
		}

		int colLen;
		colLen = 2;
		serviceCode = Header.decodeCol(buffer, off, colLen);
		off += colLen;

		off += 1;// \t
		off += 1;// 0x0A
		return off;
	}
	
	@Override
	public int encode(byte[]buffer) throws Exception{
		int off =super.encode(buffer);
		off = Header.encodeCol(serviceCode, buffer, off, 2);
		off=Header.encodeTab(buffer, off);
		
		off=encodeEndPacket(buffer,off);
		//回填数据包长度
		encodeCol(String.valueOf(off), buffer, DATA_LEN_POS,DATA_LEN_SIZE);
		return off;
	}
}

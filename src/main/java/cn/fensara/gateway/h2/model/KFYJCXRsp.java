/*
 * Response with four tab-terminated columns after the header, sucSign (1 byte), desc (50), state
 * (1) and effectTime (8), then 0x0A, for 86 + 2 + 51 + 2 + 9 + 1 = 151 bytes. decode fills them
 * only when A3_Signal is "1" and otherwise skips one byte.
 */
package cn.fensara.gateway.h2.model;

public class KFYJCXRsp extends Header {
	public KFYJCXRsp(){
		super.A4_ServiceType=ST_KFYJCX_BOTH;
	}
	
	public String sucSign="0";
	public String desc;
	public String state;
	public String effectTime;
	
	@Override
	public int decode(byte[] buffer,int off) throws Exception{
		off = super.decode(buffer, off);
		if (!A3_SUC.equals(this.A3_Signal)) {
			off += 1;// \t
			return off;
		}

		int colLen;
		colLen = 1;
		sucSign = Header.decodeCol(buffer, off, colLen);
		off += colLen;
		off += 1;// \t
		
		colLen = 50;
		desc = Header.decodeCol(buffer, off, colLen);
		off += colLen;
		off += 1;// \t
		
		colLen = 1;
		state = Header.decodeCol(buffer, off, colLen);
		off += colLen;
		off += 1;// \t
		
		colLen = 8;
		effectTime = Header.decodeCol(buffer, off, colLen);
		off += colLen;
		off += 1;// \t
		
		off += 1;// 0x0A
		return off;
	}
	
	public int encode(byte[]buffer) throws Exception{
		int off =super.encode(buffer);
		off = Header.encodeCol(sucSign, buffer, off, 1);
		off=Header.encodeTab(buffer, off);
		
		// The width counts GBK bytes, so desc holds at most 25 Chinese characters before encodeCol
		// throws. A null desc, state or effectTime encodes as spaces.
		off = Header.encodeCol(desc, buffer, off, 50);
		off=Header.encodeTab(buffer, off);
		
		off = Header.encodeCol(state, buffer, off, 1);
		off=Header.encodeTab(buffer, off);
		
		off = Header.encodeCol(effectTime, buffer, off, 8);
		off=Header.encodeTab(buffer, off);
		
		off=encodeEndPacket(buffer,off);
		//回填数据包长度
		encodeCol(String.valueOf(off), buffer, DATA_LEN_POS,DATA_LEN_SIZE);
		return off;
	}
}

/*
 * Request with three tab-terminated columns, DXWBBM (4 bytes), CTQH (6) and ZDRQ (6), then 0x0A,
 * for 86 + 5 + 7 + 7 + 1 = 106 bytes. decode reads them only when A3_Signal is "1" and otherwise
 * skips one byte, keeping the defaults.
 */
package cn.fensara.gateway.h2.model;

public class MFZYCXReq extends Header{
	public MFZYCXReq(){
		super.A4_ServiceType=ST_MFZYCX;
	}
	
	public String DXWBBM="0000";
	//划分交换区域哪个表(空的时候，不查，只添是哪个区域(不能跨地区)，添了就查询)
	public String CTQH="      ";
	//查询日期 2017年06月 201706
	public String ZDRQ="201706";
	
	@Override
	public int decode(byte[] buffer,int off) throws Exception{
		off = super.decode(buffer, off);
		if (!A3_SUC.equals(this.A3_Signal)) {
			off += 1;// \t
			return off;
		}

		int colLen;
		colLen = 4;
		this.DXWBBM = Header.decodeCol(buffer, off, colLen);
		off += colLen;
		
		off += 1;// \t
		colLen = 6;
		// The six-space CTQH default encodes as six spaces but decodes back as "", because
		// decodeCol trims.
		this.CTQH = Header.decodeCol(buffer, off, colLen);
		off += colLen;
		
		off += 1;// \t
		colLen = 6;
		this.ZDRQ = Header.decodeCol(buffer, off, colLen);
		off += colLen;

		off += 1;// \t
		off += 1;// 0x0A
		return off;
	}
	
	@Override
	public int encode(byte[]buffer) throws Exception{
		int off =super.encode(buffer);
		off = Header.encodeCol(DXWBBM, buffer, off, 4);
		off=Header.encodeTab(buffer, off);
		
		off = Header.encodeCol(this.CTQH, buffer, off, 6);
		off=Header.encodeTab(buffer, off);
		
		off = Header.encodeCol(this.ZDRQ, buffer, off, 6);
		off=Header.encodeTab(buffer, off);
		
		off=encodeEndPacket(buffer,off);
		//回填数据包长度
		encodeCol(String.valueOf(off), buffer, DATA_LEN_POS,DATA_LEN_SIZE);
		return off;
	}
}

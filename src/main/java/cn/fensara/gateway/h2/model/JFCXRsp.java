/*
 * Response with four integer counters, each a 10-byte column followed by a tab, then 0x0A: 86 + 4
 * × 11 + 1 = 131 bytes. decode reads the counters only when A3_Signal is "1"; otherwise it skips
 * one byte and leaves them unchanged.
 */
package cn.fensara.gateway.h2.model;

public class JFCXRsp extends Header {
	public JFCXRsp() {
		super.A4_ServiceType = ST_JFCX_2G;
	}

	public int jf=0;
	public int avilableJF=0;
	public int usedJF=0;
	public int unavilableJF=0;
	
	@Override
	public int decode(byte[] buffer,int off) throws Exception{
		off = super.decode(buffer, off);
		if (!A3_SUC.equals(this.A3_Signal)) {
			off += 1;// \t
			return off;
		}

		int colLen;
		String temp;
		colLen = 10;// 积分
		temp = Header.decodeCol(buffer, off, colLen);
		// An all-space column decodes to 0. Other non-numeric text, or a number above
		// Integer.MAX_VALUE, throws NumberFormatException.
		if (!temp.isEmpty()) jf=Integer.valueOf(temp);
		else jf=0;
		off += colLen;
		off += 1;// \t
		
		colLen = 10;// 可用积分
		temp = Header.decodeCol(buffer, off, colLen);
		if (!temp.isEmpty()) avilableJF=Integer.valueOf(temp);
		else avilableJF=0;
		off += colLen;
		off += 1;// \t

		colLen = 10;// 已用积分
		temp = Header.decodeCol(buffer, off, colLen);
		if (!temp.isEmpty()) usedJF=Integer.valueOf(temp);
		else usedJF=0;
		off += colLen;
		off += 1;// \t
		
		colLen = 10;// 失效积分
		temp = Header.decodeCol(buffer, off, colLen);
		if (!temp.isEmpty()) unavilableJF=Integer.valueOf(temp);
		else unavilableJF=0;
		off += colLen;
		off += 1;// \t
		
		off += 1;// 0x0A
		return off;
	}
	
	public int encode(byte[]buffer) throws Exception{
		int off =super.encode(buffer);
		// Any int from -999999999 upward fits in 10 bytes. Integer.MIN_VALUE is 11 characters long
		// and makes encodeCol throw.
		off = Header.encodeCol(String.valueOf(jf), buffer, off, 10);
		off=Header.encodeTab(buffer, off);
		off = Header.encodeCol(String.valueOf(avilableJF), buffer, off, 10);
		off=Header.encodeTab(buffer, off);
		off = Header.encodeCol(String.valueOf(usedJF), buffer, off, 10);
		off=Header.encodeTab(buffer, off);
		off = Header.encodeCol(String.valueOf(unavilableJF), buffer, off, 10);
		off=Header.encodeTab(buffer, off);
		
		off=encodeEndPacket(buffer,off);
		//回填数据包长度
		encodeCol(String.valueOf(off), buffer, DATA_LEN_POS,DATA_LEN_SIZE);
		return off;
	}

}

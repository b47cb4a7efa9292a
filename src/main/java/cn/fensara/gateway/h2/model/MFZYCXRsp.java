/*
 * Response with four tab-terminated text columns, ret (4 bytes), message (50), resourceInfo (100)
 * and resourceDetail (800), then 0x0A, for 86 + 5 + 51 + 101 + 801 + 1 = 1045 bytes, so encode
 * needs a buffer of at least that size. decode fills the body only when A3_Signal is "1" and
 * otherwise skips one byte.
 */
package cn.fensara.gateway.h2.model;

import com.google.gson.annotations.Expose;

public class MFZYCXRsp  extends Header{
	public MFZYCXRsp(){
		super.A4_ServiceType=ST_MFZYCX;
	}

	@Expose
	public String ret;
	@Expose
	public String message;
	@Expose
	public String resourceInfo;
	@Expose
	public String resourceDetail;
	
	@Override
	public int decode(byte[] buffer,int off) throws Exception{
		off = super.decode(buffer, off);
		if (!A3_SUC.equals(this.A3_Signal)) {
			off += 1;// \t
			return off;
		}

		int colLen;
		colLen = 4;
		ret = Header.decodeCol(buffer, off, colLen);
		off += colLen;
		off += 1;// \t
		
		colLen = 50;
		this.message = Header.decodeCol(buffer, off, colLen);
		off += colLen;
		off += 1;// \t
		
		colLen = 100;
		this.resourceInfo = Header.decodeCol(buffer, off, colLen);
		off+=colLen;
		off += 1;// \t
		
		colLen = 800;
		this.resourceDetail = Header.decodeCol(buffer, off, colLen);
		off+=colLen;
		off += 1;// \t
		
		off += 1;// 0x0A
		return off;
	}
	
	@Override
	public int encode(byte[]buffer) throws Exception{
		int off =super.encode(buffer);
		off = Header.encodeCol(ret, buffer, off, 4);
		off=Header.encodeTab(buffer, off);
		
		off = Header.encodeCol(message, buffer, off, 50);
		off=Header.encodeTab(buffer, off);
		
		off = Header.encodeCol(this.resourceInfo, buffer, off, 100);
		off=Header.encodeTab(buffer, off);
		
		off = Header.encodeCol(this.resourceDetail, buffer, off, 800);
		off=Header.encodeTab(buffer, off);
		
		off=encodeEndPacket(buffer,off);
		//回填数据包长度
		encodeCol(String.valueOf(off), buffer, DATA_LEN_POS,DATA_LEN_SIZE);
		return off;
	}
	
	/**
	 * Prints only the four body fields, not the header columns.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("MFZYCXRsp{");
		sb.append("ret='").append(ret).append('\'');
		sb.append(", message='").append(message).append('\'');
		sb.append(", resourceInfo='").append(resourceInfo).append('\'');
		sb.append(", resourceDetail='").append(resourceDetail).append('\'');
		sb.append('}');
		return sb.toString();
	}
}

/*
 * Request with no body. encode writes the header and 0x0A and backfills a length of 87. decode
 * skips one byte whether or not A3_Signal is "1".
 */
package cn.fensara.gateway.h2.model;

public class SSHF3GReq extends Header{
	public SSHF3GReq() {
		super.A4_ServiceType = ST_SSHF_3G;
	}
	
	@Override
	public int decode(byte[] buffer,int off) throws Exception{
		off = super.decode(buffer, off);
		if (!A3_SUC.equals(this.A3_Signal)) {
			off += 1;// \t
			return off;
		}

		off += 1;// 0x0A
		return off;
	}
	
	public int encode(byte[]buffer) throws Exception{
		int off = super.encode(buffer);
		off=encodeEndPacket(buffer,off);
		//回填数据包长度
		encodeCol(String.valueOf(off), buffer, DATA_LEN_POS,DATA_LEN_SIZE);
		return off;
	}

}

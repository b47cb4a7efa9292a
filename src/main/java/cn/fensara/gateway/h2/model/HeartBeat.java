/*
 * Heartbeat message made of the 86-byte header with ST_HEARTBEAT plus a 0x0A terminator. encode
 * backfills a length of 87, and decode skips that one byte.
 */
package cn.fensara.gateway.h2.model;

public class HeartBeat extends Header {
	public HeartBeat(){
		super.A4_ServiceType=ST_HEARTBEAT;
	}
	
	@Override
	public int decode(byte[] buffer,int off) throws Exception{
		off = super.decode(buffer, off);
		off+=1;// 0x0A
		return off;
	}
	
	public int encode(byte[]buffer) throws Exception{
		int off =super.encode(buffer);
		off=encodeEndPacket(buffer, off);		
		//回填数据包长度
		encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
		return off;
	}

}

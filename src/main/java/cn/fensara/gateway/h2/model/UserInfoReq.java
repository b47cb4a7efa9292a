/*
 * Request for the ST_USERINFO_BOTH service with no body of its own: encode writes only the header,
 * the end marker and the length field, and decode steps one byte past the header.
 */
package cn.fensara.gateway.h2.model;

public class UserInfoReq extends Header {
	public UserInfoReq(){
		A4_ServiceType = ST_USERINFO_BOTH;
	}
	@Override
    public int decode(byte[] buffer, int off) throws Exception 
    {
     	off = super.decode(buffer, off);
     	if(A3_SUC.equals(A3_Signal)) {//成功
     		off = ++off;
     	} else {
     		off = ++off;
     	}
     	return off;
    }
	
	@Override
    public int encode(byte[] buffer) throws Exception 
    {
    	int off = super.encode(buffer);
    	off = encodeEndPacket(buffer, off);
    	encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
    	return off;
    }
}

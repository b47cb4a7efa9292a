/*
 * Builds and reads the ST_USERFILE_BOTH request, which has no body: encode writes the header, the
 * end marker and the length, and decode steps one byte past the header on either signal.
 */
package cn.fensara.gateway.h2.model;

public class UserFileReq extends Header {
	public UserFileReq(){
		A4_ServiceType = ST_USERFILE_BOTH;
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

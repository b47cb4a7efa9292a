/*
 * Request for ST_YHSX_BOTH with no body columns. decode reads the header and skips one byte, and
 * encode writes the header and calls encodeEndPacket.
 */
package cn.fensara.gateway.h2.model;

public class YHSXBothReq extends Header {
	
	public YHSXBothReq(){
		A4_ServiceType		=ST_YHSX_BOTH;
	}

	 /** 
	 *      加载invoke返回报文
	 *      @param buffer 
	 *      @param off 
	 *      @return int 
	 *      @throws Exception 
	 */ 

    public int decode(byte[] buffer, int off) throws Exception {
        off = super.decode(buffer, off);
        off++;
        return off;
    }

    public int encode(byte[] buffer) throws Exception {
    	int off = super.encode(buffer);
    	off = encodeEndPacket(buffer,off);
		return off;
    }
}

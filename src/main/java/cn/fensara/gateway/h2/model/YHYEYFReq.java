/*
 * Request for ST_YHYE_YF with no body columns. decode reads the header and skips one byte, and
 * encode writes the header and calls encodeEndPacket.
 */
package cn.fensara.gateway.h2.model;

public class YHYEYFReq extends Header{
	
	public YHYEYFReq(){
		A4_ServiceType		=ST_YHYE_YF;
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

/*
 * Request for ST_WCZD_3G whose body is one six-wide date column. decode reads it only on a success
 * signal, and encode writes the packet size at offset 2.
 */
package cn.fensara.gateway.h2.model;

public class WCZD3GReq extends Header {
	
	public WCZD3GReq(){
		A4_ServiceType = ST_WCZD_3G;
	}
	
    /**
     * Empty by default, and left that way when decode sees a failure signal.
     */
    public String date = "";//月份 6

    public int decode(byte[] buffer, int off) throws Exception {
        int size = 0;
        off = super.decode(buffer, off);
        if (A3_SUC.equals(A3_Signal)) {
        	//head
        	size = 6;
        	date = decodeCol(buffer,off,size); off=off+size;off++;
        } else {
        	off++;
        	return off;
        }
        off++;
        return off;
    }

    public int encode(byte[] buffer) throws Exception {
    	int off = super.encode(buffer);

    	//body
    	off = encodeCol(date, buffer, off, 6);//月份
    	off = encodeTab(buffer,off);
    
    	off = encodeEndPacket(buffer,off);
    	
		//置入整包之后计算出总包长的包头字段
		int size =  5;
		encodeCol(String.valueOf(off),buffer,2,size);
		
        return off;
    }
}

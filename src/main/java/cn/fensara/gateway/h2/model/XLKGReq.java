/*
 * Switch request for ST_XLKG_BOTH whose body is one two-wide switchSign column. decode reads it
 * only on a success signal, and encode writes the packet size at offset 2.
 */
package cn.fensara.gateway.h2.model;

public class XLKGReq extends Header {
	
	public XLKGReq(){
		A4_ServiceType = ST_XLKG_BOTH;
	}
	
    /**
     * Defaults to "01"; encode sends it unless it is changed, and a failed decode leaves it in
     * place.
     */
    public String switchSign = "01";//开关标志 2

    public int decode(byte[] buffer, int off) throws Exception {
        int size = 0;
        off = super.decode(buffer, off);
        if (A3_SUC.equals(A3_Signal)) {
        	//head
        	size = 2;switchSign = decodeCol(buffer,off,size); off=off+size;off++;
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
    	off = encodeCol(switchSign, buffer, off, 2);//开关标志
    	off = encodeTab(buffer,off);
    
    	off = encodeEndPacket(buffer,off);
    	
		//置入整包之后计算出总包长的包头字段
		int size =  5;
		encodeCol(String.valueOf(off),buffer,2,size);
		
        return off;
    }
}

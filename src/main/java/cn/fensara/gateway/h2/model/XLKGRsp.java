/*
 * Reply for ST_XLKG_BOTH with no body columns. decode reads the header and skips one byte, and
 * encode writes the header, calls encodeEndPacket and writes the packet size.
 */
package cn.fensara.gateway.h2.model;

public class XLKGRsp extends Header {
	
	public XLKGRsp(){
		A4_ServiceType = ST_XLKG_BOTH;
	}
	
    public int decode(byte[] buffer, int off) throws Exception {
        off = super.decode(buffer, off);
        off++;
        return off;
    }

    public int encode(byte[] buffer) throws Exception {
    	int off = super.encode(buffer);
    
    	off = encodeEndPacket(buffer,off);
    	
		//置入整包之后计算出总包长的包头字段
		int size =  5;
		encodeCol(String.valueOf(off),buffer,2,size);
		
        return off;
    }
}

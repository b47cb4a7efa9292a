/*
 * Holds a reply for ST_YHSX_BOTH as eight fixed-width text columns after what Header handles.
 * decode fills them on a success signal, and encode writes them back in the same order and widths,
 * then calls encodeEndPacket and writes the packet size. toString shows the eight columns; the two
 * methods must agree on order and width for a written packet to read back.
 */
package cn.fensara.gateway.h2.model;

public class YHSXBothRsp extends Header {
	
	public YHSXBothRsp(){
		A4_ServiceType		=ST_YHSX_BOTH;
	}
	public String userProperty;//1客户属性：0-3G 1-4G 2-固网
	public String baseYwlx;//10基础信息：计费标识
	public String userCreditLevel;//1用户信用度
	public String userLiftPeriod;//2	用户超出期

	public String brand;//10		品牌
	public String privence;//3		省
	public String city;//	10		地市
	public String system;//10	eop冗余字段
	
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("YHSXBothRsp [userProperty=");
		builder.append(userProperty);
		builder.append(", baseYwlx=");
		builder.append(baseYwlx);
		builder.append(", userCreditLevel=");
		builder.append(userCreditLevel);
		builder.append(", userLiftPeriod=");
		builder.append(userLiftPeriod);
		builder.append(", brand=");
		builder.append(brand);
		builder.append(", privence=");
		builder.append(privence);
		builder.append(", city=");
		builder.append(city);
		builder.append(", system=");
		builder.append(system);
		builder.append("]");
		return builder.toString();
	}

	 /** 
	 *      加载invoke返回报文
	 *      @param buffer 
	 *      @param off 
	 *      @return int 
	 *      @throws Exception 
	 */ 
    public int decode(byte[] buffer, int off) throws Exception {
        int size = 0;
        off = super.decode(buffer, off);
        // Widths 1, 10, 1, 2, 10, 3, 10 and 10 sum to 47. With one following byte per column and
        // the last increment, a success decode returns the header end plus 56. Any other signal
        // skips one byte and leaves all eight fields null.
        if (A3_SUC.equals(A3_Signal)) {
        	//head
        	size =1 ;userProperty=decodeCol(buffer,off,size);off=off+size;off++;
        	size =10;baseYwlx=decodeCol(buffer,off,size);off=off+size;off++;
        	size =1 ;userCreditLevel=decodeCol(buffer,off,size);off=off+size;off++;
        	size =2 ;userLiftPeriod=decodeCol(buffer,off,size);off=off+size;off++;
        	size =10;brand=decodeCol(buffer,off,size);off=off+size;off++;
        	size =3 ;privence=decodeCol(buffer,off,size);off=off+size;off++;
        	size =10;city=decodeCol(buffer,off,size);off=off+size;off++;
        	size =10;system=decodeCol(buffer,off,size);off=off+size;off++;
        } else {
        	off++;
        	return off;
        }
        off++;
        return off;
    }

    public int encode(byte[] buffer) throws Exception {
    	int off = super.encode(buffer);
    	off = encodeCol(userProperty,buffer,off,1);off = encodeTab(buffer,off);
    	off = encodeCol(baseYwlx,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(userCreditLevel,buffer,off,1);off = encodeTab(buffer,off);
    	off = encodeCol(userLiftPeriod,buffer,off,2);off = encodeTab(buffer,off);
    	off = encodeCol(brand,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(privence,buffer,off,3);off = encodeTab(buffer,off);
    	off = encodeCol(city,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(system,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeEndPacket(buffer,off);
    	int size = 5;
    	// Runs after encodeEndPacket, so the size written as text into the five-wide column at
    	// offset 2 counts the whole packet.
    	encodeCol(String.valueOf(off),buffer,2,size);
        return off;
    }
}

/*
 * Holds a fee breakdown reply for ST_WCZD_3G as text columns after what Header handles. It has a
 * six-wide date, thirteen ten-wide fees, a one-wide flag, a fourteen-wide date and seven more
 * ten-wide fees. decode fills them from a success reply, and encode writes the same 23 columns in
 * the same order, then calls encodeEndPacket and writes the packet size. A column added to one
 * list but not the other shifts every later column.
 */
package cn.fensara.gateway.h2.model;

public class WCZD3GRsp extends Header {
	
	public WCZD3GRsp(){
		A4_ServiceType = ST_WCZD_3G;
	}
	
    /**
     * Null until a success decode sets it, as with every field below.
     */
    public String date;//月份 6
    public String monthFixedFee;//g月固定费 10
    public String localCallFee;//本地主叫通话费 10
    public String inCountryLDCallFee;//国内长途主叫通信费 10
    public String inProviceLDCallFee;//省内长途主叫通信费 10
    public String overCountryLDCallFee;//国际、港澳台长途主叫通信费 10
    public String roamFee;//漫游主叫通话费 10
    public String infoFee;//信息费		10
    public String newServiceFee;//新业务通信费  10
    public String occupyFee;//手机占线费 10
    public String modifyCallFee;//其它通话费 10
    public String otherFee;//动客宝宝费		10
    public String reduceFee;//优惠费用 10
    public String totalFee;//g月累计话费	10
    public String lateFee;//滞纳金 10
    public String hasPay;//是否已交费	1
    public String payDate;//交费日期	14
    public String The193Fee;//193费用	10
    public String monthFixedFeeOfGC;//GC卡月固定费	10
    public String localCallFeeOfGC;//GC卡本地主叫通话费	10
    public String inCountryCallFeeOfGC;//GC卡国内长途主叫通信费	10
    public String overCountryCallFeeOfGC;//GC卡国际、港澳台长途主叫通信费	10
    public String roamFeeOfGC;//GC卡漫游主叫通话费	10
    public String cdma1xFeeOfGC;//3GGC卡cdma1x增强功能费	10

    public int decode(byte[] buffer, int off) throws Exception {
        int size = 0;
        off = super.decode(buffer, off);
        // A success reply gives 23 columns, and each one moves off by its width plus one following
        // byte. The widths total 221 (6 + 13×10 + 1 + 14 + 7×10). With 23 following bytes and the
        // last increment, decode returns the header end plus 245.
        if (A3_SUC.equals(A3_Signal)) {
        	//head
        	size = 6; 	date = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;monthFixedFee = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;localCallFee = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;inCountryLDCallFee = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;inProviceLDCallFee = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;overCountryLDCallFee = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;roamFee = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;infoFee = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;newServiceFee = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;occupyFee = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;modifyCallFee = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;reduceFee = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;totalFee = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;lateFee = decodeCol(buffer,off,size); off=off+size;off++;
        	// hasPay is the only one-wide column here, so a wrong width would shift payDate and
        	// every column after it.
        	size = 1;hasPay = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 14;payDate = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;The193Fee = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;monthFixedFeeOfGC = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;localCallFeeOfGC = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;inCountryCallFeeOfGC = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;overCountryCallFeeOfGC = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;roamFeeOfGC = decodeCol(buffer,off,size); off=off+size;off++;
        	size = 10;cdma1xFeeOfGC = decodeCol(buffer,off,size); off=off+size;off++;
        } else {
        	// On a failure reply no body is read and all fields stay null. Only one byte past the
        	// header is consumed, the same last step the success path takes.
        	off++;
        	return off;
        }
        off++;
        return off;
    }

    public int encode(byte[] buffer) throws Exception {
    	// super.encode returns the offset where the body starts, and each column below is written
    	// from there.
    	int off = super.encode(buffer);

    	//body
    	off = encodeCol(date, buffer, off, 6);//月份
    	off = encodeTab(buffer,off);
    	off = encodeCol(monthFixedFee, buffer, off, 10);//g月固定费
    	off = encodeTab(buffer,off);
    	off = encodeCol(localCallFee, buffer, off, 10);//本地主叫通话费
    	off = encodeTab(buffer,off);
    	off = encodeCol(inCountryLDCallFee, buffer, off, 10);//国内长途主叫通信费
    	off = encodeTab(buffer,off);
    	off = encodeCol(inProviceLDCallFee, buffer, off, 10);//省内长途主叫通信费
    	off = encodeTab(buffer,off);
    	off = encodeCol(overCountryLDCallFee, buffer, off, 10);//国际、港澳台长途主叫通信费
    	off = encodeTab(buffer,off);
    	off = encodeCol(roamFee, buffer, off, 10);//漫游主叫通话费
    	off = encodeTab(buffer,off);
    	off = encodeCol(infoFee, buffer, off, 10);//信息费	
    	off = encodeTab(buffer,off);
    	off = encodeCol(newServiceFee, buffer, off, 10);//新业务通信费 
    	off = encodeTab(buffer,off);
    	off = encodeCol(occupyFee, buffer, off, 10);//手机占线费
    	off = encodeTab(buffer,off);
    	off = encodeCol(modifyCallFee, buffer, off, 10);//其它通话费
    	off = encodeTab(buffer,off);
    	off = encodeCol(reduceFee, buffer, off, 10);//优惠费用
    	off = encodeTab(buffer,off);
    	off = encodeCol(totalFee, buffer, off, 10);//g月累计话费
    	off = encodeTab(buffer,off);
    	off = encodeCol(lateFee, buffer, off, 10);//滞纳金
    	off = encodeTab(buffer,off);
    	off = encodeCol(hasPay, buffer, off, 1);//是否已交费
    	off = encodeTab(buffer,off);
    	off = encodeCol(payDate, buffer, off, 14);//交费日期	
    	off = encodeTab(buffer,off);
    	off = encodeCol(The193Fee, buffer, off, 10);//193费用
    	off = encodeTab(buffer,off);
    	off = encodeCol(monthFixedFeeOfGC, buffer, off, 10);//GC卡月固定费	
    	off = encodeTab(buffer,off);
    	off = encodeCol(localCallFeeOfGC, buffer, off, 10);//GC卡本地主叫通话费
    	off = encodeTab(buffer,off);
    	off = encodeCol(inCountryCallFeeOfGC, buffer, off, 10);//GC卡国内长途主叫通信费
    	off = encodeTab(buffer,off);
    	off = encodeCol(overCountryCallFeeOfGC, buffer, off, 10);//GC卡国际、港澳台长途主叫通信费
    	off = encodeTab(buffer,off);
    	off = encodeCol(roamFeeOfGC, buffer, off, 10);//GC卡漫游主叫通话费
    	off = encodeTab(buffer,off);
    	off = encodeCol(cdma1xFeeOfGC, buffer, off, 10);//3GGC卡cdma1x增强功能费
    	off = encodeTab(buffer,off);
    	// Called after the last column's following byte, so the off it returns covers the whole
    	// packet.
    	off = encodeEndPacket(buffer,off);
    	
		//置入整包之后计算出总包长的包头字段
		int size =  5;
		// Writes the size as decimal text, for example "512", into the five-wide column at byte
		// offset 2. The returned offset is dropped, so encode still returns the packet end.
		encodeCol(String.valueOf(off),buffer,2,size);
		
        return off;
    }
}

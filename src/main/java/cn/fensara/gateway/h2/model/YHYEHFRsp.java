/*
 * Holds a balance reply for ST_YHYE_HF: a one-wide creditLevel followed by nine ten-wide amount
 * columns, all kept as text after what Header handles. decode fills them on a success signal, and
 * encode writes the same ten columns, then calls encodeEndPacket and writes the packet size. No
 * amount is parsed or checked here; each stays a string. toString shows the ten body fields.
 */
package cn.fensara.gateway.h2.model;

public class YHYEHFRsp extends Header{
	
	public YHYEHFRsp(){
		A4_ServiceType    =ST_YHYE_HF;
	}
	/**
	 * The only one-wide column; every amount field below is ten wide on the wire.
	 */
	public String creditLevel;//1	用户信用等级
	public String avilableED;//10用户可用额度
	public String curFee;//10	当前话费
	public String arrearage;//10	欠费
	public String creditED;//10    用户信用额度
	public String accountRemainFee;//10用户余额+赠送余额（合并账期）
	public String avilablePreSaveFee;//10   可用预存（合并账期）
	public String avilableGiftFee;//10	可用赠送余额（合并账期）
	public String freezePreSaveFee;//10  冻结预存余额（合并账期）
	public String freezeGiftFee;//10	冻结赠送余额（合并账期）
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("YHYEHFRsp [creditLevel=");
		builder.append(creditLevel);
		builder.append(", avilableED=");
		builder.append(avilableED);
		builder.append(", curFee=");
		builder.append(curFee);
		builder.append(", arrearage=");
		builder.append(arrearage);
		builder.append(", creditED=");
		builder.append(creditED);
		builder.append(", accountRemainFee=");
		builder.append(accountRemainFee);
		builder.append(", avilablePreSaveFee=");
		builder.append(avilablePreSaveFee);
		builder.append(", avilableGiftFee=");
		builder.append(avilableGiftFee);
		builder.append(", freezePreSaveFee=");
		builder.append(freezePreSaveFee);
		builder.append(", freezeGiftFee=");
		builder.append(freezeGiftFee);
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
        // A success reply reads 1 + 9×10 = 91 bytes of columns plus ten following bytes. With the
        // last increment, decode returns the header end plus 102. On failure only one byte is
        // skipped and every field stays null.
        if (A3_SUC.equals(A3_Signal)) {
        	//head
        	size =1 ;creditLevel=decodeCol(buffer,off,size);off=off+size;off++;
        	size =10;avilableED=decodeCol(buffer,off,size);off=off+size;off++;
        	size =10;curFee=decodeCol(buffer,off,size);off=off+size;off++;
        	size =10;arrearage=decodeCol(buffer,off,size);off=off+size;off++;
        	size =10;creditED=decodeCol(buffer,off,size);off=off+size;off++;
        	size =10;accountRemainFee=decodeCol(buffer,off,size);off=off+size;off++;
        	size =10;avilablePreSaveFee=decodeCol(buffer,off,size);off=off+size;off++;
        	size =10;avilableGiftFee=decodeCol(buffer,off,size);off=off+size;off++;
        	size =10;freezePreSaveFee=decodeCol(buffer,off,size);off=off+size;off++;
        	size =10;freezeGiftFee=decodeCol(buffer,off,size);off=off+size;off++;
        } else {
        	off++;
        	return off;
        }
        off++;
        return off;
    }
	
    public int encode(byte[] buffer) throws Exception {
    	int off = super.encode(buffer);
    	// These widths must match decode exactly: 1 for creditLevel and 10 for each amount, each
    	// followed by encodeTab.
    	off = encodeCol(creditLevel,buffer,off,1);off = encodeTab(buffer,off);
    	off = encodeCol(avilableED,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(curFee,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(arrearage,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(creditED,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(accountRemainFee,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(avilablePreSaveFee,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(avilableGiftFee,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(freezePreSaveFee,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(freezeGiftFee,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeEndPacket(buffer,off);
    	int size = 5;
    	// off now covers the whole packet, so a packet ending at 230 puts "230" into the five-wide
    	// column at offset 2. The dropped return keeps off at the end.
    	encodeCol(String.valueOf(off),buffer,2,size);
        return off;
    }
}

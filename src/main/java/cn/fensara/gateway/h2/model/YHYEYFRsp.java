/*
 * Holds a balance reply for ST_YHYE_YF as seven ten-wide text columns after what Header handles.
 * decode fills them on a success signal, and encode writes them in the same order, then calls
 * encodeEndPacket and writes the packet size at offset 2. No value is parsed here.
 */
package cn.fensara.gateway.h2.model;

public class YHYEYFRsp extends Header{
	public YHYEYFRsp(){
		A4_ServiceType		=ST_YHYE_YF;
	}
	public String accountAvilableFee;//10	用户可用余额(合并账期)
	public String needRechargeFee;//10	用户需补充费用（合并账期）
	public String accountRemainFee;//10    用户余额（合并账期）
	public String avilablePreSaveFee;//10	可用预存余额（合并账期）
	public String avilableGiftFee;//10	可用赠送余额（合并账期）
	public String freezePreSaveFee;//10	冻结预存余额（合并账期）
	public String freezeGiftFee;//10	冻结赠送余额（合并账期）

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
        // Seven ten-wide columns, each followed by one byte, give 7 × 11 = 77. With the last
        // increment, a success decode returns the header end plus 78. A failure signal skips one
        // byte and leaves all seven fields null.
        if (A3_SUC.equals(A3_Signal)) {
        	//head
        	size =10;accountAvilableFee=decodeCol(buffer,off,size);off=off+size;off++;
        	size =10;needRechargeFee=decodeCol(buffer,off,size);off=off+size;off++;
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
    	off = encodeCol(accountAvilableFee,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(needRechargeFee,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(accountRemainFee,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(avilablePreSaveFee,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(avilableGiftFee,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(freezePreSaveFee,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeCol(freezeGiftFee,buffer,off,10);off = encodeTab(buffer,off);
    	off = encodeEndPacket(buffer,off);
    	int size = 5;
    	// Written last, once off covers what encodeEndPacket added; the five-wide column at offset
    	// 2 holds the size as decimal text.
    	encodeCol(String.valueOf(off),buffer,2,size);
        return off;
    }
}

/*
 * Reply for ST_FLOW_2G made of four fixed-width, tab-ended columns: flag (1), description (50),
 * total used (10) and fee flow (10), followed by an end marker. decode and encode handle the same
 * layout in the same order.
 */
package cn.fensara.gateway.h2.model;

public class Flow2gCXRsp extends Header {
	public Flow2gCXRsp(){
        A4_ServiceType = ST_FLOW_2G;
    }

    // 有效标志
    public String sucSign;
    //说明
    public String desc;
    //总使用流量
    public String totalUsedFlow;
    //资费流量
    public String feeFlow;
    
    
	@Override
	public int decode(byte[] buffer, int off) throws Exception {
		off = super.decode(buffer, off);
		// With a non-success signal only the end byte is skipped, and all four fields stay null.
		if (!A3_SUC.equals(this.A3_Signal)) {
			return ++off;
		}
		int colLen = 1;
		this.sucSign = decodeCol(buffer, off, colLen);
		off += colLen;
		++off;//tab
		colLen = 50;
		this.desc = decodeCol(buffer, off, colLen);
		off += colLen;
		++off;//tab
		colLen = 10;
		this.totalUsedFlow = decodeCol(buffer, off, colLen);
		off += colLen;
		++off;//tab
		colLen = 10;
		this.feeFlow = decodeCol(buffer, off, colLen);
		off += colLen;
		++off;//tab
		++off;//endpacket
		return off;
	}

	@Override
	public int encode(byte[] buffer) throws Exception {
		int off = super.encode(buffer);
		off = encodeCol(sucSign, buffer, off, 1);
		off = encodeTab(buffer, off);
		off = encodeCol(desc, buffer, off, 50);
		off = encodeTab(buffer, off);
		off = encodeCol(totalUsedFlow, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(feeFlow, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeEndPacket(buffer, off);
		// The columns and tabs add 1+50+10+10+4 = 75 bytes after the header. The length is filled
		// in only once off is final.
		encodeCol("" + off, buffer, DATA_LEN_POS, DATA_LEN_SIZE);
		return off;
	}
}

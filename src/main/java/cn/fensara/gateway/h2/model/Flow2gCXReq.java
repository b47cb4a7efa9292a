/*
 * Request for the ST_FLOW_2G service that carries an eight-character start date and an
 * eight-character end date, each followed by a tab. decode reads exactly the layout that encode
 * writes.
 */
package cn.fensara.gateway.h2.model;

public class Flow2gCXReq extends Header {
    public Flow2gCXReq(){
        A4_ServiceType = ST_FLOW_2G;
    }
	/**
	 * These defaults are sent when the caller sets no dates.
	 */
	public String startDate = "20110101";
	public String endDate = "20110130";

	@Override
	public int decode(byte[] buffer, int off) throws Exception {
		off = super.decode(buffer, off);
		if (!A3_SUC.equals(this.A3_Signal)) {
			return ++off;
		}
		int colLen = 8;
		this.startDate = decodeCol(buffer, off, colLen);
		off += colLen;
		++off;
		colLen = 8;
		this.endDate = decodeCol(buffer, off, colLen);
		off += colLen;
		++off;
		// Skips the end-of-packet byte; the increment before it skips the tab after endDate.
		++off;
		return off;
	}

	@Override
	public int encode(byte[] buffer) throws Exception {
		int off = super.encode(buffer);
		off = encodeCol(startDate, buffer, off, 8);
		off = encodeTab(buffer, off);
		off = encodeCol(endDate, buffer, off, 8);
		off = encodeTab(buffer, off);
		off = encodeEndPacket(buffer, off);
		encodeCol("" + off, buffer, DATA_LEN_POS, DATA_LEN_SIZE);
		return off;
	}
}

/*
 * Builds and reads the ST_FPMX_BOTH request, whose only body field is a six-character date. encode
 * writes the header, the date column, a tab and an end-of-packet marker, and decode reads back the
 * same layout.
 */
package cn.fensara.gateway.h2.model;

/**
 * 发票明细
 */

public class FPMXBothReq extends Header  {
    public FPMXBothReq(){
        A4_ServiceType = ST_FPMX_BOTH;
    }
	public String date = "";
	@Override
	public int decode(byte[] buffer, int off) throws Exception {
		off = super.decode(buffer, off);
		if (!A3_SUC.equals(this.A3_Signal)) {
			return ++off;
		}
		int colLen = 6;
		this.date = decodeCol(buffer, off, colLen);
		off += colLen;
		++off;//tab
		++off;//endpacket
		return off;
	}

	@Override
	public int encode(byte[] buffer) throws Exception {
		int off = super.encode(buffer);
		off = encodeCol(date, buffer, off, 6);
		off = encodeTab(buffer, off);
		off = encodeEndPacket(buffer, off);
		// This runs last because only now does off equal the full number of bytes written, and the
		// value goes as decimal text into the DATA_LEN_POS slot.
		encodeCol("" + off, buffer, DATA_LEN_POS, DATA_LEN_SIZE);
		return off;
	}
}

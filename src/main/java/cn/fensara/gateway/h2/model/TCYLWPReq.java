/*
 * Carries the single 8-character query date of a PUP remaining-allowance request after the Header.
 * encode writes the date, a tab, the end marker and the total length. decode reads the date back
 * only on a success signal.
 */
package cn.fensara.gateway.h2.model;

/** 移联网PUP用户套餐剩余查询接口 */
public class TCYLWPReq extends Header {
	public TCYLWPReq() {
		A4_ServiceType = ST_TCYL_WP;
	}

	/** ":YYYYMMDD" */
	public String queryDate = "20110101";

	public TCYLWPReq(String queryDate) {
		A4_ServiceType = ST_TCYL_WP;
		this.queryDate = queryDate;
	}

	@Override
	public int decode(byte[] buffer, int off) throws Exception {
		off = super.decode(buffer, off);
		if (!A3_SUC.equals(A3_Signal)) {
			off++;
			return off;
		}

		// 8
		int colLen = 8;
		queryDate = decodeCol(buffer, off, colLen);
		off += colLen;

		off++;
		off++;
		return off;
	}

	@Override
	public int encode(byte[] buffer) throws Exception {
		int off = super.encode(buffer);
		off = encodeCol(queryDate, buffer, off, 8);
		off = encodeTab(buffer, off);
		off = encodeEndPacket(buffer, off);
		encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
		return off;
	}
}

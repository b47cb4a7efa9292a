/*
 * Sends a date range for a remaining USIM/3G/4G allowance query as two 8-character columns after
 * the Header. encode appends a tab after each, then the end marker and the total length. decode
 * reads the columns back only on a success signal.
 */
package cn.fensara.gateway.h2.model;

/** 移联网USIM/3G/4G用户套餐剩余查询接口 */
public class TCYL3GReq extends Header {
	public TCYL3GReq() {
		A4_ServiceType = ST_TCYL_3G;
	}

	/** ":YYYYMMDD" */
	public String startDate = "20110101";
	public String endDate = "20110130";

	/**
	 * This constructor does not chain to the no-argument one, so it sets the service type itself.
	 * The field initialisers run first and are then replaced by the arguments.
	 */
	public TCYL3GReq(String startDate, String endDate) {
		A4_ServiceType = ST_TCYL_3G;
		this.startDate = startDate;
		this.endDate = endDate;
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
		startDate = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 8
		colLen = 8;
		endDate = decodeCol(buffer, off, colLen);
		off += colLen;

		off++;
		off++;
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
		encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
		return off;
	}
}

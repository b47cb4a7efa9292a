/*
 * Carries the start and end dates of a request for remaining package information as two
 * 8-character columns after the Header. encode gives each a trailing tab, then writes the end
 * marker and the length. decode reads them back only on a success signal.
 */
package cn.fensara.gateway.h2.model;

/** 省市联动，3G卡套餐剩余信息查询接口: */
public class TCSY3GReq extends Header {
	public TCSY3GReq() {
		A4_ServiceType = ST_TCSY_3G;
	}

	/**
	 * These initial values remain if decode meets a non-success signal.
	 */
	public String startDate = "20110101";
	public String endDate = "20110130";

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

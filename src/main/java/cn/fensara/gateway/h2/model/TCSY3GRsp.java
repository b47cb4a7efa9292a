/*
 * Carries the usage reply for a 3G package: a one-character success flag, a 50-character
 * description and nine 10-character usage columns, all after the Header. decode fills the fields
 * only when A3_Signal equals A3_SUC, stepping over one separator byte after each column. encode
 * follows the same order with tabs, adds the end marker, and then writes the total length into the
 * Header.
 */
package cn.fensara.gateway.h2.model;

public class TCSY3GRsp extends Header {
	public TCSY3GRsp() {
		A4_ServiceType = ST_TCSY_3G;
	}

	/** Y/N/A Y:成功/N:其他/A:失败 */
	public String sucSign; // 成功标识

	public String desc; // 描述

	public String usedInCountryCall;// 已使用国内长途通话分钟数

	public String usedLocalCall;// 已使用本地通话分钟数

	public String usedInTCFlow;// 已使用国内移动数据流量

	public String usedOptFlowPacket; // 已使用可选流量包(MB)

	public String usedSms; // 已使用的短信条数

	public String usedMms;// 已使用的彩信条数

	public String usedM;// 已使用的该套餐M值

	public String usedT;// 已使用的该套餐T值

	public String usedVisableCall;// 已使用的该套餐可见话费额度
	@Override
	public int decode(byte[] buffer, int off) throws Exception {
		off = super.decode(buffer, off);
		// With no success signal there is no body. One byte is skipped, and every field keeps
		// whatever it held before.
		if (!A3_SUC.equals(A3_Signal)) {
			off++;
			return off;
		}

		// 1
		int colLen = 1;
		sucSign = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 50
		colLen = 50;
		desc = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		usedInCountryCall = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		usedLocalCall = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		usedInTCFlow = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		usedOptFlowPacket = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		usedSms = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		usedMms = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		usedM = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		usedT = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		usedVisableCall = decodeCol(buffer, off, colLen);
		off += colLen;

		// Skips the tab after the last column and one more byte. The body consumed is 1 + 50 +
		// 9*10 + 10 separators + 2 = 153 bytes.
		off++;
		off++;
		return off;
	}

	@Override
	public int encode(byte[] buffer) throws Exception {
		int off = super.encode(buffer);
		off = encodeCol(sucSign, buffer, off, 1);
		off = encodeTab(buffer, off);
		off = encodeCol(desc, buffer, off, 50);
		off = encodeTab(buffer, off);
		off = encodeCol(usedInCountryCall, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(usedLocalCall, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(usedInTCFlow, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(usedOptFlowPacket, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(usedSms, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(usedMms, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(usedM, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(usedT, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(usedVisableCall, buffer, off, 10);
		off = encodeTab(buffer, off);

		off = encodeEndPacket(buffer, off);
		// Writes the final offset as text into the length slot. With 141 data bytes and 11 tabs,
		// the body is 152 bytes before the end marker.
		encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
		return off;
	}
}

/*
 * Carries the remaining allowance of a USIM/3G/4G package: a one-character result flag, a
 * 50-character description and nine 10-character remaining-amount columns after the Header. decode
 * fills them only when A3_Signal equals A3_SUC, skipping one separator after each column. encode
 * writes the same columns in the same order with tabs, then the end marker, then the total length
 * into the Header. toString shows only these body fields.
 */
package cn.fensara.gateway.h2.model;

/** 移联网USIM/3G/4G用户套餐剩余查询接口 */
public class TCYL3GRsp extends Header {
	public TCYL3GRsp() {
		A4_ServiceType = ST_TCYL_3G;
	}

	/** Y/N/A Y:成功/N:其他/A:失败 */
	public String sucSign; // 成功标识

	public String desc; // 描述

	public String remainInCountryCall;// 剩余国内长途通话分钟数

	public String remainLocalCall;// 剩余本地通话分钟数

	public String remainInTCFlow;// 剩余国内移动数据流量

	public String remainOptFlowPacket; // 剩余可选流量包(MB)

	public String remainSms; // 剩余的短信条数

	public String remainMms;// 剩余的彩信条数

	public String remainM;// 剩余的该套餐M值

	public String remainT;// 剩余的该套餐T值

	public String remainVisableCall;// 剩余的该套餐可见话费额度

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TCYL3GRsp [sucSign=");
		builder.append(sucSign);
		builder.append(", desc=");
		builder.append(desc);
		builder.append(", remainInCountryCall=");
		builder.append(remainInCountryCall);
		builder.append(", remainLocalCall=");
		builder.append(remainLocalCall);
		builder.append(", remainInTCFlow=");
		builder.append(remainInTCFlow);
		builder.append(", remainOptFlowPacket=");
		builder.append(remainOptFlowPacket);
		builder.append(", remainSms=");
		builder.append(remainSms);
		builder.append(", remainMms=");
		builder.append(remainMms);
		builder.append(", remainM=");
		builder.append(remainM);
		builder.append(", remainT=");
		builder.append(remainT);
		builder.append(", remainVisableCall=");
		builder.append(remainVisableCall);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public int decode(byte[] buffer, int off) throws Exception {
		off = super.decode(buffer, off);
		// Without a success signal the body is not read. One byte is skipped and all eleven fields
		// keep their earlier values, so a caller must check A3_Signal before relying on them.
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
		remainInCountryCall = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		remainLocalCall = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		remainInTCFlow = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		remainOptFlowPacket = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		remainSms = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		remainMms = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		remainM = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		remainT = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		remainVisableCall = decodeCol(buffer, off, colLen);
		off += colLen;

		// Skips the trailing tab and one more byte, so a successful body consumes 141 data bytes +
		// 10 separators + 2 = 153 bytes.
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
		off = encodeCol(remainInCountryCall, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(remainLocalCall, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(remainInTCFlow, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(remainOptFlowPacket, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(remainSms, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(remainMms, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(remainM, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(remainT, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(remainVisableCall, buffer, off, 10);
		off = encodeTab(buffer, off);

		off = encodeEndPacket(buffer, off);
		// Written last because off is the complete length only after the end marker. The body
		// before the marker is 141 + 11 tabs = 152 bytes.
		encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
		return off;
	}
}

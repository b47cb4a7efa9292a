/*
 * Describes a PUP package as five allowance groups: general calls, family numbers, directed data,
 * general domestic data and domestic SMS/MMS. Each group is sent as total, used and remaining,
 * which gives fifteen 10-character columns after the Header. decode reads them in that order only
 * when A3_Signal equals A3_SUC, stepping one separator per column. encode writes the same order
 * with a tab after each, then the end marker and the length. There is no result-flag or
 * description column, so success is judged from the Header signal alone.
 */
package cn.fensara.gateway.h2.model;

/** 移联网PUP用户套餐剩余查询接口 */
public class TCYLWPRsp extends Header {
	public TCYLWPRsp() {
		A4_ServiceType = ST_TCYL_WP;
	}

	/**
	 * Each group's total, used and remaining values are decoded as separate text columns. No
	 * arithmetic in this class ties them together.
	 */
	public String longShortCallTotal; // 语音通话通用（分钟）-总额度

	public String longShortCallUsed;// 语音通话通用（分钟）-已使用

	public String longShortCallRemain;// 语音通话通用（分钟）-已剩余

	public String familyCallTotal; // 亲情号码（分钟）-总额度

	public String familyCallUsed;// 亲情号码（分钟）-已使用

	public String familyCallRemain;// 亲情号码（分钟）-已剩余

	public String directFlowTotal; // 定向流量（MB）-总额度

	public String directFlowUsed;// 定向流量（MB）-已使用

	public String directFlowRemain;// 定向流量（MB）-已剩余

	public String inCountryFlowTotal; // 国内流量通用（M）-总额度

	public String inCountryFlowUsed;// 国内流量通用（M）-已使用

	public String inCountryFlowRemain;// 国内流量通用（M）-已剩余

	public String inCountrySMSTotal; // 国内短信通用（条）/彩信-总额度

	public String inCountrySMSUsed;// 国内短信通用（条）/彩信-已使用

	public String inCountrySMSRemain;// 国内短信通用（条）/彩信-已剩余

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TCYLWPRsp [longShortCallTotal=");
		builder.append(longShortCallTotal);
		builder.append(", longShortCallUsed=");
		builder.append(longShortCallUsed);
		builder.append(", longShortCallRemain=");
		builder.append(longShortCallRemain);
		builder.append(", familyCallTotal=");
		builder.append(familyCallTotal);
		builder.append(", familyCallUsed=");
		builder.append(familyCallUsed);
		builder.append(", familyCallRemain=");
		builder.append(familyCallRemain);
		builder.append(", directFlowTotal=");
		builder.append(directFlowTotal);
		builder.append(", directFlowUsed=");
		builder.append(directFlowUsed);
		builder.append(", directFlowRemain=");
		builder.append(directFlowRemain);
		builder.append(", inCountryFlowTotal=");
		builder.append(inCountryFlowTotal);
		builder.append(", inCountryFlowUsed=");
		builder.append(inCountryFlowUsed);
		builder.append(", inCountryFlowRemain=");
		builder.append(inCountryFlowRemain);
		builder.append(", inCountrySMSTotal=");
		builder.append(inCountrySMSTotal);
		builder.append(", inCountrySMSUsed=");
		builder.append(inCountrySMSUsed);
		builder.append(", inCountrySMSRemain=");
		builder.append(inCountrySMSRemain);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public int decode(byte[] buffer, int off) throws Exception {
		off = super.decode(buffer, off);
		// A non-success signal ends decoding after one skipped byte and leaves all fifteen fields
		// unchanged.
		if (!A3_SUC.equals(A3_Signal)) {
			off++;
			return off;
		}

		// Every column in this reply is 10 bytes. The order must match encode exactly, because
		// each read starts where the previous column and its separator end.
		int colLen = 10;
		longShortCallTotal = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;

		colLen = 10;
		longShortCallUsed = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;

		colLen = 10;
		longShortCallRemain = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;

		colLen = 10;
		familyCallTotal = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;

		colLen = 10;
		familyCallUsed = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;

		colLen = 10;
		familyCallRemain = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;

		colLen = 10;
		directFlowTotal = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;

		colLen = 10;
		directFlowUsed = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;

		colLen = 10;
		directFlowRemain = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;

		colLen = 10;
		inCountryFlowTotal = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;

		colLen = 10;
		inCountryFlowUsed = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;

		colLen = 10;
		inCountryFlowRemain = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;

		colLen = 10;
		inCountrySMSTotal = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;

		colLen = 10;
		inCountrySMSUsed = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;

		colLen = 10;
		inCountrySMSRemain = decodeCol(buffer, off, colLen);
		off += colLen;

		// Skips the tab after the final column and one more byte. A successful body consumes 15*10
		// + 14 + 2 = 166 bytes from the end of the Header.
		off++;
		off++;
		return off;
	}

	@Override
	public int encode(byte[] buffer) throws Exception {
		int off = super.encode(buffer);
		// The blank lines split the writes unevenly across groups, but the order matches decode:
		// total, used, then remaining for each group.
		off = encodeCol(longShortCallTotal, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(longShortCallUsed, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(longShortCallRemain, buffer, off, 10);
		off = encodeTab(buffer, off);

		off = encodeCol(familyCallTotal, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(familyCallUsed, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(familyCallRemain, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(directFlowTotal, buffer, off, 10);
		off = encodeTab(buffer, off);

		off = encodeCol(directFlowUsed, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(directFlowRemain, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(inCountryFlowTotal, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(inCountryFlowUsed, buffer, off, 10);
		off = encodeTab(buffer, off);

		off = encodeCol(inCountryFlowRemain, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(inCountrySMSTotal, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(inCountrySMSUsed, buffer, off, 10);
		off = encodeTab(buffer, off);

		off = encodeCol(inCountrySMSRemain, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeEndPacket(buffer, off);
		// Written last because only now does off hold the full length. The body is 15*10 + 15 tabs
		// = 165 bytes before the end marker.
		encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
		return off;
	}
}

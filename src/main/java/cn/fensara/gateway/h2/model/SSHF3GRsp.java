/*
 * Holds the thirteen fee columns of the 3G account visible-balance reply that follow the common
 * Header fields. decode reads the Header through super.decode and reads the fees only when
 * A3_Signal equals A3_SUC, taking each as a fixed 10-byte column followed by a one-byte separator.
 * encode writes the Header, then each column with a tab, then the end-of-packet marker, and then
 * puts the total length into the Header. Both methods rely on the same column order and widths.
 */
package cn.fensara.gateway.h2.model;

/** 省市联动，3G卡账户可视余额接口: */
public class SSHF3GRsp extends Header {
	public SSHF3GRsp() {
		// Sets the inherited service-type field that identifies this message kind.
		A4_ServiceType = ST_SSHF_3G;
	}

	public String monthFixedFee; // 月固定费
	public String localCallFee; // 本地语音通话费
	public String inCountryLDCallFee; // 国内长途费
	public String overCountryLDCallFee; // 国际长途费
	public String roamFee; // 漫游费
	public String infoFee; // 信息费
	public String newServiceFee; // 新业务费
	public String occupyFee; // 占线通知费
	public String modifyCallFee; // 短信等修改通话费
	public String otherFee; // 其它费用
	public String reduceFee; // 减免费
	public String totalFee; // 合计费用
	public String plusMonthFixedFee; // 加收月固定费

	@Override
	public int decode(byte[] buffer, int off) throws Exception {
		off = super.decode(buffer, off);
		// A non-success signal means no fee columns are read. One byte after the Header is
		// skipped, and every fee field keeps its earlier value, which is null on a fresh object.
		if (!A3_SUC.equals(A3_Signal)) {
			off++;
			return off;
		}

		// 10
		int colLen = 10;
		monthFixedFee = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		localCallFee = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		inCountryLDCallFee = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		overCountryLDCallFee = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		roamFee = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		infoFee = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		newServiceFee = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		occupyFee = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		modifyCallFee = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		otherFee = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		reduceFee = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		totalFee = decodeCol(buffer, off, colLen);
		off += colLen;
		off++;
		// 10
		colLen = 10;
		plusMonthFixedFee = decodeCol(buffer, off, colLen);
		off += colLen;

		// Two bytes follow the last column: the tab that encode writes after it and one more byte.
		// From a Header ending at offset h, a successful decode returns h + 13*10 + 12 separators
		// + 2 = h + 144.
		off++;
		off++;
		return off;
	}

	@Override
	public int encode(byte[] buffer) throws Exception {
		int off = super.encode(buffer);
		off = encodeCol(monthFixedFee, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(localCallFee, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(inCountryLDCallFee, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(overCountryLDCallFee, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(roamFee, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(infoFee, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(newServiceFee, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(occupyFee, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(modifyCallFee, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(otherFee, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(reduceFee, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(totalFee, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeCol(plusMonthFixedFee, buffer, off, 10);
		off = encodeTab(buffer, off);
		off = encodeEndPacket(buffer, off);
		// This runs last because off holds the full length only after the end marker is written.
		// It is written as decimal text into the fixed length slot. The fee part adds 13*10 + 13
		// tabs = 143 bytes before the marker.
		encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
		return off;
	}
}

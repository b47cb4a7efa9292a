/*
 * Carries the 3G balance reply as fixed-width text columns. decode reads the shared header through
 * the superclass. Only when the header signals success does it slice nine columns in a set order,
 * stepping over one separator byte after each. encode writes the same nine columns in the same
 * order with a tab after each, then the end marker, then back-fills the total length into the
 * header. The two methods must keep the same column order and widths or replies will not
 * round-trip.
 */
package cn.fensara.gateway.h2.model;

public class ZHYE3GRsp extends Header {
	public String yytRemain;
	public String bankRemain;
	public String accountRemain;
	public String debts;
	public String curFee;
	public String curRemain;
	public String inDate;
	public String curMonthFee;
	public String credit;
	public String avilableDate;
	public String avilablePresaveFee;
	public String avilableGiftFee;
	public String rechargeFee;

	public ZHYE3GRsp() {
		this.A4_ServiceType = ST_ZHYE_3G;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ZHYE3GRsp [yytRemain=");
		builder.append(yytRemain);
		builder.append(", bankRemain=");
		builder.append(bankRemain);
		builder.append(", accountRemain=");
		builder.append(accountRemain);
		builder.append(", debts=");
		builder.append(debts);
		builder.append(", curFee=");
		builder.append(curFee);
		builder.append(", curRemain=");
		builder.append(curRemain);
		builder.append(", inDate=");
		builder.append(inDate);
		builder.append(", curMonthFee=");
		builder.append(curMonthFee);
		builder.append(", credit=");
		builder.append(credit);
		builder.append(", avilableDate=");
		builder.append(avilableDate);
		builder.append(", avilablePresaveFee=");
		builder.append(avilablePresaveFee);
		builder.append(", avilableGiftFee=");
		builder.append(avilableGiftFee);
		builder.append(", rechargeFee=");
		builder.append(rechargeFee);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public int decode(byte[] packet, int offset) throws Exception {
		offset = super.decode(packet, offset);// 解码标识头

		// On any non-success signal the body is absent: one byte is skipped and every balance
		// field stays null.
		if (!A3_SUC.equals(this.A3_Signal)) {
			offset++;
			return offset;
		}

		int colLen = 0;

		// Eight columns are 10 bytes and inDate is 6, so a success body covers 86 data bytes plus
		// 10 skipped bytes, 96 in all past the header.
		colLen = 10;
		this.yytRemain = decodeCol(packet, offset, colLen);
		offset += colLen;

		offset++;// 丢弃一个空格

		colLen = 10;
		this.bankRemain = decodeCol(packet, offset, colLen);
		offset += colLen;

		offset++;// 丢弃一个空格

		colLen = 10;
		this.accountRemain = decodeCol(packet, offset, colLen);
		offset += colLen;

		offset++;// 丢弃一个空格

		colLen = 10;
		this.debts = decodeCol(packet, offset, colLen);
		offset += colLen;

		offset++;// 丢弃一个空格

		colLen = 10;
		this.curFee = decodeCol(packet, offset, colLen);
		offset += colLen;

		offset++;// 丢弃一个空格

		colLen = 10;
		this.curRemain = decodeCol(packet, offset, colLen);
		offset += colLen;

		offset++;// 丢弃一个空格

		colLen = 6;
		this.inDate = decodeCol(packet, offset, colLen);
		offset += colLen;

		offset++;// 丢弃一个空格

		colLen = 10;
		this.curMonthFee = decodeCol(packet, offset, colLen);
		offset += colLen;

		offset++;// 丢弃一个空格

		colLen = 10;
		this.credit = decodeCol(packet, offset, colLen);
		offset += colLen;

		// credit is followed by two skipped bytes: its separator and one more trailing byte before
		// the packet end.
		offset++;// 丢弃一个空格

		offset++;// 丢弃一个空格

		return offset;
	}

	@Override
	public int encode(byte[] packet) throws Exception {
		int offset = super.encode(packet);// 编码标识头

		// encodeCol returns the offset just past the column, so each call chains into the next
		// write position.
		offset = encodeCol(this.yytRemain, packet, offset, 10);
		offset = encodeTab(packet, offset);

		offset = encodeCol(this.bankRemain, packet, offset, 10);
		offset = encodeTab(packet, offset);

		offset = encodeCol(this.accountRemain, packet, offset, 10);
		offset = encodeTab(packet, offset);

		offset = encodeCol(this.debts, packet, offset, 10);
		offset = encodeTab(packet, offset);

		offset = encodeCol(this.curFee, packet, offset, 10);
		offset = encodeTab(packet, offset);

		offset = encodeCol(this.curRemain, packet, offset, 10);
		offset = encodeTab(packet, offset);

		offset = encodeCol(this.inDate, packet, offset, 6);
		offset = encodeTab(packet, offset);

		offset = encodeCol(this.curMonthFee, packet, offset, 10);
		offset = encodeTab(packet, offset);

		offset = encodeCol(this.credit, packet, offset, 10);
		offset = encodeTab(packet, offset);

		offset = encodeEndPacket(packet, offset);

		// The final offset is written as text into the header's length field after the body,
		// because it is not known until encoding ends.
		encodeCol(String.valueOf(offset), packet, DATA_LEN_POS, DATA_LEN_SIZE);

		return offset;
	}
}

/*
 * Reads the ST_FPMX_BOTH reply. After the header come fixed-width, tab-ended columns: customer
 * (30), date (6), total fee (10) and a two-digit item count, then that many items of code (6),
 * name (30) and fee (10). encode sends only the header and the end marker.
 */
package cn.fensara.gateway.h2.model;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**发票明细
 */
public class FPMXBothRsp extends Header {
    public FPMXBothRsp(){
        A4_ServiceType = ST_FPMX_BOTH;
    }
	public String customer;
	public String date;
	public String totalFee;
	public int detailNum;
	public List<FpmxItem> fiList = new ArrayList<FpmxItem>();

	static public class FpmxItem {
		public String code;
		public String name;
		public String fee;
	}

	@Override
	public int decode(byte[] buffer, int off) throws Exception {
		off = super.decode(buffer, off);
		// A non-success signal means no body follows, so only the end-of-packet byte is skipped.
		if (!A3_SUC.equals(this.A3_Signal)) {
			return ++off;
		}
		int colLen = 30;
		this.customer = decodeCol(buffer, off, colLen);
		off += colLen;
		++off;
		colLen = 6;
		this.date = decodeCol(buffer, off, colLen);
		off += colLen;
		++off;
		colLen = 10;
		this.totalFee = decodeCol(buffer, off, colLen);
		off += colLen;
		++off;
		colLen = 2;
		String strNum = decodeCol(buffer, off, colLen);
		// A non-numeric count leaves detailNum at its prior value, 0 on a fresh object, so no
		// items are read.
		if (StringUtils.isNumeric(strNum)) {
			detailNum = Integer.valueOf(strNum);
		}
		off += colLen;
		++off;
		// Each item takes 6+1+30+1+10+1 = 49 bytes, so two items move off forward by 98.
		for (int i = 0; i < detailNum; i++) {
			FpmxItem fi = new FpmxItem();
			colLen = 6;
			fi.code = decodeCol(buffer, off, colLen);
			off += colLen;
			++off;
			colLen = 30;
			fi.name = decodeCol(buffer, off, colLen);
			off += colLen;
			++off;
			colLen = 10;
			fi.fee = decodeCol(buffer, off, colLen);
			off += colLen;
			++off;
			fiList.add(fi);
		}
		// Skips the end-of-packet byte after the last item.
		++off;
		return off;
	}

	@Override
	public int encode(byte[] buffer) throws Exception {
		int off = super.encode(buffer);
		off = encodeEndPacket(buffer, off);
		encodeCol("" + off, buffer, DATA_LEN_POS, DATA_LEN_SIZE);
		return off;
	}
}

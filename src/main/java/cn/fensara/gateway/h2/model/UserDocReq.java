/*
 * Requests payment, proxy-payment and refund records and has no body fields. encode writes only
 * the Header, end marker and length. decode skips one byte after the Header in both branches.
 */
package cn.fensara.gateway.h2.model;

/** USIM/3G/4G用户交费记录及代缴费/退费查询接口: */
public class UserDocReq extends Header {

	public UserDocReq() {
		A4_ServiceType = ST_USERDOC_BOTH;
	}

	@Override
	public int decode(byte[] buffer, int off) throws Exception {
		off = super.decode(buffer, off);
		if (!A3_SUC.equals(A3_Signal)) {
			off++;
			return off;
		}
		off++;
		return off;
	}

	@Override
	public int encode(byte[] buffer) throws Exception {
		int off = super.encode(buffer);
		off = encodeEndPacket(buffer, off);
		encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
		return off;
	}
}

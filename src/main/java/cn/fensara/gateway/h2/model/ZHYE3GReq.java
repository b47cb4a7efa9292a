/*
 * Builds and parses the 3G balance query request, which carries only the shared header and so adds
 * nothing beyond framing.
 */
package cn.fensara.gateway.h2.model;

/**
 * 3G账户余额实时查询请求
 */
public class ZHYE3GReq extends Header {

	public ZHYE3GReq() {
		this.A4_ServiceType = ST_ZHYE_3G;
	}

	@Override
	public int decode(byte[] packet, int offset) throws Exception {
		offset = super.decode(packet, offset);// 解码标识头

		offset++;// 丢弃一个空格

		return offset;
	}

	@Override
	public int encode(byte[] packet) throws Exception {
		int offset = super.encode(packet);// 编码标识头

		offset = encodeEndPacket(packet, offset);

		// The total length is known only after the end marker, so it is written back into the
		// header last.
		encodeCol(String.valueOf(offset), packet, DATA_LEN_POS, DATA_LEN_SIZE);

		return offset;
	}
}

/*
 * Carries a request whose body is a single 4-byte code, "0000" unless set or decoded. It is
 * written after the header with a tab and the end marker, and read back in the same order.
 */
package cn.fensara.gateway.h2.model;

/**
 * 定制音乐包12小时以内可退订用户实时查询请求
 */
public class ZYYLCXReq extends Header {

	public ZYYLCXReq() {
		this.A4_ServiceType = ST_ZYYLCX;
	}

	/**
	 * 定向业务编号
	 */
	public String DXYWWB = "0000";

	@Override
	public int decode(byte[] packet, int offset) throws Exception {
		offset = super.decode(packet, offset);// 解码标识头

		// On a non-success signal the code keeps its previous value.
		if (!A3_SUC.equals(this.A3_Signal)) {
			offset++;
			return offset;
		}

		int colLen = 0;

		colLen = 4;
		this.DXYWWB = decodeCol(packet, offset, colLen);
		offset += colLen;

		offset++;// 丢弃一个空格
		offset++;// 丢弃一个空格

		return offset;
	}

	@Override
	public int encode(byte[] packet) throws Exception {
		int offset = super.encode(packet);// 编码标识头

		offset = encodeCol(this.DXYWWB, packet, offset, 4);
		offset = encodeTab(packet, offset);

		offset = encodeEndPacket(packet, offset);

		encodeCol(String.valueOf(offset), packet, DATA_LEN_POS, DATA_LEN_SIZE);

		return offset;
	}
}

/*
 * Carries a reply of four fixed-width text columns: a 4-byte result code, a 50-byte message, and
 * 100-byte and 800-byte resource fields. decode fills them only when the header signals success.
 * encode writes them tab-separated with an end marker and back-fills the length. The @Expose marks
 * select these four fields for Gson's expose-based serialization.
 */
package cn.fensara.gateway.h2.model;

import com.google.gson.annotations.Expose;

public class ZYYLCXRsp extends Header {
	public ZYYLCXRsp() {
		this.A4_ServiceType = ST_ZYYLCX;
	}

	@Expose
	public String ret;
	@Expose
	public String message;
	@Expose
	public String resourceInfo;
	@Expose
	public String resourceDetail;

	@Override
	public int decode(byte[] packet, int offset) throws Exception {
		offset = super.decode(packet, offset);// 解码标识头

		if (!A3_SUC.equals(this.A3_Signal)) {
			offset++;
			return offset;
		}

		int colLen = 0;

		// A success body spans 4+50+100+800 = 954 data bytes plus five skipped bytes, 959 bytes
		// past the header.
		colLen = 4;
		this.ret = decodeCol(packet, offset, colLen);
		offset += colLen;

		offset++;// 丢弃一个空格

		colLen = 50;
		this.message = decodeCol(packet, offset, colLen);
		offset += colLen;

		offset++;// 丢弃一个空格

		colLen = 100;
		this.resourceInfo = decodeCol(packet, offset, colLen);
		offset += colLen;

		offset++;// 丢弃一个空格

		colLen = 800;
		this.resourceDetail = decodeCol(packet, offset, colLen);
		offset += colLen;

		// The separator after resourceDetail and one more trailing byte are both skipped.
		offset++;// 丢弃一个空格

		offset++;// 丢弃一个空格

		return offset;
	}

	@Override
	public int encode(byte[] packet) throws Exception {
		int offset = super.encode(packet);// 编码标识头

		offset = encodeCol(this.ret, packet, offset, 4);
		offset = encodeTab(packet, offset);

		offset = encodeCol(this.message, packet, offset, 50);
		offset = encodeTab(packet, offset);

		offset = encodeCol(this.resourceInfo, packet, offset, 100);
		offset = encodeTab(packet, offset);

		offset = encodeCol(this.resourceDetail, packet, offset, 800);
		offset = encodeTab(packet, offset);

		offset = encodeEndPacket(packet, offset);

		// The length goes in last, once the end marker has fixed the final offset.
		encodeCol(String.valueOf(offset), packet, DATA_LEN_POS, DATA_LEN_SIZE);

		return offset;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("ZYYLCXRsp{");
		sb.append("ret='").append(ret).append('\'');
		sb.append(", message='").append(message).append('\'');
		sb.append(", resourceInfo='").append(resourceInfo).append('\'');
		sb.append(", resourceDetail='").append(resourceDetail).append('\'');
		sb.append('}');
		return sb.toString();
	}
}

package cn.fensara.gateway.stubs;

import cn.fensara.gateway.znkf.model.BaseProductOrderReq;
import cn.fensara.gateway.znkf.model.BaseProductOrderRsp;
import cn.fensara.gateway.znkf.model.Header;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

/**
 * Stand-in for the ZNKF order host: answers ORDERSUB with RspDesc from the "znkf" part of the data
 * file and the request's serial number as OrderNo; a number without data fails (A3_Signal 0).
 */
public class ZnkfStub extends TcpStub {

	private final JSONObject data;

	public ZnkfStub(int port, JSONObject data) throws Exception {
		super(port);
		this.data = data;
	}

	@Override
	protected byte[] answer(byte[] packet) throws Exception {
		BaseProductOrderReq req = new BaseProductOrderReq();
		// decode wants 16 bytes past the header in its buffer, as the gateway's receive buffer has
		req.decode(Arrays.copyOf(packet, 1024), 0);
		JSONObject user = data.getJSONObject(req.A5_ServiceNum);

		Header rsp = user == null ? new Header() : new BaseProductOrderRsp();
		rsp.A2_SerialNO = req.A2_SerialNO;
		rsp.A3_Signal = user == null ? Header.A3_FAIL : Header.A3_SUC;
		rsp.A4_ServiceType = req.A4_ServiceType;
		rsp.A5_ServiceNum = req.A5_ServiceNum;
		rsp.A6_ServiceNumType = req.A6_ServiceNumType;
		rsp.A7_ServicePos = req.A7_ServicePos;
		rsp.A8_Servicer = req.A8_Servicer;
		rsp.A9_PacketNo = req.A9_PacketNo;
		rsp.A11_ErrorCode = user == null ? "00101" : "00000";

		byte[] buf = new byte[1024];
		if (user != null) {
			((BaseProductOrderRsp) rsp).RspDesc = user.getString("RspDesc");
			((BaseProductOrderRsp) rsp).OrderNo = req.A2_SerialNO;
		}
		int off = rsp.encode(buf);
		if (user == null) {
			off = Header.encodeEndPacket(buf, off);
			Header.encodeCol(String.valueOf(off), buf, Header.DATA_LEN_POS, Header.DATA_LEN_SIZE);
		}
		return Arrays.copyOf(buf, off);
	}
}

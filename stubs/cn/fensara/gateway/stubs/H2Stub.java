package cn.fensara.gateway.stubs;

import cn.fensara.gateway.h2.model.Header;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Stand-in for the H2 host: answers each query with the reply the gateway decodes for it, filled
 * from the "h2" part of the data file. Replies are encoded by the gateway's own packet classes,
 * except FlowGsm, whose encode writes another layout than its decode reads: that body is written
 * here in the layout decode reads. A number without data gets A3_Signal 0 and error code 00101.
 */
public class H2Stub extends TcpStub {
	private static final Logger LOG = Logger.getLogger(H2Stub.class);

	/** service type -> reply class (and data key) */
	private static final Map<String, String> REPLIES = new HashMap<String, String>();
	/** field:width, in the order the reply's decode reads them */
	private static final Map<String, String> LAYOUTS = new HashMap<String, String>();
	static {
		REPLIES.put(Header.ST_YWLX, "YWLXRsp");
		REPLIES.put(Header.ST_YHSX_BOTH, "YHSXBothRsp");
		REPLIES.put(Header.ST_TCYL_3G, "TCYL3GRsp");
		REPLIES.put(Header.ST_TCYL_WP, "TCYLWPRsp");
		REPLIES.put(Header.ST_ZHYE_3G, "ZHYE3GRsp");
		REPLIES.put(Header.ST_YHYE_HF, "YHYEHFRsp");
		REPLIES.put(Header.ST_FLOW_GSM, "FlowGsm");
		REPLIES.put(Header.ST_MFZYCX, "MFZYCXRsp");
		REPLIES.put(Header.ST_ZYYLCX, "ZYYLCXRsp");
		REPLIES.put(Header.ST_USERFILE_BOTH, "UserFileRsp");
		REPLIES.put(Header.ST_JFCX_2G, "JFCXRsp");
		REPLIES.put(Header.ST_JFCX_3G, "JFCXRsp");
		REPLIES.put(Header.ST_FLOW_2G, "Flow2gCXRsp");
		REPLIES.put(Header.ST_TCSY_3G, "TCSY3GRsp");
		REPLIES.put(Header.ST_ZHYE_2G, "ZHYE2GRsp");
		REPLIES.put(Header.ST_YJZD_2G, "YJZD2GRsp");
		REPLIES.put(Header.ST_YJZD_3G, "YJZD3GRsp");

		LAYOUTS.put("FlowGsm", "totalFlow:10 mianfei:0 time:0 coupon:0 records:0 products:0");
	}

	private final JSONObject data;

	public H2Stub(int port, JSONObject data) throws Exception {
		super(port);
		this.data = data;
	}

	@Override
	protected byte[] answer(byte[] packet) throws Exception {
		Header req = new Header();
		req.decode(packet, 0);
		String reply = REPLIES.get(req.A4_ServiceType);
		if (reply == null) {
			LOG.warn("unsupported service type: " + req.A4_ServiceType);
			return null;
		}
		JSONObject user = data.getJSONObject(req.A5_ServiceNum);
		JSONObject fields = user == null ? null : user.getJSONObject(reply);

		byte[] buf = new byte[8192];
		Header rsp;
		if (fields != null && !LAYOUTS.containsKey(reply)) {
			rsp = fields.toJavaObject(Class.forName("cn.fensara.gateway.h2.model." + reply).asSubclass(Header.class));
		} else {
			rsp = new Header();
		}
		rsp.A2_SerialNO = req.A2_SerialNO;
		rsp.A3_Signal = fields == null ? Header.A3_FAIL : Header.A3_SUC;
		rsp.A4_ServiceType = req.A4_ServiceType;
		rsp.A5_ServiceNum = req.A5_ServiceNum;
		rsp.A6_ServiceNumType = req.A6_ServiceNumType;
		rsp.A7_ServicePos = req.A7_ServicePos;
		rsp.A8_Servicer = req.A8_Servicer;
		rsp.A9_PacketNo = req.A9_PacketNo;
		rsp.A11_ErrorCode = fields == null ? "00101" : "00000";

		int off = rsp.encode(buf);
		if (fields == null || LAYOUTS.containsKey(reply)) {
			if (fields != null) {
				for (String col : LAYOUTS.get(reply).split(" ")) {
					String[] nameWidth = col.split(":");
					Object value = fields.get(nameWidth[0]);
					String text = value instanceof JSONArray ? join((JSONArray) value, nameWidth[0]) : (String) value;
					int width = Integer.valueOf(nameWidth[1]);
					off = Header.encodeCol(text, buf, off, width > 0 ? width : text.getBytes(Header.CHARSET).length);
					off = Header.encodeTab(buf, off);
				}
			}
			off = Header.encodeEndPacket(buf, off);
			Header.encodeCol(String.valueOf(off), buf, Header.DATA_LEN_POS, Header.DATA_LEN_SIZE);
		}
		return Arrays.copyOf(buf, off);
	}

	/**
	 * FlowGsm joins its flow records with '&' and its product lists with '|'.
	 */
	private static String join(JSONArray items, String name) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.size(); i++) {
			if (i > 0) {
				sb.append("records".equals(name) ? "&" : "|");
			}
			sb.append(items.getString(i));
		}
		return sb.toString();
	}
}

/*
 * Maintains one connection to an H2 backend that exchanges packets with a fixed-length header. It
 * turns outgoing request packets into bytes and incoming bytes back into typed response packets.
 * Incoming data arrives through receive, which reassembles whole packets in a growing buffer,
 * decodes each one by its service type and pushes it onto a shared queue. reqH2 sends one request,
 * then drains that queue until the last packet of the matching response arrives or a poll times
 * out, recording timing and result statistics along the way. Requests on a pipe are serialized by
 * one lock, and writes by another.
 */
package cn.fensara.gateway.h2.service;

import cn.fensara.gateway.GatewayConfig;
import cn.fensara.gateway.h2.model.FPMXBothRsp;
import cn.fensara.gateway.h2.model.Flow2gCXReq;
import cn.fensara.gateway.h2.model.Flow2gCXRsp;
import cn.fensara.gateway.h2.model.FlowGsmRsp;
import cn.fensara.gateway.h2.model.Header;
import cn.fensara.gateway.h2.model.HeartBeat;
import cn.fensara.gateway.h2.model.JFCXReq;
import cn.fensara.gateway.h2.model.JFCXRsp;
import cn.fensara.gateway.h2.model.KFYJCXRsp;
import cn.fensara.gateway.h2.model.MFZYCXRsp;
import cn.fensara.gateway.h2.model.SSHF3GRsp;
import cn.fensara.gateway.h2.model.TCSY3GReq;
import cn.fensara.gateway.h2.model.TCSY3GRsp;
import cn.fensara.gateway.h2.model.TCYL3GReq;
import cn.fensara.gateway.h2.model.TCYL3GRsp;
import cn.fensara.gateway.h2.model.TCYLWPRsp;
import cn.fensara.gateway.h2.model.UserDocRsp;
import cn.fensara.gateway.h2.model.UserFileRsp;
import cn.fensara.gateway.h2.model.UserInfoRsp;
import cn.fensara.gateway.h2.model.WCZD3GRsp;
import cn.fensara.gateway.h2.model.XLKGRsp;
import cn.fensara.gateway.h2.model.YHSXBothRsp;
import cn.fensara.gateway.h2.model.YHYEHFRsp;
import cn.fensara.gateway.h2.model.YHYEYFRsp;
import cn.fensara.gateway.h2.model.YJZD2GReq;
import cn.fensara.gateway.h2.model.YJZD2GRsp;
import cn.fensara.gateway.h2.model.YJZD3GReq;
import cn.fensara.gateway.h2.model.YJZD3GRsp;
import cn.fensara.gateway.h2.model.YWLXReq;
import cn.fensara.gateway.h2.model.YWLXRsp;
import cn.fensara.gateway.h2.model.ZDCXBothRsp;
import cn.fensara.gateway.h2.model.ZHYE2GReq;
import cn.fensara.gateway.h2.model.ZHYE2GRsp;
import cn.fensara.gateway.h2.model.ZHYE3GReq;
import cn.fensara.gateway.h2.model.ZHYE3GRsp;
import cn.fensara.gateway.h2.model.ZYYLCXRsp;
import cn.fensara.gateway.h2.util.InterfaceDetailRecord;
import cn.fensara.gateway.h2.util.Proxy;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Inherited members used here are out, status, connect, close and CONNECTION; this class adds the
 * H2 framing and the matching of responses to requests.
 */
public class H2Pipe extends Proxy {
	private static Logger LOG = Logger.getLogger(H2Pipe.class);

	/**
	 * Hand-off between receive, which adds decoded responses, and reqH2, which polls them;
	 * capacity is 100000, and add throws IllegalStateException once the queue is full.
	 */
	private BlockingQueue<Header> recPacketBQ = new LinkedBlockingQueue<Header>(100000);

	/**
	 * Reassembly buffer for incoming bytes; it starts at 40960 and is only ever enlarged, in
	 * receive, to exactly the size needed, while decodeBufLen counts the valid bytes at its start.
	 */
	private byte[] decodeBuf = new byte[40960];
	private int decodeBufLen = 0;

	/**
	 * Scratch buffer that encode fills for each outgoing packet; it is never resized here, and
	 * encodeBufLen holds the length of the last encoding. Both are touched only under sendSyncObj.
	 */
	private byte[] encodeBuf = new byte[20480];
	private int encodeBufLen = 0;

	/**
	 * Two separate locks: reqSyncObj keeps one request-response exchange at a time on this pipe,
	 * while sendSyncObj guards the shared encode buffer and the stream write; sendPacket takes the
	 * second while reqH2 already holds the first.
	 */
	private final Object sendSyncObj = new Object();
	private final Object reqSyncObj = new Object();

	/**
	 * Host name of this machine, written as the agent of every call record that reqH2 builds.
	 */
	private String local = null;

	public H2Pipe(String ip, int port) throws Exception {
		super(ip, port);

		// Resolved once at construction; a lookup failure propagates out of the constructor as an
		// exception.
		InetAddress addr = InetAddress.getLocalHost();
		local = addr.getHostName();
	}

	@Override
	public void disconnect() {
		// Disconnect is handed to the pipe pool from H2Proxy, which is given this pipe, instead of
		// acting on the connection here.
		H2Proxy.getPipePool().releasePipe(this);
	}

	@Override
	public int getStatus() {
		return this.status;
	}

	@Override
	public void receive(byte[] b, int readLen) throws Exception {

		int offset = 0;

		// Rejects a length that cannot describe a read into b; zero passes and simply adds nothing
		// to the buffer.
		if (readLen < 0 || readLen > b.length) {
			throw new Exception("invalid read length:" + readLen);
		}

		// Grows the buffer to exactly the combined size when the new bytes do not fit, e.g. 40000
		// buffered plus 2000 read gives a 42000-byte buffer; existing bytes keep their positions.
		if (decodeBufLen + readLen > decodeBuf.length) {
			decodeBuf = Arrays.copyOf(decodeBuf, decodeBufLen + readLen);
		}

		System.arraycopy(b, 0, decodeBuf, decodeBufLen, readLen);

		decodeBufLen += readLen;

		// the service type sits at offset 28 (12 chars)
		while (decodeBufLen - offset >= Header.HEADER_LEN) {
			// Each pass handles one packet starting at offset, once at least a full header is
			// buffered. The length field is parsed as decimal text and counts the whole packet,
			// header included, so a value below the header size is rejected, and non-numeric text
			// makes Integer.valueOf throw.
			int packetLen = Integer.valueOf(Header.decodeCol(decodeBuf, offset + Header.DATA_LEN_POS, Header.DATA_LEN_SIZE));
			if (packetLen < Header.HEADER_LEN) {
				throw new Exception("invalid packet length:" + packetLen);
			}
			// A partial packet stops the loop; its bytes stay buffered until a later receive call
			// completes them.
			if (decodeBufLen - offset < packetLen) {
				break;
			}

			String serviceType = Header.decodeCol(decodeBuf, offset + 28, 12);

			// Copies exactly one packet so the logged text does not run into the next packet; the
			// typed decoders below still read from decodeBuf at offset.
			byte[] tempBuffer = new byte[packetLen];
			System.arraycopy(decodeBuf, offset, tempBuffer, 0, packetLen);
			String packetText = new String(tempBuffer, "gbk");

			LOG.debug("Receive Packet(len:" + packetLen + ",ServiceType:" + serviceType + ") content:" + packetText);

			// Each known service type is decoded into its response class, given its text and
			// queued. Heartbeats are decoded but not queued, so reqH2 never sees them; an unknown
			// type is only logged, and offset still advances past it below.
			if (Header.ST_HEARTBEAT.equals(serviceType)) {
				HeartBeat hb = new HeartBeat();
				hb.decode(decodeBuf, offset);
				hb.packettext = packetText;
			} else if (Header.ST_YWLX.equals(serviceType)) {
				YWLXRsp rsp = new YWLXRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_JFCX_2G.equals(serviceType) || Header.ST_JFCX_3G.equals(serviceType)) {
				JFCXRsp rsp = new JFCXRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_FLOW_2G.equals(serviceType)) {
				// 2G流量查询返回
				Flow2gCXRsp rsp = new Flow2gCXRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_TCSY_3G.equals(serviceType)) {
				// 3G套餐使用情况
				TCSY3GRsp rsp = new TCSY3GRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_TCYL_3G.equals(serviceType)) {
				// 3G套餐余量查询返回
				TCYL3GRsp rsp = new TCYL3GRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_ZHYE_2G.equals(serviceType)) {
				// 2G 账户余额查询返回
				ZHYE2GRsp rsp = new ZHYE2GRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_ZHYE_3G.equals(serviceType)) {
				// 3G 账户余额查询返回
				ZHYE3GRsp rsp = new ZHYE3GRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_YJZD_2G.equals(serviceType)) {
				YJZD2GRsp rsp = new YJZD2GRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_YJZD_3G.equals(serviceType)) {
				YJZD3GRsp rsp = new YJZD3GRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_ZDCX_BOTH.equals(serviceType)) {
				ZDCXBothRsp rsp = new ZDCXBothRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_FPMX_BOTH.equals(serviceType)) {
				// 2/3 用户发票信息查询返回
				FPMXBothRsp rsp = new FPMXBothRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_SSHF_3G.equals(serviceType)) {
				// 3 实时话费查询返回
				SSHF3GRsp rsp = new SSHF3GRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_KFYJCX_BOTH.equals(serviceType)) {
				KFYJCXRsp rsp = new KFYJCXRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_XLKG_BOTH.equals(serviceType)) {
				XLKGRsp rsp = new XLKGRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_WCZD_3G.equals(serviceType)) {
				WCZD3GRsp rsp = new WCZD3GRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_USERFILE_BOTH.equals(serviceType)) {
				UserFileRsp rsp = new UserFileRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_USERDOC_BOTH.equals(serviceType)) {
				// doc查询 返回
				UserDocRsp rsp = new UserDocRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_USERINFO_BOTH.equals(serviceType)) {
				// 3g 用户信息查询返回
				UserInfoRsp rsp = new UserInfoRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_TCYL_WP.equals(serviceType)) {
				// 套餐余量明细查询
				TCYLWPRsp rsp = new TCYLWPRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_YHSX_BOTH.equals(serviceType)) {
				YHSXBothRsp rsp = new YHSXBothRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_YHYE_HF.equals(serviceType)) {
				YHYEHFRsp rsp = new YHYEHFRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_YHYE_YF.equals(serviceType)) {
				YHYEYFRsp rsp = new YHYEYFRsp();
				rsp.decode(decodeBuf, offset);
				rsp.packettext = packetText;
				recPacketBQ.add(rsp);
			} else if (Header.ST_FLOW_GSM.equalsIgnoreCase(serviceType)) {
				FlowGsmRsp flowGsmRsp = new FlowGsmRsp();
				flowGsmRsp.decode(decodeBuf, offset);
				flowGsmRsp.packettext = packetText;
				recPacketBQ.add(flowGsmRsp);
			} else if (Header.ST_MFZYCX.equalsIgnoreCase(serviceType)) {
				MFZYCXRsp mfzycxRsp = new MFZYCXRsp();
				mfzycxRsp.decode(decodeBuf, offset);
				mfzycxRsp.packettext = packetText;
				recPacketBQ.add(mfzycxRsp);
			} else if (Header.ST_ZYYLCX.equalsIgnoreCase(serviceType)) {
				ZYYLCXRsp zyylcxRsp = new ZYYLCXRsp();
				zyylcxRsp.decode(decodeBuf, offset);
				zyylcxRsp.packettext = packetText;
				recPacketBQ.add(zyylcxRsp);
			} else {
				LOG.warn("unsupported packet:" + serviceType);
			}

			// Advancing by the declared length puts offset on the next packet's header.
			offset += packetLen;

		}

		// When every byte was consumed both counters reset; otherwise the unconsumed tail is
		// shifted down. Example: 300 bytes buffered, packets of 120 and 100 consumed, offset 220,
		// so 80 bytes move to index 0 and decodeBufLen becomes 80. With offset 0 nothing moves.
		if (offset > 0) {
			if (offset == decodeBufLen) {
				offset = 0;
				decodeBufLen = 0;
			} else {
				LOG.warn(" offset:" + offset + ",but decodeBufLen:" + decodeBufLen);
				// keep the incomplete remainder at the start of the buffer
				System.arraycopy(decodeBuf, offset, decodeBuf, 0, decodeBufLen - offset);
				decodeBufLen -= offset;
			}
		}
	}

	private void sendPacket(Header packet) throws Exception {
		synchronized (sendSyncObj) {
			// encode writes the packet into encodeBuf and returns the byte count written, which
			// bounds both the write and the captured text.
			encodeBufLen = packet.encode(encodeBuf);
			out.write(encodeBuf, 0, encodeBufLen);
			// Keeps the sent bytes as ASCII text on the packet so reqH2 can store them in the call
			// record.
			packet.packettext = new String(encodeBuf, 0, encodeBufLen, "ascii");
		}
	}

	/**
	 * Sends one request and returns all response packets for it in arrival order, or null when a
	 * poll times out or any exception is thrown. A non-null list always holds at least one packet
	 * and ends with the one whose last-packet signal is "1". Calls on the same pipe wait for each
	 * other on reqSyncObj.
	 */
	public List<Header> reqH2(Header packet) {
		// Counted before the lock, so callers still waiting are already included in the request
		// total.
		H2Stat.getInstance().incrPeriodTotalReq();

		// h2接口调用统计
		InterfaceDetailRecord idr = new InterfaceDetailRecord();

		synchronized (reqSyncObj) {
			try {
				idr.agent = local;
				idr.phone = packet.A5_ServiceNum;
				idr.interfaceType = 0; // 调用h2接口
				idr.command = packet.A4_ServiceType;
				idr.timestamp = System.currentTimeMillis();

				sendPacket(packet);

				idr.req = packet.packettext;

				List<Header> result = new ArrayList<Header>();
				Header rsp = null;

				while (true) {
					// The timeout, in seconds, applies to each poll separately, so a multi-packet
					// response may take longer overall: with a 30-second setting, three packets
					// arriving 20 seconds apart still succeed after 60 seconds.
					rsp = recPacketBQ.poll(GatewayConfig.getInstance().getH2Timeout(), TimeUnit.SECONDS);
					if (rsp != null) {
						// Only packets whose service type equals the request's are kept; any other
						// queued packet is logged and dropped, which removes it from the queue for
						// good.
						if (!rsp.A4_ServiceType.equals(packet.A4_ServiceType)) {
							LOG.warn("reqH2 - pipe rsp abnormal packet(servicetype:" + rsp.A4_ServiceType
									+ ") when req servicetype is " + packet.A4_ServiceType);
						} else {
							result.add(rsp);
							// Any other signal value means more packets belong to this response,
							// so the loop keeps polling.
							if ("1".equals(rsp.A10_LastPacketSignal)) {
								break;
							}
						}
					} else {
						// A timeout discards any packets already collected: the record gets code
						// -1, the connection is closed and the caller receives null.
						LOG.error("reqH2 - request(" + packet.A4_ServiceType + ") over time.");
						idr.result = "-1";
						idr.errorinfo = "超时";

						close();
						result = null;
						break;
					}
				}

				if (result != null) {
					// Response text, result code and error text come from the first packet only;
					// the duration runs from just before sending until the final packet and also
					// feeds the response-time statistic.
					idr.rsp = result.get(0).packettext;
					idr.result = result.get(0).A11_ErrorCode;
					idr.errorinfo = Header.errorMap.get(idr.result);
					idr.duration = System.currentTimeMillis() - idr.timestamp;
					H2Stat.getInstance().incrPeriodTotalRespTimeout(idr.duration);
				}

				return result;
			} catch (Exception e) {
				// Any exception, including one from sendPacket or an interrupted poll, marks the
				// record -2, closes the connection and falls through to the return of null after
				// the finally block.
				idr.result = "-2";
				idr.errorinfo = e.getMessage();

				LOG.warn("reqH2 - exception: " + e.getMessage());
				close();
			} finally {
				// Runs on every exit from the try, so the response total and this log line cover
				// success, timeout and exception alike.
				H2Stat.getInstance().incrPeriodTotalResp();
				LOG.info("reqH2 - " + idr.duration + "|" + idr.phone + "|" + idr.command + "|" + idr.result + "|"
						+ idr.errorinfo);
			}

			return null;
		}
	}

	/**
	 * Manual driver: loads configuration, connects to port 8110 on localhost and issues a fixed
	 * sequence of queries 100 times, printing fields of the first response packet of each. Each
	 * cast relies on receive mapping the request's service type to the matching response class.
	 */
	public static void main(String[] args) {
		try {
			GatewayConfig.getInstance().load();
			H2Pipe pipe = new H2Pipe("localhost", 8110);
			int ret = pipe.connect();

			// Any value but CONNECTION prints a message, and the loop still runs.
			if (ret != CONNECTION) {
				System.out.println("can not connect.");
			}

			for (int i = 0; i < 100; i++) {
				System.out.println("try " + i);
				Header req = new YWLXReq();
				req.A5_ServiceNum = "13900000000";

				List<Header> rspList = pipe.reqH2(req);

				Header rsp = rspList.get(0);

				System.out.println("ywcx rsp " + ((YWLXRsp) rsp).ywlx);

				req = new JFCXReq();
				req.A5_ServiceNum = "13900000000";
				((JFCXReq) req).date = "000000";

				rspList = pipe.reqH2(req);
				rsp = rspList.get(0);

				System.out.println("ywcx rsp , jf:" + ((JFCXRsp) rsp).jf + ",avjf:" + ((JFCXRsp) rsp).avilableJF
						+ ",usedjf:" + ((JFCXRsp) rsp).usedJF + ",unavjf:" + ((JFCXRsp) rsp).unavilableJF);

				req = new Flow2gCXReq();
				req.A5_ServiceNum = "13900000000";
				((Flow2gCXReq) req).startDate = "20130801";
				((Flow2gCXReq) req).endDate = "20130801";
				rspList = pipe.reqH2(req);
				rsp = rspList.get(0);
				System.out.println("Flow2gCX rsp , sucSign:" + ((Flow2gCXRsp) rsp).sucSign + ",desc:"
						+ ((Flow2gCXRsp) rsp).desc + ",totalUsedFlow:" + ((Flow2gCXRsp) rsp).totalUsedFlow
						+ ",feeFlow:" + ((Flow2gCXRsp) rsp).feeFlow);

				req = new TCSY3GReq();
				req.A5_ServiceNum = "13900000000";
				((TCSY3GReq) req).startDate = "20130801";
				((TCSY3GReq) req).endDate = "20130831";
				rspList = pipe.reqH2(req);
				rsp = rspList.get(0);
				System.out.println("TCSY3G rsp , sucSign:" + ((TCSY3GRsp) rsp).sucSign + ",desc:"
						+ ((TCSY3GRsp) rsp).desc + ",usedInCountryCall:" + ((TCSY3GRsp) rsp).usedInCountryCall
						+ ",usedInTCFlow:" + ((TCSY3GRsp) rsp).usedInTCFlow + ",usedLocalCall:"
						+ ((TCSY3GRsp) rsp).usedLocalCall + ",usedM:" + ((TCSY3GRsp) rsp).usedM + ",usedMms:"
						+ ((TCSY3GRsp) rsp).usedMms + ",usedOptFlowPacket:" + ((TCSY3GRsp) rsp).usedOptFlowPacket
						+ ",usedSms:" + ((TCSY3GRsp) rsp).usedSms + ",usedT:" + ((TCSY3GRsp) rsp).usedT
						+ ",usedVisableCall:" + ((TCSY3GRsp) rsp).usedVisableCall);

				req = new TCYL3GReq();
				req.A5_ServiceNum = "13900000000";
				((TCYL3GReq) req).startDate = "20130801";
				((TCYL3GReq) req).endDate = "20130831";
				rspList = pipe.reqH2(req);
				rsp = rspList.get(0);
				System.out.println("TCYL3G rsp , sucSign:" + ((TCYL3GRsp) rsp).sucSign + ",desc:"
						+ ((TCYL3GRsp) rsp).desc + ",remainInCountryCall:" + ((TCYL3GRsp) rsp).remainInCountryCall
						+ ",remainInTCFlow:" + ((TCYL3GRsp) rsp).remainInTCFlow + ",remainLocalCall:"
						+ ((TCYL3GRsp) rsp).remainLocalCall + ",remainM:" + ((TCYL3GRsp) rsp).remainM + ",remainMms:"
						+ ((TCYL3GRsp) rsp).remainMms + ",remainOptFlowPacket:"
						+ ((TCYL3GRsp) rsp).remainOptFlowPacket + ",remainSms:" + ((TCYL3GRsp) rsp).remainSms
						+ ",remainT:" + ((TCYL3GRsp) rsp).remainT + ",remainVisableCall:"
						+ ((TCYL3GRsp) rsp).remainVisableCall);

				req = new ZHYE2GReq();
				req.A5_ServiceNum = "13900000000";
				((ZHYE2GReq) req).password = "######";
				rspList = pipe.reqH2(req);
				rsp = rspList.get(0);
				System.out.println("ZHYE2G rsp , acountRemain:" + ((ZHYE2GRsp) rsp).acountRemain + ",giftRemain:"
						+ ((ZHYE2GRsp) rsp).giftRemain + ",curMonthFee:" + ((ZHYE2GRsp) rsp).curMonthFee + ",debts:"
						+ ((ZHYE2GRsp) rsp).debts + ",monthMonitorFee:" + ((ZHYE2GRsp) rsp).monthMonitorFee
						+ ",totalRemain:" + ((ZHYE2GRsp) rsp).totalRemain + ",credit:" + ((ZHYE2GRsp) rsp).credit
						+ ",avilablePresaveFee:" + ((ZHYE2GRsp) rsp).avilablePresaveFee + ",avilableGiftFee:"
						+ ((ZHYE2GRsp) rsp).avilableGiftFee + ",specialGiftFee:" + ((ZHYE2GRsp) rsp).specialGiftFee
						+ ",normalGiftFee:" + ((ZHYE2GRsp) rsp).normalGiftFee);

				req = new ZHYE3GReq();
				req.A5_ServiceNum = "13900000000";
				rspList = pipe.reqH2(req);
				rsp = rspList.get(0);
				System.out.println("ZHYE3G rsp , yytRemain:" + ((ZHYE3GRsp) rsp).yytRemain + ",bankRemain:"
						+ ((ZHYE3GRsp) rsp).bankRemain + ",accountRemain:" + ((ZHYE3GRsp) rsp).accountRemain
						+ ",debts:" + ((ZHYE3GRsp) rsp).debts + ",curFee:" + ((ZHYE3GRsp) rsp).curFee + ",curRemain:"
						+ ((ZHYE3GRsp) rsp).curRemain + ",inDate:" + ((ZHYE3GRsp) rsp).inDate + ",curMonthFee:"
						+ ((ZHYE3GRsp) rsp).curMonthFee + ",credit:" + ((ZHYE3GRsp) rsp).credit + ",avilableDate:"
						+ ((ZHYE3GRsp) rsp).avilableDate + ",avilablePresaveFee:" + ((ZHYE3GRsp) rsp).avilablePresaveFee
						+ ",avilableGiftFee:" + ((ZHYE3GRsp) rsp).avilableGiftFee + ",rechargeFee:"
						+ ((ZHYE3GRsp) rsp).rechargeFee);

				req = new YJZD2GReq();
				req.A5_ServiceNum = "13900000000";
				((YJZD2GReq) req).date = "201308";
				rspList = pipe.reqH2(req);
				rsp = rspList.get(0);
				System.out.println("YJZD2G rsp , date:" + ((YJZD2GRsp) rsp).date + ",monthFixedFee:"
						+ ((YJZD2GRsp) rsp).monthFixedFee + ",localCallFee:" + ((YJZD2GRsp) rsp).localCallFee
						+ ",regionFee:" + ((YJZD2GRsp) rsp).regionFee + ",inCountryLDCallFee:"
						+ ((YJZD2GRsp) rsp).inCountryLDCallFee + ",overCountryLDCallFee:"
						+ ((YJZD2GRsp) rsp).overCountryLDCallFee + ",roamFee:" + ((YJZD2GRsp) rsp).roamFee
						+ ",infoFee:" + ((YJZD2GRsp) rsp).infoFee + ",newServiceFee:" + ((YJZD2GRsp) rsp).newServiceFee
						+ ",giftFee:" + ((YJZD2GRsp) rsp).giftFee + ",occupyFee:" + ((YJZD2GRsp) rsp).occupyFee
						+ ",modifyCallFee:" + ((YJZD2GRsp) rsp).modifyCallFee + ",otherFee:" + ((YJZD2GRsp) rsp).otherFee
						+ ",reduceFee:" + ((YJZD2GRsp) rsp).reduceFee + ",lateFee:" + ((YJZD2GRsp) rsp).lateFee
						+ ",hasPay:" + ((YJZD2GRsp) rsp).hasPay + ",payDate:" + ((YJZD2GRsp) rsp).payDate
						+ ",smsFee:" + ((YJZD2GRsp) rsp).smsFee + ",smsServiceFee:" + ((YJZD2GRsp) rsp).smsServiceFee
						+ ",The193Fee:" + ((YJZD2GRsp) rsp).The193Fee + ",totalFee:" + ((YJZD2GRsp) rsp).totalFee
						+ ",voiceMailBoxMonthFee:" + ((YJZD2GRsp) rsp).voiceMailBoxMonthFee + ",monthFixedFeeOfGC:"
						+ ((YJZD2GRsp) rsp).monthFixedFeeOfGC + ",localCallFeeOfGC:" + ((YJZD2GRsp) rsp).localCallFeeOfGC
						+ ",inCountryCallFeeOfGC:" + ((YJZD2GRsp) rsp).inCountryCallFeeOfGC
						+ ",overCountryCallFeeOfGC:" + ((YJZD2GRsp) rsp).overCountryCallFeeOfGC + ",roamFeeOfGC:"
						+ ((YJZD2GRsp) rsp).roamFeeOfGC + ",cdma1xFeeOfGC:" + ((YJZD2GRsp) rsp).cdma1xFeeOfGC);

				req = new YJZD3GReq();
				req.A5_ServiceNum = "13900000000";
				((YJZD3GReq) req).date = "201308";
				rspList = pipe.reqH2(req);
				rsp = rspList.get(0);
				System.out.println("YJZD3G rsp , date:" + ((YJZD3GRsp) rsp).date + ",monthFixedFee:"
						+ ((YJZD3GRsp) rsp).monthFixedFee + ",localCallFee:" + ((YJZD3GRsp) rsp).localCallFee
						+ ",inCountryLDCallFee:" + ((YJZD3GRsp) rsp).inCountryLDCallFee + ",inProviceLDCallFee:"
						+ ((YJZD3GRsp) rsp).inProviceLDCallFee + ",overCountryLDCallFee:"
						+ ((YJZD3GRsp) rsp).overCountryLDCallFee + ",roamFee:" + ((YJZD3GRsp) rsp).roamFee
						+ ",infoFee:" + ((YJZD3GRsp) rsp).infoFee + ",newServiceFee:" + ((YJZD3GRsp) rsp).newServiceFee
						+ ",occupyFee:" + ((YJZD3GRsp) rsp).occupyFee + ",modifyCallFee:"
						+ ((YJZD3GRsp) rsp).modifyCallFee + ",otherFee:" + ((YJZD3GRsp) rsp).otherFee + ",reduceFee:"
						+ ((YJZD3GRsp) rsp).reduceFee + ",totalFee:" + ((YJZD3GRsp) rsp).totalFee + ",lateFee:"
						+ ((YJZD3GRsp) rsp).lateFee + ",hasPay:" + ((YJZD3GRsp) rsp).hasPay + ",payDate:"
						+ ((YJZD3GRsp) rsp).payDate + ",The193Fee:" + ((YJZD3GRsp) rsp).The193Fee
						+ ",monthFixedFeeOfGC:" + ((YJZD3GRsp) rsp).monthFixedFeeOfGC + ",localCallFeeOfGC:"
						+ ((YJZD3GRsp) rsp).localCallFeeOfGC + ",inCountryCallFeeOfGC:"
						+ ((YJZD3GRsp) rsp).inCountryCallFeeOfGC + ",overCountryCallFeeOfGC:"
						+ ((YJZD3GRsp) rsp).overCountryCallFeeOfGC + ",roamFeeOfGC:" + ((YJZD3GRsp) rsp).roamFeeOfGC
						+ ",cdma1xFeeOfGC:" + ((YJZD3GRsp) rsp).cdma1xFeeOfGC);
			}

			// Closes the connection after all rounds; an exception anywhere ends the run with a
			// printed stack trace.
			pipe.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}

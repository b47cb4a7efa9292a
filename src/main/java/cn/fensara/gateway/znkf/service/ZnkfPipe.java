/*
 * Runs a request-response exchange over one connection to the service. receive() takes raw chunks
 * of bytes and joins them into whole packets using the length field in each header. It decodes
 * order responses and puts them on a bounded queue. reqZnkf() sends a request, then drains that
 * queue until a packet of the same service type marks itself last. Requests on one pipe run one at
 * a time, and on timeout or error the connection is closed and null is returned.
 */
package cn.fensara.gateway.znkf.service;

import cn.fensara.gateway.znkf.model.BaseProductOrderRsp;
import cn.fensara.gateway.znkf.model.Header;
import cn.fensara.gateway.znkf.util.InterfaceDetailRecord;
import cn.fensara.gateway.znkf.util.Proxy;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class ZnkfPipe extends Proxy {
    private static Logger LOG = Logger.getLogger(ZnkfPipe.class);
    /**
     * Holds decoded responses between receive and reqZnkf; capacity 100000, and add() throws
     * IllegalStateException when it is full.
     */
    private BlockingQueue<Header> recPacketBQ = new LinkedBlockingQueue<Header>(100000);
    /**
     * Collects received bytes until whole packets are present; any packet longer than 40960 bytes
     * is rejected.
     */
    private byte[] decodeBuf = new byte[40960];
    private int decodeBufLen = 0;
    /**
     * Shared by every sendPacket call, so it is only touched under sendSyncObj.
     */
    private byte[] encodeBuf = new byte[20480];
    private int encodeBufLen = 0;
    private final Object sendSyncObj = new Object();
    private final Object reqSyncObj = new Object();

    /**
     * Host name of this machine, recorded as the agent in each request record.
     */
    private String local = null;

    public ZnkfPipe(String ip, int port) throws Exception {
        super(ip, port);

        InetAddress addr = InetAddress.getLocalHost();
        local = addr.getHostName();
    }

    @Override
    public void disconnect() {
        // Hands the pipe to the pool, which closes it if still connected and lowers its
        // open-connection count.
        ZnkfProxy.getPipePool().releasePipe(this);
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    public void receive(byte[] data, int readLen) throws Exception {
        int offset = 0;
        // Rejects a chunk that would overrun decodeBuf before copying, e.g. 40000 bytes already
        // buffered plus 1000 new ones exceeds 40960.
        if (readLen < 0 || readLen > data.length || readLen > decodeBuf.length - decodeBufLen) {
            throw new Exception("receive buffer overflow, decodeBufLen:" + decodeBufLen + ",readLen:" + readLen);
        }
        System.arraycopy(data, 0, decodeBuf, decodeBufLen, readLen);
        decodeBufLen += readLen;
        // the service type sits at offset 28
        while ((decodeBufLen - offset) >= Header.HEADER_LEN) {
            // Integer.valueOf throws NumberFormatException if the length field is not numeric,
            // which aborts receive.
            int packetLen = Integer.valueOf(Header.decodeCol(decodeBuf, offset + Header.DATA_LEN_POS, Header.DATA_LEN_SIZE));
            if (packetLen < Header.HEADER_LEN || packetLen > decodeBuf.length) {
                throw new Exception("invalid packet length:" + packetLen);
            }
            // An incomplete packet stays buffered until the next chunk completes it.
            if ((decodeBufLen - offset) < packetLen)
                break;

            String serviceType = Header.decodeCol(decodeBuf, offset + 28, 12);

            byte[] tempBuffer = new byte[packetLen];
            System.arraycopy(decodeBuf, offset, tempBuffer, 0, packetLen);
            String packetText = new String(tempBuffer,"gbk");
            LOG.info("Receive Packet(len:" + packetLen + ",ServiceType:" + serviceType + ") content:" + packetText);

            if (Header.BASE_PRODUCT_ORDER.equals(serviceType)) {
                BaseProductOrderRsp baseProductOrderRsp = new BaseProductOrderRsp();
                // Decoded directly from decodeBuf at the packet's offset; tempBuffer only supplies
                // the logged text.
                baseProductOrderRsp.decode(decodeBuf, offset);
                baseProductOrderRsp.packettext = packetText;
                recPacketBQ.add(baseProductOrderRsp);
            }else {
                LOG.warn("unsupported packet:" + serviceType);
            }
            offset += packetLen;
        }

        // The buffer is reset when every byte was consumed; a trailing partial packet is moved to
        // the front, and the next chunk is appended after it.
        if(offset > 0){
            if(offset == decodeBufLen) { //正常
                decodeBufLen = 0;
                offset = 0;
            } else{
                LOG.warn(" offset:" + offset + ",but decodeBufLen:" + decodeBufLen);
                // Example: with 150 bytes buffered and one 100-byte packet consumed, the last 50
                // bytes move to index 0 and decodeBufLen becomes 50.
                System.arraycopy(decodeBuf, offset, decodeBuf, 0, decodeBufLen - offset);
                decodeBufLen -= offset;
            }
        }
    }//end receive

    private void sendPacket(Header packet) throws Exception {
        synchronized (sendSyncObj) {
            LOG.info("sendPacket "+packet.toString());
            encodeBufLen = packet.encode(encodeBuf);
            LOG.info("encodeBufLen "+encodeBufLen);
            out.write(encodeBuf, 0, encodeBufLen);
            // The text is taken from the encoded bytes only after they have been written.
            packet.packettext = new String(encodeBuf, 0, encodeBufLen, "ascii");
            LOG.info("packettext "+packet.packettext);
        }
    }

    public List<Header>  reqZnkf(Header packet){
        InterfaceDetailRecord idr = new InterfaceDetailRecord();
        // Only one request runs at a time per pipe; otherwise two callers could take each other's
        // responses from the shared queue.
        synchronized (reqSyncObj) {
            try {
                idr.agent = this.local;
                idr.phone = packet.A5_ServiceNum;
                idr.interfaceType = 0;
                idr.command = packet.A4_ServiceType;
                idr.timestamp = System.currentTimeMillis();
                sendPacket(packet);
                List<Header> result = new ArrayList<Header>();
                while (true) {
                    // Each poll waits up to 4 seconds. A multi-packet reply may take longer in
                    // total, as long as no single gap exceeds that.
                    Header rsp = recPacketBQ.poll(4, TimeUnit.SECONDS);
                    LOG.info("rsp"+rsp);
                    if (rsp == null){
                        LOG.info("reqZnkf - request(" + packet.A4_ServiceType + ") over time.");
                        idr.result = "-1";
                        idr.errorinfo = "超时";
                        close();
                        return null;
                    }
                    // Packets of another service type are logged and dropped, and the wait
                    // continues.
                    if (rsp.A4_ServiceType.equals(packet.A4_ServiceType)) {
                        result.add(rsp);
                        if ("1".equals(rsp.A10_LastPacketSignal)){
                            // The record takes its text and error code from the first packet of
                            // the reply.
                            idr.rsp = result.get(0).packettext;
                            idr.result = result.get(0).A11_ErrorCode;
                            idr.errorinfo = Header.errorMap.get(idr.result);
                            idr.duration = System.currentTimeMillis() - idr.timestamp;
                            return result;
                        }
                    }else {
                        LOG.warn("reqZnkf - pipe rsp abnormal packet(servicetype:" + rsp.A4_ServiceType + ") when req servicetype is " + packet.A4_ServiceType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                idr.result = "-2";
                idr.errorinfo = e.getMessage();
                LOG.warn("reqZnkf - exception: " + e.getMessage());
                close();
                return null;
            }finally {
                // Runs on every exit path, so success, timeout (result -1) and exception (result
                // -2) are all logged.
                LOG.info("reqZnkf - " + idr.duration + "|" + idr.phone+ "|" + idr.command + "|" + idr.result + "|" + idr.errorinfo);
            }
        }
    }

}

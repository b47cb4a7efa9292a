/*
 * Entry point for ordering a base product. It keeps the service address and connection cap as
 * static settings and builds the shared pipe pool from them on first use. For each order it
 * borrows a pipe, sends one request, releases the pipe and returns the first response. init() must
 * run before the pool is first requested, because the pool copies the settings when created and
 * later setter calls do not reach it.
 */
package cn.fensara.gateway.znkf.service;

import cn.fensara.gateway.GatewayConfig;
import cn.fensara.gateway.znkf.model.BaseProductOrderReq;
import cn.fensara.gateway.znkf.model.BaseProductOrderRsp;
import cn.fensara.gateway.znkf.model.Header;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class ZnkfProxy {
    private static final Logger LOG = Logger.getLogger(ZnkfProxy.class);
    private static ZnkfPipePool pool = null;
    private static ZnkfProxy instance = null;

    private static String znkfIp = null;
    private static int znkfPort = 0;
    private static int maxConcurrentConnection = 0;

    public static synchronized ZnkfPipePool getPipePool() {
        if (pool == null){
            pool = new ZnkfPipePool(znkfIp, znkfPort, maxConcurrentConnection);
        }
        return pool;
    }

    public static ZnkfProxy getInstance() {
        if (instance == null) {
            instance = new ZnkfProxy();
        }
        return instance;
    }

    public void init() {
        LOG.info("init ZnkfProxy");
        setZnkfIp(GatewayConfig.getInstance().getZnkfIp());
        setZnkfPort(GatewayConfig.getInstance().getZnkfPort());
        setMaxConcurrentConnection(GatewayConfig.getInstance().getH2MaxConcurrentConnection());
    }

    public static void setMaxConcurrentConnection(int maxConcurrentConnection) {
        ZnkfProxy.maxConcurrentConnection = maxConcurrentConnection;
    }

    public static void setZnkfIp(String ip){
        ZnkfProxy.znkfIp = ip;
    }
    public static void setZnkfPort(int port){
        ZnkfProxy.znkfPort = port;
    }


    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    public static final ThreadLocal<SimpleDateFormat> SDF = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMddHHmmss"));
    public static String genSerialNo(String phone) {
        // The serial is a 14-digit timestamp plus the phone from index 5 on; for 12345678901 that
        // appends 678901. A null phone, or one of five or fewer characters, gives just the
        // timestamp.
        if(phone != null && phone.length() > 5){
            return SDF.get().format(new Date()) + phone.substring(5);
        }else
            return SDF.get().format(new Date());
    }

    public BaseProductOrderRsp order(String phone,String productCode,int subType) {
        ZnkfPipe pipe = ZnkfProxy.getPipePool().getPipe();
        if (pipe == null) {
            LOG.info("order - can not get pipe" + phone);
        } else {
            BaseProductOrderReq req = new BaseProductOrderReq();
            req.A2_SerialNO = genSerialNo(phone);
            req.A3_Signal = Header.A3_SUC;
            req.A5_ServiceNum = phone;
            req.A7_ServicePos = "HNKF00";
            req.A8_Servicer = "HNKF0000";
            req.A9_PacketNo = "1";
            // Packet number 1 with the last-packet flag set marks a single-packet request.
            req.A10_LastPacketSignal = "1";
            req.productCode = "89882090";
            req.subType = "" + subType;
            req.activeSign = "0";

            List<Header> rspList = pipe.reqZnkf(req);
            LOG.info("rspList  "+rspList+phone);
            // The pipe is released after every request whatever the outcome, so each order opens a
            // new connection.
            pipe.disconnect();
            // Null is returned when no pipe was available, the request timed out or failed, or the
            // list is empty.
            if(rspList == null || rspList.size() == 0){
            }else{
                return (BaseProductOrderRsp) rspList.get(0);
            }
        }
        return null;
    }
}

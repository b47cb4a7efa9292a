/*
 * Caps how many pipes to the service may be open at once and how fast they are handed out.
 * getPipe() opens a new connection on each call and counts it only when connect() reports success.
 * releasePipe() closes a pipe and lowers the count. All methods are synchronized, so the count
 * changes under one lock.
 */
package cn.fensara.gateway.znkf.service;

import cn.fensara.gateway.znkf.util.Proxy;

import com.google.common.util.concurrent.RateLimiter;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class ZnkfPipePool {
    private static Logger LOG = Logger.getLogger(ZnkfPipePool.class);
    private int maxConnectNum = 30;
    private int currentConnectNum = 0;
    private String ip = "";
    private int port = 0;
    private BlockingQueue<ZnkfPipe> pool = new LinkedBlockingQueue<ZnkfPipe>();
    /**
     * Created with maxCap permits per second, so maxCap 30 allows 30 pipes per second as well as
     * 30 open at once.
     */
    private RateLimiter  rateLimiter;

    public ZnkfPipePool(String ip, int port,int maxCap){
        this.maxConnectNum = maxCap;
        this.ip = ip;
        this.port = port;
        rateLimiter = RateLimiter.create(maxConnectNum);
    }

    public synchronized ZnkfPipe getPipe(){
        ZnkfPipe znkfpipe = null;
        try{
            // Waits up to one second for a permit while holding the pool lock, so other getPipe
            // and releasePipe callers block meanwhile.
            if(!rateLimiter.tryAcquire(1000,TimeUnit.MILLISECONDS)){
                LOG.info("getPipe - can not get pipe with rateLimiter");
                return null;
            }
            if (currentConnectNum < maxConnectNum) {
                znkfpipe = new ZnkfPipe(ip, port);
                int ret = znkfpipe.connect();
                LOG.info("znkfpipe.connect();"+ret);
                if (ret == Proxy.CONNECTION) {
                    currentConnectNum++;
                } else {
                    // A failed connection is closed and not counted, and the caller gets null.
                    znkfpipe.close();
                    znkfpipe = null;
                }
            } else {
                LOG.info("getPipe - connect count already full: " + currentConnectNum);
            }
        } catch (Exception e) {
            // Exceptions, such as a failed host lookup in the ZnkfPipe constructor, also give
            // null.
            LOG.error("getPipe exception - " + e.getMessage());
            return null;
        }
        return znkfpipe;
    }//end getPipe

    public synchronized void releasePipe(ZnkfPipe znkfPipe) {
        try{
            if (znkfPipe != null) {
                if(znkfPipe.getStatus() != Proxy.DISCONNECTION) {
                    znkfPipe.close();
                }
                // Decremented even when the pipe had already dropped, since it was counted when it
                // opened.
                currentConnectNum--;
            }
        }catch (Exception e) {
            LOG.error("releasePipe exception - " + e.getMessage());
        }
    }

    public synchronized void close() {
        try {
            // Drains queued pipes, closing each one and lowering the count.
            while (pool.size() > 0) {
                ZnkfPipe pipe = pool.take();
                pipe.close();
                currentConnectNum--;
            }
        } catch (Exception e) {
            LOG.error("close exception - " + e.getMessage());
        }

    }
}

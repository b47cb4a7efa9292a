/*
 * Hands out connections to one host and port, capped both in number and in rate. Each getPipe
 * opens a new H2Pipe and counts it only if connect succeeds. releasePipe closes the pipe and
 * uncounts it, so callers must release every pipe they got, and only once, or the count drifts.
 * All three methods lock on the pool instance.
 */
package cn.fensara.gateway.h2.service;

import cn.fensara.gateway.h2.util.Proxy;

import com.google.common.util.concurrent.RateLimiter;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class H2PipePool {
	private static Logger LOG = Logger.getLogger(H2PipePool.class);
	
	private int maxConnectNum = 30;// 最大连接数
	private int currentConnectNum = 0;// 当前连接数
	private String ip = "";
	private int port = 0;
	private BlockingQueue<H2Pipe> pool = new LinkedBlockingQueue<H2Pipe>();
	
	private RateLimiter rateLimiter;

	/**
	 * 创建连接池
	 * 
	 * @param ip
	 * @param port
	 */
	public H2PipePool(String ip, int port, int maxCap) {
		this.maxConnectNum = maxCap;
		this.ip = ip;
		this.port = port;
		
		// The limiter allows maxCap permits per second; with 30, that is one permit about every 33
		// ms.
		this.rateLimiter = RateLimiter.create(maxConnectNum);
	}

	/**
	 * 获取连接
	 */
	public synchronized H2Pipe getPipe() {
		try {
			H2Pipe h2pipe = null;
			
			// Waits up to one second for a permit while holding the lock, so releasePipe and close
			// also wait. The method returns null on a limiter timeout, a full count, a failed
			// connect or an exception.
			if (!rateLimiter.tryAcquire(1000, TimeUnit.MILLISECONDS)) {
				LOG.info("getPipe - can not get pipe with rateLimiter");
				return null;
			}
			if (currentConnectNum < maxConnectNum) {
				h2pipe = new H2Pipe(ip, port);
				int ret = h2pipe.connect();
				// Only a connected pipe is counted.
				if (ret == Proxy.CONNECTION) {// 连接成功
					currentConnectNum++;
				} else {
					h2pipe.close();
					h2pipe = null;
				}
			} else {
				LOG.info("getPipe - connect count already full: "+currentConnectNum);
			}
			return h2pipe;
		} catch (Exception e) {
			LOG.error("getPipe exception - " + e.getMessage());
		}
		return null;
	}

	/**
	 * 释放管道
	 * 
	 * @param h2pipe
	 *            管道
	 */
	public synchronized void  releasePipe(H2Pipe h2pipe) {
		try {
			if (h2pipe != null) {
				// Pipes already disconnected are not closed here, but the count is still decreased
				// for any non-null pipe.
				if (h2pipe.getStatus() != Proxy.DISCONNECTION) {
					h2pipe.close();
				}
				currentConnectNum--;
			}
		} catch (Exception e) {
			LOG.error("releasePipe exception - " + e.getMessage());
		}
	}

	/**
	 * 关闭连接池
	 */
	public synchronized void close() {
		try {
			while (pool.size() > 0) {
				H2Pipe pipe = pool.take();
				pipe.close();
				currentConnectNum--;
			}
		} catch (Exception e) {
			LOG.error("close exception - " + e.getMessage());
		}
	}
}

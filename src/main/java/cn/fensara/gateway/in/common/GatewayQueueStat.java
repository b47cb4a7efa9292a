/*
 * Admission control for requests sent to H2: one shared instance keeps a total counter and one
 * counter per priority. A caller reserves a slot with canSendReqToH2AndIncr before sending and
 * releases it with finishH2Req afterwards, passing the same priority both times. Limits are read
 * from GatewayConfig on each check. Both methods are synchronized on the instance, so the check
 * and the increment happen as one step.
 */
package cn.fensara.gateway.in.common;

import cn.fensara.gateway.GatewayConfig;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

public class GatewayQueueStat {

	private static final Logger LOG = Logger.getLogger(GatewayQueueStat.class);
	
	private static GatewayQueueStat instance = new GatewayQueueStat();
	public static GatewayQueueStat getInstance() {
		return instance;
	}
	
	private AtomicInteger totalH2Count = new AtomicInteger(0);
	private AtomicInteger highH2Count = new AtomicInteger(0);
	private AtomicInteger mediumH2Count = new AtomicInteger(0);
	private AtomicInteger lowH2Count = new AtomicInteger(0);
	
	
	/**
	 * Admits and counts a request only when the total is below the total threshold and its
	 * priority's counter is below that priority's threshold; any priority other than the three
	 * GatewayConst values is refused. Example: total threshold 10 with 9 in flight, HIGH with high
	 * count 3 and high threshold 5, is admitted, leaving total 10 and high 4, and the next request
	 * of any priority is refused.
	 */
	public synchronized boolean canSendReqToH2AndIncr(String reqName, int priority) {
		
		// 获取当前计数
		int currTotalH2Count = totalH2Count.get();
		int currHighH2Count = highH2Count.get();
		int currMediumH2Count = mediumH2Count.get();
		int currLowH2Count = lowH2Count.get();
		
		LOG.info("canSendReqToH2AndIncr - " + reqName + "|priority:" + priority 
				+ "|TotalThreshold: " + GatewayConfig.getInstance().getH2TotalThreshold()
				+ "|HighThreshold: " + GatewayConfig.getInstance().getH2HighThreshold()
				+ "|MediumThreshold: " + GatewayConfig.getInstance().getH2MediumThreshold()
				+ "|LowThreshold: " + GatewayConfig.getInstance().getH2LowThreshold()
				+ "|total: " + currTotalH2Count
				+ "|high: " + currHighH2Count
				+ "|medium: " + currMediumH2Count
				+ "|low: " + currLowH2Count);
		
		if (currTotalH2Count >= GatewayConfig.getInstance().getH2TotalThreshold()) {
			return false;
		}
		
		if (priority == GatewayConst.INCOMM_REQ_PRIO_HIGH) {
			if (currHighH2Count >= GatewayConfig.getInstance().getH2HighThreshold()) {
				return false;
			} else {
				highH2Count.incrementAndGet();
				totalH2Count.incrementAndGet();
				
				return true;
			}
		}
		else if (priority == GatewayConst.INCOMM_REQ_PRIO_MEDIUM) {
			if (currMediumH2Count >= GatewayConfig.getInstance().getH2MediumThreshold()) {
				return false;
			} else {
				mediumH2Count.incrementAndGet();
				totalH2Count.incrementAndGet();
				return true;
			}
		} 
		else if (priority == GatewayConst.INCOMM_REQ_PRIO_LOW) {
			if (currLowH2Count >= GatewayConfig.getInstance().getH2LowThreshold()) {
				return false;
			} else {
				lowH2Count.incrementAndGet();
				totalH2Count.incrementAndGet();
				return true;
			}
		}
		else {
			return false;
		}
	}
	
	
	/**
	 * Decrements the priority counter and the total for one earlier admitted request; call it once
	 * per true result, with the same priority. A priority outside the three known values changes
	 * nothing and logs nothing.
	 */
	public synchronized void finishH2Req(String reqName, int priority) {
		
		if (priority == GatewayConst.INCOMM_REQ_PRIO_HIGH) {
			int currHighH2Count = highH2Count.decrementAndGet();
			int currTotalH2Count = totalH2Count.decrementAndGet();
			
			LOG.info("finishH2Req - " + reqName + "|priority:" + priority 
					+ "|total: " + currTotalH2Count
					+ "|high: " + currHighH2Count);
		} 
		else if (priority == GatewayConst.INCOMM_REQ_PRIO_MEDIUM) {
			int currMediumH2Count = mediumH2Count.decrementAndGet();
			int currTotalH2Count = totalH2Count.decrementAndGet();
			
			LOG.info("finishH2Req - " + reqName + "|priority:" + priority 
					+ "|total: " + currTotalH2Count
					+ "|medium: " + currMediumH2Count);
		}
		else if (priority == GatewayConst.INCOMM_REQ_PRIO_LOW) {
			int currLowH2Count = lowH2Count.decrementAndGet();
			int currTotalH2Count = totalH2Count.decrementAndGet();
			
			LOG.info("finishH2Req - " + reqName + "|priority:" + priority 
					+ "|total: " + currTotalH2Count
					+ "|low: " + currLowH2Count);
		}		
	}
}

/*
 * Keeps process-wide request and response counters in one shared instance and, after init, reports
 * them to two append-only log files from two background threads. Callers bump the counters through
 * the incr methods. The real-time thread sleeps for a configured number of seconds, writes
 * time|requests|responses|average response time for the period, and zeroes the period counters.
 * The total thread writes the cumulative counts without resetting them. Each thread stops for good
 * if its file cannot be created, opened or written.
 */
package cn.fensara.gateway.h2.service;

import cn.fensara.gateway.GatewayConfig;
import cn.fensara.gateway.util.DateTimeUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

public class H2Stat {
	private static final Logger LOG = Logger.getLogger(H2Stat.class);
	private static H2Stat instance = new H2Stat();

	public static H2Stat getInstance() {
		return instance;
	}

	public void init() {
		LOG.info("init ZnkfStat");
		// RT
		new Thread(new Runnable() {
			public void run() {
				LOG.info("start H2.Stat.RealTime thread");

				final String rtStatFilePath = "./logs/stat.h2.realtime.log";

				File fileRtStat = new File(rtStatFilePath);

				// A missing file is created; an existing file must be writable, or the thread ends
				// without reporting anything.
				if (!fileRtStat.exists()) {
					try {
						if (!fileRtStat.createNewFile()) {
							LOG.error("<STAT.H2.RT> create file failed: "
									+ rtStatFilePath);
							return;
						}
					} catch (IOException e) {
						LOG.error("<STAT.H2.RT> create file failed: "
								+ rtStatFilePath + ", " + e.getMessage());
						return;
					}
				} else if (!fileRtStat.canWrite()) {
					LOG.error("<STAT.H2.RT> file can not write: "
							+ rtStatFilePath);
					return;
				}

				FileWriter fileWriter;
				try {
					// The file is opened in append mode, and the dashed line marks where each
					// run's output begins.
					fileWriter = new FileWriter(rtStatFilePath, true);
					fileWriter.write("#----------------------\n");
				} catch (IOException e) {
					LOG.error("<STAT.H2.RT> file can not open to append: "
							+ rtStatFilePath);
					return;
				}

				while (true) {

					try {
						// The interval is read from config on every loop, in seconds; a setting of
						// 10 gives a 10000 ms sleep. An interrupt is only printed, and the stats
						// are still written.
						Thread.sleep(GatewayConfig.getInstance()
								.getH2StatOutRTStatWithInterval() * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					long currPeriodTotalReq = periodTotalReq.get();
					long currPeriodTotalResp = periodTotalResp.get();

					long currPeriodTotalRespTimeout = periodTotalRespTimeout
							.get();

					float averageRespTimeout = 0f;

					// The average is the sum of respTimeout values divided by the responses in the
					// period; for example, 450 over 3 gives 150.0. With no responses it stays 0.
					if (currPeriodTotalResp > 0) {
						averageRespTimeout = currPeriodTotalRespTimeout * 1.0f
								/ currPeriodTotalResp;
					}

					String statLine = DateTimeUtils.getTimeWithMillsStr(new Date())//
							+ "|" + currPeriodTotalReq//
							+ "|" + currPeriodTotalResp//
							+ "|" + averageRespTimeout;

					// The period counters restart at zero after each line, so each line covers one
					// interval.
					periodTotalReq.set(0);
					periodTotalResp.set(0);

					periodTotalRespTimeout.set(0);

					try {
						fileWriter.write(statLine + "\n");// 统计信息写入文件
						fileWriter.flush();
					} catch (IOException e) {
						LOG.error("<STAT.H2.RT> write failed: "
								+ rtStatFilePath);
						// A write failure closes the writer and ends the thread, while the
						// counters keep growing with nothing reporting them.
						try {
							fileWriter.close();
						} catch (IOException ce) {
							// nothing more to release
						}
						return;
					}

				}
			}
		}).start();

		// Total
		new Thread(new Runnable() {
			public void run() {
				LOG.info("start H2.Stat.Total thread");

				final String totalStatFilePath = "./logs/stat.h2.total.log";

				File fileTotalStat = new File(totalStatFilePath);

				if (!fileTotalStat.exists()) {
					try {
						if (!fileTotalStat.createNewFile()) {
							LOG.error("<STAT.H2.TOTAL> create file failed: "
									+ totalStatFilePath);
							return;
						}
					} catch (IOException e) {
						LOG.error("<STAT.H2.TOTAL> create file failed: "
								+ totalStatFilePath + ", " + e.getMessage());
						return;
					}
				} else if (!fileTotalStat.canWrite()) {
					LOG.error("<STAT.H2.TOTAL> file can not write: "
							+ totalStatFilePath);
					return;
				}

				FileWriter fileWriter;
				try {
					fileWriter = new FileWriter(totalStatFilePath, true);
					fileWriter.write("#----------------------\n");
				} catch (IOException e) {
					LOG.error("<STAT.H2.TOTAL> file can not open to append: "
							+ totalStatFilePath);
					return;
				}

				while (true) {
					// 写入具体统计信息

					try {
						Thread.sleep(GatewayConfig.getInstance()
								.getH2StatOutTotalWithInterval() * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// totalReq and totalResp are AtomicLongs, so concatenation writes their
					// current values; they are never reset.
					String statLine = DateTimeUtils.getTimeWithMillsStr(new Date())//
							+ "|" + totalReq//
							+ "|" + totalResp;

					try {
						fileWriter.write(statLine + "\n");// 统计信息写入文件
						fileWriter.flush();
					} catch (IOException e) {
						LOG.error("<STAT.H2.TOTAL> write failed: "
								+ totalStatFilePath);
						try {
							fileWriter.close();
						} catch (IOException ce) {
							// nothing more to release
						}
						return;
					}
				}
			}
		}).start();
	}

	private AtomicLong totalReq = new AtomicLong(0);

	public long incrTotalReq() {
		return totalReq.incrementAndGet();
	}

	private AtomicLong totalResp = new AtomicLong(0);

	public long incrTotalResp() {
		return totalResp.incrementAndGet();
	}

	private AtomicLong periodTotalReq = new AtomicLong(0);

	public long incrPeriodTotalReq() {
		// Each period increment also bumps the cumulative counter, so one call is counted in both
		// files.
		incrTotalReq();
		return periodTotalReq.incrementAndGet();
	}

	private AtomicLong periodTotalResp = new AtomicLong(0);

	public long incrPeriodTotalResp() {
		incrTotalResp();
		return periodTotalResp.incrementAndGet();
	}

	private AtomicLong periodTotalRespTimeout = new AtomicLong(0);

	/**
	 * Adds the given amount instead of counting by one, so the real-time line can divide this sum
	 * by the period's response count.
	 */
	public long incrPeriodTotalRespTimeout(long respTimeout) {
		return periodTotalRespTimeout.addAndGet(respTimeout);
	}
}

/*
 * Acts as the gateway's client for per-number queries to an H2 backend. Each query method takes a
 * pipe from a shared static H2PipePool, sends one typed request carrying the phone number, and
 * disconnects the pipe. It then either converts the first reply into a gateway model object or
 * returns the reply unchanged. getInstance reads address, port and connection limit from
 * GatewayConfig and builds the pool, so calling it before the first query makes queries use the
 * configured backend. Reply fields arrive as strings and are parsed one by one; a parse failure is
 * logged and a partly filled result is still returned.
 */
package cn.fensara.gateway.h2.service;

import cn.fensara.gateway.GatewayConfig;
import cn.fensara.gateway.h2.model.Flow2gCXReq;
import cn.fensara.gateway.h2.model.Flow2gCXRsp;
import cn.fensara.gateway.h2.model.FlowGsmReq;
import cn.fensara.gateway.h2.model.FlowGsmRsp;
import cn.fensara.gateway.h2.model.Header;
import cn.fensara.gateway.h2.model.MFZYCXReq;
import cn.fensara.gateway.h2.model.MFZYCXRsp;
import cn.fensara.gateway.h2.model.TCYL3GReq;
import cn.fensara.gateway.h2.model.TCYL3GRsp;
import cn.fensara.gateway.h2.model.TCYLWPReq;
import cn.fensara.gateway.h2.model.TCYLWPRsp;
import cn.fensara.gateway.h2.model.YHSXBothReq;
import cn.fensara.gateway.h2.model.YHSXBothRsp;
import cn.fensara.gateway.h2.model.YHYEHFReq;
import cn.fensara.gateway.h2.model.YHYEHFRsp;
import cn.fensara.gateway.h2.model.YWLXReq;
import cn.fensara.gateway.h2.model.YWLXRsp;
import cn.fensara.gateway.h2.model.ZHYE3GReq;
import cn.fensara.gateway.h2.model.ZHYE3GRsp;
import cn.fensara.gateway.h2.model.ZYYLCXReq;
import cn.fensara.gateway.h2.model.ZYYLCXRsp;
import cn.fensara.gateway.in.model.PackageAllowance3GInfo;
import cn.fensara.gateway.in.model.PackageAllowanceWPInfo;
import cn.fensara.gateway.in.model.PostPayBalanceInfo;
import cn.fensara.gateway.in.model.PrePayBalanceInfo;
import cn.fensara.gateway.in.model.UserFlowInfo;
import cn.fensara.gateway.in.model.UserFlowProductDetail;
import cn.fensara.gateway.in.model.UserFlowSummaryRecord;
import cn.fensara.gateway.in.model.UserInfo;
import cn.fensara.gateway.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Holds no instance state: every query method works only through the static pool, so the
 * getInstance singleton and any other instance behave the same.
 */
public class H2Proxy {
	private static final Logger LOG = Logger.getLogger(H2Proxy.class);

	/**
	 * Shared by all queries. getPipePool creates it on first use, and getInstance replaces it;
	 * only those two methods take the class lock around it.
	 */
	private static H2PipePool pool = null;
	private static H2Proxy instance = null;

	/**
	 * Connection settings are read only when a pool is constructed, so changing them later through
	 * the setters does not affect a pool that already exists.
	 */
	private static String h2Ip = null;
	private static int h2Port = 0;
	private static int maxConcurrentConnection = 0;

	/**
	 * Returns the shared pool, building it from the current static settings if none exists. If
	 * this runs before getInstance or the setters, the pool gets a null address and port 0, and
	 * getInstance later replaces it with a configured one.
	 */
	public static synchronized H2PipePool getPipePool() {
		if (pool == null)
			pool = new H2PipePool(h2Ip, h2Port, maxConcurrentConnection);
		return pool;
	}

	/**
	 * On the first call only, loads the settings from GatewayConfig and always builds a fresh
	 * pool, replacing any pool getPipePool made earlier. Later calls just return the same
	 * instance.
	 */
	public static synchronized H2Proxy getInstance() {
		if (instance == null) {
			instance = new H2Proxy();
			setH2Ip(GatewayConfig.getInstance().getH2Ip());
			setH2Port(GatewayConfig.getInstance().getH2Port());
			setMaxConcurrentConnection(GatewayConfig.getInstance().getH2MaxConcurrentConnection());
			pool = new H2PipePool(h2Ip, h2Port, maxConcurrentConnection);
		}
		return instance;
	}

	/**
	 * Like the other two setters, this takes effect only for pools built afterwards.
	 */
	public static void setMaxConcurrentConnection(int max) {
		H2Proxy.maxConcurrentConnection = max;
	}

	public static void setH2Ip(String ip) {
		H2Proxy.h2Ip = ip;
	}

	public static void setH2Port(int port) {
		H2Proxy.h2Port = port;
	}

	/**
	 * 获取移动号码用户类型
	 * 
	 * @param phone
	 * @return 业务类型
	 */
	public String getServiceType(String phone) {
		LOG.info("getServiceType, phone: " + phone);
		H2Pipe pipe = getPipePool().getPipe();
		// A null pipe means the pool gave none; the method then returns null without sending
		// anything, the same contract every query method here follows.
		if (pipe == null) {
			LOG.warn("getServiceType - can not get pipe");
			return null;
		}
		// The request class selects the backend query; only A5_ServiceNum is filled in here.
		Header req = new YWLXReq();
		req.A5_ServiceNum = phone;
		List<Header> rspList = pipe.reqH2(req);
		// The pipe is released as soon as reqH2 returns, before the reply list is examined; every
		// query method here uses this order.
		pipe.disconnect();
		if (rspList != null && rspList.size() != 0) {
			// Only the first reply is used, cast to the type matching the request; any further
			// replies are ignored, and a null or empty list gives null.
			YWLXRsp svcTypeRsp = (YWLXRsp) rspList.get(0);
			return svcTypeRsp.ywlx;
		}
		return null;
	}

	/**
	 * 获取用户属性
	 * 
	 * @param phone
	 * @return UserInfo
	 */
	public UserInfo getUserProp(String phone) {
		if (LOG.isDebugEnabled())
			LOG.debug("getUserProp, phone: " + phone);
		H2Pipe pipe = getPipePool().getPipe();
		if (pipe == null) {
			LOG.warn("getUserProp - can not get pipe");
			return null;
		}
		Header req = new YHSXBothReq();
		req.A5_ServiceNum = phone;
		List<Header> rspList = pipe.reqH2(req);
		pipe.disconnect();
		if (rspList != null && rspList.size() != 0) {
			YHSXBothRsp yhsxBothRsp = (YHSXBothRsp) rspList.get(0);
			if (yhsxBothRsp != null) {
				LOG.info("getUserProp, phone:" + phone + "," + yhsxBothRsp);
				UserInfo userInfo = new UserInfo();
				userInfo.setPhone(phone);
				// A userProperty that is null or not an integer raises NumberFormatException. It
				// is logged and prop stays unset, but the phone and city code are still returned.
				try {
					userInfo.setProp(Integer.valueOf(yhsxBothRsp.userProperty));
				} catch (NumberFormatException e) {
					LOG.warn("getUserProp - exception:" + e.getMessage());
				}
				userInfo.setCityCode(yhsxBothRsp.city);
				return userInfo;
			}
		}
		return null;
	}

	/**
	 * 获取3G余量
	 * 
	 * @param phone
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public PackageAllowance3GInfo getPkgAllowance3G(String phone, String startDate,
			String endDate) {
		if (LOG.isDebugEnabled())
			LOG.debug("getPkgAllowance3G, phone: " + phone);
		H2Pipe pipe = getPipePool().getPipe();
		if (pipe == null) {
			LOG.warn("getPkgAllowance3G - can not get pipe");
			return null;
		}
		// The start and end dates are passed to the request as given; nothing here checks their
		// format.
		Header req = new TCYL3GReq(startDate, endDate);
		req.A5_ServiceNum = phone;
		List<Header> rspList = pipe.reqH2(req);
		pipe.disconnect();
		if (rspList != null && rspList.size() != 0) {
			TCYL3GRsp allowanceRsp = (TCYL3GRsp) rspList.get(0);
			PackageAllowance3GInfo pkgAllowance = new PackageAllowance3GInfo();
			// Each field is copied only when present and non-empty. A value that fails to parse
			// ends the block, so earlier fields are kept and later ones stay unset. For example,
			// if remainLocalCall is "x", remainInCountryCall is set, remainInTCFlow onward are
			// not, and the object is still returned.
			try {

				LOG.info("getPkgAllowance3G, phone: " + phone + ", " + allowanceRsp);

				if (allowanceRsp.sucSign != null && allowanceRsp.sucSign.length() > 0)
					pkgAllowance.setSucSign(Integer.valueOf(allowanceRsp.sucSign));
				if (allowanceRsp.desc != null && allowanceRsp.desc.length() > 0)
					pkgAllowance.setDesc(allowanceRsp.desc);
				if (allowanceRsp.remainInCountryCall != null
						&& allowanceRsp.remainInCountryCall.length() > 0)
					pkgAllowance.setRemainInCountryCall(Integer.valueOf(allowanceRsp.remainInCountryCall));
				if (allowanceRsp.remainLocalCall != null && allowanceRsp.remainLocalCall.length() > 0)
					pkgAllowance.setRemainLocalCall(Integer.valueOf(allowanceRsp.remainLocalCall));
				// Flow amounts are parsed as Float, while counts of calls and messages are parsed
				// as Integer.
				if (allowanceRsp.remainInTCFlow != null && allowanceRsp.remainInTCFlow.length() > 0)
					pkgAllowance.setRemainInTCFlow(Float.valueOf(allowanceRsp.remainInTCFlow));
				if (allowanceRsp.remainOptFlowPacket != null
						&& allowanceRsp.remainOptFlowPacket.length() > 0)
					pkgAllowance.setRemainOptFlowPacket(Float.valueOf(allowanceRsp.remainOptFlowPacket));
				if (allowanceRsp.remainSms != null && allowanceRsp.remainSms.length() > 0)
					pkgAllowance.setRemainSms(Integer.valueOf(allowanceRsp.remainSms));
				if (allowanceRsp.remainMms != null && allowanceRsp.remainMms.length() > 0)
					pkgAllowance.setRemainMms(Integer.valueOf(allowanceRsp.remainMms));
				if (allowanceRsp.remainM != null && allowanceRsp.remainM.length() > 0)
					pkgAllowance.setRemainM(Integer.valueOf(allowanceRsp.remainM));
				if (allowanceRsp.remainT != null && allowanceRsp.remainT.length() > 0)
					pkgAllowance.setRemainT(Integer.valueOf(allowanceRsp.remainT));
				if (allowanceRsp.remainVisableCall != null
						&& allowanceRsp.remainVisableCall.length() > 0)
					pkgAllowance.setRemainVisableCall(Integer.valueOf(allowanceRsp.remainVisableCall));
			} catch (Exception e) {
				LOG.warn("getPkgAllowance3G - exception:" + e.getMessage());
			}
			return pkgAllowance;
		}
		return null;
	}

	/**
	 * 获取WP套餐余量
	 * 
	 * @param phone
	 * @param queryDate
	 * @return
	 */
	public PackageAllowanceWPInfo getPkgAllowanceWP(String phone, String queryDate) {

		if (LOG.isDebugEnabled())
			LOG.debug("getPkgAllowanceWP, phone: " + phone);
		H2Pipe pipe = getPipePool().getPipe();
		if (pipe == null) {
			LOG.warn("getPkgAllowanceWP - can not get pipe");
			return null;
		}
		Header req = new TCYLWPReq(queryDate);
		req.A5_ServiceNum = phone;
		List<Header> rspList = pipe.reqH2(req);
		pipe.disconnect();
		if (rspList != null && rspList.size() != 0) {
			TCYLWPRsp allowanceRsp = (TCYLWPRsp) rspList.get(0);
			PackageAllowanceWPInfo pkgAllowance = new PackageAllowanceWPInfo();
			// Follows the same copy-if-non-empty rule as getPkgAllowance3G: a bad value stops the
			// copying at that field, and the partly filled object is still returned.
			try {

				LOG.info("getPkgAllowanceWP, phone: " + phone + ", " + allowanceRsp);
				if (allowanceRsp.longShortCallTotal != null
						&& allowanceRsp.longShortCallTotal.length() > 0)
					pkgAllowance.setLongShortCallTotal(Integer.valueOf(allowanceRsp.longShortCallTotal));
				if (allowanceRsp.longShortCallUsed != null
						&& allowanceRsp.longShortCallUsed.length() > 0)
					pkgAllowance.setLongShortCallUsed(Integer.valueOf(allowanceRsp.longShortCallUsed));
				if (allowanceRsp.longShortCallRemain != null
						&& allowanceRsp.longShortCallRemain.length() > 0)
					pkgAllowance.setLongShortCallRemain(Integer.valueOf(allowanceRsp.longShortCallRemain));
				if (allowanceRsp.familyCallTotal != null && allowanceRsp.familyCallTotal.length() > 0)
					pkgAllowance.setFamilyCallTotal(Integer.valueOf(allowanceRsp.familyCallTotal));
				if (allowanceRsp.familyCallUsed != null && allowanceRsp.familyCallUsed.length() > 0)
					pkgAllowance.setFamilyCallUsed(Integer.valueOf(allowanceRsp.familyCallUsed));
				if (allowanceRsp.familyCallRemain != null && allowanceRsp.familyCallRemain.length() > 0)
					pkgAllowance.setFamilyCallRemain(Integer.valueOf(allowanceRsp.familyCallRemain));
				if (allowanceRsp.directFlowTotal != null && allowanceRsp.directFlowTotal.length() > 0)
					pkgAllowance.setDirectFlowTotal(Float.valueOf(allowanceRsp.directFlowTotal));
				if (allowanceRsp.directFlowUsed != null && allowanceRsp.directFlowUsed.length() > 0)
					pkgAllowance.setDirectFlowUsed(Float.valueOf(allowanceRsp.directFlowUsed));
				if (allowanceRsp.directFlowRemain != null && allowanceRsp.directFlowRemain.length() > 0)
					pkgAllowance.setDirectFlowRemain(Float.valueOf(allowanceRsp.directFlowRemain));
				if (allowanceRsp.inCountryFlowTotal != null
						&& allowanceRsp.inCountryFlowTotal.length() > 0)
					pkgAllowance.setInCountryFlowTotal(Float.valueOf(allowanceRsp.inCountryFlowTotal));
				if (allowanceRsp.inCountryFlowUsed != null
						&& allowanceRsp.inCountryFlowUsed.length() > 0)
					pkgAllowance.setInCountryFlowUsed(Float.valueOf(allowanceRsp.inCountryFlowUsed));
				if (allowanceRsp.inCountryFlowRemain != null
						&& allowanceRsp.inCountryFlowRemain.length() > 0)
					pkgAllowance.setInCountryFlowRemain(Float.valueOf(allowanceRsp.inCountryFlowRemain));
				if (allowanceRsp.inCountrySMSTotal != null
						&& allowanceRsp.inCountrySMSTotal.length() > 0)
					pkgAllowance.setInCountrySMSTotal(Integer.valueOf(allowanceRsp.inCountrySMSTotal));
				if (allowanceRsp.inCountrySMSUsed != null
						&& allowanceRsp.inCountrySMSUsed.length() > 0)
					pkgAllowance.setInCountrySMSUsed(Integer.valueOf(allowanceRsp.inCountrySMSUsed));
				if (allowanceRsp.inCountrySMSRemain != null
						&& allowanceRsp.inCountrySMSRemain.length() > 0)
					pkgAllowance.setInCountrySMSRemain(Integer.valueOf(allowanceRsp.inCountrySMSRemain));
			} catch (Exception e) {
				LOG.warn("getPkgAllowanceWP - exception:" + e.getMessage());
			}
			return pkgAllowance;
		}
		return null;
	}

	/**
	 * 获取预付费余额
	 * 
	 * @param phone
	 * @return
	 */
	public PrePayBalanceInfo getPrePayBalance(String phone) {
		if (LOG.isDebugEnabled())
			LOG.debug("getPrePayBalance, phone: " + phone);
		H2Pipe pipe = getPipePool().getPipe();
		if (pipe == null) {
			LOG.warn("getPrePayBalance - can not get pipe");
			return null;
		}
		Header req = new ZHYE3GReq();
		req.A5_ServiceNum = phone;
		List<Header> rspList = pipe.reqH2(req);
		pipe.disconnect();
		if (rspList != null && rspList.size() != 0) {
			ZHYE3GRsp prePayRsp = (ZHYE3GRsp) rspList.get(0);
			PrePayBalanceInfo prePayBalance = new PrePayBalanceInfo();
			// Money amounts are parsed as Double, while inDate and credit are copied as text
			// without parsing.
			try {

				LOG.info("getPrePayBalance, phone: " + phone + ", " + prePayRsp);

				if (prePayRsp.yytRemain != null && prePayRsp.yytRemain.length() > 0)
					prePayBalance.setYytRemain(Double.valueOf(prePayRsp.yytRemain));
				// 获取银行余额
				if (prePayRsp.bankRemain != null && prePayRsp.bankRemain.length() > 0)
					prePayBalance.setBankRemain(Double.valueOf(prePayRsp.bankRemain));
				// 获取账户余额
				if (prePayRsp.accountRemain != null && prePayRsp.accountRemain.length() > 0)
					prePayBalance.setAccountRemain(Double.valueOf(prePayRsp.accountRemain));
				// 获取欠费
				if (prePayRsp.debts != null && prePayRsp.debts.length() > 0)
					prePayBalance.setDebts(Double.valueOf(prePayRsp.debts));
				// 获取当期总话费
				if (prePayRsp.curFee != null && prePayRsp.curFee.length() > 0)
					prePayBalance.setCurFee(Double.valueOf(prePayRsp.curFee));
				// 获取当期固定费
				if (prePayRsp.curMonthFee != null && prePayRsp.curMonthFee.length() > 0)
					prePayBalance.setCurMonthFee(Double.valueOf(prePayRsp.curMonthFee));
				if (prePayRsp.inDate != null && prePayRsp.inDate.length() > 0)
					prePayBalance.setInDate(prePayRsp.inDate);
				// 获取信用度
				if (prePayRsp.credit != null && prePayRsp.credit.length() > 0)
					prePayBalance.setCredit(prePayRsp.credit);
			} catch (Exception e) {
				LOG.warn("getPrePayBalance - exception:" + e.getMessage());
			}
			// Logs the converted object, which may be partly filled if a parse failed above.
			LOG.info("PrePayBalance, phone: " + phone + ", " + prePayBalance);
			return prePayBalance;
		}
		return null;
	}

	/**
	 * 获取后付费余额
	 * 
	 * @param phone
	 * @return
	 */
	public PostPayBalanceInfo getPostPayBalance(String phone) {
		if (LOG.isDebugEnabled())
			LOG.debug("getPostPayBalance, phone: " + phone);
		H2Pipe pipe = getPipePool().getPipe();
		if (pipe == null) {
			LOG.warn("getPostPayBalance - can not get pipe");
			return null;
		}
		Header req = new YHYEHFReq();
		req.A5_ServiceNum = phone;
		List<Header> rspList = pipe.reqH2(req);
		pipe.disconnect();
		if (rspList != null && rspList.size() != 0) {
			YHYEHFRsp postPayRsp = (YHYEHFRsp) rspList.get(0);
			PostPayBalanceInfo postPayBalance = new PostPayBalanceInfo();
			// Amounts are parsed as Long, so a value such as "12.50" fails at its field and stops
			// the copies after it.
			try {

				LOG.info("getPostPayBalance, phone: " + phone + ", " + postPayRsp);
				if (postPayRsp.accountRemainFee != null && postPayRsp.accountRemainFee.length() > 0)
					postPayBalance.setAccountRemainFee(Long.valueOf(postPayRsp.accountRemainFee));
				// creditLevel is kept as text and, unlike the other fields, is copied even when
				// empty.
				if (postPayRsp.creditLevel != null)
					postPayBalance.setCreditLevel(postPayRsp.creditLevel);
				if (postPayRsp.avilableED != null && postPayRsp.avilableED.length() > 0)
					postPayBalance.setAvilableED(Long.valueOf(postPayRsp.avilableED));
				if (postPayRsp.curFee != null && postPayRsp.curFee.length() > 0)
					postPayBalance.setCurFee(Long.valueOf(postPayRsp.curFee));
				if (postPayRsp.arrearage != null && postPayRsp.arrearage.length() > 0)
					postPayBalance.setArrearage(Long.valueOf(postPayRsp.arrearage));
				if (postPayRsp.avilablePreSaveFee != null && postPayRsp.avilablePreSaveFee.length() > 0)
					postPayBalance.setAvilablePreSaveFee(Long.valueOf(postPayRsp.avilablePreSaveFee));
				if (postPayRsp.creditED != null && postPayRsp.creditED.length() > 0)
					postPayBalance.setCreditED(Long.valueOf(postPayRsp.creditED));
				if (postPayRsp.freezePreSaveFee != null && postPayRsp.freezePreSaveFee.length() > 0)
					postPayBalance.setFreezePreSaveFee(Long.valueOf(postPayRsp.freezePreSaveFee));
				if (postPayRsp.avilableGiftFee != null && postPayRsp.avilableGiftFee.length() > 0)
					postPayBalance.setAvilableGiftFee(Long.valueOf(postPayRsp.avilableGiftFee));
				if (postPayRsp.freezeGiftFee != null && postPayRsp.freezeGiftFee.length() > 0)
					postPayBalance.setFreezeGiftFee(Long.valueOf(postPayRsp.freezeGiftFee));
			} catch (Exception e) {
				LOG.warn("getPrePayBalance - exception:" + e.getMessage());
			}
			return postPayBalance;
		}
		return null;
	}

	/**
	 * Queries flow usage from the first day of the current month up to today and logs the reply.
	 * It returns a newly constructed UserFlowInfo with nothing set by this method; a missing or
	 * empty reply gives null.
	 */
	public UserFlowInfo getUserFlowInfo2G(String phone) {
		H2Pipe pipe = getPipePool().getPipe();
		if (pipe == null) {
			LOG.warn("getUserFlowInfo2G - can not get pipe");
			return null;
		}
		Header req = new Flow2gCXReq();
		req.A5_ServiceNum = phone;
		((Flow2gCXReq) req).startDate = DateTimeUtils.getTimeStrOfNow("yyyyMM") + "01";
		((Flow2gCXReq) req).endDate = DateTimeUtils.getTimeStrOfNow(DateTimeUtils.FMT_YMD2);
		List<Header> rspList = pipe.reqH2(req);

		pipe.disconnect();

		if (rspList == null || rspList.size() == 0) {
			return null;
		}
		Flow2gCXRsp flow2gCXRsp = (Flow2gCXRsp) rspList.get(0);
		UserFlowInfo userFlowInfo = new UserFlowInfo();
		LOG.info("getUserFlowInfo, phone: " + phone + ", " + flow2gCXRsp);

		return userFlowInfo;
	}

	/**
	 * Returns the first reply object without conversion, so callers read ZYYLCXRsp fields
	 * directly.
	 */
	public ZYYLCXRsp getResourceRest(String phone) {
		H2Pipe pipe = getPipePool().getPipe();
		if (pipe == null) {
			LOG.warn("getUserFlowInfo - can not get pipe");
			return null;
		}
		Header req = new ZYYLCXReq();
		req.A5_ServiceNum = phone;
		List<Header> rspList = pipe.reqH2(req);
		pipe.disconnect();
		if (rspList != null && rspList.size() != 0) {
			ZYYLCXRsp zyylcxRsp = (ZYYLCXRsp) rspList.get(0);
			LOG.info("getResourceRest :" + zyylcxRsp.toString());
			return zyylcxRsp;
		}
		return null;
	}

	/**
	 * Like getResourceRest, returns the first reply unconverted, here as MFZYCXRsp.
	 */
	public MFZYCXRsp getResourceFree(String phone) {
		H2Pipe pipe = getPipePool().getPipe();
		if (pipe == null) {
			LOG.warn("getUserFlowInfo - can not get pipe");
			return null;
		}
		Header req = new MFZYCXReq();
		req.A5_ServiceNum = phone;
		List<Header> rspList = pipe.reqH2(req);
		pipe.disconnect();
		if (rspList != null && rspList.size() != 0) {
			MFZYCXRsp mfzycxRsp = (MFZYCXRsp) rspList.get(0);
			LOG.info("getResourceRest :" + mfzycxRsp.toString());
			return mfzycxRsp;
		}
		return null;
	}

	/**
	 * Builds three things from one FlowGsm reply: a per-category flow summary, a per-package
	 * detail map from flow_info, and an overall stat record.
	 */
	public UserFlowInfo getUserFlowInfo(String phone) {
		if (LOG.isDebugEnabled())
			LOG.debug("getUserFlowInfo, phone: " + phone);

		H2Pipe pipe = getPipePool().getPipe();
		if (pipe == null) {
			LOG.warn("getUserFlowInfo - can not get pipe");
			return null;
		}
		Header req = new FlowGsmReq();
		req.A5_ServiceNum = phone;
		List<Header> rspList = pipe.reqH2(req);
		pipe.disconnect();
		if (rspList != null && rspList.size() != 0) {
			FlowGsmRsp flowGsmRsp = (FlowGsmRsp) rspList.get(0);
			UserFlowInfo userFlow = new UserFlowInfo();
			// The summary map is attached before it is filled, so entries already added stay on
			// the returned object if a later parse throws.
			Map<String, UserFlowSummaryRecord> summary = new HashMap<String, UserFlowSummaryRecord>();
			userFlow.setSummary(summary);
			float totalFlow = 0.0F;
			float restFlow = 0.0F;
			try {

				LOG.info("getUserFlowInfo, phone: " + phone + ", " + flowGsmRsp);

				// For each of the five paid categories, rest comes from the field ending in sycc
				// and total is used plus rest. For example, use_guonei "20" and use_guoneisycc
				// "80" give rest 80 and total 100. Total is set only when the used field is
				// present, so a category with only a remaining value keeps the record's default
				// total.
				UserFlowSummaryRecord ufir = new UserFlowSummaryRecord();
				if (flowGsmRsp.use_guoneisycc != null) {
					ufir.setRest(Float.valueOf(flowGsmRsp.use_guoneisycc));
					restFlow += ufir.getRest();
				}
				if (flowGsmRsp.use_guonei != null) {
					ufir.setTotal(Float.valueOf(flowGsmRsp.use_guonei) + ufir.getRest());
				}
				// These running sums across categories feed the overall stat record built after
				// flow_info is parsed.
				totalFlow += ufir.getTotal();
				summary.put("domestic", ufir);

				ufir = new UserFlowSummaryRecord();
				if (flowGsmRsp.use_shengneisycc != null) {
					ufir.setRest(Float.valueOf(flowGsmRsp.use_shengneisycc));
					restFlow += ufir.getRest();
				}
				if (flowGsmRsp.use_shengnei != null) {
					ufir.setTotal(Float.valueOf(flowGsmRsp.use_shengnei) + ufir.getRest());
				}
				totalFlow += ufir.getTotal();
				summary.put("province", ufir);

				ufir = new UserFlowSummaryRecord();
				if (flowGsmRsp.use_xianshisycc != null) {
					ufir.setRest(Float.valueOf(flowGsmRsp.use_xianshisycc));
					restFlow += ufir.getRest();
				}
				if (flowGsmRsp.use_xianshi != null) {
					ufir.setTotal(Float.valueOf(flowGsmRsp.use_xianshi) + ufir.getRest());
				}
				totalFlow += ufir.getTotal();
				summary.put("idle", ufir);

				ufir = new UserFlowSummaryRecord();
				if (flowGsmRsp.use_dingxiangsycc != null) {
					ufir.setRest(Float.valueOf(flowGsmRsp.use_dingxiangsycc));
					restFlow += ufir.getRest();
				}
				if (flowGsmRsp.use_dingxiang != null) {
					ufir.setTotal(Float.valueOf(flowGsmRsp.use_dingxiang) + ufir.getRest());
				}
				totalFlow += ufir.getTotal();
				summary.put("direction", ufir);

				ufir = new UserFlowSummaryRecord();
				if (flowGsmRsp.use_chongzhisycc != null) {
					ufir.setRest(Float.valueOf(flowGsmRsp.use_chongzhisycc));
					restFlow += ufir.getRest();
				}
				if (flowGsmRsp.use_chongzhi != null) {
					ufir.setTotal(Float.valueOf(flowGsmRsp.use_chongzhi) + ufir.getRest());
				}
				totalFlow += ufir.getTotal();
				summary.put("recharge", ufir);

				ufir = new UserFlowSummaryRecord();
				// The free category has no remaining field: its total is the used value and its
				// rest is 0, so it adds to totalFlow but not to restFlow.
				if (flowGsmRsp.use_mianfei != null) {
					ufir.setTotal(Float.valueOf(flowGsmRsp.use_mianfei));
					ufir.setRest(0.0F);
				}
				totalFlow += ufir.getTotal();
				summary.put("free", ufir);

				String strEndTime = null;
				// flow_info starts with a 14-character yyyyMMddHHmmss time, followed by the packed
				// detail that parseFlow reads. Text shorter than 14 makes substring throw; the
				// catch below absorbs this and leaves stat unset.
				String flowInfo = flowGsmRsp.getFlow_info();
				if (flowInfo != null) {
					Map<String, List<UserFlowProductDetail>> productDetails = parseFlow(flowInfo);
					if (productDetails != null) {
						userFlow.setDetail(productDetails);
					}
					strEndTime = flowInfo.substring(0, 14);
				}

				ufir = new UserFlowSummaryRecord();
				// Only the presence of totalFlow in the reply is checked. The stat values come
				// from the sums computed above, not from that field's value.
				if (flowGsmRsp.totalFlow != null) {
					ufir.setTotal(totalFlow);
					ufir.setRest(restFlow);
				}

				if (strEndTime != null) {
					ufir.setEndTime(DateTimeUtils.convertFromStr(strEndTime, "yyyyMMddHHmmss"));
				}
				// Reached only if nothing above threw; after any exception the returned object has
				// no stat record, and possibly no detail.
				userFlow.setStat(ufir);
			} catch (Exception e) {
				LOG.warn("getPrePayBalance - exception:" + e.getMessage());
			}
			return userFlow;
		}
		return null;
	}

	/**
	 * Parses packed flow text into lists of package usage keyed by category. Returns null when the
	 * text is shorter than 16 characters or does not split into exactly five |-separated segments.
	 * The segments map in order to domestic, province, direction, idle and recharge.
	 */
	public static Map<String, List<UserFlowProductDetail>> parseFlow(String flowInfo) {
		if ((flowInfo == null) || (flowInfo.length() < 16)) {
			LOG.warn("parseFlow - invalid param");
			return null;
		}

		// Drops the leading 14-character time, which getUserFlowInfo reads separately.
		flowInfo = flowInfo.substring(14).trim();
		// String.split discards trailing empty strings, so an empty last segment leaves fewer than
		// five parts and rejects the whole text. Only a non-empty marker such as "N" keeps the
		// count at five.
		String[] flowCats = flowInfo.split("\\|");
		if (flowCats.length != 5) {
			LOG.warn("parseFlow - flow info format error - " + flowInfo);
			return null;
		}

		Map<String, List<UserFlowProductDetail>> flowDetail = new HashMap<String, List<UserFlowProductDetail>>();

		String strFlowDetail = flowCats[0];
		// A segment that is empty or exactly "N" adds no key, so callers see a missing key rather
		// than an empty list.
		if ((strFlowDetail != null) && (strFlowDetail.length() > 0) && (!strFlowDetail.equals("N"))) {
			String[] productDetails = strFlowDetail.split(";");
			// A segment made only of semicolons splits into an empty array, and this check skips
			// it. Otherwise the list is stored even if none of its products had four fields.
			if (productDetails.length >= 1) {
				List<UserFlowProductDetail> lstProductDetail = new ArrayList<UserFlowProductDetail>();
				for (String prod : productDetails) {
					prod = prod.trim();
					String[] arrProDetail = prod.split(",");
					// Each product is id,name,used,rest. An entry with any other field count, such
					// as a name containing a comma, is skipped silently. A non-numeric used or
					// rest throws NumberFormatException to the caller.
					if (arrProDetail.length == 4) {
						UserFlowProductDetail ufpd = new UserFlowProductDetail();
						ufpd.setPackageId(arrProDetail[0]);
						ufpd.setPackageName(arrProDetail[1]);
						ufpd.setUsed(Float.valueOf(arrProDetail[2]));
						ufpd.setRest(Float.valueOf(arrProDetail[3]));
						lstProductDetail.add(ufpd);
					}
				}

				flowDetail.put("domestic", lstProductDetail);
			}
		}

		// The second to fifth segments repeat the same parsing under their own keys, so a change
		// to the product format must be made in all five blocks.
		strFlowDetail = flowCats[1];
		if ((strFlowDetail != null) && (strFlowDetail.length() > 0) && (!strFlowDetail.equals("N"))) {
			String[] productDetails = strFlowDetail.split(";");
			if (productDetails.length >= 1) {
				List<UserFlowProductDetail> lstProductDetail = new ArrayList<UserFlowProductDetail>();
				for (String prod : productDetails) {
					prod = prod.trim();
					String[] arrProDetail = prod.split(",");
					if (arrProDetail.length == 4) {
						UserFlowProductDetail ufpd = new UserFlowProductDetail();
						ufpd.setPackageId(arrProDetail[0]);
						ufpd.setPackageName(arrProDetail[1]);
						ufpd.setUsed(Float.valueOf(arrProDetail[2]));
						ufpd.setRest(Float.valueOf(arrProDetail[3]));
						lstProductDetail.add(ufpd);
					}
				}

				flowDetail.put("province", lstProductDetail);
			}
		}

		// The third segment is stored under "direction" and the fourth under "idle".
		strFlowDetail = flowCats[2];
		if ((strFlowDetail != null) && (strFlowDetail.length() > 0) && (!strFlowDetail.equals("N"))) {
			String[] productDetails = strFlowDetail.split(";");
			if (productDetails.length >= 1) {
				List<UserFlowProductDetail> lstProductDetail = new ArrayList<UserFlowProductDetail>();
				for (String prod : productDetails) {
					prod = prod.trim();
					String[] arrProDetail = prod.split(",");
					if (arrProDetail.length == 4) {
						UserFlowProductDetail ufpd = new UserFlowProductDetail();
						ufpd.setPackageId(arrProDetail[0]);
						ufpd.setPackageName(arrProDetail[1]);
						ufpd.setUsed(Float.valueOf(arrProDetail[2]));
						ufpd.setRest(Float.valueOf(arrProDetail[3]));
						lstProductDetail.add(ufpd);
					}
				}

				flowDetail.put("direction", lstProductDetail);
			}
		}

		strFlowDetail = flowCats[3];
		if ((strFlowDetail != null) && (strFlowDetail.length() > 0) && (!strFlowDetail.equals("N"))) {
			String[] productDetails = strFlowDetail.split(";");
			if (productDetails.length >= 1) {
				List<UserFlowProductDetail> lstProductDetail = new ArrayList<UserFlowProductDetail>();
				for (String prod : productDetails) {
					prod = prod.trim();
					String[] arrProDetail = prod.split(",");
					if (arrProDetail.length == 4) {
						UserFlowProductDetail ufpd = new UserFlowProductDetail();
						ufpd.setPackageId(arrProDetail[0]);
						ufpd.setPackageName(arrProDetail[1]);
						ufpd.setUsed(Float.valueOf(arrProDetail[2]));
						ufpd.setRest(Float.valueOf(arrProDetail[3]));
						lstProductDetail.add(ufpd);
					}
				}

				flowDetail.put("idle", lstProductDetail);
			}
		}

		strFlowDetail = flowCats[4];
		if ((strFlowDetail != null) && (strFlowDetail.length() > 0) && (!strFlowDetail.equals("N"))) {
			String[] productDetails = strFlowDetail.split(";");
			if (productDetails.length >= 1) {
				List<UserFlowProductDetail> lstProductDetail = new ArrayList<UserFlowProductDetail>();
				for (String prod : productDetails) {
					prod = prod.trim();
					String[] arrProDetail = prod.split(",");
					if (arrProDetail.length == 4) {
						UserFlowProductDetail ufpd = new UserFlowProductDetail();
						ufpd.setPackageId(arrProDetail[0]);
						ufpd.setPackageName(arrProDetail[1]);
						ufpd.setUsed(Float.valueOf(arrProDetail[2]));
						ufpd.setRest(Float.valueOf(arrProDetail[3]));
						lstProductDetail.add(ufpd);
					}
				}

				flowDetail.put("recharge", lstProductDetail);
			}
		}

		return flowDetail;
	}

	/**
	 * Prints the parsed map for a sample with two domestic products, ids 1001 and 1002 with rest
	 * 300.0 and 100.0, and the other four categories marked N, so only the domestic key appears.
	 */
	public static void main(String[] args) {
		System.out.println(parseFlow("20150409095500   1001,套餐内流量,0.00,300.00;1002,3G国内流量包,0.00,100.00|N|N|N|N"));
	}
}

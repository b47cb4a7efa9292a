/*
 * Fetches subscriber data from a remote HTTP service and turns it into gateway model objects. Each
 * query method builds an HttpReqVo with the phone number, a business type and sometimes extra body
 * fields, then sends it through HttpClient.requestHttp. It reads the JSON reply's UnicomTaskBack
 * object: the Header holds RetCode and ErrorDescript, and the ResponseBody array holds the data,
 * which is copied only when RetCode matches SUCCESS. The class keeps no per-call state apart from
 * the shared singleton, so the methods can be called in any order. The two-argument getUserFlow
 * feeds the one-argument version, which totals the per-item figures.
 */
package cn.fensara.gateway.holly;

import cn.fensara.gateway.holly.model.HttpReqVo;
import cn.fensara.gateway.holly.model.QueryHFFBalanceResp;
import cn.fensara.gateway.holly.model.QueryJiFenResp;
import cn.fensara.gateway.holly.model.QueryProductResp;
import cn.fensara.gateway.holly.model.QueryProductVo;
import cn.fensara.gateway.holly.model.QueryUserFlowResp;
import cn.fensara.gateway.holly.model.QueryUserFlowVo;
import cn.fensara.gateway.holly.model.QueryUserInfoReq;
import cn.fensara.gateway.holly.model.QueryUserInfoResp;
import cn.fensara.gateway.holly.model.QueryUserPreferentialResp;
import cn.fensara.gateway.holly.model.QueryYFFBalanceResp;
import cn.fensara.gateway.in.common.GatewayConst;
import cn.fensara.gateway.in.model.PostPayBalanceInfo;
import cn.fensara.gateway.in.model.PrePayBalanceInfo;
import cn.fensara.gateway.in.model.UserFlowInfo;
import cn.fensara.gateway.in.model.UserFlowSummaryRecord;
import cn.fensara.gateway.in.model.UserInfo;
import cn.fensara.gateway.in.model.UserProductOrderInfo;
import cn.fensara.gateway.util.DateTimeUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class HollyProxy{
	private static final Logger LOG = Logger.getLogger(HollyProxy.class);
	/**
	 * Created eagerly when the class loads, and getInstance always returns this object. No
	 * constructor is declared, so the default public one still lets other code create more
	 * instances.
	 */
	private static HollyProxy instance = new HollyProxy();
	public static HollyProxy getInstance(){
		return instance;
	}
	
	/**
	 * Each reply's Header RetCode is compared against this value, ignoring case. Only a match lets
	 * a method read the ResponseBody.
	 */
	public static final String SUCCESS="00000";
	public static final String ORDER_SUCCESS="0";
	public static final String FAILED="99999";
	public static final String ERROR="90000";
	/**
	 * 获取用户基本信息
	 * @param userNumber 手机号码
	 */
	public UserInfo getUserInfo(String userNumber){
		// A null or empty number returns null before any request is sent. An empty reply, a
		// non-success RetCode or any exception also returns null. A missing RetCode makes
		// getCode() null, so the equalsIgnoreCase call throws and the catch returns null.
		if(userNumber==null || userNumber.length()==0){
			LOG.info("getUserInfo - " + userNumber);
			return null;
		}
		QueryUserInfoReq queryUserInfoReq = new QueryUserInfoReq();
		queryUserInfoReq.setBusNo(userNumber);
		// rsp starts as FAILED with a generic message, so the failure log at the end has something
		// to report even when no reply arrives.
		QueryUserInfoResp rsp = new QueryUserInfoResp();
		rsp.setMsg("查询用户[" + queryUserInfoReq.getBusNo() + "]基本信息失败，未知错误！");
		rsp.setCode(FAILED);
		try { 
			HttpReqVo reqVo = new HttpReqVo();
			reqVo.setPhone(queryUserInfoReq.getBusNo());
			reqVo.setType(FgBusinessTypeEnum.USER_INFO);
			String msg = HttpClient.requestHttp(reqVo);
			if (null == msg || "".equalsIgnoreCase(msg)) {
			} else {
				JSONObject jsObject = JSONObject.parseObject(msg);
				JSONObject unicomTaskBack = jsObject.getJSONObject("UnicomTaskBack");
				JSONObject headObject = unicomTaskBack.getJSONObject("Header");
				rsp.setMsg((String)headObject.get("ErrorDescript"));
				rsp.setCode((String)headObject.get("RetCode"));
				if (rsp.getCode().equalsIgnoreCase(SUCCESS)) {
					JSONArray jsonArray = unicomTaskBack.getJSONArray("ResponseBody");
					Iterator iterator = jsonArray.iterator();
					// Only the first ResponseBody element is read. If the array is empty, a
					// UserInfo is still returned, with a null city code and brand and prop 2.
					if (iterator.hasNext()) {
						JSONObject jsonObject = (JSONObject) iterator.next();
						rsp.setAccount_Date((String)jsonObject.get("Account_Date"));
						rsp.setCity_Code((String)jsonObject.get("City_Code"));
						rsp.setCredit_Account((String)jsonObject.get("Credit_Account"));
						rsp.setCredit_Level((String)jsonObject.get("Credit_Level"));
						rsp.setCust_Name((String)jsonObject.get("Cust_Name"));
						rsp.setCust_Type((String)jsonObject.get("Cust_Type"));
						rsp.setIdentity_NO((String)jsonObject.get("Identity_NO"));
						rsp.setIdentity_Type((String)jsonObject.get("Identity_Type"));
						rsp.setPay_Type_Dec((String)jsonObject.get("Pay_Type_Dec"));
						rsp.setPrePay_Sign((String)jsonObject.get("PrePay_Sign"));
						rsp.setProduct_Name((String)jsonObject.get("Product_Name"));
						rsp.setVip_Card_NO((String)jsonObject.get("Vip_Card_NO"));
						rsp.setProvince_Brand((String)jsonObject.get("Province_Brand"));

					}
					
					UserInfo userInfo=new UserInfo();
					userInfo.setCityCode(rsp.getCity_Code());
					userInfo.setBrand(rsp.getProvince_Brand());
					userInfo.setPhone(userNumber);
					// Every user gets the NET_TYPE_4G constant whatever the reply says.
					userInfo.setNetType(GatewayConst.NET_TYPE_4G);
					LOG.info("getUserInfo - " + rsp+ " | userNumber : " + userNumber);
					// PrePay_Sign "0" gives prop 1. Any other value, including a missing one,
					// gives prop 2.
					if(rsp.getPrePay_Sign() != null && rsp.getPrePay_Sign().equals("0")){
						userInfo.setProp(1);
					}else{
						userInfo.setProp(2);
					}		
					return userInfo;
				}
			}
		} catch (Exception e) {
			rsp.setMsg(e.getMessage());
			LOG.info(" getUserInfo exception: " + e.getMessage() + " | userNumber : " + userNumber);
			return null;
		}
		LOG.info("getUserInfo fail- " + rsp+ " | userNumber : " + userNumber);
		return null;
	}
	
	/**
	 * 查询后付费用户余额
	 */
	public PostPayBalanceInfo getHFFBalance(String userNumber){
		// As in getUserInfo, a null or empty number returns null before any request.
		if(userNumber==null || userNumber.length()==0){
			LOG.info("getHFFBalance - " + userNumber);
			return null;
		}
		QueryHFFBalanceResp rsp = new QueryHFFBalanceResp();
		rsp.setMsg("查询后付费用户[" + userNumber + "]余额信息失败，未知错误！");
		rsp.setCode(FAILED);
		try { 
			HttpReqVo reqVo = new HttpReqVo();
			reqVo.setPhone(userNumber);
			reqVo.setType(FgBusinessTypeEnum.HFF_BALANCE);
			String msg = HttpClient.requestHttp(reqVo);
			// An empty reply or a non-success code does not stop this method. It falls through and
			// returns a PostPayBalanceInfo whose amounts are never set, because rsp fields are
			// filled only on success.
			if (null == msg || "".equalsIgnoreCase(msg)) {
			} else {
				JSONObject jsObject = JSONObject.parseObject(msg);
				JSONObject unicomTaskBack = jsObject.getJSONObject("UnicomTaskBack");
				JSONObject headObject = unicomTaskBack.getJSONObject("Header");
				rsp.setMsg((String)headObject.get("ErrorDescript"));
				rsp.setCode((String)headObject.get("RetCode"));
				if (rsp.getCode().equalsIgnoreCase(SUCCESS)) {
					JSONArray jsonArray = unicomTaskBack.getJSONArray("ResponseBody");
					Iterator iterator = jsonArray.iterator();
					if (iterator.hasNext()) {
						JSONObject jsonObject = (JSONObject) iterator.next();
						rsp.setBalance((String)jsonObject.get("Balance"));
						rsp.setAccount_Balance((String)jsonObject.get("Account_Balance"));
						rsp.setArrears_Fee((String)jsonObject.get("Arrears_Fee"));
						rsp.setAvail_Account((String)jsonObject.get("Avail_Account"));
						rsp.setBroad_Balance_Type((String)jsonObject.get("Broad_Balance_Type"));
						rsp.setCredit_Account((String)jsonObject.get("Credit_Account"));
						rsp.setCredit_Level((String)jsonObject.get("Credit_Level"));
						rsp.setRealtime_Fee((String)jsonObject.get("Realtime_Fee"));
						rsp.setFee5((String)jsonObject.get("Fee5"));
						rsp.setFee6((String)jsonObject.get("Fee6"));
					}
				}
			}
		} catch (Exception e) {
			rsp.setMsg(e.getMessage());
			LOG.error("exception - " + e.getMessage()+ " | userNumber : " + userNumber);
			// Only an exception returns null here. Callers can tell an exception (null) apart from
			// a reply without data (an object with unset amounts).
			return null;
		}
		LOG.info("getHFFBalance - " + rsp+ " | userNumber : " + userNumber);
		// The log call runs before the conversion, so the raw strings are recorded even if a
		// Float.valueOf below throws.
		PostPayBalanceInfo balanceInfo = new PostPayBalanceInfo();
		// Amounts arrive as decimal strings and are scaled by 100, rounded to the nearest cent.
		// For example "12.5" becomes 1250. Float.valueOf runs outside the try block, so a
		// non-numeric string throws NumberFormatException to the caller.
		if(rsp.getAccount_Balance()!=null){
			Float accountBalanceFee = Float.valueOf(rsp.getAccount_Balance()) * 100;
			balanceInfo.setAccountRemainFee(Math.round(accountBalanceFee));
		}
		if(rsp.getRealtime_Fee()!=null){
			Float realtimeFee = Float.valueOf(rsp.getRealtime_Fee()) * 100;
			balanceInfo.setCurFee(Math.round(realtimeFee));
		}
		if(rsp.getArrears_Fee()!=null){
			Float arrFee = Float.valueOf(rsp.getArrears_Fee()) * 100;
			balanceInfo.setArrearage(Math.round(arrFee));
		}
		if(rsp.getAvail_Account()!=null){
			Float avaliableBalance = Float.valueOf(rsp.getAvail_Account()) * 100;
			balanceInfo.setAvilableED(Math.round(avaliableBalance));
		}
		return balanceInfo;
	}
	
	/**
	 * 查询预付费用户余额
	 */
	public PrePayBalanceInfo getYFFBalance(String userNumber){
		// Unlike getHFFBalance, there is no null or empty check; the number is sent as given.
		QueryYFFBalanceResp rsp = new QueryYFFBalanceResp();
		rsp.setMsg("查询预付费用户[" + userNumber + "]余额信息失败，未知错误！");
		rsp.setCode(FAILED);
		try { 
			HttpReqVo reqVo = new HttpReqVo();
			reqVo.setPhone(userNumber);
			reqVo.setType(FgBusinessTypeEnum.YFF_BALANCE);
			String msg = HttpClient.requestHttp(reqVo);
			if (null == msg || "".equalsIgnoreCase(msg)) {
			} else {
				JSONObject jsObject = JSONObject.parseObject(msg);
				JSONObject unicomTaskBack = jsObject.getJSONObject("UnicomTaskBack");
				JSONObject headObject = unicomTaskBack.getJSONObject("Header");
				rsp.setMsg((String)headObject.get("ErrorDescript"));
				rsp.setCode((String)headObject.get("RetCode"));
				if (rsp.getCode().equalsIgnoreCase(SUCCESS)) {
					JSONArray jsonArray = unicomTaskBack.getJSONArray("ResponseBody");
					Iterator iterator = jsonArray.iterator();
					if (iterator.hasNext()) {
						JSONObject jsonObject = (JSONObject) iterator.next();
						rsp.setBalance((String)jsonObject.get("Balance"));
						rsp.setAccount_Balance((String)jsonObject.get("Account_Balance"));
						rsp.setRecharge_Fee((String)jsonObject.get("Recharge_Fee"));
						rsp.setBroad_Balance_Type((String)jsonObject.get("Broad_Balance_Type"));
						rsp.setRealtime_Fee((String)jsonObject.get("Realtime_Fee"));
						rsp.setFee5((String)jsonObject.get("Fee5"));
						rsp.setFee6((String)jsonObject.get("Fee6"));
					}
				}
			}
		} catch (Exception e) {
			// An exception does not return null here. The method goes on and builds the result
			// from whatever rsp fields were set before the failure, so the result may carry no
			// amounts at all.
			rsp.setMsg(e.getMessage());
			LOG.error("getYFFBalance exception: " + e.getMessage() + " | userNumber : " + userNumber);
		}
		
		LOG.info("getYFFBalance - " + rsp + " | userNumber : " + userNumber);
		PrePayBalanceInfo prePayBalanceInfo = new PrePayBalanceInfo();
		// Same scaling by 100 with rounding: "3.07" becomes 307. A bad number string throws out of
		// the method.
		if(rsp.getAccount_Balance()!=null){
			Float accountBalanceFee = Float.valueOf(rsp.getAccount_Balance()) * 100;
			prePayBalanceInfo.setAccountRemain(Math.round(accountBalanceFee));
		}
		if(rsp.getRealtime_Fee()!=null){
			Float realtimeFee = Float.valueOf(rsp.getRealtime_Fee()) * 100;
			prePayBalanceInfo.setCurFee(Math.round(realtimeFee));
		}
		// Balance, not Account_Balance, feeds curRemain. Recharge_Fee, Broad_Balance_Type, Fee5
		// and Fee6 are read into rsp but are not copied into the result.
		if(rsp.getBalance()!=null){
			Float avaliableBalance = Float.valueOf(rsp.getBalance()) * 100;
			prePayBalanceInfo.setCurRemain(Math.round(avaliableBalance));
		}
		return prePayBalanceInfo;
	}

	/**
	 * 积分信息查询
	 */
	public QueryJiFenResp getJiFen(String userNumber,String beginDate,String endDate,String findType) {
		// The raw response object is returned rather than a gateway model, so callers must check
		// getCode() against SUCCESS themselves. On an exception, the message becomes the exception
		// text, while the code stays FAILED or whatever RetCode the header set.
		QueryJiFenResp rsp = new QueryJiFenResp();
		rsp.setMsg("查询用户[" + userNumber + "]积分信息失败，未知错误！");
		rsp.setCode(FAILED);
		try { 
			HttpReqVo reqVo = new HttpReqVo();
			reqVo.setPhone(userNumber);
			reqVo.setType(FgBusinessTypeEnum.JIFEN);
			// The date range and find type are passed through unchecked under Begin_Date, End_Date
			// and Find_Type in the request body.
			JSONObject requestBodyChild = new JSONObject();
			requestBodyChild.put("Begin_Date",beginDate );
			requestBodyChild.put("End_Date",endDate );
			requestBodyChild.put("Find_Type", findType);
			reqVo.setRequestBodyChild(requestBodyChild);
			String msg = HttpClient.requestHttp(reqVo);
			if (null == msg || "".equalsIgnoreCase(msg)) {
			} else {
				JSONObject jsObject = JSONObject.parseObject(msg);
				JSONObject unicomTaskBack = jsObject.getJSONObject("UnicomTaskBack");
				JSONObject headObject = unicomTaskBack.getJSONObject("Header");
				rsp.setMsg((String)headObject.get("ErrorDescript"));
				rsp.setCode((String)headObject.get("RetCode"));
				if (rsp.getCode().equalsIgnoreCase(SUCCESS)) {
					JSONArray jsonArray = unicomTaskBack.getJSONArray("ResponseBody");
					Iterator jiFen = jsonArray.iterator();
					// As in getUserInfo, only the first record is kept.
					if (jiFen.hasNext()) {
						JSONObject jsonObject = (JSONObject) jiFen.next();
						rsp.setDevice_NO((String)jsonObject.get("Device_NO"));
						rsp.setScore_Exchan((String)jsonObject.get("Score_Exchan"));
						rsp.setScore_LastMon((String)jsonObject.get("Score_LastMon"));
						rsp.setScore_Now((String)jsonObject.get("Score_Now"));
						rsp.setScore_Total((String)jsonObject.get("Score_Total"));
						rsp.setStart_Date((String)jsonObject.get("Start_Date"));
					}
				}
			}
		} catch (Exception e) {
			rsp.setMsg(e.getMessage());
			LOG.error("getJiFen - exception: " + e.getMessage());
		}
		return rsp;
	}

	/**
	 * 产品查询
	 */
	public List<UserProductOrderInfo> getProducts(String userNumber){
		QueryProductResp rsp = new QueryProductResp();
		rsp.setMsg("查询用户[" + userNumber + "]产品信息失败，未知错误！");
		rsp.setCode(FAILED);
		// This list is filled only on a success reply, with every ResponseBody element in order.
		// The same list is converted after the try, so a non-success or empty reply gives an empty
		// list, while an exception gives null.
		List<QueryProductVo> queryProductsList = new ArrayList<QueryProductVo>();
		try { 
			HttpReqVo reqVo = new HttpReqVo();
			reqVo.setPhone(userNumber);
			reqVo.setType(FgBusinessTypeEnum.PRODUCTS);
			String msg = HttpClient.requestHttp(reqVo);
			if (null == msg || "".equalsIgnoreCase(msg)) {
			} else {
				JSONObject jsObject = JSONObject.parseObject(msg);
				JSONObject unicomTaskBack = jsObject.getJSONObject("UnicomTaskBack");
				JSONObject headObject = unicomTaskBack.getJSONObject("Header");
				rsp.setMsg((String)headObject.get("ErrorDescript"));
				rsp.setCode((String)headObject.get("RetCode"));
				if (rsp.getCode().equalsIgnoreCase(SUCCESS)) {
					JSONArray jsonArray = unicomTaskBack.getJSONArray("ResponseBody");
					Iterator products = jsonArray.iterator();
					while (products.hasNext()) {
						JSONObject jsonObject = (JSONObject) products.next();
						QueryProductVo p = new QueryProductVo();
						p.setBrands((String)jsonObject.get("Brands"));
						p.setBrands_Dec((String)jsonObject.get("Brands_Dec"));
						p.setBrands_Pro_Dec((String)jsonObject.get("Brands_Pro_Dec"));
						p.setBrands_Province((String)jsonObject.get("Brands_Province"));
						p.setFail_Date((String)jsonObject.get("Fail_Date"));
						p.setIsMain((String)jsonObject.get("IsMain"));
						p.setProduct_Dec((String)jsonObject.get("Product_Dec"));
						p.setProduct_Name((String)jsonObject.get("Product_Name"));
						p.setProduct_NO((String)jsonObject.get("Product_NO"));
						p.setWork_Date((String)jsonObject.get("Work_Date"));
						queryProductsList.add(p);
					}
					rsp.setQueryProductsList(queryProductsList);
				}
			}
		} catch (Exception e) {
			rsp.setMsg(e.getMessage());
			LOG.error("getProducts - exception: " + e.getMessage()+ " | userNumber : " + userNumber);
			return null;
		}
		LOG.info("getProducts - " + rsp+ " | userNumber : " + userNumber);
		List<UserProductOrderInfo> orders = new ArrayList<UserProductOrderInfo>();
		for(QueryProductVo qpv:queryProductsList){
			UserProductOrderInfo orderInfo = new UserProductOrderInfo();
			orderInfo.setProductId(qpv.getProduct_NO());
			orderInfo.setProductName(qpv.getProduct_Name());
			// Work_Date becomes the effective date and Fail_Date the disabled date. Both are
			// parsed with the fourteen-digit pattern yyyyMMddHHmmss, running from year to second.
			orderInfo.setEffectiveDate(DateTimeUtils.convertFromStr(qpv.getWork_Date(), "yyyyMMddHHmmss"));
			orderInfo.setDisabledDate(DateTimeUtils.convertFromStr(qpv.getFail_Date(), "yyyyMMddHHmmss"));
			orders.add(orderInfo);
		}
		
		
		return orders;
	}
	
	// 获取用户流量
		public UserFlowInfo getUserFlow(String userNumber) {
			QueryUserFlowResp resp = getUserFlow(userNumber, "U");
			if (resp == null) {
				LOG.warn("getUserFlow - can not get user flow of " + userNumber);
				return null;
			}
			
			List<QueryUserFlowVo> lstUserFlowVo = resp.getUserFlowsList();
			if (lstUserFlowVo == null || lstUserFlowVo.size() == 0) {
				LOG.warn("getUserFlow - get user flow list is null or empty - " + userNumber);
				return null;
			}
			
			UserFlowInfo userFlowInfo = new UserFlowInfo();
			userFlowInfo.setNetType(GatewayConst.NET_TYPE_4G);
			
			float totalFlow = 0;
			float restFlow = 0;
			
			Map<String, UserFlowSummaryRecord> summaryRecordMap = new HashMap<String, UserFlowSummaryRecord>();
			// The map is attached before it is filled. Later puts still show through userFlowInfo
			// because both refer to the same map instance.
			userFlowInfo.setSummary(summaryRecordMap);
			
			UserFlowSummaryRecord summaryRecord;
			String flowName;
			
			for (QueryUserFlowVo flowVo : lstUserFlowVo) {
				if (flowVo == null) continue;
				
				flowName = flowVo.getName();
				
				// Items are keyed by Name. With duplicate names, the later item overwrites the
				// earlier one's figures in the shared record, yet both still add to the totals.
				// For example, two items named "A" with totals 100 then 50 leave the record at 50
				// and totalFlow at 150.
				summaryRecord = summaryRecordMap.get(flowName);
				if (summaryRecord == null) {
					summaryRecord = new UserFlowSummaryRecord();
					summaryRecordMap.put(flowName, summaryRecord);
				}
				
				// All four values are parsed before any setter runs. So an item with a missing or
				// non-numeric value keeps its record at default values and adds nothing to the
				// totals. A missing value makes Float.valueOf throw NullPointerException, hence
				// the second catch type.
				try {
					// The figures stay in the unit the remote side reports.
					float total = Float.valueOf(flowVo.getTotal());
					float used = Float.valueOf(flowVo.getUsed());
					float balance = Float.valueOf(flowVo.getBalance());
					float over = Float.valueOf(flowVo.getOver());
					
					summaryRecord.setTotal(total);
					summaryRecord.setUsed(used);
					summaryRecord.setBalance(balance);
					// Rest is set to the same figure as balance.
					summaryRecord.setRest(balance);
					summaryRecord.setOver(over);
					
					// Items are added as plain numbers with their Unit field ignored, so items
					// reported in different units are summed together as they stand.
					totalFlow += total;
					restFlow += balance;
				}
				catch (NumberFormatException | NullPointerException e) {
					LOG.warn("getUserFlow - exception: " + e.getMessage());
				}
			}
			
			// The overall stat carries only total and rest. Used, balance and over are left unset
			// on it.
			UserFlowSummaryRecord ufir = new UserFlowSummaryRecord();
			ufir.setTotal(totalFlow);
			ufir.setRest(restFlow);
			userFlowInfo.setStat(ufir);
			
			return userFlowInfo;
		}
		
	//获取 用户流量
	public QueryUserFlowResp getUserFlow(String userNumber,String id) {
		// rsp is returned on every path and is never null. A failed or empty call leaves the list
		// null, with the code FAILED or the header's RetCode.
		QueryUserFlowResp rsp = new QueryUserFlowResp();
		rsp.setMsg("查询用户[" + userNumber + "]优惠信息失败，未知错误！");
		rsp.setCode(FAILED);
		List<QueryUserFlowVo> queryUserFlowsList = new ArrayList<QueryUserFlowVo>();
		try { 
			HttpReqVo reqVo = new HttpReqVo();
			reqVo.setPhone(userNumber);
			reqVo.setType(FgBusinessTypeEnum.USERFLOWS);
			JSONObject requestBodyChild = new JSONObject();
			// id goes into the request body under ID; the one-argument getUserFlow passes "U".
			requestBodyChild.put("ID",id);
			reqVo.setRequestBodyChild(requestBodyChild);
			String msg = HttpClient.requestHttp(reqVo);
			if (null == msg || "".equalsIgnoreCase(msg)) {
			} else {
				JSONObject jsObject = JSONObject.parseObject(msg);
				JSONObject unicomTaskBack = jsObject.getJSONObject("UnicomTaskBack");
				JSONObject headObject = unicomTaskBack.getJSONObject("Header");
				rsp.setMsg((String)headObject.get("ErrorDescript"));
				rsp.setCode((String)headObject.get("RetCode"));
				if (rsp.getCode().equalsIgnoreCase(SUCCESS)) {
					JSONArray jsonArray = unicomTaskBack.getJSONArray("ResponseBody");
					Iterator userFlows = jsonArray.iterator();
					while (userFlows.hasNext()) {
						JSONObject jsonObject = (JSONObject) userFlows.next();
						QueryUserFlowVo p = new QueryUserFlowVo();
						p.setBalance((String)jsonObject.get("Balance"));
						p.setName((String)jsonObject.get("Name"));
						p.setOver((String)jsonObject.get("Over"));
						p.setResourceType((String)jsonObject.get("ResourceType"));
						p.setTotal((String)jsonObject.get("Total"));
						p.setUnit((String)jsonObject.get("Unit"));
						p.setUsed((String)jsonObject.get("Used"));
						queryUserFlowsList.add(p);
					}
					rsp.setUserFlowsList(queryUserFlowsList);
				}
			}
		} catch (Exception e) {
			rsp.setMsg(e.getMessage());
			LOG.error("getUserFlow - exception: " + e.getMessage());
		}
		LOG.info("getUserFlow - " + rsp+ " | userNumber : " + userNumber);
		return rsp;
	}
	
	/**
	 * 优惠信息查询
	 */

	public QueryUserPreferentialResp queryUserPreferential(String userNumber, String id) {
		// Unlike the other queries, Gson maps the whole reply onto QueryUserPreferentialResp
		// instead of reading it field by field. No RetCode check is made, so callers must inspect
		// the header themselves.
		QueryUserPreferentialResp resp = new QueryUserPreferentialResp();
		try {
			HttpReqVo reqVo = new HttpReqVo();
			reqVo.setPhone(userNumber);
			reqVo.setType(FgBusinessTypeEnum.USERPreferential);
			JSONObject requestBodyChild = new JSONObject();
			requestBodyChild.put("ID", id);
			reqVo.setRequestBodyChild(requestBodyChild);
			String msg = HttpClient.requestHttp(reqVo);
			if (null == msg || "".equalsIgnoreCase(msg)) {
				// An empty reply returns the freshly constructed, unpopulated object rather than
				// null.
				return resp;
			}
			Gson gson = new Gson();
			resp = gson.fromJson(msg,QueryUserPreferentialResp.class);
			// This log line throws if the parsed reply lacks UnicomTaskBack or ResponseBody. resp
			// is already assigned by then, so the catch still returns the parsed object. If Gson
			// itself throws, resp remains the empty object from the start.
			LOG.info("String USERPreferential   " + resp.getUnicomTaskBack().getResponseBody().toString());
		} catch (Exception e) { 
			LOG.error("USERPreferential - exception: " + e.getMessage());
		}
		
		return resp;
	}
	
}

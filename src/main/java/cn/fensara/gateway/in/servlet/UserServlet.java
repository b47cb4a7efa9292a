/*
 * Serves user account lookups and product orders over HTTP GET, picking a handler by exact request
 * URI and writing its ApiResponseResult as JSON. Most handlers choose a back end from the netType
 * parameter: 2G and 3G requests mostly go to H2Proxy or XylProxy, and 4G requests mostly go to
 * HollyProxy. The H2Proxy calls in the flow, balance, info and package-allowance handlers share
 * the GatewayQueueStat singleton as a gate. canSendReqToH2AndIncr must succeed before the call,
 * and finishH2Req follows it with the same name and priority; a refused slot yields result 10000.
 * Orders are routed by an orderChannel parameter to one of several ordering proxies.
 */
package cn.fensara.gateway.in.servlet;

import cn.fensara.gateway.aop.model.AopOrderResp;
import cn.fensara.gateway.aop.service.AopProxy;
import cn.fensara.gateway.h2.service.H2Proxy;
import cn.fensara.gateway.holly.HollyProxy;
import cn.fensara.gateway.holly.model.QueryUserPreferentialResp;
import cn.fensara.gateway.in.common.ApiResponseResult;
import cn.fensara.gateway.in.common.GatewayConst;
import cn.fensara.gateway.in.common.GatewayQueueStat;
import cn.fensara.gateway.in.common.ResultCode;
import cn.fensara.gateway.in.model.PackageAllowance3GInfo;
import cn.fensara.gateway.in.model.PackageAllowanceWPInfo;
import cn.fensara.gateway.in.model.PostPayBalanceInfo;
import cn.fensara.gateway.in.model.PrePayBalanceInfo;
import cn.fensara.gateway.in.model.UserFlowInfo;
import cn.fensara.gateway.in.model.UserInfo;
import cn.fensara.gateway.in.model.UserProductOrderInfo;
import cn.fensara.gateway.util.DateTimeUtils;
import cn.fensara.gateway.xf4.XFApi;
import cn.fensara.gateway.xf4.XFResp;
import cn.fensara.gateway.xyl.model.OrderResp;
import cn.fensara.gateway.xyl.model.UserQueryResp;
import cn.fensara.gateway.xyl.service.XylProxy;
import cn.fensara.gateway.znkf.model.BaseProductOrderRsp;
import cn.fensara.gateway.znkf.service.ZnkfProxy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Per-request state lives only in locals of doGet and the handlers; the one instance field is the
 * shared gson used for every response body.
 */
public class UserServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;

    private static Logger LOG = Logger.getLogger(UserServlet.class);
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").excludeFieldsWithoutExposeAnnotation()
            .create();

    public UserServlet() {
        super();
    }

    /**
     * A missing or empty userNumber gets status 502 and no body. netType defaults to NET_TYPE_4G;
     * a non-numeric netType makes Integer.valueOf throw NumberFormatException, which leaves doGet.
     * URIs are compared exactly, so a trailing slash or an extra path prefix matches no branch.
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        String userNumber = req.getParameter("userNumber");
        if (userNumber == null || userNumber.length() == 0) {
            resp.setStatus(502);
            return;
        }

        int netType = GatewayConst.NET_TYPE_4G;
        String strNetType = req.getParameter("netType");
        if (strNetType != null && strNetType.length() > 0) {
            netType = Integer.valueOf(strNetType);
        }

        ApiResponseResult respResult = null;
        // get flow info
        if (req.getRequestURI().equals("/user/flow/info")) {
            respResult = getFlowInfo(req, userNumber, netType);
        } else
        // get user info
        if (req.getRequestURI().equals("/user/info")) {
            respResult = getInfo(req, userNumber, netType);
        } else
        // get order product
        if (req.getRequestURI().equals("/user/order/product")) {
            respResult = orderProduct(req, userNumber);
        } else
        // order product list
        if (req.getRequestURI().equals("/user/order/list")) {
            respResult = orderList(req, userNumber, netType);
        } else
        // postpay balance 后付费余额
        if (req.getRequestURI().equals("/user/balance/post")) {
            respResult = getPostPayBalance(req, userNumber, netType);
        } else
        // prepay balance 预付费余额
        if (req.getRequestURI().equals("/user/balance/pre")) {
            respResult = getPrePayBalance(req, userNumber, netType);
        } else
        // Package allowance 3G
        if (req.getRequestURI().equals("/user/pkg/allowance/3g") || req.getRequestURI().equals("/pkg/allowance/3g")) {
            respResult = getPkgAllowance3G(req, userNumber);
        } else
        // Package allowance WP
        if (req.getRequestURI().equals("/user/pkg/allowance/wp") || req.getRequestURI().equals("/pkg/allowance/wp")) {
            respResult = getPkgAllowanceWP(req, userNumber);
        } else
        // query user 4g preferential
        if (req.getRequestURI().equals("/user/preferential/4g")) {
            respResult = userPreferential(req, userNumber, netType);
        } else
        if (req.getRequestURI().equals("/user/resource/free")) {
            respResult = getResourceFree(req, userNumber, netType);
        } else
        if (req.getRequestURI().equals("/user/resource/rest")) {
            respResult = getResourceRest(req, userNumber, netType);
        }
        // Every handler returns a non-null result, so null here means no URI branch matched; the
        // caller then gets 500 with no body.
        if (respResult == null) {
            resp.setStatus(500);
            return;
        }

        resp.setContentType(GatewayConst.CONTENT_TYPE_JSON);
        resp.setStatus(200);
        resp.getWriter().write(gson.toJson(respResult));
        resp.getWriter().flush();
    }

    /**
     * Both dates are yyyyMMdd strings; a missing startDate becomes the first day of the current
     * month and a missing endDate its last day, and given values are passed on unchecked.
     */
    private ApiResponseResult getPkgAllowance3G(HttpServletRequest req, String userNumber) {
        LOG.debug("getPkgAllowance3G: " + userNumber);

        // The p parameter sets the priority handed to GatewayQueueStat; when present it must be an
        // integer or Integer.valueOf throws.
        int priority = GatewayConst.INCOMM_REQ_PRIO_MEDIUM;
        if (req.getParameter("p") != null) {
            priority = Integer.valueOf(req.getParameter("p"));
        }

        // 起始时间(yyyyMMdd)
        String startDate;
        if (req.getParameter("startDate") != null) {
            startDate = req.getParameter("startDate");
        } else {
            // 默认当月
            Calendar now = Calendar.getInstance();
            // Moves to day 1 of the current month; Calendar.set keeps the time of day, which the
            // yyyyMMdd pattern drops.
            now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
            startDate = sDateFormat.format(now.getTime());
        }

        // 结束时间（yyyyMMdd）
        String endDate;
        if (req.getParameter("endDate") != null) {
            endDate = req.getParameter("endDate");
        } else {
            // 默认当月
            Calendar now = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so the +1 passes a 1-based month to
            // getDaysByYearMonth, whose result becomes the day of month; if it returns 30, the end
            // date is the 30th of the current month.
            now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                    DateTimeUtils.getDaysByYearMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1));
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
            endDate = sDateFormat.format(now.getTime());
        }

        ApiResponseResult respResult = new ApiResponseResult();
        // Claims an H2 slot under this method name and priority; on refusal result 10000 is
        // returned with its text from ResultCode.REASONS, no data is set and no finishH2Req
        // follows.
        if (!GatewayQueueStat.getInstance().canSendReqToH2AndIncr("getPkgAllowance3G", priority)) {
            LOG.info("getPkgAllowance3G: H2 queue already full");
            respResult.setResult(10000);
            respResult.setMsg(ResultCode.REASONS.get(respResult.getResult()));
            return respResult;
        }

        // 查询
        PackageAllowance3GInfo pkgAllowanceInfo = H2Proxy.getInstance()
                .getPkgAllowance3G(userNumber, startDate, endDate);

        Map<String, Object> data = new HashMap<>();
        data.put("pkgAllowance", pkgAllowanceInfo);
        respResult.setData(data);
        // Releases the slot claimed above with the same name and priority, so the pair stays
        // balanced on the success path.
        GatewayQueueStat.getInstance().finishH2Req("getPkgAllowance3G", priority);

        return respResult;
    }

    /**
     * Takes a single yyyyMMdd queryDate instead of a range, defaulting to the last day of the
     * current month, built the same way as the end date in getPkgAllowance3G.
     */
    private ApiResponseResult getPkgAllowanceWP(HttpServletRequest req, String userNumber) {
        LOG.debug("getPkgAllowanceWP: " + userNumber);

        int priority = GatewayConst.INCOMM_REQ_PRIO_MEDIUM;
        if (req.getParameter("p") != null) {
            priority = Integer.valueOf(req.getParameter("p"));
        }

        // 查询时间(yyyyMMdd)
        String queryDate;
        if (req.getParameter("queryDate") != null) {
            queryDate = req.getParameter("queryDate");
        } else {
            // 默认当月
            Calendar now = Calendar.getInstance();
            now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                    DateTimeUtils.getDaysByYearMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1));
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
            queryDate = sDateFormat.format(now.getTime());
        }

        ApiResponseResult respResult = new ApiResponseResult();
        if (!GatewayQueueStat.getInstance().canSendReqToH2AndIncr("getPkgAllowanceWP", priority)) {
            LOG.info("getPkgAllowanceWP: H2 queue already full");
            respResult.setResult(10000);
            respResult.setMsg(ResultCode.REASONS.get(respResult.getResult()));
            return respResult;
        }

        // 查询
        PackageAllowanceWPInfo pkgAllowanceInfo = H2Proxy.getInstance().getPkgAllowanceWP(userNumber, queryDate);

        Map<String, Object> data = new HashMap<>();
        data.put("pkgAllowance", pkgAllowanceInfo);
        respResult.setData(data);
        GatewayQueueStat.getInstance().finishH2Req("getPkgAllowanceWP", priority);

        return respResult;
    }

    /**
     * Only 2G and 3G go through H2Proxy under the queue gate; every other netType, 4G included,
     * goes to HollyProxy.getYFFBalance without touching the queue.
     */
    private ApiResponseResult getPrePayBalance(HttpServletRequest req, String userNumber, int netType) {
        LOG.debug("getPrePayBalance: " + userNumber);

        int priority = GatewayConst.INCOMM_REQ_PRIO_MEDIUM;
        if (req.getParameter("p") != null) {
            priority = Integer.valueOf(req.getParameter("p"));
        }

        ApiResponseResult respResult = new ApiResponseResult();
        // 2G 3G
        if (netType == GatewayConst.NET_TYPE_2G || netType == GatewayConst.NET_TYPE_3G) {
            if (!GatewayQueueStat.getInstance().canSendReqToH2AndIncr("getPrePayBalance", priority)) {
                LOG.info("getPrePayBalance: H2 queue already full");
                respResult.setResult(10000);
                respResult.setMsg(ResultCode.REASONS.get(respResult.getResult()));
                return respResult;
            }
            // h2查询
            PrePayBalanceInfo preBalance = H2Proxy.getInstance().getPrePayBalance(userNumber);
            Map<String, Object> data = new HashMap<>();
            data.put("preBalance", preBalance);
            respResult.setData(data);
            LOG.info("getPrePayBalance, userNumber: " + userNumber + ", " + preBalance);
            GatewayQueueStat.getInstance().finishH2Req("getPrePayBalance", priority);
        } else {
            // 4G holly
            PrePayBalanceInfo preBalance = HollyProxy.getInstance().getYFFBalance(userNumber);
            Map<String, Object> data = new HashMap<>();
            data.put("preBalance", preBalance);
            respResult.setData(data);
            LOG.info("getYFFBalance, userNumber: " + userNumber + ", " + preBalance);
        }
        return respResult;
    }

    /**
     * Same routing as getPrePayBalance: 2G and 3G use the gated H2 call, any other netType uses
     * HollyProxy.getHFFBalance.
     */
    private ApiResponseResult getPostPayBalance(HttpServletRequest req, String userNumber, int netType) {
        LOG.debug("getPostPayBalance: " + userNumber);

        int priority = GatewayConst.INCOMM_REQ_PRIO_MEDIUM;
        if (req.getParameter("p") != null) {
            priority = Integer.valueOf(req.getParameter("p"));
        }

        ApiResponseResult respResult = new ApiResponseResult();
        // 2G 3G
        if (netType == GatewayConst.NET_TYPE_2G || netType == GatewayConst.NET_TYPE_3G) {
            if (!GatewayQueueStat.getInstance().canSendReqToH2AndIncr("getPostPayBalance", priority)) {
                LOG.info("getPostPayBalance: H2 queue already full");
                respResult.setResult(10000);
                respResult.setMsg(ResultCode.REASONS.get(respResult.getResult()));
                return respResult;
            }
            // h2查询
            PostPayBalanceInfo postBalance = H2Proxy.getInstance().getPostPayBalance(userNumber);
            Map<String, Object> data = new HashMap<>();
            data.put("postBalance", postBalance);
            LOG.info("getPostPayBalance, userNumber: " + userNumber + ", " + postBalance);
            respResult.setData(data);
            GatewayQueueStat.getInstance().finishH2Req("getPostPayBalance", priority);
        } else {
            // 4G holly
            PostPayBalanceInfo postBalance = HollyProxy.getInstance().getHFFBalance(userNumber);
            Map<String, Object> data = new HashMap<>();
            data.put("postBalance", postBalance);
            LOG.info("getHFFBalance, userNumber: " + userNumber + ", " + postBalance);
            respResult.setData(data);
        }
        return respResult;
    }

    /**
     * For any netType other than 2G or 3G, HollyProxy is tried first and a non-null user ends the
     * call at once. A null from Holly, or a 2G/3G type, falls through to H2 and then XylProxy,
     * which fill in the same UserInfo.
     */
    private ApiResponseResult getInfo(HttpServletRequest req, String userNumber, int netType) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("getInfo: " + userNumber);
        }

        // 4G holly已经返回结果
        if (netType == GatewayConst.NET_TYPE_2G || netType == GatewayConst.NET_TYPE_3G) {
            // do nothing
        } else {
            ApiResponseResult respResult = new ApiResponseResult();
            UserInfo userInfo = HollyProxy.getInstance().getUserInfo(userNumber);
            if (userInfo != null) {
                Map<String, Object> data = new HashMap<>();
                data.put("user", userInfo);
                respResult.setData(data);
                return respResult;
            }
        }

        int priority = GatewayConst.INCOMM_REQ_PRIO_MEDIUM;
        if (req.getParameter("p") != null) {
            priority = Integer.valueOf(req.getParameter("p"));
        }

        ApiResponseResult respResult = new ApiResponseResult();
        if (!GatewayQueueStat.getInstance().canSendReqToH2AndIncr("getInfo", priority)) {
            LOG.info("getInfo: H2 queue already full");
            respResult.setResult(10000);
            respResult.setMsg(ResultCode.REASONS.get(respResult.getResult()));
            return respResult;
        }
        // h2查询
        UserInfo userInfo = H2Proxy.getInstance().getUserProp(userNumber);
        // A missing H2 record still yields a UserInfo that carries the phone and service type set
        // below.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        userInfo.setPhone(userNumber);
        userInfo.setServiceType(H2Proxy.getInstance().getServiceType(userNumber));
        // The slot is released only after both H2 calls, getUserProp and getServiceType, so it
        // covers both; the Xyl query that follows is outside the gate.
        GatewayQueueStat.getInstance().finishH2Req("getInfo", priority);

        // 查询兴亿联
        String region = req.getParameter("region");
        // region is null when the parameter is absent; a null Xyl response leaves netType and
        // brand as H2 set them.
        UserQueryResp xylQueryResp = XylProxy.getInstance().queryUserInfo(userNumber, region);
        if (xylQueryResp != null) {
            int xylNetType = xylQueryResp.getNetType();
            // Xyl values 0 and 1 are incremented, so 0 becomes 1 and 1 becomes 2, and the brand id
            // is copied; any other value, such as 2, sets NET_TYPE_4G and keeps the brand from H2.
            if (xylNetType == 0 || xylNetType == 1) {
                // 新的：[1->2G,2->3G,3->4G]，旧的：[0->2G,1->3G,2->4G]
                userInfo.setNetType(xylQueryResp.getNetType() + 1);
                userInfo.setBrand(xylQueryResp.getBrandId());
            } else {
                // 不是2G、3G
                userInfo.setNetType(GatewayConst.NET_TYPE_4G);
            }
        }

        Map<String, Object> data = new HashMap<>();
        data.put("user", userInfo);
        respResult.setData(data);

        return respResult;
    }

    /**
     * For non-4G types H2Proxy is asked directly, without the queue gate; for 4G the result is
     * returned with no data set.
     */
    private ApiResponseResult getResourceRest(HttpServletRequest req, String userNumber, int netType) {
        ApiResponseResult apiResponseResult = new ApiResponseResult();
        // 不是4G
        if (GatewayConst.NET_TYPE_4G != netType) {
            Map<String, Object> data = new HashMap<>();
            data.put("resourceRest", H2Proxy.getInstance().getResourceRest(userNumber));
            apiResponseResult.setData(data);
        }

        return apiResponseResult;
    }

    /**
     * Same shape as getResourceRest, but stores the H2 answer under resourceFree.
     */
    private ApiResponseResult getResourceFree(HttpServletRequest req, String userNumber, int netType) {
        ApiResponseResult apiResponseResult = new ApiResponseResult();
        // 不是4G
        if (GatewayConst.NET_TYPE_4G != netType) {
            LOG.info("start to getResourceFree");
            Map<String, Object> data = new HashMap<>();
            data.put("resourceFree", H2Proxy.getInstance().getResourceFree(userNumber));
            apiResponseResult.setData(data);
        }
        return apiResponseResult;
    }

    /**
     * netType 0 is sent to Holly along with 4G; any other value, unknown ones included, is treated
     * as 2G/3G and goes through the H2 queue gate.
     */
    private ApiResponseResult getFlowInfo(HttpServletRequest req, String userNumber, int netType) {
        int priority = GatewayConst.INCOMM_REQ_PRIO_MEDIUM;
        // 优先级
        if (req.getParameter("p") != null) {
            priority = Integer.valueOf(req.getParameter("p"));
        }

        ApiResponseResult respResult = new ApiResponseResult();
        UserFlowInfo ufi;
        // 4G holly
        if (netType == GatewayConst.NET_TYPE_4G || netType == 0) {
            ufi = HollyProxy.getInstance().getUserFlow(userNumber);
        } else {
            // 2G 3G
            if (!GatewayQueueStat.getInstance().canSendReqToH2AndIncr("getFlowInfo", priority)) {
                LOG.info("getFlowInfo: H2 queue already full");
                respResult.setResult(10000);
                respResult.setMsg(ResultCode.REASONS.get(respResult.getResult()));
                return respResult;
            }
            ufi = H2Proxy.getInstance().getUserFlowInfo(userNumber);
            GatewayQueueStat.getInstance().finishH2Req("getFlowInfo", priority);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("flow", ufi);
        respResult.setData(data);

        return respResult;
    }

    /**
     * productCode and subType must both be present, or result -1 is returned with no data map set.
     * orderChannel defaults to GatewayConst.XYL, and both it and subType must be integers or
     * Integer.valueOf throws.
     */
    private ApiResponseResult orderProduct(HttpServletRequest req, String userNumber) {
        ApiResponseResult respResult = new ApiResponseResult();

        if (null == req.getParameter("productCode")) {
            respResult.setResult(-1);
            return respResult;
        }
        if (null == req.getParameter("subType")) {
            respResult.setResult(-1);
            return respResult;
        }
        // 产品id[兴亿联]、包id-产品id-元素(服务)id[奥派]、逗号分隔的产品id列表[政企]、地市编码-产品id[七一八启]
        // 默认兴亿联
        int orderChannel = GatewayConst.XYL;
        if (req.getParameter("orderChannel") != null) {
            orderChannel = Integer.valueOf(req.getParameter("orderChannel"));
        }
        String productCode = req.getParameter("productCode");
        // 生效方式：
        // 0-仅预约生效
        // 1-仅实时生效
        // 2-两者都预约
        // 3-两者都实时
        int subType = Integer.valueOf(req.getParameter("subType"));
        String region = req.getParameter("region");
        // 奥派产品编码须含两个$分隔符
        if ((orderChannel == GatewayConst.AOP || orderChannel == GatewayConst.AOPSP
                || orderChannel == GatewayConst.AOPRH)
                && productCode.indexOf("$") == productCode.lastIndexOf("$")) {
            respResult.setResult(-1);
            return respResult;
        }
        Map<String, Object> data = new HashMap<>();
        // 兴亿联
        if (orderChannel == GatewayConst.XYL) {
            OrderResp orderResp = XylProxy.getInstance().orderProduct(userNumber, region, productCode, subType);
            if (orderResp == null) {
                respResult.setResult(-1);
            } else {
                data.put("orderResp", orderResp);
            }
        }
        // 奥派接口，用于不限量或有房宽带
        else if (orderChannel == GatewayConst.AOP) {
            // For A$B$C this yields productId A, packageId B and elementId C; with more
            // separators, as in A$B$C$D, the middle part B$C becomes packageId.
            String productId = productCode.substring(0, productCode.indexOf("$"));
            String packageId = productCode.substring(productCode.indexOf("$") + 1, productCode.lastIndexOf("$"));
            String elementId = productCode.substring(productCode.lastIndexOf("$") + 1);
            AopOrderResp aopOrderResp = AopProxy.getInstance().orderProductById(userNumber, region, productId, packageId,
                    elementId, subType);
            // With subType 6 the by-id response is replaced by the result of orderProduct, so only
            // that second response is checked and returned.
            if (subType == 6) {
                aopOrderResp = AopProxy.getInstance().orderProduct(userNumber, region);
            }
            if (aopOrderResp == null) {
                respResult.setResult(-1);
            } else {
                data.put("orderResp", aopOrderResp);
            }
        }
        // 奥派接口，用于普通宽带(融合宽带)
        else if (orderChannel == GatewayConst.AOPRH) {
            // Splits productCode exactly as the AOP branch does, but orders through
            // orderProductRHById.
            String productId = productCode.substring(0, productCode.indexOf("$"));
            String packageId = productCode.substring(productCode.indexOf("$") + 1, productCode.lastIndexOf("$"));
            String elementId = productCode.substring(productCode.lastIndexOf("$") + 1);
            AopOrderResp aopOrderResp = AopProxy.getInstance().orderProductRHById(userNumber, region, productId,
                    packageId, elementId, subType);
            if (aopOrderResp == null) {
                respResult.setResult(-1);
            } else {
                data.put("orderResp", aopOrderResp);
            }
        }
        // 奥派接口，用于sp订购
        else if (orderChannel == GatewayConst.AOPSP) {
            // Same three-part split as the AOP branch, ordered through orderProductByIdSp.
            String productId = productCode.substring(0, productCode.indexOf("$"));
            String packageId = productCode.substring(productCode.indexOf("$") + 1, productCode.lastIndexOf("$"));
            String elementId = productCode.substring(productCode.lastIndexOf("$") + 1);
            LOG.info("spdg" + elementId);
            AopOrderResp aopOrderResp = AopProxy.getInstance().orderProductByIdSp(userNumber, region, productId,
                    packageId, elementId, subType);
            if (aopOrderResp == null) {
                respResult.setResult(-1);
            } else {
                data.put("orderResp", aopOrderResp);
            }
        }
        // 政企
        else if (orderChannel == GatewayConst.ZNKF) {
            // The ZNKF channel receives productCode whole, without splitting, together with
            // subType.
            BaseProductOrderRsp baseProductOrderRsp = ZnkfProxy.getInstance().order(userNumber, productCode, subType);
            if (baseProductOrderRsp == null) {
                respResult.setResult(-1);
            } else {
                data.put("orderResp", baseProductOrderRsp);
            }
        }
        // 七一八启
        else if (orderChannel == GatewayConst.XF4HALF) {
            // The XF4HALF channel passes neither subType nor region; productCode goes through
            // unchanged.
            XFResp xfResp = XFApi.getInstance().orderHalfPackage(userNumber, productCode);
            if (xfResp == null) {
                respResult.setResult(-1);
            } else {
                data.put("orderResp", xfResp);
            }
        }
        // invalid
        else {
            // An unknown orderChannel gives -1 with an empty data map.
            respResult.setResult(-1);
        }

        // data is set on every path past validation, so a failed order returns -1 with an empty
        // map rather than no map.
        respResult.setData(data);
        return respResult;
    }

    /**
     * 2G and 3G orders come from XylProxy with the optional region, and any other netType goes to
     * HollyProxy.getProducts; neither branch uses the H2 queue gate.
     */
    private ApiResponseResult orderList(HttpServletRequest req, String userNumber, int netType) {
        ApiResponseResult respResult = new ApiResponseResult();

        List<UserProductOrderInfo> userOrders;
        // 2G 3G
        if (netType == GatewayConst.NET_TYPE_2G || netType == GatewayConst.NET_TYPE_3G) {
            // 查询
            String region = req.getParameter("region");
            userOrders = XylProxy.getInstance().getUserProductOrders(userNumber, region);
        } else {
            userOrders = HollyProxy.getInstance().getProducts(userNumber);
        }

        Map<String, Object> data = new HashMap<>();
        data.put("orders", userOrders);
        respResult.setData(data);

        return respResult;
    }

    /**
     * Only 4G queries Holly, with the argument A; other types keep an empty
     * QueryUserPreferentialResp, and the result is set to 0 either way.
     */
    private ApiResponseResult userPreferential(HttpServletRequest req, String userNumber, int netType) {
        ApiResponseResult responseResult = new ApiResponseResult();
        // 4G网优惠
        QueryUserPreferentialResp resp = new QueryUserPreferentialResp();
        // 不支持老网
        if (netType == GatewayConst.NET_TYPE_4G) {
            resp = HollyProxy.getInstance().queryUserPreferential(userNumber, "A");
        }
        responseResult.setResult(0);
        Map<String, Object> data = new HashMap<>();
        // A plain Gson, not the Expose-only instance, converts the response to a JSON string, so
        // orders holds JSON text nested inside the outer body and includes fields that lack
        // @Expose.
        Gson g = new Gson();
        data.put("orders", g.toJson(resp));
        responseResult.setData(data);
        return responseResult;
    }
}

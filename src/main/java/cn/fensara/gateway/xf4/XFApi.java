/*
 * Sends one JSON POST to an order service and turns the reply into an XFResp, or null on any
 * failure. orderHalfPackage fills a request with a timestamp, portal name, service name, sequence
 * number, MD5 signature and a parameter map, then serializes it with the shared Gson. execute does
 * the HTTP work and returns the body text only for status 200. The single shared instance holds
 * one atomic counter, so every call, from any thread, draws its sequence number from the same
 * source. Host, port, portal name and key are read from GatewayConfig on every call.
 */
package cn.fensara.gateway.xf4;

import cn.fensara.gateway.GatewayConfig;
import cn.fensara.gateway.util.DateTimeUtils;
import cn.fensara.gateway.util.HashUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

public class XFApi {
	
	private static Logger LOG = Logger.getLogger(XFApi.class);
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and all callers
	 * share reqSeq.
	 */
	private static  XFApi instance = new XFApi();
	public static XFApi getInstance() {
		return instance;
	}
	
	private Gson gson = new GsonBuilder()
    .setDateFormat("yyyy-MM-dd HH:mm:ss")
    .excludeFieldsWithoutExposeAnnotation()
    .create();
	
	/**
	 * Returns null when the body cannot be encoded, when execute fails or gets a non-200 status,
	 * and otherwise the parsed response.
	 */
	public XFResp orderHalfPackage(String userNumber, String productId) {
		LOG.info("begin XFHalfPackage - "  + userNumber + "|" + productId);
		String strUrl = "http://" + GatewayConfig.getInstance().getXf4Host() + ":" + GatewayConfig.getInstance().getXf4Port() + "/cbss-service/rs/order/orderHalfPackage";
		XFOrderHalfPackageReq orderHalfPackageReq = new XFOrderHalfPackageReq();
		// The same 14-digit timestamp goes into seq and the signature, so it is taken once and
		// reused rather than read from the clock again.
		orderHalfPackageReq.timeStamp = DateTimeUtils.getTimeStrOfNow("yyyyMMddHHmmss");
		orderHalfPackageReq.portalName = GatewayConfig.getInstance().getXf4PortalName();
		orderHalfPackageReq.serviceName = "orderHalfPackage";
		//seq 后面8位不够补0
		orderHalfPackageReq.seq = orderHalfPackageReq.timeStamp + String.format("%08d",reqSeq.getAndIncrement() % 1000);
		// Must run after seq is set, because the signature covers it. The seq built just above is
		// the timestamp plus the counter mod 1000, padded to 8 digits: counter 1234 gives 234,
		// then "00000234", for a 22-character seq. The suffix therefore repeats every 1000 calls.
		orderHalfPackageReq.digitalSignature  = computeSig(orderHalfPackageReq.seq,orderHalfPackageReq.serviceName, orderHalfPackageReq.timeStamp);
		orderHalfPackageReq.param =  new HashMap<String,String>();
		// The caller's userNumber is sent under the key telNo.
		orderHalfPackageReq.param.put("productId", productId);
		orderHalfPackageReq.param.put("telNo", userNumber);

		// remark and reserve are always sent, as empty strings.
		orderHalfPackageReq.param.put("remark", "");
		orderHalfPackageReq.param.put("reserve", "");
		LOG.info("XFHalfPackage strUrl" + strUrl);
		LOG.info("XFHalfPackage orderHalfPackageReq" + orderHalfPackageReq.toString());

		HttpPost httpPost = new HttpPost(strUrl);
        
        try {  
        	// The JSON is encoded as UTF-8. The encoding exception is only printed, and the method
        	// returns null without sending.
        	StringEntity se = new StringEntity(gson.toJson(orderHalfPackageReq), "utf-8");  
            se.setContentType(new BasicHeader("Content-Type","application/json; charset=UTF-8"));
            httpPost.setEntity(se);  
        } catch (UnsupportedEncodingException e) {  
            e.printStackTrace();  
            return null;
        } 
       
        // A null result covers a null response, any status other than 200 and any I/O error, and
        // all of them end in the null return below.
        String respContent = execute(httpPost);
        
        LOG.info("XFHalfPackage receive response: " + respContent);
        if(respContent == null) return null;
        // XFResp is not generic, so the TypeToken gives the same type as XFResp.class. Malformed
        // JSON throws Gson's JsonSyntaxException, which is not caught here.
        XFResp resp = gson.fromJson(respContent, new TypeToken<XFResp>(){}.getType());
        return resp;
	}
	
	/**
	 * Shared by every call on the instance. getAndIncrement is atomic, so concurrent calls never
	 * get the same counter value.
	 */
	AtomicInteger reqSeq = new AtomicInteger(0);
	/**
	 * Concatenates portal name, timestamp, seq, service name and the configured key in that fixed
	 * order and hashes the result. Reordering the parts changes the digest.
	 */
	private String computeSig(String seq, String serviceName, String timeStamp) {
        String prevSig = GatewayConfig.getInstance().getXf4PortalName() + timeStamp + seq + serviceName + GatewayConfig.getInstance().getXf4EncryptKey();
        return HashUtil.md5(prevSig,2, 2);
	}
	
	/**
	 * Opens a new client for each request and shuts it down before returning, so no connection is
	 * reused between calls.
	 */
	private static String execute(HttpUriRequest req) {
		// A null request returns null without creating a client.
		if (req == null) return null;
		DefaultHttpClient dhc = new DefaultHttpClient();
		HttpParams httpParams = dhc.getParams();
		// 10000 ms for both the connect and the read timeout.
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpConnectionParams.setSoTimeout(httpParams, 10000);
		// Keep-alive is turned off, since the client is discarded after one request anyway.
		HttpConnectionParams.setSoKeepalive(httpParams, false);
		// The URI is captured once so the warning and info logs below can name the request.
		String reqUri = req.getURI().toString();
		HttpResponse resp;
		try {
			resp = dhc.execute(req);
			if (resp == null) {
				LOG.warn("execute  " +  reqUri + "|http response null");
				return null;
			}
			// Only exactly 200 counts as success. Any other code, even 204, is logged with its
			// value and returns null.
			if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					LOG.warn("execute  " +  reqUri + "|http response code:" + resp.getStatusLine().getStatusCode());
				return null;
			}	
	        HttpEntity entity = resp.getEntity();
	        // UTF-8 is used when the response does not declare a charset.
	        String respContent = EntityUtils.toString(entity, "UTF-8");
	        LOG.info(reqUri + " | resp: " + respContent);
	        return respContent;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every exit path, including error returns, and releases the client's connections.
			dhc.getConnectionManager().shutdown();
		}
        // Reached only after one of the caught exceptions, which are printed but not rethrown.
        return null;
	}

}

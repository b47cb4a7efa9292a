/*
 * Queries an H2 endpoint three times for one phone number (business type, then user file, then
 * flow usage) and logs each reply. A pool is built for the given host and port. Each query borrows
 * a pipe with getPipe(), sends one request through reqH2() and hands the pipe back with
 * releasePipe() before the next borrow. Every request carries only the number in A5_ServiceNum. A
 * reply is the first element of the returned list, cast to the response class that matches the
 * request. The flow reply's flow_info text is then split by H2Proxy.parseFlow into product details
 * grouped under string keys.
 */
package cn.fensara.gateway.test;

import cn.fensara.gateway.h2.model.FlowGsmReq;
import cn.fensara.gateway.h2.model.FlowGsmRsp;
import cn.fensara.gateway.h2.model.Header;
import cn.fensara.gateway.h2.model.UserFileReq;
import cn.fensara.gateway.h2.model.UserFileRsp;
import cn.fensara.gateway.h2.model.YWLXReq;
import cn.fensara.gateway.h2.model.YWLXRsp;
import cn.fensara.gateway.h2.service.H2Pipe;
import cn.fensara.gateway.h2.service.H2PipePool;
import cn.fensara.gateway.h2.service.H2Proxy;
import cn.fensara.gateway.in.model.UserFlowProductDetail;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class H2Tester {
	private static final Logger LOG = Logger.getLogger(H2Tester.class);

	public static void test_h2(String h2Ip, int h2Port, String phone) {

		// The pool is local to this call, so nothing built here is shared with other callers.
		H2PipePool pool= new H2PipePool(h2Ip, h2Port, 10);
		H2Pipe pipe = pool.getPipe();

		// Typed as Header so the same variable can hold each of the three request classes in turn.
		Header req = new YWLXReq();
		req.A5_ServiceNum = phone;
		List<Header> rspList = pipe.reqH2(req);
		Header rsp = null;
		// A null or empty reply is logged as in the user file query below.
		if (rspList == null || rspList.size() < 1) {
			LOG.info("number " + req.A5_ServiceNum + " ywcx rsp null");
		} else {
			// Only the first reply is read and any further list elements are ignored; the cast
			// assumes the reply class matches the YWLXReq that was sent.
			rsp = rspList.get(0);
			LOG.info("number " + req.A5_ServiceNum + " ywcx rsp " + ((YWLXRsp)rsp).ywlx);
		}
		
		// The pipe goes back to the pool before another is borrowed, so this method holds at most
		// one pipe at a time.
		pool.releasePipe(pipe);
		pipe = pool.getPipe();

		req = new UserFileReq();
		req.A5_ServiceNum = phone;
		rspList = pipe.reqH2(req);
		if (rspList == null || rspList.size() < 1) {
			LOG.info("number " + req.A5_ServiceNum + " UserFile rsp null");
		} else {
			rsp = rspList.get(0);
			// The bank password is logged as a fixed mask and never as its value.
			LOG.info("number " + req.A5_ServiceNum + " UserFile rsp \r\n" + 
						"user_id:"+ ((UserFileRsp)rsp).user_id + "\r\n" + 
						"user_name:" +((UserFileRsp)rsp).user_name + "\r\n" + 
						"user_type:" +((UserFileRsp)rsp).user_type + "\r\n" + 
						"user_credit_level:" +((UserFileRsp)rsp).user_credit_level + "\r\n" + 
						"user_group:" +((UserFileRsp)rsp).user_group + "\r\n" + 
						"city:" +((UserFileRsp)rsp).city + "\r\n" + 
						"zip_code:" +((UserFileRsp)rsp).zip_code + "\r\n" + 
						"address:" +((UserFileRsp)rsp).address + "\r\n" + 
						"telephone:" +((UserFileRsp)rsp).telephone + "\r\n" + 
						"credentials_type:" +((UserFileRsp)rsp).credentials_type + "\r\n" + 
						"credentials_num:" +((UserFileRsp)rsp).credentials_num + "\r\n" + 
						"credentials_addr:" +((UserFileRsp)rsp).credentials_addr + "\r\n" + 
						"pay_user_name:" +((UserFileRsp)rsp).pay_user_name + "\r\n" + 
						"pay_zip_code:" +((UserFileRsp)rsp).pay_zip_code + "\r\n" + 
						"pay_address:" +((UserFileRsp)rsp).pay_address + "\r\n" + 
						"pay_type:" +((UserFileRsp)rsp).pay_type + "\r\n" + 
						"bank_code:" +((UserFileRsp)rsp).bank_code + "\r\n" + 
						"bank_account:" +((UserFileRsp)rsp).bank_account + "\r\n" + 
						"bank_password:" + "******" + "\r\n" + 
						"call_level:" +((UserFileRsp)rsp).call_level + "\r\n" + 
						"roam_level:" +((UserFileRsp)rsp).roam_level + "\r\n" + 
						"package_id:" +((UserFileRsp)rsp).package_id + "\r\n" + 
						"sub_package_id:" +((UserFileRsp)rsp).sub_package_id + "\r\n" + 
						"card_id:" +((UserFileRsp)rsp).card_id + "\r\n" + 
						"mail_sign:" +((UserFileRsp)rsp).mail_sign + "\r\n" + 
						"mail_type:" +((UserFileRsp)rsp).mail_type + "\r\n" + 
						"email:" +((UserFileRsp)rsp).email + "\r\n" + 
						"phone_state:" +((UserFileRsp)rsp).phone_state + "\r\n" + 
						"shut_date:" +((UserFileRsp)rsp).shut_date + "\r\n" + 
						"open_date:" +((UserFileRsp)rsp).open_date + "\r\n" + 
						"hanle_addr:" +((UserFileRsp)rsp).handle_addr + "\r\n" + 
						"agent_name:" +((UserFileRsp)rsp).agent_name + "\r\n" + 
						"agent_region:" +((UserFileRsp)rsp).agent_region + "\r\n" + 
						"agent_level:" +((UserFileRsp)rsp).agent_level + "\r\n" + 
						"agent_channel_type:" +((UserFileRsp)rsp).agent_channel_type);
		}
		
		pool.releasePipe(pipe);
		pipe = pool.getPipe();

		req = new FlowGsmReq();
		req.A5_ServiceNum = phone;
		rspList = pipe.reqH2(req);

		if (rspList == null || rspList.size() < 1) {
			LOG.info("number " + req.A5_ServiceNum + " FlowGsm rsp null");
		} else {
			final FlowGsmRsp flowGsmRsp = (FlowGsmRsp) rspList.get(0);
			LOG.info("====> FlowResp: " + flowGsmRsp);

			// The grouped details are logged as they come back, with String keys mapped to lists
			// of UserFlowProductDetail.
			Map<String, List<UserFlowProductDetail>> result = H2Proxy.parseFlow(flowGsmRsp.flow_info);
			LOG.info("-----> result: " + result);
		}

		// The release sits after the if/else, so the pipe is returned whether or not a reply came
		// back.
		pool.releasePipe(pipe);
	}
}

/*
 * Points XylProxy at the given host and port, then queries the user info and the product orders
 * for one phone, passing the same fixed city string to both, and logs each result.
 */
package cn.fensara.gateway.test;

import cn.fensara.gateway.in.model.UserProductOrderInfo;
import cn.fensara.gateway.xyl.model.UserQueryResp;
import cn.fensara.gateway.xyl.service.XylProxy;

import java.util.List;

import org.apache.log4j.Logger;

public class XylTester {
	private static final Logger LOG = Logger.getLogger(XylTester.class);

	public static void test_xyl(String ip, int port, String phone) {

		// Host and port are set through static setters before the getInstance() calls below.
		XylProxy.setXylIp(ip);
		XylProxy.setXylPort(port);

		LOG.info("\n----> 查询用户信息 <----\n");

		UserQueryResp userQueryResp = XylProxy.getInstance().queryUserInfo(phone, "合肥");
		LOG.info("user info: " + userQueryResp);

		LOG.info("\n-----> 获取用户的业务订购关系 <------\n");

		List<UserProductOrderInfo> userProductOrders = XylProxy.getInstance().getUserProductOrders(phone, "合肥");
		LOG.info("user product orders: " + userProductOrders);
	}
}

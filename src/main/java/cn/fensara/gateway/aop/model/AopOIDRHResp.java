/*
 * Holds an integer return code and a message for an order reply, with plain getters and setters
 * and no parsing here.
 */
package cn.fensara.gateway.aop.model;

/**
 * 流量订购返回, 由应答根元素中的JSON文本读出
 */
public class AopOIDRHResp {

	/**
	 * 返回码
	 */
	private int ret;

	/**
	 * 返回信息
	 */
	private String returnMsg;

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}
}

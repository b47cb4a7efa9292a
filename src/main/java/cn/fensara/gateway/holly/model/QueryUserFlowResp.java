/*
 * Holds a code, a message and a list of usage entries for a user traffic query reply; toString
 * joins all three, and each QueryUserFlowVo in the list prints through its own toString.
 */
package cn.fensara.gateway.holly.model;

import java.util.List;

public class QueryUserFlowResp {
	private static final long serialVersionUID = 1L;
	/**
	 * 错误代码
	 */
	private String code;
	/**
	 * 错误详情
	 */
	private String msg;
	private List<QueryUserFlowVo> userFlowsList;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<QueryUserFlowVo> getUserFlowsList() {
		return userFlowsList;
	}

	public void setUserFlowsList(List<QueryUserFlowVo> userFlowsList) {
		this.userFlowsList = userFlowsList;
	}

	@Override
	public String toString() {
		return "code=" + code + " ,msg=" + msg + " ,userFlowsList=" + userFlowsList;
	}
}

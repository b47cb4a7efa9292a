/*
 * Holds a points query reply as string fields with plain accessors. Scores are not parsed, so any
 * sum or comparison across score_Now, score_Exchan, score_LastMon and score_Total is left to the
 * caller.
 */
package cn.fensara.gateway.holly.model;

public class QueryJiFenResp {
	private static final long serialVersionUID = 1L;
	/**
	 * 错误代码
	 */
	private String code;
	
	/**
	 * 错误描述
	 */
	private String msg;
	/**
	 * 发展号码
	 */
	private String device_NO;
	/**
	 * 当前积分
	 */
	private String score_Now;
	/**
	 * 已兑换积分
	 */
	private String score_Exchan;
	/**
	 * 上月积分
	 */
	private String score_LastMon;
	/**
	 * 总累积
	 */
	private String score_Total;	
	/**
	 * start_Date has no description and no format check; it holds whatever text the setter
	 * receives.
	 */
	private String start_Date;	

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

	public String getDevice_NO() {
		return device_NO;
	}

	public void setDevice_NO(String device_NO) {
		this.device_NO = device_NO;
	}

	public String getScore_Now() {
		return score_Now;
	}

	public void setScore_Now(String score_Now) {
		this.score_Now = score_Now;
	}

	public String getScore_Exchan() {
		return score_Exchan;
	}

	public void setScore_Exchan(String score_Exchan) {
		this.score_Exchan = score_Exchan;
	}

	public String getScore_LastMon() {
		return score_LastMon;
	}

	public void setScore_LastMon(String score_LastMon) {
		this.score_LastMon = score_LastMon;
	}

	public String getScore_Total() {
		return score_Total;
	}

	public void setScore_Total(String score_Total) {
		this.score_Total = score_Total;
	}

	public String getStart_Date() {
		return start_Date;
	}

	public void setStart_Date(String start_Date) {
		this.start_Date = start_Date;
	}

	@Override
	public String toString() {
		// Lists all eight fields in an order different from their declaration: start_Date and the
		// totals come before score_Now, which prints last.
		return "code=" + code + " ,msg=" + msg+" ,device_NO="+device_NO+" ,start_Date="+start_Date
				+" ,score_Total="+score_Total+" ,score_LastMon="+score_LastMon+" ,score_Exchan="+
				score_Exchan+" ,score_Now="+score_Now;
	}

	
	
}

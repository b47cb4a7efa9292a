/*
 * Holds a second balance reply shape as nine string fields with plain accessors. Compared with
 * QueryHFFBalanceResp it adds recharge_Fee and lacks credit_Level, avail_Account, arrears_Fee and
 * credit_Account. No amount is parsed or checked.
 */
package cn.fensara.gateway.holly.model;

public class QueryYFFBalanceResp {
	private static final long serialVersionUID = 1L;
	/**
	 * 错误代码
	 */
	private String code;
	/**
	 * 错误详情
	 */
	private String msg;
	/**
	 * 当期消费总额
	 */
	private String realtime_Fee;
	/**
	 * 当期充值总额
	 */
	private String recharge_Fee;
	/**
	 * 账户余额
	 */
	private String account_Balance;
	/**
	 * balance and account_Balance are independent; setting one never changes the other.
	 */
	private String balance;
	private String broad_Balance_Type;
	/**
	 * 备用
	 */
	private String fee5;
	/**
	 * 备用
	 */
	private String fee6;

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

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getRealtime_Fee() {
		return realtime_Fee;
	}

	public void setRealtime_Fee(String realtime_Fee) {
		this.realtime_Fee = realtime_Fee;
	}

	public String getAccount_Balance() {
		return account_Balance;
	}

	public void setAccount_Balance(String account_Balance) {
		this.account_Balance = account_Balance;
	}

	public String getBroad_Balance_Type() {
		return broad_Balance_Type;
	}

	public void setBroad_Balance_Type(String broad_Balance_Type) {
		this.broad_Balance_Type = broad_Balance_Type;
	}

	public String getRecharge_Fee() {
		return recharge_Fee;
	}

	public void setRecharge_Fee(String recharge_Fee) {
		this.recharge_Fee = recharge_Fee;
	}

	public String getFee5() {
		return fee5;
	}

	public void setFee5(String fee5) {
		this.fee5 = fee5;
	}

	public String getFee6() {
		return fee6;
	}

	public void setFee6(String fee6) {
		this.fee6 = fee6;
	}

	

	/**
	 * Prints all nine fields, with recharge_Fee moved ahead of account_Balance and realtime_Fee
	 * placed after broad_Balance_Type; unset fields appear as null.
	 */
	@Override
	public String toString() {
		return "code=" + code + " ,msg=" + msg+" ,recharge_Fee="+recharge_Fee+" ,account_Balance="
				+account_Balance+" ,balance="+balance+" ,broad_Balance_Type="+broad_Balance_Type
				+", realtime_Fee="+realtime_Fee+", fee5=" + fee5 + ", fee6=" + fee6 ;
	}

	
}

/*
 * Holds a balance query reply as plain string fields, filled and read through setters and getters.
 * No field is parsed or checked, so amounts keep whatever text form they arrive in. toString
 * prints every field, moves realtime_Fee near the end, and shows null for any field never set.
 */
package cn.fensara.gateway.holly.model;

public class QueryHFFBalanceResp {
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
	 * 用户信用等级
	 */
	private String credit_Level;
	/**
	 * 用户可用余额
	 */
	private String avail_Account;
	/**
	 * 当期消费总额
	 */
	private String realtime_Fee;
	/**
	 * This field, together with credit_Account, credit_Level and avail_Account, exists here but
	 * not in QueryYFFBalanceResp, which has recharge_Fee instead.
	 */
	private String arrears_Fee;
	private String credit_Account;
	/**
	 * 账户余额
	 */
	private String account_Balance;
	/**
	 * balance is a separate field from account_Balance; neither is derived from the other, and
	 * setting one leaves the other unchanged.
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

	public String getCredit_Level() {
		return credit_Level;
	}

	public void setCredit_Level(String credit_Level) {
		this.credit_Level = credit_Level;
	}

	public String getAvail_Account() {
		return avail_Account;
	}

	public void setAvail_Account(String avail_Account) {
		this.avail_Account = avail_Account;
	}

	public String getRealtime_Fee() {
		return realtime_Fee;
	}

	public void setRealtime_Fee(String realtime_Fee) {
		this.realtime_Fee = realtime_Fee;
	}

	public String getArrears_Fee() {
		return arrears_Fee;
	}

	public void setArrears_Fee(String arrears_Fee) {
		this.arrears_Fee = arrears_Fee;
	}

	public String getCredit_Account() {
		return credit_Account;
	}

	public void setCredit_Account(String credit_Account) {
		this.credit_Account = credit_Account;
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
	 * The output is flat key=value text with mixed separators (" ," and ", "), so anything parsing
	 * these log lines must accept both.
	 */
	@Override
	public String toString() {
		return "code=" + code + " ,msg=" + msg+" ,credit_Level="+credit_Level+" ,avail_Account="
				+avail_Account+" ,arrears_Fee="+arrears_Fee
				+" ,credit_Account="+credit_Account+" ,account_Balance="+account_Balance+
				" ,balance="+balance+" ,broad_Balance_Type="+broad_Balance_Type
				+",realtime_Fee="+realtime_Fee+", fee5=" + fee5 + ", fee6=" + fee6 ;
	}

	
}

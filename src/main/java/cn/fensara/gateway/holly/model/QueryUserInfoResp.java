/*
 * Holds a user information reply as fifteen string fields with plain accessors. Values are stored
 * exactly as received, with no check of codes, identity types or dates. toString renders every
 * field in declaration order inside a labelled brace block.
 */
package cn.fensara.gateway.holly.model;

public class QueryUserInfoResp {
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
	 * 客户名称
	 */
	private String cust_Name;
	
	/**
	 * cust_Type, credit_Account and province_Brand have no description; each holds whatever text
	 * its setter receives.
	 */
	private String cust_Type;
	/**
	 * 证件类型
	 */
	private String identity_Type;
	/**
	 * 证件编码
	 */
	private String identity_NO;
	/**
	 * 套餐名称
	 */
	private String product_Name;
	/**
	 * 出账日
	 */
	private String account_Date;
	/**
	 * 信用等级
	 */
	private String credit_Level;
	/**
	 * credit_Account also exists in QueryHFFBalanceResp, but the two objects are separate and
	 * nothing here keeps them in step.
	 */
	private String credit_Account;
	/**
	 * vip卡号
	 */
	private String vip_Card_NO;
	/**
	 * 是否预付费
	 */
	private String prePay_Sign;
	/**
	 * 归属地编码
	 */
	private String city_Code;
	/**
	 * 支付方式
	 */
	private String pay_Type_Dec;
	
	private String province_Brand;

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

	public String getCust_Name() {
		return cust_Name;
	}

	public void setCust_Name(String cust_Name) {
		this.cust_Name = cust_Name;
	}

	public String getCust_Type() {
		return cust_Type;
	}

	public void setCust_Type(String cust_Type) {
		this.cust_Type = cust_Type;
	}

	public String getIdentity_Type() {
		return identity_Type;
	}

	public void setIdentity_Type(String identity_Type) {
		this.identity_Type = identity_Type;
	}

	public String getIdentity_NO() {
		return identity_NO;
	}

	public void setIdentity_NO(String identity_NO) {
		this.identity_NO = identity_NO;
	}

	public String getProduct_Name() {
		return product_Name;
	}

	public void setProduct_Name(String product_Name) {
		this.product_Name = product_Name;
	}

	public String getAccount_Date() {
		return account_Date;
	}

	public void setAccount_Date(String account_Date) {
		this.account_Date = account_Date;
	}

	public String getCredit_Level() {
		return credit_Level;
	}

	public void setCredit_Level(String credit_Level) {
		this.credit_Level = credit_Level;
	}

	public String getCredit_Account() {
		return credit_Account;
	}

	public void setCredit_Account(String credit_Account) {
		this.credit_Account = credit_Account;
	}

	public String getVip_Card_NO() {
		return vip_Card_NO;
	}

	public void setVip_Card_NO(String vip_Card_NO) {
		this.vip_Card_NO = vip_Card_NO;
	}

	public String getPrePay_Sign() {
		return prePay_Sign;
	}

	public void setPrePay_Sign(String prePay_Sign) {
		this.prePay_Sign = prePay_Sign;
	}

	public String getCity_Code() {
		return city_Code;
	}

	public void setCity_Code(String city_Code) {
		this.city_Code = city_Code;
	}

	public String getPay_Type_Dec() {
		return pay_Type_Dec;
	}

	public void setPay_Type_Dec(String pay_Type_Dec) {
		this.pay_Type_Dec = pay_Type_Dec;
	}

	public String getProvince_Brand() {
		return province_Brand;
	}

	public void setProvince_Brand(String province_Brand) {
		this.province_Brand = province_Brand;
	}

	@Override
	public String toString() {
		// Every value is wrapped in single quotes, so an unset field prints as 'null' and looks
		// the same as a field holding the text null.
		return "QueryUserInfoResp{" +
				"code='" + code + '\'' +
				", msg='" + msg + '\'' +
				", cust_Name='" + cust_Name + '\'' +
				", cust_Type='" + cust_Type + '\'' +
				", identity_Type='" + identity_Type + '\'' +
				", identity_NO='" + identity_NO + '\'' +
				", product_Name='" + product_Name + '\'' +
				", account_Date='" + account_Date + '\'' +
				", credit_Level='" + credit_Level + '\'' +
				", credit_Account='" + credit_Account + '\'' +
				", vip_Card_NO='" + vip_Card_NO + '\'' +
				", prePay_Sign='" + prePay_Sign + '\'' +
				", city_Code='" + city_Code + '\'' +
				", pay_Type_Dec='" + pay_Type_Dec + '\'' +
				", province_Brand='" + province_Brand + '\'' +
				'}';
	}
}

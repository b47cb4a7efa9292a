/*
 * Holds one bill line as four strings; fee stays as text, so any total across lines needs parsing
 * by the caller.
 */
package cn.fensara.gateway.holly.model;

public class QueryUserHistoricalBillVo {
	private static final long serialVersionUID = 1L;

	private String account_ID;

	private String bill_Dec;
	
	
	private String bill_ID;
	
	private String fee;


	public String getAccount_ID() {
		return account_ID;
	}

	public void setAccount_ID(String account_ID) {
		this.account_ID = account_ID;
	}

	public String getBill_Dec() {
		return bill_Dec;
	}

	public void setBill_Dec(String bill_Dec) {
		this.bill_Dec = bill_Dec;
	}

	public String getBill_ID() {
		return bill_ID;
	}

	public void setBill_ID(String bill_ID) {
		this.bill_ID = bill_ID;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}
	

	@Override
	public String toString() {
		// Prints all four fields in declaration order; an unset field prints as null.
		return "account_ID=" + account_ID + " ,bill_Dec=" + bill_Dec + " ,bill_ID="
				+ bill_ID + " ,fee=" + fee;
	}
}

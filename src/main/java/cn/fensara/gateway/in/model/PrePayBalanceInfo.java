/*
 * Holds a prepaid account's balance figures as plain values for Gson to fill from JSON or write to
 * it, and toString renders them all on one line. Every field is public and also has a getter and
 * setter, so callers may read or write either way with the same effect.
 */
package cn.fensara.gateway.in.model;

import com.google.gson.annotations.Expose;

public class PrePayBalanceInfo {

	@Expose
	public double yytRemain;
	@Expose
	public double bankRemain;
	@Expose
	public double accountRemain;
	@Expose
	public double debts;
	@Expose
	public double curFee;
	@Expose
	public double curRemain;
	/**
	 * Kept as the raw text from the payload; nothing here parses or checks it as a date.
	 */
	@Expose
	public String inDate;
	@Expose
	public double curMonthFee;
	@Expose
	public String credit;

	/**
	 * Numeric fields always print, showing 0.0 when never set, while unset strings print as null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PrePayBalanceInfo [yytRemain=");
		builder.append(yytRemain);
		builder.append(", bankRemain=");
		builder.append(bankRemain);
		builder.append(", accountRemain=");
		builder.append(accountRemain);
		builder.append(", debts=");
		builder.append(debts);
		builder.append(", curFee=");
		builder.append(curFee);
		builder.append(", curRemain=");
		builder.append(curRemain);
		builder.append(", inDate=");
		builder.append(inDate);
		builder.append(", curMonthFee=");
		builder.append(curMonthFee);
		builder.append(", credit=");
		builder.append(credit);
		builder.append("]");
		return builder.toString();
	}

	public double getYytRemain() {
		return yytRemain;
	}

	public void setYytRemain(double yytRemain) {
		this.yytRemain = yytRemain;
	}

	public double getBankRemain() {
		return bankRemain;
	}

	public void setBankRemain(double bankRemain) {
		this.bankRemain = bankRemain;
	}

	public double getAccountRemain() {
		return accountRemain;
	}

	public void setAccountRemain(double accountRemain) {
		this.accountRemain = accountRemain;
	}

	public double getDebts() {
		return debts;
	}

	public void setDebts(double debts) {
		this.debts = debts;
	}

	public double getCurFee() {
		return curFee;
	}

	public void setCurFee(double curFee) {
		this.curFee = curFee;
	}

	public double getCurRemain() {
		return curRemain;
	}

	public void setCurRemain(double curRemain) {
		this.curRemain = curRemain;
	}

	public String getInDate() {
		return inDate;
	}

	public void setInDate(String inDate) {
		this.inDate = inDate;
	}

	public double getCurMonthFee() {
		return curMonthFee;
	}

	public void setCurMonthFee(double curMonthFee) {
		this.curMonthFee = curMonthFee;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

}

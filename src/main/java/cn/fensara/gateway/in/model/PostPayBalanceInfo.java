/*
 * Data holder for a postpaid account's balance: a credit level string and nine long amounts
 * covering avilableED and creditED, current fee, arrearage, account remainder, and available and
 * frozen pre-saved and gift fees. Every field carries @Expose, so a Gson that excludes unexposed
 * fields still carries all ten. The class does no arithmetic, so the unit of each amount is
 * whatever the filler used.
 */
package cn.fensara.gateway.in.model;

import com.google.gson.annotations.Expose;

/**
 * 后付费余额
 */
public class PostPayBalanceInfo {

	@Expose
	public String creditLevel;
	/**
	 * Gson uses these field names as JSON keys unless a naming policy changes them, so avilableED
	 * stays spelled this way on the wire.
	 */
	@Expose
	public long avilableED;
	@Expose
	public long curFee;
	@Expose
	public long arrearage;
	@Expose
	public long creditED;
	@Expose
	public long accountRemainFee;
	@Expose
	public long avilablePreSaveFee;
	@Expose
	public long avilableGiftFee;
	@Expose
	public long freezePreSaveFee;
	@Expose
	public long freezeGiftFee;
	
	/**
	 * Accessors read and write the public fields directly; a null creditLevel and negative amounts
	 * are kept as given.
	 */
	public String getCreditLevel() {
		return creditLevel;
	}
	public void setCreditLevel(String creditLevel) {
		this.creditLevel = creditLevel;
	}
	public long getAvilableED() {
		return avilableED;
	}
	public void setAvilableED(long avilableED) {
		this.avilableED = avilableED;
	}
	public long getCurFee() {
		return curFee;
	}
	public void setCurFee(long curFee) {
		this.curFee = curFee;
	}
	public long getArrearage() {
		return arrearage;
	}
	public void setArrearage(long arrearage) {
		this.arrearage = arrearage;
	}
	public long getCreditED() {
		return creditED;
	}
	public void setCreditED(long creditED) {
		this.creditED = creditED;
	}
	public long getAccountRemainFee() {
		return accountRemainFee;
	}
	public void setAccountRemainFee(long accountRemainFee) {
		this.accountRemainFee = accountRemainFee;
	}
	public long getAvilablePreSaveFee() {
		return avilablePreSaveFee;
	}
	public void setAvilablePreSaveFee(long avilablePreSaveFee) {
		this.avilablePreSaveFee = avilablePreSaveFee;
	}
	public long getAvilableGiftFee() {
		return avilableGiftFee;
	}
	public void setAvilableGiftFee(long avilableGiftFee) {
		this.avilableGiftFee = avilableGiftFee;
	}
	public long getFreezePreSaveFee() {
		return freezePreSaveFee;
	}
	public void setFreezePreSaveFee(long freezePreSaveFee) {
		this.freezePreSaveFee = freezePreSaveFee;
	}
	public long getFreezeGiftFee() {
		return freezeGiftFee;
	}
	public void setFreezeGiftFee(long freezeGiftFee) {
		this.freezeGiftFee = freezeGiftFee;
	}
	
	/**
	 * Prints all ten fields in declaration order as name=value pairs; a null creditLevel prints as
	 * null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PostPayBalanceInfo [creditLevel=");
		builder.append(creditLevel);
		builder.append(", avilableED=");
		builder.append(avilableED);
		builder.append(", curFee=");
		builder.append(curFee);
		builder.append(", arrearage=");
		builder.append(arrearage);
		builder.append(", creditED=");
		builder.append(creditED);
		builder.append(", accountRemainFee=");
		builder.append(accountRemainFee);
		builder.append(", avilablePreSaveFee=");
		builder.append(avilablePreSaveFee);
		builder.append(", avilableGiftFee=");
		builder.append(avilableGiftFee);
		builder.append(", freezePreSaveFee=");
		builder.append(freezePreSaveFee);
		builder.append(", freezeGiftFee=");
		builder.append(freezeGiftFee);
		builder.append("]");
		return builder.toString();
	}

}

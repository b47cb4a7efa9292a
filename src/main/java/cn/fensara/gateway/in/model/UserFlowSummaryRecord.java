/*
 * Holds one set of usage totals, with total, balance, rest, used and over as floats plus an end
 * time, read by Gson from JSON and shown by toString.
 */
package cn.fensara.gateway.in.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserFlowSummaryRecord {
    /**
     * No code here ties the amounts together; rest plus used is not checked against total, and
     * over is not derived from them.
     */
    @Expose
    @SerializedName("total")
    private float total;

    @Expose
    @SerializedName("balance")
    private float balance;

    @Expose
    @SerializedName("rest")
    private float rest;

    @Expose
    @SerializedName("used")
    private float used;

    @Expose
    @SerializedName("over")
    private float over;

    /**
     * Gson reads this with its default date format unless the builder sets another; text in any
     * other form makes parsing fail with an exception.
     */
    @Expose
    @SerializedName("endTime")
    private Date endTime;

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getUsed() {
        return used;
    }

    public void setUsed(float used) {
        this.used = used;
    }

    public float getOver() {
        return over;
    }

    public void setOver(float over) {
        this.over = over;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getRest() {
        return rest;
    }

    public void setRest(float rest) {
        this.rest = rest;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

	/**
	 * endTime prints through Date.toString, in the JVM's default time zone.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("UserFlowSummaryRecord{");
		sb.append("total=").append(total);
		sb.append(", balance=").append(balance);
		sb.append(", rest=").append(rest);
		sb.append(", used=").append(used);
		sb.append(", over=").append(over);
		sb.append(", endTime=").append(endTime);
		sb.append('}');
		return sb.toString();
	}
}

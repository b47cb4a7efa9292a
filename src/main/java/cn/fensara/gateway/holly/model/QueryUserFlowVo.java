/*
 * Describes one usage item: its name, total, used, remaining and excess amounts, plus a resource
 * type and unit. Every amount is kept as a string, so any arithmetic on them needs parsing first.
 * resourceType and unit have setters but no getters here and show up only through toString, which
 * prints every field as name=value pairs joined by " ,".
 */
package cn.fensara.gateway.holly.model;

public class QueryUserFlowVo {
	private static final long serialVersionUID = 1L;
	/**
	 * 流量名称
	 */
	private String name;
	/**
	 * 总量
	 */
	private String total;
	/**
	 * 已使用
	 */
	private String used;
	/**
	 * 剩余
	 */
	private String balance;
	/**
	 * 超出
	 */
	private String over;
	private String resourceType;
	private String unit;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getUsed() {
		return used;
	}

	public void setUsed(String used) {
		this.used = used;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getOver() {
		return over;
	}

	public void setOver(String over) {
		this.over = over;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Override
	public String toString() {
		return "name=" + name + " ,total=" + total + " ,used=" + used + " ,balance=" + balance + " ,over=" + over
				+ " ,resourceType=" + resourceType + " ,unit=" + unit;
	}
}

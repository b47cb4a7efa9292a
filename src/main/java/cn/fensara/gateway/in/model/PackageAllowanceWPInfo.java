/*
 * Data holder for a package's remaining allowance, grouped into five triples of total, used and
 * remaining: long/short calls, family calls, direct flow, in-country flow and in-country SMS.
 * Every field carries @Expose, so a Gson built to exclude unexposed fields still carries all
 * fifteen. The class never derives remaining from total minus used; each of the three values is
 * stored exactly as set.
 */
package cn.fensara.gateway.in.model;

import com.google.gson.annotations.Expose;

/**
 * 沃派剩余量信息
 */
public class PackageAllowanceWPInfo {

	/**
	 * Call counts are ints; for example total 100, used 30 and remain 70 are three separate
	 * settings, and nothing keeps remain equal to 100 - 30 if one of them changes.
	 */
	@Expose
	public int longShortCallTotal;
	@Expose
	public int longShortCallUsed;
	@Expose
	public int longShortCallRemain;
	@Expose
	public int familyCallTotal;
	@Expose
	public int familyCallUsed;
	@Expose
	public int familyCallRemain;
	/**
	 * The flow triples are floats, so a value such as 512.5 keeps its fraction, unlike the call
	 * and SMS counters.
	 */
	@Expose
	public float directFlowTotal;
	@Expose
	public float directFlowUsed;
	@Expose
	public float directFlowRemain;
	@Expose
	public float inCountryFlowTotal;
	@Expose
	public float inCountryFlowUsed;
	@Expose
	public float inCountryFlowRemain;
	/**
	 * SMS counts are ints like the call counts and follow the same total, used, remain order.
	 */
	@Expose
	public int inCountrySMSTotal;
	@Expose
	public int inCountrySMSUsed;
	@Expose
	public int inCountrySMSRemain;
	
	/**
	 * Accessors read and write the public fields directly with no range checks, so negative or
	 * inconsistent values pass through.
	 */
	public int getLongShortCallTotal() {
		return longShortCallTotal;
	}
	public void setLongShortCallTotal(int longShortCallTotal) {
		this.longShortCallTotal = longShortCallTotal;
	}
	public int getLongShortCallUsed() {
		return longShortCallUsed;
	}
	public void setLongShortCallUsed(int longShortCallUsed) {
		this.longShortCallUsed = longShortCallUsed;
	}
	public int getLongShortCallRemain() {
		return longShortCallRemain;
	}
	public void setLongShortCallRemain(int longShortCallRemain) {
		this.longShortCallRemain = longShortCallRemain;
	}
	public int getFamilyCallTotal() {
		return familyCallTotal;
	}
	public void setFamilyCallTotal(int familyCallTotal) {
		this.familyCallTotal = familyCallTotal;
	}
	public int getFamilyCallUsed() {
		return familyCallUsed;
	}
	public void setFamilyCallUsed(int familyCallUsed) {
		this.familyCallUsed = familyCallUsed;
	}
	public int getFamilyCallRemain() {
		return familyCallRemain;
	}
	public void setFamilyCallRemain(int familyCallRemain) {
		this.familyCallRemain = familyCallRemain;
	}
	public float getDirectFlowTotal() {
		return directFlowTotal;
	}
	public void setDirectFlowTotal(float directFlowTotal) {
		this.directFlowTotal = directFlowTotal;
	}
	public float getDirectFlowUsed() {
		return directFlowUsed;
	}
	public void setDirectFlowUsed(float directFlowUsed) {
		this.directFlowUsed = directFlowUsed;
	}
	public float getDirectFlowRemain() {
		return directFlowRemain;
	}
	public void setDirectFlowRemain(float directFlowRemain) {
		this.directFlowRemain = directFlowRemain;
	}
	public float getInCountryFlowTotal() {
		return inCountryFlowTotal;
	}
	public void setInCountryFlowTotal(float inCountryFlowTotal) {
		this.inCountryFlowTotal = inCountryFlowTotal;
	}
	public float getInCountryFlowUsed() {
		return inCountryFlowUsed;
	}
	public void setInCountryFlowUsed(float inCountryFlowUsed) {
		this.inCountryFlowUsed = inCountryFlowUsed;
	}
	public float getInCountryFlowRemain() {
		return inCountryFlowRemain;
	}
	public void setInCountryFlowRemain(float inCountryFlowRemain) {
		this.inCountryFlowRemain = inCountryFlowRemain;
	}
	public int getInCountrySMSTotal() {
		return inCountrySMSTotal;
	}
	public void setInCountrySMSTotal(int inCountrySMSTotal) {
		this.inCountrySMSTotal = inCountrySMSTotal;
	}
	public int getInCountrySMSUsed() {
		return inCountrySMSUsed;
	}
	public void setInCountrySMSUsed(int inCountrySMSUsed) {
		this.inCountrySMSUsed = inCountrySMSUsed;
	}
	public int getInCountrySMSRemain() {
		return inCountrySMSRemain;
	}
	public void setInCountrySMSRemain(int inCountrySMSRemain) {
		this.inCountrySMSRemain = inCountrySMSRemain;
	}

	
	/**
	 * Lists all fifteen fields in declaration order as name=value pairs; floats print in Java's
	 * float form, e.g. 512.5 or 0.0.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PackageAllowanceWPInfo [longShortCallTotal=");
		builder.append(longShortCallTotal);
		builder.append(", longShortCallUsed=");
		builder.append(longShortCallUsed);
		builder.append(", longShortCallRemain=");
		builder.append(longShortCallRemain);
		builder.append(", familyCallTotal=");
		builder.append(familyCallTotal);
		builder.append(", familyCallUsed=");
		builder.append(familyCallUsed);
		builder.append(", familyCallRemain=");
		builder.append(familyCallRemain);
		builder.append(", directFlowTotal=");
		builder.append(directFlowTotal);
		builder.append(", directFlowUsed=");
		builder.append(directFlowUsed);
		builder.append(", directFlowRemain=");
		builder.append(directFlowRemain);
		builder.append(", inCountryFlowTotal=");
		builder.append(inCountryFlowTotal);
		builder.append(", inCountryFlowUsed=");
		builder.append(inCountryFlowUsed);
		builder.append(", inCountryFlowRemain=");
		builder.append(inCountryFlowRemain);
		builder.append(", inCountrySMSTotal=");
		builder.append(inCountrySMSTotal);
		builder.append(", inCountrySMSUsed=");
		builder.append(inCountrySMSUsed);
		builder.append(", inCountrySMSRemain=");
		builder.append(inCountrySMSRemain);
		builder.append("]");
		return builder.toString();
	}	
}

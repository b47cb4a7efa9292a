/*
 * Describes one product entry with ten string fields, plain accessors and a toString that prints
 * all ten. No field is validated, so dates and flags such as IsMain stay as the text they were
 * given.
 */
package cn.fensara.gateway.holly.model;

public class QueryProductVo {
	
	private static final long serialVersionUID = 1L;
	
	private String product_NO;
	private String product_Name;
	private String product_Dec;
	/**
	 * These fields start with a capital letter, so their setters assign them without this. That
	 * works only because each parameter name differs from its field in case; renaming a parameter
	 * to match its field exactly would turn the assignment into a self-assignment and leave the
	 * field unset.
	 */
	private String IsMain;
	private String Work_Date;
	private String Fail_Date;
	private String Brands;
	private String Brands_Dec;
	private String Brands_Province;
	private String Brands_Pro_Dec;

	public String getProduct_NO() {
		return product_NO;
	}

	public void setProduct_NO(String product_NO) {
		this.product_NO = product_NO;
	}

	public String getProduct_Name() {
		return product_Name;
	}

	public void setProduct_Name(String product_Name) {
		this.product_Name = product_Name;
	}

	public String getProduct_Dec() {
		return product_Dec;
	}

	public void setProduct_Dec(String product_Dec) {
		this.product_Dec = product_Dec;
	}

	public String getIsMain() {
		return IsMain;
	}

	public void setIsMain(String isMain) {
		IsMain = isMain;
	}

	public String getWork_Date() {
		return Work_Date;
	}

	public void setWork_Date(String work_Date) {
		Work_Date = work_Date;
	}

	public String getFail_Date() {
		return Fail_Date;
	}

	public void setFail_Date(String fail_Date) {
		Fail_Date = fail_Date;
	}

	public String getBrands() {
		return Brands;
	}

	public void setBrands(String brands) {
		Brands = brands;
	}

	public String getBrands_Dec() {
		return Brands_Dec;
	}

	public void setBrands_Dec(String brands_Dec) {
		Brands_Dec = brands_Dec;
	}

	public String getBrands_Province() {
		return Brands_Province;
	}

	public void setBrands_Province(String brands_Province) {
		Brands_Province = brands_Province;
	}

	public String getBrands_Pro_Dec() {
		return Brands_Pro_Dec;
	}

	public void setBrands_Pro_Dec(String brands_Pro_Dec) {
		Brands_Pro_Dec = brands_Pro_Dec;
	}

	@Override
	public String toString() {
		// product_Dec is printed with spaces around its equals sign, unlike the other fields, so
		// readers of this text must allow both forms.
		return "product_NO=" + product_NO + " ,product_Name=" + product_Name + " ,product_Dec = " + product_Dec
				+ " , IsMain=" + IsMain + " ,Work_Date=" + Work_Date + " ,Fail_Date=" + Fail_Date + " ,Brands="
				+ Brands + " ,Brands_Dec=" + Brands_Dec + " ,Brands_Province=" + Brands_Province + ", Brands_Pro_Dec="
				+ Brands_Pro_Dec;
	}

}

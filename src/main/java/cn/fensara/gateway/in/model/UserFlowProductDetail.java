/*
 * Carries one package's used and remaining amounts inside a flow detail list, filled by Gson and
 * printed by toString.
 */
package cn.fensara.gateway.in.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserFlowProductDetail {
    @Expose
    @SerializedName("packageId")
    private String packageId;

    @Expose
    @SerializedName("packageName")
    private String packageName;

    /**
     * A float keeps about seven significant digits, so 1234567.89 in the JSON is stored as
     * 1234567.875 and prints as 1234567.9.
     */
    @Expose
    @SerializedName("used")
    private float used;

    /**
     * A missing key leaves either amount at 0 after deserialization, which cannot be told apart
     * from a real zero sent in the payload.
     */
    @Expose
    @SerializedName("rest")
    private float rest;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public float getUsed() {
        return used;
    }

    public void setUsed(float used) {
        this.used = used;
    }

    public float getRest() {
        return rest;
    }

    public void setRest(float rest) {
        this.rest = rest;
    }

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserFlowProductDetail [packageId=");
		builder.append(packageId);
		builder.append(", packageName=");
		builder.append(packageName);
		builder.append(", used=");
		builder.append(used);
		builder.append(", rest=");
		builder.append(rest);
		builder.append("]");
		return builder.toString();
	}

}

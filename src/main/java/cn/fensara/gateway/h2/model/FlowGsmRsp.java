/*
 * Parses the ST_FLOW_GSM reply into flow figures. After the header and a 10-character total, the
 * rest of the buffer is read as one tab-separated string. Its parts are a free-flow value, a time
 * prefix, a skipped field, an &-list of comma records whose type code sends used and remaining
 * amounts into the matching use_ field pair, and a |-list that decode condenses into flow_info.
 * Fields the reply does not supply stay null, and encode writes only the header.
 */
package cn.fensara.gateway.h2.model;

public class FlowGsmRsp extends Header {
    /**
     * A fixed 10-character column read right after the header.
     */
    public String totalFlow;
    /**
     * Used amount from a record whose trimmed type is exactly "10"; use_guoneisycc takes the
     * fourth part of the same record.
     */
    public String use_guonei;
    public String use_guoneisycc;
    /**
     * Filled from records of type "20", with the matching sycc field taking the fourth part.
     */
    public String use_shengnei;
    public String use_shengneisycc;
    /**
     * Filled from records of type "30", with the matching sycc field taking the fourth part.
     */
    public String use_dingxiang;
    public String use_dingxiangsycc;
    /**
     * Filled from records of type "40", with the matching sycc field taking the fourth part.
     */
    public String use_xianshi;
    public String use_xianshisycc;
    /**
     * Filled from records of type "50", with the matching sycc field taking the fourth part.
     */
    public String use_chongzhi;
    public String use_chongzhisycc;
    public String use_special;
    public String use_specialsycc;
    /**
     * The first tab-separated field of the body, trimmed.
     */
    public String use_mianfei;

    public String utilTime;//到期时间

    public String havePackage;//是否定制套餐（0 是 1 否）
    public String flowLevelTwoDir;

    /**
     * Built by decode from the second tab field followed by five |-joined slots, each of which is
     * "N" when no entry matched it.
     */
    public String flow_info;

    public static final int DOMESTIC_CODE = 1; //国内通用流量
    public static final int PROVINCE_CODE = 2; //省内流量
    public static final int SPECIAL_CODE = 3; //定向夜间流量
    public static final int IDLE_CODE = 4; //限时段空闲流量
    public static final int HALF_YEAR_CODE = 5; //半年和充值流量
    public static final int LOCAL_CODE = 6; //本地市区闲时流量

    public static final int CHARGE_CODE = 5; //充值流量

    @Override
    public String toString() {
        // Every string field is listed, and a null one shows as the text "null" because
        // StringBuffer.append writes it that way.
        final StringBuffer sb = new StringBuffer("FlowGsmRsp{");
        sb.append("totalFlow='").append(totalFlow).append('\'');
        sb.append(", use_guonei='").append(use_guonei).append('\'');
        sb.append(", use_guoneisycc='").append(use_guoneisycc).append('\'');
        sb.append(", use_shengnei='").append(use_shengnei).append('\'');
        sb.append(", use_shengneisycc='").append(use_shengneisycc).append('\'');
        sb.append(", use_dingxiang='").append(use_dingxiang).append('\'');
        sb.append(", use_dingxiangsycc='").append(use_dingxiangsycc).append('\'');
        sb.append(", use_xianshi='").append(use_xianshi).append('\'');
        sb.append(", use_xianshisycc='").append(use_xianshisycc).append('\'');
        sb.append(", use_chongzhi='").append(use_chongzhi).append('\'');
        sb.append(", use_chongzhisycc='").append(use_chongzhisycc).append('\'');
        sb.append(", use_special='").append(use_special).append('\'');
        sb.append(", use_specialsycc='").append(use_specialsycc).append('\'');
        sb.append(", use_mianfei='").append(use_mianfei).append('\'');
        sb.append(", utilTime='").append(utilTime).append('\'');
        sb.append(", havePackage='").append(havePackage).append('\'');
        sb.append(", flowLevelTwoDir='").append(flowLevelTwoDir).append('\'');
        sb.append(", flow_info='").append(flow_info).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * This is static, so setVER changes the value seen by every instance.
     */
    public static int VER = 2;

    public static int getVER() {
        return VER;
    }

    public static void setVER(int VER) {
        FlowGsmRsp.VER = VER;
    }

    //top流量 B6
    public String getUse_special() {
        return use_special;
    }

    public void setUse_special(String use_special) {
        this.use_special = use_special;
    }

    //top赠送流量 B7
    public String getUse_specialsycc() {
        return use_specialsycc;
    }

    public void setUse_specialsycc(String use_specialsycc) {
        this.use_specialsycc = use_specialsycc;
    }

    //到期时间B9
    public String getUtilTime() {
        return utilTime;
    }

    public void setUtilTime(String utilTime) {
        this.utilTime = utilTime;
    }

    //是否定制套餐B8
    public String getHavePackage() {
        return havePackage;
    }

    public void setHavePackage(String havePackage) {
        this.havePackage = havePackage;
    }

    //2级流量信息
    public String getFlowLevelTwoDir() {
        return flowLevelTwoDir;
    }

    public void setFlowLevelTwoDir(String flowLevelTwoDir) {
        this.flowLevelTwoDir = flowLevelTwoDir;
    }

    public String getTotalFlow() {
        return totalFlow;
    }

    public void setTotalFlow(String totalFlow) {
        this.totalFlow = totalFlow;
    }

    public String getUse_guonei() {
        return use_guonei;
    }

    public void setUse_guonei(String use_guonei) {
        this.use_guonei = use_guonei;
    }

    public String getUse_guoneisycc() {
        return use_guoneisycc;
    }

    public void setUse_guoneisycc(String use_guoneisycc) {
        this.use_guoneisycc = use_guoneisycc;
    }

    public String getUse_shengnei() {
        return use_shengnei;
    }

    public void setUse_shengnei(String use_shengnei) {
        this.use_shengnei = use_shengnei;
    }

    public String getUse_shengneisycc() {
        return use_shengneisycc;
    }

    public void setUse_shengneisycc(String use_shengneisycc) {
        this.use_shengneisycc = use_shengneisycc;
    }

    public String getUse_dingxiang() {
        return use_dingxiang;
    }

    public void setUse_dingxiang(String use_dingxiang) {
        this.use_dingxiang = use_dingxiang;
    }

    public String getUse_dingxiangsycc() {
        return use_dingxiangsycc;
    }

    public void setUse_dingxiangsycc(String use_dingxiangsycc) {
        this.use_dingxiangsycc = use_dingxiangsycc;
    }

    public String getUse_xianshi() {
        return use_xianshi;
    }

    public void setUse_xianshi(String use_xianshi) {
        this.use_xianshi = use_xianshi;
    }

    public String getUse_xianshisycc() {
        return use_xianshisycc;
    }

    public void setUse_xianshisycc(String use_xianshisycc) {
        this.use_xianshisycc = use_xianshisycc;
    }

    public String getUse_chongzhi() {
        return use_chongzhi;
    }

    public void setUse_chongzhi(String use_chongzhi) {
        this.use_chongzhi = use_chongzhi;
    }

    public String getUse_chongzhisycc() {
        return use_chongzhisycc;
    }

    public void setUse_chongzhisycc(String use_chongzhisycc) {
        this.use_chongzhisycc = use_chongzhisycc;
    }

    public String getUse_mianfei() {
        return use_mianfei;
    }

    public void setUse_mianfei(String use_mianfei) {
        this.use_mianfei = use_mianfei;
    }

    public String getFlow_info() {
        return flow_info;
    }

    public void setFlow_info(String flow_info) {
        this.flow_info = flow_info;
    }

    public FlowGsmRsp() {
        A4_ServiceType = ST_FLOW_GSM;
    }

    @Override
    public int decode(byte[] buffer, int off) throws Exception {
        off = super.decode(buffer, off);
        if (!A3_SUC.equals(this.A3_Signal)) {
            // Unlike the request classes, this returns right at the end of the header without
            // skipping an end byte.
            return off;
        }
       // Error code "00001" (case ignored) also stops parsing, with off left at the end of the
       // header.
       if ("00001".equalsIgnoreCase(A11_ErrorCode)) {
            return off;
        }
        // The total is read at a fixed width and no separator is skipped after it, so the
        // free-form part starts right after it.
        int colLen = 10;
        this.totalFlow = decodeCol(buffer, off, colLen);
        off += colLen;
        // Everything from here to the end of the buffer is taken as one string, so off becomes
        // buffer.length and the final increment puts it one past that.
        String str = decodeCol(buffer, off, buffer.length - off).trim();
        off += buffer.length - off;
        // Example: a body of "300\tT\tE\t10,a,100,900&20,b,5,95\t10A|50B" sets use_mianfei "300",
        // use_guonei "100", use_guoneisycc "900", use_shengnei "5", use_shengneisycc "95" and
        // flow_info "T10A|N|N|N|50B".
        String strs[] = str.split("\t");
        if (null == strs || strs.length == 0) {
            return ++off;
        }
        // strs[0] always exists at this point, so no length check is needed before reading it.
        use_mianfei = this.trim(strs[0]);
        String time = "";
        // time stays "" when the second field is missing, and then flow_info starts directly with
        // the first slot.
        if (strs.length > 1) {
            time = this.trim(strs[1]);
        }
        if (strs.length > 2) {
            //电子券信息
            this.trim(strs[2]);
        }
        // Records with fewer than four comma parts are skipped, the second part is never read,
        // codes other than 10 to 50 are ignored, and a later record with the same code overwrites
        // an earlier one.
        if (strs.length > 3) {
            String flow_info1 = strs[3].trim();
            String[] flows = flow_info1.split("&");
            if (null != flows) {
                for (String flow : flows) {
                    String[] flowArray = flow.split(",");
                    if (null == flowArray || flowArray.length < 4) {
                        continue;
                    }
                    // The code must match exactly after trimming, so "10x" fails here even though
                    // the prefix test used for the |-list below would accept it.
                    if ("10".equals(this.trim(flowArray[0]))) {
                        use_guonei = this.trim(flowArray[2]);
                        use_guoneisycc = this.trim(flowArray[3]);
                    } else if ("20".equals(this.trim(flowArray[0]))) {
                        use_shengnei = this.trim(flowArray[2]);
                        use_shengneisycc = this.trim(flowArray[3]);
                    } else if ("30".equals(this.trim(flowArray[0]))) {
                        use_dingxiang = this.trim(flowArray[2]);
                        use_dingxiangsycc = this.trim(flowArray[3]);
                    } else if ("40".equals(this.trim(flowArray[0]))) {
                        use_xianshi = this.trim(flowArray[2]);
                        use_xianshisycc = this.trim(flowArray[3]);
                    } else if ("50".equals(this.trim(flowArray[0]))) {
                        use_chongzhi = this.trim(flowArray[2]);
                        use_chongzhisycc = this.trim(flowArray[3]);
                    }
                }
            }
        }
        // Each |-entry is sorted by the prefix of its trimmed text but stored untrimmed. The last
        // entry for a slot wins, and the F001 and F002 prefixes also go to the fifth slot.
        if (strs.length > 4) {
            String flow_info2 = strs[4].trim();
            String guonei = "N";
            String shengnei = "N";
            String dingxiang = "N";
            String xianshi = "N";
            String chongzhi = "N";
            String flows[] = flow_info2.split("\\|");
            if (null != flows) {
                for (String flow : flows) {
                    String id = trim(flow);
                    if (id.startsWith("10")) {
                        guonei = flow;
                    } else if (id.startsWith("20")) {
                        shengnei = flow;
                    } else if (id.startsWith("30")) {
                        dingxiang = flow;
                    } else if (id.startsWith("40")) {
                        xianshi = flow;
                    } else if (id.startsWith("50") || id.startsWith("F001") || id.startsWith("F002")) {
                        chongzhi = flow;
                    }
                }
            }
            // No separator is placed between time and the first slot; for example, "T" and "10A"
            // join as "T10A|...".
            flow_info = time + guonei + "|" + shengnei + "|" + dingxiang + "|" + xianshi + "|" + chongzhi;
        }
        ++off;//end packet
        return off;
    }

    /**
     * This trim passes null through unchanged, so it can be applied to any array element without a
     * null check.
     */
    private String trim(String str) {
        if (null != str) {
            return str.trim();
        }
        return str;
    }

    private void parseFlowTwoDir() {
        if (flowLevelTwoDir == null || flowLevelTwoDir.length() == 0)
            return;
        String[] sarrFlowDir = flowLevelTwoDir.split("&");
        for (String strFlowDir : sarrFlowDir) {
            if (strFlowDir == null || strFlowDir.length() <= 0)
                continue;
            String[] arrFlowDirInfo = strFlowDir.split(",");
            if (arrFlowDirInfo.length != 4)
                continue;
            int code = Integer.valueOf(arrFlowDirInfo[0].substring(0, 1));
            String usedFlow = arrFlowDirInfo[2];
            String freeFlow = arrFlowDirInfo[3];
            switch (code) {
                case DOMESTIC_CODE: {
                    use_guonei = usedFlow;
                    use_guoneisycc = freeFlow;
                    break;
                }
                case PROVINCE_CODE: {
                    use_shengnei = usedFlow;
                    use_shengneisycc = freeFlow;
                    break;
                }
                case SPECIAL_CODE: {
                    use_special = usedFlow;
                    use_specialsycc = freeFlow;
                    break;
                }
                case IDLE_CODE: {
                    use_xianshi = usedFlow;
                    use_xianshisycc = freeFlow;
                    break;
                }
                case HALF_YEAR_CODE: {
                    use_chongzhi = usedFlow;
                    use_chongzhisycc = freeFlow;
                    break;
                }
                case LOCAL_CODE: {
                    use_dingxiang = usedFlow;
                    use_dingxiangsycc = freeFlow;
                    break;
                }
                default: {
                }
            }
        }
    }

    @Override
    public int encode(byte[] buffer) throws Exception {
        // Only the header is written, and its end offset is returned; no body, end marker or
        // length field is written here.
        int off = super.encode(buffer);
        return off;
    }

}

/*
 * Writes and reads the fixed 86-byte, GBK-encoded message header, and turns error codes into
 * Chinese messages. encode writes the twelve public fields in a fixed order and width through
 * encodeCol. decode reads them back in the same order through decodeCol. Both methods use one
 * shared layout, so any change to a width must be made in encode and in decode. The static helpers
 * also write single separator bytes. transError looks up the static errorMap.
 */
package cn.fensara.gateway.znkf.model;

import cn.fensara.gateway.util.TestPhoneUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 智能客服信息
 */
public class Header {
    /**产品订阅*/
    public static final String BASE_PRODUCT_ORDER = "ORDERSUB";
    /**报文头固定长度*/
    public static final int HEADER_LEN = 86;
    /**
     * The length field starts at byte 2, right after the 2-byte version, and is 5 bytes wide. This
     * matches the second encodeCol call in encode.
     */
    public static final int DATA_LEN_POS = 2;
    public static final int DATA_LEN_SIZE = 5;
    /**业务请求处理成功*/
    public static final String A3_SUC = "1";
    /**
     * This failure flag goes with A3_SUC; both are one-character values for the 1-byte A3_Signal
     * column.
     */
    public static final String A3_FAIL = "0";
    /**
     * The static block below fills this map once, and transError reads it. Keys are five-digit
     * codes. Per the block's comments, 00xxx codes come from provincial systems and 31xxx from
     * third-party systems. Different keys can share a text, as 20041 and 20049 do.
     */
    public static final Map<String, String> errorMap = new HashMap<String, String>();
    static {
        //省分系统error_code
        errorMap.put("00001", "连接第三方超时");
        errorMap.put("00002", "数据库连接异常");
        errorMap.put("00003", "省分系统升级，如带来不便敬请谅解，谢谢您的支持");
        errorMap.put("00004", "程序发生异常，导致无法响应数据.");
        errorMap.put("00005", "省份客服未正确响应错误码");
        errorMap.put("00006", "省分系统异常，如带来不便敬请谅解，谢谢您的支持");
        errorMap.put("00007", "第三方系统升级");
        errorMap.put("00008", "分省分签出");
        errorMap.put("00009", "分业务签出");

        errorMap.put("20001", "无该服务类型");
        errorMap.put("20002", "该帐期不允许查询");
        errorMap.put("20003", "系统正在出帐不能办理此业务");
        errorMap.put("20004", "此业务已经办理");
        errorMap.put("20005", "用户无此业务");
        errorMap.put("20006", "用户不能使用该业务");
        errorMap.put("20007", "用户档案不存在");
        errorMap.put("20008", "黑名单用户");
        errorMap.put("20009", "用户已订购");
        errorMap.put("20010", "产品订购查询类接口：用户没有订购；话费、账单类查询接口：无账单记录");
        errorMap.put("20011", "产品依赖于其他产品，无法独立定制");
        errorMap.put("20012", "用户已停机");
        errorMap.put("20013", "用户余额不足");
        errorMap.put("20014", "用户已开机");
        errorMap.put("20015", " 操作员没有操作产品的权限");
        errorMap.put("20016", "产品不存在或已经失效");
        errorMap.put("20017", "您有未处理完成的业务，请稍后再试");
        errorMap.put("20018", "变更的产品找不到");
        errorMap.put("20019", "和其他业务互斥");
        errorMap.put("20020", "传入的参数有误；入参传入的省分编码不正确");
        errorMap.put("20021", "用户当前状态不是停机状态 ");
        errorMap.put("20022", "用户欠费账期超过规定月份");
        errorMap.put("20023", "用户当月紧急开机次数超过规定次数");
        errorMap.put("20024", "不是vip后付费用户，不调用停开机流程");
        errorMap.put("20025", "用户不是关联停机造成的停机 ");
        errorMap.put("20026", "密码错误");
        errorMap.put("20027", "无账单记录；话费、账单类接口会返回该错误码");
        errorMap.put("20028", "不允许呼转的号码帐户不存在、特殊号码如110、120、95533等是否会返回该错误码由省份系统决定，不是每个省都会返回这个错误码");
        errorMap.put("20029", "用户状态不正常");
        errorMap.put("20030", "用户本月有流量包生效，不能立即生效");
        errorMap.put("20031", "无省份相关信息");
        errorMap.put("20032", "合约协议期错误");
        errorMap.put("20033", "2G用户主产品不在省份上报的列表中");
        errorMap.put("20034", "3G预付费20元套餐，不能办理3G流量包业务");
        errorMap.put("20035", "在网时长不足6个月，不能办理3G流量包业务");
        errorMap.put("20036", "对不起，您在网时间不满5个月不能办理该业务!");
        errorMap.put("20037", "2G3G流量附加包");
        errorMap.put("20038", "该省份不支持立即生效");
        errorMap.put("20039", "原产品退订不成功！");
        errorMap.put("20040", "原产品退订成功，新产品订购不成功！");
        errorMap.put("20041", "返回欠费不能办理");
        errorMap.put("20042", "省份不支持该业务");
        errorMap.put("20043", "该用户网别不支持此业务");
        errorMap.put("20044", "该接入渠道未关联此业务");
        errorMap.put("20045", "不符合办理条件");
        errorMap.put("20046", " 对不起，该业务已被限制办理，请办理其他业务!");
        errorMap.put("20047", "对不起，您的号码不存在，不能办理该业务");
        errorMap.put("20048", "无缴费记录；话费、账单查询类接口：无账单记录");
        errorMap.put("20049", "返回欠费不能办理");
        errorMap.put("20050", "停机保号、黑名单不允许办理");
        errorMap.put("20051", "与已订购的其他产品冲突");
        errorMap.put("20052", "不符合办理条件");
        errorMap.put("20053", "预付费用户不能查当月");
        errorMap.put("20054", "暂不支持此功能");
        errorMap.put("20055", "会员卡号不存在");
        errorMap.put("20056", "该用户不是VIP用户");
        errorMap.put("20057", "不允许跨月查询");
        errorMap.put("20058", "不支持该业务；账单、积分查询：号码不支持查询");
        errorMap.put("20059", " 此用户类型用户不能使用该业务");
        errorMap.put("20060", "不支持智能网用户使用该业务");
        errorMap.put("20061", "不支持预付费用户使用该业务");
        errorMap.put("20062", "其它业务支持错误");
        errorMap.put("20063", "帐户不存在");
        errorMap.put("20064", "无受理日志记录");
        errorMap.put("20065", "其它业务处理错误；账单、积分查询：号码不支持查询");
        errorMap.put("20066", "此业务未办理，无须取消");
        errorMap.put("20067", "新老密码相同");
        errorMap.put("20068", "用户旧密码不正确");
        errorMap.put("20069", "新密码长度不正确");
        errorMap.put("20070", "密码为初始密码");
        errorMap.put("20071", "密码重置失败");
        errorMap.put("20072", "新密码复杂度不正确");
        errorMap.put("20073", "其他密码错误");
        errorMap.put("20074", "变更失败");
        errorMap.put("20075", "无产品（套餐）");
        errorMap.put("20076", "用户有未完成工单");
        errorMap.put("20077", "用户状态不处于有效期");
        errorMap.put("20078", "附加流量包产品互斥");
        errorMap.put("20079", "其它错误原因业务限制，具体原因应联系省分");
        errorMap.put("20080", "不支持该套餐内容");
        errorMap.put("20081", "用户可用额度不足");
        errorMap.put("20082", "23G转4G用户账期不能办理该业务");
        errorMap.put("20083", "用户预存款余额不足");
        errorMap.put("20084", "本日和本月全国流量包订购次数均已达最大限制");
        errorMap.put("20085", "本月全国流量包订购次数已达最大限制");
        errorMap.put("20086", "当日全国流量包订购次数已达最大限制");
        errorMap.put("20087", "本日和本月省内流量包订购次数均已达最大限制");
        errorMap.put("20088", "本月省内流量包订购次数已达最大限制");
        errorMap.put("20089", "当日省内流量包订购次数已达最大限制");
        errorMap.put("20090", "主套餐为半价套餐");
        errorMap.put("20091", "入网时间没有超过6个月，无法办理");
        errorMap.put("20092", "该用户没有流量信息");
        errorMap.put("20093", "您已办理了老用户转4G业务，资料被冻结，暂时不能办理业务");
        errorMap.put("20094", "当天订购次数已超过限制");
        errorMap.put("20095", "当月订购次数已超过限制");
        errorMap.put("20096", "23G融合流量包互斥");

        //产品校验
        errorMap.put("20098", "产品校验错误");
        //业务办理失败
        errorMap.put("20099", "业务办理失败");

        //三方系统error_code
        errorMap.put("31001", "已收到ECS响应，但响应信息为连接超时.（第三方系统内部发生连接超时）");
        errorMap.put("31002", "枢纽系统异常，如带来不便敬请谅解，谢谢您的支持");
        errorMap.put("31003", "出账期维护，如带来不便敬请谅解，谢谢您的支持");
        errorMap.put("31004", "查询数据库超时");
        errorMap.put("31005", "对部分省份开放，其他省份将陆续上线，敬请期待！");
        errorMap.put("31006", "其他数据库错误");

        errorMap.put("90000", "其他错误");
        errorMap.put("90001", "ECS内部发生业务逻辑错误");
        errorMap.put("90002", "ECS内部发生接口错误");

    }

    /**
     * The default "11" fills the 2-byte version column exactly.
     */
    public String A0_version="11";
    /**
     * The default is HEADER_LEN, so a header sent with no body declares a total length of 86.
     */
    public int A1_DataLen=HEADER_LEN;
    /**
     * The column widths in bytes are 20, 1, 12, 20, 1, 6, 8, 5, 1 and 5 for A2 through A11, as set
     * in encode and decode.
     */
    public String A2_SerialNO;
    public String A3_Signal;
    public String A4_ServiceType;
    public String A5_ServiceNum;
    public String A6_ServiceNumType;
    public String A7_ServicePos;
    public String A8_Servicer;
    public String A9_PacketNo;
    /**
     * The default "1" fills the 1-byte last-packet column. decode overwrites it with the value it
     * reads.
     */
    public String A10_LastPacketSignal = "1";
    public String A11_ErrorCode;

    /**
     * Neither encode nor decode touches this field; only toString reads it.
     */
    public String packettext = null;

    /**
     * In GBK an ASCII character takes one byte and a Chinese character takes two, so all column
     * widths count bytes, not characters.
     */
    public static final String CHARSET = "gbk";

    /**
     * Writes from offset 0 and returns the offset after the last column. The caller's buffer must
     * hold at least 86 bytes. A null field becomes all spaces, and a field longer than its column
     * throws, leaving earlier columns already written.
     */
    public int encode(byte[] buffer) throws Exception{
        int off = 0;

        // The widths 2+5+20+1+12+20+1+6+8+5+1+5 add up to 86, which equals HEADER_LEN, so a full
        // encode returns 86.
        off = Header.encodeCol(A0_version,buffer,off,2);
        off = Header.encodeCol(String.valueOf(A1_DataLen),buffer,off,5);
        off = Header.encodeCol(A2_SerialNO,buffer,off,20);
        off = Header.encodeCol(A3_Signal,buffer,off,1);
        off = Header.encodeCol(A4_ServiceType,buffer,off,12);
        off = Header.encodeCol(A5_ServiceNum,buffer,off,20);
        off = Header.encodeCol(A6_ServiceNumType,buffer,off,1);
        off = Header.encodeCol(A7_ServicePos,buffer,off,6);
        off = Header.encodeCol(A8_Servicer,buffer,off,8);
        off = Header.encodeCol(A9_PacketNo,buffer,off,5);
        off = Header.encodeCol(A10_LastPacketSignal,buffer,off,1);
        off = Header.encodeCol(A11_ErrorCode,buffer,off,5);

        return off;
    }

    /**
     * Reads the columns in the same order and widths as encode, starting at off, and returns off
     * plus 86. Each value is trimmed of padding.
     */
    public int decode(byte[] buffer, int off)throws Exception{
        // With a buffer shorter than 102 bytes (86 + 16), decode returns 0 and leaves all fields
        // unchanged.
        if(buffer.length < Header.HEADER_LEN + 16)
            return 0;

        int colLen = 2;
        /**版本*/
        A0_version = Header.decodeCol(buffer,off,colLen);
        off += colLen;

        /**数据包长度*/
        colLen = 5;
        // The trimmed text must be a decimal integer. Spaces or letters cause a
        // NumberFormatException, and the fields decoded before this step keep their new values.
        A1_DataLen= Integer.valueOf(Header.decodeCol(buffer,off,colLen));
        off += colLen;

        /**流水号*/
        colLen = 20;
        A2_SerialNO = Header.decodeCol(buffer,off,colLen);
        off += colLen;

        /**处理结果标志*/
        colLen = 1;
        A3_Signal = Header.decodeCol(buffer,off,colLen);
        off += colLen;

        /**服务类型*/
        colLen = 12;
        A4_ServiceType = Header.decodeCol(buffer,off,colLen);
        off += colLen;

        /**业务号码*/
        colLen = 20;
        A5_ServiceNum = Header.decodeCol(buffer,off,colLen);
        off += colLen;

        /**业务号码类型*/
        colLen = 1;
        A6_ServiceNumType = Header.decodeCol(buffer,off,colLen);
        off += colLen;

        colLen = 6;
         A7_ServicePos = Header.decodeCol(buffer,off,colLen);
        off += colLen;

        colLen = 8;
        A8_Servicer = Header.decodeCol(buffer,off,colLen);
        off += colLen;

        colLen = 5;
        A9_PacketNo = Header.decodeCol(buffer,off,colLen);
        off += colLen;

        colLen = 1;
         A10_LastPacketSignal = Header.decodeCol(buffer,off,colLen);
        off += colLen;

        colLen = 5;
        A11_ErrorCode = Header.decodeCol(buffer,off,colLen);
        off += colLen;

        return off;
    }

    /**
     * On days 1 to 3 of the month, code 20003 returns its own message ending with a Chinese full
     * stop. On other days it falls through to the map entry. Codes not in the map, and null, give
     * "未知原因".
     */
    public static String transError(String errCode){
        if("20003".equals(errCode)){
            // Calendar.getInstance uses the default time zone and locale, so the day-of-month
            // cut-off follows the server clock.
            Calendar cal = Calendar.getInstance();
            int day = cal.get(Calendar.DAY_OF_MONTH);
            if(day <=3){
                return "系统正在出帐不能办理此业务。";
            }
        }

        String errorMsg = errorMap.get(errCode);
        if(errorMsg == null){
            errorMsg = "未知原因";
        }
        return errorMsg;
    }

    /**
     * Writes col into buffer at off, right-padded with spaces to colLen bytes, and returns off +
     * colLen. For example, "ORDERSUB" is 8 bytes, so a 12-byte column gets 8 bytes of text and 4
     * spaces. A buffer too short for the column raises an index exception from the array write.
     */
    public static int encodeCol(String col,byte[] buffer,int off,int colLen) throws Exception{
        if(col == null){
            col = "";
        }
        // The length check uses the GBK byte count, not the String length, so two Chinese
        // characters fill 4 bytes.
        byte[] temp = col.getBytes(CHARSET);
        if(temp.length == colLen){
            System.arraycopy(temp,0,buffer,off,colLen);
            off += colLen;
        }else if(colLen > temp.length){
            System.arraycopy(temp,0,buffer,off,temp.length);
            off += temp.length;

            // The padding byte is 0x20, an ASCII space, which decodeCol's trim later removes.
            for(int i =0; i < colLen - temp.length;i++){
                buffer[off] = 0x20;
                off++;
            }
        }else{
            // Text is never cut to fit. An oversized value aborts the encode with a message that
            // names the value and the width.
            throw new Exception("Col["+ col + "] bigger than colLen " + colLen);
        }
        return off;
    }

    /**
     * Writes one ASCII tab (0x09) at off and returns off + 1.
     */
    public static int encodeTab(byte[] buffer,int off){
        buffer[off] = 0x09;
        off++;
        return off;
    }

    /**
     * Writes the ASCII SUB byte (0x1A) at off and returns off + 1.
     */
    public static int encodeEndPacket(byte[] buffer,int off){
        buffer[off] = 0x1A;
        off++;
        return off;
    }

    /**
     * Writes CR then LF, in that order, and returns off + 2.
     */
    public static int encodeLineChange(byte[] buffer,int off){
        buffer[off] = 0x0D;
        off++;

        buffer[off] = 0x0A;
        off++;
        return off;
    }

    public static String decodeCol(byte[] buffer,int off,int colLen) throws Exception{
        // The trim removes the space padding added by encodeCol, along with any other leading or
        // trailing characters at or below U+0020. An all-space column decodes to an empty string,
        // not null.
        String temp = new String(buffer,off,colLen,CHARSET);
        return temp.trim();
    }

    /**
     * A null A5_ServiceNum is left alone. Otherwise the number is replaced only when TestPhoneUtil
     * returns a non-null value.
     */
    private void transTestPhone(){
        if(A5_ServiceNum == null) return;
        String linkedPhone = TestPhoneUtil.transTestPhone(this.A5_ServiceNum);
        if(linkedPhone != null){
            A5_ServiceNum = linkedPhone;
        }
    }

    /**
     * Lists every field, including packettext. Null values print as the text "null", inside quotes
     * for the String fields.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Header{");
        sb.append("A0_version='").append(A0_version).append('\'');
        sb.append(", A1_DataLen=").append(A1_DataLen);
        sb.append(", A2_SerialNO='").append(A2_SerialNO).append('\'');
        sb.append(", A3_Signal='").append(A3_Signal).append('\'');
        sb.append(", A4_ServiceType='").append(A4_ServiceType).append('\'');
        sb.append(", A5_ServiceNum='").append(A5_ServiceNum).append('\'');
        sb.append(", A6_ServiceNumType='").append(A6_ServiceNumType).append('\'');
        sb.append(", A7_ServicePos='").append(A7_ServicePos).append('\'');
        sb.append(", A8_Servicer='").append(A8_Servicer).append('\'');
        sb.append(", A9_PacketNo='").append(A9_PacketNo).append('\'');
        sb.append(", A10_LastPacketSignal='").append(A10_LastPacketSignal).append('\'');
        sb.append(", A11_ErrorCode='").append(A11_ErrorCode).append('\'');
        sb.append(", packettext='").append(packettext).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

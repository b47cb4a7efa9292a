/*
 * Holds the 2G monthly bill response as public string fields and converts it to and from a
 * tab-separated wire packet. decode first lets Header parse the common fields, then reads 22
 * fixed-width columns, each followed by a one-byte separator, and finally skips the end marker.
 * encode writes the same columns in the same order, appends the packet end and then back-fills the
 * length field. The two methods must keep identical column order and widths, or a packet written
 * by one cannot be read by the other.
 */
package cn.fensara.gateway.h2.model;

/**
 * 2G月结账单响应.
 * <p/>
 */
public class YJZD2GRsp extends Header {
    /**
     * 默认构造器, 设置服务类型(A4)
     */
    public YJZD2GRsp() {
        // The request class sets this same service type value, so request and response carry the
        // same type in the header.
        A4_ServiceType = ST_YJZD_2G;
    }

    /***** 字段 *****/
    // 查询年月
    public String date;
    // 月固定费
    public String monthFixedFee;
    // 本地话费
    public String localCallFee;
    // 省内话费
    public String regionFee;
    // 国内长途话费
    public String inCountryLDCallFee;
    // 国际长途话费
    public String overCountryLDCallFee;
    // 国内漫游话费
    public String roamFee;
    // 信息费
    public String infoFee;
    // 新业务和其它费用
    public String newServiceFee;
    // 商务赠送费
    public String giftFee;
    // 占线费
    public String occupyFee;
    // 改号费
    public String modifyCallFee;
    // 其它费
    public String otherFee;
    // 扣减费用
    public String reduceFee;
    // 滞纳金
    public String lateFee;
    // 是否已缴费
    public String hasPay;
    // 预计缴费时间
    public String payDate;
    // 短信费
    public String smsFee;
    // 短信信息费
    public String smsServiceFee;
    // 193费
    public String The193Fee;
    // 总费用
    public String totalFee;
    // 语音信箱月租费
    public String voiceMailBoxMonthFee;
    // 集团语音固定月租费 (未编解码)
    public String monthFixedFeeOfGC;
    // 集团语音本地通话费 (未编解码)
    public String localCallFeeOfGC;
    // 集团语音国内通话费 (未编解码)
    public String inCountryCallFeeOfGC;
    // 集团语音国际通话费 (未编解码)
    public String overCountryCallFeeOfGC;
    // 集团语音漫游费 (未编解码)
    public String roamFeeOfGC;
    // 集团语音CDMA 1X 通话费 (未编解码)
    public String cdma1xFeeOfGC;

    /**
     * 二--数转换.
     *
     * @param buffer 接收缓冲区
     * @param off    接收缓冲区开始解析位置
     * @return       下一个待解析字段在接收缓冲区的位置
     * @throws Exception 转换失败时抛出
     */
    @Override
    public int decode(byte[] buffer, int off) throws Exception {
        // 前部通用字段转换
        off = super.decode(buffer, off);
        // When the signal is not successful, the packet ends right after the header: no body
        // column is read and every fee field stays null.
        if (!A3_SUC.equals(A3_Signal)) {
            // 处理单发包错误响应
            off++;
            // The returned offset points one past the end marker that was just skipped.
            return off;
        }
        // 月份
        final int N6 = 6;
        // Columns are fixed width. If the header ends at offset h, the date occupies h..h+5, its
        // tab sits at h+6 and the next column starts at h+7.
        date = decodeCol(buffer, off, N6);
        off += N6;
        // Skips the separator that follows every column; dropping any one of these increments
        // shifts every later column by one byte.
        off++;
        // 月固定费
        final int N10 = 10;
        monthFixedFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 本地话费
        localCallFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 省内话费
        regionFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 国内长途话费
        inCountryLDCallFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 国际长途话费
        overCountryLDCallFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 国内漫游话费
        roamFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 信息费
        infoFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 新业务其它费用
        newServiceFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 商务赠送费
        giftFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 占线费
        occupyFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 改号费
        modifyCallFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 其它费
        otherFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 扣减费用
        reduceFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 滞纳金
        lateFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 是否已缴费
        final int N1 = 1;
        // The paid flag is the only one-byte column, and its width must match the 1 used in
        // encode.
        hasPay = decodeCol(buffer, off, N1);
        off += N1;
        off++;
        // 预计缴费时间
        final int N14 = 14;
        // The expected payment time is 14 bytes wide, unlike the 10-byte fee columns around it.
        payDate = decodeCol(buffer, off, N14);
        off += N14;
        off++;
        // 短信费
        smsFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 短信信息费
        smsServiceFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 193费
        // Decoded before totalFee although declared after smsServiceFee; the wire order is what
        // counts, not declaration order.
        The193Fee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 总费用
        totalFee = decodeCol(buffer, off, N10);
        off += N10;
        off++;
        // 语音信箱月租费
        voiceMailBoxMonthFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 再跳过一个结束符
        off++;
        // The result is 234 bytes past the end of the header: 211 bytes of column data (6 + 19 ×
        // 10 + 1 + 14), 22 separators and the end marker.
        return off;
    }

    /**
     * 数转二.
     *
     * @param buffer 发送缓冲区
     * @return       发送缓冲包总长度
     * @throws Exception 转换失败时抛出异常
     */
    @Override
    public int encode(byte[] buffer) throws Exception {
        // 通用头部字段
        int off = super.encode(buffer);
        // 填充包体
        off = encodeCol(date, buffer, off, 6);
        // Each column is followed by a separator written by encodeTab, matching the single byte
        // that decode skips.
        off = encodeTab(buffer, off);
        // 月固定费
        off = encodeCol(monthFixedFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 本地话费
        off = encodeCol(localCallFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 省内话费
        off = encodeCol(regionFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 国内长途话费
        off = encodeCol(inCountryLDCallFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 国际长途话费
        off = encodeCol(overCountryLDCallFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 国内漫游话费
        off = encodeCol(roamFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 信息费
        off = encodeCol(infoFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 新业务其它费用
        off = encodeCol(newServiceFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 商务赠送费
        off = encodeCol(giftFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 占线费
        off = encodeCol(occupyFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 改号费
        off = encodeCol(modifyCallFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 其它费
        off = encodeCol(otherFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 扣减费
        off = encodeCol(reduceFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 滞纳金
        off = encodeCol(lateFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 是否已缴费
        off = encodeCol(hasPay, buffer, off, 1);
        off = encodeTab(buffer, off);
        // 预计缴费时间
        off = encodeCol(payDate, buffer, off, 14);
        off = encodeTab(buffer, off);
        // 短信费
        off = encodeCol(smsFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 短信信息费
        off = encodeCol(smsServiceFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 193费
        off = encodeCol(The193Fee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 总费用
        off = encodeCol(totalFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 语音信箱月租费
        off = encodeCol(voiceMailBoxMonthFee, buffer, off, 10);
        // The last column also gets a separator, which is why decode skips one byte after
        // voiceMailBoxMonthFee before the end marker.
        off = encodeTab(buffer, off);
        // 添加分包标志及结束符
        off = encodeEndPacket(buffer, off);
        // 填充包长度(2~6)
        encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
        // The returned total equals the value just written into the length field, which could only
        // be filled in once the final offset of the body was known.
        return off;
    }
}

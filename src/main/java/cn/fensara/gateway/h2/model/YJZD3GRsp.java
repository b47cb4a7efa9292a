package cn.fensara.gateway.h2.model;

/**
 * 3G月结账单响应.
 * <p/>
 */
public class YJZD3GRsp extends Header {
    /**
     * Constructor.
     */
    public YJZD3GRsp() {
        // Must equal the service code in the 3G bill request.
        A4_ServiceType = ST_YJZD_3G;
    }

    // 查询年月
    public String date;
    // 3G月固定费
    public String monthFixedFee;
    // 本地通话费
    public String localCallFee;
    // 国内通话费
    public String inCountryLDCallFee;
    //省内通话费
    public String inProviceLDCallFee;
    // 国际通话费
    public String overCountryLDCallFee;
    // 漫游费
    public String roamFee;
    // 信息费
    public String infoFee;
    // 新业务费
    public String newServiceFee;
    // 占线费
    public String occupyFee;
    // 改号费
    public String modifyCallFee;
    // 其它费 (未编解码)
    public String otherFee;
    // 扣减费
    public String reduceFee;
    // 当月通信费
    public String totalFee;
    // 滞纳金
    public String lateFee;
    // 是否已缴费
    public String hasPay;
    // 预计缴费时间
    public String payDate;
    // 193费
    public String The193Fee;
    // 集团语音固定月租费
    public String monthFixedFeeOfGC;
    // 集团语音本地通话费
    public String localCallFeeOfGC;
    // 集团语音国内通话费
    public String inCountryCallFeeOfGC;
    //集团语音国际通话费
    public String overCountryCallFeeOfGC;
    // 集团语音漫游费
    public String roamFeeOfGC;
    // 集团语音CDMA 1X 通话费
    public String cdma1xFeeOfGC;

    /**
     * 二转换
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
        // Error replies carry no body, so every field below stays null.
        if (!A3_SUC.equals(A3_Signal)) {
            // 处理单发包错误响应
            off++;
            return off;
        }
        // 月份
        final int N6 = 6;
        // Wire order differs from the 2G layout: province fee follows domestic fee, reduceFee
        // precedes totalFee, and six group voice fees follow the 193 fee.
        date = decodeCol(buffer, off, N6);
        off += N6;
        off++; // 跳过\t符
        // 3G月固定费
        final int N10 = 10;
        monthFixedFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 本地通话费
        localCallFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 国内通话费
        inCountryLDCallFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 省内通话费
        inProviceLDCallFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 国际通话费
        overCountryLDCallFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 漫游费
        roamFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 信息费
        infoFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 新业务费
        newServiceFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 占线费
        occupyFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 改号费
        // otherFee is skipped here and in encode, so it is never filled.
        modifyCallFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 扣减费
        reduceFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 当月通信费
        totalFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 滞纳金
        lateFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 是否已缴费
        final int N1 = 1;
        // One-character paid flag, then a 14-character pay date.
        hasPay = decodeCol(buffer, off, N1);
        off += N1;
        off++; // 跳过\t符
        // 预计缴费时间
        final int N14 = 14;
        payDate = decodeCol(buffer, off, N14);
        off += N14;
        off++; // 跳过\t符
        // 193费
        The193Fee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 集团语音固定月租费
        monthFixedFeeOfGC = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 集团语音本地通话费
        localCallFeeOfGC = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 集团语音国内通话费
        inCountryCallFeeOfGC = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 集团语音国际通话费
        overCountryCallFeeOfGC = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 集团语音漫游费
        roamFeeOfGC = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 集团语音CDMA 1X通话费
        cdma1xFeeOfGC = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符

        // 再跳过一个结束符
        off++;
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
        off = encodeTab(buffer, off);
        // 3G固定月租费
        off = encodeCol(monthFixedFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 本地通话费
        off = encodeCol(localCallFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 国内通话费
        off = encodeCol(inCountryLDCallFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 省内通话费
        off = encodeCol(inProviceLDCallFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 国际通话费
        off = encodeCol(overCountryLDCallFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 漫游费
        off = encodeCol(roamFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 信息费
        off = encodeCol(infoFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 新业务费
        off = encodeCol(newServiceFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 占线费
        off = encodeCol(occupyFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 改号费
        off = encodeCol(modifyCallFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 扣减费
        off = encodeCol(reduceFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 当月通信费
        off = encodeCol(totalFee, buffer, off, 10);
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
        // 193费
        off = encodeCol(The193Fee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 集团语音固定月租费
        off = encodeCol(monthFixedFeeOfGC, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 集团语音本地通话费
        off = encodeCol(localCallFeeOfGC, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 集团语音国内通话费
        off = encodeCol(inCountryCallFeeOfGC, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 集团语音国际通话费
        off = encodeCol(overCountryCallFeeOfGC, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 集团语音漫游费
        off = encodeCol(roamFeeOfGC, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 集团语音CDMA 1X通话费
        off = encodeCol(cdma1xFeeOfGC, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 添加分包标志及结束符
        off = encodeEndPacket(buffer, off);
        // 填充包长度(2~6)
        encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
        return off;
    }
}

package cn.fensara.gateway.h2.model;

/**
 * 帐单查询GSM/CDMA响应.
 * <p/>
 */
public class ZDCXBothRsp extends Header {
    /**
     * Constructor.
     */
    public ZDCXBothRsp() {
        // Must equal the service code of the bill query request.
        A4_ServiceType = ST_ZDCX_BOTH;
    }

    /***** 字段 *****/
    // 成功标识
    public String sucSign;
    // 月份描述
    public String desc;
    // 总费用
    public String totalFee;
    // 月基本费
    public String monthFixedFee;
    // 语音通话费
    public String voiceCallFee;
    // 视讯通费
    public String visableCallFee;
    // 增值业务费
    public String zzywFee;
    // 网络浏览费
    public String webBrowseFee;
    // 赠送费
    public String giftFee;

    /**
     * 二转换.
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
        // On an error signal every field, including sucSign, stays null.
        if (!A3_SUC.equals(A3_Signal)) {
            // 处理单发包错误响应
            off++;
            return off;
        }
        // 成功标识
        final int N1 = 1;
        // sucSign is a body field separate from the header A3 signal; both are read from the wire.
        sucSign = decodeCol(buffer, off, N1);
        off += N1;
        off++; // 跳过\t符
        // 月份描述
        final int N50 = 50;
        // Fifty characters of month description, the widest column here; the decoder advances by
        // 50 whatever the text length.
        desc = decodeCol(buffer, off, N50);
        off += N50;
        off++; // 跳过\t符
        // 总费用
        final int N10 = 10;
        // Seven fee columns of 10 follow, each with a tab.
        totalFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 月基本费
        monthFixedFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 语音通话费
        voiceCallFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 视讯通话费
        visableCallFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 增值业务费
        zzywFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 网络浏览通话费
        webBrowseFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 赠送费
        giftFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 再跳过一个结束符
        off++;
        return off;
    }

    /**
     * 数转二转换.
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
        off = encodeCol(sucSign, buffer, off, 1);
        off = encodeTab(buffer, off);
        // 月份描述
        off = encodeCol(desc, buffer, off, 50);
        off = encodeTab(buffer, off);
        // 总费用
        off = encodeCol(totalFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 月基本费
        off = encodeCol(monthFixedFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 语音通话费
        off = encodeCol(voiceCallFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 视讯通话费
        off = encodeCol(visableCallFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 增值业务费
        off = encodeCol(zzywFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 网络浏览费
        off = encodeCol(webBrowseFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 赠送费
        off = encodeCol(giftFee, buffer, off, 10);
        off = encodeTab(buffer, off);

        // 添加分包标志及结束符
        off = encodeEndPacket(buffer, off);
        // 填充包长度(2~6)
        encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
        return off;
    }
}

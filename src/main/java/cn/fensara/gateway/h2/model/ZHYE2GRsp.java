package cn.fensara.gateway.h2.model;

/**
 * 2G帐户余额查询响应.
 * <p/>
 */
public class ZHYE2GRsp extends Header {
    /**
     * 默认构造器, 设置服务类型(A4)
     */
    public ZHYE2GRsp() {
        // Must equal the balance query request code.
        A4_ServiceType = ST_ZHYE_2G;
    }

    /***** 字段 *****/
    // 帐户实际余额
    public String acountRemain;
    // 礼帖费用余额
    public String giftRemain;
    // 当前月累计费
    public String curMonthFee;
    // 累计欠费
    public String debts;
    // 封顶信息费用
    public String monthMonitorFee;
    // 总余额
    public String totalRemain;
    // 信用度
    public String credit;
    // 预存费用可用余额 预留该字段
    public String avilablePresaveFee;
    // 可用礼帖余额 预留该字段
    public String avilableGiftFee;
    // 特殊礼帖费用余额 预留该字段
    public String specialGiftFee;
    // 正常礼贴费用余额 预留该字段
    public String normalGiftFee;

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
        // On an error signal all balances stay null.
        if (!A3_SUC.equals(A3_Signal)) {
            // 处理单发包错误响应
            off++;
            return off;
        }
        // 帐户实际余额
        final int N10 = 10;
        // Seven columns of 10 follow; the four reserved fields declared above are not on the wire
        // and stay null.
        acountRemain = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 礼帖费用余额
        giftRemain = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 当前月累计费
        curMonthFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 累计欠费
        debts = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 封顶信息费
        monthMonitorFee = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 总余额
        totalRemain = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 信用度
        credit = decodeCol(buffer, off, N10);
        off += N10;
        off++; // 跳过\t符
        // 再跳过一个结束符
        off++;
        return off;
    }

    /**
     * 数转二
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
        off = encodeCol(acountRemain, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 礼贴费用
        off = encodeCol(giftRemain, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 当前月累计费
        off = encodeCol(curMonthFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 累计欠费
        off = encodeCol(debts, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 封顶信息费
        off = encodeCol(monthMonitorFee, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 总余额
        off = encodeCol(totalRemain, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 信用度
        off = encodeCol(credit, buffer, off, 10);
        off = encodeTab(buffer, off);
        // 添加分包标志及结束符
        off = encodeEndPacket(buffer, off);
        // 填充包长度(2~6)
        encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
        return off;
    }
}

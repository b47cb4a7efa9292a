package cn.fensara.gateway.h2.model;

/**
 * 业务类型查询响应.
 * <p/>
 */
public class YWLXRsp extends Header {
    /***** 业务类型常量 *****/
    // GSM后付费
    public static final String YWLX_GSM_HFF = "01";
    // CDMA后付费
    public static final String YWLX_CDMA_HFF = "02";
    // 预付费
    public static final String YWLX_PPS = "03";
    /**
     * Value "04" has no comment; its meaning is not stated here.
     */
    public static final String YWLX_QGRYT = "04";
    // 省内预付费
    public static final String YWLX_SN_PPC = "05";
    // 全网预付费
    public static final String YWLX_QG_PPC = "06";
    // 其它网络
    public static final String YWLX_OTHER_NET = "07";
    // 错误号码
    public static final String YWLX_ERROR_NUM = "08";
    // OCS
    public static final String YWLX_OCS = "09";
    // 无主机可用
    public static final String YWLX_NO_HOST = "10";
    /**
     * Constructor.
     */
    public YWLXRsp() {
        // Same service code as the service type request.
        A4_ServiceType = ST_YWLX;
    }

    /***** 字段 *****/
    // 业务类型
    public String ywlx = null;

    /**
     * 二到数转换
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
        // On an error signal ywlx stays null, so callers must check for null before comparing with
        // the constants above.
        if (!A3_SUC.equals(A3_Signal)) {
            // 处理单发包错误响应
            off++;
            return off;
        }
        // 业务类型
        final int N2 = 2;
        // Two characters, one of the YWLX constants "01" to "10".
        ywlx = decodeCol(buffer, off, N2);
        off += N2;
        off++; // 跳过\t符
        // 再跳过一个结束符
        off++;
        return off;
    }

    /**
     * 数到二转换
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
        off = encodeCol(ywlx, buffer, off, 2);
        off = encodeTab(buffer, off);
        // 添加分包标志及结束符
        off = encodeEndPacket(buffer, off);
        // 填充包长度(2~6)
        encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
        return off;
    }
}

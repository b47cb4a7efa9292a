package cn.fensara.gateway.h2.model;

/**
 * 帐单查询请求.
 * <p/>
 */
public class ZDCXBothReq extends Header {
    /**
     * Constructor.
     */
    public ZDCXBothReq() {
        // Both this request and the GSM/CDMA response use this service code.
        A4_ServiceType = ST_ZDCX_BOTH;
    }
    
    /**
     * Eight characters wide on the wire; a longer value is limited by encodeCol to 8.
     */
    public String queryDate = "";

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
        // Error replies carry no body; queryDate keeps its prior value.
        if (!A3_SUC.equals(A3_Signal)) {
            // 处理单发包错误响应
            off++;
            return off;
        }
        // 查询日期
        final int N8 = 8;
        // Eight characters, then one tab.
        queryDate = decodeCol(buffer, off, N8);
        off += N8;
        off++; // 跳过\t符
        // 再跳过一个结束符
        off++;
        return off;
    }

    /**
     * 数转二转换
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
        off = encodeCol(queryDate, buffer, off, 8);
        off = encodeTab(buffer, off);
        // 添加分包标志及结束符
        off = encodeEndPacket(buffer, off);
        // 填充包长度(2~6)
        encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
        return off;
    }
}

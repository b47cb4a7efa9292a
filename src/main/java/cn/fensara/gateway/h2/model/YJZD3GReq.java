package cn.fensara.gateway.h2.model;

/**
 * 3G月结账单请求.
 * <p/>
 */
public class YJZD3GReq extends Header {
    /**
     * Constructor.
     */
    public YJZD3GReq() {
        // The 3G bill uses its own service code, distinct from the 2G one; request and response
        // must agree.
        A4_ServiceType = ST_YJZD_3G;
    }

    // 查询年月
    public String date = "";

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
        // A non-"1" signal means an error reply with no body; only the end marker byte is skipped.
        if (!A3_SUC.equals(A3_Signal)) {
            // 处理单发包错误响应
            off++;
            return off;
        }
        // 月份
        final int N6 = 6;
        // Six-character year and month, then one tab.
        date = decodeCol(buffer, off, N6);
        off += N6;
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
        // 添加分包标志及结束符
        off = encodeEndPacket(buffer, off);
        // 填充包长度(2~6)
        encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
        return off;
    }
}

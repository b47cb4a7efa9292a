package cn.fensara.gateway.h2.model;

/**
 * 2G月结账单请求.
 * <p/>
 */
public class YJZD2GReq extends Header {
    /**
     * 默认构造器, 设置服务类型(A4)
     */
    public YJZD2GReq() {
        // The request and its response share this service code; the two must stay equal so that a
        // reply is matched to its request type.
        A4_ServiceType = ST_YJZD_2G;
    }

    /***** 字段 *****/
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
        // Any signal other than "1" carries no body: only the terminator follows the header, so
        // one byte is skipped.
        if (!A3_SUC.equals(A3_Signal)) {
            // 处理单发包错误响应
            off++;
            return off;
        }
        // 月份
        final int N6 = 6;
        // Six characters of year and month; each field is fixed width and followed by one tab
        // byte.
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

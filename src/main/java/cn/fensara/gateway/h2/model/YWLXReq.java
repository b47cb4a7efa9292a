package cn.fensara.gateway.h2.model;

/**
 * 业务类型查询请求.
 * <p/>
 */
public class YWLXReq extends Header {
    /**
     * 构造器
     */
    public YWLXReq() {
        // Service code shared with the service type response.
        A4_ServiceType = ST_YWLX;
    }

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
        // This request has no body, so the A3 signal is not checked before skipping.
        off = super.decode(buffer, off);
        // Only the end marker follows the header; with no body there is no tab to skip.
        off += 1; // 跳过分包结束符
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
        int off = super.encode(buffer);
        off = encodeEndPacket(buffer, off);
        // 填充包长度(2~6)
        encodeCol(String.valueOf(off), buffer, DATA_LEN_POS, DATA_LEN_SIZE);
        return off;
    }
}

/*
 * Parses and builds the base-product order response: a 256-byte description column and a 50-byte
 * order number column after the common header, each followed by one separator byte.
 */
package cn.fensara.gateway.znkf.model;

import com.google.gson.annotations.Expose;

public class BaseProductOrderRsp extends Header {
    @Expose
    public String RspDesc;
    @Expose
    public String OrderNo;

    public BaseProductOrderRsp(){
        A4_ServiceType = BASE_PRODUCT_ORDER;
    }

    @Override
    public int decode(byte[] buffer, int off) throws Exception {
        off = super.decode(buffer, off);
        // A non-success signal means no body follows, so only one byte is skipped.
        if(!A3_SUC.equals(A3_Signal)) {
            off++;
            return off;
        }
        int colLen = 256;
        RspDesc = decodeCol(buffer,off,colLen);
        off += colLen; off++;

        colLen = 50;
        OrderNo = decodeCol(buffer,off,colLen);
        off += colLen; off++;
        // A successful body spans 256+1+50+1+1 = 309 bytes past the header.
        off++;

        return off;
    }

    @Override
    public int encode(byte[] buffer) throws Exception {
        int off = super.encode(buffer);

        off = encodeCol(RspDesc,buffer,off,256);
        off = encodeTab(buffer,off);
        off = encodeCol(OrderNo,buffer,off,50);
        off = encodeTab(buffer,off);
        off = encodeEndPacket(buffer,off);

        encodeCol(String.valueOf(off),buffer,DATA_LEN_POS,DATA_LEN_SIZE);
        return off;
    }
}

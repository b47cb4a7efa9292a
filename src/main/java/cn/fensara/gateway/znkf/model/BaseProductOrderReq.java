/*
 * Builds and parses the base-product order request body after the common header: product code, sub
 * type and activation sign as fixed-width columns, each followed by one separator byte, with the
 * total packet length written into the header last.
 */
package cn.fensara.gateway.znkf.model;

public class BaseProductOrderReq extends Header{
    public String productCode;
    public String subType;
    public String activeSign;
    public BaseProductOrderReq(){
        A4_ServiceType = BASE_PRODUCT_ORDER;
        A6_ServiceNumType = "T";
    }

    @Override
    public int decode(byte[] buffer, int off) throws Exception {
        off = super.decode(buffer, off);
        // A non-success signal means no body follows, so only one trailing byte is skipped.
        if(!A3_SUC.equals(A3_Signal)) {
            off++;
            return off;
        }
        int colLen = 8;
        productCode = decodeCol(buffer,off,colLen);
        off += colLen; off++;
        colLen = 1;
        subType = decodeCol(buffer,off,colLen);
        off += colLen; off++;
        colLen = 1;
        activeSign = decodeCol(buffer,off,colLen);
        off += colLen; off++;
        // One more trailing byte after the columns, so a successful body spans 8+1+1+1+1+1+1 = 14
        // bytes.
        off++;
        return off;
    }

    @Override
    public int encode(byte[] buffer) throws Exception {
        int off = super.encode(buffer);

        off = encodeCol(productCode,buffer,off,8);
        off = encodeTab(buffer,off);
        off = encodeCol(subType,buffer,off,1);
        off = encodeTab(buffer,off);
        off = encodeCol(activeSign,buffer,off,1);
        off = encodeTab(buffer,off);
        off = encodeEndPacket(buffer,off);

        // The length field can only be filled now, because the final offset is the full packet
        // length.
        encodeCol(String.valueOf(off),buffer,DATA_LEN_POS,DATA_LEN_SIZE);
        return off;
    }
}

/*
 * Request for ST_FLOW_GSM that has no body fields. encode writes the header and end marker and
 * then stores the length, and decode skips one end byte after the header.
 */
package cn.fensara.gateway.h2.model;

public class FlowGsmReq extends Header {
    public FlowGsmReq() {
        A4_ServiceType = ST_FLOW_GSM;
    }

    @Override
    public int decode(byte[] buffer, int off) throws Exception {
        off = super.decode(buffer, off);
        if (!A3_SUC.equals(this.A3_Signal)) {
            return ++off;
        }
        ++off;
        return off;
    }

    @Override
    public int encode(byte[] buffer) throws Exception {
        int off = super.encode(buffer);
        off = encodeEndPacket(buffer, off);
        encodeCol("" + off, buffer, DATA_LEN_POS, DATA_LEN_SIZE);
        return off;
    }
}

/*
 * Keeps every field and the XML layout of the by-product-ID order request, changing only the body
 * root element name.
 */
package cn.fensara.gateway.aop.model;

/**
 * 融合宽带按产品ID订购请求, 字段与AopOIDReq相同
 */
public class AopOIDRHReq extends AopOIDReq {

	public AopOIDRHReq() {
		bodyName = "RHProductOrderReq";
	}
}

/*
 * Looks up reply text by numeric result code; the table is filled once when the class loads.
 */
package cn.fensara.gateway.in.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回码及其说明.
 */
public class ResultCode {

	public static final Map<Integer, String> REASONS = new HashMap<Integer, String>();
	static {
		REASONS.put(10000, "H2请求队列已满，请稍后再试");
	}
}

package cn.fensara.gateway.util;

import java.security.MessageDigest;

public class HashUtil {

	/**
	 * MD5摘要, 以十六进制返回
	 * 
	 * @param text 原文
	 * @param charsetType 原文编码: 1 GBK, 2 UTF-8
	 * @param caseType 结果大小写: 1 大写, 2 小写
	 */
	public static String md5(String text, int charsetType, int caseType) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Any charsetType other than 1 means UTF-8. A null text or any other failure returns
			// null.
			byte[] digest = md.digest(text.getBytes(charsetType == 1 ? "GBK" : "UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// & 0xff turns a signed byte into 0..255, so -1 becomes ff. Every byte gives two
				// digits, so the result is always 32 characters.
				sb.append(String.format(caseType == 1 ? "%02X" : "%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}

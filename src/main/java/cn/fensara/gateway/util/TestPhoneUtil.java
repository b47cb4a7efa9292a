/*
 * Holds a map from test phone numbers to the numbers they translate to. It is filled once in the
 * static initializer, from a properties file at a fixed path when that file exists and otherwise
 * from a built-in list. After that, isTestPhone and transTestPhone only read it.
 */
package cn.fensara.gateway.util;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;

import org.apache.log4j.Logger;

public class TestPhoneUtil {
	private static final Logger LOG = Logger.getLogger(TestPhoneUtil.class);
	/**
	 * Written only during class initialization; the methods below only read it.
	 */
	private static final Map<String, String> testPhoneMap;

	static {
		testPhoneMap = new HashMap<String, String>();
		int count = 0;

		File testPhoneFile = new File("/tbc/config/testphone.properties");
		// A missing file is skipped without logging, and the built-in list below then applies.
		if (testPhoneFile.exists()) {

			FileInputStream fis = null;
			try {
				fis = new FileInputStream(testPhoneFile);

				Properties properties = new Properties();
				properties.load(fis);

				for (Entry<Object, Object> entry : properties.entrySet()) {
					// Keys and values are stored as their string forms. A key repeated in the file
					// keeps one value, since Properties holds one value per key.
					testPhoneMap.put(entry.getKey().toString(), entry.getValue().toString());
					count++;
				}

				LOG.debug("succ to init test phone, size:" + count);
			} catch (Exception e) {
				// Only the exception message is logged, and any entries already put stay in the
				// map.
				LOG.error(e.getMessage());
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (Exception e) {
						// do nothing
					}
				}
			}
		}

		// fallback list when no config file entries were loaded
		if (testPhoneMap.isEmpty()) {
			// Sixteen built-in entries, every one mapping to the same target number.
			testPhoneMap.put("13800000001", "13900000000");

			testPhoneMap.put("13800000002", "13900000000");

			testPhoneMap.put("13800000003", "13900000000");

			testPhoneMap.put("13800000004", "13900000000");

			testPhoneMap.put("13800000005", "13900000000");

			testPhoneMap.put("13800000006", "13900000000");

			testPhoneMap.put("13800000007", "13900000000");

			testPhoneMap.put("13800000008", "13900000000");

			testPhoneMap.put("13800000009", "13900000000");

			testPhoneMap.put("13800000010", "13900000000");

			testPhoneMap.put("13800000011", "13900000000");

			testPhoneMap.put("13800000012", "13900000000");

			testPhoneMap.put("13800000013", "13900000000");

			testPhoneMap.put("13800000014", "13900000000");

			testPhoneMap.put("13800000015", "13900000000");

			testPhoneMap.put("13800000016", "13900000000");
		}
	}

	public static boolean isTestPhone(String testPhone) {
		return testPhoneMap.containsKey(testPhone);
	}

	/**
	 * Returns null for a number that is not in the map.
	 */
	public static String transTestPhone(String testPhone) {
		return testPhoneMap.get(testPhone);
	}
	
	public static void main(String[] args) {
		// Referring to the class runs its static initializer, which loads the map.
		TestPhoneUtil.isTestPhone("ssss");
	}
}

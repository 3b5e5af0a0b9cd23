/*
 * Computes lowercase hexadecimal MD5 digests of strings. encode and stringToMD5 hash text
 * directly. md5 first turns a flat {key=value,...} string into sorted pairs, drops pairs whose
 * value is empty or 0, and hashes "keys:values". It then swaps two hex characters chosen by the
 * current UTC weekday. getUrlParam and isMoreThan provide the bubble sort md5 runs before its
 * case-insensitive sort.
 */
package com.cytanex.user.farmerzai.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;

/**
 * md5 加密：和api 进行类似的操作
 */
public class MD5Utils {
	/**
	 * md5 加密
	 */
	public static String encode(String content) {
		try {
			MessageDigest digest = MessageDigest.getInstance("md5");
			byte[] result = digest.digest(content.getBytes());
			StringBuffer sb = new StringBuffer();
			// 把每一个byte 做一个与运算 0xff;
			for (byte b : result) {
				// 与运算
				int number = b & 0xff;
				String str = Integer.toHexString(number);
				// Values below 16 give a single hex digit, for example 5 gives "5". The "0" prefix
				// turns it into "05", keeping two digits per byte.
				if (str.length() == 1) {
					sb.append("0");
				}
				sb.append(str);
			}
			// 标准的md5加密后的结果
			return sb.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}
	}
	//自然排序 里面是值参数
	public static String md5(String jsonString) {
		// 因为取得值是形如 {key:value},中的字符串形式数据,先去掉开头的{}
		jsonString = jsonString.substring(1, jsonString.length() - 1)
				.replace(" ", "");
		MyLog.i("wang", "打印eee:"+jsonString);

		// 存集合的组合，里面是参数名称
		String[] urlParam = getUrlParam(jsonString.split(","), jsonString.split(","));
		// 进行按照自然字符串字幕顺序进行排序 sort() 方法用于对数组的元素进行排序,加上String.CASE_INSENSITIVE_ORDER忽略大小写排序
		Arrays.sort(urlParam, String.CASE_INSENSITIVE_ORDER);
		String str = "";
		String csStr = "";
		// A pair is kept only if it does not end in "=" and its value is neither empty nor "0".
		// The "=" test must run first: split drops trailing empty strings, so "a=" yields one
		// element and reading index 1 would fail. For example, a=1, b=0, c=x gives "a&c" and
		// "1&x".
		for (int i = 0; i < urlParam.length; i++) {
			MyLog.i("wang", "打印shuzu:"+urlParam[i]);
			// 进行值的拼接
			if (urlParam.length == i + 1) {
				// 排除空值=的键,排除分号前的空值，和分号后的0
				if (!(urlParam[i].substring(urlParam[i].length() - 1,
						urlParam[i].length()).equals("="))
						&& !(urlParam[i].split("=")[1].equals(""))
						&& !(urlParam[i].split("=")[1].equals("0"))) {
					str += urlParam[i].split("=")[0];
					csStr += urlParam[i].split("=")[1];
				}
			} else {
				// 排除空值=的键,排除分号前的空值，和分号后的0
				if (!(urlParam[i].substring(urlParam[i].length() - 1,
						urlParam[i].length()).equals("="))
						&& !(urlParam[i].split("=")[1].equals(""))
						&& !(urlParam[i].split("=")[1].equals("0"))) {
					str += (urlParam[i].split("=")[0] + "&");
					csStr += (urlParam[i].split("=")[1] + "&");
				}
			}
		}
		// Only kept non-last pairs append "&", so a stray "&" is left behind when the last sorted
		// pair was filtered out.
		if (str.endsWith("&")) {
			str = str.substring(0, str.length() - 1);
		}
		if (csStr.endsWith("&")) {
			csStr = csStr.substring(0, csStr.length() - 1);
		}
		str = str + ":" + csStr;
		str = str.replace(" ", "");
		MyLog.i("wang", "打印拼接的值"+str);
		try {
			MessageDigest digest = MessageDigest.getInstance("md5");
			byte[] result = digest.digest(str.getBytes());
			StringBuffer sb = new StringBuffer();
			// 把每一个byte 做一个与运算 0xff;
			for (byte b : result) {
				// 与运算
				int number = b & 0xff;
				String s = Integer.toHexString(number);
				if (s.length() == 1) {
					sb.append("0");
				}
				sb.append(s);
			}
			// 标准的md5加密后的结果

			Date d = new Date();
			// 本地时间换算成0时区的毫秒
			long millisecond = d.getTime() + (d.getTimezoneOffset() * 60000);
			// 以0时区的毫秒构造日期，用于取星期
			Date u = new Date(millisecond);

			int xingqi = 0;
			if (u.getDay() == 0) {
				xingqi = 7;
			} else {
				xingqi = u.getDay();
			}
			String[] xingqi_change = sb.toString().split("");
			MyLog.i("wang", "打印xingqi  " + xingqi);

			// 按星期交换对称位置的两个字符
			String xingqi_start = xingqi_change[xingqi_change.length - xingqi];
			String xingqi_end = xingqi_change[xingqi];
			MyLog.i("wang", "打印start   "
					+ xingqi_change[1]);
			xingqi_change[xingqi_change.length - xingqi] = xingqi_end;
			xingqi_change[xingqi] = xingqi_start;

			String change_s = "";
			for (int i = 0; i < xingqi_change.length; i++) {
				change_s += xingqi_change[i];
			}
			MyLog.i("wang", "打印MD5改变后的值"+xingqi_start+"000"+xingqi_end+"000"+change_s);



			return change_s;

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}

	}

	// 获取url参数，按照参数名排序后倒序放入 queryParam
	public static String[] getUrlParam(String[] pairs, String[] queryParam) {
		// Each outer pass moves the largest remaining pair, as judged by isMoreThan, to the end of
		// pairs, sorting it ascending in place.
		for (int i = 0; i < pairs.length - 1; i++) {
			for (int j = 0; j < pairs.length - i - 1; j++) {
				// 按照首字母由小到大排列，如果11> 10,就把10放第一位，11放第二位
				if (isMoreThan(pairs[j], pairs[j + 1])) {
					String tmp = pairs[j];
					pairs[j] = pairs[j + 1];
					pairs[j + 1] = tmp;
				}
			}
		}
		for (int k = 0; k < queryParam.length; k++) {
			queryParam[k] = pairs[pairs.length - 1 - k];
		}
		return queryParam;
	}

	/** 判断 s1 是否按字符顺序比 s2 大 */
	private static boolean isMoreThan(String s1, String s2) {
		if (s1 == null || s2 == null || "".equals(s1) || "".equals(s2))
			return false;
		char[] cs1 = s1.toCharArray();
		char[] cs2 = s2.toCharArray();
		int size = Math.min(cs1.length, cs2.length);
		for (int i = 0; i < size; i++) {
			if (cs1[i] > cs2[i])
				return true;
			if (cs1[i] < cs2[i])
				return false;
		}
		// When one string is a prefix of the other, the longer one counts as greater: "ab" versus
		// "a" is true, and "a" versus "ab" is false.
		if (cs1.length > cs2.length)
			return true;
		return false;
	}

	/**
	 * md5加密
	 * 
	 * @param plainText
	 *            明文
	 * @return 32位密文
	 */
	public static String stringToMD5(String plainText) {
		byte[] secretBytes = null;
		try {
			secretBytes = MessageDigest.getInstance("md5").digest(
					plainText.getBytes());
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("没有这个md5算法！");
		}
		// Signum 1 makes the digest positive, and toString(16) drops leading zeros. A digest
		// starting with byte 0x0a therefore yields 31 digits, which the loop pads back to 32.
		String md5code = new BigInteger(1, secretBytes).toString(16);
		for (int i = md5code.length(); i < 32; i++) {
			md5code = "0" + md5code;
		}
		return md5code;
	}

}

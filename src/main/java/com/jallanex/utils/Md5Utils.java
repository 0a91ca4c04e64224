/*
 * Computes MD5 digests as 32-character lowercase hex strings, from raw bytes or from a string's
 * bytes; both return null if MD5 is unavailable.
 */
package com.jallanex.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
	public static String md5HexOfBytes(byte[] bytes) {
		String md5 = null;
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(bytes);

			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// byte0 is sign-extended to int, but >>> 4 followed by & 0xf keeps only the high
				// nibble. Example: 0xAB is -85, becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA and masks
				// to 0xA, so the pair is "ab".
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			md5 = new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return md5;
	}

	public static String md5HexOfString(String string){
		String md5 = null;
		try {
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.reset();
			// getBytes() uses the platform default charset. A null string throws
			// NullPointerException, which this method does not catch.
			messagedigest.update(string.getBytes());

			byte[] md = messagedigest.digest();
			int len = md.length;
			// An MD5 digest is 16 bytes, so len << 1 reserves exactly the 32 hex characters.
			StringBuilder sb = new StringBuilder(len << 1);

			// 将数组中的每个字节跟0xF0位与运算，然后右移四位,取得字节高四位的16进制的字符
			// 然后将字节与0xF，即取得字节低四位对应的16进制的字符，取得后，添加到字符缓冲区中
			for (int i = 0; i < len; i++) {
				sb.append(Character.forDigit((md[i] & 0xF0) >> 4, 16));
				sb.append(Character.forDigit(md[i] & 0xF, 16));
			}
			md5 = sb.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5;
	}

	/**
	 * Prints the hex MD5 of "123456" to standard output.
	 */
	public static void printSampleMd5(String []args){
		String aString = "123456";
		System.out.println(md5HexOfString(aString));
	}

}

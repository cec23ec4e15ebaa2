/*
 * Produces the lowercase hexadecimal MD5 digest of a string's UTF-8 bytes through the static
 * hasher. Each byte becomes two characters taken from hexChars, high nibble first.
 */
package cz.o2.o2tw.common;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {

	public static final Hasher hasher;

	private static String hexChars = "0123456789abcdef";

	public static final class Hasher {
		private Hasher() {
		}


		private final String toHex(byte[] data) {
			StringBuilder sb = new StringBuilder(data.length * 2);
			byte[] bArr = data;
			int length = bArr.length;
			for (int i = 0; i < length; i++) {
				// Masking with 255 undoes sign extension: byte -1 becomes 255, which is written as
				// "ff".
				int i2 = bArr[i] & 255;
				sb.append(HashUtils.getHexChars().charAt(i2 >> 4));
				sb.append(HashUtils.getHexChars().charAt(i2 & 15));
			}
			String sb2 = sb.toString();
			return sb2;
		}

		public final String md5Hex(String s) {
			String str = "";
			try {
				MessageDigest messageDigest = MessageDigest.getInstance("MD5");
				byte[] bytes = s.getBytes(kotlin.text.Charsets.UTF_8);
				messageDigest.update(bytes);
				byte[] digest = messageDigest.digest();
				return toHex(digest);
			} catch (NoSuchAlgorithmException e) {
				Log.wtf("HashUtils.md5AsHex() failed", e);
				return str;
			}
		}
	}

	public static final String getHexChars() {
		return hexChars;
	}

	static {
		hasher = new Hasher();
	}
}

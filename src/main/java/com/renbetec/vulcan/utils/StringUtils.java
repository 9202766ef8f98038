/*
 * Normalizes loose version strings into a three-part digit form and tests text for being empty or
 * the word "null".
 */
package com.renbetec.vulcan.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	public static final Pattern versionPattern = Pattern.compile("^([\\w|\\s|\\(|\\)|\\[|\\]|\\{|\\}|=|-]+)\\.?([\\w|\\s|\\(|\\)|\\[|\\]|\\{|\\}|=|-]+)?\\.?([\\w|\\s|\\(|\\)|\\[|\\]|\\{|\\}|=|-]+)?\\.?.*$");

	public static final Pattern digitPattern = Pattern.compile("\\d+");

	/**
	 * Splits on up to two dots, keeps the first digit run of each part and fills missing parts
	 * with 0, so "v2.10-beta" gives "2.10.0"; null, empty or unmatched input such as ".5" yields
	 * "".
	 */
	public static String formatVersion(String version) {
		if(version != null && version.length() > 0) {
			Matcher matcher = versionPattern.matcher(version);
			StringBuilder sb = new StringBuilder();
			if (matcher.matches()) {
				String majorVer = extractDigits(matcher.group(1));
				String minorVer = extractDigits(matcher.group(2));
				String buildVer = extractDigits(matcher.group(3));
				return sb.append(majorVer == null ? "0" : majorVer)
						.append('.').append(minorVer == null ? "0" : minorVer)
						.append('.').append(buildVer == null ? "0" : buildVer).toString();
			}
		}
		return "";
	}

	/**
	 * Returns the first run of digits, so "rc12b3" gives "12", or null when there is none.
	 */
	public static String extractDigits(String text) {
		if(text != null && text.length() > 0) {
			Matcher matcher = digitPattern.matcher(text);
			if (matcher.find()) {
				return matcher.group(0);
			}
		}
		return null;
	}

	/**
	 * The literal text "null", in any letter case, also counts as empty.
	 */
	public static boolean isEmptyOrNull(CharSequence versionName) {
		return TextUtils.isEmpty(versionName) || "null".equalsIgnoreCase(versionName.toString());
	}
}

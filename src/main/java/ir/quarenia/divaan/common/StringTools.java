/*
 * Independent static helpers for display and parsing: capitalizing, digit extraction, cropping,
 * MD5 hex, seconds to mm:ss, converting between ASCII and U+0660–U+0669 digits, price formatting
 * and lenient number parsing that falls back to zero. The only link between them is that
 * toCurrencyFormatTooman runs its output through toPersianDigit.
 */
package ir.quarenia.divaan.common;

import android.support.annotation.Nullable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringTools {

	public static String capitalize(String string) {
		if (string == null || string.length() == 0) {
			return "";
		}
		char first = string.charAt(0);
		if (Character.isUpperCase(first)) {
			return string;
		} else {
			// Only the first char is upper-cased and the rest is kept as is, e.g. "hafez" gives
			// "Hafez".
			return Character.toUpperCase(first) + string.substring(1);
		}
	}

	public static String ExtractDigitFromString(String input, int number) {
		// Finds the first run of `number` consecutive digits, e.g. number 5 on "code 1234567"
		// gives "12345". Here \d matches ASCII digits only, so U+0660–U+0669 digits must go
		// through toEnglishDigit first. A number of 0 yields "".
		String DIGITS = "(\\d{" + number + "})";
		Pattern p = Pattern.compile(DIGITS);
		Matcher m = p.matcher(input);
		return m.find() ? m.group(1) : "";
	}

	public static String crop(String str, int length) {
		String result = str;
		// length must be at least 0, because a negative value passes this test and substring then
		// throws.
		if (result.length() > length) {
			result = result.substring(0, length);
		}
		return result;
	}

	public static String MD5(String text) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so for non-ASCII text the hash depends
			// on that charset.
			byte[] md5hash = md.digest(text.getBytes());
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < md5hash.length; i++) {
				// Because & binds before |, each byte becomes 0..255, and OR-ing 0x100 forces
				// three hex digits. Dropping the first digit keeps any leading zero, e.g. 0x0A
				// gives "10a" and then "0a".
				hexString.append(Integer.toHexString(0xFF & md5hash[i] | 0x100)
						.substring(1, 3));
			}
			return hexString.toString().toLowerCase();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}

	public static String getStringNumber(int val) {
		// Values 1 to 10 give a Persian phrase for that many thousands, with 1 giving the bare
		// word; any other value falls through to "".
		switch (val) {
		case 1:
			return "هزار";
		case 2:
			return "دو " + "هزار";
		case 3:
			return "سه " + "هزار";
		case 4:
			return "چهار " + "هزار";
		case 5:
			return "پنج " + "هزار";
		case 6:
			return "شش " + "هزار";
		case 7:
			return "هفت " + "هزار";
		case 8:
			return "هشت " + "هزار";
		case 9:
			return "نه " + "هزار";
		case 10:
			return "ده " + "هزار";
		default:
			break;
		}
		return "";
	}

	public static String getSecondToTimeFormat(long input) {
		String result = "";
		// The cast applies before the division, so input is first narrowed to int. Minutes are
		// never wrapped into hours, e.g. 125 gives "02:05" and 3725 gives "62:05".
		int min = (int) input / 60;
		int second = (int) input % 60;
		result = String.format("%02d", min) + ":"
				+ String.format("%02d", second);
		return result;
	}

	public static String toPersianDigit(String strNumber) {
		char[] num = strNumber.toCharArray();
		for (int i = 0; i < num.length; i++) {
			// Only ASCII 0-9 are replaced; letters, separators and every other character pass
			// through unchanged.
			if (num[i] == '0')
				num[i] = '\u0660';
			else if (num[i] == '1')
				num[i] = '\u0661';
			else if (num[i] == '2')
				num[i] = '\u0662';
			else if (num[i] == '3')
				num[i] = '\u0663';
			else if (num[i] == '4')
				num[i] = '\u0664';
			else if (num[i] == '5')
				num[i] = '\u0665';
			else if (num[i] == '6')
				num[i] = '\u0666';
			else if (num[i] == '7')
				num[i] = '\u0667';
			else if (num[i] == '8')
				num[i] = '\u0668';
			else if (num[i] == '9')
				num[i] = '\u0669';
		}
		return new String(num);
	}

	public static String toEnglishDigit(String strNumber) {
		char[] num = strNumber.toCharArray();
		for (int i = 0; i < num.length; i++) {
			// The reverse of toPersianDigit, over the same U+0660–U+0669 range only.
			if (num[i] == '\u0660')
				num[i] = '0';
			else if (num[i] == '\u0661')
				num[i] = '1';
			else if (num[i] == '\u0662')
				num[i] = '2';
			else if (num[i] == '\u0663')
				num[i] = '3';
			else if (num[i] == '\u0664')
				num[i] = '4';
			else if (num[i] == '\u0665')
				num[i] = '5';
			else if (num[i] == '\u0666')
				num[i] = '6';
			else if (num[i] == '\u0667')
				num[i] = '7';
			else if (num[i] == '\u0668')
				num[i] = '8';
			else if (num[i] == '\u0669')
				num[i] = '9';
		}
		return new String(num);
	}

	public static String toCurrencyFormatTooman(String stringNumber) {
		// Long.parseLong throws NumberFormatException on null, empty or non-numeric text; there is
		// no default value.
		return toCurrencyFormatTooman(Long.parseLong(stringNumber));
	}

	public static String toCurrencyFormatTooman(long priceRIAL) {
		DecimalFormatSymbols sym = new DecimalFormatSymbols();
		sym.setGroupingSeparator(',');
		DecimalFormat formatter = new DecimalFormat("###,###", sym);
		formatter.setGroupingSize(3);
		formatter.setMaximumFractionDigits(2);
		// Integer division drops the last rial digit, e.g. 1234567 becomes 123456, which formats
		// as "123,456" plus the currency word before the digits are converted. The fraction
		// setting never takes effect because the value is whole.
		String string = formatter.format(priceRIAL / 10) + " تومان";
		string = StringTools.toPersianDigit(string);
		return string;
	}

	public static String getValueOrEmpty(@Nullable Object value) {
		if (value == null) {
			return "";
		} else if (value.toString().equals("0")) {
			return "";
		}
		return value.toString();
	}


	/***
	 * In case of an empty string or an exception, returns zero.
     */
	public static int getIntegerOrZero(String value){
		try {
			if ( value.equals("") ){
				return 0;
			}
			// A null value throws inside the try and also yields 0, as do out-of-range strings
			// such as "3000000000".
			return Integer.parseInt(value);
		}catch (Exception e){
			return  0 ;
		}
	}


	public static long getLongOrZero(String value){
		try {
			if ( value.equals("") ){
				return 0;
			}
			// The same fallbacks apply as in getIntegerOrZero, over the long range.
			return Long.parseLong(value);
		}catch (Exception e){
			return  0 ;
		}
	}


	public static float getFloatOrZero(String value){
		try {
			if ( value.equals("") ){
				return 0;
			}
			// parseFloat trims surrounding whitespace and accepts "NaN". An overflowing exponent
			// gives Infinity rather than 0, e.g. "1e40".
			return Float.parseFloat(value);
		}catch (Exception e){
			return  0 ;
		}
	}


	public static double getDoubleOrZero(String value){
		try {
			if ( value.equals("") ){
				return 0;
			}
			// As with floats, "1e400" gives Infinity and does not fall back to 0.
			return Double.parseDouble(value);
		}catch (Exception e){
			return  0 ;
		}
	}

}

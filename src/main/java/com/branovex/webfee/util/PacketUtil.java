/*
 * Builds a fixed-layout message string and converts integers to uppercase hexadecimal by repeated
 * division by 16.
 */
package com.branovex.webfee.util;

public class PacketUtil {

	public static String buildPacket(int seq, String lengthHex, String mobile, String money, String vacCode) {
		// A sequence below 10 gets a leading zero, so 7 becomes "07" while 12 stays "12"; 100 or
		// more produces three or more characters and shifts the fields after it.
		String a_data = "0" + String.valueOf(seq);
		if(seq>=10)
		{
			a_data = String.valueOf(seq);
		}
		
		// Joins seven parts with no separators: the sequence, "11", lengthHex, mobile, a fixed
		// field, money and vacCode.
		return String
				.format("%1$s%2$s%3$s%4$s%5$s%6$s%7$s", a_data, "11",
						lengthHex, mobile,
						"12032100900101MC099182000000000000", money, vacCode);
	}
	
	/*
	 * 转为十六进制，超长时截断，否则从右往左填入 hexString 后拼接
	 */
	public static String padHexLeft(String[] hexString, int paddingLen,
			int number) {
		String hexString2 = Integer.toHexString(number);
		int i2 = 0;
		String hexString3 = toHex(number);
		// When the hex form is at least paddingLen long, it keeps only the first paddingLen
		// characters, so 0x1234 with paddingLen 2 gives "12"; the array is not touched.
		if (hexString3.length() >= paddingLen) {
			hexString3 = hexString3.substring(0, paddingLen);
		} else {
			// Otherwise it writes digits into the caller's array from the right, in place. With
			// paddingLen 4 over {"0","0","0","0"}, 255 gives "00FF"; leading slots keep whatever
			// the caller stored.
			for (int i = paddingLen - 1, j = hexString3.length() - 1; i >= 0
					&& j >= 0; i--, j--) {
				if (j >= 0) {
					hexString[i] = String.valueOf(hexString3.charAt(j));
				}
			}
			hexString3 = "";
			while (i2 < paddingLen) {
				hexString3 = new StringBuilder(String.valueOf(hexString3))
						.append(hexString[i2]).toString();
				i2++;
			}
		}
		return hexString3;
	}
	

	public static String toHex(int number) {
		if (number < 16) {
			return hexDigitOf(number);
		}
		int calTime = 0;
		// Counts the divisions needed to drop below 16, which is the digit count minus one; 300
		// goes 300, 18, 1, giving 2.
		for (int i2 = number; i2 >= 16; i2 /= 16) {
			calTime++;
		}
		String remains[] = new String[calTime];
		int set = 0;
		// Each pass stores the lowest digit. Once the quotient is below 16, it becomes the leading
		// digit and the stored digits are appended in reverse: 300 stores {C, 2} with quotient 1,
		// giving "12C".
		while (true) {
			int quotient = number / 16;
			remains[set] = hexDigitOf(number % 16);
			set++;
			if (quotient < 16) {
				String tmp = hexDigitOf(quotient);
				for (int j = remains.length - 1; j >= 0; j--) {
					tmp = new StringBuilder(String.valueOf(tmp)).append(remains[j])
							.toString();
				}
				return tmp;
			}
			number = quotient;
		}
	}

	public static String hexDigitOf(int number) {
		// Values 0 to 9 come back as their decimal text, and 10 to 15 map to the uppercase letters
		// A to F.
		String ret = new StringBuilder(String.valueOf(number)).toString();
		switch (number) {
		case 10:
			ret = "A";
			break;
		case 11:
			ret = "B";
			break;
		case 12:
			ret = "C";
			break;
		case 13:
			ret = "D";
			break;
		case 14:
			ret = "E";
			break;
		case 15:
			ret = "F";
			break;
		}
		return ret;
	}
}

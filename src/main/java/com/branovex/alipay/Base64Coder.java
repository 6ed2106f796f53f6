package com.branovex.alipay;

public final class Base64Coder {

    // Mapping table from 6-bit nibbles to Base64 characters.
    private static final char[] ENCODE_TABLE;

    // Mapping table from Base64 characters to 6-bit nibbles.
    private static final byte[] DECODE_TABLE;

    private static boolean isWhitespace(char c) {
        return ((c == ' ') || (c == '\r') || (c == '\n') || (c == '\t'));
    }

    private static boolean isPadding(char c) {
        return (c == '=');
    }

    private static boolean isBase64Char(char c) {
        return ((c < 0x80) && (DECODE_TABLE[c] != -1));
    }


    /**
     * 根据字节流转换为base64的字符串，输入如果为空，则返回空。
     *
     * @param data
     *            字节流
     * @return base64字符串
     */
    public static String encode(byte[] data) {

        if (data == null) {
        	return null;
        }
    	
        int bitCount = data.length * 8;

        if (bitCount == 0) {
        	return "";
        }

        // Bits left over after the full 24-bit groups.
        int h = bitCount % 24;
        int n = bitCount / 24;
        char[] chars = new char[(h != 0 ? n + 1 : n) * 4];
        int c = 0;

        int i = 0;

        int j;
        byte i0;
        byte i1;
        byte i2;
        byte i3;
        byte i4;
        byte o0;
        byte o1;
        byte o2;

        for (j = 0; j < n; ++j) {

            i0 = data[i++];
            i1 = data[i++];
            i2 = data[i++];

            i3 = (byte) (i1 & 0x0f);
            i4 = (byte) (i0 & 0x03);

            if ((i0 & ~0x7f) != 0) {
                o0 = (byte) (i0 >> 2 ^ 0xc0);
            } else {
                o0 = (byte) (i0 >> 2);
            }

            if ((i1 & ~0x7f) != 0) {
                o1 = (byte) (i1 >> 4 ^ 0xf0);
            } else {
                o1 = (byte) (i1 >> 4);
            }

            if ((i2 & ~0x7f) != 0) {
                o2 = (byte) (i2 >> 6 ^ 0xfc);
            } else {
                o2 = (byte) (i2 >> 6);
            }

            chars[c++] = ENCODE_TABLE[o0];
            chars[c++] = ENCODE_TABLE[o1 | (i4 << 4)];
            chars[c++] = ENCODE_TABLE[o2 | (i3 << 2)];
            chars[c++] = ENCODE_TABLE[i2 & 0x3f];
        }

        // At this point, we have either consumed all the input, or else
        // there are one or two bytes remaining. Process these bytes.
        if (h == 8) {
            i0 = data[i];
            i4 = (byte) (i0 & 0x03);

            if ((i0 & ~0x7f) != 0) {
                o0 = (byte) (i0 >> 2 ^ 0xc0);
            } else {
                o0 = (byte) (i0 >> 2);
            }

            chars[c++] = ENCODE_TABLE[o0];
            chars[c++] = ENCODE_TABLE[i4 << 4];
            chars[c++] = '=';
            chars[c++] = '=';
        } else if (h == 16) {
            i0 = data[i];
            i1 = data[i + 1];
            i3 = (byte) (i1 & 0x0f);
            i4 = (byte) (i0 & 0x03);

            if ((i0 & ~0x7f) != 0) {
                o0 = (byte) (i0 >> 2 ^ 0xc0);
            } else {
                o0 = (byte) (i0 >> 2);
            }

            if ((i1 & ~0x7f) != 0) {
                o1 = (byte) (i1 >> 4 ^ 0xf0);
            } else {
                o1 = (byte) (i1 >> 4);
            }

            chars[c++] = ENCODE_TABLE[o0];
            chars[c++] = ENCODE_TABLE[o1 | (i4 << 4)];
            chars[c++] = ENCODE_TABLE[i3 << 2];
            chars[c++] = '=';
        }

        return new String(chars);
    }

    /**
     * 返回根据Base64信息解码后的字节流。如果输入为null，返回为null。
     *
     * @param s
     *            字符
     * @return 字节流
     */
    public static byte[] decode(String s) {

    	if (s == null) {
        	return null;
        }
    	
        // Convert to char array first in order to perform quick
        // access to the character array inside the function.
        char[] chars = s.toCharArray();

        // Ignore whitespace.
        int charCount = stripWhitespace(chars);

        // Check the number of Base64 characters for validity.
        if ((charCount % 4) != 0) {
            // Number of valid Base64 characters in the input is not
            // properly aligned on a 4-byte boundary.
            return null;
        }

        // Including any necessary padding characters, the
        // number of output bytes is as follows.
        byte[] bytes;
        int j, n, c;
        int i;
        char i0;
        char i1;
        char i2;
        char i3;
        byte o0;
        byte o1;
        byte o2;
        byte o3;

        int byteCount = charCount / 4 * 3;

        if (byteCount == 0) {
            return new byte[0];
        }

        bytes = new byte[byteCount];
        i = 0;
        j = 0;
        n = byteCount / 3;

        for (c = 0; c < n - 1; ++c) {

            i0 = chars[i++];
            i1 = chars[i++];
            i2 = chars[i++];
            i3 = chars[i++];

            if (!isBase64Char(i0) || !isBase64Char(i1)
                    || !isBase64Char(i2) || !isBase64Char(i3)) {

                // Invalid Base64 character(s) in this group.
                return null;
            }

            o0 = DECODE_TABLE[i0];
            o1 = DECODE_TABLE[i1];
            o2 = DECODE_TABLE[i2];
            o3 = DECODE_TABLE[i3];

            bytes[j++] = (byte) ((o0 << 2) | (o1 >> 4));
            bytes[j++] = (byte) (((o1 & 0x0f) << 4) | ((o2 >> 2) & 0x0f));
            bytes[j++] = (byte) ((o2 << 6) | o3);
        }

        // Process last group, which may contain padding.
        i0 = chars[i++];
        i1 = chars[i++];
        i2 = chars[i++];
        i3 = chars[i++];

        if (!isBase64Char(i0) || !isBase64Char(i1)) {

            // Invalid Base64 character(s) in this group.
            return null;
        }

        o0 = DECODE_TABLE[i0];
        o1 = DECODE_TABLE[i1];

        if (isBase64Char(i2) && isBase64Char(i3)) {

            // Data contained no padding. The final character
            // was a Base64 character.
            o2 = DECODE_TABLE[i2];
            o3 = DECODE_TABLE[i3];

            bytes[j++] = (byte) ((o0 << 2) | (o1 >> 4));
            bytes[j++] = (byte) (((o1 & 0x0f) << 4) | ((o2 >> 2) & 0x0f));
            bytes[j++] = (byte) ((o2 << 6) | o3);

            return bytes;
        } else if (isPadding(i2) && isPadding(i3)) {

            // There is only one 4-bit nibble of data in this group.
            if ((o1 & 0x0f) != 0) {

                // Nonzero bits for the remaining three bits in the nibble,
                // which should be zero bits since they would never
                // have been encoded.
                return null;
            }

            byte[] outputBytes = new byte[(n - 1) * 3 + 1];

            System.arraycopy(bytes, 0, outputBytes, 0, (n - 1) * 3);
            outputBytes[j] = (byte) ((o0 << 2) | (o1 >> 4));

            return outputBytes;
        } else if (!isPadding(i2) && isPadding(i3)) {

            // There are two 4-bit nibbles of data in this group.
            i2 = chars[i - 2];
            o2 = DECODE_TABLE[i2];

            if ((o2 & 0x03) != 0) {

                // Nonzero bits for the remaining two bits in the second nibble,
                // which should be zero bits since they would never
                // have been encoded.
                return null;
            }

            byte[] outputBytes = new byte[(n - 1) * 3 + 2];

            System.arraycopy(bytes, 0, outputBytes, 0, (n - 1) * 3);
            outputBytes[j++] = (byte) ((o0 << 2) | (o1 >> 4));
            outputBytes[j] = (byte) (((o1 & 0x0f) << 4) | ((o2 >> 2) & 0x0f));

            return outputBytes;
        } else {

            // Invalid padding in the group: there should never
            // be a Base64 character after a padding character.
            return null;
        }
    }

    private static int stripWhitespace(char[] chars) {

        if (chars == null) {
            return 0;
        }
        // Strip whitespace.
        int ip = 0;
        int op = 0;
        int size = chars.length;
        char c;

        while (ip < size) {
            c = chars[ip];

            if (!isWhitespace(c)) {
                chars[op++] = chars[ip];
            }
            ++ip;
        }

        return op;
    }

    static {

        ENCODE_TABLE = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
                'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
                'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
                'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r',
                's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3',
                '4', '5', '6', '7', '8', '9', '+', '/' };

        DECODE_TABLE = new byte[128];

        for (int i = 0; i < DECODE_TABLE.length; ++i) {
            DECODE_TABLE[i] = -1;
        }

        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;

        DECODE_TABLE['/'] = 63;
    }

}

/*
 * Encrypts and decrypts strings with AES using a key derived from a seed string. encrypt turns the
 * seed into a 128-bit key, encrypts the text's bytes and returns upper-case hex. decrypt parses
 * the hex back to bytes and reverses the cipher. Both encode strings with the platform default
 * charset and use the default mode and padding for "AES". Text is recovered only when deriveKey
 * produces the same key for the seed as it did at encryption time.
 */
package com.belromex.game.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static String encrypt(String seed, String cleartext)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        byte[] rawKey = deriveKey(seed.getBytes());
        byte[] result = aesEncrypt(rawKey, cleartext.getBytes());
        return bytesToHex(result);
    }

    public static String decrypt(String seed, String encrypted)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        byte[] rawKey = deriveKey(seed.getBytes());
        byte[] enc = hexToBytes(encrypted);
        byte[] result = aesDecrypt(rawKey, enc);
        return new String(result);
    }

    // Derives a 128-bit AES key from a SHA1PRNG seeded with the given bytes.
    private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException {
        KeyGenerator gen = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        sr.setSeed(seed);
        // The seed is set before any output is drawn, which is what ties the generated key to the
        // seed bytes.
        gen.init(128, sr);
        return gen.generateKey().getEncoded();
    }

    private static byte[] aesEncrypt(byte[] raw, byte[] clear)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(clear);
    }

    private static byte[] aesDecrypt(byte[] raw, byte[] encrypted)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }

    public static byte[] hexToBytes(String s) {
        // Two characters make one byte, so a trailing odd character is ignored; e.g. "0aFF" gives
        // {0x0A, (byte)0xFF}, and a non-hex pair throws NumberFormatException.
        byte[] data = new byte[s.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = Integer.valueOf(s.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return data;
    }

    private static final String hexDigits = "0123456789ABCDEF";

    public static String bytesToHex(byte[] data) {
        // A null array gives an empty string.
        if (data != null) {
            StringBuffer sb = new StringBuffer(data.length * 2);
            for (int i = 0; i < data.length; i++) {
                appendHexByte(sb, data[i]);
            }
            return sb.toString();
        } else
            return "";
    }

    private static void appendHexByte(StringBuffer sb, byte b) {
        // Masking with 0xf after the shift removes sign extension, so byte -1 gives "FF" and 10
        // gives "0A".
        sb.append(hexDigits.charAt((b >> 4) & 0xf)).append(hexDigits.charAt(b & 0xf));
    }
}

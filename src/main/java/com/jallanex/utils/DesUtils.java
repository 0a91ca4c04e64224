/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, using the fixed IV_BYTES.
 * encrypt turns UTF-8 text into ciphertext and returns it as Base64 text; decrypt decodes the
 * Base64 and reverses the cipher. The byte-level helpers wrap any cipher error in a
 * RuntimeException, and both public methods catch it and return null. Both directions must use the
 * same key string and IV to round-trip.
 */
package com.jallanex.utils;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 *DES加密解密实用类
 */
public final class DesUtils {

    private static final String TAG = "util" + '.' + "DES";

    private static byte[] IV_BYTES = {(byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05, (byte) 0x06, (byte) 0x07, (byte) 0x08};

    /**
     * Each byte becomes two uppercase hex digits; for example bytes {5, -1} give "05FF".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // The 0xFF mask stops sign extension, so byte -1 gives "ff" rather than "ffffffff".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                // Pads single digits so every byte takes exactly two characters.
                hex = "0" + hex;
            }
            sb.append(hex.toUpperCase(Locale.getDefault()));
        }
        return sb.toString();
    }

    private static SecretKeySpec makeKey(String key) {

        // Key bytes come from the platform default charset, so a non-ASCII key may give different
        // bytes on different devices. DES needs at least 8 key bytes, or cipher init fails and the
        // public method returns null.
        return new SecretKeySpec(key.getBytes(), "DES");
    }

    /**
     * 加密
     * @param String s
     * @param String key
     */
    public static String encrypt(String s, String key) {
        try {
            byte[] encryptedBytes = encryptBytes(s.getBytes("UTF-8"), key);
            // Logs the raw ciphertext in hex before Base64 encoding.
            LogUtils.logInfo(TAG, "before Base64:" + bytesToHex(encryptedBytes));
            String result = Base64Utils.encode(encryptedBytes);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] encryptBytes(byte[] text, String key) {
        // Uses the same IV as decryptBytes, which decryption needs in order to recover the text.
        IvParameterSpec iv = new IvParameterSpec(IV_BYTES);
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, makeKey(key), iv);
            byte[] encryptedText = cipher.doFinal(text);
            return encryptedText;
        } catch (Exception e) {
            // Every cipher error ends here and is caught by encrypt, which then returns null.
            throw new RuntimeException("Error initializing SqlMap class. Cause: " + e);
        } finally {

        }
    }

    /**
     * 解密
     * @param String s
     * @param String key
     */
    public static String decrypt(String s, String key) {
        // Returns null on bad Base64, a wrong key or a padding error, because the inner catch
        // swallows them all.
        try {
            String result = null;
            try {
                byte[] encrypedPwdBytes = Base64Utils.decode(s);
                byte[] decryptedBytes = decryptBytes(encrypedPwdBytes, key);
                result = new String(decryptedBytes, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } finally {

        }
    }

    private static byte[] decryptBytes(byte[] encryptedText, String key) {
        IvParameterSpec iv = new IvParameterSpec(IV_BYTES);
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, makeKey(key), iv);
            byte[] decryptedText = cipher.doFinal(encryptedText);
            return decryptedText;
        } catch (Exception e) {
            throw new RuntimeException("Error initializing SqlMap class. Cause: " + e);
        } finally {

        }
    }
}

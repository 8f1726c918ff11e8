/*
 * One static method turns a text into a token: it builds an 8-byte DES key from the key text,
 * encrypts the value's UTF-8 bytes, and Base64-encodes the result; any failure, including a null
 * argument, gives "".
 */
package com.stone.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of request tokens (BaseAPI.getAuthToken): DES/ECB/PKCS5Padding with the first 8
 * bytes of the key, the result as Base64 without line breaks.
 */
public class GCEncodeUtils {

    public static String encodeByDES(String strKey, String strValue) {
        try {
            byte[] keyBytes = new byte[8];
            byte[] keySource = strKey.getBytes(StandardCharsets.UTF_8);
            // A key shorter than 8 bytes leaves the rest zero; a longer one is cut, so
            // "abcdefghij" uses only "abcdefgh".
            System.arraycopy(keySource, 0, keyBytes, 0, Math.min(8, keySource.length));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(keyBytes)));
            // Padding fills whole 8-byte blocks: a 5-byte value gives 8 bytes (12 Base64
            // characters), and an 8-byte value gives 16 (24 characters).
            byte[] result = cipher.doFinal(strValue.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

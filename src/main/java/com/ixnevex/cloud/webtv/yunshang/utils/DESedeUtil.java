/*
 * Encrypts and decrypts request and reply bodies with Triple DES in ECB mode and carries the
 * ciphertext as Base64 text. A caller stamps the URL with the current time and derives the key
 * from that same stamp through encodeMapUrl. It then passes that key to encryptMode for the
 * request and later to decryptMode for the reply. Both cipher methods build a fresh Cipher and key
 * on every call, so they share no state. They return null instead of throwing.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * The 3DES protocol of the encrypted APIs: the body is DESede/ECB/PKCS5 ciphertext in Base64,
 * under a 24-character key built around the request timestamp (sent as ?timestamp=) or the fixed
 * MyConfig.codeKey. Replies come back the same way.
 */
public class DESedeUtil {

    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
    private static final String KEY_PREFIX = "QY";
    private static final String KEY_SUFFIX = "56APP";

    /**
     * {"url": url?timestamp=T, "codeKey": key of T}.
     */
    public static Map<String, String> encodeMapUrl(String url) {
        // The stamp is taken once and used for both the URL and the key. Two separate calls could
        // fall in different milliseconds and produce a key that no longer matches the URL.
        String timestamp = timestamp();
        Map<String, String> map = new HashMap<>();
        map.put("url", url + "?timestamp=" + timestamp);
        map.put("codeKey", codeKey(timestamp));
        return map;
    }

    public static String encodeUrl(String url) {
        return url + "?timestamp=" + timestamp();
    }

    /**
     * The key a request stamped with this timestamp is encrypted with (also what the server
     * derives from ?timestamp=).
     */
    public static String codeKey(String timestamp) {
        // With the 17-character stamp the key is 2 + 17 + 5 = 24 ASCII characters, which is 24
        // bytes, the length DESedeKeySpec needs.
        return KEY_PREFIX + timestamp + KEY_SUFFIX;
    }

    public static String encryptMode(String key, String src) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // ECB takes no IV, so the key alone sets up the cipher.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
            byte[] bytes = cipher.doFinal(src.getBytes(StandardCharsets.UTF_8));
            // The request text is encoded as UTF-8 before encryption, and the reply must be
            // decoded the same way.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when the text is not ciphertext under this key.
     */
    public static String decryptMode(String key, String src) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
            // Surrounding whitespace is trimmed before decoding. A Base64 error, a wrong key or
            // bad padding all land in the catch and give null.
            byte[] bytes = cipher.doFinal(Base64.decode(src.trim(), Base64.DEFAULT));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptMode(String key, byte[] src) {
        // The bytes are read as UTF-8 Base64 text, not as raw ciphertext.
        return decryptMode(key, new String(src, StandardCharsets.UTF_8));
    }

    private static SecretKey secretKey(String key) throws Exception {
        return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8)));
    }

    private static String timestamp() {
        // The result is always 17 digits: a four-digit year, then two digits each for month, day,
        // hour, minute and second, then three for milliseconds, all in the device's time zone.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }
}

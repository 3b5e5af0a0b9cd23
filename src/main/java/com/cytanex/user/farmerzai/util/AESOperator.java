/*
 * Encrypts and decrypts strings with AES in CBC mode under one fixed key and IV, so the same
 * plaintext always gives the same Base64 text. encrypt turns UTF-8 bytes into padded ciphertext
 * and then Base64, and decrypt undoes those steps in reverse order.
 */
package com.cytanex.user.farmerzai.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密：AES/CBC/PKCS5Padding，固定的 16 字节密钥和偏移量，结果为不换行的 Base64。
 * 用于 LoginType 请求头和离线称重数据的加密（OfflineReportListActivity、OkhttpUtil）。
 */
public class AESOperator {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    // 16 字节密钥与偏移量
    private static final String KEY = "farmerzaiAESkey1";
    /**
     * Both strings are 16 ASCII characters, so 16 bytes in UTF-8: a 128-bit key and the one-block
     * IV that CBC requires.
     */
    private static final String IV = "farmerzaiAESiv01";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public AESOperator() {
    }

    /**
     * 加密，返回 Base64（NO_WRAP，可直接放进请求头）。
     */
    public String encrypt(String src) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF8), "AES"),
                new IvParameterSpec(IV.getBytes(UTF8)));
        // PKCS5 padding rounds up to the next 16-byte block, so a 5-byte input gives 16 bytes (24
        // Base64 characters), and a 16-byte or empty input gives 32 or 16.
        byte[] out = cipher.doFinal(src.getBytes(UTF8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * 解密 encrypt 的结果。
     */
    public String decrypt(String src) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF8), "AES"),
                new IvParameterSpec(IV.getBytes(UTF8)));
        // DEFAULT decoding also reads the NO_WRAP text from encrypt; altered or foreign input may
        // make doFinal throw.
        byte[] out = cipher.doFinal(Base64.decode(src, Base64.DEFAULT));
        return new String(out, UTF8);
    }
}

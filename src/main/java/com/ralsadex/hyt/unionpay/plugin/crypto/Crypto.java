/*
 * Builds the wire form of gateway messages and encrypts member passwords and card PINs. A request
 * goes out as the key version, "|", and the message encrypted with DES under the session key and
 * Base64 encoded on one line. A response is decrypted with the same key into three Base64
 * segments. Passwords and PIN blocks use CryptoUtils.getDesKey() instead of the caller's key.
 */
package com.ralsadex.hyt.unionpay.plugin.crypto;

import com.ralsadex.hyt.unionpay.plugin.http.error.ErrorDetailException;
import com.ralsadex.hyt.unionpay.plugin.http.error.RequestException;
import com.ralsadex.hyt.unionpay.plugin.http.error.ResponseException;

import java.io.UnsupportedEncodingException;

import javax.crypto.SecretKey;

/**
 * 报文、密码和银行卡密码的加解密.
 */
public final class Crypto {

    private static final String SEPARATOR = "|";

    private Crypto() {
    }

    private static String oneLine(byte[] data) {
        // Removes any CR or LF from the encoded text, so the value fits on one line after the
        // separator.
        return CryptoUtils.encodeBase64(data).replaceAll("\r|\n", "");
    }

    private static String text(byte[] data) {
        try {
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8. Throwing SecurityException here lets the
            // callers' catch blocks treat this like any other crypto failure.
            throw new SecurityException("UTF-8 unsupported", e);
        }
    }

    /**
     * 加密请求报文: 前置公钥版本, 然后是用DES密钥加密并Base64编码的报文.
     *
     * @param frontPubKeyId 前置公钥版本
     * @param xml 请求报文
     * @param key DES密钥
     * @return 发送的内容
     */
    public static String encrypt(String frontPubKeyId, String xml, SecretKey key) throws RequestException {
        // A missing session key fails as a request error before any encryption is tried.
        if (key == null) {
            throw new RequestException();
        }
        try {
            return frontPubKeyId + SEPARATOR + oneLine(CryptoUtils.encryptDes(key, xml));
        } catch (SecurityException e) {
            throw new RequestException();
        }
    }

    /**
     * 解密应答: 解密后是三段Base64编码的内容, 以"|"分隔: 成功标志("1"), 报文或错误码, 错误信息.
     *
     * @return 三段明文, 段数不对时为null
     * @throws ErrorDetailException 应答不是Base64编码的报文时(服务端异常)
     * @throws ResponseException 无法解密时
     */
    public static String[] decrypt(String response, SecretKey key) throws ErrorDetailException, ResponseException {
        try {
            String plain = text(CryptoUtils.decryptDes(key, CryptoUtils.decodeBase64(response.trim())));
            // The limit -1 keeps trailing empty segments. "a|b|" gives three parts, where the
            // default split would give two and the method would return null.
            String[] parts = plain.split("\\|", -1);
            if (parts.length != 3) {
                return null;
            }
            for (int i = 0; i < parts.length; i++) {
                // Each segment is decoded in place. A segment that decodeBase64 rejects with
                // IllegalArgumentException also ends as ErrorDetailException.
                parts[i] = text(CryptoUtils.decodeBase64(parts[i]));
            }
            return parts;
        } catch (IllegalArgumentException e) {
            throw new ErrorDetailException();
        } catch (SecurityException e) {
            throw new ResponseException();
        }
    }

    /**
     * 加密会员密码.
     */
    public static String encryptPassword(String password) {
        return oneLine(CryptoUtils.encryptDes(CryptoUtils.getDesKey(), password));
    }

    /**
     * 加密银行卡密码: ANSI X9.8 密码块(密码长度和密码, 以F补足16位, 与卡号除校验位外的后12位异或)经DES加密.
     */
    public static String encryptPin(String pin, String pan) {
        // The PIN "123456" gives "06123456", which the loop pads to "06123456FFFFFFFF".
        String pinField = "0" + pin.length() + pin;
        while (pinField.length() < 16) {
            pinField += "F";
        }
        String digits = pan.replaceAll("[^0-9]", "");
        // Drops the last digit (the check digit) and keeps the 12 digits before it, so
        // "1234567890123456" gives "456789012345". Numbers with 12 digits or fewer are kept whole
        // and padded with zeros on the left.
        String account = digits.length() > 12 ? digits.substring(digits.length() - 13, digits.length() - 1) : digits;
        while (account.length() < 12) {
            account = "0" + account;
        }
        String panField = "0000" + account;
        char[] block = new char[16];
        for (int i = 0; i < 16; i++) {
            // Character.digit reads 'F' as 15, so the two fields above XOR to "0612713176FEDCBA".
            // The PIN is expected to be decimal digits.
            int v = Character.digit(pinField.charAt(i), 16) ^ Character.digit(panField.charAt(i), 16);
            block[i] = Character.forDigit(v, 16);
        }
        // forDigit returns lowercase letters, hence toUpperCase. The 16 hex characters are passed
        // as text to encryptDes.
        return oneLine(CryptoUtils.encryptDes(CryptoUtils.getDesKey(), new String(block).toUpperCase()));
    }
}

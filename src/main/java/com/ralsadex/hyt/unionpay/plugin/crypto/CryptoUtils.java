/*
 * Static helpers for the payment plugin's cryptography: Base64 with Android flag 0, Triple-DES
 * with a key built from the KEY constant, RSA with PKCS#1 padding using a public key parsed from
 * Base64 X.509 data, and MD5 digests. encryptWith and decryptWith share the Cipher setup and turn
 * every checked JCE failure into an unchecked SecurityException. Strings become UTF-8 bytes before
 * encryption or hashing. Key builders return null on failure instead of throwing, so callers must
 * check a key before passing it to the encrypt or decrypt methods.
 */
package com.ralsadex.hyt.unionpay.plugin.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class CryptoUtils {

    private static final String TAG = CryptoUtils.class.getSimpleName();

    /**
     * Key material for buildDesKey; its default-charset bytes must be at least 24 long, because
     * DESedeKeySpec uses the first 24 bytes.
     */
    private static final String KEY = "YOUR_DESEDE_KEY_24_BYTES";

    /**
     * RSA with ECB mode and PKCS#1 v1.5 padding limits each input to the key length in bytes minus
     * 11, for example 117 bytes for a 1024-bit key.
     */
    private static final String RSA_TRANS = "RSA/ECB/PKCS1Padding";

    /**
     * With no mode or padding named, the provider's defaults apply, commonly ECB with PKCS5
     * padding.
     */
    private static final String DES_TRANS = "DESede";

    public static String encodeBase64(byte[] data) {
        // Flag 0 is Base64.DEFAULT, which pads the output and inserts a newline every 76
        // characters.
        return Base64.encodeToString(data, 0);
    }

    /**
     * 获取DES密钥.
     *
     * @return SecretKey
     */
    public static SecretKey getDesKey() {
        // Builds a new key on each call and returns null if building fails.
        return buildDesKey();
    }

    /**
     * Base64解码.
     *
     * @param coded String
     * @return byte[]
     */
    public static byte[] decodeBase64(String coded) {
        // Flag 0 decoding skips line breaks; input that is not valid Base64 throws
        // IllegalArgumentException.
        return Base64.decode(coded, 0);
    }

    /**
     * 按照DES加密方法得到密文.
     *
     * @param key Key
     * @param plain String 输入文本.
     * @return byte[] 加密后的密文
     */
    public static byte[] encryptDes(Key key, String plain) {
        byte[] enc;
        try {
            enc = (plain.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new SecurityException("Algorithm MD5 unsupported", e);
        }
        // With PKCS5 padding the output is a multiple of 8 bytes; for example a 10-byte input
        // encrypts to 16 bytes.
        return encryptWith(key, enc, DES_TRANS);
    }

    /**
     * 按照DES解密方法得到明文.
     *
     * @param key Key
     * @param crypted byte[] 输入密文
     * @return byte[] 解密后的明文
     */
    public static byte[] decryptDes(Key key, byte[] crypted) {
        // Needs the same key that encrypted the data; a wrong key usually fails the padding check
        // and surfaces as SecurityException.
        return decryptWith(key, crypted, DES_TRANS);
    }

    /**
     * 按指定算法加密数据.
     */
    private static byte[] encryptWith(Key key, byte[] plain, String trans) {
        byte[] encrypted;
        try {
            // A new Cipher per call keeps these static helpers free of shared Cipher state between
            // threads.
            Cipher cipher = Cipher.getInstance(trans);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encrypted = cipher.doFinal(plain);
        } catch (NoSuchAlgorithmException e) {
            throw new SecurityException("Algorithm " + trans + " unsupported", e);
        } catch (NoSuchPaddingException e) {
            throw new SecurityException("Padding scheme unsupported", e);
        } catch (InvalidKeyException e) {
            throw new SecurityException("Invalid key", e);
        } catch (BadPaddingException e) {
            throw new SecurityException("Padding not match padding scheme", e);
        } catch (IllegalBlockSizeException e) {
            throw new SecurityException("Invalid block size", e);
        }
        return encrypted;
    }

    /**
     * 转成摘要.
     */
    private static byte[] digest(byte[] input, String trans) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance(trans);
            md.update(input);
        } catch (NoSuchAlgorithmException e) {
            throw new SecurityException("Algorithm MD5 unsupported", e);
        }
        // MD5 always yields 16 bytes, whatever the input length.
        return md.digest();
    }

    /**
     * 构建des密钥, 失败时返回null.
     */
    private static SecretKey buildDesKey() {
        SecretKey key = null;
        try {
            // Uses the platform default charset, unlike the UTF-8 conversions used for data
            // elsewhere.
            byte[] keybyte = KEY.getBytes();
            // 生成密钥
            DESedeKeySpec dks = new DESedeKeySpec(keybyte);
            // 生成密钥工厂
            SecretKeyFactory factory = SecretKeyFactory.getInstance(DES_TRANS);
            // Any failure below is swallowed, so key stays null.
            key = factory.generateSecret(dks);
        } catch (InvalidKeyException e) {
        } catch (NoSuchAlgorithmException e) {
        } catch (InvalidKeySpecException e) {
        }
        return key;
    }

    /**
     * MD5.
     */
    public static byte[] md5(String plain) {
        byte[] bytes;
        try {
            bytes = plain.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new SecurityException("Algorithm MD5 unsupported", e);
        }
        // Returns raw digest bytes; callers encode them, for example with encodeBase64, if they
        // need text.
        return digest(bytes, "MD5");
    }

    /**
     * 使用RSA/ECB/PKCS1Padding以加密模式处理数据.
     *
     * @param key Key
     * @param crypted byte[] 输入数据
     * @return byte[] 处理后的数据
     */
    public static byte[] encryptRsa(Key key, byte[] crypted) {
        // Despite its name, crypted holds the plaintext; the key is typically a PublicKey from
        // loadPublicKey.
        return encryptWith(key, crypted, RSA_TRANS);
    }

    /**
     * 按指定算法解密数据.
     *
     * @param key Key
     * @param crypted byte[]
     * @return byte[]
     */
    private static byte[] decryptWith(Key key, byte[] crypted, String trans) {
        // Every failure path throws, so the value returned is always the doFinal result.
        byte[] dec = null;
        try {
            Cipher cipher = Cipher.getInstance(trans);
            cipher.init(Cipher.DECRYPT_MODE, key);

            dec = cipher.doFinal(crypted);
        } catch (NoSuchAlgorithmException e) {
            throw new SecurityException("Algorithm " + trans + " unsupported", e);
        } catch (NoSuchPaddingException e) {
            throw new SecurityException("Padding scheme unsupported", e);
        } catch (InvalidKeyException e) {
            throw new SecurityException("Invalid key", e);
        } catch (BadPaddingException e) {
            throw new SecurityException("Padding not match padding scheme", e);
        } catch (IllegalBlockSizeException e) {
            throw new SecurityException("Invalid block size", e);
        }

        return dec;
    }

    /**
     * 转base64公钥.
     */
    public static PublicKey loadPublicKey(String pubKeyStr) {
        PublicKey publicKey = null;
        if (pubKeyStr != null) {
            try {
                // Expects Base64 of DER-encoded SubjectPublicKeyInfo, without PEM header lines.
                X509EncodedKeySpec pubpec = new X509EncodedKeySpec(
                        Base64.decode(pubKeyStr, 0));
                KeyFactory factory = KeyFactory.getInstance("RSA");
                publicKey = factory.generatePublic(pubpec);
            } catch (Exception e) {
                // The exception is created but not thrown, so any decoding or key error returns
                // null to the caller.
                new SecurityException("X509CertificateObject is NULL or read error!", e);
            }
        }
        return publicKey;
    }
}

/*
 * Encrypts and decrypts short strings with AES and carries the ciphertext as Base64 text. The
 * public encrypt and decrypt call private overloads, which pad the key to 16 characters, pick the
 * transformation through selectMod, and initialise the Cipher with or without the IV. selectMod
 * writes the static MODE and isPwd fields that the overloads read right after, so it must run
 * before cipher.init in every operation.
 */
package com.neo.market.device.wan.encrypt;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密
 */
public class DeviceEncrypt {

    /**
     * val is the text toMakeKey appends to the key, and pwdLength is the target key length in
     * characters.
     */
    private static String val = "0";
    private static int pwdLength = 16;
    /**
     * type is passed to selectMod. With 0 the transformation is AES/ECB/PKCS5Padding and no IV is
     * given to init.
     */
    private static int type = 0;
    private static String WAYS = "AES";
    private static String ModeCode = "PKCS5Padding";
    private static String MODE = "";
    private static String ivParameter = "YOUR_IV_16_BYTES";
    private static final String key = "YOUR_AES_KEY";
    private static boolean isPwd;

    /**
     * Pairs each block mode name used in the transformation string with a numeric code held as
     * text. selectMod reads only key().
     */
    private enum AESType {
        ECB("ECB", "0"), CBC("CBC", "1"), CFB("CFB", "2"), OFB("OFB", "3");
        private String keyName, valueText;

        AESType(String s, String v) {
            this.keyName = s;
            this.valueText = v;
        }

        public String key() {
            return this.keyName;
        }

        public String value() {
            return this.valueText;
        }

        public static AESType get(int type) {
            for (AESType e : AESType.values()) {
                if (e.key().equals(type)) {
                    return e;
                }
            }
            return CBC;
        }

    }


    /**
     * 加密
     */
    public static String encrypt(String content) {
        // Null or empty input gives null. The Base64 bytes are turned into a String with the
        // platform charset, and Base64.DEFAULT output may contain line breaks.
        if (TextUtils.isEmpty(content)) {
            return null;
        } else {
            try {
                byte[] encryptResult;
                encryptResult = encrypt(content, key, type);
                return new String(encryptResult);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static String decrypt(String content) {
        // Only null is checked here. The private overload turns any failure, such as bad Base64 or
        // ciphertext, into null.
        if (content == null) {
            return null;
        } else {
            try {
                return decrypt(content, key, type);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

    }

    /**
     * Builds the transformation as AES/mode/PKCS5Padding and sets isPwd to whether that mode takes
     * an IV. An unknown type leaves MODE and isPwd as the previous call set them.
     */
    private static String selectMod(int type) {
        switch (type) {
            case 0:
                isPwd = false;
                MODE = WAYS + "/" + AESType.ECB.key() + "/" + ModeCode;
                break;
            case 1:
                isPwd = true;
                MODE = WAYS + "/" + AESType.CBC.key() + "/" + ModeCode;
                break;
            case 2:
                isPwd = true;
                MODE = WAYS + "/" + AESType.CFB.key() + "/" + ModeCode;
                break;
            case 3:
                isPwd = true;
                MODE = WAYS + "/" + AESType.OFB.key() + "/" + ModeCode;
                break;
        }

        return MODE;
    }

    private static byte[] encrypt(String content, String key, int type) throws Exception {
        // The padded key's bytes go straight into SecretKeySpec, so AES accepts it only at 16, 24
        // or 32 bytes. For example, a 12-character ASCII key gets four padding characters appended
        // to reach 16.
        key = toMakeKey(key, pwdLength, val);
        Cipher cipher;
        // selectMod must run before isPwd is read below, because it sets that flag.
        String mode = selectMod(type);
        cipher = Cipher.getInstance(mode);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), WAYS);
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
        if (!isPwd) {
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
        }
        // The plain text is encoded as UTF-8 before encryption, and the method returns Base64
        // bytes, not raw ciphertext.
        byte[] result = cipher.doFinal(content.getBytes("utf-8"));
        return Base64.encode(result, Base64.DEFAULT);
    }

    /**
     * 解密
     */
    private static String decrypt(String content, String key, int type) {
        // Mirrors the private encrypt with the same padded key, mode and IV rule. The input is
        // Base64-decoded first and the plain text is read back as UTF-8. Any exception yields
        // null.
        key = toMakeKey(key, pwdLength, val);
        try {
            byte[] dByte = key.getBytes("ASCII");
            SecretKeySpec secretKeySpec = new SecretKeySpec(dByte, WAYS);
            Cipher cipher;
            cipher = Cipher.getInstance(selectMod(type));
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            if (!isPwd) {
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
            }
            byte[] decrypted = cipher.doFinal(Base64.decode(content.getBytes(), Base64.DEFAULT));
            return new String(decrypted, "utf-8");
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Appends text repeatedly until the key has at least length characters. A key already at or
     * above length is returned unchanged, never truncated.
     */
    private static String toMakeKey(String key, int length, String text) {
        int strLen = key.length();
        if (strLen < length) {
            while (strLen < length) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(key).append(text);
                key = buffer.toString();
                strLen = key.length();
            }
        }
        return key;
    }
}

/*
 * Turns a URL into a file name: the MD5 digest of its bytes is read as a signed number, made
 * non-negative and written in base 36, using digits and lowercase letters.
 */
package com.rallabex.download.utilities;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Function:文件工具类
 */
public class FileUtilities {
    private static final String HASH_ALGORITHM = "MD5";
    private static final int RADIX = 10+26;
    public static String getMd5FileName(String url){
        byte[] md5 = getMD5(url.getBytes());
        // If MD5 is unavailable, getMD5 returns null and this constructor throws.
        BigInteger bigInt = new BigInteger(md5);
        return bigInt.abs().toString(RADIX);
    }


    private static byte[] getMD5(byte[] data){
        byte[] md5 = null;
        try {
            MessageDigest md = MessageDigest.getInstance(HASH_ALGORITHM);
            md.update(data);
            md5 = md.digest();
        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        }
        return md5;
    }

}

/*
 * Computes a file's MD5 digest as uppercase hexadecimal. getFileMD5 memory-maps the whole file
 * read-only and feeds the mapping to MessageDigest. It then passes the digest bytes to bytes2Hex,
 * which emits two characters per byte.
 */
package com.rallabex.wmenggame.update.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 描述:Md5帮助类
 */
public class Md5Util {

    public static String getFileMD5(File file) {
        //首先判断文件是否存在
        if (!file.exists()) {
            // A missing file and a read or algorithm failure both yield an empty string, never
            // null.
            return "";
        }
        FileInputStream fis = null;
        String md5 = "";
        try {
            fis = new FileInputStream(file);
            final MappedByteBuffer byteBuffer = fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            //MessageDigest提供信息摘要算法的功能
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(byteBuffer);
            byte[] bytes = md.digest();
            md5 = bytes2Hex(bytes);
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return md5;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return md5;
    }

    /**
     * 转为大写十六进制字符串
     **/
    public static String bytes2Hex(byte[] bts) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Each byte becomes two characters, so a 16-byte MD5 digest gives 32 characters.
        char[] des = new char[bts.length * 2];
        int j = 0;
        for (int i = 0; i < bts.length; i++) {
            // The byte is sign-extended before the shift, hence the & 0xF. For 0xAB (-85), >>>4
            // gives 0x0FFFFFFA, which masks to 0xA, giving 'A', and the low nibble then gives 'B'.
            des[j++] = hexDigits[bts[i] >>> 4 & 0xF];
            des[j++] = hexDigits[bts[i] & 0xF];
        }
        return new String(des);
    }
}

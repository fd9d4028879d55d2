package com.neo.biz.base.signReader;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * Reads entries of the APK Signing Block.
 *
 */
public final class PayloadReader {

    private PayloadReader() {
    }

    /**
     * Returns the data for APK Signing Block entry of the provided ID in the provided APK as a
     * string, or null if it could not be read.
     */
    public static String getString(File apk, int blockId) {
        byte[] data = get(apk, blockId);
        if (data == null) {
            return null;
        }
        try {
            // UTF-8 is always supported by Java, so the catch below is not reached in practice.
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] get(File apkFile, int blockId) {
        Map<Integer, ByteBuffer> allBlocks = getAll(apkFile);
        if (allBlocks == null) {
            return null;
        }
        // The int ID is boxed to look up the map key.
        ByteBuffer data = allBlocks.get(blockId);
        if (data == null) {
            return null;
        }
        return getBytes(data);
    }

    /**
     * The buffer must be array-backed. Only position to limit is copied, shifted by arrayOffset
     * because the buffer may view part of a larger array; e.g. arrayOffset 8, position 0, limit 4
     * copies b[8..12).
     */
    private static byte[] getBytes(ByteBuffer buffer) {
        byte[] b = buffer.array();

        int arrayoffset = buffer.arrayOffset();
        int offset = arrayoffset + buffer.position();
        int end = arrayoffset + buffer.limit();

        return Arrays.copyOfRange(b, offset, end);

    }

    /**
     * Returns the APK Signing Block entries contained in the provided APK file.
     *
     *
     * @return APK Signing Block entries indexed by their block IDs, or null if they could not be read.
     */
    private static Map<Integer, ByteBuffer> getAll(File apkFile) {
        // 读取 APK 签名块中的全部条目
        Map<Integer, ByteBuffer> allValues = null;

        RandomAccessFile f = null;
        FileChannel channel = null;
        try {
            f = new RandomAccessFile(apkFile, "r");
            channel = f.getChannel();
            // An IOException or SignatureNotFoundException is only logged and leaves allValues
            // null, which callers read as "no entries".
            allValues = ApkUtil.findIdValues(ApkUtil.findApkSigningBlock(channel).getFirst());
        } catch (IOException e) {
            Log.d("异常", e.getMessage());
        } catch (SignatureNotFoundException e) {
            Log.d("异常", e.getMessage());
        } finally {
            // Each close has its own try, so a failure closing the channel still lets the file be
            // closed.
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    Log.d("异常", e.getMessage());
                }
            }
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                    Log.d("异常", e.getMessage());
                }
            }
        }
        return allValues;
    }

}

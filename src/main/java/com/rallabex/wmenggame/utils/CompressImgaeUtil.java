/*
 * Decodes an image file at a reduced size, turns it upright from its EXIF orientation and writes
 * it out, either at one fixed quality or at stepped-down qualities until it fits a size limit.
 * Both public methods create the output's parent directory and then call
 * decodeSampledBitmapFromFile. That method reads the bounds, picks a power-of-two sample size from
 * calculateInSampleSize, then decodes and rotates. compressBitmapWithFileSize asks
 * setSubstractSize how far to lower quality on each pass.
 */
package com.rallabex.wmenggame.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressImgaeUtil {

    /**
     * 压缩图片
     * @param srcFile 源图片文件
     * @param targetW 缩放的宽
     * @param targetH 缩放的高
     * @param format 格式
     * @param qua 清晰度
     * @param OutputPath 保存路径
     */
    public static File compressImage(File srcFile,int targetW, int targetH,Bitmap.CompressFormat format, int qua,String OutputPath) throws IOException {
        File file = new File(OutputPath).getParentFile();
        if(!file.exists()) {
            file.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(OutputPath);
            Bitmap cpImg = decodeSampledBitmapFromFile(srcFile,targetW,targetH);
            if (cpImg == null) {
                throw new IOException("Unable to decode image: " + srcFile);
            }
            cpImg.compress(format, qua, out);
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }
        }
        return new File(OutputPath);
    }

    public static Bitmap decodeSampledBitmapFromFile(File srcfile, int w, int h) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels, so the sample
        // size can be chosen before the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcfile.getAbsolutePath(), opts);
        int outWidth = opts.outWidth;
        opts.inSampleSize = calculateInSampleSize(opts, w, h);
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcfile.getAbsolutePath(), opts);
        if (bitmap == null) {
            return null;
        }
        // 处理角度问题
        ExifInterface ex = new ExifInterface(srcfile.getAbsolutePath());
        // A missing tag yields the default 0, and 0 or any value other than the three rotate cases
        // leaves the matrix without rotation.
        int orientation = ex.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        int degree = 0;
        Matrix m = new Matrix();
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            degree = 90;
            m.postRotate(degree);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degree = 180;
            m.postRotate(degree);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degree = 270;
            m.postRotate(degree);
        }
        // 原始宽度未知且解码后宽度超过目标宽度时, 按比例缩小
        if (outWidth <= 0 && bitmap.getWidth() > w) {
            float s = ((float)(w)) * 1.0f / ((float)bitmap.getWidth());
            m.postScale(s, s);
        }

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return bitmap;
    }
    /**
     * Doubles the sample size while both halved dimensions stay at or above the target. Example:
     * raw 4000x3000 with target 1000x750 gives halves of 2000 and 1500. The loop goes from 1 to 2
     * to 4, then 1500/4 = 375 falls below 750, so 4 is returned and decoding yields 1000x750. An
     * image that already fits both targets gets 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options opts, int w, int h) {
        // Raw 高宽
        int rawHeight = opts.outHeight;
        int rawWidth = opts.outWidth;
        int inSampleSize = 1;

        // 计算最大的inSampleSize值，该值是2的幂，并且保持高宽值都不小于需要的值
        if (rawHeight > h || rawWidth > w) {
            int halfHeight = rawHeight / 2;
            int halfWidth = rawWidth / 2;
            while ((halfHeight / inSampleSize) >= h && (halfWidth / inSampleSize) >= w) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    public static File compressBitmapWithFileSize(File srcFile,int targetW, int targetH, Bitmap.CompressFormat format, int maxFileSizeKB,String OutputPath) throws IOException {
        File file = new File(OutputPath).getParentFile();
        if(!file.exists()) {
            file.mkdirs();
        }
        Bitmap cpImg = decodeSampledBitmapFromFile(srcFile,targetW,targetH);
        // An undecodable source returns null without writing a file, though the parent directory
        // may already exist.
        if(cpImg == null) return null;
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first measurement always uses JPEG at quality 100; only the later passes use the
        // requested format.
        cpImg.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // 循环判断如果压缩后图片是否大于目标文件大小,大于继续压缩
        while (baos.toByteArray().length > maxFileSizeKB * 1024 && quality > 0) {
            int curSize = baos.toByteArray().length / 1024;
            int substractSize = setSubstractSize(curSize);
            baos.reset();
            quality = Math.max(0, quality - substractSize);// 每次减少的比例
            cpImg.compress(format, quality, baos);
        }
        File reFile = new File(OutputPath);
        // Write failures are only printed, and the File is returned either way.
        try {
            FileOutputStream outputStream = new FileOutputStream(reFile);
            try {
                outputStream.write(baos.toByteArray());
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cpImg != null) cpImg.recycle();
        return reFile;
    }
    /**
     * Larger outputs lower quality faster. Example: 1200 KB subtracts 60, taking quality from 100
     * to 40; 600 KB subtracts 20; 500 KB or less subtracts 10.
     */
    private static int setSubstractSize(int curSize) {
        if(curSize > 1000) {
            return 60;
        } else if(curSize > 750) {
            return 40;
        } else if(curSize > 500) {
            return 20;
        } else {
            return 10;
        }
    }
}

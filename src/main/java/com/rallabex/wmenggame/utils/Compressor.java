package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：先按最大宽高缩放，再降低质量直到不超过指定KB
 */
public class Compressor {

    private Context mContext;
    private int maxWidth = 720;
    private int maxHeight = 1280;

    public Compressor(Context context) {
        mContext = context;
    }

    public Compressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Compressor setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public File compressToFileWithKB(File file, int kb) throws IOException {
        Bitmap bitmap = CompressImgaeUtil.decodeSampledBitmapFromFile(file, maxWidth, maxHeight);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > kb * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(mContext.getCacheDir(), "compressor");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File outFile = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(outFile);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return outFile;
    }

    public File compressToFileWithKB2(File file, int kb) throws IOException {
        return compressToFileWithKB(file, kb);
    }
}

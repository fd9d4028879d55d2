/*
 * Reads and writes plain text on the system clipboard and passes clipboard changes to one listener
 * at a time. The single system listener lives in static sListener, so registerListener replaces
 * any earlier registration and unregisterListener removes it. Exceptions from the clipboard
 * service are printed and swallowed, so a read gives "" and a write does nothing when one occurs.
 */
package com.rallabex.wmenggame.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtil {

    /**
     * The listener currently added to the ClipboardManager, or null when none is. Keeping this
     * instance is what lets it be removed later.
     */
    private static ClipboardManager.OnPrimaryClipChangedListener sListener;

    /**
     * 获取剪帖板的内容
     */
    public static String getText(Context context) {
        String clipboardContent = "";
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null && cmb.hasPrimaryClip()) {
                ClipData clipData = cmb.getPrimaryClip();// 获取ClipData对象
                if (clipData != null && clipData.getItemCount() != 0) {
                    ClipData.Item item = clipData.getItemAt(0);// 获取里面的item
                    // Only the first item is read. Clips holding a URI or intent have no text, so
                    // coerceToText turns them into text.
                    CharSequence text = item.getText();
                    if (text == null) {
                        text = item.coerceToText(context);
                    }
                    if (text != null) {
                        clipboardContent = text.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clipboardContent;
    }

    /**
     * 设置剪帖板内容
     */
    public static void setText(Context context, String text) {
        // Null or empty text leaves the clipboard unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            ClipboardManager clipboardContent = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardContent != null) {
                ClipData clip = ClipData.newPlainText("label", text);
                clipboardContent.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空剪帖板（当前只获取剪帖板服务，不做清空操作）
     */
    public static void clear(Context context) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册剪帖板变化监听器
     */
    public static void registerListener(final Context context, final OnClipboardChangeListener listener) {
        try {
            ClipboardManager clipboardContent = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardContent == null) {
                return;
            }

            // Removing the earlier listener first keeps one system listener alive however often
            // this is called, so each change is delivered once.
            if (sListener != null) {
                clipboardContent.removePrimaryClipChangedListener(sListener);
            }
            clipboardContent.addPrimaryClipChangedListener(sListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                    // Reads the new clip through getText, so the same first-item and coercion
                    // rules apply.
                    String changedText = getText(context);
                    if (listener != null) {
                        listener.onClipboardChanged(changedText);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消注册剪帖板监听器
     */
    public static void unregisterListener(Context context) {
        try {
            ClipboardManager clipboardContent = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardContent != null) {
                if (sListener != null) {
                    // Clearing the field lets a later registerListener start fresh.
                    clipboardContent.removePrimaryClipChangedListener(sListener);
                    sListener = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 剪帖板变化监听器
     *
     */
    public interface OnClipboardChangeListener {
        /**
         * 剪帖板变化回调方法
         *
         * @param clipboardContent 变化后的剪帖板内容
         */
        void onClipboardChanged(String clipboardContent);
    }
}

/*
 * Keeps a status code and a list of UploadPhotoBean entries in private fields behind getters and
 * setters. Unlike the other replies it has no msg field, and toString prints the list before the
 * code.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.UploadPhotoBean;

import java.util.List;

public class WanUploadPhotoResponse {

    private int code;
    private List<UploadPhotoBean> data;
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
    /**
     * Returns the stored list reference, or null if nothing has been set, so callers should check
     * before iterating.
     */
    public List<UploadPhotoBean> getData() {
        return data;
    }

    public void setData(List<UploadPhotoBean> data) {
        this.data = data;
    }
    @NonNull
    @Override
    public String toString() {
        return "WanUploadPhotoResponse{" +
                "data=" + data +
                ", code=" + code +
                '}';
    }
}

/*
 * Holds one picture URL string that is null until setPicUrl runs; toString prints it inside single
 * quotes.
 */
package com.rallabex.wmenggame.data;

public class UploadPhotoBean {

    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public String toString() {
        return "UploadPhotoBean{" +
                "picUrl='" + picUrl + '\'' +
                '}';
    }
}

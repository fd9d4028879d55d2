/*
 * Reply envelope for a picture-code check, with a message, a status code and one CheckPicCodeBean
 * payload. All three appear in toString.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.CheckPicCodeBean;

public class WanCheckPicCodeResponse {

    public String msg;
    public int code;
    public CheckPicCodeBean data;

    @NonNull
    @Override
    public String toString() {
        return "WanCheckPicCodeResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}

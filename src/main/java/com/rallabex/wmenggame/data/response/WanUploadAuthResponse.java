/*
 * Reply envelope with a message, a status code and one UploadAuthBean payload.
 */
package com.rallabex.wmenggame.data.response;

import com.rallabex.wmenggame.data.UploadAuthBean;

public class WanUploadAuthResponse {

    public String msg;
    public int code;
    public UploadAuthBean data;
}

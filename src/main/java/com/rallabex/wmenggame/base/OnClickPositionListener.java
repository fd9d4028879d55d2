/*
 * A callback that receives a clicked position together with its fastjson JSONObject.
 */
package com.rallabex.wmenggame.base;

import com.alibaba.fastjson.JSONObject;

public interface OnClickPositionListener {
    void onClickPosition(int position, JSONObject jsonObject);
}

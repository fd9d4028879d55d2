package com.rallabex.wmenggame.update;

import com.alibaba.fastjson.JSON;

/**
 * Result of a version check. hasNewApp shows the update dialog unless overridden.
 */
public class UpdateCallback {

    protected UpdateAppBean parseJson(String json) {
        return JSON.parseObject(json, UpdateAppBean.class);
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialog(updateApp);
    }

    protected void noNewApp(String error) {
    }
}

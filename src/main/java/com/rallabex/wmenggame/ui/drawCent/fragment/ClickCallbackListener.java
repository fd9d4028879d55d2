/*
 * Callback through which the draw and rule pages report a click to their host, as a string key
 * plus a value.
 */
package com.rallabex.wmenggame.ui.drawCent.fragment;

public interface ClickCallbackListener {

    void onClickWhich(String key, String value);
}

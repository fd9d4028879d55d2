/*
 * Callback contract receiving a result code and description text for config requests.
 */
package com.rallabex.wmenggame.config;

public interface OnRequestConfigListener {
    void onResult(String code, String description);
}

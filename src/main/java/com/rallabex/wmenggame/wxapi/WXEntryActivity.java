/*
 * An activity that adds no code; all its behavior is inherited from Umeng's WXCallbackActivity.
 */
package com.rallabex.wmenggame.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}

package com.rallabex.wanmenggame.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享与登录回调界面
 */
public class WXEntryActivity extends WXCallbackActivity {

}

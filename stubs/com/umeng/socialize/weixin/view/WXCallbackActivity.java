// Stand-in for Umeng share's WeChat callback screen (com.umeng.umsdk:share-wx), which no registry serves.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}

// Stand-in for Umeng share's WeChat callback screen (com.umeng.umsdk:share-wx), which no registry serves.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    /** The share stand-in never opens WeChat, so there is no answer to hand on: the screen closes at once. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

/*
 * Auth-page style whose configAuthPage is empty, so the helper keeps any earlier page setup;
 * release comes from BaseUIConfig.
 */
package com.rallabex.wmenggame.Activity.login.quickLogin.config;

import android.app.Activity;

import com.umeng.umverify.UMVerifyHelper;

public class CustomXmlConfig extends BaseUIConfig {

    public CustomXmlConfig(Activity activity, UMVerifyHelper mAuthHelper) {
        super(activity, mAuthHelper);
    }

    @Override
    public void configAuthPage() {

    }
}

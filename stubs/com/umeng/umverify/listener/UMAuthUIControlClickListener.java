// Stand-in for Umeng verify (com.umeng.umsdk:uverify), which no registry serves.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}

/*
 * Floor-type codes matched by TemplateAdapterFactory: TYPE_1 to TYPE_4 select specific templates,
 * while TYPE_5, TYPE_6 and any other code fall back to TitleOneAdapter.
 */
package com.rallabex.wmenggame.Template.adapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GroupTemplateType {

    @Retention(RetentionPolicy.SOURCE)
    public static @interface GroupType {
        String TYPE_1 = "1";     //标题1式
        String TYPE_2 = "2";     //图标1式
        String TYPE_3 = "3";     //背景图2式
        String TYPE_4 = "4";     //游戏类型1式
        String TYPE_5 = "5";
        String TYPE_6 = "6";
    }
}

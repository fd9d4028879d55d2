/*
 * Picks the TemplateGroupAdapter subclass for a floor-type code and builds it by reflection,
 * passing the context and the floor type to its constructor. TemplateAdapter calls getAdapter each
 * time it creates a view holder, so each created holder gets its own adapter instance.
 */
package com.rallabex.wmenggame.Template.adapter;

import android.content.Context;

import com.rallabex.wmenggame.Template.adapter.GroupTemplateType.GroupType;
import com.rallabex.wmenggame.Template.template.GameTypeOneAdapter;
import com.rallabex.wmenggame.Template.template.ImageOneAdapter;
import com.rallabex.wmenggame.Template.template.ImageTwoAdapter;
import com.rallabex.wmenggame.Template.template.TitleOneAdapter;

import java.lang.reflect.Constructor;

public abstract class TemplateAdapterFactory {

    public static TemplateGroupAdapter getAdapter(String floorType, Context context) {
        return newInstance(getClassByType(floorType), context, floorType);
    }

    private static Class getClassByType(String floorType) {
        Class aClass;
        // A null floorType makes this string switch throw NullPointerException.
        switch (floorType) {
            case GroupType.TYPE_1:
                aClass = TitleOneAdapter.class;
                break;
            case GroupType.TYPE_2:
                aClass = ImageOneAdapter.class;
                break;
            case GroupType.TYPE_3:
                aClass = ImageTwoAdapter.class;
                break;
            case GroupType.TYPE_4:
                aClass = GameTypeOneAdapter.class;
                break;
            default:
                aClass = TitleOneAdapter.class;
                break;
        }
        return aClass;
    }

    private static TemplateGroupAdapter newInstance(Class clazz, Context context, String floorType) {
        if (clazz == null) {
            return null;
        }
        try {
            Class<TemplateGroupAdapter> cl = (Class<TemplateGroupAdapter>) Class.forName(clazz.getName());
            // Each subclass needs a public constructor taking (Context, String); if that
            // constructor is missing or throws, the exception is printed and getAdapter returns
            // null.
            Constructor<TemplateGroupAdapter> cs = cl.getConstructor(Context.class, String.class);
            return cs.newInstance(context, floorType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

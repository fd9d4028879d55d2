/*
 * Routes a template item click by its type string. "Home_Download" and "Home_Recharge" post the
 * item on EventBus tagged with that same string, and "Home_GameDetail" opens GameDetailActivity
 * with the item's game ID under "GameId". Any other type does nothing.
 */
package com.rallabex.wmenggame.Template.adapter;

import android.content.Context;
import android.content.Intent;

import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.data.GameItemBean;

import org.simple.eventbus.EventBus;

public class HandlerClick {

    public static void push(Context mContext, String floorType, String type, GameItemBean item) {
        if ("Home_Download".equals(type)) {
            EventBus.getDefault().post(item, "Home_Download");
        } else if ("Home_Recharge".equals(type)) {
            EventBus.getDefault().post(item, "Home_Recharge");
        } else if ("Home_GameDetail".equals(type)) {
            Intent mIntent = new Intent(mContext, GameDetailActivity.class);
            mIntent.putExtra("GameId", item.getGame_id());
            mContext.startActivity(mIntent);
        }

    }
}

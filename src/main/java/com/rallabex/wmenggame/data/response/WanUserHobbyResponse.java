/*
 * Reply whose payload UserHobbyResponse holds two hobby lists of different element types. A static
 * helper builds a fixed set of four game-type choices independently of any reply.
 */
package com.rallabex.wmenggame.data.response;

import com.rallabex.wmenggame.data.GameClassTypeItemBean;
import com.rallabex.wmenggame.data.HobbyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 用户爱好设置列表的返回数据
 */
public class WanUserHobbyResponse {

    public int code;
    public String msg;

    public UserHobbyResponse data;

    /**
     * Builds a new list on every call, so a caller may modify its copy without affecting later
     * calls. The four entries always come in the same order, each pairing an item code with a
     * display label, and the catch-all code "ALL" is last.
     */
    public static List<GameClassTypeItemBean> getFilterList() {
        List<GameClassTypeItemBean> list = new ArrayList<>();
        GameClassTypeItemBean bean = new GameClassTypeItemBean();
        bean.setItemCode("LEGEND_TYPE");
        bean.setItemValue("传奇");
        list.add(bean);
        GameClassTypeItemBean bean1 = new GameClassTypeItemBean();
        bean1.setItemCode("CARDS");
        bean1.setItemValue("卡牌");
        list.add(bean1);
        GameClassTypeItemBean bean2 = new GameClassTypeItemBean();
        bean2.setItemCode("ROLE");
        bean2.setItemValue("角色");
        list.add(bean2);
        GameClassTypeItemBean bean3 = new GameClassTypeItemBean();
        bean3.setItemCode("ALL");
        bean3.setItemValue("都喜欢");
        list.add(bean3);
        return list;
    }

    /**
     * Nested payload with two public lists. setUserLike holds GameClassTypeItemBean entries and
     * userLike holds HobbyBean entries, and neither list is initialised here, so both are null
     * unless filled in.
     */
    public static class UserHobbyResponse {
        public List<GameClassTypeItemBean> setUserLike;
        public List<HobbyBean> userLike;

    }
}

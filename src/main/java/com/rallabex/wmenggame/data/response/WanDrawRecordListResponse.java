/*
 * Serializable reply holding a list of DrawItemBean records with code, msg and totalCount. Each
 * record has ids, status flags, an amount and timestamps as strings, and three scores.
 */
package com.rallabex.wmenggame.data.response;

import java.io.Serializable;
import java.util.List;

public class WanDrawRecordListResponse implements Serializable {
    public int code;
    public String msg;
    public int totalCount;

    public List<DrawItemBean> data;

    public static class DrawItemBean {
        public int id;
        public int userId;
        public int status;
        public int isDelete;
        public int rechargeId;
        public String amount;
        public String createTime;
        public String modifyTime;
        public String rechargeType;
        /**
         * The three score fields hold left, centre and right values as ints, with the centre one
         * spelled centerSocre as it stands.
         */
        public int leftScore;
        public int centerSocre;
        public int rightScore;
    }
}

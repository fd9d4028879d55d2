/*
 * Condition data for an application check: the remaining count and whether the condition is met,
 * both primitives that default to 0 and false.
 */
package com.rallabex.wmenggame.data;

/**
 * describe: 检查是否可以申请的条件信息
 */

public class CheckConditionBean {
    public int remainCount;// 剩余次数
    public boolean canAt;// 是否满足申请

    @Override
    public String toString() {
        return "CheckConditionBean{" +
                "remainCount=" + remainCount +
                ", canAt='" + canAt + '\'' +
                '}';
    }
}

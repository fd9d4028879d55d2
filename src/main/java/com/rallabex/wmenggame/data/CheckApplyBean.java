/*
 * Result of an eligibility check: isCanApply says whether an application is allowed and msg
 * carries the text shown when it is not.
 */
package com.rallabex.wmenggame.data;

/**
 * describe: 检查是否可以申请的信息
 */

public class CheckApplyBean {
    /**
     * 不可申请时的提示
     */
    public String msg;
    /**
     * //是否满足申请
     */
    public boolean isCanApply;

    @Override
    public String toString() {
        return "CheckApplyBean{" +
                "msg='" + msg + '\'' +
                ", isCanApply=" + isCanApply +
                '}';
    }
}

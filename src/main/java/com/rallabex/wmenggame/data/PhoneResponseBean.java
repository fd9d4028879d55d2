/*
 * Holds a total money string and a list of invited user strings. The list is stored and returned
 * by reference and stays null until set; toString prints both.
 */
package com.rallabex.wmenggame.data;

import java.util.List;

public class PhoneResponseBean {

    private String totalMoney;
    private List<String> inviteUserList;

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public List<String> getInviteUserList() {
        return inviteUserList;
    }

    public void setInviteUserList(List<String> inviteUserList) {
        this.inviteUserList = inviteUserList;
    }

    @Override
    public String toString() {
        return "PhoneResponseBean{" +
                "totalMoney='" + totalMoney + '\'' +
                ", inviteUserList=" + inviteUserList +
                '}';
    }
}

/*
 * Holds one invited user entry as a phone string and an invite date string, both passed through
 * plain accessors with no format check and printed by toString.
 */
package com.rallabex.wmenggame.data;

public class MyInviteUserItemBean {
    private String invitePhone;
    private String inviteDate;

    public String getInvitePhone() {
        return invitePhone;
    }

    public void setInvitePhone(String invitePhone) {
        this.invitePhone = invitePhone;
    }

    public String getInviteDate() {
        return inviteDate;
    }

    public void setInviteDate(String inviteDate) {
        this.inviteDate = inviteDate;
    }

    @Override
    public String toString() {
        return "MyInviteUserItemBean{" +
                ", invitePhone=" + invitePhone +
                ", inviteDate=" + inviteDate +
                '}';
    }
}

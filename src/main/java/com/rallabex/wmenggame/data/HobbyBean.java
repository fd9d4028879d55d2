/*
 * Public-field record of one user hobby entry, with no methods.
 */
package com.rallabex.wmenggame.data;

public class HobbyBean {
    public int id;
    public int userId;
    public String typeName;
    public String gameType;
    public int status;
    public String createTime;
}

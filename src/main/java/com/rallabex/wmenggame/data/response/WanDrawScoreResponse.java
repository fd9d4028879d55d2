/*
 * Reply whose payload is a single DrawResultBean carrying winScore as an int.
 */
package com.rallabex.wmenggame.data.response;

public class WanDrawScoreResponse {
    public int code;
    public String msg;
    public int totalCount;
    public DrawResultBean data;

    public static class DrawResultBean {
        public int winScore;
    }

}

/*
 * Holds a single gameId string that stays null until setGameId is called; toString prints it
 * inside single quotes.
 */
package com.rallabex.wmenggame.data;

public class ReportListItemBean {

    private String gameId;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        return "ReportListItemBean{" +
                "gameId='" + gameId + '\'' +
                '}';
    }
}

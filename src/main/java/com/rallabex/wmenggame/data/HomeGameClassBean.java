/*
 * Holds one home-page group: a title, a subtitle and a list of GameItemBean entries. The list is
 * stored and returned by reference, so changes made through getGameList show in the bean. toString
 * prints each entry through the list's own toString.
 */
package com.rallabex.wmenggame.data;

import java.util.List;

public class HomeGameClassBean {

    private String title;
    private String subtitle;
    private List<GameItemBean> gameList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<GameItemBean> getGameList() {
        return gameList;
    }

    public void setGameList(List<GameItemBean> gameList) {
        this.gameList = gameList;
    }

    @Override
    public String toString() {
        return "HomeGameClassBean{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", gameList=" + gameList +
                '}';
    }
}

/*
 * Holds a pic_url string and a game name, both set once in the constructor and only read back
 * through getters.
 */
package com.rallabex.wmenggame.fragment.home;

public class GameBeanOne {
    private String pic_url;
    private String gameName;

    public GameBeanOne(String pic_url, String gameName) {
        this.pic_url = pic_url;
        this.gameName = gameName;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getGameName() {
        return gameName;
    }
}

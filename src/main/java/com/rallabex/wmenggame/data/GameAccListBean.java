/*
 * Holds one game account string as a mutable, Serializable bean that is read and written through
 * its getter and setter.
 */
package com.rallabex.wmenggame.data;

import java.io.Serializable;

public class GameAccListBean implements Serializable {

    private String gameAcc;

    public String getGameAcc() {
        return gameAcc;
    }

    public void setGameAcc(String gameAcc) {
        this.gameAcc = gameAcc;
    }

    /**
     * Wraps the value in single quotes, so a null account prints as 'null'.
     */
    @Override
    public String toString() {
        return "GameAccListBean{" +
                "gameAcc='" + gameAcc + '\'' +
                '}';
    }
}

/*
 * Wraps one public int, score, which toString prints.
 */
package com.rallabex.wmenggame.data;

public class UserCentBean {
    public int score;

    @Override
    public String toString() {
        return "UserCentBean{" +
                "score=" + score +
                '}';
    }
}

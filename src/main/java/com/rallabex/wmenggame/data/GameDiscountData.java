/*
 * Wraps one GameDiscountDataInfo in the public field game, which is null until assigned.
 */
package com.rallabex.wmenggame.data;

public class GameDiscountData {
    public GameDiscountDataInfo game;

    @Override
    public String toString() {
        return "GameDiscountData{" +
                "game=" + game +
                '}';
    }
}

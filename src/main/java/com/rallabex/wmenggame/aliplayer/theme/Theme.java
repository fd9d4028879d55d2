package com.rallabex.wmenggame.aliplayer.theme;

/**
 * Colour theme of the player controls.
 */
public enum Theme {
    Blue
}

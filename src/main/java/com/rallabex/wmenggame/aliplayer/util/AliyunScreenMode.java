package com.rallabex.wmenggame.aliplayer.util;

/**
 * Whether the player is shown inside its row or full screen.
 */
public enum AliyunScreenMode {
    Small, Full
}

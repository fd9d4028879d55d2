package com.rallabex.wmenggame.utils;

/**
 * Declares no members, so nothing can be called on it.
 */
public class CommonUtil {
}

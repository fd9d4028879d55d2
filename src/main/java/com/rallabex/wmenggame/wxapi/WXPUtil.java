/*
 * A public class that declares no fields, constructors or methods.
 */
package com.rallabex.wmenggame.wxapi;

public class WXPUtil {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.rallabex.wanmenggame.util;

public class WXPUtil{

}

/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.rallabex.wmenggame.data;

public class SignInBean {
}

/*
 * Empty public class with no fields or methods in this package.
 */
package com.rallabex.wmenggame;

public class DataBindingInfo {
}

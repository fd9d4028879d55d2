/*
 * Gives each bindable property name a fixed integer id from 0 to 11. The mapper's reverse table
 * turns these ids back into the same names, so the two must change together.
 */
package com.rallabex.wmenggame;

public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int canClick = 2;

  public static final int data = 3;

  public static final int isSelected = 4;

  public static final int isShowCrown = 5;

  public static final int item = 6;

  public static final int loading = 7;

  public static final int selectedPosition = 8;

  public static final int userInfoBean = 9;

  public static final int userInfoVip = 10;

  public static final int years = 11;
}

package com.rallabex.wmenggame;

/**
 * Holds only the field index for the generated data-binding class, so nothing here is meant to be
 * edited.
 */
public class BR {
  public static final int _all = 0;
}

/*
 * Single-method callback through which code passes an Exception on to a handler.
 */
package com.rallabex.wmenggame.update.listener;

public interface ExceptionHandler {

    void onException(Exception exception);

}

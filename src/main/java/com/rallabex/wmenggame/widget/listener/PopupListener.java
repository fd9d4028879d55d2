/*
 * Callback with two outcomes: submit, which carries an int position, or cancel, which carries no
 * data.
 */
package com.rallabex.wmenggame.widget.listener;

public interface PopupListener {
    void submit(int position);
    void cancel();
}
